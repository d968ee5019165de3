package com.bradania.rmi;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.db.EPConnection;
import com.bradania.db.EPConnectionPool;
import com.bradania.report.ReportSocket;
import com.bradania.util.Background;
import com.bradania.util.EPEnvironment;
import com.bradania.util.EPUserID;
import com.bradania.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ServerSession class is used to retrieve the Server objects that will perform
 * the necessary data access for a given application.  The ServerSessionInterface
 * class is the class used to get these Server objects.
 *
 * ServerSession is also used to retrive an EPConnection.  Once the session is
 * no longer needed, the releaseConnection() method is called.
 *
 * This class is also used to handle report generation.
 */
public class ServerSession extends UnicastRemoteObject implements ServerSessionInterface, Serializable {
	private transient ServerMgrInterface svrMgr;

	private transient int iSessionID; // Unique ID for this object and it related Server objects
	private transient Timestamp timestampStart; // When was this Session started

	private transient EPConnectionPool epConnPool;          // Database connection pool
	private transient String sJDBCDriver;          // JDBC Driver name
	private transient String sDB_URL;              // JDBC URL (data source)
	private transient String sDBUserName;          // UserName for the database connection
	private transient String sPassword;            // Password for the database connection
	private transient boolean bFixMS =  false;     // Does JDBC driver need fix for Microsoft SQL Server

	private transient Map<Integer,Remote> mapServer;
	private transient int iServerCount;     // used to create unique ID for each Server request

	private transient String sErrorFileName; // ERR file name
	private transient String sOutFileName;   // OUT file name

	private transient ClientConnectionInfo clientInfo;

	private final transient int FILE_BUFFER_SIZE =  4 * 1024;     // 4K.

	private transient Runtime rt;

	/**
	 * ServerSession constructor.
	 *
	 * @param iSessionID        unique ID for this Server session
	 * @param svrMgr            the ServerMgr class
	 * @param clientInfo		    client information
	 * @throws 					Exception when an error occurred
	 */
	public ServerSession(int iSessionID, ServerMgrInterface svrMgr, ClientConnectionInfo clientInfo) throws Exception{
		this.svrMgr = svrMgr;
		this.iSessionID = iSessionID;
		this.clientInfo = clientInfo;

		timestampStart = new Timestamp(System.currentTimeMillis());

		connectJDBC(clientInfo.getEnvironment());
	}

	/**
	 * Set up the error and out log file names for this session.
	 */
	private void setLogFile() throws Exception{
		java.sql.Date fileName = new java.sql.Date(System.currentTimeMillis());

		String sFilename = fileName.toString().replaceAll("-","") + "_" + clientInfo.getOSUserName() + "_" +
							 clientInfo.getEPUserID().getUserName() + "@" + InetAddress.getLocalHost().getHostName();

		String sSysLogDir = EPEnvironment.getInstance().getProperty("SYS_LOGS_DIR") + File.separator + clientInfo.getLicenseID() + File.separator +
		                         "SERVER_SESSIONS";

		sErrorFileName = FileUtil.fixSeparator(sSysLogDir + File.separator + sFilename) + ".err";
		sOutFileName   = FileUtil.fixSeparator(sSysLogDir + File.separator + sFilename) + ".out";

		EPEnvironment.getInstance().setSysLogFiles(sSysLogDir, sFilename, sFilename);
	}

	/**
	 * Set User ID information for this session.
	 *
	 * @param epUserID 		User information to be set
	 * @throws Exception 	when an error occurred
	 */
	public void setEPUserID(EPUserID epUserID) throws Exception {
		clientInfo.setEPUserID(epUserID);
		setLogFile();
	}

	/**
	 * Pulse is used to signal the ServerMgr that this session is
	 * still in use.  This is an internal method and should not be
	 * used within your application.
	 *
	 * @throws Exception 	when an error occurred
	 */
	public void pulse() throws Exception{
		svrMgr.pulse(iSessionID);
	}

