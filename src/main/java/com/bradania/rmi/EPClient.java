/*
 * Process-wide client that resolves RMI factory stubs through a ServerManagerAgent for the
 * configured server manager host. getInstance builds one shared instance. Its constructor installs
 * an RMI security manager if none is set, applies an optional debug level and starts a background
 * thread that fetches the default factory address map and, if asked, preloads stubs. lookup with a
 * single name waits on a latch for that thread and then answers from cached stubs and addresses.
 * Lookups and listings that take an environment or host ask the agent directly each time, and the
 * Vector list methods wrap the ArrayList ones, turning NamingException into NotBoundException.
 */
package com.bradania.rmi;

import EDU.oswego.cs.dl.util.concurrent.Latch;
import com.bradania.util.EPDebug;
import com.bradania.util.EPEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

/**
 *  A single class interface used to find the RMI interfaces known to the
 *  server manager, for use by any client application.
 */
public class EPClient
{
    /**
     * Shared instance, created lazily under the class lock in getInstance.
     */
    private static EPClient                thisClient     = null;
    protected EPDebug                      epDebug         = null;
	private ServerManagerAgent             _agent;
	/**
	 * Released once by the init thread; lookup(String) blocks on it.
	 */
	private Latch                          _lInitialized;
	/**
	 * Factory name to address, filled by the init thread and extended by getFactoryStub.
	 */
	private Map                            _hRMIAddresses;
	/**
	 * Factory name to stub cache; only non-null stubs are stored.
	 */
	private HashMap                        _hRMIStubs;

    /**
     *  Connects to the agent of the configured server manager.
     *  @param  preload dictates whether all factory interfaces are pre-loaded
	 *  into the client instance by a background thread.
     */
	private EPClient(boolean preload)
        throws IOException, RemoteException, NamingException
	{
        EPEnvironment epEnv = EPEnvironment.getInstance();

	    // Install a security manager if none is set yet
		if(System.getSecurityManager() == null)
		{
			System.setSecurityManager(new RMISecurityManager());
		}

        // Registry host of the server manager
        String registryHost = epEnv.getServerMgr();
		// Set before any agent is obtained, here and in getManagerEnvList.
		ServerManagerAgent.setRegistryHost(registryHost);

        // Set up default debug state
        epDebug = new EPDebug();
		String sDebug = epEnv.getProperty("EPClient.debug");
		if(sDebug != null)
		{
			// A non-numeric EPClient.debug value throws NumberFormatException out of the
			// constructor.
			int iDebug = Integer.parseInt(sDebug);
    		setDebug(iDebug);
    		epDebug.println(2,this,"EPClient()"," DEBUG set to "+iDebug);
		}

        // Locate the factory stubs
        epDebug.entry(this,"initEPClient()");
		_hRMIStubs = new HashMap();
		_agent = ServerManagerAgent.getAgent(registryHost, epEnv.getDefaultEnv());
		// Returns at once; the constructor does not wait for the addresses to load.
		findFactoryStubs(preload);
    	epDebug.exit(this,"initEPClient()");
	}

    /*
    *******************************************************************************
    **
    **  Public Functions
    **
    *******************************************************************************
    */
    public static EPClient getInstance(boolean preload)
            throws FileNotFoundException, IOException, NamingException {
        synchronized(EPClient.class) {
            // The preload flag counts only on the first call; later calls return the existing
            // instance whatever they pass.
            if(thisClient == null) {
                thisClient = new EPClient(preload);
            }
        }
        return thisClient;
    }

    public static EPClient getInstance()
            throws FileNotFoundException, IOException, NamingException {
        return getInstance(true);
    }

    public Remote lookupServer(String  sServer)
	throws NotBoundException, RemoteException
	{
		Remote remObj = null;
		try
		{
			remObj = lookup(sServer);
		}
		catch(NamingException ne)
		{
			// NamingException becomes NotBoundException carrying its text, so callers of this form
			// handle one checked type for a missing server.
			throw new NotBoundException("NamingException:"+ne);
		}
		return remObj;
	}

	public Remote lookup(String sServer)
	throws RemoteException, NamingException
	{
		epDebug.entry(this,"lookup("+sServer+")");
		// Blocks until the init thread has filled the address map that getFactoryStub reads.
		awaitReady();
		return getFactoryStub(sServer);
	}

    public Remote lookupServer(String env, String server)
	throws RemoteException, NotBoundException
    {
		Remote remObj = null;
		try
		{
			remObj = lookup(env,server);
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
		return remObj;
	}

    public Remote lookup(String env, String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"lookup(env["+env+"], server["+server+"]");
        epDebug.println(2,this,"lookup()"," SvrMgr ["+ServerManagerAgent.getRegistryHost()+"]");
		// Skips the latch and both caches and queries the agent on every call; a null address
		// gives a null result without asking for a stub.
		String sFound   = _agent.getFactoryAddress(env, server);
        epDebug.println(2,this,"lookup()"," sFound="+sFound);
		Remote epsvr = null;
		if(sFound != null)
		{
            epsvr = _agent.getRMIStub(sFound);
        }
        epDebug.exit(this,"lookup()=["+epsvr+"]");
		return (epsvr);
	}

    /**
     *  Checks the running factories at 'host' to see if factory interface is available
     *  @return null if no factory address is found
     */
    public Remote lookupRunningFactory(String host, String env, String server)
        throws RemoteException, NamingException
    {
        // Searches by host as well as environment and caches nothing; a null address returns null
        // before any stub is requested.
        String addr = _agent.findFactoryAddress(host, env, server);
        if(addr == null) return null;
        return _agent.getRMIStub(addr);
    }

    public Remote requestServer(String env, String server)
	throws RemoteException, NamingException, NotBoundException
    {
		return lookup(env, server);
    }

