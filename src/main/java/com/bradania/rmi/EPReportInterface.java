/*
 * Extends the JDBC server contract with report calls: clear by name, open a ReportSocket with
 * parameters, close by numeric id.
 */
package com.bradania.rmi;

import com.bradania.report.ReportSocket;

import java.rmi.RemoteException;
import java.util.Map;

public interface EPReportInterface extends EPJDBCInterface
{
	void clear(String sName)
	throws ClassNotFoundException, RemoteException; 

	ReportSocket getReportSocket(String sName, Map mapParams)
	throws Exception, RemoteException; 
	void closeReport(long lReportId)
	throws RemoteException;
}
