package com.bradania.util;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the owner identities (users, clients): a SAX handler that subclasses install on a
 * reader while they parse their own element, handing the reader back to parentHandler at its end.
 */
public class EPOwner extends DefaultHandler implements Serializable
{
  protected transient XMLReader parser;
  protected transient ContentHandler parentHandler;
  protected transient CharArrayWriter contents = new CharArrayWriter();

  /**
   * The owner itself has no elements of its own.
   */
  public String toXML() throws Exception
  {
    return "";
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    contents = new CharArrayWriter();
  }
}
