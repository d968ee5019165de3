/*
 * Wraps any Throwable in a checked exception that carries a numeric error code and a description
 * taken from a table of standard exception class names, matching the wrapped class or its nearest
 * listed superclass. The table is sorted by class name once when the class loads, so
 * getExceptionInfo can binary-search it with a plain name string. Stack trace printing walks the
 * cause chain; for each EPException it shows the exception, its message and the wrapped throwable,
 * using the wrapped throwable's frames. Frames shared with the previous trace collapse into a "...
 * n more" line. Static helpers unwrap one level, find the root cause and reach getNextException by
 * reflection.
 */
package com.bradania.lang;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Arrays;

public class EPException extends Exception
{
	public static final String sProgram = "EPException";

	private int _iErrorCode;
	/**
	 * Either the table's description or, when the table has none, the wrapped throwable's
	 * toString(), so it is not null after construction.
	 */
	private String _sDescription;
	private Throwable _thWrapped;
    /**
     * The wrapped throwable's frames captured at construction; they are printed in place of this
     * exception's own frames.
     */
    private StackTraceElement[] _steStackTrace;

	/**
	 * compareTo accepts either a class-name String or another ExceptionInfo, which lets
	 * Arrays.binarySearch use a bare name as the key against the sorted table.
	 */
	private static class ExceptionInfo implements Comparable
	{
		private String _sClass;
		private int _iCode;
		private String _sDescription;

		public ExceptionInfo(int code, String sClass, String description)
		{
			_sClass = sClass;
			_iCode = code;
			_sDescription = description;
		}

		public ExceptionInfo(int code, String sClass)
		{
			this(code, sClass, null);
		}

		public int compareTo(Object that)
		{
			if(that instanceof String)
			{
				return _sClass.compareTo((String)that);
			}
			return _sClass.compareTo(((ExceptionInfo)that)._sClass);
		}

		public int code()
		{
			return _iCode;
		}

		public String description()
		{
			return _sDescription;
		}
	}
	
	// class to contain output stream
	private abstract static class Output 
    {
        void println(String s)
        {
            print(s);
            print("\n");
        }
          
        abstract void print(String s);
    }

    // class to contain writer
    private static class Writer extends Output
    {
        PrintWriter _iWriter;
          
        public Writer(PrintWriter pw)
        {
            super();
            _iWriter = pw;
        }
        public void print(String s)
        {
            _iWriter.print(s);
        }
    }
      
    // class to contain stream
    private static class Stream extends Output 
    {
        PrintStream _iStream;

        public Stream(PrintStream ps)
        {
            super();
            _iStream = ps;
        }

        public void print(String s)
        {
            _iStream.print(s);
        }
    }
 
