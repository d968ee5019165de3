package com.bradania.rmi;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

/**
 * Remote interface of a server manager.
 */
public interface EPServerMgrInterface extends EPServerInterface {
  /**
   * Registers a factory running on a host with the server manager.
   * @param environment name of the environment this factory will serve
   * @param factoryName name of the factory
   * @param factoryHost the host this factory is running on
   */
  public boolean registerServer(
    String environment,
    String factoryName,
    String factoryHost
  ) throws RemoteException;

  /**
   * Removes the registration of a factory
   * @param env environment of the factory
   * @param svr text name of the server
   * @param host the host where the factory is running
   */
  public boolean unregisterServer(String env, String svr, String host)
    throws RemoteException;

  /**
   * Lookup the server addresses of an environment.
   * @param environment name of the environment to search
   * @return a map of the servers found in the environment
   */
  Map lookupServers(String environment)
    throws RemoteException;

  /**
   * lookupServer returns a server address in an environment.
   * @param environment name of the desired environment
   * @param serverName name of the desired factory
   * @return RMI address of factory
   */
  public String lookupServer(String environment, String serverName)
    throws RemoteException;
  
  /**
   * Request a factory
   * @param environment name of the desired environment
   * @param serverName name of the desired factory
   * @return the address of the server
   */
  public String requestServer(String environment, String serverName)
    throws RemoteException;
    
  /**
   * Get factory addresses from an environment
   * @param environment name of the desired environment
   * @param serverName name of the factory
   * @return ArrayList of factory addresses
   */
  public ArrayList getServerList(String environment, String serverName)
    throws RemoteException;
  
  /**
   * getServerList returns the registered servers in an environment.
   * @param environment name of the desired environment
   * @return ArrayList of server addresses
   */
  public ArrayList getServerList(String environment)
    throws RemoteException;

  /**
   * getEnvList returns the available environments.
   * @return ArrayList of environment names
   */
  public ArrayList getEnvList() throws RemoteException;
  
  /**
   * get a list of environments which can host a given factory
   * @return ArrayList of environment names
   */
  public ArrayList getEnvList(String factoryName) throws RemoteException;
  
  /**
   * get a list of environments on a host which can serve a given factory.
   * @param hostName host name 
   * @param factoryName factory name
   * @return ArrayList of environment names
   */
  public ArrayList getEnvList(String hostName, String factoryName)
    throws RemoteException;
  
  /**
   * get a list of hosts which can export a given factory
   * @return ArrayList of host names
   */
  public ArrayList getHostList(String factoryName)
    throws RemoteException;

  /**
   * @param environment environment of the hosts
   * @param factoryName factory the hosts can export
   * @return ArrayList of host names
   */
  public ArrayList getHostList(String environment, String factoryName)
    throws RemoteException;

  /**
   * @param environment of servers
   * @param factoryName server name
   * @return Vector describing the servers
   */
  public Vector listServers(String environment, String factoryName)
    throws RemoteException;

  /**
   * @param environment of servers
   * @return Vector describing the servers
   */
  public Vector listServers(String environment)
    throws RemoteException;

  /**
   * get environments which contain the factory.
   * @param factoryName factory to look for
   */
  public Vector listEnv(String factoryName)
    throws RemoteException;

  /**
   * get the available environments.
   */
  public Vector listEnv()
    throws RemoteException;

  /**
   * get environments of a host which contain the factory.
   * @param host host to look at
   * @param factoryName factory to look for
   */
  public Vector listEnv(String host, String factoryName)
    throws RemoteException;
    
  /**
   * @param factoryName get a list of hosts containing
   *   an instance of this factory
   * @return Vector describing the hosts
   */
  public Vector listHosts(String factoryName)
    throws RemoteException;

  /**
   * @param environment environment of the hosts
   * @param factoryName factory the hosts contain
   * @return Vector describing the hosts
   * @see #listHosts(String)
   */
  public Vector listHosts(
    String environment,
    String factoryName)
    throws RemoteException;

  /**
   * Stop this server manager.
   * @see #haltSvr()
   */
  public void shutdown() throws RemoteException;
  
} // class EPServerMgrInterface
