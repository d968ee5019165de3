/*
 * Wraps a JDBC ResultSet and copies the current row's column values into two arrays whenever the
 * cursor moves, so the typed getters answer from that copy and convert between Java types in
 * translate. next, absolute, relative and previous move the wrapped cursor and then call loadRow,
 * which fills a value array and a matching array of null flags. Getters check the flag, most
 * record their column in iLastRead for wasNull, and return the cached value either converted by
 * translate or cast. Update methods write to the wrapped set first and then store the same value
 * in the cache. Column names are resolved through the wrapped set's findColumn.
 */
package com.bradania.db;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * Column positions are JDBC's 1-based indexes used directly as positions in arrValues and
 * arrWasNull; navigation, row edits, warnings, fetch settings and statement access pass through to
 * the wrapped set.
 */
public class MSResultSet implements ResultSet {
    private final boolean bDebug = false;
    private final boolean bDebugTranslate = false;
    /**
     * The set that every cursor move, update and name lookup goes to; it is assigned once by the
     * public constructor.
     */
    private ResultSet _realResultSet;

    /**
     * Column count read from the metadata at construction; loadRow visits columns 1 through this
     * value on every row.
     */
    private int iMaxCols = 0;
    /**
     * Column index consulted by wasNull, assigned inside the getters' array index expressions; it
     * is 0 until the first such assignment.
     */
    private int iLastRead = 0;
    /**
     * Metadata captured once in the constructor, used by loadRow for each column's SQL type and
     * handed out as is by getMetaData.
     */
    private ResultSetMetaData meta;
    /**
     * Cached value per column for the current row, sized to the column count plus one so that slot
     * 0 stays unused and a JDBC index is the array position. An index above the count, or a
     * negative one, throws ArrayIndexOutOfBoundsException rather than an SQLException.
     */
    private Object[] arrValues;
    /**
     * True when the column was SQL NULL on the last loaded row or was set by updateNull. Both
     * arrays start as false and null, so before the first move the getters see an unflagged null
     * and return null or zero from their second test.
     */
    private boolean arrWasNull[];

    /**
     * Leaves every field unset, and because it is private, outside code can only build an instance
     * around an existing ResultSet.
     */
    private MSResultSet(){
    }

    /**
     * Reads the metadata and column count once and allocates the cache; a null origSet fails here
     * with a NullPointerException. Nothing is loaded until a cursor move calls loadRow.
     */
    public MSResultSet(ResultSet origSet) throws SQLException{

        _realResultSet = origSet;
        meta = _realResultSet.getMetaData();
        iMaxCols = meta.getColumnCount();

        arrValues = new Object[iMaxCols + 1];
        arrWasNull = new boolean[iMaxCols + 1];
    }


    /**
     * Refreshes the cache after the wrapped cursor has moved, with bGotRow being that move's
     * result. On a valid row it reads each non-LOB column once, left to right, from the wrapped
     * set.
     */
    private void loadRow(boolean bGotRow)throws SQLException{
        // With no current row, every slot, unused slot 0 included, becomes a flagged null, so
        // getters return null, false or 0 instead of values left over from the previous row.
        if(!bGotRow){
            java.util.Arrays.fill(arrWasNull, true);
            java.util.Arrays.fill(arrValues, null);
            return;
        }

        // The metadata is asked for the SQL type of every column on every row, and that type
        // decides which read method fills the slot.
        for(int iCol=1;iCol <= iMaxCols;iCol++){
            int iColType = meta.getColumnType(iCol);

            // LOB columns are not cached and read as null
            if(iColType == Types.CLOB || iColType == Types.BLOB){
                arrValues[iCol] = null;
                arrWasNull[iCol] = true;
                continue;
            
            }else{
                // The three binary types are read with getBytes so the slot holds a byte[], the
                // form that getBytes returns as is and that translate wraps in a
                // ByteArrayInputStream for the stream getters.
                if (iColType == Types.LONGVARBINARY ||
                        iColType == Types.BINARY ||
                        iColType == Types.VARBINARY ){
                    byte[] arrBytes = _realResultSet.getBytes(iCol);
                    arrValues[iCol] = arrBytes;
                    arrWasNull[iCol] = _realResultSet.wasNull();

                }else{
                    // Any other type is cached as whatever object the driver's getObject returns;
                    // this includes NCLOB, SQLXML and ROWID, which are Types constants distinct
                    // from CLOB and BLOB. wasNull is read straight after each read because the
                    // wrapped wasNull refers to the last column read.
                    arrValues[iCol] = _realResultSet.getObject(iCol);
                    arrWasNull[iCol] = _realResultSet.wasNull();
                    
                }
            }
        }


    }

