/*
 * Runs the connection pool against an in-memory H2 database. One test checks when a closed
 * connection is handed out again, the other that rolling back work undoes an insert.
 */
package com.bradania.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class EPConnectionPoolTest
{
  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while connections come and go. INIT runs
   * the schema script from the class path on each connect.
   */
  private static final String URL =
      "jdbc:h2:mem:pool;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:com/bradania/db/ep.sql'";

  @Test
  public void closedConnectionIsReusedOnlyWhenPooling() throws Exception
  {
    // With pooling on, close returns the connection to the pool. The next request gets the same
    // object, so after two requests the pool holds one connection.
    EPConnectionPool pool = new EPConnectionPool("org.h2.Driver", URL, true);
    EPConnection first = pool.getConnection("sa", "");
    first.close();
    assertSame(first, pool.getConnection("sa", ""));
    assertEquals(1, pool.getNumConnections());
    assertEquals(2, pool.getNumRequests());
    // closeConnections really closes the pooled connection and empties the pool.
    pool.closeConnections();
    assertTrue(first.isClosed());
    assertEquals(0, pool.getNumConnections());

    // Without pooling, close really closes the connection and each request gets a new one.
    EPConnectionPool noPool = new EPConnectionPool("org.h2.Driver", URL, false);
    EPConnection conn = noPool.getConnection("sa", "");
    conn.close();
    assertTrue(conn.isClosed());
    assertNotSame(conn, noPool.getConnection("sa", ""));
    noPool.closeConnections();
  }

  @Test
  public void rollbackWorkUndoesTheWorkAndEndsIt() throws Exception
  {
    EPConnectionPool pool = new EPConnectionPool("org.h2.Driver", URL, true);
    EPConnection conn = pool.getConnection("sa", "");
    // The insert belongs to the open work, so rollbackWork undoes it: inWork turns false and the
    // count finds no row.
    conn.beginWork();
    assertTrue(conn.inWork());
    PreparedStatement ps = conn.prepareStatement("INSERT INTO pref_item (pref_key, user_id) VALUES (?, 1)");
    ps.setString(1, "T/rollback");
    ps.executeUpdate();
    conn.rollbackWork();
    assertFalse(conn.inWork());
    ps = conn.prepareStatement("SELECT COUNT(*) FROM pref_item WHERE pref_key = ?");
    ps.setString(1, "T/rollback");
    ResultSet rs = ps.executeQuery();
    rs.next();
    assertEquals(0, rs.getInt(1));
    pool.closeConnections();
  }
}
