package com.bradania.server.pref;

import com.bradania.db.EPConnection;
import com.bradania.rmi.EPJDBCServer;
import com.bradania.rmi.EPPrefInterface;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The preferences server (rmi/EPPrefClient): serialized objects stored in the pref_item table
 * under keys whose '/'-separated parts name their categories ("EP/Test/color").
 */
public class EPPrefServer extends EPJDBCServer implements EPPrefInterface
{
	public EPPrefServer() throws RemoteException
	{
		super();
	}

	/**
	 * The categories are the parts of the keys themselves: there is nothing to update.
	 */
	public void updateCategories(String sUsername) throws RemoteException, SQLException
	{
	}

	/**
	 * @param iDepth    how many levels below sCategory (1 = its direct sub-categories)
	 * @param sCategory category ("EP/Test"); null or empty for the top level
	 * @return the distinct names found iDepth levels below sCategory, sorted
	 */
	public Vector getSubCategories(int iDepth, String sCategory) throws RemoteException, SQLException
	{
		String sPrefix = (sCategory == null || sCategory.length() == 0) ? "" : sCategory + "/";
		TreeSet<String> setNames = new TreeSet<String>();
		EPConnection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement("SELECT pref_key FROM pref_item WHERE pref_key LIKE ? ESCAPE '!'");
			st.setString(1, sPrefix.replaceAll("([!%_])", "!$1") + "%");
			rs = st.executeQuery();
			while (rs.next()) {
				String[] arrsParts = rs.getString(1).substring(sPrefix.length()).split("/");
				if (iDepth >= 1 && arrsParts.length >= iDepth) {
					setNames.add(arrsParts[iDepth - 1]);
				}
			}
		}
		finally {
			close(rs);
			close(st);
			close(conn);
		}
		return new Vector(setNames);
	}

	public int putData(String sKey, byte[] baCategoryData) throws RemoteException, SQLException
	{
		EPConnection conn = null;
		PreparedStatement st = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement("DELETE FROM pref_item WHERE pref_key = ?");
			conn.beginWork();
			st.setString(1, sKey);
			st.executeUpdate();
			ps = conn.prepareStatement("INSERT INTO pref_item (pref_key, user_id, pref_item) VALUES (?, ?, ?)");
			ps.setString(1, sKey);
			ps.setInt(2, serverSession.getUserID());
			ps.setBytes(3, baCategoryData);
			int iRows = ps.executeUpdate();
			conn.commitWork();
			return iRows;
		}
		catch (SQLException ex) {
			if (conn != null && conn.inWork()) {
				conn.rollbackWork();
			}
			throw ex;
		}
		finally {
			close(st);
			close(ps);
			close(conn);
		}
	}

	/**
	 * @return the data stored under sKey, or null
	 */
	public byte[] getData(String sKey) throws RemoteException, SQLException
	{
		EPConnection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement("SELECT pref_item FROM pref_item WHERE pref_key = ?");
			st.setString(1, sKey);
			rs = st.executeQuery();
			return rs.next() ? rs.getBytes(1) : null;
		}
		finally {
			close(rs);
			close(st);
			close(conn);
		}
	}

	/**
	 * @return the number of rows deleted
	 */
	public int deleteData(String sKey) throws RemoteException, SQLException
	{
		EPConnection conn = null;
		PreparedStatement st = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement("DELETE FROM pref_item WHERE pref_key = ?");
			st.setString(1, sKey);
			return st.executeUpdate();
		}
		finally {
			close(st);
			close(conn);
		}
	}
}
