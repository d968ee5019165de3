/*
 * Declares the remote session contract: host, environment, user identity, database login, company
 * and location details, plus getServer returning a remote reference by name.
 */
package com.bradania.rmi;

import com.bradania.util.EPUserID;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ConnectionSessionInterface
    extends Remote {

    /**
     * Interface fields are implicitly public, static and final; this one holds the interface's own
     * name.
     */
    public static final String sProgram = "ConnectionSessionInterface";

    public String getHostName() throws RemoteException;

    /**
     * The only method here declaring Exception rather than RemoteException, so callers must handle
     * any checked exception.
     */
    public Remote getServer(String sServer) throws Exception;

    public String getEnvironment() throws RemoteException;

    public int getUserID() throws RemoteException;

    public int getSystemTypeID() throws RemoteException;

    public EPUserID getEPUserID() throws RemoteException;

    public String getUserName() throws RemoteException;

    public String getDBUserName() throws RemoteException;

    public String getPassword() throws RemoteException;

    public int getParentCompanyID() throws RemoteException;

    public String getParentCompanyName() throws RemoteException;

    public String getLocation() throws RemoteException;

    public int getLocationID() throws RemoteException;

    public String getLicenseID() throws RemoteException;
}
