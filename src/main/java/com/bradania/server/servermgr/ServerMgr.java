package com.bradania.server.servermgr;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.report.ReportSocket;
import com.bradania.rmi.ServerMgrInterface;
import com.bradania.rmi.ServerSession;
import com.bradania.rmi.ServerSessionInterface;
import com.bradania.util.EPEnvironment;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The server manager: clients (rmi/ClientConnection) look it up as "ServerMgr" in the RMI
 * registry and get a ServerSession from it. A session that sends no pulse for a heart beat
 * (ServerSessionInterface.lHeartRate) is ended: a pulse through it is answered SESSION_TERMINATED,
 * and it is killed a heart beat later.
 * <p>
 * main starts the program: it creates the RMI registry, binds the server manager and binds the
 * factory manager as "EPServerMgr" (see rmi/ServerManagerAgent).
 */
public class ServerMgr extends UnicastRemoteObject implements ServerMgrInterface
{
	private Map<Integer,ServerSession> mapSession = new HashMap<Integer,ServerSession>();
	private Map<Integer,Long> mapPulse = new HashMap<Integer,Long>();
	private List<ServerSession> listEnded = new ArrayList<ServerSession>(); // killed at the next heart beat
	private int iSessionCount; // used to create a unique ID for each session

	public ServerMgr() throws RemoteException
	{
		super();

		Timer timer = new Timer("ServerMgr sessions", true);
		timer.schedule(new TimerTask() {
			public void run() {
				killSilentSessions(System.currentTimeMillis());
			}
		}, ServerSessionInterface.lHeartRate, ServerSessionInterface.lHeartRate);
	}

	/**
	 * Starts the server manager.
	 * @param args "SSM" binds a SystemServerManager as the factory manager, else an EPServerMgr
	 */
	public static void main(String[] args) throws Exception
	{
		EPEnvironment.getInstance();

		// Factory addresses (rmi://host/env/name) carry no port, so the registry is on 1099.
		Registry registry;
		try {
			registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		}
		catch (ExportException ex) {
			// a registry runs already on this machine
			registry = LocateRegistry.getRegistry(Registry.REGISTRY_PORT);
		}

		registry.rebind("ServerMgr", new ServerMgr());

		Remote factoryMgr;
		if (args.length > 0 && args[0].equalsIgnoreCase("SSM")) {
			factoryMgr = new SystemServerManager();
		}
		else {
			factoryMgr = new EPServerMgr();
		}
		registry.rebind("EPServerMgr", factoryMgr);

		System.err.println(new Timestamp(System.currentTimeMillis()) + ": ServerMgr ready on port "
			+ Registry.REGISTRY_PORT + " (" + factoryMgr.getClass().getSimpleName() + ")");
	}

	public ServerSessionInterface connect(ClientConnectionInfo client) throws Exception
	{
		int iSessionID;
		synchronized (this) {
			iSessionID = ++iSessionCount;
		}
		ServerSession session = new ServerSession(iSessionID, this, client);
		synchronized (this) {
			mapSession.put(iSessionID, session);
			mapPulse.put(iSessionID, System.currentTimeMillis());
		}
		return session;
	}

	public ServerSessionInterface getConnection(ClientConnectionInfo clientConnectionInfo) throws Exception
	{
		return connect(clientConnectionInfo);
	}

	public void disConnect(int iAcctID) throws Exception
	{
		ServerSession session;
		synchronized (this) {
			session = mapSession.remove(iAcctID);
			mapPulse.remove(iAcctID);
		}
		if (session != null) {
			session.kill();
		}
	}

	public synchronized void pulse(int iAcctID) throws Exception
	{
		if (!mapSession.containsKey(iAcctID)) {
			throw new Exception(ServerSessionInterface.SESSION_TERMINATED);
		}
		mapPulse.put(iAcctID, System.currentTimeMillis());
	}

	/**
	 * One row a session: session ID, client host, environment, user name, start time.
	 */
	public synchronized Object[][] getConnectionList() throws Exception
	{
		Object[][] list = new Object[mapSession.size()][];
		int i = 0;
		for (ServerSession session : mapSession.values()) {
			list[i++] = new Object[] {session.getSessionID(), session.getHostName(), session.getEnvironment(),
				session.getUserName(), session.getStartTime()};
		}
		return list;
	}

	public ReportSocket getErrorReport(int iAcctID) throws Exception
	{
		return getSession(iAcctID).getErrorReport();
	}

	public ReportSocket getOutReport(int iAcctID) throws Exception
	{
		return getSession(iAcctID).getOutReport();
	}

	/**
	 * @return the number of sessions
	 */
	public synchronized int verifyLoad() throws RemoteException
	{
		return mapSession.size();
	}

	public String getServerHostName() throws Exception
	{
		return InetAddress.getLocalHost().getHostName();
	}

	private synchronized ServerSession getSession(int iAcctID) throws Exception
	{
		ServerSession session = mapSession.get(iAcctID);
		if (session == null) {
			throw new Exception(ServerSessionInterface.SESSION_TERMINATED);
		}
		return session;
	}

	/**
	 * Kills the sessions ended at the last call, then ends those silent for a heart beat before
	 * lNow: they are dropped from the session list, so their pulse is answered SESSION_TERMINATED.
	 */
	void killSilentSessions(long lNow)
	{
		long lSilentSince = lNow - ServerSessionInterface.lHeartRate;
		List<ServerSession> listKill;
		synchronized (this) {
			listKill = listEnded;
			listEnded = new ArrayList<ServerSession>();
			for (Iterator<Map.Entry<Integer,Long>> iter = mapPulse.entrySet().iterator(); iter.hasNext();) {
				Map.Entry<Integer,Long> entry = iter.next();
				if (entry.getValue() < lSilentSince) {
					iter.remove();
					listEnded.add(mapSession.remove(entry.getKey()));
				}
			}
		}
		for (ServerSession session : listKill) {
			session.kill();
		}
	}
}