	/**
	 * Get the Server object that the developer created.  The name of the
	 * server object must be in syntax of 'xxxxServer'.  Clients call getServer() of
	 * ServerSession in order to get the proper data access server object needed
	 * to perform a specific function.
	 *
	 * @param sServer       unqualified Name of the Server class that is to be retrieve
	 * @return svr          the data access Server object
	 * @throws Exception    when an error occurred
	 */
	public Remote getServer(String sServer) throws Exception{
		int iServerID;
		synchronized (this) {
			iServerID = ++iServerCount;
		}

		String sSuffix;
		if (sServer.startsWith("EP")) {
			sSuffix = sServer.substring(2,sServer.length() - "Server".length());
		}
		else {
			sSuffix = sServer.substring(0, sServer.length() - "Server".length());
		}

		String sServerName = "com.bradania.server." + sSuffix.toLowerCase() + "." + sServer;

		EPJDBCInterface svr; // data access Server object

		try {
		    Class svrClass = Class.forName(sServerName);
	    	svr = (EPJDBCInterface) svrClass.newInstance();

			svr.connect(this, iServerID);
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			throw ex;
		}

		addServer(sServer, svr, iServerID);

		return svr;
	}

	/**
	 * Get the unique session Id for this Session.  This is auto generated by
	 * ServerMgr.
	 * @return 	the unique session ID
	 */
	public int getSessionID(){
		return iSessionID;
	}

	/**
	 * Get the name of the client host name.
	 * @return		the client name of the client host name
	 */
	public String getHostName() {
		return clientInfo.getHostName();
	}

	/**
	 * Get system environment for this application.
	 * @return 	the system environment
	 */
	public String getEnvironment(){
		return clientInfo.getEnvironment();
	}

	/**
	 * Get EPUserID object associated with this object.
	 * EPUserID class contains application level user information such
	 * as user name and user ID.  This is different from the database
	 * connection user name and password.
	 * @return the user ID object
	 */
	public EPUserID getEPUserID(){
		return clientInfo.getEPUserID();
	}

	/**
	 * Get the user id of the person who has logged on to the client.
	 * Value returned has the same value as EPUserID.getUserID().
	 * @return 	the user's ID
	 */
	public int getUserID() {
		return clientInfo.getEPUserID().getUserID();
	}

	/**
	 * Return the database username used to connecting to the database.
	 * @return 	database username
	 */
	public String getDBUserName(){
		return sDBUserName;
	}

	/**
	 * Return the password of the database username to connect to the database.
	 * @return 	password
	 */
	public String getPassword(){
		return sPassword;
	}

	/**
	 * Return user name of person who logged on to the client.
	 * @return 	client user name
	 */
	public String getUserName(){
		return clientInfo.getEPUserID().getUserName();
	}

	/**
	 * Get the company ID of this user's parent company identifier.
	 * @return parentCompanyID  parent company identifier
	 */
	public int getParentCompanyID(){
		return clientInfo.getEPUserID().getParentCompanyID();
	}

	/**
	 * Get the company name of this user's parent company.
	 * @return parentCompanyName parent company name
	 */
	public String getParentCompanyName(){
		return clientInfo.getEPUserID().getParentCompanyName();
	}

	/**
	 * Get the user's company location.
	 * @return 	company location
	 */
	public String getLocation(){
		return clientInfo.getEPUserID().getLocation();
	}

	/**
	 * Get the user's company location ID.
	 * @return 	company location ID
	 */
	public int getLocationID(){
		return clientInfo.getEPUserID().getLocationID();
	}

	/**
	 * Return the systemTypeID of the person who logged in for this session.
	 * @return 	systemTypeID
	 */
	public int getSystemTypeID(){
		return clientInfo.getSystemTypeID();
	}

	/**
	 * Return the licenseID
	 * @return 	license ID
	 */
	public String getLicenseID(){
		return clientInfo.getLicenseID();
	}

	/**
	 * Get the time this session was started.
	 * @return	the system time of the session was started.
	 */
	public Timestamp getStartTime(){
		return timestampStart;
	}

	/**
	 * Get number of servers invoked by this session.
	 */
	public int getServerCount(){
		if (mapServer != null){
			return mapServer.size();
		}
		return 0;
	}

	/**
	 * Get number of database connections used by this session.
	 */
	public int getDatabaseConnectionCount(){
		if (epConnPool != null) {
			return epConnPool.getNumConnections();
		}
		return 0;
	}

	/**
	 * Get memory usage status for this session.
	 */
	public long[] getMemoryUsage(){
	    if (rt == null){
            rt = Runtime.getRuntime();
        }

		long lArray[] = {rt.freeMemory(),rt.totalMemory(),rt.maxMemory()};
		return lArray;
	}

