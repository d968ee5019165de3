package com.bradania.rmi;

import com.bradania.data.jsvrd.ServerReference;
import com.bradania.data.jsvrd.ServerStatus;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * Remote interface of the server daemon (jsvrd).
 */
public interface JSVRDInterface extends Remote {
  /**
   * @return a Map describing the server groups
   */
  Map getGroups() throws RemoteException;

  /**
   * Restart a server group
   * @param environment server group's environment
   * @param groupName server group to restart
   */
  void restartGroup(String environment, String groupName) throws RemoteException;

  /**
   * @return a Map describing the servers
   */
  Map getServers()
    throws RemoteException;
  
  /**
   * Get the list of servers
   * @return a list of servers and related information
   */
  ServerReference[] getServerList()
    throws RemoteException;

  /**
   * Query an RMI server
   * @param address of the server
   * @return information to gauge or modify the server's operation
   */
  ServerStatus getServerStatus(String address) throws RemoteException;

  /**
   * Query an RMI server
   * @param environment server's environment
   * @param name of the server
   * @return information to gauge or modify the server's operation
   */
  ServerStatus queryServer(String environment, String name) throws RemoteException;

  /**
   * Shutdown and restart the named server
   * @param environment of the server to restart
   * @param name of the server to restart
   */
  void restartServer(String environment, String name) throws RemoteException;

  /**
   * Kill the named server
   * @param environment of the server to kill
   * @param name of the server to kill
   */
  void killServer(String environment, String name) throws RemoteException;

  /**
   * Stop the daemon.
   */
  void haltSvr() throws RemoteException;
} // JSVRDInterface
