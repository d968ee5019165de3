/*
 * Gives report sources access to a server session: getConnection and getServer forward to the
 * ServerSessionInterface stored by setServerSessionInterface, so that setter must run first.
 */
package com.bradania.report;

import com.bradania.db.EPConnection;
import com.bradania.rmi.ServerSessionInterface;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.rmi.Remote;

public abstract class SourceAdapterBase
{
	private ServerSessionInterface serverSession;

	public void setServerSessionInterface(ServerSessionInterface serverSession)
	{
		this.serverSession = serverSession;
	}

	public EPConnection getConnection() throws Exception
	{
		return serverSession.getConnection();
	}

	public Remote getServer(String sServer) throws Exception
	{
		return serverSession.getServer(sServer);
	}

	public ServerSessionInterface getServerSessionInterface()
	{
		return serverSession;
	}

	//serializes the Object to the outputstream and closes the stream
	public void writeObject(Object object, OutputStream stream) throws IOException
	{
		ObjectOutputStream oos = new ObjectOutputStream(stream);
		try
		{
			oos.writeObject(object);
		}
		finally
		{
			// Closing the ObjectOutputStream also closes the stream passed in, even when
			// writeObject throws, so the caller cannot write to it afterwards.
			oos.close();
		}
	}

	public abstract void clear();
}
