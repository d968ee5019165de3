/*
 * Holds a user's id, parent company id, parent company name, location id and location name, and
 * writes them to or reads them from an XML element. The default constructor fills the three ids
 * from the environment settings and uses -1 for any that are missing. toXML writes the inherited
 * content followed by the non-default fields. fromXML makes this object the parser's content
 * handler. From then on, startElement clears the text buffer, characters adds to it, and
 * endElement stores it into the matching field. The closing EPUserID tag hands the parser back to
 * the parent handler.
 */
package com.bradania.util;

import com.bradania.io.EPBufferedWriter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A class for managing user identification data.
 * Properties like name, phone number, title, etc. can be added at a lower level of derivation.
 */
public class EPUserID extends EPOwner implements Serializable
{
    /**
     * endElement compares each closing tag against this name to know when to give the parser back
     * to the parent handler.
     */
    public static final String TAG_NAME = "EPUserID";
    private static final String XMLTAG_USER_ID = "UserId";
    private static final String XMLTAG_LOCATION_ID = "LocationId";
    private static final String XMLTAG_PARENT_COMPANY_ID = "ParentCompanyId";
    private static final String XMLTAG_PARENT_COMPANY_NAME = "ParentCompanyName";
    private static final String XMLTAG_LOCATION_NAME = "LocationName";
	public int iUserID;
    public int iParentCompanyID;
    public String sParentCompanyName;
    private int iLocationID;
    private String sLocationName;
    private String sUserName;
	
