/*
 * Runs the JDBC data server's jobs through its RMI stub, as a client would, against a session of
 * the Test environment. It covers scroll and paged queries, preference items, HTTP passwords, the
 * Diffie-Hellman key exchange and request statistics. connect builds one ServerSession for user ID
 * (7, 1) and keeps both the server object and its stub. A test can therefore call over RMI and
 * then check the object's state directly. kill ends the session after all tests. Two tests take a
 * raw connection from the session to drive the SQL Server statement wrapper and the query
 * executor.
 */
package com.bradania.rmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradania.data.HTTPPasswordData;
import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.db.EPConnection;
import com.bradania.db.EPQueryExecutor;
import com.bradania.db.MSPreparedStatement;
import com.bradania.db.MSUtil;
import com.bradania.db.VendorSQL;
import com.bradania.lang.DISCSQLDuplicateKeyException;
import com.bradania.util.EPCrypt;
import com.bradania.util.EPUserID;
import com.bradania.util.SecurityKey;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.server.RemoteObject;
import java.security.KeyPair;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.crypto.interfaces.DHPublicKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the JDBC data server, called over RMI on a server that a ServerSession of the
 * "Test" environment of EP.properties (H2) hands out.
 */
public class EPJDBCServerTest {
    private static ServerSession session;
    private static EPJDBCServer local;     // the server object
    private static EPJDBCInterface server; // its RMI proxy, as a client holds it

    @BeforeClass
    public static void connect() throws Exception {
        // The server's stub carries this host name, so calls go to the loopback address.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        ClientConnectionInfo info = new ClientConnectionInfo();
        info.setEnvironment("Test");
        info.setEPUserID(new EPUserID(7, 1));
        session = new ServerSession(1, null, info);
        Remote svr = session.getServer("TestServer");
        // The session hands back the server object itself. toStub gives the proxy that sends calls
        // over RMI.
        local = (EPJDBCServer) svr;
        server = (EPJDBCInterface) RemoteObject.toStub(svr);
    }

    @AfterClass
    public static void kill() {
        session.kill();
    }

    @Test
    public void scrollQueryCountsRowsAndReturnsTrimmedStrings() throws Exception {
        // A query that fails does not keep the scroll query in use.
        try {
            server.scrollQuery("SELECT no_such_column FROM pref_item", 100);
            fail("no SQLException");
        }
        catch (SQLException expected) {
        }
        server.addPrefItem("T/scroll/a", "1");
        server.addPrefItem("T/scroll/b", "2");
        // CAST to CHAR(20) pads pref_key with blanks, so the expected "T/scroll/b" shows that
        // strings come back trimmed. user_id also comes back as the string "7".
        int iRows = server.scrollQuery("SELECT CAST(pref_key AS CHAR(20)), user_id FROM pref_item"
            + " WHERE pref_key LIKE 'T/scroll/%' ORDER BY pref_key", 100);
        // The returned count covers every matching row, not just the first page.
        assertEquals(2, iRows);
        // Rows are indexed from 0 here, so getRows(1, 10) on two rows returns only the second,
        // "T/scroll/b".
        Vector rows = server.getRows(1, 10);
        server.closeQuery();
        assertEquals(1, rows.size());
        assertArrayEquals(new String[] {"T/scroll/b", "7"}, (String[]) rows.get(0));
    }

    @Test
    public void pagedTableFetchesRowsOnDemandAndBadSqlReachesTheCaller() throws Exception {
        for (String s : new String[] {"a", "b", "c"}) {
            server.addPrefItem("T/page/" + s, s);
        }
        int id = server.pagedTableQuery("SELECT pref_key, user_id FROM pref_item"
            + " WHERE pref_key LIKE 'T/page/%' ORDER BY pref_key", 100);
        // The model fetches rows from the server by this query ID as they are asked for.
        PagedTableModel model = new PagedTableModel(server, id);
        assertEquals(3, model.getRowCount());
        assertEquals("T/page/c", model.getValueAt(2, 0));
        // Unlike the scroll query, the paged model keeps user_id as the number 7.
        assertEquals(7, model.getValueAt(0, 1));
        // Frees the server's query once the model is done with it.
        model.release();
        try {
            server.pagedTableQuery("SELECT no_such_column FROM pref_item", 100);
            fail("no SQLException");
        }
        catch (SQLException expected) {
        }
    }

