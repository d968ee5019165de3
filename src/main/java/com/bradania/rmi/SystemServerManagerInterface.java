/*
 * Declares the remote operations of a system server manager, grouped by their own comments into
 * factory and host registration, factory lookup and start-up, listing queries, and shutdown. Every
 * method declares RemoteException, so callers must handle a failed remote call on each one.
 */
package com.bradania.rmi;

import com.bradania.data.ServerFactoryID;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Specifies remote access for the SystemServerManager.
 * 
 */
public interface SystemServerManagerInterface extends EPServerInterface {

  // top level --> SystemServerManager

  public void registerFactory(ServerFactoryID newfactory) throws RemoteException;
  public void unregisterFactory(ServerFactoryID factory) throws RemoteException;
  public void registerHost(String environment, String host, ServerFactoryID[] remoteServerFactories) throws RemoteException;
  public void unregisterHost(String host) throws RemoteException;

  // mid level --> ServerFactory

  public String getFactoryAddress(ServerFactoryID factoryID) throws RemoteException;
  /**
   * The two overloads pick the factories to start in different ways: one takes explicit factory
   * IDs, the other takes an environment name plus factory names.
   */
  public void startFactories(ServerFactoryID[] job) throws RemoteException;
  public void startFactories(String environment, String[] factoryNameList) throws RemoteException;

  // low level --> Basic utils

  public ServerFactoryID[] getFactoryIDs(ServerFactoryID id) throws RemoteException;
  /**
   * The flag is a plain String, so nothing in this signature limits it to the constants declared
   * below.
   */
  public String[] getNameList(String nameflag, ServerFactoryID factory) throws RemoteException;
  public Map getFactoryMap(String environment) throws RemoteException;

  // system

  public void shutdownSystemServerManager() throws RemoteException;
  public void shutdownSystem() throws RemoteException;

  // Utility Strings

  public static final String HOST_NAMES = "host";
  public static final String ENVIRONMENT_NAMES = "environment";
  public static final String FACTORY_NAMES = "factory";
  public static final String RMI_ADDRESSES = "address";

}
