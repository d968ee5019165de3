/*
 * Wraps a driver-supplied CallableStatement and forwards each JDBC call to it unchanged, except
 * that SQL text handed to addBatch, execute, executeQuery and executeUpdate is first passed
 * through MSUtil.fixSQL. The only state is the delegate reference set by the public constructor;
 * the wrapper keeps no parameters, results or flags of its own, so every answer, including
 * wasNull, isClosed and the warning chain, comes from the delegate. The usual JDBC order still
 * holds through the wrapper: set inputs and register OUT parameters, execute, then read OUT values
 * or walk the results, and close last. Objects handed back, such as result sets, the connection
 * and metadata, are the delegate's own and are not wrapped. unwrap and isWrapperFor look at this
 * wrapper before asking the delegate.
 */
package com.bradania.db;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Delegates every call to a wrapped CallableStatement; SQL text passed in directly
 * is run through MSUtil.fixSQL first.
 */
public class MSCallableStatement implements CallableStatement {
    /**
     * The statement every call goes to. It is package-private and not final, and nothing here
     * checks it for null, so a null delegate shows up as a NullPointerException on the first
     * forwarded call rather than at construction.
     */
    CallableStatement realCS;

    /**
     * Private and does nothing beyond super(), so code outside this class can only build an
     * instance through the constructor that takes a delegate.
     */
    private MSCallableStatement() {
        super();
    }

    /**
     * Stores the given statement as the delegate with no copy and no check. Closing this wrapper
     * closes that same statement, and any use of the statement outside the wrapper changes what
     * the wrapper reports.
     */
    public MSCallableStatement(CallableStatement inCS) {
        super();
        realCS = inCS;
    }

    /**
     * Reads an OUT value by 1-based index, as every int-index getter below does. The parameter
     * must have been registered with registerOutParameter and the statement executed before the
     * driver has a value to return.
     */
    @Override
    public Array getArray(int i) throws SQLException {
        return realCS.getArray(i);
    }

    /**
     * Name-based getters look the parameter up by the name the procedure declares. Whether names
     * are supported, and how they are matched, is left entirely to the driver.
     */
    @Override
    public Array getArray(String parameterName) throws SQLException {
        return realCS.getArray(parameterName);
    }

