package com.bradania.data;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the data objects that write themselves as XML and read themselves back from SAX
 * events. While parsing, an object takes over the SAX reader and hands it back to its parent
 * handler at its own closing tag.
 */
public abstract class XMLData extends DefaultHandler implements XMLDataInterface, Serializable
{
  protected transient XMLReader parser;
  protected transient ContentHandler parent;
  protected transient CharArrayWriter contents = new CharArrayWriter();

  public abstract void toXML(Writer writer) throws Exception;

  public abstract void clear();

  /**
   * Returns the contents in an XML representation.
   */
  public String toXML()
  {
    StringWriter writer = new StringWriter();
    try
    {
      toXML(writer);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    return writer.toString();
  }

  public void fromXML(XMLReader parser, ContentHandler parent)
  {
    this.parser = parser;
    this.parent = parent;
    parser.setContentHandler(this);
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
  {
    contents.reset();
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    contents.write(ch, start, length);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    contents = new CharArrayWriter();
  }
}