	/**
	 * Get a ReportSocket for downloading the error report from the server.
	 */
	public ReportSocket getErrorReport() throws Exception{
		return getReportSocket(new FileInputStream(new File(sErrorFileName)));
	}

	/**
	 * get a ReportSocket for downloading the out report from the server.
	 */
	public ReportSocket getOutReport() throws Exception{
		return getReportSocket(new FileInputStream(new File(sOutFileName)));
	}

	/**
	 * Get JDBC driver used by the database.  This driver is a fully qualified
	 * class name.
	 * @return 	JDBC driver.
	 */
	public String getJDBCDriver(){
		return sJDBCDriver;
	}

	/**
	 * Get JDBC URL (data source) of the database.
	 * @return 	JDBC URL (data source)
	 */
	public String getDB_URL(){
		return sDB_URL;
	}

	/**
	 * Get a JDBC connection from the connection pool using the database
	 * username and password of this session.
	 * @return 	connection to the database
	 * @throws 	SQLException when an error occurred
	 */
	public EPConnection getConnection() throws SQLException {
		if (clientInfo.isDebug()) dout("getConnection [sDB_URL=" + sDB_URL + "]");
		EPConnection conDB = epConnPool.getConnection(sDBUserName, sPassword);
		if (clientInfo.isDebug()) dout("getConnection [done]");

		return conDB;
	}

	/**
	 * This method is called by the client application to signal the session
	 * that it is no longer needed.  The ServerMgr is told to disconnect
	 * this session.
	 * @throws Exception 	when the error occurred
	 */
	public void releaseConnection() throws Exception {
	  	if(svrMgr != null){
	  		svrMgr.disConnect(iSessionID);
	  	}
	}

	/**
	 * Kill the session.  All Servers are halted and unexported from the RMI Runtime,
	 * the database connections are closed and this object is unexported so that
	 * it can be garbage collected.
	 */
	public void kill(){
		dout("Killed Session " + iSessionID);
		removeAllServers();

		// Need to close out all database connnections
		if(this.epConnPool != null) {
			epConnPool.closeConnections();
		}

		// Need to set these to null so that session can be garbage collected
		epConnPool = null;
		sDB_URL = null;

		mapServer = null;

		try {
			unexportObject(this, true);
		}
		catch (RemoteException re) {
		    re.printStackTrace();
		}
	}

	/**
	 * Add a given Server to the map of Servers of this session.
	 *
	 * @param sServer    name of the Server, used for debug output.
	 * @param remote     a  Server to be added to the map.
	 * @param iServerID  Server identifier, used as the key in the map
	 */
	private synchronized void addServer(String sServer, Remote remote, int iServerID){
		dout("Add Server " + "(" + sServer + "): " + iServerID);

		if (mapServer == null) {
			mapServer = new HashMap<Integer,Remote>();
		}

		mapServer.put(iServerID, remote);
	}

	/**
	 * Release a Server.  It also unexport that Server from RMI Runtime.
	 *
	 * @param iServerID  unique Server identifier.
	 */
	public void releaseServer(int iServerID) throws RemoteException{
		dout("Release Server: " + iServerID);
		if (mapServer != null) {
			EPJDBCInterface remote = (EPJDBCInterface) mapServer.get(iServerID);
			remote.haltSvr();
			mapServer.remove(iServerID);
			unexportObject(remote, true);
		}
	}

