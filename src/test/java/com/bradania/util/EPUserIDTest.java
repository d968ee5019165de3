/*
 * Checks that an EPUserID survives an XML round trip through a Xerces SAX parser and a Java
 * serialization round trip. The company name holds &, < and >, so toXML must escape them for the
 * parser to give the same text back. It also checks that a deserialized instance can still be
 * filled from XML.
 */
package com.bradania.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class EPUserIDTest
{
  private static EPUserID sample()
  {
    EPUserID id = new EPUserID(5, 7, 9);
    id.setParentCompanyName("A & B <Ltd>");
    id.setLocation("Main St");
    return id;
  }

  /**
   * Compares every field that sample() sets.
   */
  private static void assertSame(EPUserID id)
  {
    assertEquals(5, id.getUserID());
    assertEquals(7, id.getParentCompanyID());
    assertEquals(9, id.getLocationID());
    assertEquals("A & B <Ltd>", id.getParentCompanyName());
    assertEquals("Main St", id.getLocation());
  }

  @Test
  public void xmlRoundTrip() throws Exception
  {
    // fromXML has to be called before parse, because it connects this instance to the reader that
    // parse then drives.
    EPUserID back = new EPUserID(0, 0);
    XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
    back.fromXML(reader, null);
    reader.parse(new InputSource(new ByteArrayInputStream(sample().toXML().getBytes())));
    assertSame(back);
  }

  @Test
  public void serializationRoundTripKeepsTheIdentityAndItsParser() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(sample());
    }
    EPUserID back = (EPUserID) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertSame(back);
    XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
    back.fromXML(reader, null);
    // The document sets only UserId, so the check shows a deserialized instance still takes parse
    // events and changes its id to 6.
    reader.parse(new InputSource(new ByteArrayInputStream("<EPUserID><UserId>6</UserId></EPUserID>".getBytes())));
    assertEquals(6, back.getUserID());
  }
}