    /**
     * Converts a cached non-null value to the class a getter needs; a null objIn throws
     * NullPointerException at getClass, so most getters test for null before calling. A branch
     * that returns nothing falls through to the SQLException at the end, as does any target class
     * without a branch, such as Object or int.class.
     */
    private Object translate(Object objIn, Class classNeeded)throws SQLException{
        Class classFrom = objIn.getClass();
        // Equality is on the exact runtime class, not on assignability, so a cached
        // ByteArrayInputStream asked for as InputStream does not match here and must be handled by
        // a branch below.
        if(classNeeded.equals(classFrom)){
            return objIn;
        }

        // Any source becomes its toString text; a Timestamp gives its JDBC escape form and a
        // byte[] gives its array identity string rather than its contents.
        if(classNeeded.equals(String.class)){
            return String.valueOf(objIn);
        
        }else if(classNeeded.equals(Integer.class)){
            // Double, Float, Long, BigDecimal, String and Short sources convert to Integer.
            if(classFrom.equals(Double.class) || classFrom.equals(Float.class)
                    || classFrom.equals(Long.class) || classFrom.equals(BigDecimal.class)){
                // The pattern has no decimal places, and DecimalFormat rounds half-even by
                // default: Double 2.5 formats as "2", 3.5 as "4", and BigDecimal 7.49 as "7".
                DecimalFormat fmt = new DecimalFormat("#0");
                // Values outside the int range format without trouble, but Integer.valueOf then
                // throws NumberFormatException, for example for Long 3000000000. That exception is
                // unchecked and is not wrapped in an SQLException.
                return Integer.valueOf(fmt.format(objIn));
            }
            if(classFrom.equals(String.class)){
                // A String source must be a plain integer after trimming: " 42 " gives 42, while
                // "4.2" throws NumberFormatException.
                return Integer.valueOf(String.valueOf(objIn).trim());
            }
            // Short text always fits an int. Any other source class, such as Byte or Boolean,
            // leaves this branch without a return and reaches the exception at the end.
            if(classFrom.equals(Short.class)){
                return Integer.valueOf(String.valueOf(objIn).trim());
            }
        
        }else if(classNeeded.equals(Double.class)){
            // Works for any source whose text parses as a double: Integer 5 gives 5.0 and
            // BigDecimal 1.25 gives 1.25, while a Timestamp or Boolean source throws
            // NumberFormatException.
            return Double.valueOf(String.valueOf(objIn).trim());

        }else if(classNeeded.equals(Long.class)){
            // Rounds through wholeText, so Double 1.0E10 becomes the text "10000000000" and then
            // Long 10000000000, and 2.5 becomes 2.
            return Long.valueOf(wholeText(objIn));
            
        }else if(classNeeded.equals(Short.class)){
            // Rounds as for Long, then Short.valueOf rejects anything outside -32768..32767 with
            // NumberFormatException, for example 40000.
            return Short.valueOf(wholeText(objIn));
        
        }else if(classNeeded.equals(Byte.class)){
            // Uses the same rounding; Byte.valueOf accepts only -128..127, so Integer 200 or Long
            // 300 throws NumberFormatException.
            return Byte.valueOf(wholeText(objIn));
        
        }else if(classNeeded.equals(Float.class)){
            // Parsed from the source's text; a source whose text is not numeric, such as a Date,
            // throws NumberFormatException.
            return Float.valueOf(String.valueOf(objIn).trim());
        
        }else if(classNeeded.equals(BigDecimal.class)){
            // Built from the text, so Double 0.1 gives exactly 0.1 because String.valueOf prints
            // the shortest decimal form. Integer 5 keeps scale 0, and text that is not a number
            // throws NumberFormatException.
            return new BigDecimal(String.valueOf(objIn).trim());
        
        }else if(classNeeded.equals(Boolean.class)){
            // A numeric source is true when it is not zero. For other sources,
            // Boolean.valueOf(String) is true only for "true" in any letter case, so the text "Y"
            // becomes false.
            if(objIn instanceof Number){
                return Boolean.valueOf(((Number)objIn).doubleValue() != 0);
            }
            return Boolean.valueOf(String.valueOf(objIn).trim());


        }else if(classNeeded.equals(Timestamp.class)){
            // The text must be in the JDBC timestamp form yyyy-[m]m-[d]d hh:mm:ss[.f...],
            // otherwise Timestamp.valueOf throws IllegalArgumentException.
            if(classFrom.equals(String.class)){
                return Timestamp.valueOf(String.valueOf(objIn).trim());
            }
            // Only java.sql.Date converts, by its milliseconds; a java.util.Date, a Time or a
            // number as the source finds no match and reaches the exception at the end.
            if(classFrom.equals(Date.class)){
                return new Timestamp(((Date) objIn).getTime());
            }

        }else if(classNeeded.equals(Date.class)){
            // Text that is not in the yyyy-[m]m-[d]d form makes Date.valueOf throw
            // IllegalArgumentException.
            if(classFrom.equals(String.class)){
                return Date.valueOf(String.valueOf(objIn).trim());
            }
            // The Timestamp's full milliseconds carry over, time of day included, because the
            // Date(long) constructor keeps the value it is given.
            if(classFrom.equals(Timestamp.class)){
                return new Date(((Timestamp)objIn).getTime());
            }
        }else if(classNeeded.equals(Time.class)){
            if(classFrom.equals(String.class)){
                // Needs hh:mm:ss text, otherwise Time.valueOf throws IllegalArgumentException.
                return Time.valueOf(String.valueOf(objIn).trim());
            }
            if(classFrom.equals(Timestamp.class)){
                // Keeps the Timestamp's full milliseconds, date part included; only Timestamp and
                // String sources convert to Time.
                return new Time(((Timestamp)objIn).getTime());
            }
        }else if(classNeeded.equals(InputStream.class)){
            if(classFrom.equals(byte[].class)){
                // The stream reads the cached array itself, not a copy, so later changes to that
                // array show through.
                return new ByteArrayInputStream((byte[])objIn);
            }
            if(classFrom.equals(String.class)){
                // Encoded as US-ASCII, so characters outside ASCII become the charset's
                // replacement byte, a question mark.
                return new ByteArrayInputStream(((String)objIn).getBytes(StandardCharsets.US_ASCII));
            }
        }else if(classNeeded.equals(Reader.class)){
            if(classFrom.equals(String.class)){
                // Only a String source gives a Reader; a cached Reader or Clob has no branch and
                // fails at the end.
                return new StringReader((String)objIn);
            }
        }

        // Reached by any pairing above that has no return, for example Boolean to Integer or Long
        // to Timestamp, and by every target class without a branch.
        throw new SQLException("MSResultSet-Unknown translate(from["
                + classFrom.getName() + ", to["
                + classNeeded.getName() + "])");
    }

