/*
 * Shared client for the preferences server, one per environment, storing Java objects under string
 * keys. getInstance keeps one instance and replaces it when a different environment is requested;
 * a null or empty name means the ClientConnection environment. Values are serialized with
 * ObjectOutputStream into the bytes passed to putData and rebuilt with ObjectInputStream from
 * getData, and strings use the same serialized form.
 */
package com.bradania.rmi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Exposed CRUD access to user's preferences server implementation
 */
public class EPPrefClient
{
	private static EPPrefClient 		thisPrefClient  = null;

	private String						  sEnv			    = "";
	/**
	 * Remote server obtained from ClientConnection under the name EPPrefServer.
	 */
	private EPPrefInterface          svrPrefs 		    = null;

    /*
    *******************************************************************************
    **
    **  Constructors
    **
    *******************************************************************************
    */
	private EPPrefClient() {}

	private EPPrefClient(String sEnvironment)
		throws Exception
	{
		if (!sEnv.equals(sEnvironment))
		{
			if(svrPrefs != null)
			{
				svrPrefs.releaseServer();
				svrPrefs = null;
			}
		}
		sEnv = sEnvironment;
		if(svrPrefs == null)
			svrPrefs = (EPPrefInterface) ClientConnection.getInstance().getServer("EPPrefServer");
	}

    /*
    *******************************************************************************
    **
    **  Public Functions
    **
    *******************************************************************************
    */
    /**
     *  Returns the shared client for the given environment.
	 *  @param  sEnvironment if null or empty use environment from ClientConnection instance.
     */
    public static EPPrefClient getInstance(String sEnvironment)
		throws Exception
    {
		synchronized(EPPrefClient.class)
		{
			if (sEnvironment == null || sEnvironment.length() <= 0) sEnvironment = ClientConnection.getInstance().getEnvironment();
			// Environments are compared with equals, so any difference, case included, builds a
			// new shared instance.
			if(thisPrefClient == null || !thisPrefClient.sEnv.equals(sEnvironment))
				thisPrefClient = new EPPrefClient(sEnvironment);
		}
		return thisPrefClient;
    }

	public final void putObject(String sKey, Object obj)
	throws RemoteException, IOException, SQLException
	{
		ByteArrayOutputStream bytearAttrData = null;
		ObjectOutputStream oAttrData = null;
		try
		{
			bytearAttrData = new ByteArrayOutputStream();
			oAttrData = new ObjectOutputStream(bytearAttrData);
			oAttrData.writeObject(obj);
			// Flush before toByteArray so buffered object data reaches the byte array.
			oAttrData.flush();

			svrPrefs.putData(sKey, bytearAttrData.toByteArray());
		}
		finally
		{
			// Runs even when writeObject fails, e.g. on a NotSerializableException.
			if(oAttrData != null) oAttrData.close();
			if(bytearAttrData != null) bytearAttrData.close();
		}
	}
	
	public final Object getObject(String sKey)
	throws SQLException, RemoteException, IOException, ClassNotFoundException
	{
		Object objRet = null;

		byte bytearDBData[] = svrPrefs.getData(sKey);

		ByteArrayInputStream bidb = null;
		ObjectInputStream oidb = null;

		// A null byte array from the server yields null without any deserializing.
		if(bytearDBData != null)
		{
			try
			{
				bidb = new ByteArrayInputStream(bytearDBData);
				oidb = new ObjectInputStream(bidb);
				objRet = oidb.readObject();
			}
			finally
			{
				if(oidb != null) oidb.close();
				if(bidb != null) bidb.close();
			}
		}
		
		return objRet;
	}

	public final int deleteObject(String sKey)
	throws RemoteException, IOException, SQLException
	{
		return svrPrefs.deleteData(sKey);
	}

	public final void putString(String sKey, String sData)
	throws RemoteException, IOException, SQLException
	{
		// Stores the serialized String object rather than raw text, so it must be read back with
		// getString or getObject.
		putObject(sKey, sData);
	}
	public final void putUnserializedString(String sKey, String sData)
	throws RemoteException, SQLException
	{
		try
		{
			// Stores exactly what putString stores; the only difference is that IOException is
			// wrapped in RemoteException.
			putString(sKey, sData);
		} catch(IOException e) {
			throw new RemoteException("IOException wrapper", e);
		}
	}
	
	public final String getUnserializedString(String sKey)
	throws RemoteException, SQLException
	{
		String s = null;
		try
		{
			// Wraps both checked stream errors in RemoteException, so callers handle only remote
			// and SQL errors.
			s = getString(sKey);
		} catch(ClassNotFoundException e) {
			throw new RemoteException("ClassNotFoundException wrapper", e);
		} catch(IOException e) {
			throw new RemoteException("IOException wrapper", e);
		}
		return s;
	}
	
	public final String getString(String sKey)
	throws SQLException, RemoteException, IOException, ClassNotFoundException
	{
		// If the key holds a value of another type, this cast throws ClassCastException.
		return (String) getObject(sKey);
	}

	public final long getServerStart()
		throws RemoteException
	{
		return svrPrefs.get__Start_Time();
	}

	public final Vector getSubCategories(int iDepth, String sCategory)
		throws RemoteException, SQLException
	{
        return svrPrefs.getSubCategories(iDepth, sCategory);
	}

}
