/*
 * Holds one contact record (method type id and name, item order, effective timestamp, details,
 * secure and active flags, user id) and moves it to and from XML. toXML writes the fields inside a
 * CONTACT_DATA element, while the SAX callbacks startElement and endElement rebuild them using the
 * contents buffer, parser and parent handler inherited through XMLData. A new entry starts from
 * the defaults set by clear().
 */
package com.bradania.data;

import com.bradania.io.XMLWriter;
import com.bradania.util.XMLText;

import java.io.Writer;
import java.sql.Timestamp;

import org.xml.sax.Attributes;

/** Contact data object */
public class ContactEntry extends XMLData {

    /**
     * These fields are public and ContactEntryGroup.isUnique reads them directly, so the getters
     * and setters are not the only way in.
     */
    public int iContMethTypeID = 0;
    /**
     * Neither the constructor nor clear sets this field, so it stays null until set or parsed, and
     * toString then prints "null".
     */
    private String sContactMethod;
    public Timestamp tsEffective;
    public int iItemOrder = 0;
    public  String sContactDetails;
    public  boolean bSecure = false;
    public  boolean bActive = false;
    public  int     iUserID = 0;

    /**
     * Also used by endElement to recognise the end of this entry.
     */
    public static final String TAG_NAME = "CONTACT_DATA";

    /** Xml tag for contact method type id */
    private static final String TAG_CONTACT_METHOD_TYPE_ID = "contact_method_type_id";
    private static final String TAG_CONTACT_METHOD_TYPE = "contact_method_type";
    private static final String TAG_ITEM_ORDER = "item_order";
    private static final String TAG_EFFECTIVE_DATE = "effective_date";
    private static final String TAG_CONTACT_DETAILS = "contact_details";
    private static final String TAG_IS_SECURE = "secure";
    private static final String XMLTAG_IS_ACTIVE = "is_active";

    /**
     * After this, the entry is active, effective now and has empty details; the other fields keep
     * their initial values.
     */
    public ContactEntry() {
        this.clear();
    }

    public int getContMethTypeID() {
        return iContMethTypeID;
    }

    public void setContMethTypeID(int iVal) {
        iContMethTypeID = iVal;
    }

    public String getContactMethodType() {
        return sContactMethod;
    }

    public void setContactMethodType(String sVal) {
        sContactMethod = sVal;
    }

    public Timestamp getEffectiveDate() {
        return tsEffective;
    }

    public void setEffectiveDate(Timestamp tsVal) {
        tsEffective = tsVal;
    }

    public int getItemOrder() {
        return iItemOrder;
    }

    public void setItemOrder(int iVal) {
        iItemOrder = iVal;
    }

    public String getContactDetails() {
        return sContactDetails;
    }

    public void setContactDetails(String sVal) {
        sContactDetails = sVal;
    }

    public boolean isSecure() {
        return bSecure;
    }

    public void setSecure(boolean bVal) {
        bSecure = bVal;
    }

    public boolean isActive() {
        return bActive;
    }

    public void setActive(boolean bVal) {
        bActive = bVal;
    }

    public int getUserID() {
        return iUserID;
    }

    public void setUserID(int iVal) {
        iUserID = iVal;
    }

    /**
     * Writes to standard error and leaves out the contact method type name.
     */
    public void dump() {
        System.err.println("iContactType=" + iContMethTypeID);
        System.err.println("tsEffective=" + tsEffective);

        System.err.println("iItemOrder=" + iItemOrder);
        System.err.println("sContactDetails=" + sContactDetails);
        System.err.println("bSecure=" + bSecure);
        System.err.println("bActive=" + bActive);
        System.err.println("iUserID=" + iUserID);

    }

    /**
     * Resets only three fields; type id, type name, order, secure flag and user id keep their
     * values, so a reused entry carries them over.
     */
    @Override
    public void clear() {
        bActive = true;
        tsEffective = new Timestamp(System.currentTimeMillis());
        sContactDetails = "";
    }

