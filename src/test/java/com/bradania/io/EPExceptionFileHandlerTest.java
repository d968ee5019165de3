/*
 * Checks where exception logs are written and how many are kept. Files go under SYS_LOGS_DIR in
 * 0001/CLIENT, the folder is cut back to the newest twenty files, and a second write on the same
 * day is appended to that day's file.
 */
package com.bradania.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.rmi.ClientConnection;
import com.bradania.server.servermgr.ServerMgr;
import com.bradania.util.EPEnvironment;
import com.bradania.util.EPUserID;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EPExceptionFileHandlerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void startServerMgr() throws Exception
  {
    // Runs the server manager's main with no arguments, once before any test in this class.
    ServerMgr.main(new String[0]);
  }

  @Test
  public void writesUnderTheLicenceFolderAndKeepsTheNewestTwenty() throws Exception
  {
    // Needs the session (licence 0001 from EP.properties) and a user, as after a client's login.
    EPUserID user = new EPUserID(5, 7);
    user.setUserName("bob");
    ClientConnection.getInstance().setUserID(user);
    // The log root is changed in the loaded properties, so the next write goes to the temporary
    // folder.
    EPEnvironment.getInstance().getProperties().setProperty("SYS_LOGS_DIR", tmp.getRoot().getPath());
    EPExceptionFileHandler.writeLogFile("first");
    File dir = new File(tmp.getRoot(), "0001/CLIENT");
    File[] logs = dir.listFiles();
    assertEquals(1, logs.length);
    assertTrue(logs[0].getName().endsWith("_Exception.log"));
    assertEquals("first", new String(Files.readAllBytes(logs[0].toPath())));

    logs[0].delete();
    long now = System.currentTimeMillis();
    // Makes 25 old logs, old1 one minute old through old25 twenty-five minutes old, all older than
    // the log written next.
    for (int i = 1; i <= 25; i++)
    {
      File old = new File(dir, "old" + i + "_Exception.log");
      old.createNewFile();
      old.setLastModified(now - i * 60000L);
    }
    EPExceptionFileHandler.writeLogFile("second");
    // Of the 26 files the newest twenty stay: the new log and old1 to old19. old20 and everything
    // older are removed.
    assertEquals(20, dir.list().length);
    assertTrue(new File(dir, "old19_Exception.log").exists());
    assertFalse(new File(dir, "old20_Exception.log").exists());
    // The second write reuses the path of the first, deleted log, so the name is the same for both
    // writes of the day.
    assertEquals("second", new String(Files.readAllBytes(logs[0].toPath())));
    // A later exception of the same day is added to that day's file.
    EPExceptionFileHandler.writeLogFile("third");
    assertEquals("secondthird", new String(Files.readAllBytes(logs[0].toPath())));
  }
}