    /**
     * Returns the numeric text of objIn rounded half-even to a whole number.
     */
    private static String wholeText(Object objIn){
        // For example, "2.5" rounds to "2", "3.5" to "4" and "-1.5" to "-2", and "1.0E10" prints
        // as "10000000000" because toPlainString avoids exponent form. Text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(String.valueOf(objIn).trim()).setScale(0, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * loadRow runs even when the move fails, so stepping past the end leaves every column flagged
     * null rather than still holding the last row.
     */
    public boolean next() throws SQLException {
        boolean bGotRow = _realResultSet.next();
        loadRow(bGotRow);
        return bGotRow;
    }

    /**
     * Closes only the wrapped set; the cached arrays stay filled, so getters keep answering from
     * them afterwards.
     */
    public void close() throws SQLException {
        _realResultSet.close();
    }

    /**
     * Reads the flag at iLastRead, the index most recently recorded by a getter or by a by-index
     * updateRef, updateBlob, updateClob or updateArray. Slot 0, the start value, is false until a
     * failed move sets every flag, and a later successful row load does not reset it.
     */
    public boolean wasNull() throws SQLException {
        return arrWasNull[iLastRead];
    }

    /**
     * The flag test catches SQL NULL from the row load. The value test catches a slot emptied by
     * an update such as updateString(col, null), which stores null without setting the flag, and
     * it keeps null out of translate.
     */
    public String getString(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (String)translate(arrValues[iLastRead = columnIndex], String.class);
    }

    /**
     * A null cell reads as false. Integer 2 gives true through translate's numeric rule, while the
     * text "1" gives false.
     */
    public boolean getBoolean(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return false;
        if (arrValues[iLastRead = columnIndex] == null) return false;
        return ((Boolean)translate(arrValues[iLastRead = columnIndex], Boolean.class)).booleanValue();
    }

    public byte getByte(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Byte)translate(arrValues[iLastRead = columnIndex], Byte.class)).byteValue();
    }

    public short getShort(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Short)translate(arrValues[iLastRead = columnIndex], Short.class)).shortValue();
    }

    /**
     * This getter records the column before the flag test, so a following wasNull reports this
     * column even when it is null.
     */
    public int getInt(int columnIndex) throws SQLException {
        if (arrWasNull[iLastRead = columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Integer)translate(arrValues[iLastRead = columnIndex], Integer.class)).intValue();
    }

    public long getLong(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Long)translate(arrValues[iLastRead = columnIndex], Long.class)).longValue();
    }

    public float getFloat(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Float)translate(arrValues[iLastRead = columnIndex], Float.class)).floatValue();
    }

    public double getDouble(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return 0;
        if (arrValues[iLastRead = columnIndex] == null) return 0;
        return ((Double)translate(arrValues[iLastRead = columnIndex], Double.class)).doubleValue();
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        if (arrWasNull[iLastRead = columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // The converted value is rescaled half-even: 2.345 at scale 2 gives 2.34, 2.355 gives
        // 2.36, and a scale above the current one pads with zeros.
        return ((BigDecimal)translate(arrValues[iLastRead = columnIndex], BigDecimal.class)).setScale(scale, RoundingMode.HALF_EVEN);
    }

    /**
     * Returns the array stored by loadRow, not a copy, so each call for this row gets the same
     * instance and the caller's changes show in later reads. A slot holding, say, a String throws
     * ClassCastException.
     */
    public byte[] getBytes(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return (byte[])arrValues[iLastRead = columnIndex];
    }

    public Date getDate(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (Date)translate(arrValues[iLastRead = columnIndex], Date.class);
    }

    public Time getTime(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (Time)translate(arrValues[iLastRead = columnIndex], Time.class);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (Timestamp)translate(arrValues[iLastRead = columnIndex], Timestamp.class);
    }

    /**
     * byte[] slots stream their bytes and String slots stream their US-ASCII bytes. Anything else,
     * including a stream stored by an update, throws SQLException from translate.
     */
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = columnIndex], InputStream.class);
    }

    /**
     * Uses the same conversion as getAsciiStream, so text comes back as US-ASCII bytes.
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = columnIndex], InputStream.class);
    }

    public java.io.InputStream getBinaryStream(int columnIndex)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = columnIndex], InputStream.class);
    }

    /**
     * By-name getters resolve the name through the wrapped set's findColumn up to three times per
     * call, once for each array access. A name the wrapped set does not know fails there, before
     * any cache access.
     */
    public String getString(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (String)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], String.class);
    }

    public boolean getBoolean(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return false;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return false;
        return ((Boolean)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Boolean.class)).booleanValue();
    }

    public byte getByte(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Byte)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Byte.class)).byteValue();
    }

    public short getShort(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Short)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Short.class)).shortValue();
    }

    public int getInt(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Integer)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Integer.class)).intValue();
    }

    public long getLong(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Long)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Long.class)).longValue();
    }

    public float getFloat(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Float)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Float.class)).floatValue();
    }

    public double getDouble(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return 0;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return 0;
        return ((Double)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Double.class)).doubleValue();
    }

    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
        if (arrWasNull[iLastRead = findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return ((BigDecimal)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], BigDecimal.class)).setScale(scale, RoundingMode.HALF_EVEN);
    }

    public byte[] getBytes(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (byte[])arrValues[iLastRead = _realResultSet.findColumn(columnName)];
    }

    public Date getDate(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (Date)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Date.class);
    }

    public Time getTime(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (Time)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Time.class);
    }

    public Timestamp getTimestamp(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (Timestamp)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Timestamp.class);
    }

    public InputStream getAsciiStream(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], InputStream.class);
    }

    /**
    * @deprecated
    */
    public InputStream getUnicodeStream(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], InputStream.class);
    }

    public InputStream getBinaryStream(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (InputStream)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], InputStream.class);
    }

    public SQLWarning getWarnings() throws SQLException {
        return _realResultSet.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        _realResultSet.clearWarnings();
    }

    public String getCursorName() throws SQLException {
        return _realResultSet.getCursorName();
    }

    /**
     * Returns the metadata captured at construction, the same instance on every call.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return meta;
    }

    /**
     * Returns the cached object as stored: a byte[] for binary columns, the driver's object for
     * other columns, and null for CLOB and BLOB columns, which loadRow never reads.
     */
    public Object getObject(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return arrValues[iLastRead = columnIndex];
    }

    public Object getObject(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return arrValues[iLastRead = _realResultSet.findColumn(columnName)];
    }

    /**
     * Case rules and duplicate names are whatever the wrapped set's findColumn applies; the
     * returned index is used directly as the cache position.
     */
    public int findColumn(String columnName) throws SQLException {
        return _realResultSet.findColumn(columnName);
    }


    /**
     * Only a cached String converts, giving a StringReader over the whole text; any other source
     * throws SQLException from translate.
     */
    public java.io.Reader getCharacterStream(int columnIndex)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return (Reader)translate(arrValues[iLastRead = columnIndex], Reader.class);
    }

    public java.io.Reader getCharacterStream(String columnName)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (Reader)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Reader.class);
    }

    /**
     * Converts through the source's text, so the result keeps the scale of that text: Integer 5
     * gives scale 0 and Double 2.50 gives 2.5.
     */
    public BigDecimal getBigDecimal(int columnIndex)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return (BigDecimal)translate(arrValues[iLastRead = columnIndex], BigDecimal.class);
    }

    public BigDecimal getBigDecimal(String columnName)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (BigDecimal)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], BigDecimal.class);
    }


    public boolean isBeforeFirst()throws SQLException {
        return _realResultSet.isBeforeFirst();
    }

    public boolean isAfterLast()throws SQLException {
        return _realResultSet.isAfterLast();
    }

    public boolean isFirst()throws SQLException {
        return _realResultSet.isFirst();
    }

    public boolean isLast()throws SQLException {
        return _realResultSet.isLast();
    }

    /**
     * These moves reach the wrapped set only, as do first, last and the insert-row moves further
     * down. loadRow is called just by next, absolute, relative and previous, so the cache keeps
     * the row one of them loaded last.
     */
    public void beforeFirst()throws SQLException {
        _realResultSet.beforeFirst();
    }

    public void afterLast()throws SQLException {
        _realResultSet.afterLast();
    }

    public boolean first()throws SQLException {
        return _realResultSet.first();
    }

    public boolean last()throws SQLException {
        return _realResultSet.last();
    }

    public int getRow()throws SQLException {
        return _realResultSet.getRow();
    }

    /**
     * Follows the same pattern as next: the cache reloads from wherever the wrapped cursor ends,
     * and a failed move flags every column null.
     */
    public boolean absolute(int row)throws SQLException {
        boolean bGotRow = _realResultSet.absolute(row);
        loadRow(bGotRow);
        return bGotRow;
    }

    public boolean relative(int rows)throws SQLException {

        boolean bGotRow = _realResultSet.relative(rows);
        loadRow(bGotRow);
        return bGotRow;
    }

    public boolean previous()throws SQLException {

        boolean bGotRow = _realResultSet.previous();
        loadRow(bGotRow);
        return bGotRow;
    }

    public void setFetchDirection(int direction)throws SQLException {
        _realResultSet.setFetchDirection(direction);
    }

    public int getFetchDirection()throws SQLException {
        return _realResultSet.getFetchDirection();
    }

    public void setFetchSize(int rows)throws SQLException {
        _realResultSet.setFetchSize(rows);
    }

    public int getFetchSize()throws SQLException {
        return _realResultSet.getFetchSize();
    }

    public int getType()throws SQLException {
        return _realResultSet.getType();
    }

    public int getConcurrency()throws SQLException {
        return _realResultSet.getConcurrency();
    }

    public boolean rowUpdated()throws SQLException {
        return _realResultSet.rowUpdated();
    }

    public boolean rowInserted()throws SQLException {
        return _realResultSet.rowInserted();
    }

    public boolean rowDeleted()throws SQLException {
        return _realResultSet.rowDeleted();
    }

    /**
     * Writes through first, so if the wrapped set rejects the update the cache is left unchanged;
     * then both the value and its flag mark the column null.
     */
    public void updateNull(int columnIndex)throws SQLException {
        _realResultSet.updateNull(columnIndex);
        arrValues[columnIndex] = null;
        arrWasNull[columnIndex] = true;
    }

    /**
     * Every update uses this order, the wrapped set first and the cache after. Only updateNull,
     * updateInt and updateBigDecimal touch arrWasNull; the others leave the flag as it was, so a
     * column flagged null keeps reading as null until the next row load or one of those three.
     */
    public void updateBoolean(int columnIndex, boolean x)throws SQLException {
        _realResultSet.updateBoolean(columnIndex, x);
        arrValues[columnIndex] = Boolean.valueOf(x);
    }

    public void updateByte(int columnIndex, byte x)throws SQLException {
        _realResultSet.updateByte(columnIndex, x);
        // Boxing through the decimal text gives the same value as boxing x directly; byte -5
        // round-trips as the text "-5".
        arrValues[columnIndex] = Byte.valueOf(String.valueOf(x));
    }

    public void updateShort(int columnIndex, short x)throws SQLException {
        _realResultSet.updateShort(columnIndex, x);
        arrValues[columnIndex] = Short.valueOf(String.valueOf(x));
    }

    public void updateInt(int columnIndex, int x)throws SQLException {
        _realResultSet.updateInt(columnIndex, x);
        arrValues[columnIndex] = Integer.valueOf(String.valueOf(x));
        // Clearing the flag lets a column that loaded as SQL NULL read back the new int.
        arrWasNull[columnIndex] = false;
    }

    public void updateLong(int columnIndex, long x)throws SQLException {
        _realResultSet.updateLong(columnIndex, x);
        arrValues[columnIndex] = Long.valueOf(String.valueOf(x));
    }

    public void updateFloat(int columnIndex, float x)throws SQLException {
        _realResultSet.updateFloat(columnIndex, x);
        arrValues[columnIndex] = Float.valueOf(String.valueOf(x));
    }

    public void updateDouble(int columnIndex, double x)throws SQLException {
        _realResultSet.updateDouble(columnIndex, x);
        arrValues[columnIndex] = Double.valueOf(String.valueOf(x));
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x)throws SQLException {
        _realResultSet.updateBigDecimal(columnIndex, x);
        arrValues[columnIndex] = x;
        // The flag follows the argument, so updateBigDecimal(col, null) reads back as null, and a
        // non-null value clears an earlier null flag.
        arrWasNull[columnIndex] = x == null;
    }

    public void updateString(int columnIndex, String x)throws SQLException {
        _realResultSet.updateString(columnIndex, x);
        // x may be null; the slot then holds null with the flag unchanged, and the getters' value
        // test returns null or zero.
        arrValues[columnIndex] = x;
    }

    public void updateBytes(int columnIndex, byte[] x)throws SQLException {
        _realResultSet.updateBytes(columnIndex, x);
        // getBytes on this column then returns this very array until the next row load.
        arrValues[columnIndex] = x;
    }

    public void updateDate(int columnIndex, Date x)throws SQLException {
        _realResultSet.updateDate(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateTime(int columnIndex, Time x)throws SQLException {
        _realResultSet.updateTime(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateTimestamp(int columnIndex, Timestamp x)throws SQLException {
        _realResultSet.updateTimestamp(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length)throws SQLException {
        _realResultSet.updateAsciiStream(columnIndex, x, length);
        // The cache holds the caller's stream object. The stream getters on this column then fail
        // in translate, whose InputStream branch converts only byte[] and String, while getObject
        // returns the stream itself.
        arrValues[columnIndex] = x;
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length)throws SQLException {
        _realResultSet.updateBinaryStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length)throws SQLException {
        _realResultSet.updateCharacterStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateObject(int columnIndex, Object x, int scale)throws SQLException {
        _realResultSet.updateObject(columnIndex, x, scale);
        // The cache keeps x as given; scale affects only what the wrapped set receives.
        arrValues[columnIndex] = x;
    }

    public void updateObject(int columnIndex, Object x)throws SQLException {
        _realResultSet.updateObject(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateNull(String columnName)throws SQLException {
        // Passes the resolved index to the wrapped set, then resolves the name again for each
        // cache array.
        _realResultSet.updateNull(findColumn(columnName));
        arrValues[findColumn(columnName)] = null;
        arrWasNull[findColumn(columnName)] = true;
    }

    public void updateBoolean(String columnName, boolean x)throws SQLException {
        // By-name updates in this group hand the name to the wrapped set and resolve it a second
        // time through findColumn for the cache slot.
        _realResultSet.updateBoolean(columnName, x);
        arrValues[findColumn(columnName)] = Boolean.valueOf(String.valueOf(x));
    }

    public void updateByte(String columnName, byte x)throws SQLException {
        _realResultSet.updateByte(columnName, x);
        arrValues[findColumn(columnName)] = Byte.valueOf(String.valueOf(x));
    }

    public void updateShort(String columnName, short x)throws SQLException {
        _realResultSet.updateShort(columnName, x);
        arrValues[findColumn(columnName)] = Short.valueOf(String.valueOf(x));
    }

    public void updateInt(String columnName, int x)throws SQLException {
        _realResultSet.updateInt(columnName, x);
        arrValues[findColumn(columnName)] = Integer.valueOf(String.valueOf(x));
        arrWasNull[findColumn(columnName)] = false;
    }

    public void updateLong(String columnName, long x)throws SQLException {
        _realResultSet.updateLong(columnName, x);
        arrValues[findColumn(columnName)] = Long.valueOf(String.valueOf(x));
    }

    public void updateFloat(String columnName, float x)throws SQLException {
        _realResultSet.updateFloat(columnName, x);
        arrValues[findColumn(columnName)] = Float.valueOf(String.valueOf(x));
    }

    public void updateDouble(String columnName, double x)throws SQLException {
        _realResultSet.updateDouble(columnName, x);
        arrValues[findColumn(columnName)] = Double.valueOf(String.valueOf(x));
    }

    public void updateBigDecimal(String columnName, BigDecimal x)throws SQLException {
        _realResultSet.updateBigDecimal(columnName, x);
        arrValues[findColumn(columnName)] = x;
        arrWasNull[findColumn(columnName)] = x == null;
    }

    public void updateString(String columnName, String x)throws SQLException {
        _realResultSet.updateString(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateBytes(String columnName, byte[] x)throws SQLException {
        _realResultSet.updateBytes(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateDate(String columnName, Date x)throws SQLException {
        _realResultSet.updateDate(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateTime(String columnName, Time x)throws SQLException {
        _realResultSet.updateTime(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateTimestamp(String columnName, Timestamp x)throws SQLException {
        _realResultSet.updateTimestamp(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateAsciiStream(String columnName, InputStream x, int length)throws SQLException {
        _realResultSet.updateAsciiStream(columnName, x, length);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateBinaryStream(String columnName, InputStream x, int length)throws SQLException {
        _realResultSet.updateBinaryStream(columnName, x, length);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateCharacterStream(String columnName, java.io.Reader reader, int length)throws SQLException {
        _realResultSet.updateCharacterStream(columnName, reader, length);
        arrValues[findColumn(columnName)] = reader;
    }

    public void updateObject(String columnName, Object x, int scale)throws SQLException {
        _realResultSet.updateObject(columnName, x, scale);
        arrValues[findColumn(columnName)] = x;
    }

    public void updateObject(String columnName, Object x)throws SQLException {
        _realResultSet.updateObject(columnName, x);
        arrValues[findColumn(columnName)] = x;
    }

    /**
     * Row edits and the insert-row moves go to the wrapped set alone; no cache array changes here.
     */
    public void insertRow()throws SQLException {
        _realResultSet.insertRow();
    }

    public void updateRow()throws SQLException {
        _realResultSet.updateRow();
    }

    public void deleteRow()throws SQLException {
        _realResultSet.deleteRow();
    }

    public void refreshRow()throws SQLException {
        _realResultSet.refreshRow();
    }

    public void cancelRowUpdates()throws SQLException {
        _realResultSet.cancelRowUpdates();
    }

    public void moveToInsertRow()throws SQLException {
        _realResultSet.moveToInsertRow();
    }

    public void moveToCurrentRow()throws SQLException {
        _realResultSet.moveToCurrentRow();
    }

    public Statement getStatement()throws SQLException {
        return _realResultSet.getStatement();
    }

    public Object getObject(int i, Map map)throws SQLException {
        if (arrWasNull[i]) return null;
        // The flag comes from the cache, but the value is fetched from the wrapped set so that the
        // type map applies; CLOB and BLOB columns, flagged by loadRow, still return null.
        return _realResultSet.getObject(i, map);
    }

    public Ref getRef(int i)throws SQLException {
        if (arrWasNull[i]) return null;
        // Casts the cached object, so a slot holding another type throws ClassCastException.
        return (Ref)arrValues[i];
    }

    public Blob getBlob(int i)throws SQLException {
        // loadRow flags every BLOB and CLOB column, so getBlob and getClob return null for them on
        // any row reached by a cursor move.
        if (arrWasNull[i]) return null;
        return (Blob)arrValues[i];
    }

    public Clob getClob(int i)throws SQLException {
        if (arrWasNull[i]) return null;
        return (Clob)arrValues[i];
    }

    public Array getArray(int i)throws SQLException {
        if (arrWasNull[i]) return null;
        // ARRAY columns are cached through the driver's getObject, so this returns the driver's
        // Array object for them.
        return (Array)arrValues[i];
    }

    public Object getObject(String colName, Map map)throws SQLException {
        if (arrWasNull[findColumn(colName)]) return null;
        return _realResultSet.getObject(colName, map);
    }

    public Ref getRef(String colName)throws SQLException {
        if (arrWasNull[findColumn(colName)]) return null;
        // These by-name reads leave iLastRead unchanged, so wasNull still refers to the column
        // recorded before.
        return (Ref)arrValues[_realResultSet.findColumn(colName)];
    }

    public Blob getBlob(String colName)throws SQLException {
        if (arrWasNull[findColumn(colName)]) return null;
        return (Blob)arrValues[_realResultSet.findColumn(colName)];
    }

    public Clob getClob(String colName)throws SQLException {
        if (arrWasNull[findColumn(colName)]) return null;
        return (Clob)arrValues[_realResultSet.findColumn(colName)];
    }

    public Array getArray(String colName)throws SQLException {
        if (arrWasNull[findColumn(colName)]) return null;
        return (Array)arrValues[ _realResultSet.findColumn(colName)];
    }

    public Date getDate(int columnIndex, Calendar cal)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        // The value comes back exactly as cached, without translate, so unlike getDate(int) a
        // String slot throws ClassCastException.
        return (Date)arrValues[iLastRead = columnIndex];
    }

    public Date getDate(String columnName, Calendar cal)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (Date)arrValues[_realResultSet.findColumn(columnName)];
    }

    public Time getTime(int columnIndex, Calendar cal)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return (Time)arrValues[iLastRead = columnIndex];
    }

    public Time getTime(String columnName, Calendar cal)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (Time)arrValues[_realResultSet.findColumn(columnName)];
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        return (Timestamp)arrValues[iLastRead = columnIndex];
    }

    public Timestamp getTimestamp(String columnName, Calendar cal)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (Timestamp)arrValues[_realResultSet.findColumn(columnName)];
    }

    public URL getURL(int columnIndex)throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        // Only a slot holding a java.net.URL object casts; a URL cached as text throws
        // ClassCastException because translate is not used.
        return (URL)arrValues[iLastRead = columnIndex];
    }

    public URL getURL(String columnName)throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        return (URL)arrValues[_realResultSet.findColumn(columnName)];
    }

    public void updateRef(int columnIndex, Ref x)throws SQLException {

        _realResultSet.updateRef(columnIndex, x);
        // Recording the column here makes a following wasNull report this column's flag, which
        // this update leaves unchanged.
        arrValues[iLastRead = columnIndex] = x;
    }

    public void updateRef(String columnName, Ref x)throws SQLException {
        // Resolves the name once and uses that index for both the wrapped update and the cache, so
        // both target the same column.
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateRef(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateBlob(int columnIndex, Blob x)throws SQLException {

        _realResultSet.updateBlob(columnIndex, x);
        arrValues[iLastRead = columnIndex] = x;
    }

    public void updateBlob(String columnName, Blob x)throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateBlob(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateClob(int columnIndex, Clob x)throws SQLException {
        _realResultSet.updateClob(columnIndex, x);
        arrValues[iLastRead = columnIndex] = x;
    }

    public void updateClob(String columnName, Clob x)throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateClob(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateArray(int columnIndex, Array x)throws SQLException {
        _realResultSet.updateArray(columnIndex, x);
        arrValues[iLastRead = columnIndex] = x;
    }

    public void updateArray(String columnName, Array x)throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateArray(iCol, x);
        arrValues[iCol] = x;
    }

    /**
     * JDBC 4 members. Getters answer from the cached row like the ones above; updates write
     * through to the wrapped set and mirror the value into the cache.
     */
    public int getHoldability() throws SQLException {
        return _realResultSet.getHoldability();
    }

    public boolean isClosed() throws SQLException {
        return _realResultSet.isClosed();
    }

    public String getNString(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // Follows the same path as getString(int): the cached object's text, or null.
        return (String)translate(arrValues[iLastRead = columnIndex], String.class);
    }

    public String getNString(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (String)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], String.class);
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // Gives a StringReader over cached text; a Clob, Reader or stream in the slot throws
        // SQLException from translate.
        return (Reader)translate(arrValues[iLastRead = columnIndex], Reader.class);
    }

    public Reader getNCharacterStream(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (Reader)translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], Reader.class);
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // NCLOB is a Types constant separate from CLOB, so loadRow caches the driver's getObject
        // result for such columns and this returns it cast to NClob.
        return (NClob)arrValues[iLastRead = columnIndex];
    }

    public NClob getNClob(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (NClob)arrValues[iLastRead = _realResultSet.findColumn(columnName)];
    }

    public RowId getRowId(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // ROWID and SQLXML columns are also cached through getObject; the cast throws
        // ClassCastException if the driver returned another type.
        return (RowId)arrValues[iLastRead = columnIndex];
    }

    public RowId getRowId(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (RowId)arrValues[iLastRead = _realResultSet.findColumn(columnName)];
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        return (SQLXML)arrValues[iLastRead = columnIndex];
    }

    public SQLXML getSQLXML(String columnName) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return (SQLXML)arrValues[iLastRead = _realResultSet.findColumn(columnName)];
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        if (arrWasNull[columnIndex]) return null;
        if (arrValues[iLastRead = columnIndex] == null) return null;
        // translate returns the cached object unchanged when its class is exactly type, otherwise
        // it converts, and type.cast checks the result. Long 7 asked for as Integer.class gives 7,
        // while int.class or Object.class has no branch in translate and throws SQLException.
        return type.cast(translate(arrValues[iLastRead = columnIndex], type));
    }

    public <T> T getObject(String columnName, Class<T> type) throws SQLException {
        if (arrWasNull[findColumn(columnName)]) return null;
        if (arrValues[iLastRead = _realResultSet.findColumn(columnName)] == null) return null;
        return type.cast(translate(arrValues[iLastRead = _realResultSet.findColumn(columnName)], type));
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        _realResultSet.updateRowId(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateRowId(String columnName, RowId x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateRowId(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateNString(int columnIndex, String x) throws SQLException {
        _realResultSet.updateNString(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateNString(String columnName, String x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNString(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        _realResultSet.updateNClob(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateNClob(String columnName, NClob x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNClob(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        _realResultSet.updateSQLXML(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateSQLXML(String columnName, SQLXML x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateSQLXML(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        _realResultSet.updateNCharacterStream(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateNCharacterStream(String columnName, Reader x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNCharacterStream(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        _realResultSet.updateNCharacterStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateNCharacterStream(String columnName, Reader x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNCharacterStream(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        _realResultSet.updateAsciiStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateAsciiStream(String columnName, InputStream x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateAsciiStream(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        _realResultSet.updateAsciiStream(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateAsciiStream(String columnName, InputStream x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateAsciiStream(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        _realResultSet.updateBinaryStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateBinaryStream(String columnName, InputStream x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateBinaryStream(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        _realResultSet.updateBinaryStream(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateBinaryStream(String columnName, InputStream x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateBinaryStream(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        _realResultSet.updateCharacterStream(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateCharacterStream(String columnName, Reader x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateCharacterStream(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        _realResultSet.updateCharacterStream(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateCharacterStream(String columnName, Reader x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateCharacterStream(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        _realResultSet.updateBlob(columnIndex, x, length);
        // A stream passed to updateBlob is cached as that InputStream, not as a Blob; for a BLOB
        // column the loadRow flag still makes getBlob return null.
        arrValues[columnIndex] = x;
    }

    public void updateBlob(String columnName, InputStream x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateBlob(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        _realResultSet.updateBlob(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateBlob(String columnName, InputStream x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateBlob(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        _realResultSet.updateClob(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateClob(String columnName, Reader x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateClob(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateClob(int columnIndex, Reader x) throws SQLException {
        _realResultSet.updateClob(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateClob(String columnName, Reader x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateClob(iCol, x);
        arrValues[iCol] = x;
    }

    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
        _realResultSet.updateNClob(columnIndex, x, length);
        arrValues[columnIndex] = x;
    }

    public void updateNClob(String columnName, Reader x, long length) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNClob(iCol, x, length);
        arrValues[iCol] = x;
    }

    public void updateNClob(int columnIndex, Reader x) throws SQLException {
        _realResultSet.updateNClob(columnIndex, x);
        arrValues[columnIndex] = x;
    }

    public void updateNClob(String columnName, Reader x) throws SQLException {
        int iCol = _realResultSet.findColumn(columnName);
        _realResultSet.updateNClob(iCol, x);
        arrValues[iCol] = x;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Returns this wrapper when it already satisfies iface, for example ResultSet.class or
        // MSResultSet.class; otherwise the wrapped set decides, which lets callers reach the
        // driver's own class.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        return _realResultSet.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // True for any type this wrapper is an instance of, otherwise whatever the wrapped set
        // answers, matching the cases unwrap handles.
        return iface.isInstance(this) || _realResultSet.isWrapperFor(iface);
    }
}