	/**
	 * Codes are not ordered by name, and entries without a description fall back to the wrapped
	 * throwable's text; class names must be unique for the binary search to find one answer.
	 */
	private static ExceptionInfo[] _eiList=
	{
		new ExceptionInfo(1, "java.io.FileNotFoundException"),
		new ExceptionInfo(2, "java.io.InvalidClassException"),
		new ExceptionInfo(3, "java.io.NotSerializableException"),
		new ExceptionInfo(4, "java.io.ObjectStreamException"),
		new ExceptionInfo(5, "java.io.IOException"),

		new ExceptionInfo(10, "java.lang.ArithmeticException"),
		new ExceptionInfo(11, "java.lang.ArrayIndexOutOfBoundsException", "An array has been accessed with an invalid index value"),
		new ExceptionInfo(12, "java.lang.ClassCastException", "Error in casting an object to an invalid class type"),
		new ExceptionInfo(14, "java.lang.ClassNotFoundException"),
		new ExceptionInfo(16, "java.lang.Exception"),
		new ExceptionInfo(18, "java.lang.IllegalAccessException"),
		new ExceptionInfo(19, "java.lang.IllegalArgumentException"),
		new ExceptionInfo(20, "java.lang.InstantiationException"),
		new ExceptionInfo(21, "java.lang.IndexOutOfBoundsException"),
		new ExceptionInfo(22, "java.lang.InterruptedException"),
		new ExceptionInfo(25, "java.lang.NullPointerException", "A null value was used when an object was expected"),
		new ExceptionInfo(26, "java.lang.NumberFormatException", "A String did not contain a valid number"),
		new ExceptionInfo(27, "java.lang.Object"),
		new ExceptionInfo(29, "java.lang.RuntimeException"),
		new ExceptionInfo(30, "java.lang.SecurityException"),
		new ExceptionInfo(32, "java.lang.StringIndexOutOfBoundsException", "A String has been accessed with an invalid index value"),

		new ExceptionInfo(35, "java.lang.reflect.InvocationTargetException"),

		new ExceptionInfo(40, "java.net.ConnectException"),
		new ExceptionInfo(41, "java.net.MalformedURLException"),
		new ExceptionInfo(42, "java.net.SocketException"),

		new ExceptionInfo(50, "java.rmi.AccessException"),
		new ExceptionInfo(51, "java.rmi.ConnectException"),
		new ExceptionInfo(52, "java.rmi.NotBoundException"),
		new ExceptionInfo(53, "java.rmi.RemoteException"),
		new ExceptionInfo(54, "java.rmi.UnmarshalException"),

		new ExceptionInfo(60, "java.sql.SQLException"),

		new ExceptionInfo(70, "javax.naming.NamingException"),
		new ExceptionInfo(71, "javax.naming.NameNotFoundException"),
		new ExceptionInfo(72, "javax.naming.NoPermissionException")
	};

	/**
	 * Code 0 with a null description, used when the hierarchy walk finds no listed name.
	 */
	private static ExceptionInfo _eiDefault= new ExceptionInfo(0, "");

	static
	{
		// Must run before any lookup, because binarySearch gives undefined results on an unsorted
		// array.
		Arrays.sort(_eiList);
	}


	// unwraps EPExceptions
    public static Throwable unwrapException(Throwable ex)
    {
        // Removes only one level, so an EPException that wraps another EPException returns the
        // inner one still wrapped.
        if (ex instanceof EPException)
        {
            return ((EPException)ex).getException(); 
        }
        return ex;
    }

	public EPException(Throwable ex)
	{
		this(ex, (String)null);
	}

	/**
	 * ex must be non-null, since its class and stack trace are read at once; sMessage becomes the
	 * message and is kept apart from the description.
	 */
	public EPException(Throwable ex, String sMessage)
	{
		super(sMessage);
		ExceptionInfo ei= null;

		_thWrapped= ex;
		_steStackTrace = ex.getStackTrace();
		ei= getExceptionInfo(ex.getClass());
		_iErrorCode= ei.code();
		_sDescription= ei.description();

		if ( _sDescription == null )
			_sDescription = ex.toString();
	}

	public String getDescription()
	{
		return _sDescription;
	}

	public int getErrorCode()
	{
		return _iErrorCode;
	}

	public Throwable getException()
	{
		return _thWrapped;
	}

	public Throwable getFirstCause()
	{
		return getFirstCause(this);
	}

	/**
	 * Follows getCause() until it returns null and returns the last throwable, or ex itself when
	 * it has no cause; the wrapped throwable is not a cause, so it is not visited.
	 */
	public static Throwable getFirstCause( Throwable ex )
	{
		Throwable t, t2;

		t = ex;
		while( (t2 = t.getCause()) != null )
			t = t2;
		return t;
	}
    
    public static StackTraceElement[] getStackTrace(Throwable ex)
    {
        if (ex instanceof EPException) return ((EPException)ex)._steStackTrace;
        return ex.getStackTrace();
    }

    /**
     * Throwable.initCause succeeds at most once per exception, so a second call throws
     * IllegalStateException.
     */
    public synchronized Exception initCause(EPException cause)
    {
        return (Exception)super.initCause(cause);
    }
    
    public synchronized Exception initCause(Exception cause)
    {
        // A plain Exception is wrapped in a new EPException first, so every cause set here is an
        // EPException.
        return initCause(new EPException(cause));
    }

	public void printStackTrace()
	{
		printStackTrace(System.err);
	}