	/**
	 * Remove all Servers in the hashtable mapServer.  This is called when
	 * kill is called on this session.
	 */
	private void removeAllServers(){
		if (mapServer != null) {
			Remote remote;
			EPJDBCInterface svrJDBC;
			for(Iterator<Remote> iter = mapServer.values().iterator(); iter.hasNext();){
				remote = iter.next();
				try {
					svrJDBC = (EPJDBCInterface) remote;
					svrJDBC.haltSvr();
					unexportObject(remote, true);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			mapServer = null;
		}
	}

	/**
	 * Connect to the database using the given environment and the
	 * name of JDBC driver.
	 * After new connection has been established, its driver name is
	 * checked to see whether it is Microsoft SQL Server.
	 *
	 * @param sEnv 	     		system environment
	 *
	 * @throw Exception			when the error occurred
	 */
	private void connectJDBC(String sEnv) throws Exception {
		try {
			EPEnvironment epEnv = EPEnvironment.getInstance();
			if(epEnv.checkEnvironment(sEnv, "DB_URL")){
				sJDBCDriver = epEnv.getEntry(sEnv, "DB_DRIVER");

				dout("DB_DRIVER: " + sJDBCDriver);
				sDB_URL = epEnv.getEntry(sEnv, "DB_URL");
				sDBUserName = epEnv.getEntry(sEnv,"DB_USER_NAME");
				sPassword = epEnv.getEntry(sEnv,"DB_PASSWORD");
				dout("DB_URL: " + sDB_URL);

				boolean bConnectionPool = false;
				String sConnectionPool = EPEnvironment.getInstance().getEntry(sEnv,"CONNECTION_POOL");
				if (Boolean.valueOf(sConnectionPool)){
					bConnectionPool = true;
				}

				// initialize connection pool
				epConnPool = new EPConnectionPool(sJDBCDriver, sDB_URL, bConnectionPool);
				EPJDBCServer.epConnPool_ = epConnPool;

				try {
					EPConnection conn = epConnPool.getConnection(sDBUserName,sPassword);
					if (conn.getMetaData().getDriverName().equals("SQLServer") ||
						conn.getMetaData().getDriverName().equals("Microsoft SQL Server 2005 JDBC Driver")) {

						bFixMS = true;
					}

					conn.close();

					if (clientInfo.isDebug()){
						System.err.println("[bFixMS=" + bFixMS + "] Database Product:" + conn.getMetaData().getDatabaseProductName());
					}
				}
				catch (SQLException e) {
					e.printStackTrace(System.err);
				}
			}
			else{
				throw new Exception("Your Environment is not found");
			}
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
			throw e;
		}
	}

	/**
	 * Print the debug info for the class.
	 * @param sOut     debug info for the class.
	 */
	protected void dout(String sOut){
		if (clientInfo.isDebug()) {
			Timestamp tstamp = new Timestamp(System.currentTimeMillis());
			System.err.println(tstamp + ": " + "ServerSession" + ". " + sOut);
		}
	}

	/**
	 * Get the ReportSocket for the given input stream.  A ReportSocket allows
	 * the client to read the contents of the input stream on the server.
	 * @param inputStream 		input stream info
	 * @return 					ReportSocket
	 * @throws Exception 		when an error occurred
	 */
	public ReportSocket getReportSocket(InputStream inputStream) throws Exception {
		final ReportSocket repSoc = new ReportSocket();

		class GenerateReport implements Runnable{
			InputStream inputStream = null;
			ReportSocket repSoc = null;
			OutputStream osOut = null;

			GenerateReport(ReportSocket repSoc, InputStream inputStream){
				this.inputStream = inputStream;
				this.repSoc = repSoc;
			}

			public void run(){
				try {
					osOut = repSoc.getOutputStream(60000);
					BufferedInputStream inStream = new BufferedInputStream(inputStream, FILE_BUFFER_SIZE);
					BufferedOutputStream outStream = new BufferedOutputStream(osOut, FILE_BUFFER_SIZE);
					byte[] byteBuffer = new byte[FILE_BUFFER_SIZE];
					int iBytesRead;
					while ((iBytesRead=inStream.read(byteBuffer, 0, FILE_BUFFER_SIZE)) != -1) {
						outStream.write(byteBuffer, 0, iBytesRead);
					}

					inStream.close();
					outStream.close();
					osOut.close();
				}
				catch (Throwable thex) {
					thex.printStackTrace(System.err);
				}
				finally {
					try {
						inputStream.close();
					}
					catch (Exception ex) {
						ex.printStackTrace(System.err);
					}
					if (osOut != null) {
						try {
							osOut.close();
						}
						catch (Exception ex) {
							ex.printStackTrace(System.err);
						}
					}
				}
			}
		}

		GenerateReport rnReport = new GenerateReport(repSoc, inputStream);
		Background.execute(rnReport);

		return repSoc;
	}

	public long get__NumConnections() throws RemoteException {
		return 0;
	}

	public long get__NumRequests() throws RemoteException {
		return 0;
	}

	public long get__ConnStatStartTime() throws RemoteException {
		return 0;
	}

	/**
	 * Returns the version number
	 * @return  Version number
	 */
	public String getServerSessionVersion() throws RemoteException {
		return EPEnvironment.getVersion(ServerSession.class);
	}

	/**
	 * ServerSession finalization
	 */
	protected void finalize() throws Throwable{
		unexportObject(this, true);
		super.finalize();
	}

}
