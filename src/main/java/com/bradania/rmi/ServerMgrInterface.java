/*
 * Remote contract for a server manager: connect and getConnection return a session for the client
 * connection info, and the other calls act on a connection by account id or report on the server.
 */
package com.bradania.rmi;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.report.ReportSocket;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ServerMgrInterface extends Remote
{
	/**
	 * Interface fields are implicitly static and final, so this is one constant shared by all
	 * implementors.
	 */
	public final String sProgram                = "ServerMgrInterface";

	public ServerSessionInterface connect(ClientConnectionInfo client)
		throws Exception;
	public void disConnect(int iAcctID)
		throws Exception;
	public Object[][] getConnectionList()
		throws Exception;
	public ReportSocket getErrorReport(int iAcctID)
		throws Exception;
	public ReportSocket getOutReport(int iAcctID)
		throws Exception;
	public void pulse(int iAcctID)
		throws Exception;
	public int verifyLoad()
		throws RemoteException;
	public ServerSessionInterface getConnection
		(ClientConnectionInfo clientConnectionInfo)
		throws Exception;
	public String getServerHostName()
		throws Exception;
}