    /**
     * Any failure to load the environment leaves all three ids at -1 and skips reading the
     * entries.
     */
    public EPUserID() {
        EPEnvironment epEnv = null;
        try {
            epEnv = EPEnvironment.getInstance();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        if (epEnv == null) {
            iUserID = -1;
            iParentCompanyID = -1;
            iLocationID = -1;
            return;
        }
        // The ENVIRONMENT property chooses which section the LOGIN_ID, PARENT_COMPANY_ID and
        // LOCATION_ID entries are read from.
        String sEnv = epEnv.getProperty("ENVIRONMENT");
        String sID = epEnv.getEntry(sEnv, "LOGIN_ID");
        String sPC = epEnv.getEntry(sEnv, "PARENT_COMPANY_ID");
        String sLID = epEnv.getEntry(sEnv, "LOCATION_ID");
        // Each value is trimmed and parsed, so text that is not a number throws
        // NumberFormatException out of the constructor. A missing entry gives -1.
        iUserID = (sID == null) ? -1 : Integer.parseInt(sID.trim());
        iParentCompanyID = (sPC == null) ? -1 : Integer.parseInt(sPC.trim());
        iLocationID = (sLID == null) ? -1 : Integer.parseInt(sLID.trim());
    }
    
	/**
	 * The location id keeps the int default of 0 here, so toXML leaves it out.
	 */
	public EPUserID(int iUID, int iPCID) {
		iUserID = iUID;
        iParentCompanyID = iPCID;
    }
    
    public EPUserID(int iUID, int iPCID, int iLID) {
        iUserID = iUID;
        iParentCompanyID = iPCID;
        iLocationID = iLID;
    }
    
	public String toString() { return String.valueOf(iUserID); }
    
    public int getUserID() { return iUserID; }
    
    public int getParentCompanyID() { return iParentCompanyID; }
    
    public void setParentCompanyID(int iParentCompanyID) { this.iParentCompanyID = iParentCompanyID; }
    
    public String getParentCompanyName() { return sParentCompanyName; }
    
    public void setParentCompanyName(String sParentCompanyName) { this.sParentCompanyName = sParentCompanyName; }
    
    public int getLocationID() { return iLocationID; }
    
    public void setLocationID(int iLocationID) { this.iLocationID = iLocationID; }
    
    public String getLocation() { return sLocationName; }
    
    public void setLocation(String sLocation) { this.sLocationName = sLocation; }
    
    /**
     * Get user name.
     */
    public String getUserName() {
        return sUserName;
    }
    
    /**
     * Set user name.
     */
    public void setUserName(String sVal) {
        this.sUserName = sVal;
    }
    
	/**
	 * Return an XML snippet representing this object.
	 */
	public String toXML() throws Exception {
		StringBuffer sbXml = new StringBuffer();
		sbXml.append("<EPUserID>\n");
		// The inherited XML comes before this class's own tags inside the EPUserID element.
		sbXml.append(super.toXML());
        // Ids equal to 0 are left out, but -1 is written. For example, an unconfigured user
        // produces <UserId>-1</UserId>.
        if (iUserID != 0) {
            sbXml.append("<" + XMLTAG_USER_ID + ">" + iUserID
                    + "</" + XMLTAG_USER_ID + ">\n");
        }
        if (iLocationID != 0) {
            sbXml.append("<" + XMLTAG_LOCATION_ID + ">" + iLocationID
                    + "</" + XMLTAG_LOCATION_ID + ">\n");
        }
        if (iParentCompanyID != 0) {
            sbXml.append("<" + XMLTAG_PARENT_COMPANY_ID + ">" + iParentCompanyID
                    + "</" + XMLTAG_PARENT_COMPANY_ID + ">\n");
        }
        if (sParentCompanyName != null) {
            // Names pass through XMLText.convertTo, and endElement reverses that with convertFrom.
            // The user name is never written.
            sbXml.append("<" + XMLTAG_PARENT_COMPANY_NAME + ">" + XMLText.convertTo(sParentCompanyName)
                    + "</" + XMLTAG_PARENT_COMPANY_NAME + ">\n");
        }
        if (sLocationName != null) {
            sbXml.append("<" + XMLTAG_LOCATION_NAME + ">" + XMLText.convertTo(sLocationName)
                    + "</" + XMLTAG_LOCATION_NAME + ">\n");
        }
		sbXml.append("</EPUserID>\n");
		return sbXml.toString();
	}

    /**
     * Write this object's XML to the given writer.
     * @param bwWriter handle to buffered writer.
     * @throws Exception general any error.
     */
	public void toXML(EPBufferedWriter bwWriter) throws Exception {
		bwWriter.writeln(toXML());
	}
	
        /*
	 * SAX event handlers.
	 */
	public void fromXML(XMLReader parser, ContentHandler parentHandler) throws Exception {
		// parser and parentHandler are inherited fields; they are kept so the closing tag can hand
		// the parser back.
		this.parser = parser;
		this.parentHandler = parentHandler;
		parser.setContentHandler(this);
	}
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Clearing the buffer at every start tag means endElement sees only the text since the
		// last opening tag.
		contents.reset();
		super.startElement(uri, localName, qName, attributes);
	}
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		try {
			// Closing tags that match none of these names are ignored and super.endElement is not
			// called.
			if (localName.equals(TAG_NAME)) {
				if (parentHandler != null)
					parser.setContentHandler(parentHandler);
			}
			else if (localName.equals(XMLTAG_USER_ID)) {
				// The text is parsed without trimming, so whitespace or non-digits make parseInt
				// throw, and the catch wraps that in a SAXException.
				iUserID = Integer.parseInt(contents.toString());
			}
			else if (localName.equals(XMLTAG_LOCATION_ID)) {
				iLocationID = Integer.parseInt(contents.toString());
			}
			else if (localName.equals(XMLTAG_PARENT_COMPANY_ID)) {
				iParentCompanyID = Integer.parseInt(contents.toString());
			}
			else if (localName.equals(XMLTAG_PARENT_COMPANY_NAME)) {
				sParentCompanyName = XMLText.convertFrom(contents.toString());
			}
			else if (localName.equals(XMLTAG_LOCATION_NAME)) {
				sLocationName = XMLText.convertFrom(contents.toString());
			}
		}
		catch (Exception ex) { throw new SAXException(ex); }
	}
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Text may arrive in several chunks, so each call adds to the buffer rather than replacing
		// it.
		contents.write(ch, start, length);
	}
}
