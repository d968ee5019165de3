/*
 * Extends the session contract with a debug flag plus key-based preference reads and writes.
 */
package com.bradania.rmi;

import java.rmi.RemoteException;

public interface ClientConnectionInterface
    extends ConnectionSessionInterface {

    boolean isDebug() throws RemoteException;

    Object getPreference(String sKey) throws Exception;

    void setPreference(String sKey, Object obj) throws Exception;


}
