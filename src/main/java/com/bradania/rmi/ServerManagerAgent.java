/*
 * Base for server-manager agents: getAgent looks up the manager stub in an RMI registry through
 * JNDI and returns the subclass that matches its type, which implements the abstract lookup and
 * registration calls. Each instance keeps that registry context for stub lookups and rebinds. It
 * builds RMI addresses from the factory host, an environment, an optional host prefix and a name.
 * The registry host is static and shared by all agents, and the factory host stays unset until
 * setFactoryHost is called.
 */
package com.bradania.rmi;

import com.bradania.data.ServerFactoryID;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

////////////////////////////////////////////////////////////////////////////////
//
//	CLASS:        ServerManagerAgent
//
//	CLASS-NAME:   com.bradania.rmi.ServerManagerAgent
//
//		This service connector enables communication with a given
//		server managing service.
//
////////////////////////////////////////////////////////////////////////////////
public abstract class ServerManagerAgent
{
	public static final String HOST_MANAGER_NAME = "jsvrd";

	public static final String HOST_NAME_PROPERTY = "com.bradania.rmi.hostname";

	/**
	 * Shared by every agent; getAgent uses it as the provider URL and as the manager host when
	 * none is given.
	 */
	private static String _sRegistryHost = null;

	private Context _ctxRegistry = null;
	private String _sManagerHost = null;
	private String _sHostPrefix = null;

	private String _sFactoryHost = null;

	public static void setRegistryHost(String host)
	{
		_sRegistryHost = host;
	}

	public static String getRegistryHost()
	{
		return _sRegistryHost;
	}

	/**
	 * Looks up the server manager registered for managerHost (the registry
	 * host when managerHost is null) and returns an agent matching the type
	 * of that manager.
	 *
	 * @param managerHost
	 * @param envName
	 * @throws RemoteException
	 * @throws NamingException
	 */
	public static ServerManagerAgent getAgent(String managerHost, String envName)
		throws RemoteException, NamingException
	{
		if (managerHost == null)
			managerHost = _sRegistryHost;

		// managerHost may be null!
		Context ctxRegistry = new InitialContext();
		try
		{
			ctxRegistry.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,
											"com.sun.jndi.rmi.registry.RegistryContextFactory");
			ctxRegistry.addToEnvironment(Context.PROVIDER_URL, "rmi://" + getRegistryHost());

			Object stub = ctxRegistry.lookup(getServerManagerAddress(managerHost));
			// EPServerMgrInterface is tested first, so a stub that implements both interfaces gets
			// an EPSMAgent.
			if (stub instanceof EPServerMgrInterface)
				return new EPSMAgent(ctxRegistry, managerHost, envName,
					(EPServerMgrInterface)stub);
			else if (stub instanceof SystemServerManagerInterface)
				return new SSMAgent(ctxRegistry, managerHost, envName,
					(SystemServerManagerInterface)stub);
			else
				throw new UnsupportedOperationException("Unknown server manager class: "
					+ stub.getClass().getName());
		}
		catch (NamingException | RuntimeException e)
		{
			// The unsupported-type exception is also a RuntimeException, so it closes the context
			// too before it is rethrown.
			closeQuietly(ctxRegistry);
			throw e;
		}
	}

	private static void closeQuietly(Context ctx)
	{
		try
		{
			ctx.close();
		}
		catch (NamingException ignored)
		{
		}
	}

	public static String getServerManagerAddress(String hostname)
	{
		return "rmi://" + hostname + "/EPServerMgr";
	}

	public String getFactoryHost()
	{
		return _sFactoryHost;
	}

	public Remote getRMIStub(String address) throws NamingException
	{
		return (Remote)_ctxRegistry.lookup(address);
	}

	public void registerRMIObject(String address, Remote object) throws NamingException
	{
		_ctxRegistry.rebind(address, object);
	}

	public String makeFactoryRMIAddress(String environment, String name)
	{
		return makeRMIAddress(environment, name);
	}

	public String makeHostRMIAddress()
	{
		return makeRMIAddress(getHostManagerEnvironment(), HOST_MANAGER_NAME);
	}

	public abstract String getFactoryAddress(String envName, String factoryName) throws RemoteException;

	public abstract String findFactoryAddress(String hostName, String envName, String factoryName) throws RemoteException;

	public abstract ArrayList getFactoryAddressList(String envName, String factoryName)
		throws RemoteException;

	public abstract ArrayList getEnvironmentNameList(String hostName, String factoryName) throws RemoteException;

	public abstract ArrayList getHostNameList(String environmentName, String factoryName) throws RemoteException;

	public abstract Map defaultFactoryAddresses() throws RemoteException;

	public abstract void registerFactory(String env, String name) throws RemoteException;

	public abstract void unregisterFactory(String env, String name) throws RemoteException;

	public abstract void registerHost(ServerFactoryID[] factories) throws RemoteException;

	public abstract void unregisterHost() throws RemoteException;

	public abstract void stopServerManager() throws RemoteException;

	/**
	 * The host manager's environment is Admin/ followed by the factory host.
	 */
	String getHostManagerEnvironment()
	{
		return ("Admin/" +
		  		getFactoryHost());
	}

	/**
	 * With useHostPrefix and the property set to node1, the prefix becomes node1. and names
	 * resolve as node1.<name>; otherwise the prefix is empty.
	 */
	ServerManagerAgent(Context registry, String managerHost, boolean useHostPrefix)
	{
		_ctxRegistry = registry;

		_sManagerHost = managerHost;

		if (!useHostPrefix)
			_sHostPrefix = "";
		else
		{
			_sHostPrefix = System.getProperty(HOST_NAME_PROPERTY);
			if (_sHostPrefix == null)
				_sHostPrefix = "";
			else
				_sHostPrefix += ".";
		}
	}

	void setFactoryHost(String host)
	{
		_sFactoryHost = host;
	}

	private String makeRMIAddress(String env, String name)
	{
		return "rmi://" + getFactoryHost() + "/" + env + "/" + _sHostPrefix + name;
	}
}
