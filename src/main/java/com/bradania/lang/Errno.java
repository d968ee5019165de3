/*
 * Holds one error state made of a code, a message and an optional exception. Each setter first
 * resets all three through init, so only the most recent setter's data remains. Codes from
 * FIRST_ERROR to LAST_ERROR map to fixed texts in ERRTXT by index; other codes get a generated
 * message.
 */
package com.bradania.lang;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public class Errno implements Serializable
{
    public static final int FIRST_ERROR = 0;
    public static final int NO_ERROR = FIRST_ERROR;
	public static final int UNKNOWN_ERROR = 1;
	public static final int ERROR = 2;
	public static final int REMOTE_ERROR = 3;
	public static final int DB_ERROR = 4;

	public static final int DATA_NOT_FOUND = 5;
	public static final int ERROR_READING_DATA = 6;
	public static final int ERROR_WRITING_DATA = 7;
	public static final int CANT_BE_BLANK = 8;

	public static final int ERROR_ADDING_RECORD = 9;
	public static final int ERROR_UPDATING_RECORD = 10;
	public static final int ERROR_DELETING_RECORD = 11;
    public static final int LAST_ERROR = ERROR_DELETING_RECORD;

	/**
	 * Indexed by code, so it needs one entry per code from 0 to LAST_ERROR in code order; adding a
	 * code means adding its text here and moving LAST_ERROR.
	 */
	public static final String[] ERRTXT = 
    {
        "No Error!",                // NO_ERROR 
		"Unknown Error!",           // UNKNOWN_ERROR
		"Error!",                   // ERROR
		"Remote Error!",            // REMOTE_ERROR 
		"Database Error!",          // DB_ERROR 
		
		"Data Not Found!",          // DATA_NOT_FOUND 
		"Error reading data!",      // ERROR_READING_DATA
		"Error writing data!",      // ERROR_WRITING_DATA
		"Can't be blank!",          // CANT_BE_BLANK 
		
		"Error adding record!",     // ERROR_ADDING_RECORD 
		"Error updating record!",   // ERROR_UPDATING_RECORD 
		"Error deleting record!",   // ERROR_DELETING_RECORD 
    };
	
	private int iCode;
	private String szMsg;
	private Exception exception;

	public Errno(int iCode)
    {
        setCode(iCode);
    }
	
	/**
	 * A message-only error keeps code NO_ERROR (0) and no exception.
	 */
	public Errno(String szMsg)
    {
        setMsg(szMsg);
    }
	
	public Errno(Exception exception)
    {
        setException(exception);
    }
	
	public void init()
    {
        // Clears every part, which the setters rely on so earlier state never leaks into the new
        // one.
        iCode = NO_ERROR;
        szMsg = null;
        exception = null;
    }
	
	public void setCode(int iCode)
    {
        init();
        this.iCode = iCode;
        // setCode(5) gives "Data Not Found!", while setCode(42) or setCode(-1) gives "Error
        // Code(42)" or "Error Code(-1)"; the code is kept as given in every case.
        if (iCode >= FIRST_ERROR && iCode <= LAST_ERROR)
        {
            szMsg = new String(ERRTXT[iCode]);
        }
        else
        {
            szMsg = new String("Error Code("+iCode+")");
        }
    }
	
	public void setMsg(String szMsg)
    {
        init();
        this.szMsg = szMsg;
    }
	
	public void setException(Exception exception)
    {
        init();
        this.exception = exception;
        StringWriter sw = new StringWriter();
        // The message becomes the exception's full printed stack trace; a null exception fails
        // here with a NullPointerException after init has cleared the old state.
        exception.printStackTrace(new PrintWriter(sw,true));
        szMsg = new String(sw.getBuffer().toString());
    }
	
	public int getCode()
    {
        return iCode;
    }
	
	public String getMsg()
    {
        return szMsg;
    }
	
	public Exception getException()
    {
        return exception;
    }
	
	public String toString()
    {
        StringBuffer szb = new StringBuffer(512);
        szb.append("iCode=" + iCode);
        szb.append(", szMsg=" + szMsg);
        szb.append(", exception=" + exception);
        return szb.toString();
    }
}
