package com.bradania.server.servermgr;

import com.bradania.data.ServerFactoryID;
import com.bradania.rmi.EPAbstractServer;
import com.bradania.rmi.JSVRDInterface;
import com.bradania.rmi.SystemServerManagerInterface;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The factory manager ServerMgr binds as "EPServerMgr" when started with "SSM" (used through
 * rmi/SSMAgent): it holds the registered factories (host, environment, name, RMI address) and the
 * hosts with the address of their host manager (rmi/JSVRDInterface). In a ServerFactoryID given
 * as a filter, a null name matches any.
 */
public class SystemServerManager extends EPAbstractServer implements SystemServerManagerInterface
{
	private List<ServerFactoryID> listFactory = new ArrayList<ServerFactoryID>();
	private Map<String,String> mapHost = new LinkedHashMap<String,String>(); // host -> host manager address

	public SystemServerManager() throws RemoteException
	{
		super();
	}

	public synchronized void registerFactory(ServerFactoryID newfactory) throws RemoteException
	{
		unregisterFactory(newfactory);
		listFactory.add(new ServerFactoryID(newfactory));
	}

	public synchronized void unregisterFactory(ServerFactoryID factory) throws RemoteException
	{
		listFactory.removeAll(getFactories(factory));
	}

	/**
	 * Registers a host, the address of its host manager and the factories it can start.
	 */
	public synchronized void registerHost(String host, String address, ServerFactoryID[] remoteServerFactories)
		throws RemoteException
	{
		mapHost.put(host, address);
		if (remoteServerFactories != null) {
			for (ServerFactoryID id : remoteServerFactories) {
				ServerFactoryID factory = new ServerFactoryID(id);
				if (factory.getHostName() == null) {
					factory.setHostName(host);
				}
				registerFactory(factory);
			}
		}
	}

	/**
	 * Drops the host and the factories registered on it.
	 */
	public synchronized void unregisterHost(String host) throws RemoteException
	{
		mapHost.remove(host);
		unregisterFactory(new ServerFactoryID(host, null, null));
	}

	/**
	 * @return the address of the first factory matching, or null
	 */
	public synchronized String getFactoryAddress(ServerFactoryID factoryID) throws RemoteException
	{
		List<ServerFactoryID> list = getFactories(factoryID);
		return list.isEmpty() ? null : list.get(0).getRMIAddress();
	}

	public void startFactories(ServerFactoryID[] job) throws RemoteException
	{
		for (ServerFactoryID id : job) {
			for (ServerFactoryID factory : getFactoryIDs(id)) {
				try {
					String sAddress;
					synchronized (this) {
						sAddress = mapHost.get(factory.getHostName());
					}
					((JSVRDInterface) Naming.lookup(sAddress))
						.restartServer(factory.getEnvironmentName(), factory.getFactoryName());
				}
				catch (Exception ex) {
					throw new RemoteException("Can't start " + factory, ex);
				}
			}
		}
	}

	public void startFactories(String environment, String[] factoryNameList) throws RemoteException
	{
		ServerFactoryID[] job = new ServerFactoryID[factoryNameList.length];
		for (int i = 0; i < job.length; i++) {
			job[i] = new ServerFactoryID(environment, factoryNameList[i]);
		}
		startFactories(job);
	}

	public synchronized ServerFactoryID[] getFactoryIDs(ServerFactoryID id) throws RemoteException
	{
		return getFactories(id).toArray(new ServerFactoryID[0]);
	}

	/**
	 * @param nameflag HOST_NAMES, ENVIRONMENT_NAMES, FACTORY_NAMES or RMI_ADDRESSES
	 * @return the distinct names of that kind of the factories matching
	 */
	public synchronized String[] getNameList(String nameflag, ServerFactoryID factory) throws RemoteException
	{
		List<String> list = new ArrayList<String>();
		for (ServerFactoryID id : getFactories(factory)) {
			String sName;
			if (HOST_NAMES.equals(nameflag)) sName = id.getHostName();
			else if (ENVIRONMENT_NAMES.equals(nameflag)) sName = id.getEnvironmentName();
			else if (FACTORY_NAMES.equals(nameflag)) sName = id.getFactoryName();
			else if (RMI_ADDRESSES.equals(nameflag)) sName = id.getRMIAddress();
			else throw new IllegalArgumentException("Unknown name list: " + nameflag);
			if (sName != null && !list.contains(sName)) {
				list.add(sName);
			}
		}
		return list.toArray(new String[0]);
	}

	/**
	 * @return factory name -> address of the first such factory of the environment
	 */
	public synchronized Map getFactoryMap(String environment) throws RemoteException
	{
		Map<String,String> map = new HashMap<String,String>();
		for (ServerFactoryID id : getFactories(new ServerFactoryID(environment, null))) {
			if (!map.containsKey(id.getFactoryName())) {
				map.put(id.getFactoryName(), id.getRMIAddress());
			}
		}
		return map;
	}

	/**
	 * Unexports this manager: it takes no more calls.
	 */
	public void shutdownSystemServerManager() throws RemoteException
	{
		haltSvr();
		unexportObject(this, true);
	}

	/**
	 * Halts the host manager of every host, then this manager.
	 */
	public void shutdownSystem() throws RemoteException
	{
		List<String> listAddress;
		synchronized (this) {
			listAddress = new ArrayList<String>(mapHost.values());
		}
		for (String sAddress : listAddress) {
			try {
				((JSVRDInterface) Naming.lookup(sAddress)).haltSvr();
			}
			catch (Exception ex) {
				System.err.println("SystemServerManager.shutdownSystem " + sAddress + ": " + ex);
			}
		}
		shutdownSystemServerManager();
	}

	private List<ServerFactoryID> getFactories(ServerFactoryID filter)
	{
		List<ServerFactoryID> list = new ArrayList<ServerFactoryID>();
		for (ServerFactoryID id : listFactory) {
			if (matches(filter.getHostName(), id.getHostName())
				&& matches(filter.getEnvironmentName(), id.getEnvironmentName())
				&& matches(filter.getFactoryName(), id.getFactoryName())) {
				list.add(id);
			}
		}
		return list;
	}

	private static boolean matches(String sFilter, String sName)
	{
		return sFilter == null || sFilter.equalsIgnoreCase(sName);
	}
}
