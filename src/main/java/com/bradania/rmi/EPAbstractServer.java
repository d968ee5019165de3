/*
 * Base for RMI server objects, exported through UnicastRemoteObject, that track their clients and
 * sessions. A factory instance is built with a null factory and keeps weak references to session
 * instances. Each session registers itself in its constructor and removes itself in releaseServer,
 * which unreferenced also reaches when RMI drops the last remote reference. getSessionInfo takes
 * item names from the factory and reads each value through getSessionInfoItem, which subclasses
 * extend together with addSessionInfoItemNames. Static counters and a static shutdown flag are
 * shared by every instance in the JVM, and awaitShutdown blocks until haltSvr sets that flag.
 */
package com.bradania.rmi;

import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class EPAbstractServer extends UnicastRemoteObject implements EPServerInterface, Unreferenced
{
    protected boolean  bDebug = false;

	/**
	 * Static, so one haltSvr ends the awaitShutdown loop of every instance once its thread wakes;
	 * volatile so a waiting loop sees the write.
	 */
	private static volatile boolean bShutdown_ = false;

    protected String  sServerName = null;
	/**
	 * Caller host captured at construction, used only in the release and vanish messages.
	 */
	private   String  sMyClientHost = null;

	private static long lStartTime = System.currentTimeMillis();
	private static long lZeroTime  = lStartTime;
	private static long lCalls 	   = 0L;
	/**
	 * Raised by every constructor call, including the factory's own, and lowered by releaseServer.
	 */
	private static long lNumClients = 0L;

	private String _sClientAddress;
	private EPAbstractServer _asFactory;
	/**
	 * Non-null only on a factory; elements are WeakReferences, so a session nobody else holds can
	 * be collected, and all access locks on the list itself.
	 */
	private ArrayList _alInstanceRefs;

    public EPAbstractServer()
	throws RemoteException
	{
		super();
        // Keeps the simple class name, e.g. a.b.MyServer gives MyServer; a name without dots is
        // used whole.
        String sFullName = getClass().getName();
        int iLastDot = sFullName.lastIndexOf(".");
        if(iLastDot >= 0) {
            sServerName = sFullName.substring(iLastDot+1);
        } else {
            sServerName = sFullName;
        }

		sMyClientHost = getClient();
		synchronized(EPAbstractServer.class) { lNumClients++; }
    } 

    public EPAbstractServer(EPAbstractServer factory)
        throws RemoteException
    {
        // this() runs first, so the count and names are set before the instance registers.
        this();
        if(factory == null) {
            _alInstanceRefs = new ArrayList();
        } else {
            _asFactory = factory;
            // Precondition: the factory must have been built with a null factory, since
            // addInstance locks and appends to its list.
            factory.addInstance(this);
            try {
                _sClientAddress = getClientHost();
            } catch(Exception ex) {
                // getClientHost throws when not inside a remote call, so the address is stored as
                // empty.
                _sClientAddress = "";
            }
        }
    }

    protected void dout(String sOut)
    {
        if(bDebug)
        {
            Timestamp  tstamp  = new Timestamp(System.currentTimeMillis());
            System.err.println(tstamp+": "+sServerName+"."+sOut);
            System.err.println();
        }
    }

    protected String getServerName()
    {
        return sServerName;
    }

	/**
	 * Returns the host of the RMI call in progress on this thread, or unknown when the constructor
	 * runs outside one.
	 */
	protected String getClient()
	{
		try
		{
			return RemoteServer.getClientHost();
        }
        catch(ServerNotActiveException snae)
        {
			return "unknown";
		}
	}

	public void unreferenced()
	{
		// releaseServer nulls the name, so after an explicit release this does nothing and the
		// count is not lowered twice.
		if(sServerName != null)
		{
			Timestamp tstamp  = new Timestamp(System.currentTimeMillis());
			System.err.println(tstamp+" "+sServerName+" -- CLIENT ("+sMyClientHost+") vanished without saying goodbye");
			releaseServer();
		}
	}

	public void releaseServer()
	{
        if(_asFactory != null) {
            _asFactory.removeInstance(this);
        }
		synchronized(EPAbstractServer.class) { lNumClients--; }
		Timestamp tstamp  = new Timestamp(System.currentTimeMillis());
		System.err.println(tstamp+" "+sServerName+" -- CLIENT ("+sMyClientHost+") has released this server");
		sServerName = null;
		sMyClientHost = null;
	}

	protected void awaitShutdown()
	{
		// The flag is checked again after every wake or interrupt; an interrupt is printed and
		// waiting resumes, so only haltSvr ends the loop.
		while(!bShutdown_)
		{
			try
			{
				// Checking under the same lock that haltSvr uses for notify means a halt on this
				// instance cannot slip in between the check and the wait.
				synchronized(this) { if(!bShutdown_) wait(); }
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}

    public void haltSvr()
        throws RemoteException
    { 
        System.err.println(sServerName+": haltSvr");
		bShutdown_ = true;
		synchronized(this) { notify(); }
		if(_asFactory != null) {
			// Also wakes a thread waiting in the factory's awaitShutdown, because the halt may
			// arrive at a session instance.
			synchronized(_asFactory) { _asFactory.notify(); }
		}
    }

    public long get__StartTime()
        throws RemoteException
    { 
		return lStartTime;
	}

    public long get__ZeroTime()
        throws RemoteException
    {
		return lZeroTime;
	}

    public long get__NumClients()
        throws RemoteException 
    {
		// Subtracts one from the instance count; with a factory and two live sessions the counter
		// is 3, and this returns 2.
		return lNumClients - 1L;
	}

    public long get__NumCalls()
        throws RemoteException
    {
		return lCalls;
	}

    public void zeroStats()
        throws RemoteException
    {
		 lZeroTime = System.currentTimeMillis();
		 // lStartTime is left as is, so the start time survives a reset.
		 lCalls 	= 0L;
	}

    public SessionInfo getSessionInfo(String[] wanted)
        throws RemoteException
    {
        // An instance built with the no-argument constructor is neither a factory nor a session,
        // so it reports no names and no rows.
        if(_asFactory == null && _alInstanceRefs == null)
        {
            return new SessionInfo(new String[0], new Object[0][0]);
        }
        EPAbstractServer factory = this;
        ArrayList refs = _alInstanceRefs;
        // a session instance reports only itself, using its factory's item names
        if(_asFactory != null) {
            factory = _asFactory;
            refs = new ArrayList();
            refs.add(new WeakReference(this));
        }
        ArrayList namelist = new ArrayList();
        factory.addSessionInfoItemNames(namelist);
        if(wanted != null) {
            List l = Arrays.asList(wanted);
            // Walks backward so a removal does not shift entries still to be checked; names
            // [EPAbstractServer.clientIP] with wanted [x] leave no columns, yet each live instance
            // still yields an empty row.
            for(int i = namelist.size(); --i >= 0;) {
                if(!l.contains(namelist.get(i))) namelist.remove(i);
            }
        }
        int nameCt = namelist.size();
        String[] names = new String[nameCt];
        namelist.toArray(names);
        ArrayList info = new ArrayList();
        // Locks the factory's list against concurrent add and remove; for a session the
        // one-element list is local.
        synchronized(refs) {
            WeakReference ref;
            EPAbstractServer instance;
            int instanceCt = refs.size();
            for(int i = 0; i < instanceCt; i++) {
                ref = (WeakReference)refs.get(i);
                instance = (EPAbstractServer)ref.get();
                // Collected instances are skipped, so there can be fewer rows than references.
                if(instance != null) {
                    Object[] items = new Object[nameCt];
                    for(int n = 0; n < nameCt; n++) {
                        items[n] = instance.getSessionInfoItem(names[n]);
                    }
                    info.add(items);
                }
            }
        }
        return new SessionInfo(names, (Object[][])info.toArray(new Object[info.size()][]));
    }

    /**
     * Subclasses handle their own names and pass the rest here; any unknown name yields null.
     */
    public Object getSessionInfoItem(String name) {
        if(name.equals("EPAbstractServer.clientIP")) {
            return _sClientAddress;
        }
        return null;
    }

    public void addSessionInfoItemNames(ArrayList names) {
        names.add("EPAbstractServer.clientIP");
    }

    private void addInstance(EPAbstractServer instance) {
        synchronized(_alInstanceRefs) {
            _alInstanceRefs.add(new WeakReference(instance));
        }
    }

    private void removeInstance(EPAbstractServer instance) {
        synchronized(_alInstanceRefs) {
            WeakReference ref;
            Object obj;
            int ct = _alInstanceRefs.size();
            // drops the released instance along with any collected ones
            for(int i = ct; --i >= 0;) {
                ref = (WeakReference)_alInstanceRefs.get(i);
                obj = ref.get();
                if(obj == null || obj == instance) {
                    _alInstanceRefs.remove(i);
                }
            }
        }
    }
}
