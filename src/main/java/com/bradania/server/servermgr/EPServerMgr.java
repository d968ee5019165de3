package com.bradania.server.servermgr;

import com.bradania.rmi.EPAbstractServer;
import com.bradania.rmi.EPServerMgrInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The factory manager ServerMgr binds as "EPServerMgr" (used through rmi/EPSMAgent): it holds,
 * for each environment, the factories registered in it and the hosts they run on. A factory is
 * bound by its host at rmi://&lt;host&gt;/&lt;environment&gt;/&lt;factory&gt;. A null name
 * given as a filter matches any.
 */
public class EPServerMgr extends EPAbstractServer implements EPServerMgrInterface
{
	// environment -> factory -> hosts, in the order of registration
	private Map<String,Map<String,List<String>>> mapEnv = new LinkedHashMap<String,Map<String,List<String>>>();

	public EPServerMgr() throws RemoteException
	{
		super();
	}

	/**
	 * Creates the environment and factory entries on first use and adds the host only once, so a
	 * repeated registration changes nothing; it returns true in every case.
	 */
	public synchronized boolean registerServer(String environment, String factoryName, String factoryHost)
		throws RemoteException
	{
		Map<String,List<String>> mapFactory = mapEnv.get(environment);
		if (mapFactory == null) {
			mapFactory = new LinkedHashMap<String,List<String>>();
			mapEnv.put(environment, mapFactory);
		}
		List<String> listHost = mapFactory.get(factoryName);
		if (listHost == null) {
			listHost = new ArrayList<String>();
			mapFactory.put(factoryName, listHost);
		}
		if (!listHost.contains(factoryHost)) {
			listHost.add(factoryHost);
		}
		return true;
	}

	/**
	 * Returns false when the environment, factory or host is not registered; otherwise removes the
	 * host and prunes a factory, then an environment, left empty, so a factory entry with no hosts
	 * never remains.
	 */
	public synchronized boolean unregisterServer(String env, String svr, String host)
		throws RemoteException
	{
		Map<String,List<String>> mapFactory = mapEnv.get(env);
		if (mapFactory == null || mapFactory.get(svr) == null || !mapFactory.get(svr).remove(host)) {
			return false;
		}
		if (mapFactory.get(svr).isEmpty()) {
			mapFactory.remove(svr);
		}
		if (mapFactory.isEmpty()) {
			mapEnv.remove(env);
		}
		return true;
	}

	/**
	 * @return factory name -> address of its first host
	 */
	public synchronized Map lookupServers(String environment) throws RemoteException
	{
		Map<String,String> map = new HashMap<String,String>();
		Map<String,List<String>> mapFactory = mapEnv.get(environment);
		if (mapFactory != null) {
			for (Map.Entry<String,List<String>> entry : mapFactory.entrySet()) {
				map.put(entry.getKey(), address(entry.getValue().get(0), environment, entry.getKey()));
			}
		}
		return map;
	}

	public synchronized String lookupServer(String environment, String serverName) throws RemoteException
	{
		List<String> list = getServerList(environment, serverName);
		// The first match in registration order, or null when there is none; with serverName null
		// this is the first factory of the environment.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Delegates directly, so for unchanged registrations each call returns the same first address.
	 */
	public String requestServer(String environment, String serverName) throws RemoteException
	{
		return lookupServer(environment, serverName);
	}

	public synchronized ArrayList getServerList(String environment, String serverName) throws RemoteException
	{
		ArrayList<String> list = new ArrayList<String>();
		// entries yields {environment, factory, host} while address takes the host first, hence
		// the indexes 2, 0, 1.
		for (String[] entry : entries(environment, serverName, null)) {
			list.add(address(entry[2], entry[0], entry[1]));
		}
		return list;
	}

	public ArrayList getServerList(String environment) throws RemoteException
	{
		return getServerList(environment, null);
	}

	public ArrayList getEnvList() throws RemoteException
	{
		return getEnvList(null, null);
	}

	public ArrayList getEnvList(String factoryName) throws RemoteException
	{
		return getEnvList(null, factoryName);
	}

	public synchronized ArrayList getEnvList(String hostName, String factoryName) throws RemoteException
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String[] entry : entries(null, factoryName, hostName)) {
			// Each registration gives one triple, so an environment repeats once per host;
			// duplicates are dropped here, keeping first-seen order.
			if (!list.contains(entry[0])) {
				list.add(entry[0]);
			}
		}
		return list;
	}

	public ArrayList getHostList(String factoryName) throws RemoteException
	{
		return getHostList(null, factoryName);
	}

	public synchronized ArrayList getHostList(String environment, String factoryName) throws RemoteException
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String[] entry : entries(environment, factoryName, null)) {
			if (!list.contains(entry[2])) {
				list.add(entry[2]);
			}
		}
		return list;
	}

	public Vector listServers(String environment, String factoryName) throws RemoteException
	{
		return new Vector(getServerList(environment, factoryName));
	}

	public Vector listServers(String environment) throws RemoteException
	{
		return new Vector(getServerList(environment));
	}

	public Vector listEnv(String factoryName) throws RemoteException
	{
		return new Vector(getEnvList(factoryName));
	}

	public Vector listEnv() throws RemoteException
	{
		return new Vector(getEnvList());
	}

	public Vector listEnv(String host, String factoryName) throws RemoteException
	{
		return new Vector(getEnvList(host, factoryName));
	}

	public Vector listHosts(String factoryName) throws RemoteException
	{
		return new Vector(getHostList(factoryName));
	}

	public Vector listHosts(String environment, String factoryName) throws RemoteException
	{
		return new Vector(getHostList(environment, factoryName));
	}

	/**
	 * Unexports this manager: it takes no more calls.
	 */
	public void shutdown() throws RemoteException
	{
		// Passing true to unexportObject unexports even while calls are still in progress.
		haltSvr();
		unexportObject(this, true);
	}

	/**
	 * @return {environment, factory, host} of each registration matching the filters
	 */
	private List<String[]> entries(String environment, String factoryName, String host)
	{
		List<String[]> list = new ArrayList<String[]>();
		for (Map.Entry<String,Map<String,List<String>>> env : mapEnv.entrySet()) {
			// A null filter skips its test, so entries(null, null, null) returns every
			// registration.
			if (environment != null && !environment.equals(env.getKey())) continue;
			for (Map.Entry<String,List<String>> factory : env.getValue().entrySet()) {
				if (factoryName != null && !factoryName.equals(factory.getKey())) continue;
				for (String sHost : factory.getValue()) {
					if (host != null && !host.equals(sHost)) continue;
					list.add(new String[] {env.getKey(), factory.getKey(), sHost});
				}
			}
		}
		return list;
	}

	private static String address(String host, String environment, String factoryName)
	{
		return "rmi://" + host + "/" + environment + "/" + factoryName;
	}
}
