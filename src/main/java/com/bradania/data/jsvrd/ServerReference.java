/*
 * Identifies a server by its environment and server name, and compares and hashes by that pair so
 * it can serve as a map or set key.
 */
package com.bradania.data.jsvrd;

import java.io.Serializable;

/*=====================================================================

ServerReference.java

PURPOSE: contains identifying information for a server (env and server
	name form a unique pair).

=====================================================================*/

public class ServerReference implements Serializable
{
	//variables
	public String sEnv;
	public String sServerName;

	//constructors
	public ServerReference(String sEnv, String sServerName)
	{
		this.sEnv = sEnv;
		this.sServerName = sServerName;
	}

	public String toString()
	{
		return sEnv + ":" + sServerName;
	}

	/**
	 * The hash is the sum of the two field hashes, so equal pairs hash alike; both fields must be
	 * non-null or hashCode and equals throw NullPointerException.
	 */
	public int hashCode()
	{
		int iHash = 0;

		iHash += sEnv.hashCode();
		return iHash + sServerName.hashCode();
	}

    public boolean equals(Object obj)
    {
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof ServerReference))
        {
            return false;
        }

        ServerReference svrdref = (ServerReference)obj;
        return sEnv.equals(svrdref.sEnv) && sServerName.equals(svrdref.sServerName);
    }
}
