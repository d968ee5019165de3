/*
 * Carries a checked Exception inside an unchecked one, so it can pass through methods that do not
 * declare it. The message, string form and stack trace methods delegate to the wrapped exception,
 * so logs show the original exception rather than the wrapper. rethrowOriginalException throws the
 * stored exception itself.
 */
package com.bradania.lang;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * DISCExceptionWrapper is used to wrap an exception within a runtime exception.
 *
 */

public class DISCExceptionWrapper extends RuntimeException implements Serializable {
	public static final String sProgram = "DISCExceptionWrapper";
	private Exception exOriginalException;
	/**
	 * A null argument makes each delegating method throw NullPointerException.
	 */
	public DISCExceptionWrapper( Exception ex ) { exOriginalException = ex; }
	public void rethrowOriginalException() throws Exception { throw exOriginalException; }
	public Exception getOriginalException() { return exOriginalException; }
	// Overrides to expose the details of the wrapped exception
	public String getMessage() { return exOriginalException.getMessage(); }
	public String getLocalizedMessage() { return exOriginalException.getLocalizedMessage(); }
	public String toString() { return exOriginalException.toString(); }
	public void printStackTrace() { exOriginalException.printStackTrace(); }
	public void printStackTrace( PrintStream s ) { exOriginalException.printStackTrace(s); }
	public void printStackTrace( PrintWriter s ) { exOriginalException.printStackTrace(s); }
	public StackTraceElement[] getStackTrace() { return exOriginalException.getStackTrace(); }
}