    /**
     * Each line is "tag: value", using the XML tag names as labels.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( TAG_CONTACT_METHOD_TYPE_ID).append(": ").append(iContMethTypeID).append("\n");
        sb.append( TAG_CONTACT_METHOD_TYPE).append(": ").append(sContactMethod).append("\n");
        sb.append( TAG_ITEM_ORDER).append(": ").append(iItemOrder).append("\n");
        sb.append( TAG_EFFECTIVE_DATE).append(": ").append(tsEffective).append("\n");
        sb.append( TAG_CONTACT_DETAILS).append(": ").append(sContactDetails).append("\n");
        sb.append( TAG_IS_SECURE).append(": ").append(bSecure).append("\n");
        sb.append( XMLTAG_IS_ACTIVE).append(": ").append(bActive).append("\n");
        return sb.toString();
    }

    /** send the contact data structure object in xml format
     * to the writer.
     * The writer parm can be either XMLWriter object (normal case)
     * or any java.io.Writer object
     * If it is NOT of type XMLWriter then create new XMLWriter
     */
    @Override
    public void toXML( Writer writer) throws Exception {
        XMLWriter xml = null;
        // Output to a plain Writer is wrapped so the same element calls work either way.
        if (writer instanceof XMLWriter) {
            xml = (XMLWriter) writer;
        } else {
            xml = new XMLWriter(writer);
        }

        xml.openElement(TAG_NAME);
        // The id, name, order, date and details go through writeElementIfData, while the two flags
        // below always use writeElement.
        xml.writeElementIfData(TAG_CONTACT_METHOD_TYPE_ID, iContMethTypeID);
        xml.writeElementIfData(TAG_CONTACT_METHOD_TYPE, sContactMethod);
        xml.writeElementIfData(TAG_ITEM_ORDER, iItemOrder);
        xml.writeElementIfData(TAG_EFFECTIVE_DATE, tsEffective);
        xml.writeElementIfData(TAG_CONTACT_DETAILS, sContactDetails);
        xml.writeElement(TAG_IS_SECURE, bSecure);
        xml.writeElement(XMLTAG_IS_ACTIVE, bActive);

        xml.closeElement(TAG_NAME);
        // Flushes so the output reaches the underlying writer even when a new XMLWriter was
        // created here.
        xml.flush();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes attr) {
        // Emptying the buffer at each start tag means endElement reads only the text of the
        // element just closed.
        contents.reset();
    }

    @Override
    public void endElement(String namespaceURI, String localName,
            String qName) {
        // The closing tag of the entry hands events back to the parent handler; with no parent,
        // the parser keeps calling this object.
        if (localName.equals(TAG_NAME)) {
            if (parent != null) {
                parser.setContentHandler(parent);
            }
        } else if (localName.equals(TAG_CONTACT_METHOD_TYPE_ID)) {
            // new Integer does not trim, so empty or padded text such as " 3" throws
            // NumberFormatException.
            setContMethTypeID( (new Integer( contents.toString())).intValue());
        }else if (localName.equals(TAG_CONTACT_METHOD_TYPE)) {
            setContactMethodType(XMLText.convertFrom( contents.toString()));
        } else if (localName.equals(TAG_EFFECTIVE_DATE)) {
            // Timestamp.valueOf accepts only the "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form and throws
            // IllegalArgumentException for anything else.
            setEffectiveDate(Timestamp.valueOf(contents.toString()));
        } else if (localName.equals(TAG_ITEM_ORDER)) {
            setItemOrder((new Integer( contents.toString())).intValue());
        } else if (localName.equals(TAG_CONTACT_DETAILS)) {
            setContactDetails(XMLText.convertFrom( contents.toString()));
        } else if (localName.equals(TAG_IS_SECURE)) {
            // new Boolean is true only for "true" in any case, so text such as "Y" or "1" sets
            // false.
            setSecure( (new Boolean(XMLText.convertFrom( contents.toString()))).booleanValue());
        } else if (localName.equals(XMLTAG_IS_ACTIVE)) {
            setActive( (new Boolean(XMLText.convertFrom( contents.toString()))).booleanValue());
        }
    }
}
