package com.bradania.data;

import com.bradania.lang.Str;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a helper class for database connections and the results.
 */

public class DBUtil
{
    // Values stored for boolean columns.
    private static final String TRUE = "Y";
    /**
     * Y and N are the only values written; on reading, "1" and "TRUE" also count as true.
     */
    private static final String FALSE = "N";

    /**
     * Default constructor.
     */
    private DBUtil()
    {}

    /**
     * This method returns a query string of SQL based on the 
     * inputs passed for the like format.
     * <BR>Example: cast(v_util_account as char(9)) like '99%'
     * 
     * @param sColumnName String - Name used in a query
     * @param sInputValue String - String value to locate
     * @param iMaxLength int - The maximum length of the column
     * @return String - The resulting SQL query
     * @exception IllegalArgumentException if params are invalid
     */ 
    public static String buildPartialNumberQuery(
        String  sColumnName,
        String  sInputValue,
        int     iMaxLength )
        {
        // Example: column acct, input "99", max 9 gives cast(acct as char(9)) like '99%'. The
        // column name is used as given, while the input is trimmed before it is checked and used.
        if ( sColumnName == null || sColumnName.trim().length() == 0 )
        {
            throw new IllegalArgumentException( 
                    "sColumnName is null or blank" );
        }

        int iLength = 0;
        if ( sInputValue != null )           
        {
            sInputValue = sInputValue.trim();
            iLength = sInputValue.length();
        }
        // check if sInputValue is numeric and nonzero length
        if ( iLength == 0 || Str.isNumeric( sInputValue ) == false )
        {
            throw new IllegalArgumentException( 
                "sInputValue is blank or non-numeric." );
        }
        // The column is cast to iMaxLength characters, so a longer prefix could never match and is
        // rejected; equal length is allowed.
        if ( iMaxLength < iLength )
        {
            throw new IllegalArgumentException( 
                "sInputValue length exceeds iMaxLength" );
        }
        return "cast(" 
            + sColumnName 
            + " as char(" 
            + iMaxLength
            + ")) like '"
            + sInputValue 
            + "%'";
    }
    
    /**
     * This method retrieves all the columns from a DB using java.sql.ResultSet
     * @return Map of all column names & values.
     * @exception SQLException on error
     */ 
    public static Map getAllColumns(
        ResultSet rset )
        throws SQLException
    {
        String sName = null;
        String sValue = null;
        ResultSetMetaData meta = rset.getMetaData();
        int iColumns = meta.getColumnCount();
        // Keys are column names, so when two columns share a name only the later column's value is
        // kept. SQL NULL becomes a null value.
        Map mapRet = new HashMap( iColumns );
        // JDBC columns are numbered from 1.
        for ( int iCol = 1; iCol <= iColumns; iCol++ )
        {
            sName = meta.getColumnName( iCol );
            sValue = rset.getString( iCol );
            mapRet.put( sName, sValue );
        }
        return mapRet;
    }
    // byte[]
    
    /**
     * Retrieves the value of the designated column in the current row
     * as a byte array.
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return the column value returned as a byte array.
     * @exception SQLException
     */
    public static byte[] getBytes( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getBytes( iCol );
    }
    
    /**
     * Retrieves the value of the designated column in the current row
     * as a byte array.
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return the column value returned as a byte array.
     * @exception SQLException
     * @see getBytes( java.sql.ResultSet, int )
     */
    public static byte[] getBytes( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        return rs.getBytes( sCol );
    }
    