    @Override
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        return realCS.getBigDecimal(parameterIndex);
    }

    /**
     * The scale overload is the deprecated JDBC form. The scale is passed on untouched, so any
     * rounding to that many decimal places is done by the driver.
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
        return realCS.getBigDecimal(parameterIndex, scale);
    }
    
    

    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        return realCS.getBigDecimal(parameterName);
    }

    @Override
    public Blob getBlob(int i) throws SQLException {
        return realCS.getBlob(i);
    }

    @Override
    public Blob getBlob(String parameterName) throws SQLException {
        return realCS.getBlob(parameterName);
    }

    /**
     * For primitive getters such as this one, a SQL NULL comes back as false or 0, so call wasNull
     * right after the read to tell a stored zero from a missing value.
     */
    @Override
    public boolean getBoolean(int parameterIndex) throws SQLException {
        return realCS.getBoolean(parameterIndex);
    }

    @Override
    public boolean getBoolean(String parameterName) throws SQLException {
        return realCS.getBoolean(parameterName);
    }

    @Override
    public byte getByte(int parameterIndex) throws SQLException {
        return realCS.getByte(parameterIndex);
    }

    @Override
    public byte getByte(String parameterName) throws SQLException {
        return realCS.getByte(parameterName);
    }

    @Override
    public byte[] getBytes(int parameterIndex) throws SQLException {
        return realCS.getBytes(parameterIndex);
    }

    @Override
    public byte[] getBytes(String parameterName) throws SQLException {
        return realCS.getBytes(parameterName);
    }

    @Override
    public Clob getClob(int i) throws SQLException {
        return realCS.getClob(i);
    }

    @Override
    public Clob getClob(String parameterName) throws SQLException {
        return realCS.getClob(parameterName);
    }

    /**
     * The Calendar overloads let the driver build the value in that calendar's time zone; the
     * overloads without one leave the zone to the driver's default.
     */
    @Override
    public Date getDate(int parameterIndex) throws SQLException {
        return realCS.getDate(parameterIndex);
    }

    @Override
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        return realCS.getDate(parameterIndex, cal);
    }

    @Override
    public Date getDate(String parameterName) throws SQLException {
        return realCS.getDate(parameterName);
    }

    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        return realCS.getDate(parameterName, cal);
    }

    @Override
    public double getDouble(int parameterIndex) throws SQLException {
        return realCS.getDouble(parameterIndex);
    }

    @Override
    public double getDouble(String parameterName) throws SQLException {
        return realCS.getDouble(parameterName);
    }

    @Override
    public float getFloat(int parameterIndex) throws SQLException {
        return realCS.getFloat(parameterIndex);
    }

    @Override
    public float getFloat(String parameterName) throws SQLException {
        return realCS.getFloat(parameterName);
    }

    @Override
    public int getInt(int parameterIndex) throws SQLException {
        return realCS.getInt(parameterIndex);
    }

    @Override
    public int getInt(String parameterName) throws SQLException {
        return realCS.getInt(parameterName);
    }

    @Override
    public long getLong(int parameterIndex) throws SQLException {
        return realCS.getLong(parameterIndex);
    }

    @Override
    public long getLong(String parameterName) throws SQLException {
        return realCS.getLong(parameterName);
    }

    /**
     * The map supplies custom type mappings for this one read only. The overloads without a map
     * leave the choice of mapping to the driver.
     */
    @Override
    public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
        return realCS.getObject(parameterIndex, map);
    }

    @Override
    public Object getObject(int parameterIndex) throws SQLException {
        return realCS.getObject(parameterIndex);
    }

    @Override
    public Object getObject(String parameterName) throws SQLException {
        return realCS.getObject(parameterName);
    }

    @Override
    public Object getObject(String parameterName, final Map<String, Class<?>> map) throws SQLException {
        return realCS.getObject(parameterName, map);
    }

    @Override
    public Ref getRef(int parameterIndex) throws SQLException {
        return realCS.getRef(parameterIndex);
    }

    @Override
    public Ref getRef(String parameterName) throws SQLException {
        return realCS.getRef(parameterName);
    }

    @Override
    public short getShort(int parameterIndex) throws SQLException {
        return realCS.getShort(parameterIndex);
    }

    @Override
    public short getShort(String parameterName) throws SQLException {
        return realCS.getShort(parameterName);
    }

    @Override
    public String getString(int parameterIndex) throws SQLException {
        return realCS.getString(parameterIndex);
    }

    @Override
    public String getString(String parameterName) throws SQLException {
        return realCS.getString(parameterName);
    }

    @Override
    public Time getTime(int parameterIndex) throws SQLException {
        return realCS.getTime(parameterIndex);
    }

    @Override
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        return realCS.getTime(parameterIndex, cal);
    }

    @Override
    public Time getTime(String parameterName) throws SQLException {
        return realCS.getTime(parameterName);
    }

    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        return realCS.getTime(parameterName, cal);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException {
        return realCS.getTimestamp(parameterIndex);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        return realCS.getTimestamp(parameterIndex, cal);
    }

    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        return realCS.getTimestamp(parameterName);
    }

    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        return realCS.getTimestamp(parameterName, cal);
    }

    @Override
    public URL getURL(int parameterIndex) throws SQLException {
        return realCS.getURL(parameterIndex);
    }

    @Override
    public URL getURL(String parameterName) throws SQLException {
        return realCS.getURL(parameterName);
    }

    /**
     * Declares the JDBC type, a java.sql.Types constant, of an OUT or INOUT parameter. This must
     * happen before execute, and the type chosen decides which getter fits, for example
     * Types.INTEGER pairs with getInt.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        realCS.registerOutParameter(parameterIndex, sqlType);
    }

    /**
     * The scale gives the number of digits to the right of the decimal point and is meant for
     * NUMERIC and DECIMAL parameters.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        realCS.registerOutParameter(parameterIndex, sqlType, scale);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        realCS.registerOutParameter(parameterName, sqlType);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        realCS.registerOutParameter(parameterName, sqlType, scale);
    }

    /**
     * The typeName overloads name a user-defined or REF type, used with types such as
     * Types.STRUCT, Types.DISTINCT or Types.REF.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        realCS.registerOutParameter(parameterName, sqlType, typeName);
    }

    @Override
    public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException {
        realCS.registerOutParameter(paramIndex, sqlType, typeName);
    }    
    
    /**
     * Name-based setters supply IN values for named procedure parameters. Each value goes straight
     * to the delegate, so any conversion or type check happens there. The driver may read a stream
     * only when the statement executes, so the stream has to stay open until then.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        realCS.setAsciiStream(parameterName, x, length);
    }

    /**
     * A null BigDecimal is passed on as given; the driver decides how to send it.
     */
    @Override
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        realCS.setBigDecimal(parameterName, x);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        realCS.setBinaryStream(parameterName, x, length);
    }

    @Override
    public void setBoolean(String parameterName, boolean x) throws SQLException {
        realCS.setBoolean(parameterName, x);
    }

    @Override
    public void setByte(String parameterName, byte x) throws SQLException {
        realCS.setByte(parameterName, x);
    }

    @Override
    public void setBytes(String parameterName, byte[] x) throws SQLException {
        realCS.setBytes(parameterName, x);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        realCS.setCharacterStream(parameterName, reader, length);
    }

    /**
     * Date, Time and Timestamp setters without a Calendar leave the time zone to the driver; the
     * Calendar overloads let the driver convert using that calendar's zone.
     */
    @Override
    public void setDate(String parameterName, Date x) throws SQLException {
        realCS.setDate(parameterName, x);
    }

    @Override
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        realCS.setDate(parameterName, x, cal);
    }

    @Override
    public void setDouble(String parameterName, double x) throws SQLException {
        realCS.setDouble(parameterName, x);
    }

    @Override
    public void setFloat(String parameterName, float x) throws SQLException {
        realCS.setFloat(parameterName, x);
    }

    @Override
    public void setInt(String parameterName, int x) throws SQLException {
        realCS.setInt(parameterName, x);
    }

    @Override
    public void setLong(String parameterName, long x) throws SQLException {
        realCS.setLong(parameterName, x);
    }

    /**
     * The driver needs sqlType to know what kind of NULL to send. The typeName overload is for
     * user-defined and REF parameters.
     */
    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException {
        realCS.setNull(parameterName, sqlType);
    }

    @Override
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException{
        realCS.setNull(parameterName, sqlType, typeName);
    }    
    
    /**
     * Without a target type the driver picks the SQL type from the Java class of x. The other
     * overloads fix the type, and scale applies to DECIMAL and NUMERIC targets.
     */
    @Override
    public void setObject(String parameterName, Object x) throws SQLException {
        realCS.setObject(parameterName, x);
    }

    @Override
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        realCS.setObject(parameterName, x, targetSqlType);
    }

    @Override
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        realCS.setObject(parameterName, x, targetSqlType, scale);
    }

    @Override
    public void setShort(String parameterName, short x) throws SQLException {
        realCS.setShort(parameterName, x);
    }

    @Override
    public void setString(String parameterName, String x) throws SQLException {
        realCS.setString(parameterName, x);
    }

    @Override
    public void setTime(String parameterName, Time x) throws SQLException {
        realCS.setTime(parameterName, x);
    }

    @Override
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        realCS.setTime(parameterName, x, cal);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        realCS.setTimestamp(parameterName, x);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        realCS.setTimestamp(parameterName, x, cal);
    }

    @Override
    public void setURL(String parameterName, URL val) throws SQLException {
        realCS.setURL(parameterName, val);
    }

    /**
     * Reports on the most recent OUT value read. This holds only because each getter above reads
     * straight from the same delegate, with no read of its own in between.
     */
    @Override
    public boolean wasNull() throws SQLException {
        return realCS.wasNull();
    }

    /**
     * The text is rewritten by fixSQL before it reaches the delegate, so the batch holds the
     * rewritten text. Entries from this method and from addBatch() further down both land in the
     * delegate's batch.
     */
    @Override
    public void addBatch(String sql) throws SQLException {
        realCS.addBatch(MSUtil.fixSQL(sql));
    }

    /**
     * JDBC allows cancel from another thread while an execute is running. The call is forwarded
     * without locking, since the wrapper has no state of its own to guard.
     */
    @Override
    public void cancel() throws SQLException {
        realCS.cancel();
    }

    @Override
    public void clearBatch() throws SQLException {
        realCS.clearBatch();
    }

    @Override
    public void clearWarnings() throws SQLException {
        realCS.clearWarnings();
    }

    /**
     * Closes the delegate. The wrapper keeps no closed flag, so calls made after close reach the
     * closed delegate, which throws SQLException under JDBC rules.
     */
    @Override
    public void close() throws SQLException {
        realCS.close();
    }

    /**
     * Returns true when the first result is a ResultSet and false for an update count or no
     * result. The same rewrite-then-forward pattern is used by each of the String-taking execute,
     * executeQuery and executeUpdate methods here.
     */
    @Override
    public boolean execute(String sql) throws SQLException {
        return realCS.execute(MSUtil.fixSQL(sql));
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return realCS.execute(MSUtil.fixSQL(sql), autoGeneratedKeys);
    }

    /**
     * The column indexes or names choose which generated columns are made available; they are
     * passed on exactly as given.
     */
    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return realCS.execute(MSUtil.fixSQL(sql), columnIndexes);
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return realCS.execute(MSUtil.fixSQL(sql), columnNames);
    }

    /**
     * Runs everything added by either addBatch form and returns one count per entry, in the order
     * the entries were added.
     */
    @Override
    public int[] executeBatch() throws SQLException {
        return realCS.executeBatch();
    }

    /**
     * The SQL must produce a single ResultSet. The result set is the delegate's own object, so
     * closing this wrapper also closes it.
     */
    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        return realCS.executeQuery(MSUtil.fixSQL(sql));
    }

    /**
     * Returns the row count for DML, or 0 for statements that return nothing.
     */
    @Override
    public int executeUpdate(String sql) throws SQLException {
        return realCS.executeUpdate(MSUtil.fixSQL(sql));
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return realCS.executeUpdate(MSUtil.fixSQL(sql), autoGeneratedKeys);
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        return realCS.executeUpdate(MSUtil.fixSQL(sql), columnIndexes);
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        return realCS.executeUpdate(MSUtil.fixSQL(sql), columnNames);
    }

    /**
     * Returns the connection the delegate reports. Statements created from it are not wrapped
     * here, so their SQL does not pass through fixSQL.
     */
    @Override
    public Connection getConnection() throws SQLException {
        return realCS.getConnection();
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return realCS.getFetchDirection();
    }

    @Override
    public int getFetchSize() throws SQLException {
        return realCS.getFetchSize();
    }

    /**
     * Only has rows after an execute or executeUpdate that asked for generated keys.
     */
    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        return realCS.getGeneratedKeys();
    }

    @Override
    public int getMaxFieldSize() throws SQLException {
        return realCS.getMaxFieldSize();
    }

    @Override
    public int getMaxRows() throws SQLException {
        return realCS.getMaxRows();
    }

    /**
     * Moves to the next result and closes the current ResultSet. When walking every result of a
     * procedure, the loop ends when this returns false and getUpdateCount returns -1.
     */
    @Override
    public boolean getMoreResults() throws SQLException {
        return realCS.getMoreResults();
    }

    /**
     * current is one of Statement.CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS
     * and controls what happens to result sets already open.
     */
    @Override
    public boolean getMoreResults(int current) throws SQLException {
        return realCS.getMoreResults(current);
    }

    @Override
    public int getQueryTimeout() throws SQLException {
        return realCS.getQueryTimeout();
    }

    /**
     * Returns the current result as the delegate's object, or null when the current result is an
     * update count or there are no more results.
     */
    @Override
    public ResultSet getResultSet() throws SQLException {
        return realCS.getResultSet();
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        return realCS.getResultSetConcurrency();
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        return realCS.getResultSetHoldability();
    }

    @Override
    public int getResultSetType() throws SQLException {
        return realCS.getResultSetType();
    }

    /**
     * Returns -1 when the current result is a ResultSet or when there are no more results; a
     * return of 0 still counts as an update count.
     */
    @Override
    public int getUpdateCount() throws SQLException {
        return realCS.getUpdateCount();
    }

    /**
     * The warning chain is the delegate's; clearWarnings empties it there.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        return realCS.getWarnings();
    }

    /**
     * The argument is a cursor name, not SQL, so it is not passed through fixSQL.
     */
    @Override
    public void setCursorName(String name) throws SQLException {
        realCS.setCursorName(name);
    }

    /**
     * Escape processing is done by the driver on the text it receives. For the String-taking
     * execute methods, that text is already the output of fixSQL.
     */
    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException {
        realCS.setEscapeProcessing(enable);
    }

    /**
     * Fetch direction and fetch size are hints that the driver may ignore.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        realCS.setFetchDirection(direction);
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        realCS.setFetchSize(rows);
    }

    /**
     * Limits the bytes returned for character and binary columns; 0 means no limit.
     */
    @Override
    public void setMaxFieldSize(int max) throws SQLException {
        realCS.setMaxFieldSize(max);
    }

    /**
     * 0 means no limit on the number of rows.
     */
    @Override
    public void setMaxRows(int max) throws SQLException {
        realCS.setMaxRows(max);
    }

    /**
     * The timeout is in seconds; 0 means no limit.
     */
    @Override
    public void setQueryTimeout(int seconds) throws SQLException {
        realCS.setQueryTimeout(seconds);
    }

    /**
     * Adds the current parameter values to the batch. No SQL text passes through here, so nothing
     * is rewritten.
     */
    @Override
    public void addBatch() throws SQLException {
        realCS.addBatch();
    }

    /**
     * Drops every parameter value set so far, so the next execute needs all inputs set again.
     */
    @Override
    public void clearParameters() throws SQLException {
        realCS.clearParameters();
    }

    /**
     * There is no fixSQL call here: the delegate runs the text it was prepared with. The same
     * holds for the parameterless executeQuery and executeUpdate below.
     */
    @Override
    public boolean execute() throws SQLException {
        return realCS.execute();
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        return realCS.executeQuery();
    }

    @Override
    public int executeUpdate() throws SQLException {
        return realCS.executeUpdate();
    }

    /**
     * Describes the columns of the ResultSet the statement will return. The driver may return null
     * when it cannot tell before executing.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return realCS.getMetaData();
    }

    /**
     * Reports the count and types of the statement's parameters as the driver sees them.
     */
    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        return realCS.getParameterMetaData();
    }

    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        realCS.setArray(parameterIndex, x);
    }

    /**
     * In the int-length stream setters the length is a count of bytes, and the driver reads that
     * much from the stream.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        realCS.setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        realCS.setBigDecimal(parameterIndex, x);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        realCS.setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        realCS.setBlob(parameterIndex, x);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        realCS.setBoolean(parameterIndex, x);
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        realCS.setByte(parameterIndex, x);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        realCS.setBytes(parameterIndex, x);
    }

    /**
     * The length here is a count of characters, not bytes.
     */
    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        realCS.setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        realCS.setClob(parameterIndex, x);
    }

    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        realCS.setDate(parameterIndex, x);
    }

    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        realCS.setDate(parameterIndex, x, cal);
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        realCS.setDouble(parameterIndex, x);
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        realCS.setFloat(parameterIndex, x);
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        realCS.setInt(parameterIndex, x);
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        realCS.setLong(parameterIndex, x);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        realCS.setNull(parameterIndex, sqlType);
    }

    @Override
    public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
        realCS.setNull(paramIndex, sqlType, typeName);
    }    
    
    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        realCS.setObject(parameterIndex, x);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        realCS.setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        realCS.setObject(parameterIndex, x, targetSqlType, scale);
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        realCS.setRef(parameterIndex, x);
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        realCS.setShort(parameterIndex, x);
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        realCS.setString(parameterIndex, x);
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        realCS.setTime(parameterIndex, x);
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        realCS.setTime(parameterIndex, x, cal);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        realCS.setTimestamp(parameterIndex, x);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        realCS.setTimestamp(parameterIndex, x, cal);
    }

    /**
     * setUnicodeStream is deprecated in JDBC; its length is in bytes.
     */
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        realCS.setUnicodeStream(parameterIndex, x, length);
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        realCS.setURL(parameterIndex, x);
    }

    /*
     * JDBC 4 members, forwarded like the ones above.
     */
    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        // The JDBC 4 setters by index follow the same pattern as the older ones: each value is
        // passed straight to the delegate.
        realCS.setRowId(parameterIndex, x);
    }

    @Override
    public void setNString(int parameterIndex, String x) throws SQLException {
        // The N-prefixed setters send national character data, so the driver can choose the
        // national character types.
        realCS.setNString(parameterIndex, x);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
        realCS.setNCharacterStream(parameterIndex, x, length);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException {
        // The overloads without a length read the source until it ends, and the driver may buffer
        // all of it before sending.
        realCS.setNCharacterStream(parameterIndex, x);
    }

    @Override
    public void setNClob(int parameterIndex, NClob x) throws SQLException {
        realCS.setNClob(parameterIndex, x);
    }

    @Override
    public void setNClob(int parameterIndex, Reader x, long length) throws SQLException {
        realCS.setNClob(parameterIndex, x, length);
    }

    @Override
    public void setNClob(int parameterIndex, Reader x) throws SQLException {
        realCS.setNClob(parameterIndex, x);
    }

    @Override
    public void setClob(int parameterIndex, Reader x, long length) throws SQLException {
        // Sending a Reader through setClob tells the driver to send the value as a CLOB, whereas
        // setCharacterStream leaves the driver free to choose a LONGVARCHAR form.
        realCS.setClob(parameterIndex, x, length);
    }

    @Override
    public void setClob(int parameterIndex, Reader x) throws SQLException {
        realCS.setClob(parameterIndex, x);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
        // Sending a stream through setBlob tells the driver to send the value as a BLOB rather
        // than as plain binary data.
        realCS.setBlob(parameterIndex, x, length);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream x) throws SQLException {
        realCS.setBlob(parameterIndex, x);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
        realCS.setSQLXML(parameterIndex, x);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        realCS.setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        realCS.setAsciiStream(parameterIndex, x);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        realCS.setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        realCS.setBinaryStream(parameterIndex, x);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
        realCS.setCharacterStream(parameterIndex, x, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader x) throws SQLException {
        realCS.setCharacterStream(parameterIndex, x);
    }

    @Override
    public void setRowId(String parameterName, RowId x) throws SQLException {
        // The name-based JDBC 4 setters mirror the index ones above and are forwarded the same
        // way.
        realCS.setRowId(parameterName, x);
    }

    @Override
    public void setNString(String parameterName, String x) throws SQLException {
        realCS.setNString(parameterName, x);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader x, long length) throws SQLException {
        realCS.setNCharacterStream(parameterName, x, length);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader x) throws SQLException {
        realCS.setNCharacterStream(parameterName, x);
    }

    @Override
    public void setNClob(String parameterName, NClob x) throws SQLException {
        realCS.setNClob(parameterName, x);
    }

    @Override
    public void setNClob(String parameterName, Reader x, long length) throws SQLException {
        realCS.setNClob(parameterName, x, length);
    }

    @Override
    public void setNClob(String parameterName, Reader x) throws SQLException {
        realCS.setNClob(parameterName, x);
    }

    @Override
    public void setClob(String parameterName, Reader x, long length) throws SQLException {
        realCS.setClob(parameterName, x, length);
    }

    @Override
    public void setClob(String parameterName, Reader x) throws SQLException {
        realCS.setClob(parameterName, x);
    }

    @Override
    public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
        realCS.setBlob(parameterName, x, length);
    }

    @Override
    public void setBlob(String parameterName, InputStream x) throws SQLException {
        realCS.setBlob(parameterName, x);
    }

    @Override
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
        realCS.setSQLXML(parameterName, x);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        realCS.setAsciiStream(parameterName, x, length);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        realCS.setAsciiStream(parameterName, x);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        realCS.setBinaryStream(parameterName, x, length);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        realCS.setBinaryStream(parameterName, x);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader x, long length) throws SQLException {
        realCS.setCharacterStream(parameterName, x, length);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader x) throws SQLException {
        realCS.setCharacterStream(parameterName, x);
    }

    @Override
    public void setBlob(String parameterName, Blob x) throws SQLException {
        // These take ready-made Blob and Clob objects rather than streams, so the driver reads
        // from those objects.
        realCS.setBlob(parameterName, x);
    }

    @Override
    public void setClob(String parameterName, Clob x) throws SQLException {
        realCS.setClob(parameterName, x);
    }

    @Override
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        // Reads an OUT value as a Reader. The stream comes from the delegate and is tied to that
        // statement.
        return realCS.getCharacterStream(parameterIndex);
    }

    @Override
    public Reader getCharacterStream(String parameterName) throws SQLException {
        return realCS.getCharacterStream(parameterName);
    }

    @Override
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        return realCS.getNCharacterStream(parameterIndex);
    }

    @Override
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        return realCS.getNCharacterStream(parameterName);
    }

    @Override
    public NClob getNClob(int parameterIndex) throws SQLException {
        return realCS.getNClob(parameterIndex);
    }

    @Override
    public NClob getNClob(String parameterName) throws SQLException {
        return realCS.getNClob(parameterName);
    }

    @Override
    public String getNString(int parameterIndex) throws SQLException {
        return realCS.getNString(parameterIndex);
    }

    @Override
    public String getNString(String parameterName) throws SQLException {
        return realCS.getNString(parameterName);
    }

    @Override
    public RowId getRowId(int parameterIndex) throws SQLException {
        return realCS.getRowId(parameterIndex);
    }

    @Override
    public RowId getRowId(String parameterName) throws SQLException {
        return realCS.getRowId(parameterName);
    }

    @Override
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        return realCS.getSQLXML(parameterIndex);
    }

    @Override
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        return realCS.getSQLXML(parameterName);
    }

    @Override
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        // Converts the OUT value to the requested class. Which conversions are supported is up to
        // the driver, which throws SQLException for those it does not support.
        return realCS.getObject(parameterIndex, type);
    }

    @Override
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return realCS.getObject(parameterName, type);
    }

    @Override
    public boolean isClosed() throws SQLException {
        // Asks the delegate, so this reports true once the delegate is closed by any path,
        // including when its connection is closed.
        return realCS.isClosed();
    }

    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        // A hint to the statement pool, if any; it is stored and read back on the delegate.
        realCS.setPoolable(poolable);
    }

    @Override
    public boolean isPoolable() throws SQLException {
        return realCS.isPoolable();
    }

    @Override
    public void closeOnCompletion() throws SQLException {
        // Once set, the delegate closes itself when all of its result sets are closed, and
        // isClosed then reports true through this wrapper.
        realCS.closeOnCompletion();
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        return realCS.isCloseOnCompletion();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Checked before the delegate, so unwrap(CallableStatement.class), unwrap(Statement.class)
        // or unwrap(MSCallableStatement.class) each return this wrapper, never the delegate. Only
        // a type the wrapper does not implement, such as a driver class, reaches realCS.unwrap,
        // and that throws SQLException if the delegate cannot supply it.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        return realCS.unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Same order as unwrap: any type this wrapper is an instance of returns true without
        // asking the delegate, and otherwise the delegate's answer is returned, so these two
        // methods agree on every type.
        return iface.isInstance(this) || realCS.isWrapperFor(iface);
    }
}
