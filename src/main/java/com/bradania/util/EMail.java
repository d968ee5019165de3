package com.bradania.util;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Static mail helpers. They return true once sent and false when no host is known or a
 * MessagingException occurs. Errors go to stderr.
 */
public class EMail
{

  private static final String SMTP_HOST_KEY = "mail.smtp.host";
  /**
   * bGotSMTPHost is set before the lookup, so a failed or null lookup is cached and never retried.
   */
  private static String sSMTPHostName = null;
  private static boolean bGotSMTPHost = false;

  private EMail()
  {
  }

  /**
   * Send a email message with an attached file.
   * @param sFrom is the email address to send from, or null to get it from the Session
   * @param sTo is the email address to send to
   * @param sMailHost is the email server, passed to JavaMail on the smtp.host property
   * @param sSubject is the subject line of the email message
   * @param sFile is the full path to the file to attach
   */
  public static boolean sendFile(String sFrom, String sTo, String sMailHost, String sSubject, String sFile)
  {

    Session session = getSession("sendFile", sMailHost);
    if (session == null) return false;


    try
    {

      MimeMessage msg = new MimeMessage(session);
      if (sFrom != null) msg.setFrom(new InternetAddress(sFrom));

      InternetAddress[] address = { new InternetAddress(sTo) };
      msg.setRecipients(Message.RecipientType.TO, address);
      msg.setSubject(sSubject);

      //Message Part 1 - text
      MimeBodyPart mbp1 = new MimeBodyPart();
      mbp1.setText("EP Report Jar File");

      //Message Part 2 - file
      MimeBodyPart mbp2 = new MimeBodyPart();
      FileDataSource fds = new FileDataSource(sFile);
      mbp2.setDataHandler(new DataHandler(fds));
      // The full path given is used as the attachment's file name.
      mbp2.setFileName(sFile);

      //Create the Multipart and add its parts to it
      Multipart mp = new MimeMultipart();
      mp.addBodyPart(mbp1);
      mp.addBodyPart(mbp2);

      //Add the Multipart to the message
      msg.setContent(mp);

      //send the message
      Transport.send(msg);
      return true;

    }
    catch (MessagingException mex)
    {
      printStackTrace(mex);
    }
    return false;
  } //end send

  /**
   * Send a text email message.
   * @param sFrom is the email address to send from, or null to get it from the Session
   * @param sTo is the email address to send to
   * @param sMailHost is the email server, passed to JavaMail on the smtp.host property
   * @param sSubject is the subject line of the email message
   * @param sText is the text of the email message.
   */
  public static boolean sendText(String sFrom, String sTo, String sMailHost, String sSubject, String sText)
  {

    Session session = getSession("sendText", sMailHost);
    if (session == null) return false;


    try
    {

      MimeMessage msg = new MimeMessage(session);
      if (sFrom != null) msg.setFrom(new InternetAddress(sFrom));

      InternetAddress[] address = { new InternetAddress(sTo) };
      msg.setRecipients(Message.RecipientType.TO, address);
      msg.setSubject(sSubject);
      // Only text mails set the sent date here.
      msg.setSentDate(new Date());

      //Message Part 1 - text
      MimeBodyPart mbp1 = new MimeBodyPart();
      mbp1.setText(sText);

      //Create the Multipart and add its parts to it
      Multipart mp = new MimeMultipart();
      mp.addBodyPart(mbp1);

      //Add the Multipart to the message
      msg.setContent(mp);

      //send the message
      Transport.send(msg);
      return true;

    }
    catch (MessagingException mex)
    {
      printStackTrace(mex);
    }
    return false;
  } //end send


  public static String getSMTPHostName()
  {
    //cache it
    if (!bGotSMTPHost)
    {
      bGotSMTPHost = true;
      try
      {
        EPEnvironment env = EPEnvironment.getInstance();
        sSMTPHostName = env.getProperty(SMTP_HOST_KEY);
      }
      catch(Exception ex)
      {
        //ignore
      }
    }
    return sSMTPHostName;
  }

  private static Session getSession(String method, String sMailHost)
  {
    // A null host falls back to the cached default; if that is also null, no session is made and
    // the caller returns false.
    if (sMailHost == null) //no host passed
    {
      //use the default
      sMailHost = getSMTPHostName();
      if (sMailHost == null)
      {
        System.err.println("EMail." + method + ": No SMTP host given, and no default host known.");
        return null;
      }
    }

    // This is the live JVM-wide Properties object, so the host put here stays in the system
    // properties for everything else in the JVM.
    Properties props = System.getProperties();
    props.put(SMTP_HOST_KEY, sMailHost);

    // A session of its own, so other mailers of the program (io/EPEmailer) keep theirs.
    Session session = Session.getInstance(props, null);
    session.setDebug(false);
    return session;
  }

  private static void printStackTrace(MessagingException mex)
  {
    mex.printStackTrace();
    // JavaMail chains further causes here; they are printed too.
    Exception ex = mex.getNextException();
    if (ex != null) ex.printStackTrace();
  }

}
