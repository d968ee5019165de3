/*
 * Serializable snapshot of a server process's state. iStatus holds one of the int constants, and
 * getStatus turns it into a short label that toString joins with the restart flag and timestamp. A
 * copy constructor lets callers take a separate snapshot to hand on.
 */
package com.bradania.data.jsvrd;

import java.io.Serializable;

/*=====================================================================

ServerStatus.java

PURPOSE: Holds the status of a server.

=====================================================================*/

public class ServerStatus implements Serializable
{
	//variables
	//status
	public static final int UNKNOWN = -1;
	public static final int INIT = 0;
	public static final int STARTING = 1;
	public static final int RESTARTING = 2;
	public static final int RUNNING = 3;
	public static final int STOPPING = 4;
	public static final int EXITED = 5;
	public static final int STOPPED = 6;
	public static final int STILLBORN = 7;
	public static final int EXCEPTION = 8;

	public int iStatus;							//what server status we are currently in
	public String sTimestamp;					//timestamp of this status

	public int iExitValue;						//process exit code
	public long lNumClients;					//number of connected clients
	public long lNumConnections;				//number of connections handled
	public boolean bRestartable;				//set if process is restartable
	public int iCompletionCount;				//completion count
	public boolean bFilled;
	public Exception exception;					//recorded exception, reported for EXCEPTION status

	//constructors
	public ServerStatus()
	{
		iStatus = INIT;
		bRestartable = false;
		// Client and connection counts start at -1, not 0.
		lNumClients = -1;
		lNumConnections = -1;
		exception = null;
	}

	/**
	 * Calls the no-arg constructor first for the defaults, then replaces only the restart flag.
	 */
	public ServerStatus(boolean bRestartable)
	{
		this();
		this.bRestartable = bRestartable;
	}

	/**
	 * Shallow copy: the exception object is shared with src, not cloned.
	 */
	public ServerStatus(ServerStatus src)
	{
		iStatus = src.iStatus;
		sTimestamp = src.sTimestamp;
		iExitValue = src.iExitValue;
		lNumClients = src.lNumClients;
		lNumConnections = src.lNumConnections;
		bRestartable = src.bRestartable;
		iCompletionCount = src.iCompletionCount;
		bFilled = src.bFilled;
		exception = src.exception;
	}

	public String toString()
	{
		// For example, a running, restartable status with no timestamp set gives
		// "running:Rs=true:Ts=null".
		return getStatus() + ":Rs=" + bRestartable + ":Ts=" + sTimestamp;
	}

	public String getStatus()
	{
		switch (iStatus)
		{
		case UNKNOWN:
			return "--";
		case INIT:
			return "not started";
		case STARTING:
			return "starting";
		case RESTARTING:
			return "restarting";
		case RUNNING:
			return "running";
		case STOPPING:
			return "stopping";
		case STOPPED:
			// STOPPED and EXITED append the exit code, e.g. an exit value of 1 gives "stopped[1]".
			return "stopped[" + iExitValue + "]";
		case EXITED:
			return "exited[" + iExitValue + "]";
		case STILLBORN:
			return "can't start";
		case EXCEPTION:
			// Requires exception to be set whenever iStatus is EXCEPTION, or this throws
			// NullPointerException; the package prefix is stripped, so java.io.IOException gives
			// "exception[IOException]".
			String sException = exception.getClass().getName();
			sException = sException.substring(sException.lastIndexOf('.') + 1);
			return "exception[" + sException + "]";
		default:
			// A value outside the constants, such as 42, gives "status 42".
			return "status " + String.valueOf(iStatus);
		}
	}
}
