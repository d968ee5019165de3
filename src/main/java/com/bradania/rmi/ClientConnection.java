package com.bradania.rmi;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.io.EPEmailer;
import com.bradania.ui.EPUI;
import com.bradania.util.EPEnvironment;
import com.bradania.util.EPUserID;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.sql.Timestamp;
import java.util.List;

/**
 * This class allows a client to connect to the RMI server by supplying
 * the neccessary information to the ServerMgr.  When the ServerMgr
 * validates all the information supplied it will return a ServerSession
 * object which the client uses to access the server.
 */
public class ClientConnection implements ClientConnectionInterface,
    Serializable {

    /**
     * serverSession is the interface to the server session.
     */
    private transient ServerSessionInterface serverSession;

    /** clientInfo contains information about the client connection */
    private transient ClientConnectionInfo clientInfo;

    /** Connection to the ServerMgr object */
    private transient ServerMgrInterface svrMgr;

    /**
     * pulseGenerator is a thread which sends a pulse to the ServerSession.
     * This indicates to the ServerSession that the connection is still active.
     */
    private transient PulseGenerator pulseGenerator;

    /**
     * prefClient accesses and stores preferences for this user.
     */
    private transient EPPrefClient prefClient;

    /**
     * The one shared instance. The constructor stores itself here and getInstance() hands it to
     * every later caller, so all callers share one session and one pulse thread.
     */
    private static transient ClientConnection clientConnection;

    /***************************************************************************
     *   PUBLIC    -- METHODS                                                   *
     **************************************************************************/

    /**
     * This class uses a static reference.  If this objects instance has been
     * instantiated, this method will return that instance.  Otherwise, a new
     * instace is created.
     */
    synchronized public static ClientConnection getInstance() throws Exception {

        EPEnvironment env;
        String sLicenseNumber;

        // The instance is built only on the first call. Later calls skip configuration and
        // connection entirely, even if the environment has changed since.
        if (ClientConnection.clientConnection == null) {
            // first fill in ClientConnectionInfo
            ClientConnectionInfo clientInfo = new ClientConnectionInfo();
            env = EPEnvironment.getInstance();
            // LICENSE_ID is read from the section named by the ENVIRONMENT property, and the same
            // ENVIRONMENT value is stored as the environment below.
            sLicenseNumber = env.getEntry(env.getProperty("ENVIRONMENT"),
                                          "LICENSE_ID");

            // The OS user name is stored in lower case, so logins that differ only in case give
            // the same name.
            clientInfo.setOSUserName(System.getProperty("user.name").
                                     toLowerCase());
            clientInfo.setEnvironment(env.getProperty("ENVIRONMENT"));
            clientInfo.setSystemTypeID(env.getSystemType());
            // Starts with a fresh EPUserID, which setUserID() can replace later.
            clientInfo.setEPUserID(new EPUserID());
            clientInfo.setHostName(InetAddress.getLocalHost().getHostName());
            // Debug is always off for instances made here, so dout() prints nothing for them.
            clientInfo.setDebug(false);
            clientInfo.setLicenseID(sLicenseNumber);
            clientInfo.setRunFixedPortMode(env.getProperty("RMIPortLock"));
            clientInfo.setRemoteServerManager(env.getServerMgr());

            // create the connection
            ClientConnection.clientConnection = new ClientConnection(
                clientInfo);

        }

        return ClientConnection.clientConnection;
    }

    /** Use the getInstance() method instead of this constructor.
     */
    protected ClientConnection(ClientConnectionInfo clientConnectionInfo) throws
        Exception {

        ClientConnection.clientConnection = this;
        this.clientInfo = clientConnectionInfo;

        // now connect and get the ServerSession; a failed connection is not kept for getInstance()
        try {
            connect();
        } catch (Exception e) {
            stopPulse();
            ClientConnection.clientConnection = null;
            throw e;
        }
    }

    public void disconnect() throws Exception {
        // This makes the same call as releaseConnection().
        stopPulse();
        serverSession.releaseConnection();
    }

    public Remote getServer(String sServerName) throws Exception {
        return serverSession.getServer(sServerName);
    }

    public String getHostName() {
        return clientInfo.getHostName();
    }

    public String getEnvironment() {
        return clientInfo.getEnvironment();
    }

    public void setUserID(EPUserID userID) throws Exception {

        // The local copy is always updated. The server session is told only once connect() has
        // produced one.
        clientInfo.setEPUserID(userID);

        if (serverSession != null) {
            serverSession.setEPUserID(userID);
        }
    }

    public EPUserID getEPUserID() {
        return clientInfo.getEPUserID();
    }

    public int getUserID() {
        return clientInfo.getUserID();
    }

    /**
     * These getters make a remote call through the server session. Getters that read the local
     * client info never touch the network.
     */
    public String getJDBCDriver() throws Exception {
        return serverSession.getJDBCDriver();
    }

    public String getDB_URL() throws Exception {
        return serverSession.getDB_URL();
    }

    public String getDBUserName() throws RemoteException {
        return serverSession.getDBUserName();
    }

    public String getUserName() {
        return clientInfo.getUserName();
    }

    public int getParentCompanyID() {
        return clientInfo.getParentCompanyID();
    }

    public String getParentCompanyName() {
        return clientInfo.getParentCompanyName();
    }

    public String getLocation() {
        return clientInfo.getLocation();
    }

    public int getLocationID() {
        return clientInfo.getLocationID();
    }

    public int getSystemTypeID() {
        return clientInfo.getSystemTypeID();
    }

    public String getLicenseID() {
        return clientInfo.getLicenseID();
    }

    public boolean isDebug() {
        return clientInfo.isDebug();
    }

    public String getPassword() throws RemoteException {
        return serverSession.getPassword();
    }

    public void releaseConnection() throws Exception {
        stopPulse();
        serverSession.releaseConnection();
    }

    private void stopPulse() {
        if (pulseGenerator != null) {
            pulseGenerator.bShutdown = true;
        }
    }


    /**
     * This method makes the connection to the VM where the RMI server is
     * running. Each server in the RMI server list is tried in turn; if the
     * list is empty the configured remote server manager is used. Once the
     * ServerMgr is found, a reference to ServerSession is obtained and
     * stored in this class.
     */
    protected void connect() throws Exception {

        // set up security
        if (System.getSecurityManager() == null) {
            // RMI downloads stub classes from a remote codebase only when a security manager is
            // installed. An existing manager is left in place.
            System.setSecurityManager(new SecurityManager());
        }

        // 1099 is the standard RMI registry port. It is used when ACTIVE_RMI_PORT is missing or
        // blank.
        int iRMIPort = 1099;
        EPEnvironment epEnv = EPEnvironment.getInstance();
        String sRmiPort = epEnv.getEntry(epEnv.getProperty("ENVIRONMENT"),
                                         "ACTIVE_RMI_PORT");

        if (sRmiPort != null && sRmiPort.trim().length() > 0) {
            // A non-numeric entry throws NumberFormatException out of connect(), and so out of the
            // constructor.
            iRMIPort = Integer.parseInt(sRmiPort.trim());
        }
        int i = 0;

        List listReturn = EPEnvironment.getRMIServerList();
        int iServerCount = listReturn.size();
        Registry remoteRegistry;
        if (iServerCount > 0) {

            // Servers are tried in list order, and the loop stops as soon as svrMgr is set. With
            // servers A, B and C where A refuses, one mail is sent for A, B is used, and C is
            // never contacted.
            while (svrMgr == null && i < iServerCount) {
                try {

                    remoteRegistry = LocateRegistry.getRegistry(
                        listReturn.get(i).toString(), iRMIPort);

                    svrMgr = (ServerMgrInterface) remoteRegistry.
                        lookup("ServerMgr");
                    i++;
                }
                catch (Exception e) {
                    // A server that fails is reported by mail and skipped. The index is advanced
                    // only after the mail, so the message names the failed server. getUserName()
                    // reads the local client info, so it works before any session exists.
                    EPEmailer.sendMail(getUserName() +
                                       " IS TRYING TO CONNECT TO " +
                                       listReturn.get(i).toString() +
                                       ", WHICH IS NOT RESPONDING ON PORT " +
                                       iRMIPort + "!", "");
                    // move on to the next server
                    i++;
                }
            }

        }
        else {
            // no RMI server list, use the configured server manager
            remoteRegistry = LocateRegistry.getRegistry(clientInfo.
                getRemoteServerManager(), iRMIPort);
            // With an empty server list only the configured server manager is tried, and a failure
            // here propagates with no mail.
            svrMgr = (ServerMgrInterface) remoteRegistry.
                lookup("ServerMgr");

        }
        // The session is created from the full client info, including the license and user ID set
        // in getInstance().
        serverSession = svrMgr.connect(clientInfo);

        // if we get a reference here start the thread which will
        // send a pulse to the ServerSession.  If the Client crashes,
        // or somehow disappears the pulse will stop and the
        // ServerSession will destroy itself.
        pulseGenerator = new PulseGenerator();
        // Asks the scheduler to favour this thread so the 20-second pulse is less likely to be
        // delayed by busy client threads.
        pulseGenerator.setPriority(Thread.MAX_PRIORITY);
        pulseGenerator.setDaemon(true);
        pulseGenerator.start();

        // setup the preferences client.
        prefClient = EPPrefClient.getInstance(clientInfo.getEnvironment());
    }

    public Object getPreference(String sKey) throws Exception {
        return prefClient.getObject(sKey);
    }

    public void setPreference(String sKey, Object obj) throws Exception {
        prefClient.putObject(sKey, obj);
    }


    protected void dout(String sOut) {
        // Output goes to stderr with a timestamp prefix, and only when the client info has debug
        // set.
        if (clientInfo.isDebug()) {
            Timestamp tstamp = new Timestamp(System.currentTimeMillis());

            System.err.println(tstamp + ": " + "ClientConnection. " + sOut);
        }
    }

    public String getServerSessionVersion() throws RemoteException {
        return serverSession.getServerSessionVersion();
    }

    /***************************************************************************
     *   PRIVATE    -- INNER CLASS                                              *
     **************************************************************************/

    /**
     * This class runs as a seperate Thread within the client space. It's task
     * is to send a pulse to the server at a fixed interval. The current interval
     * is 20 seconds.
     */
    private class PulseGenerator
        extends Thread {

        private volatile boolean bShutdown = false;
        int iTry = 0;

        public void run() {
            // Each cycle sleeps first, so the first pulse is sent 20 seconds after connect().
            while (!bShutdown) {
                try {
                    // send a pulse every 20 seconds
                    sleep(20 * 1000);
                    if (bShutdown) {
                        break;
                    }
                    // check with the server to see if we're still alive.
                    serverSession.pulse();
                    // A successful pulse clears the failure count, so only consecutive failures
                    // lead to exit.
                    iTry = 0;
                }
                catch (Exception e) {

                    // If the session has timed out or has been terminated
                    // then exit.
                    if ("SESSION_TERMINATED".equals(e.getMessage())) {
                        EPUI.showInformation(null,
                                             "Your session has timed out or has been terminated. \n\nThis program will now exit.");
                        // Status 1 ends the whole VM, not just this thread.
                        System.exit(1);
                    }
                    else {
                        // the second failure in a row means the server is gone
                        if (iTry == 1) {
                            e.printStackTrace();
                            EPUI.showInformation(null,
                                                 "Your server has vanished. \n\nThis program will now exit.");
                            System.exit(1);
                        }
                        iTry = 1;
                    }

                }
            }
        }
    }
}