	public void printStackTrace( PrintStream ps )
	{
        printNestedStackTrace(ps, this);
	}

	public void printStackTrace( PrintWriter pw )
	{
        printNestedStackTrace(pw, this);
	}

    public static void printNestedStackTrace(PrintWriter pw, Throwable th)
    {
        // The target's lock is held for the whole nested trace so its lines stay together.
        synchronized (pw)
        {
            nonsynchPrintNestedStackTrace(new Writer(pw), th, null);
        }
    }
    
    public static void printNestedStackTrace(PrintStream ps, Throwable th)
    {
        synchronized (ps)
        {
            nonsynchPrintNestedStackTrace(new Stream(ps), th, null);
        }
    }
    
    /**
     * Worked case: a 5-frame trace whose last 3 frames equal the last 3 of a 7-frame preceding
     * trace ends with m = 1, so frames 0 and 1 are printed followed by "... 3 more".
     */
    private static void nonsynchPrintNestedStackTrace(Output out, Throwable th, StackTraceElement[] preceding)
    {
        while (th != null)
        {
            Throwable reported = unwrapException(th);
            StackTraceElement[] trace = getStackTrace(th);
            int framesInCommon = 0;
            int m = trace.length - 1, n;
            
            if (preceding != null)
            {
                n = preceding.length - 1;
                while (m >= 0 && n >= 0 && trace[m].equals(preceding[n]))
                {
                    m--; n--;
                }
                framesInCommon = (trace.length - 1) - m;
            }
            
            // Every throwable after the first in the chain is prefixed with "Caused by: ".
            if (preceding != null)
            {
                out.print("Caused by: ");
            }
            
            out.println(th.toString());
            
            // th and reported differ only when th is an EPException, which makes the cast safe;
            // its message and the wrapped throwable's text follow its own line.
            if (th != reported)
            {
                String s = ((EPException) th).getMessage();
                if (s != null)
                {
                    s = s.trim();
                    if (s.length() > 0) out.println("Exception message: " + s);
                }
                out.println(reported.toString());
            }
            
            for (n = 0; n <= m; n++)
            {
                out.println("\tat " + trace[n].toString());
            }
            
            if (framesInCommon != 0)
            {
                out.println("\t... " + framesInCommon + " more");
            }
            
            // The next step uses getCause(), not the wrapped throwable, so causes of the wrapped
            // throwable are not printed; the current trace becomes the baseline for shared frames.
            th = th.getCause();
            preceding = trace;
        }
    }

	/**
	 * Wrapping a NullPointerException gives "Error #25: A null value was used when an object was
	 * expected"; an empty description leaves just "Error #25".
	 */
	public String toString()
	{
		StringBuffer sb= null;

		sb= new StringBuffer("Error #");
		sb.append(String.valueOf(_iErrorCode));

		if ( _sDescription.length() > 0 )
		{
			sb.append(": ");
			sb.append(_sDescription);
		}

		return sb.toString();
	}

	/**
	 * Walks up the superclasses until a name matches; e.g. java.io.EOFException is unlisted but
	 * extends IOException, giving code 5, and any hierarchy reaches java.lang.Object, listed as
	 * code 27.
	 */
	private static ExceptionInfo getExceptionInfo(Class cl)
	{
		int i= -1;

		while( cl != null )
		{
			i= Arrays.binarySearch(_eiList, cl.getName());
			if ( i >= 0 )
				break;
			cl= cl.getSuperclass();
		}

		return i >= 0 ? _eiList[i] : _eiDefault;
	}

	/**
	 * Unwraps one level, then calls a public no-argument getNextException by reflection, as
	 * SQLException provides; a missing method or any failure yields null.
	 */
	public static Throwable getNextException(Throwable th)
	{
	    Method m;
	    
	    th = unwrapException(th);
	    if (th == null) return null;

		try
		{
		    m = th.getClass().getMethod("getNextException", (Class[])null);
		    return (Throwable)m.invoke(th, (Object[])null);
		}
		catch (Throwable th2)
		{
		}

		return null;
	}

}
