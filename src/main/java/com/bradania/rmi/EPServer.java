package com.bradania.rmi;

import com.bradania.data.ServerFactoryID;
import com.bradania.util.EPDebug;
import com.bradania.util.EPEnvironment;
import com.bradania.util.Retryable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.NamingException;

/**
 * An EPServer registers server objects (factories) and host management
 * objects with the server manager through a ServerManagerAgent.
 * <p>
 * The server manager used is taken from the SERVER_MANAGER entry of the
 * server's environment. If that entry is missing or empty, the default
 * server manager of the environment configuration is used.
 */

public class EPServer {
  private EPDebug epDebug = new EPDebug();
  private EPEnvironment epEnv = null;
  
  private boolean bRegistered;  // have we been registered with ESM?
  private InetAddress inetAddr;
  private String sHostname;
  private String sEnv;
  private String sServer;
  private ServerManagerAgent _agent;
  /**
   * With the defaults, an RMI action gets a repetition count of 8 and a 15000 ms (15 s) interval.
   */
  private int iMaxRetries = 8;
  private long lRetryDelay = 15000L;
  
  /**
   * Retryable which retries actions that failed with a naming,
   * binding or remote problem.
   */
  private abstract class RMIRetryable extends Retryable {
    /**
     * Both values are read when each retryable is built, so setMaxRetries and setRetryDelay only
     * affect retryables created afterwards.
     */
    public RMIRetryable() {
      setRepetitionCount(iMaxRetries);
      setRetryInterval(lRetryDelay);
    }
    
    /**
     * These are the errors we'll retry in this class
     */
    public boolean canRetryAfter(Exception ex) {
      // Only these three exception types are reported as retryable.
      return (ex instanceof NotBoundException)
        ||  (ex instanceof NamingException)
        ||  (ex instanceof RemoteException);
    }
  } // RMIRetryable
  
  /**
   * The constructor determines the local hostname.
   * @exception FileNotFoundException if a required file is not found
   * @exception IOException if the InetAddress cannot be obtained
   */
  public EPServer() throws FileNotFoundException, IOException {
    epEnv = EPEnvironment.getInstance();
    inetAddr = InetAddress.getLocalHost();
    sHostname = inetAddr.getHostName();
    sEnv = null;
    sServer = null;
    bRegistered = false;
    
    // Prints the Java runtime version and VM to stderr, so each server log shows which JVM it ran
    // on.
    System.err.print("JDK "+ System.getProperty("java.version"));
    System.err.print(" "+ System.getProperty("java.vm.name"));
    System.err.println(" "+ System.getProperty("java.vm.version"));
  }

  /**
   * Sets the debug log's level of detail.
   */
  public int setDebug(int iLevel) {
    return epDebug.setLevel(iLevel);
  }
  
  /**
   * Returns the host name referenced by <code>inetAddr</code>
   */
  public String getHostname() { return sHostname; }

  /**
   *  Returns the InetAddress  
   **/
  public InetAddress getInetAddress() { return inetAddr; }
  
  /**
   * call this method to set how many times an RMI action
   * will be attempted before failing
   * @param iNewMax attempts used on an RMI operation
   * @return previous setting for max retries
   */
  public int setMaxRetries (int iNewMax) {
    int iOldMax = iMaxRetries;
    
    iMaxRetries = iNewMax;
    return iOldMax;
  }
  
  /**
   * @return maximum times an RMI operation will be attempted
   */
  public int getMaxRetries () {
    return iMaxRetries;
  }
  
  /**
   * call this method to set how long to wait between
   * failed-RMI retries.
   * @param lNewDelay milliseconds
   * @return previous setting for retry delay
   */
  public long setRetryDelay (long lNewDelay) {
    long lOldDelay = lRetryDelay;
    
    lRetryDelay = lNewDelay;
    return lOldDelay;
  }
  
  /**
   * @return current delay between RMI retries in milliseconds
   */
  public long getRetryDelay () {
    return lRetryDelay;
  }

  /**
   * Associates a server management object with the host. It is assumed
   * the object is already exported.
   * @return <b>true</b> if host could be registered with ESM.
   */
  public boolean registerHost(
    UnicastRemoteObject manager,
    ServerFactoryID[] factories
  ) throws RemoteException {
    // bRegistered tracks registerServer only, so the host does not change it.
    // An existing security manager is kept; one is installed only when none is set.
    if (System.getSecurityManager() == null)
      System.setSecurityManager(new RMISecurityManager());
      
    // The agent lookup reads sEnv, which here is whatever the last registerServer call set, or
    // null.
    if (! setManagerAgent())
      return false;

    // already exported, now bind to registry
    try {
      new RMIRetryable() {
        // The address is computed once, when the retryable is created, and is not recomputed on
        // retries. An exception from it reaches the catch below and makes the method return false.
        String address = _agent.makeHostRMIAddress();
        
        public Object action(Object obj) throws Exception {
          _agent.registerRMIObject(address, (Remote)obj);
          return null;
        }
      }.run(manager);
      
      // now register the host with the server manager
      new RMIRetryable() {
        public Object action(Object obj) throws Exception {
          _agent.registerHost(factories);
          return null;
        }
      }.run(null);
    } catch (Exception ex) {
      System.err.println(ex);
      System.err.println("Host='" + sHostname +
        "', env='" + sEnv + "', name='" + sServer + "'");
      return false;
    }

    return true;
  }
  