	public Vector listServers(String env, String server)
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getServerList(env, server));
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getServerList(String env, String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listServers(env["+env+"], server["+server+"]");
        epDebug.println(2,this,"listServers()"," SvrMgr ["+ServerManagerAgent.getRegistryHost()+"]");

        ArrayList listFound = _agent.getFactoryAddressList(env, server);
    	epDebug.exit(this,"listServers()=["+listFound+"]");
		return (listFound);
	}

	public Vector listEnv()
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getEnvList());
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getEnvList()
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listEnv()");

        // Null host and server ask the agent for every environment name; the overloads below
        // narrow by server and then by host.
        ArrayList listFound = _agent.getEnvironmentNameList(null, null);
    	epDebug.exit(this,"listEnv()=["+listFound+"]");
		return (listFound);
	}

	public Vector listEnv(String server)
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getEnvList(server));
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getEnvList(String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listEnv(server["+server+"]");

        ArrayList listFound = _agent.getEnvironmentNameList(null, server);
        epDebug.exit(this,"listEnv()=["+listFound+"]");
		return (listFound);
	}

	public Vector listEnv(String host, String server)
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getEnvList(host, server));
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getEnvList(String host, String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listEnv(host["+host+"], server["+server+"]");

        ArrayList listFound = _agent.getEnvironmentNameList(host, server);
    	epDebug.exit(this,"listEnv()=["+listFound+"]");
		return (listFound);
	}

	public Vector listHosts(String server)
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getHostList(server));
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getHostList(String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listHosts(server["+server+"]");

        ArrayList listFound = _agent.getHostNameList(null, server);
    	epDebug.exit(this,"listHosts()=["+listFound+"]");
		return (listFound);
	}

	public Vector listHosts(String env, String server)
	throws RemoteException, NotBoundException
    {
		Vector  vResult = new Vector();
		try
		{
			vResult = new Vector(getHostList(env, server));
		}
		catch(NamingException ne)
		{
			throw new NotBoundException("NamingException:"+ne);
		}
    	return vResult;
	}

	public ArrayList getHostList(String env, String server)
	throws RemoteException, NamingException
    {
        epDebug.entry(this,"listHosts(env["+env+"], server["+server+"]");

        ArrayList listFound = _agent.getHostNameList(env, server);
    	epDebug.exit(this,"listHosts()=["+listFound+"]");
		return (listFound);
	}

    public Vector listManagerEnv(String serverMgr)
    throws RemoteException, NotBoundException
    {
        Vector  vResult = new Vector();
        try
        {
            vResult = new Vector(getManagerEnvList(serverMgr));
        }
        catch(NamingException ne)
        {
            throw new NotBoundException("NamingException:"+ne);
        }
        return vResult;
    }

    public ArrayList getManagerEnvList(String serverMgr)
    throws RemoteException, NamingException
    {
        // Gets a separate agent for another manager host with an empty default environment; this
        // client's own agent field stays as it was.
        return ServerManagerAgent.getAgent(serverMgr, "").getEnvironmentNameList(null, null);
    }
    
    public int setDebug(int iLevel)
    {
        return epDebug.setLevel(iLevel);
    }
    
    /*
    *******************************************************************************
    **
    **  Private Functions
    **
    *******************************************************************************
    */
	private void findFactoryStubs(final boolean preload)
	{
		// A new latch per call; lookups made before it is released wait on it.
		_lInitialized = new Latch();
		Thread thrdInit = new Thread() {
			public void run()
			{
				try {
					// The whole map is fetched before any stub is made, so preloading walks its
					// keys.
					_hRMIAddresses = _agent.defaultFactoryAddresses();
					if(preload) {
						Object[] objServerList = _hRMIAddresses.keySet().toArray();
						for(int i = 0; i < objServerList.length; i++) {
							// A failure for one factory is swallowed so the rest still load; since
							// failed stubs are not cached, that name is tried again on lookup.
							try {
								getFactoryStub(objServerList[i].toString());
							} catch(Exception ex) {}
						}
					}
				} catch(RemoteException ex) {
					// On RemoteException the map falls back to empty, so later lookups ask the
					// agent name by name instead of reading a null map.
					if(_hRMIAddresses == null) {
						_hRMIAddresses = new HashMap();
					}
				}
				// Reached on success and after a RemoteException, so waiting lookups resume in
				// both cases.
				_lInitialized.release();
			}
		};
		// Daemon, so a stalled fetch does not keep the JVM running.
		thrdInit.setDaemon(true);
		thrdInit.setPriority(Thread.MIN_PRIORITY);
		thrdInit.start();
	}

	private void awaitReady()
	{
		// Retries after an interrupt, so this returns only once the latch is released; after that,
		// every acquire passes at once.
		while(true) try {
				_lInitialized.acquire();
				return;
			} catch(InterruptedException ex) { ex.printStackTrace(); }
	}

	/**
	 * Synchronized so the preload thread and callers do not race on the two maps.
	 */
	private synchronized Remote getFactoryStub(String factoryName)
	throws RemoteException, NamingException
	{
		Remote stub = (Remote)_hRMIStubs.get(factoryName);
		if(stub == null) {
			String addr = (String)_hRMIAddresses.get(factoryName);
			if(addr == null) {
				// Names missing from the default map are asked of the agent with a null
				// environment, and the address found is cached.
				addr = _agent.getFactoryAddress(null, factoryName);
				if(addr == null) return null;
				_hRMIAddresses.put(factoryName, addr);
			}
			// A null stub is returned but not cached, so the next call tries the address again.
			if((stub = _agent.getRMIStub(addr)) != null) {
				_hRMIStubs.put(factoryName, stub);
			}
		}
		return stub;
	}
}
