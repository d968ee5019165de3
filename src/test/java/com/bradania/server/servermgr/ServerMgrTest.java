package com.bradania.server.servermgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.report.ReportSocket;
import com.bradania.rmi.ClientConnection;
import com.bradania.rmi.EPPrefClient;
import com.bradania.rmi.ServerMgrInterface;
import com.bradania.rmi.ServerSessionInterface;
import com.bradania.util.EPUserID;

import java.io.InputStream;
import java.io.PrintStream;
import java.rmi.NoSuchObjectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RemoteObject;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The client's session: ClientConnection gets it from the ServerMgr that main started; the
 * session ends before the last test, which lets a session of a ServerMgr of its own fall silent.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerMgrTest {
    private static ClientConnection client;
    private static ServerMgrInterface mgr;
    private static int iSessionID;

    @BeforeClass
    public static void connect() throws Exception {
        ServerMgr.main(new String[0]);
        client = ClientConnection.getInstance();
        // 1099 is the default RMI registry port.
        mgr = (ServerMgrInterface) LocateRegistry.getRegistry("127.0.0.1", 1099).lookup("ServerMgr");
        Object[][] list = mgr.getConnectionList();
        // Column 0 holds the session ID, and the last row is taken as the session getInstance just
        // made.
        iSessionID = (Integer) list[list.length - 1][0];
    }

    @Test
    public void a_preferencesComeBack() throws Exception {
        client.setPreference("EP/Test/color", "blue");
        assertEquals("blue", client.getPreference("EP/Test/color"));

        EPPrefClient prefs = EPPrefClient.getInstance(null);
        prefs.putString("EP/Test/size", "12");
        // The second put replaces the first, so "14" is read back.
        prefs.putString("EP/Test/size", "14");
        assertEquals("14", prefs.getString("EP/Test/size"));
        // Depth 1 lists names one level below "EP"; depth 2 reaches two levels, here color and
        // size under Test.
        assertTrue(prefs.getSubCategories(1, "EP").contains("Test"));
        assertTrue(prefs.getSubCategories(2, "EP").containsAll(Arrays.asList("color", "size")));
        assertEquals(Arrays.asList("color", "size"), prefs.getSubCategories(1, "EP/Test"));
        // deleteObject returns 1 for the single item removed.
        assertEquals(1, prefs.deleteObject("EP/Test/size"));
        assertNull(prefs.getObject("EP/Test/size"));
        assertEquals(Arrays.asList("color"), prefs.getSubCategories(1, "EP/Test"));
    }

    @Test
    public void b_sessionLogsAreStreamed() throws Exception {
        // The originals are saved because the next call replaces both streams, and finally
        // restores them even if a print fails.
        PrintStream err = System.err;
        PrintStream out = System.out;
        try {
            EPUserID user = new EPUserID(5, 7);
            user.setUserName("bob");
            client.setUserID(user); // the session's logs take the server's err and out
            System.err.println("err of session " + iSessionID);
            System.out.println("out of session " + iSessionID);
        }
        finally {
            System.setErr(err);
            System.setOut(out);
        }
        // Each log is read to the end and must hold the line printed while redirected.
        assertTrue(read(mgr.getErrorReport(iSessionID)).contains("err of session " + iSessionID));
        assertTrue(read(mgr.getOutReport(iSessionID)).contains("out of session " + iSessionID));
    }

    @Test
    public void c_pulseIsAnsweredUntilTheSessionIsReleased() throws Exception {
        mgr.pulse(iSessionID);
        // verifyLoad counts live sessions: 1 while this client is connected, 0 after release.
        assertEquals(1, mgr.verifyLoad());
        client.releaseConnection();
        assertEquals(0, mgr.verifyLoad());
        try {
            mgr.pulse(iSessionID);
            fail("pulse of a released session");
        }
        catch (Exception ex) {
            assertEquals(ServerSessionInterface.SESSION_TERMINATED, ex.getMessage());
        }
    }

    @Test
    public void d_aSilentSessionIsTerminatedThenKilled() throws Exception {
        // A separate manager, so terminating its session leaves the shared client session alone.
        ServerMgr silentMgr = new ServerMgr();
        ClientConnectionInfo info = new ClientConnectionInfo();
        info.setEnvironment("Test");
        ServerSessionInterface session = (ServerSessionInterface) RemoteObject.toStub(silentMgr.connect(info));
        // Passing a time two heart rates ahead makes the new session look silent that long without
        // waiting.
        long lLater = System.currentTimeMillis() + 2 * ServerSessionInterface.lHeartRate;
        // The first pass terminates the session, which still answers pulse, but with
        // SESSION_TERMINATED.
        silentMgr.killSilentSessions(lLater);
        try {
            session.pulse();
            fail("pulse of a silent session");
        }
        catch (Exception ex) {
            assertEquals(ServerSessionInterface.SESSION_TERMINATED, ex.getMessage());
        }
        // The same time passed again takes the terminated session to the next stage: it is
        // unexported, so pulse throws NoSuchObjectException.
        silentMgr.killSilentSessions(lLater);
        try {
            session.pulse();
            fail("pulse of a killed session");
        }
        catch (NoSuchObjectException ex) {
            // unexported
        }
    }

    private static String read(ReportSocket socket) throws Exception {
        InputStream in = socket.getInputStream();
        try {
            // The bytes are decoded with the platform's default charset.
            return new String(in.readAllBytes());
        }
        finally {
            in.close();
        }
    }
}
