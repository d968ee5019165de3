/*
 * Remote contract for data kept by group name: a string and an object can be put and read per
 * group, getAllRecord returns a Hashtable for a group and may raise SQLException, and haltSvr is
 * the halt call.
 */
package com.bradania.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 *  Access interface to the group server
 */
public interface EPGroupInterface extends Remote
{
    void    haltSvr()
    throws RemoteException;

    Hashtable   getAllRecord(String sGroupName)
    throws RemoteException, SQLException;

    void        putString(String sGroupName, String sData)
    throws RemoteException;

    String      getString(String sGroupName)
    throws RemoteException;

    void        putObject(String sGroupName, Object obj)
    throws RemoteException;

    Object      getObject(String sGroupName)
    throws RemoteException;

}
