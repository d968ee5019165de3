/*
 * Sends mail through EPEmailer and util/EMail to a Wiser SMTP server and inspects what arrives.
 * Before each test the server starts and an EP.properties with the SMTP settings is written to a
 * temporary folder, which EPEnvironment is pointed at. After each test the server stops.
 */
package com.bradania.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradania.util.EMail;
import com.bradania.util.EPEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

public class EPEmailerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Wiser keeps every message it receives in memory, so the tests can read envelopes and content
   * back.
   */
  private Wiser wiser;

  /**
   * EPEmailer always uses port 25, so these tests need to bind it (root). Both take the same
   * settings: EPEnvironment keeps the first it reads.
   */
  @Before
  public void start() throws Exception
  {
    wiser = Wiser.port(25);
    wiser.start();
    File dir = tmp.newFolder("settings");
    // SMTP_RECIPIENTS lists two addresses with blanks around them; mail.smtp.host is the standard
    // JavaMail host key.
    Files.write(new File(dir, "EP.properties").toPath(),
                ("SMTP_HOST_NAME=127.0.0.1\nSMTP_REQ_AUTH=false\nSMTP_AUTH_USER=\nSMTP_AUTH_PWD=\n"
                 + "SMTP_RECIPIENTS= admin@localhost, boss@localhost \nSMTP_FROM_ADDRESS=ep@localhost\n"
                 + "mail.smtp.host=127.0.0.1\n").getBytes());
    // This has to be set before the first send reaches EPEnvironment.
    System.setProperty(EPEnvironment.EP_PROPERTIES_LOCATION, dir.getPath());
  }

  @After
  public void stop()
  {
    wiser.stop();
  }

  @Test
  public void mailsEveryRecipientOfEPProperties() throws Exception
  {
    EPEmailer.sendMail("Server down", "No server answered");

    // Polls up to 100 times at 100 ms, about ten seconds, in case delivery finishes after sendMail
    // returns.
    for (int i = 0; i < 100 && wiser.getMessages().size() < 2; i++)
      Thread.sleep(100);
    // Each recipient gets one message, in the order listed, with the blanks around each address
    // dropped.
    assertEquals(2, wiser.getMessages().size());
    WiserMessage sent = wiser.getMessages().get(0);
    assertEquals("admin@localhost", sent.getEnvelopeReceiver());
    assertEquals("boss@localhost", wiser.getMessages().get(1).getEnvelopeReceiver());
    assertEquals("ep@localhost", sent.getEnvelopeSender());
    // The raw bytes that Wiser stored are parsed into a MimeMessage to read the subject and body.
    // The body is trimmed because a line end may follow it.
    MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(sent.getData()));
    assertEquals("Server down", message.getSubject());
    assertEquals("No server answered", message.getContent().toString().trim());
  }

  /** rmi/ClientConnection mails through EPEmailer, the exception dialog later through util/EMail. */
  @Test
  public void eMailSendsAfterEPEmailerInOneProgram() throws Exception
  {
    EPEmailer.sendMail("Server down", "No server answered");
    // Both EPEmailer messages must have arrived first, so that clerk's message is counted as the
    // third.
    for (int i = 0; i < 100 && wiser.getMessages().size() < 2; i++)
      Thread.sleep(100);
    // sendText reports success with true, and its message is the third to arrive.
    assertTrue(EMail.sendText("ep@localhost", "clerk@localhost", null, "Exception", "Stack trace"));
    assertEquals(3, wiser.getMessages().size());
    assertEquals("clerk@localhost", wiser.getMessages().get(2).getEnvelopeReceiver());
  }
}
