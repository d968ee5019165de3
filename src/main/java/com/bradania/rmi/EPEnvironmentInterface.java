/*
 * Remote contract for configuration lookups: a generic section and entry read, the server manager,
 * and per-environment report directory, report jar, template directory, database files and JDBC
 * settings, all as Strings; setDebug returns an int.
 */
package com.bradania.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  Interface to remote environment info
 */
public interface EPEnvironmentInterface extends Remote
{
    int     setDebug(int iLevel)
    throws RemoteException;

    String getEntry(String sSection, String sEntry)
    throws RemoteException;

    String getServerMgr()
    throws RemoteException;

    String getReportDir(String sEnv)
    throws RemoteException;

    String getReportJarName(String sEnv)
    throws RemoteException;

    String getTemplateDir(String sEnv)
    throws RemoteException;

    String getDBFILES(String sEnv)
    throws RemoteException;

    String getJDBC(String sEnv)
    throws RemoteException;

}