    @Test
    public void rawPreferenceItemComesBack() throws Exception {
        server.addPrefItem("T/raw", "raw value");
        assertEquals("raw value", server.inquirePrefItem("T/raw"));
    }

    @Test
    public void httpPasswordComesBack() throws Exception {
        // The key passed to update matches the URL inside the data, so the inquiry by that key
        // finds it.
        server.updateHTTPPassword("https://x", new HTTPPasswordData("https://x", "bob", "pw"));
        HTTPPasswordData data = server.inquireHTTPPassword("https://x");
        assertEquals("bob", data.getHTTPUser());
        assertEquals("pw", data.getHTTPPassword());
    }

    @Test
    public void keyExchangeUsesTheParametersTheServerHandsOut() throws Exception {
        EPCrypt crypto = new EPCrypt();
        // The client builds its key pair from the server's encoded parameters, so both keys share
        // the prime p, which key agreement needs.
        DHPublicKey serverKey = (DHPublicKey) crypto.decodePublicKey(server.getEncodedPublicKey());
        KeyPair clientPair = crypto.getKeyPair(server.getEncodedAlgorithmParameters());
        BigInteger p = ((DHPublicKey) clientPair.getPublic()).getParams().getP();
        assertEquals(serverKey.getParams().getP(), p);
        // Reading the key back from the local server object shows that the RMI call stored it.
        SecurityKey key = new SecurityKey(clientPair.getPublic().getEncoded(), new EPUserID(7, 1), null, null);
        server.setSecurityKey(key);
        assertArrayEquals(key.encodedPublicKey, local.getSecurityKey().encodedPublicKey);
    }

    @Test
    public void statisticsCountRequests() throws Exception {
        // The test compares the difference, not an absolute count, because other tests also add
        // requests.
        long lRequests = server.get__NumRequests();
        server.inquirePrefItem("T/none");
        assertEquals(lRequests + 1, server.get__NumRequests());
        // At least this session's own connection is counted.
        assertTrue(server.get__NumConnections() >= 1);
    }

    @Test
    public void sqlServerWrapperRunsFixedInformixSql() throws Exception {
        server.addPrefItem("T/ms", "x");
        EPConnection conn = session.getConnection();
        try {
            // MSUtil.fixSQL rewrites the Informix-style trim, substring and CAST, and
            // MSPreparedStatement wraps the statement. Here substring from 3 for 2 of "T/ms" takes
            // characters 3 and 4, "ms".
            PreparedStatement ps = new MSPreparedStatement(conn.prepareStatement(MSUtil.fixSQL(
                "SELECT trim(pref_key), substring(pref_key from 3 for 2), user_id, CAST(user_id AS BIGINT) FROM pref_item WHERE pref_key = ?")));
            ps.setString(1, "T/ms");
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("T/ms", rs.getString(1));
            assertEquals("ms", rs.getString(2));
            assertEquals("7", rs.getString(3));
            assertEquals(7, rs.getInt(4));
            ps.close();
        }
        finally {
            conn.close();
        }
        // SQL Server error 2627 with SQLState 23000 is a primary key violation, which VendorSQL
        // must map to the duplicate key exception.
        SQLException dup = new SQLException("Violation of PRIMARY KEY", "23000", 2627);
        assertTrue(VendorSQL.translate(dup) instanceof DISCSQLDuplicateKeyException);
    }

    @Test
    public void queryExecutorReturnsTheResultSet() throws Exception {
        server.addPrefItem("T/exec", "x");
        EPConnection conn = session.getConnection();
        try {
            EPQueryExecutor executor = new EPQueryExecutor(conn.createStatement());
            try {
                executor.executeQuery("SELECT no_such_column FROM pref_item");
                fail("no SQLException");
            }
            catch (SQLException expected) {
            }
            // The error of the failed query is not thrown again.
            ResultSet rs = executor.executeQuery("SELECT user_id FROM pref_item WHERE pref_key = 'T/exec'");
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(1));
        }
        finally {
            conn.close();
        }
    }
}
