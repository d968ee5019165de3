package com.bradania.io;

import static org.junit.Assert.assertEquals;

import com.bradania.util.EPEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

public class EPEmailerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** EPEmailer always uses port 25, so this test needs to bind it (root). */
  @Test
  public void mailsTheRecipientOfEPProperties() throws Exception
  {
    Wiser wiser = Wiser.port(25);
    wiser.start();
    try
    {
      File dir = tmp.newFolder("settings");
      Files.write(new File(dir, "EP.properties").toPath(),
                  ("SMTP_HOST_NAME=127.0.0.1\nSMTP_REQ_AUTH=false\nSMTP_AUTH_USER=\nSMTP_AUTH_PWD=\n"
                   + "SMTP_RECIPIENTS= admin@localhost \nSMTP_FROM_ADDRESS=ep@localhost\n").getBytes());
      System.setProperty(EPEnvironment.EP_PROPERTIES_LOCATION, dir.getPath());

      EPEmailer.sendMail("Server down", "No server answered");

      for (int i = 0; i < 100 && wiser.getMessages().isEmpty(); i++)
        Thread.sleep(100);
      assertEquals(1, wiser.getMessages().size());
      WiserMessage sent = wiser.getMessages().get(0);
      assertEquals("admin@localhost", sent.getEnvelopeReceiver());
      assertEquals("ep@localhost", sent.getEnvelopeSender());
      MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(sent.getData()));
      assertEquals("Server down", message.getSubject());
      assertEquals("No server answered", message.getContent().toString().trim());
    }
    finally
    {
      wiser.stop();
    }
  }
}