  /**
   * Unregisters the host from the server manager, if an agent is set.
   */
  public void unregisterHost() throws RemoteException {
    // This does not change bRegistered, which tracks only registerServer.
    if (_agent != null)
      _agent.unregisterHost();
  }


  /**
   * Binds a server object and registers it with the server manager.
   * It is assumed the object is already exported.
   * <br> If binding or registration fails, the method returns <b>false</b>
   * rather than throwing an exception.
   * <p>If no security manager is set, an RMISecurityManager is installed.
   * @param env name of the environment for this distributed server
   * @param server name of the distributed server
   * @param svrObj publishes this object as the distributed fragment
   * @return <b>true</b> if the object could be bound and registered
   */
  public boolean registerServer(
    String env,
    String server,
    UnicastRemoteObject svrObj
  ) {
    // Stored before the agent lookup, because setManagerAgent reads sEnv. unregisterServer later
    // reuses both values.
    sEnv = env;
    sServer = server;
    bRegistered = false;

    if (System.getSecurityManager() == null)
      System.setSecurityManager(new RMISecurityManager());
      
    if (! setManagerAgent())
      return false;
      
    // already created, now bind to registry
    try {
      new RMIRetryable() {
        String address = _agent.makeFactoryRMIAddress(sEnv, sServer);
        
        public Object action(Object obj) throws Exception {
          _agent.registerRMIObject(address, (Remote)obj);
          return null;
        }
      }.run(svrObj);
      
      new RMIRetryable() {
        public Object action(Object obj) throws Exception {
          _agent.registerFactory(sEnv, sServer);
          return null;
        }
      }.run(null);
    
    } catch (Exception ex) {
      System.err.println(ex);
      System.err.println(
        "Host='" + sHostname +
        "', env='" + sEnv +
        "', name='" + sServer + "'"
      );
      return false;
    }

    bRegistered = true;
    return true;
  }

  /**
   * Unregisters this server object from the server manager
   * @return <b>true</b> if either the object was not registered or if it
   *   was registered and has now been removed
   */
  public boolean unregisterServer() {
    // When nothing is registered, this reports success without contacting the manager.
    if (! bRegistered)
      return true;

    boolean bSuccess = false;
    try {
      _agent.unregisterFactory(sEnv, sServer);
      bSuccess = true;
    } catch (RemoteException re) {
      System.err.println("EPServer.unregisterServer(): " + re);
      // On failure bRegistered stays true, so a later call, such as from finalize, tries again.
      return false;
    }
    if (bSuccess)
      bRegistered = false;

    return bSuccess;
  }

  /**
   * The arguments are ignored; this always unregisters the env/server pair from the last
   * registerServer call.
   */
  public boolean unregisterServer(
    String env,
    String server,
    UnicastRemoteObject svrObj
  ) {
    return unregisterServer();
  }

  /**
   * Called by the JVM before unreferenced EPServer objects are GCed.
   * Unregisters the server object.
   */
  protected void finalize() {
    unregisterServer();
  }

  /**
   * Gets the ServerManagerAgent for the configured server manager and
   * sets this host as its factory host.
   * @return <b>false</b> if no agent could be obtained
   */
  private boolean setManagerAgent() {
    String hostMgr = epEnv.getEntry(sEnv, "SERVER_MANAGER");
    // A null or empty SERVER_MANAGER entry falls back to the configured default server manager.
    if ((hostMgr == null) || hostMgr.equals(""))
      hostMgr = epEnv.getServerMgr();
    
    try {
      new RMIRetryable() {
        public Object action(Object obj) throws Exception {
          // hostMgr arrives as obj, so toString() yields the manager name back. The factory host
          // is set here because registerFactory and registerHost read it.
          _agent = ServerManagerAgent.getAgent(obj.toString(), sEnv);
          _agent.setFactoryHost(sHostname);
          return null;
        }
      }.run(hostMgr);
    } catch (Exception ex) {
      System.err.println("Can't get ServerManagerAgent for " +
        hostMgr + ": " + ex);
      return false;
    }
    return true;
}
} // class EPServer
