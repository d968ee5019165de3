/*
 * Starts a local portal server on a free port before each test, storing into a fresh temporary
 * folder, and stops it after. The tests check that the upload handler logs in only with matching
 * credentials, stores uploaded files byte for byte, and follows a changed URL.
 */
package com.bradania.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.stubs.VPOServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VPOEcrUploadHandlerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private VPOServer server;
  private String url;

  @Before
  public void startPortal() throws Exception
  {
    // The space in the user name and the & and = in the password are characters that need encoding
    // in form data, so a match checks that the credentials arrive intact.
    server = new VPOServer("vpo user", "s3cret&=", "L-0001", tmp.newFolder("received"));
    // start(0) binds a free port and returns the address the handlers are given.
    url = server.start(0);
  }

  @After
  public void stopPortal()
  {
    server.stop();
  }

  @Test
  public void authenticatesOnlyTheKnownUser() throws Exception
  {
    assertTrue(new VPOEcrUploadHandler(url, "vpo user", "s3cret&=", "L-0001").authenticateUser());
    assertFalse(new VPOEcrUploadHandler(url, "vpo user", "wrong", "L-0001").authenticateUser());
  }

  @Test
  public void uploadStoresTheFile() throws Exception
  {
    File ecr = tmp.newFile("receipt.ecr");
    // CR LF, dashes, a zero byte and 0xff make the content binary, so any text conversion or
    // truncation in transit changes the stored bytes.
    byte[] bytes = { 'E', 'C', 'R', '\r', '\n', '-', '-', 0, (byte) 0xff, 1 };
    Files.write(ecr.toPath(), bytes);

    VPOEcrUploadHandler handler = new VPOEcrUploadHandler(url, "vpo user", "s3cret&=", "L-0001");
    handler.upload(ecr.getPath());

    // The server saves each upload under its folder by the uploaded file's name.
    assertArrayEquals(bytes, Files.readAllBytes(new File(tmp.getRoot(), "received/receipt.ecr").toPath()));

    // After setURL the next file goes to the new address.
    VPOServer other = new VPOServer("vpo user", "s3cret&=", "L-0001", tmp.newFolder("other"));
    try
    {
      handler.setURL(other.start(0));
      handler.upload(ecr.getPath());
    }
    finally
    {
      other.stop();
    }
    assertArrayEquals(bytes, Files.readAllBytes(new File(tmp.getRoot(), "other/receipt.ecr").toPath()));
  }
}
