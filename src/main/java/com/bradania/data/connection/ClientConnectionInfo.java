/*
 * Serializable record of the client side of a connection: its host, environment, system type,
 * license, debug and fixed-port flags, OS user and remote server manager, plus an EPUserID. The
 * user, company and location getters read through that EPUserID instead of holding copies. Setters
 * only store what they are given and check nothing.
 */
package com.bradania.data.connection;

import com.bradania.util.EPUserID;

import java.io.Serializable;

/*=====================================================================
ClientConnectionInfo.java

Contains information used to describe the client

=====================================================================*/

public class ClientConnectionInfo implements Serializable 
{
	public final static String sProgram = "ClientConnectionInfo";

	private String          sHostName;                  //host name of client
	private String          sEnv;                       //environment code of client
	private int         	iSystemTypeID;				  //system type ID of client

	/**
	 * Backs getUserID through getLocationID below; it stays null until setEPUserID is called, and
	 * while it is null those getters throw NullPointerException.
	 */
	private EPUserID		userID;
	private String          sLicenseID;                 //license ID
	private boolean         bDebug;                     //client side debug flag
	private String			sOSUserName;
	private boolean 		bFixedPortMode;
	private String			sRemoteServerMgr;

	public String getOSUserName()
	{
		return sOSUserName;
	}
	
	public void setOSUserName(String sVal)
	{
		sOSUserName = sVal;
	}

	public String getHostName()
	{
		return this.sHostName;
	}
	
	public void setHostName(String sHostName)
	{
		this.sHostName = sHostName;
	}
	
	public String getEnvironment()
	{
		return this.sEnv;
	}
	
	public void setEnvironment(String sEnv)
	{
		this.sEnv = sEnv;
	}

	public int getSystemTypeID()
	{
		return this.iSystemTypeID;
	}
	
	public void setSystemTypeID(int iSystemTypeID)
	{
		this.iSystemTypeID = iSystemTypeID;
	}

	public void setEPUserID(EPUserID userID)
	{
		this.userID = userID;
	}

	public EPUserID getEPUserID()
	{
		return this.userID;
	}
	
	public int getUserID()
	{
		return this.userID.getUserID();
	}
	
	public String getUserName()
	{
		return this.userID.getUserName();
	}
	
	public int getParentCompanyID()
	{
		return this.userID.getParentCompanyID();
	}
	
	public String getParentCompanyName()
	{
		return this.userID.getParentCompanyName();
	}
	
	public String getLocation()
	{
		return this.userID.getLocation();
	}
	
	public int getLocationID()
	{
		return this.userID.getLocationID();
	}
	
	public String getLicenseID()
	{
		return this.sLicenseID;
	}
	
	public void setLicenseID(String sVal)
	{
		this.sLicenseID = sVal;
	}
	
	public void setDebug(boolean bVal)
	{
		this.bDebug = bVal;
	}

	public boolean isDebug()
	{
		return this.bDebug;
	}
	
	/**
	 * Boolean.valueOf is true only for "true" in any letter case, so "TRUE" sets fixed-port mode
	 * on, while "yes", "1" or null leave it off.
	 */
	public void setRunFixedPortMode(String sVal)
	{
		if (sVal != null && Boolean.valueOf(sVal).booleanValue())
			this.bFixedPortMode = true;
		else
			this.bFixedPortMode = false;
	}

	public boolean isFixedPortMode()
	{
		return this.bFixedPortMode;
	}
	
	public void setRemoteServerManager(String sVal)
	{
		this.sRemoteServerMgr = sVal;
	}
	
	public String getRemoteServerManager()
	{
		return this.sRemoteServerMgr;
	}
}
