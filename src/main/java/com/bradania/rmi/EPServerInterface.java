package com.bradania.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is the general interface of an E-Services server.
 * 
 * @see EPServer
 */

public interface EPServerInterface extends Remote {
  public static final String sProgram = "EPServerInterface";
  
  /**
   * Client ID
   */
  public static final String CLIENT_IP_ADDRESS =
    "EPAbstractServer.clientIP";

  /**
   * Stops the server.
   */
  void haltSvr() throws RemoteException;

  /**
   * @return start time for the server
   */
  public long get__StartTime() throws RemoteException;

  public long get__NumClients() throws RemoteException;

  /**
   * Informs the factory to release a server.
   * @exception RemoteException rmi communications failure
   */
  public void releaseServer()
    throws RemoteException;
    
  /**
   * Zero the server's statistics.
   */
  public void zeroStats()
    throws RemoteException;

  /**
   * @param objectNames names of the objects to describe
   * @return information about a server which is useful for a client
   */
  public SessionInfo getSessionInfo(String[] objectNames)
    throws RemoteException;
} // EPServerInterface
