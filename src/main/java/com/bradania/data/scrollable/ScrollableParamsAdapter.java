/*
 * Holds a maximum row count and moves it to and from XML. toXML writes a wrapper element with a
 * MaxRows child. For reading, fromXML installs this object as the parser's SAX handler. Text is
 * gathered between element events, MaxRows is parsed at its closing tag, and the closing wrapper
 * tag hands the parser back to the parent handler. The parser, parent and text buffer are
 * transient, so readObject rebuilds the buffer after deserialization.
 */
package com.bradania.data.scrollable;

import com.bradania.io.EPBufferedWriter;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ScrollableParamsAdapter extends DefaultHandler implements Serializable
{
	public static final String TAG_NAME = "ScrollableParamsAdapter";


	private static final String XMLTAG_MAX_ROWS = "MaxRows";

	private int iMaxRows;

	/**
	 * Set only by fromXML; after deserialization they are null until fromXML runs again.
	 */
	protected transient XMLReader parser;
	protected transient ContentHandler parent;

	protected transient CharArrayWriter contents = new CharArrayWriter();

	public ScrollableParamsAdapter()
	{
		iMaxRows = Integer.MAX_VALUE;
	}

	public String[] getColumnNames()
	{
		return null;
	}

	public int[] getColumnWidths()
	{
		return null;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// Transient fields are not restored, and without this buffer the SAX callbacks would throw
		// NullPointerException.
		contents = new CharArrayWriter();
	}

	public int getMaxRows() { return iMaxRows; }
	public void setMaxRows(int iMaxRows) { this.iMaxRows = iMaxRows; }

	public void clear()
	{
		iMaxRows = Integer.MAX_VALUE;
	}

	/**
	 * Returns the contents in an XML representation.
	 */
	public String toXML()
	{
		StringBuffer sbXml = new StringBuffer();
		sbXml.append("<" + TAG_NAME + ">\n");        
		// Zero is left out of the XML; the default MAX_VALUE is written as
		// <MaxRows>2147483647</MaxRows>.
		if (iMaxRows != 0)
		{
			sbXml.append("<" + XMLTAG_MAX_ROWS + ">" + iMaxRows + "</" + XMLTAG_MAX_ROWS + ">\n");
		}
		sbXml.append("</" + TAG_NAME + ">\n");
		return sbXml.toString();
	}

	public void toXML(EPBufferedWriter bwWriter) throws IOException
	{
		bwWriter.writeln(toXML());
	}

	public void fromXML(XMLReader parser, ContentHandler parent)
	{
		this.parser = parser;
		this.parent = parent;		
		// From here on the parser's events come to this object until the closing
		// ScrollableParamsAdapter tag.
		parser.setContentHandler(this);
	}

	//------------------------------------------------------------------------
	//SAX delegation code
	//------------------------------------------------------------------------

	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Clearing at each start tag keeps only the text of the most recently opened element for
		// endElement to read.
		contents.reset(); 
	}

	// keep track of characters for later processing
	public void characters (char[] ch, int start, int length) throws SAXException
	{ 
		contents.write(ch, start, length); 
	}

	public void endElement (String uri, String localName, String qName) throws SAXException
	{
        if (localName.equals(TAG_NAME))
        {
			// With no parent, this handler stays installed after the wrapper element closes.
			if (parent != null)
			{
				parser.setContentHandler(parent);
			}
		}
		else if (localName.equals(XMLTAG_MAX_ROWS))
       {
			// parseInt does not trim, so text such as " 50" or an empty element throws
			// NumberFormatException.
			this.iMaxRows = Integer.parseInt(contents.toString());
		}
		
	}      
}
