/*
 * Server-manager agent backed by a SystemServerManagerInterface stub. Each lookup becomes a
 * getNameList query whose first argument picks what to list (addresses, environments or hosts) for
 * a ServerFactoryID. Where a method checks for it, a null environment falls back to the one given
 * at construction. Registration builds ids from the registered host name and addresses from the
 * base class, so setFactoryHost must run first.
 */
package com.bradania.rmi;

import com.bradania.data.ServerFactoryID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import javax.naming.Context;

////////////////////////////////////////////////////////////////////////////////
//
//	CLASS:        SSMAgent
//
//	CLASS-NAME:   com.bradania.rmi.SSMAgent
//
//		This service connector is tied to a specific server environment and
//		enables communication with the system factory service.
//
////////////////////////////////////////////////////////////////////////////////
class SSMAgent extends ServerManagerAgent
{
	private SystemServerManagerInterface _manager = null;
	private String _sEnvironmentName = null;
	private String _sManagerHost = null;

	SSMAgent(Context registry, String managerHost, String environmentName, SystemServerManagerInterface mgr)
	{
		super(registry, managerHost, true);
		_sEnvironmentName = environmentName;
		_manager = mgr;
	}

	public String getFactoryAddress(String envName, String factoryName) throws RemoteException
	{
		if (envName == null)
			envName = _sEnvironmentName;
		return(_manager.getFactoryAddress(new ServerFactoryID(envName, factoryName)));
	}

	public String findFactoryAddress(String hostName, String envName, String factoryName)
		throws RemoteException
	{
		if (envName == null)
			envName = _sEnvironmentName;
		// Returns the first address the manager lists for that host, environment and factory, or
		// null when it lists none.
		String[] addresses = _manager.getNameList("address", new ServerFactoryID(hostName, envName, factoryName));
		if (addresses.length == 0)
			return null;
		return addresses[0];
	}

	public ArrayList getFactoryAddressList(String envName, String factoryName) throws RemoteException
	{
		return toArrayList(_manager.getNameList("address", new ServerFactoryID(envName, factoryName)));
	}

	public ArrayList getEnvironmentNameList(String hostName, String factoryName) throws RemoteException
	{
		return(toArrayList(_manager.getNameList("environment", new ServerFactoryID(hostName, null, factoryName))));
	}

	public ArrayList getHostNameList(String environmentName, String factoryName) throws RemoteException
	{
		return toArrayList(_manager.getNameList("host", new ServerFactoryID(environmentName, factoryName)));
	}

	public Map defaultFactoryAddresses() throws RemoteException
	{
		return _manager.getFactoryMap(_sEnvironmentName);
	}

	public void registerFactory(String env, String name) throws RemoteException
	{
		getFactoryHost();
		ServerFactoryID id = makeFactoryID(env, name);
		id.setRMIAddress(makeFactoryRMIAddress(env, name));
		_manager.registerFactory(id);
	}

	public void unregisterFactory(String env, String name) throws RemoteException
	{
		_manager.unregisterFactory(makeFactoryID(env, name));
	}

	/**
	 * Registers the host manager itself as a factory named HOST_MANAGER_NAME in the Admin/<factory
	 * host> environment, then registers the host with its factories. The id's RMI address is set
	 * before both calls, so the host entry reuses it.
	 */
	public void registerHost(ServerFactoryID[] factories) throws RemoteException
	{
		ServerFactoryID id = getHostFactoryID();
		id.setRMIAddress(makeHostRMIAddress());
		_manager.registerFactory(id);
		_manager.registerHost(getRegisteredHostName(), id.getRMIAddress(), factories);
	}

	/**
	 * Removes the same two entries registerHost adds, the factory entry first.
	 */
	public void unregisterHost() throws RemoteException
	{
		_manager.unregisterFactory(getHostFactoryID());
		_manager.unregisterHost(getRegisteredHostName());
	}

	public void stopServerManager() throws RemoteException
	{
		_manager.shutdownSystemServerManager();
	}


	/**
	 * When the HOST_NAME_PROPERTY system property is set, it overrides the factory host as the
	 * name registered with the manager.
	 */
	private String getRegisteredHostName()
	{
		String nominalHost = System.getProperty(HOST_NAME_PROPERTY);
		if (nominalHost != null)
			return nominalHost;
		else
			return getFactoryHost();
	}

	/**
	 * Host ids always use the factory host, unlike makeFactoryID, which uses the registered host
	 * name.
	 */
	private ServerFactoryID getHostFactoryID()
	{
		return new ServerFactoryID(getFactoryHost(), getHostManagerEnvironment(), HOST_MANAGER_NAME);
	}

	private ServerFactoryID makeFactoryID(String env, String name)
	{
		return new ServerFactoryID(getRegisteredHostName(), env, name);
	}

	private static ArrayList toArrayList(Object[] array)
	{
		// a new ArrayList is built instead of using Arrays.asList(array) because
		// the list created by Arrays.asList() has a fixed size.
		ArrayList list = new ArrayList(array.length);
		for (int i = 0; i < array.length; i++)
			list.add(array[i]);
		return list;
	}
}