    /** Date */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a timestamp value. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a timestamp value.
     * @exception SQLException
     */ 
    public static Timestamp getTimestamp( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getTimestamp( iCol );
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a timestamp value. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return The column value returned as a timestamp value.
     * @exception SQLException
     * @see getTimestamp( java.sql.ResultSet, int )
     */ 
    public static Timestamp getTimestamp( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        return rs.getTimestamp( sCol );
    }
    
    /** int */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as an integer. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as an integer.
     * @exception SQLException
     */ 
    public static int getInt( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getInt( iCol );
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as an integer. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return The column value returned as an integer.
     * @exception SQLException
     * @see getInt( java.sql.ResultSet, int )
     */ 
    public static int getInt( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        return rs.getInt( sCol );
    }
    
    /** BinaryStream */
    /**
     * Retrieves the value of a column in the current row as a stream of uninterpreted bytes. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return A Java input stream that delivers the database column value as a stream of uninterpreted bytes; if the value is SQL NULL, the result is null.
     * @exception SQLException
     */ 
    public static InputStream getBinaryStream( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getBinaryStream( iCol );
    }
    
    /**
     * Retrieves the value of a column in the current row as a stream of uninterpreted bytes. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return A Java input stream that delivers the database column value as a stream of uninterpreted bytes; if the value is SQL NULL, the result is null.
     * @exception SQLException
     * @see getBinaryStream( java.sql.ResultSet, int )
     */ 
    public static InputStream getBinaryStream( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        return rs.getBinaryStream( sCol );
    }
    
    /** AsciiStream */
    /**
     * Retrieves the value of a column in the current row as a stream of ASCII characters. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return A Java input stream that delivers the database column value as a stream of ASCII characters; if the value is SQL NULL, the result is null.
     * @exception SQLException
     */ 
    public static InputStream getAsciiStream( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getAsciiStream( iCol );
    }
    
    /**
     * Retrieves the value of a column in the current row as a stream of ASCII characters. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return A Java input stream that delivers the database column value as a stream of ASCII characters; if the value is SQL NULL, the result is null.
     * @exception SQLException
     * @see getAsciiStream( java.sql.ResultSet, int )
     */ 
    public static InputStream getAsciiStream( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        return rs.getAsciiStream( sCol );
    }
    
    /** BigDecimal */
    /**
     * Retrieves the value of a column in the current row as a java.math.BigDecimal object. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a BigDecimal; if the value is SQL NULL, the result is null.
     * @exception SQLException
     */ 
    public static BigDecimal getBigDecimal( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getBigDecimal( iCol );
    }
    
    /** byte */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a byte. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a byte.
     * @exception SQLException
     */ 
    public static byte getByte( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // Returns the first character's code cast to byte, not a parsed number. "65" gives 54, the
        // code of '6', and codes above 127 wrap, e.g. 233 becomes -23. NULL or an empty value
        // gives 0.
        byte b = 0;
        String sz = rs.getString( iCol );
        if ( (sz != null) && ( sz.length() > 0 ) )
            b = (byte) sz.charAt( 0 );
        return b;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a byte. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return The column value returned as a byte.
     * @exception SQLException
     * @see getByte( java.sql.ResultSet, int )
     */ 
    public static byte getByte( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        // Same rule as the index version: first character's code as a byte, 0 for NULL or empty.
        byte b = 0;
        String sz = rs.getString( sCol );
        if ( (sz != null) && ( sz.length() > 0 ) )
            b = (byte) sz.charAt( 0 );
        return b;
    }
    
    /** char */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a char. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a char.
     * @exception SQLException
     */ 
    public static char getChar( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // NULL or an empty value gives the char 0; only the first character is returned.
        char c = 0;
        String sz = rs.getString( iCol );
        if ( (sz != null) && ( sz.length() > 0 ) )
            c = sz.charAt( 0 );
        return c;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a char. 
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return The column value returned as a char.
     * @exception SQLException
     * @see getChar( java.sql.ResultSet, int )
     */ 
    public static char getChar( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        char c = 0;
        String sz = rs.getString( sCol );
        if ( (sz != null) && ( sz.length() > 0 ) )
            c = sz.charAt( 0 );
        return c;
    }
    
    /** boolean */
    /**
     * Frequently it is necessary to determine the truthfulness of a
     * DataBase value.  Here is one consistent point for determining the
     * TRUTH of the value passed.
     * "1" or "TRUE" or "Y" all return true. Anything else returns false.
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return true if the value at that column is in agreement 
     *        with the value of the truth expression
     * @exception SQLException
     */
    public static boolean isYes( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // The value is trimmed first. "1" must match exactly, while "true" and "y" match in any
        // case. " y " gives true; "yes", "0" and NULL give false.
        boolean b = false;
        String sz = rs.getString( iCol );
        if (sz != null)
        {
            String sTrim = sz.trim();
            if (sTrim.equals( "1" ) || sTrim.equalsIgnoreCase( "TRUE" )
                || sTrim.equalsIgnoreCase( TRUE ))
            {
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Frequently it is necessary to determine the truthfulness of a
     * DataBase value.  Here is one consistent point for determining the
     * TRUTH of the value passed.
     * "1" or "TRUE" or "Y" all return true. Anything else returns false.
     * @param rs A ResultSet object.
     * @param sCol Column name.
     * @return true if the value at that column is in agreement 
     *        with the value of the truth expression
     * @exception SQLException
     * @see isYes( java.sql.ResultSet, int )
     */
    public static boolean isYes( 
        ResultSet rs, 
        String sCol ) 
        throws SQLException
    {
        // Same rule as the index version: trimmed "1", or "true" or "y" in any case.
        boolean b = false;
        String sz = rs.getString( sCol );
        if (sz != null)
        {
            String sTrim = sz.trim();
            if (sTrim.equals( "1" ) || sTrim.equalsIgnoreCase( "TRUE" )
                || sTrim.equalsIgnoreCase( TRUE ))
            {
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Frequently it is necessary to determine the truthfulness of a
     * DataBase value.  Here is one consistent point for determining the
     * TRUTH of the value passed.
     * "1" or "TRUE" or "Y" all return true. Anything else returns false.
     * @param sz String object containing value to test
   	 * @return true if the value is in agreement
	 *        with the value of the truth expression
     */
    public static boolean isYes( String sz )
    {
        // Same rule on a plain string; null gives false.
        boolean b = false;
        if (sz != null)
        {
            String sTrim = sz.trim();
            if (sTrim.equals( "1" ) || sTrim.equalsIgnoreCase( "TRUE" )
        || sTrim.equalsIgnoreCase( TRUE ))
            {
                b = true;
            }
        }
        return b;
    }

    /**
     * Create truthfulness value to insert in to table
     * @param bTest boolean to check
     * @return String "Y" or "N"
     */
    public static String convertBoolean( boolean bTest )
    {
        // Writes Y or N, which isYes reads back as the same boolean.
        if ( bTest )
            return TRUE;
        return FALSE;
    }
    
    /**
     * Determines the truthfulness of the value in the resultset.
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a boolean.
     * @exception SQLException
     * @see isYes( ResultSet, int )
     */ 
    public static boolean getBoolean( 
        ResultSet rs, 
        int iCol )
        throws SQLException
    {
        return isYes( rs, iCol );
    }
    
    /**
     * Determines the truthfulness of the value in the resultset.
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a boolean.
     * @exception SQLException
     * @see isYes( ResultSet, String )
     */ 
    public static boolean getBoolean(
        ResultSet rs,
        String szCol )
        throws SQLException
    {
        return isYes( rs, szCol );
    }
    
    /**
     * Sets the truthfulness value in the prepared statement.
     * @param psUpdate The PreparedStatement to set value.
     * @param iCol Column index.
     * @param bSet The boolean to set.
     * @return Nothing.
     * @exception SQLException
     * @remark Handles the saving of a boolean value in the database 
     * using PreparedStatement.
     * The statement passed must already be prepared with all variables.
     */
    public static void setBoolean( 
        PreparedStatement psUpdate, 
        int iCol, 
        boolean bSet )
        throws SQLException
    {
        // The flag is stored as the text Y or N, so the parameter must take character data.
        if (bSet)
            psUpdate.setString( iCol, TRUE );
        else
            psUpdate.setString( iCol, FALSE );
    }

    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a string. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a string.
     * @exception SQLException
     */ 
    public static String getString( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // NULL becomes "" and other values are trimmed at both ends, so NULL and blank columns
        // read the same.
        String sz = null;
        sz = rs.getString( iCol );
        if ( sz != null )
            sz = sz.trim();
        else
            sz = "";
        return sz;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this 
     * ResultSet object as a string. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a string.
     * @exception SQLException
     * @see getString( java.sql.Result, int )
     */ 
    public static String getString( 
        ResultSet rs, 
        String szCol ) 
        throws SQLException
    {
        // Same as the index version: NULL becomes "" and values are trimmed.
        String sz = null;
        sz = rs.getString( szCol );
        if ( sz != null )
            sz = sz.trim();
        else
            sz = "";
        return sz;
    }
    
    /**
     * Handles the proper output formatting of a String for use in a database.
     * Useful for SQL such as the following:
     * executeUpdate (
     *     "INSERT INTO Guestbook " +
     *     "VALUES ('" + DataBase.toSQLString(FirstName) + "', '" +
     *          DataBase.toSQLString(LastName) + "', '" +
     *          DataBase.toSQLString(Email) + "')"
     * )
     * @param sIn String object containing value to process
   	 * @return The processed string
     */    
    public static String  toSQLString( String  sIn )
    {
        // Only single quotes change, each one doubled, e.g. it's becomes it''s, and no surrounding
        // quotes are added. A '{' alone takes the copy path but is not changed. Null and "" come
        // back unchanged.
        if ( sIn == null )
            return sIn;
        if ( sIn.length() == 0 )
            return sIn;
    
        // Check to see if there are any quotes only then process, 
        // otherwise it's quicker to just return the incomming string.
        // Single quotes are doubled.
        if ( ( sIn.indexOf('\'') >= 0 ) || ( sIn.indexOf('{') >= 0 ) )
        {
            StringBuffer    sbOut = new StringBuffer();
            for ( int i = 0; i < sIn.length(); i++ )
            {
                char c = sIn.charAt(i);
                if (c == '\'' )
                    sbOut.append('\'');
                sbOut.append(c);
            }

            return( sbOut.toString() );
        }
        
        return( sIn );
    }

    /**
     * This method checks for a "like" format character in the string passed
     * and inserts the escape character in front of it.
     * 
     * '%', '_' and '\' are all escaped with a backslash.
     * If '%%' is passed, each occurance gets the escape character.
     *
     * @param sIn String object containing value to process
     * @return The processed string
     */ 
    public static String  toLikeString( String  sIn )
    {
        // Puts a backslash before each %, _ and \. The sample in main, AAA_BBB%CCC\DDD, becomes
        // AAA\_BBB\%CCC\\DDD. The query using the result must treat backslash as its LIKE escape
        // character.
        if ( sIn == null )
            return sIn;
        if ( sIn.length() == 0 )
            return sIn;
    
        // Check to see if there are any special characters then process, 
        // otherwise it's quicker to just return the incomming string.
        if ( ( sIn.indexOf('%') >= 0 ) || ( sIn.indexOf('_') >= 0 ) 
        || ( sIn.indexOf('\\') >= 0 ))
        {
            StringBuffer    sbOut = new StringBuffer();
            for ( int i = 0; i < sIn.length(); i++ )
            {
                char c = sIn.charAt(i);
                if (  (c == '%') || (c == '_') || (c =='\\') )
                    sbOut.append( '\\' );
                sbOut.append( c );
            }

            return( sbOut.toString() );
        }
        
        return( sIn );
    }
    
    /**
     * Handles the proper output formatting of a String for use in a database.
     * Useful for SQL such as the following:
     * executeUpdate (
     *     "INSERT INTO Guestbook " +
     *     "VALUES (" + DataBase.quoteSQLString(FirstName) + ", " +
     *          DataBase.quoteSQLString(LastName) + ", " +
     *          DataBase.quoteSQLString(Email) + ")"
     * )
     * @param sIn String object containing value to process
   	 * @return The processed string
     */
    
    public static String  quoteSQLString( String  sIn )
    {
        // Doubles single quotes and adds the surrounding quotes, e.g. it's becomes 'it''s' and ""
        // becomes ''. Null is returned as null, not as the word NULL.
        if ( sIn == null )
            return sIn;
    
        StringBuffer    sbOut = new StringBuffer( "'" );

        for ( int i = 0; i < sIn.length(); i++ )
        {
            char c = sIn.charAt(i);
            if (c == '\'' )
                sbOut.append('\'');
            sbOut.append(c);
        }

        sbOut.append( '\'' ); 

        return( sbOut.toString() );
    }
    
    /** long */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a long. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a long.
     * @exception SQLException
     */ 
    public static long getLong( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // NULL gives 0. The text is parsed without trimming, so padded text like " 12" or a
        // decimal like "1.5" throws NumberFormatException.
        long l=0L;
        String sz = rs.getString( iCol );
        if ( sz != null )
            l = new Long( sz ).longValue();
        return l;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a long. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a long.
     * @exception SQLException
     * @see getLong( java.sql.ResultSet, int )
     */ 
    public static long getLong( 
        ResultSet rs, 
        String szCol ) 
        throws SQLException
    {
        // Same rules as the index version: 0 for NULL, NumberFormatException for padded or
        // non-integer text.
        long l=0L;
        String sz = rs.getString( szCol );
        if ( sz != null )
            l = new Long( sz ).longValue();
        return l;
    }
    
    /** short */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a short. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a short.
     * @exception SQLException
     */ 
    public static short getShort( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // NULL gives 0. Values outside -32768..32767, e.g. "40000", throw NumberFormatException,
        // as does padded or non-integer text.
        short s=0;
        String sz = rs.getString( iCol );
        if ( sz != null )
            s = new Short( sz ).shortValue();
        return s;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a short. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a short.
     * @exception SQLException
     * @see getShort( java.sql.ResultSet, int )
     */ 
    public static short getShort( 
        ResultSet rs, 
        String szCol ) 
        throws SQLException
    {
        // Same rules as the index version, including NumberFormatException for out-of-range text.
        short s=0;
        String sz = rs.getString( szCol );
        if ( sz != null )
            s = new Short( sz ).shortValue();
        return s;
    }
    
    /** double */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a double. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a double.
     * @exception SQLException
     */ 
    public static double getDouble( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // NULL gives 0.0. Double parsing ignores surrounding spaces, but non-numeric text throws
        // NumberFormatException.
        double d=0.0;
        String sz = rs.getString( iCol );
        if ( sz != null )
            d = new Double( sz ).doubleValue();
        return d;
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a double. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a double.
     * @exception SQLException
     * @see getDouble( java.sql.ResultSet, int )
     */ 
    public static double getDouble( 
        ResultSet rs, 
        String szCol )
        throws SQLException
    {
        // Same rules as the index version: 0.0 for NULL.
        double d=0.0;
        String sz = rs.getString( szCol );
        if ( sz != null )
            d = new Double( sz ).doubleValue();
        return d;
    }
    
    /** Date */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a date. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a date.
     * @exception SQLException
     */ 
    public static Date getDate( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        // The result is a java.sql.Date returned as java.util.Date; NULL gives null.
        return rs.getDate( iCol );
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a date. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a date.
     * @exception SQLException
     * @see getDate( java.sql.ResultSet, int )
     */
    public static Date getDate( 
        ResultSet rs, 
        String szCol ) 
        throws SQLException
    {
        return rs.getDate( szCol );
    }
    
    /** java.sql.Time */
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a java.sql.Time. 
     * @param rs A ResultSet object.
     * @param iCol Column index.
     * @return The column value returned as a java.sql.Time.
     * @exception SQLException
     */
    public static Time getTime( 
        ResultSet rs, 
        int iCol ) 
        throws SQLException
    {
        return rs.getTime( iCol );
    }
    
    /**
     * Retrieves the value of the designated column in the current row of this ResultSet object as a java.sql.Time. 
     * @param rs A ResultSet object.
     * @param szCol Column name.
     * @return The column value returned as a java.sql.Time.
     * @exception SQLException
     * @see getTime( java.sql.ResultSet, int )
     */
    public static Time getTime( 
        ResultSet rs, 
        String szCol ) 
        throws SQLException
    {
        return rs.getTime( szCol );
    }
    
    /**
    * This method returns the new serial number for the table
    * and the column. The statement needs to have a connection
    * associated for proper processing.
    * 
    * If using this method it is strongly suggested you wrap all your code
    * in a try catch with a finally checking if the connection has changed
    * (the serial lookup has created a statement).
    * <pre>
    * (...)
    *  boolean bConnectionIsNew = false;
    * Connection conLocal = null;
    * 
    * try{
    *    if ( cpoConnect == null )
    *    {
    *    bConnectionIsNew = true;
    *         conLocal = fiConnectionProvider.getConnection(true);
    *    } 
    *    else
    *        conLocal = cpoConnect.getConnection();
    *     // Natural number needed by tableA
    *     Statement stmtA = conLocal.createStatement();
    *     int iNewserialA = DBUtil.getSerial(stmtA,"tableA","s_idTableA");
    *     stmtA.close();
    *     
    *     // Natural number needed by tableB
    *     Statement stmtB = conLocal.createStatement();
    *     int iNewserialB = DBUtil.getSerial(stmtB,"tableB","s_idTableB");
    *     stmtB.close();
    * (...)
    * } finally {
    *      if ( bConnectionIsNew )
    *        fiConnectionProvider.freeConnection(conLocal);
    * }
    * (...)
    * </pre>
    * 
    * @param   statement     active statement
    * @param   sTable       name of the table to process
    * @param    sColumn      name of the column for the sequence
    * @return    NaturalNumber needed for tableA(...) VALUE(iNearserial...)
    * @exception    SQLException
    */
    
    public static int getSerial( 
        Statement statement,
        String sTable,
        String sColumn )
        throws SQLException
    {
        // Reads the last generated value for this connection. Call it on the same connection as
        // the insert, after the insert and before any other insert there. The statement passed in
        // only supplies the connection, and 0 is returned if the query gives no row.
        int  iSerial = 0;

        // Driver name tells us which synax we will need to use for getting the
        // returned new sequence number.
        Connection conn = statement.getConnection ();
        // A separate statement runs the lookup so the caller's statement and any open result set
        // on it stay untouched.
        Statement query = conn.createStatement( );
        try
        {
        String sDriverName = conn.getMetaData ().getDriverName();
       
        ResultSet rset = null;
        // Driver names are compared after trimming, exactly and case sensitive. Any name not
        // listed throws SQLException, so a new driver needs its own branch.
        if (sDriverName.trim().equals(
            "Informix JDBC Driver for Informix Dynamic Server" ))
        {
            // Both of the first two branches run the same query for two spellings of the driver
            // name. They ignore sTable and sColumn and return the value from the connection's last
            // insert.
            rset =
                query.executeQuery (
                    "SELECT dbinfo('sqlca.sqlerrd1') FROM systables where tabid=1");
        }
        else if (sDriverName.trim().equals(
            "IBM Informix JDBC Driver for IBM Informix Dynamic Server" ))
        {
            rset =
                query.executeQuery (
                    "SELECT dbinfo('sqlca.sqlerrd1') FROM systables where tabid=1");
        }
        else if (sDriverName.trim().equals( "Cloudscape Embedded JDBC Driver" ))
        {
            // Table and column are uppercased and have quotes doubled because they go inside SQL
            // string literals. The schema is always 'APP'.
            rset =
                query.executeQuery (
                    "VALUES ConnectionInfo.lastAutoincrementValue('APP', '" 
                    + toSQLString( sTable.toUpperCase() ) + "', '" 
                    + toSQLString( sColumn.toUpperCase() ) + "')");
        }
        else if (sDriverName.trim().equals(
            "IBM DB2 JDBC Universal Driver Architecture" ))
        {
            // The IBM DB2 driver uses '::lastAutoincrementValue'
            rset =
                query.executeQuery (
                    "VALUES ConnectionInfo::lastAutoincrementValue('APP', '" 
                    + toSQLString( sTable.toUpperCase() ) + "', '" 
                    + toSQLString( sColumn.toUpperCase() ) + "')");
        }
        else if ( sDriverName.trim().equals("RmiJdbc!Cloudscape Embedded JDBC Driver"))
        {
            rset =
        query.executeQuery (
                   "VALUES ConnectionInfo.lastAutoincrementValue('APP', '" + toSQLString( sTable.toUpperCase() ) + "', '" + toSQLString( sColumn.toUpperCase() ) + "')");
        }
      
        else if ( (sDriverName.trim().equals("SQLServer")) || (sDriverName.trim().equals("Microsoft SQL Server 2005 JDBC Driver")))
        {
            // This branch also ignores sTable and sColumn and returns the last identity value
            // generated on the connection.
            rset = query.executeQuery("SELECT @@IDENTITY");
        }
        else {
            throw new SQLException("getSerial mechanism unknown for driver:["+sDriverName+"]");      
        }

        if (rset != null) {
            // With no row, iSerial stays 0.
            if (rset.next())
                iSerial = rset.getInt(1);
            rset.close();
        }

        return iSerial;
        }
        finally
        {
            if (query != null)
                query.close();
        }
    }
    
    /**
     * Prints a sample containing all three LIKE special characters before and after toLikeString.
     */
    public static void main(String[] args) {
        
        String   sBefore = "AAA_BBB%CCC\\DDD";
        String   sAfter = toLikeString(sBefore);
        
        System.out.println("Before=" + sBefore);
        System.out.println("After="  + sAfter);
    }
}
