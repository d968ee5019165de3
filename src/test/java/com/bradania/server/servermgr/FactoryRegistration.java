/*
 * Shared test that each subclass runs against the factory manager started by its own ServerMgr
 * call. An EchoServer is registered in the Test environment through EPServer, found and listed
 * through EPClient, then unregistered. Subclasses add only the @BeforeClass that starts ServerMgr,
 * so the same checks run against each manager.
 */
package com.bradania.server.servermgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradania.data.ServerFactoryID;
import com.bradania.rmi.EPAbstractServer;
import com.bradania.rmi.EPClient;
import com.bradania.rmi.EPServer;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.Arrays;

import org.junit.Test;

/**
 * A factory registered by rmi/EPServer is found by rmi/EPClient through the factory manager the
 * subclass's ServerMgr binds as "EPServerMgr".
 */
public abstract class FactoryRegistration {
    /**
     * A server with no members of its own, giving the registration something to register.
     */
    public static class EchoServer extends EPAbstractServer {
        public EchoServer() throws RemoteException {
            super();
        }
    }

    @Test
    public void registeredFactoryIsFoundAndListedUntilUnregistered() throws Exception {
        EchoServer echo = new EchoServer();
        EPServer server = new EPServer();
        // Limits registration to one retry.
        server.setMaxRetries(1);
        assertTrue(server.registerServer("Test", "EchoServer", echo));

        EPClient client = EPClient.getInstance(false);
        assertEquals(RemoteObject.toStub(echo), client.lookup("Test", "EchoServer"));
        String sHost = InetAddress.getLocalHost().getHostName();
        assertEquals(RemoteObject.toStub(echo), client.lookupRunningFactory(sHost, "Test", "EchoServer"));
        assertEquals(Arrays.asList("Test"), client.listEnv());
        assertEquals(Arrays.asList(sHost), client.listHosts("EchoServer"));
        assertEquals(Arrays.asList("rmi://" + sHost + "/Test/EchoServer"), client.listServers("Test", "EchoServer"));

        // A host registration that fails leaves the factory registered, so it is still removed.
        server.setRetryDelay(0);
        // With the retry delay at 0, the failure from the null host comes back at once.
        assertFalse(server.registerHost(null, new ServerFactoryID[0]));
        assertTrue(server.unregisterServer());
        // After unregistering, the lookup finds nothing and no environment is listed.
        assertNull(client.lookup("Test", "EchoServer"));
        assertEquals(0, client.listEnv().size());
    }
}
