/*
 * Round-trips an HTTP password record through its XML form, using a parse helper that
 * ContactEntryTest also calls.
 */
package com.bradania.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class HTTPPasswordDataTest
{
  /** Reads XML back the way EPJDBCServer.inquireHTTPPassword does. */
  static void read(XMLData data, String xml) throws Exception
  {
    // The Xerces SAX parser is named by class, so it has to be on the test class path.
    XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
    // fromXML is called before parse so that the parse's events reach this object.
    data.fromXML(reader, null);
    reader.parse(new InputSource(new ByteArrayInputStream(xml.getBytes())));
  }

  @Test
  public void passwordSurvivesTheXmlRoundTrip() throws Exception
  {
    // The password holds < and &, which XML has to escape.
    String xml = new HTTPPasswordData("https://x", "bob", "s3cr<t&").toXML();
    HTTPPasswordData back = new HTTPPasswordData();
    read(back, xml);
    assertEquals("https://x", back.getHTTPURL());
    assertEquals("bob", back.getHTTPUser());
    assertEquals("s3cr<t&", back.getHTTPPassword());
  }
}
