package com.bradania.report;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Client and server socket connection used for transmitting
 * compressed reports over the network.
 */

public class ReportSocket implements Serializable
{
	private String sServerAddr = null;
	private int iPort = -1;
	private transient Socket socket = null;
	private transient ServerSocket socketSvr = null;
	private long lReportID = -1;

	private static final boolean COMPRESS = true;
	private static final int COMPRESS_LEVEL = Deflater.DEFAULT_COMPRESSION;

	/**
	 * Listens on any free port and records this host's address and port. Only those fields and the
	 * id survive serialization, so a receiver can connect back; the sockets themselves are
	 * transient.
	 */
	public ReportSocket() throws IOException 
	{
		// Create a ServerSocket to listen for connections with.
		socketSvr = new ServerSocket(0); // use whatever port is open.  
		
		try
		{
			sServerAddr = InetAddress.getLocalHost().getHostAddress();
		}
		catch(IOException e)
		{
			socketSvr.close();
			throw e;
		}
		iPort = socketSvr.getLocalPort();
	}

	/**
	 * Blocks until the receiver connects or iTimeoutMS passes, which throws
	 * SocketTimeoutException; 0 waits forever. The returned stream must be closed to flush the
	 * compressed data.
	 */
	public OutputStream getOutputStream(int iTimeoutMS) throws IOException
	{
		// Listen for a connection; create a Socket to communicate with.
		try
		{
			socketSvr.setSoTimeout(iTimeoutMS);
			socket = socketSvr.accept();
		}
		finally
		{
			socketSvr.close();
		}

		OutputStream outputStream;
		if(COMPRESS == true)
		{
			Deflater deflater = new Deflater();
			deflater.setLevel(COMPRESS_LEVEL);
			// Compress the output stream
			outputStream = new DeflaterOutputStream(socket.getOutputStream(), deflater, 8 * 1024)
			{
				public void close() throws IOException
				{
					try
					{
						super.close();
					}
					finally
					{
						def.end();
					}
				}
			};
		}
		else
		{
			outputStream = socket.getOutputStream();
		}

		return outputStream;
	}

	/**
	 * Connects to the recorded address and port, so the sender must already be waiting in
	 * getOutputStream.
	 */
	public InputStream getInputStream() throws IOException, UnknownHostException
	{
		socket = new Socket(sServerAddr, iPort);
		InputStream inputStream;
		if(COMPRESS == true)
		{
			// Decompress the input stream
			inputStream = new InflaterInputStream(socket.getInputStream());
			// Wrap the input stream with an 8K buffer
			inputStream = new BufferedInputStream(inputStream, 8 * 1024);
		}
		else
		{
			inputStream = socket.getInputStream();
		}

		return inputStream;
	}

	public String toString()
	{
		StringBuffer sbOut = new StringBuffer();
		sbOut.append("{COMPRESSED:" + COMPRESS_LEVEL + "}");
		sbOut.append(" " + socket + ";" + socketSvr);
		return sbOut.toString();
	}

	/**
	 * Takes effect only while no non-negative id has been set.
	 */
	public void setReportID(long reportID)
	{
		if(lReportID < 0)
		{
			lReportID = reportID;
		}
	}

	public long getReportID()
	{
		return lReportID;
	}
}
