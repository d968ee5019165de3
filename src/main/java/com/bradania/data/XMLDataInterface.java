/*
 * Contract for data objects that act as SAX content handlers and convert to and from XML.
 */
package com.bradania.data;

import java.io.Writer;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public interface XMLDataInterface extends ContentHandler
{
  void fromXML(XMLReader reader, ContentHandler handler);
  void toXML(Writer writ)
  throws Exception;
}
