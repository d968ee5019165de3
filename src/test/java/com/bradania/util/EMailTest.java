/*
 * Checks that EMail sends a plain mail and a mail with a file attachment through the SMTP host and
 * port named in an EP.properties file. A Wiser SMTP server runs on a free local port, and
 * EPEnvironment's properties location is pointed at a temporary folder that holds a matching
 * EP.properties. The raw mails Wiser captured are then parsed back into MimeMessages, and their
 * recipient, subject, body text and attachment bytes are compared.
 */
package com.bradania.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

public class EMailTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void sendsTextAndFileThroughTheHostOfEPProperties() throws Exception
  {
    int port;
    // Binding port 0 asks the OS for a free port, and its number stays known after the socket
    // closes so Wiser can bind it.
    try (ServerSocket socket = new ServerSocket(0))
    {
      port = socket.getLocalPort();
    }
    Wiser wiser = Wiser.port(port);
    wiser.start();
    try
    {
      File dir = tmp.newFolder("settings");
      Files.write(new File(dir, "EP.properties").toPath(),
                  ("mail.smtp.host=127.0.0.1\nmail.smtp.port=" + port + "\n").getBytes());
      // The system property stays set after this test, so it also applies to any later test in the
      // same JVM.
      System.setProperty(EPEnvironment.EP_PROPERTIES_LOCATION, dir.getPath());
      File report = tmp.newFile("report.jar");
      // The bytes start like a zip header and include 0x80, a value above 127, so the round trip
      // shows the attachment arrives unchanged as binary.
      byte[] bytes = { 'P', 'K', 3, 4, 0, (byte) 0x80 };
      Files.write(report.toPath(), bytes);

      assertTrue(EMail.sendText("ep@localhost", "admin@localhost", null, "Exception", "Stack trace"));
      assertTrue(EMail.sendFile("ep@localhost", "boss@localhost", null, "Report", report.getPath()));

      List<WiserMessage> sent = wiser.getMessages();
      // Wiser lists mails in the order it received them, so index 0 is the text mail and index 1
      // the file mail.
      assertEquals(2, sent.size());
      assertEquals("admin@localhost", sent.get(0).getEnvelopeReceiver());
      MimeMessage text = parse(sent.get(0));
      assertEquals("Exception", text.getSubject());
      // The text arrives as the first body part of a multipart message, not as a plain text body.
      assertEquals("Stack trace", ((Multipart) text.getContent()).getBodyPart(0).getContent());

      assertEquals("boss@localhost", sent.get(1).getEnvelopeReceiver());
      MimeMessage file = parse(sent.get(1));
      assertEquals("Report", file.getSubject());
      // Index 1 holds the attachment, and only the last component of its file name is compared,
      // not any directory in it.
      Part attachment = ((Multipart) file.getContent()).getBodyPart(1);
      assertEquals(report.getName(), new File(attachment.getFileName()).getName());
      ByteArrayOutputStream received = new ByteArrayOutputStream();
      // writeTo undoes the transfer encoding, so the bytes compared are the original file
      // contents.
      attachment.getDataHandler().writeTo(received);
      assertArrayEquals(bytes, received.toByteArray());
    }
    finally
    {
      wiser.stop();
    }
  }

  /**
   * Rebuilds a MimeMessage from the raw bytes Wiser received, and an empty Session is enough
   * because it is only used for parsing.
   */
  private static MimeMessage parse(WiserMessage message) throws Exception
  {
    return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(message.getData()));
  }
}
