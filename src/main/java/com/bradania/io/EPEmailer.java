/*
 * Sends one plain-text message on a background thread to every address configured for the program.
 * sendMail starts a minimum-priority thread whose job first calls getElements to load the SMTP
 * settings from EPEnvironment into static fields. It then builds a javax.mail session from those
 * fields and calls Transport.send. Configuration, address and sending errors are only printed, so
 * the caller gets no result or exception from a send. The static settings are shared by every
 * call, and SMTPAuthenticator reads the user and password from them when the session asks.
 */
package com.bradania.io;

import com.bradania.util.EPEnvironment;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends email messages.
 * 
 */
public class EPEmailer 
{
    public static final String sProgram = "EPEmailer";
	
	/**
	 * Each send rewrites these fields in getElements, so sends running at the same time share and
	 * overwrite them.
	 */
	private static String SMTP_HOST_NAME; 
	private static String SMTP_REQ_AUTH;
	private static String SMTP_AUTH_USER; 
	private static String SMTP_AUTH_PWD; 
	private static String[] SMTP_RECIPIENTS;
	private static String SMTP_FROM_ADDRESS; 

	
	public static void main(String[] args) throws Exception
	{
		new EPEmailer();
		// sendMail returns as soon as the thread has started, so the success line prints before
		// any delivery is tried.
		sendMail(emailSubjectTxt, emailMsgTxt);
		System.out.println("Sucessfully Sent mail to All Users");
	}

	public static void sendMail(String subject, String message )
	{
		Runnable r = new Runnable()
		{
			public void run()
			{
				try
				{
					boolean debug = false;
					
			        try {
						// If a required setting is missing, the thread prints the stack trace and
						// ends without sending anything.
						getElements();
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						return;
					}
			 
			        //Set the host smtp address
					Properties props = new Properties();
					props.put("mail.smtp.host", SMTP_HOST_NAME);
					// getElements sets this to "false" when the user or password setting is
					// absent.
					props.put("mail.smtp.auth", SMTP_REQ_AUTH);
			        
					Authenticator auth = new SMTPAuthenticator();
					// A session of its own, so other mailers of the program (util/EMail) keep theirs.
					Session session = Session.getInstance(props, auth);
					 
			        session.setDebug(debug);
					 
			        // create a message
			        Message msg = new MimeMessage(session);
			 
			        // set the from and to address
			        InternetAddress addressFrom = new InternetAddress(SMTP_FROM_ADDRESS);
			        msg.setFrom(addressFrom);
					 
			        // A malformed address makes the InternetAddress constructor throw, and the
			        // outer catch prints it, so no message is sent.
			        InternetAddress[] addressTo = new InternetAddress[SMTP_RECIPIENTS.length]; 
			        for (int i = 0; i < SMTP_RECIPIENTS.length; i++)
			        {
						addressTo[i] = new InternetAddress(SMTP_RECIPIENTS[i]);
			        }
					 
			        msg.setRecipients(Message.RecipientType.TO, addressTo);
					 
			        // Setting the Subject and Content Type
			        msg.setSubject(subject);
			        msg.setContent(message, "text/plain");
					 
			        try
			        {
						Transport.send(msg);
			         }
					catch (MessagingException e) 
					{
						e.printStackTrace();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		Thread th = new Thread(r);
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
	}
 
	/**
	 * The host, recipients and from address are required, checked in that order, and a missing one
	 * raises an exception naming its key; the user and password are optional, and missing either
	 * turns authentication off.
	 */
	private static void getElements() throws Exception
	{
		EPEnvironment epEnv = EPEnvironment.getInstance();
		
		SMTP_HOST_NAME = epEnv.getProperty("SMTP_HOST_NAME");
		if (SMTP_HOST_NAME != null)
		{
			SMTP_HOST_NAME = SMTP_HOST_NAME.trim();
			SMTP_REQ_AUTH = epEnv.getProperty("SMTP_REQ_AUTH");
			if (SMTP_REQ_AUTH != null)
			{
				SMTP_REQ_AUTH = SMTP_REQ_AUTH.trim();
			}
			else
			{
				SMTP_REQ_AUTH = "false";
			}
			SMTP_AUTH_USER = epEnv.getProperty("SMTP_AUTH_USER");
			if (SMTP_AUTH_USER != null)
			{
				SMTP_AUTH_USER = SMTP_AUTH_USER.trim();
			}
			else
			{
				// A missing user forces auth off even when SMTP_REQ_AUTH was set to true.
				SMTP_REQ_AUTH = "false";
				SMTP_AUTH_USER = null;
			}
			SMTP_AUTH_PWD = epEnv.getProperty("SMTP_AUTH_PWD");
			if (SMTP_AUTH_PWD != null)
			{
				SMTP_AUTH_PWD = SMTP_AUTH_PWD.trim();
			}
			else
			{
				SMTP_REQ_AUTH = "false";
				SMTP_AUTH_PWD = null;
			}
			// Trimming and then splitting on commas with surrounding whitespace turns " a , b "
			// into the two entries "a" and "b".
			String sRecipients = epEnv.getProperty("SMTP_RECIPIENTS");
			if (sRecipients != null)
			{
				// SMTP_RECIPIENTS holds one or more addresses, separated by commas.
				SMTP_RECIPIENTS = sRecipients.trim().split("\\s*,\\s*");
				SMTP_FROM_ADDRESS = epEnv.getProperty("SMTP_FROM_ADDRESS");
				if (SMTP_FROM_ADDRESS != null)
				{
					SMTP_FROM_ADDRESS = SMTP_FROM_ADDRESS.trim();
				}
				else
				{
					throw new Exception("Email Not configured properly. Please set up SMTP_FROM_ADDRESS in the ep.properties file");
				}
			}
			else
			{
				throw new Exception("Email Not configured properly. Please set up SMTP_RECIPIENTS in the ep.properties file");
			}
		}
		else
		{
			throw new Exception("Email Not configured properly. Please set up SMTP_HOST_NAME in the ep.properties file");
		}
	}
  
	private static final String emailMsgTxt = "TEST FOR EMAIL MESSAGE";
	private static final String emailSubjectTxt = "TEST SUBJECT";

    private static class SMTPAuthenticator extends Authenticator
    {
		public PasswordAuthentication getPasswordAuthentication() 
		{
			// Returns the current static values, which may be null when unset; in that case auth
			// is off.
			return new PasswordAuthentication(SMTP_AUTH_USER, SMTP_AUTH_PWD);
		}
	}
}
