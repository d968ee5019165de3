package com.bradania.rmi.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.RMISocketFactory;

/**
 * Supplies sockets using restricted ports. 
 * 
 */
public class FixedPortRMISocketFactory extends RMISocketFactory implements RMIServerSocketFactory, RMIClientSocketFactory, Serializable {

	public static final String PROPERTY = "RMIPortLock";
	private static final int iRMIRegistryPort = 80;
	private final int iClientPort = 443;
	private boolean bRunWithFix;

	public FixedPortRMISocketFactory(boolean bRunWithFix) {
		this.bRunWithFix = bRunWithFix;
	}

	/** 
	 * Creates a client socket connected to the specified host and port.
	 * @param host the host name
	 * @param port the port number
	 * @return a socket connected to the specified host and port.
	 * @throws IOException if an I/O error occurs during socket creation 
	 */  
	@Override
	public Socket createSocket(String host, int port) throws IOException {
		// Client sockets ignore the flag and connect to whatever port the remote side exported.
		return new Socket(host, port);     
	}

	/** 
	 * Create a server socket on the specified port (port 0 indicates an
	 * anonymous port).
	 * @param port the port number
	 * @return the server socket on the specified port
	 * @throws IOException if an I/O error occurs during server socket
	 * creation
	 */
	@Override
	public ServerSocket createServerSocket(int port) throws IOException {
		// Only an anonymous request (port 0) is moved to the fixed client port; explicit ports,
		// and every port when the flag is off, pass through unchanged.
		if (bRunWithFix) port = (port == 0) ? iClientPort : port;
		return new ServerSocket(port);     
	}


	/**
	 * Retrieves RMI registry port from appropriate sources.
	 * @return port address
	 * @throws Exception
	 */
	public static int getRMIRegistryPort(boolean bRunWithFix) throws Exception {
		if (!bRunWithFix) {
			return Registry.REGISTRY_PORT;
		}
		// With the flag set, the registry moves from the default port 1099 to this fixed port.
		return iRMIRegistryPort;
	}
}
