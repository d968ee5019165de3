package com.bradania.db;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database connections of one server session.  With pooling on, a closed
 * EPConnection waits in the pool and is handed out again by the next
 * getConnection; with pooling off it is closed.  Counts the connections open
 * and the requests made since the pool was created.
 */
public class EPConnectionPool {
	private String sDB_URL;           // JDBC URL (data source)
	private boolean bPool;            // keep closed connections for reuse

	private List<EPConnection> listOpen = new ArrayList<EPConnection>();   // every open connection
	private List<EPConnection> listIdle = new ArrayList<EPConnection>();   // open connections not in use

	private long lNumRequests = 0;
	private long lStatStartTime;

	/**
	 * Load the JDBC driver; connections are made when they are asked for.
	 *
	 * @param sJDBCDriver   fully qualified class name of the JDBC driver
	 * @param sDB_URL       JDBC URL (data source)
	 * @param bPool         keep closed connections for reuse
	 * @throws ClassNotFoundException when the driver is not found
	 */
	public EPConnectionPool(String sJDBCDriver, String sDB_URL, boolean bPool) throws ClassNotFoundException {
		Class.forName(sJDBCDriver);
		this.sDB_URL = sDB_URL;
		this.bPool = bPool;
		lStatStartTime = System.currentTimeMillis();
	}

	/**
	 * Get a connection to the database, an idle one from the pool when there is one.
	 *
	 * @param sUserName   database user name
	 * @param sPassword   password of the database user
	 * @return connection to the database
	 * @throws SQLException when no connection can be made
	 */
	public synchronized EPConnection getConnection(String sUserName, String sPassword) throws SQLException {
		++lNumRequests;
		while (!listIdle.isEmpty()) {
			EPConnection conn = listIdle.remove(listIdle.size() - 1);
			if (!conn.isClosed()) {
				return conn;
			}
			listOpen.remove(conn);
		}
		EPConnection conn = new EPConnection(DriverManager.getConnection(sDB_URL, sUserName, sPassword), this);
		listOpen.add(conn);
		return conn;
	}

	/**
	 * Take back a connection its user has closed.
	 */
	synchronized void release(EPConnection conn) throws SQLException {
		if (bPool && !conn.isClosed()) {
			if (!listIdle.contains(conn)) {
				listIdle.add(conn);
			}
		}
		else {
			listOpen.remove(conn);
			conn.getRealConnection().close();
		}
	}

	/**
	 * Number of connections open now.
	 */
	public synchronized int getNumConnections() {
		return listOpen.size();
	}

	/**
	 * Number of connections asked for since the pool was created.
	 */
	public synchronized long getNumRequests() {
		return lNumRequests;
	}

	/**
	 * Time (milliseconds) the statistics were started.
	 */
	public long getStatStartTime() {
		return lStatStartTime;
	}

	/**
	 * Close all connections, in use or idle.
	 */
	public synchronized void closeConnections() {
		for (EPConnection conn : listOpen) {
			try {
				conn.getRealConnection().close();
			}
			catch (SQLException e) {
				e.printStackTrace(System.err);
			}
		}
		listOpen.clear();
		listIdle.clear();
	}
}
