/*
 * Extends the JDBC server contract with key-to-bytes storage (putData, getData, deleteData, as
 * used by EPPrefClient) and category calls that take a depth or user name.
 */
package com.bradania.rmi;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Access interface to the preferences server
 */
public interface EPPrefInterface extends EPJDBCInterface
{
    void updateCategories(String sUsername)
    throws RemoteException, SQLException;

    Vector getSubCategories(int iDepth, String sUsername)
    throws RemoteException, SQLException;

    int putData(String sKey, byte[] baCategoryData)
    throws RemoteException, SQLException;

    byte[] getData(String sKey)
    throws RemoteException, SQLException;

    int deleteData(String sKey)
    throws RemoteException, SQLException;
}
