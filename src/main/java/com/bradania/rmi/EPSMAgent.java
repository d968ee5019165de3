package com.bradania.rmi;

import com.bradania.data.ServerFactoryID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import javax.naming.Context;

/**
 * ServerManagerAgent which forwards its requests to an E-Services server
 * manager (EPSM) through an {@link EPServerMgrInterface}.
 * Many of the methods are related to querying the environment.
 * If no environment is given, the environment defined when creating the
 * agent is used.
 * 
 * @see EPServer
 */

class EPSMAgent extends ServerManagerAgent {
  /**
   * All lookups and registrations go through this manager stub; no call in this class replaces it.
   */
  private EPServerMgrInterface _manager;
  private String _sEnvironmentName;
  
  public EPSMAgent(Context registry, String managerHost, 
    String environmentName, EPServerMgrInterface mgr)
  {
    super(registry, managerHost, false);
    _sEnvironmentName = environmentName;
    _manager = mgr;
  }
  
  /**
   * Look up an RMI factory's address.
   * @param envName name of environment in which to look-up factory, or null
   *        for local environment
   * @param factoryName name of factory
   * @return RMI factory's address as returned by the server manager
   */
  public String getFactoryAddress(String envName, String factoryName)
    throws RemoteException
  {
    // A null environment falls back to the one given at construction. An empty string is not null,
    // so it is passed through unchanged.
    if (envName == null)
      envName = _sEnvironmentName;

    return _manager.lookupServer(envName, factoryName);
  }
  
  /**
   * Look up an RMI factory's address. The host name is not used;
   * this is the same as getFactoryAddress().
   */
  public String findFactoryAddress(String hostName, String envName,
    String factoryName)
    throws RemoteException
  {
    // The host name is ignored, so the server manager alone decides which host's address is
    // returned.
    return getFactoryAddress(envName, factoryName);
  }
  
  /**
   * Get a list of the RMI factory addresses for all instances of a
   * factory in an environment.
   * @param envName name of environment
   * @param factoryName name of factory
   * @return RMI factory addresses
   */
  public ArrayList getFactoryAddressList(String envName, String factoryName)
    throws RemoteException
  {
    // envName is passed as given; unlike getFactoryAddress, null is not replaced by the default
    // environment.
    return _manager.getServerList(envName, factoryName);
  }
  
  /**
   * Get the names of all the available environments. The order
   * of filters is hostName, then factoryName. 
   */
  public ArrayList getEnvironmentNameList(String hostName, String factoryName) 
    throws RemoteException
  {
    // hostName wins: when it is set, factoryName is passed along even if null. With both null, the
    // unfiltered list is returned.
    if (hostName != null) 
      return _manager.getEnvList(hostName, factoryName);
    else if (factoryName != null)
      return _manager.getEnvList(factoryName);
    else 
      return _manager.getEnvList();
  }

  /**
   * get the names of all the available hosts. The order of filters
   * is envName, then factoryName.
   * @see #getEnvironmentNameList(String, String)
   */
  public ArrayList getHostNameList(String envName, String factoryName) 
    throws RemoteException
  {
    // When envName is null, only factoryName filters the hosts, and it is passed on even if null.
    if (envName != null)
      return _manager.getHostList(envName, factoryName);
    else
      return _manager.getHostList(factoryName);
  }

  /**
   * get a map of the default environment's RMI factory addresses
   * @return map as returned by the server manager for the default environment
   */ 
  public Map defaultFactoryAddresses() throws RemoteException {
    return _manager.lookupServers(_sEnvironmentName);
  }
  
  // Overrides in ServerManagerAgent
  
  /**
   * Register a factory on this agent's factory host with the server manager.
   * @param environmentName environment of the factory
   * @param factoryName name of the factory
   */
  public void registerFactory(String environmentName, String factoryName)
    throws RemoteException
  {
    // The host is always this agent's factory host, so setFactoryHost must be called before
    // registering.
    _manager.registerServer(environmentName, factoryName, getFactoryHost());
  }
    
  /**
   * Unregister a factory on this agent's factory host from the server manager.
   * @param environmentName environment of the factory
   * @param factoryName name of the factory
   */
  public void unregisterFactory(String environmentName, String factoryName) 
    throws RemoteException
  {
    _manager.unregisterServer(environmentName, factoryName, getFactoryHost());
  }

  /**
   * Register the host with the server manager. This method does not
   * do anything to factories--they must be registered separately
   * @param factories ignored
   */
  public void registerHost(ServerFactoryID[] factories)
    throws RemoteException
  {
    // The host is recorded as a factory named "jsvrd" in the host-manager environment.
    // unregisterHost must use the same name and environment to remove that entry.
    _manager.registerServer(getHostManagerEnvironment(),
      "jsvrd", getFactoryHost());
  }
    
  /**
   * Unregister the host with the server manager.
   */
  public void unregisterHost() throws RemoteException {
    _manager.unregisterServer(getHostManagerEnvironment(),
      "jsvrd", getFactoryHost());
  }

  /**
   * Tell the server manager to shut down.
   */
  public void stopServerManager() throws RemoteException {
    _manager.shutdown();
  }
}
