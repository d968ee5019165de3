package com.bradania.server.test;

import com.bradania.rmi.EPJDBCServer;

import java.rmi.RemoteException;

/**
 * The data server ServerSession.getServer("TestServer") loads: the JDBC server with no
 * members of its own.
 */
public class TestServer extends EPJDBCServer {
    public TestServer() throws RemoteException {
        super();
    }
}
