package com.bradania.data;

import com.bradania.io.XMLWriter;
import com.bradania.util.EPCrypt;
import com.bradania.util.XMLText;

import java.io.IOException;
import java.io.Writer;

public class HTTPPasswordData extends XMLData {

    public static final String sVPO_DEFAULTPROTOCOL = "https://";
    public static final String sVPO_DEFAULTPAGE = "/EPBridge/default.aspx";
    public static final String TAG_NAME = "HTTP_PASSWORD_DATA";
    public static final String SCANNING_PREFERENCES_KEY = "EP/Preferences/ScanningPassword/";
    private static final String XMLTAG_URL_ID = "url";
    private static final String XMLTAG_USERNAME_NAME = "username";
    private static final String XMLTAG_PASSWORD = "password";
    private static final String XMLTAG_SAVE_PASSWORD = "save_password";
    private static final String XMLTAG_CLIENT = "clientID";
    private static final String XMLTAG_BROWSER = "browser";

    private String sURL = "portal.example";
    private String sUser;
    private String sPassword;
    private String sClientID;
    private String sBrowser = "C://Program Files//Internet Explorer//iexplore.exe";
    private boolean bSavePassword = true;

    public HTTPPasswordData() {
    }

    public HTTPPasswordData(String sVPOURL, String sVPOUser, String sVPOPassword) {
        this.sURL = sVPOURL;
        this.sUser = sVPOUser;
        if (sVPOPassword != null) {
            setHTTPPassword(sVPOPassword);
        }
    }

    public String getHTTPURL() {
        return sURL;
    }

    public void setHTTPURL(String sVal) {
        sURL = sVal;
    }

    public String getHTTPUser() {
        return sUser;
    }

    public void setHTTPUser(String sVal) {
        sUser = sVal;
    }

    public String getHTTPPassword() {
        if (sPassword != null) {
            return new String(EPCrypt.decodeBase64(sPassword));
        }
        return null;
    }

    public void setHTTPPassword(String sVal) {
        sPassword = EPCrypt.encodeBase64(sVal.getBytes());
    }

    public boolean isSavePassword() {
        return bSavePassword;
    }

    public void setSavePassword(boolean bVal) {
        bSavePassword = bVal;
    }

    public String getClientID() {
        return sClientID;
    }

    public void setClientID(String sClientID) {
        this.sClientID = sClientID;
    }

    public String getBrowser() {
        return sBrowser;
    }

    public void setBrowser(String sVal) {
        sBrowser = sVal;
    }

    /**
     * @see XMLData#toXML(Writer)
     */
    public void toXML(Writer writer) throws IOException {
        XMLWriter xml;
        if (writer instanceof XMLWriter) {
            xml = (XMLWriter)writer;
        } else {
            xml = new XMLWriter(writer);
        }
        xml.openElement(TAG_NAME);
        xml.writeElementIfData(XMLTAG_URL_ID, sURL);
        xml.writeElementIfData(XMLTAG_USERNAME_NAME, sUser);
        if (bSavePassword) {
            xml.writeElementIfData(XMLTAG_PASSWORD, sPassword);
        }
        xml.writeElement(XMLTAG_SAVE_PASSWORD, bSavePassword);
        xml.writeElementIfData(XMLTAG_CLIENT, sClientID);
        xml.writeElementIfData(XMLTAG_BROWSER, sBrowser);
        xml.closeElement(TAG_NAME);
        xml.flush();
    }

    /**
     * @see XMLData#endElement(String, String, String)
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals(TAG_NAME)) {
            if (parent != null) {
                parser.setContentHandler(parent);
            }

        } else if (localName.equals(XMLTAG_URL_ID)) {
            setHTTPURL(XMLText.convertFrom(contents.toString()));

        } else if (localName.equals(XMLTAG_USERNAME_NAME)) {
            setHTTPUser(XMLText.convertFrom(contents.toString()));

        } else if (localName.equals(XMLTAG_PASSWORD)) {
            String sTemp = XMLText.convertFrom(contents.toString());
            if (sTemp != null && sTemp.trim().length() > 0) {
                setHTTPPassword(new String(EPCrypt.decodeBase64(sTemp)));
            }

        } else if (localName.equals(XMLTAG_SAVE_PASSWORD)) {
            setSavePassword(new Boolean(XMLText.convertFrom(contents.toString())).booleanValue());
        } else if (localName.equals(XMLTAG_CLIENT)) {
            setClientID(XMLText.convertFrom(contents.toString()));
        } else if (localName.equals(XMLTAG_BROWSER)) {
            setBrowser(XMLText.convertFrom(contents.toString()));
        }
    }

    public void clear() {
        sURL = null;
        sUser = null;
        sPassword = null;
        sClientID = null;
        bSavePassword = true; //default save password is true
        sBrowser = null;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(XMLTAG_URL_ID).append(": ").append(sURL).append("\n");
        sb.append(XMLTAG_USERNAME_NAME).append(": ").append(sUser).append("\n");
        sb.append(XMLTAG_PASSWORD).append(": ").append(sPassword).append("\n");
        sb.append(XMLTAG_SAVE_PASSWORD).append(": ").append(bSavePassword).append("\n");
        sb.append(XMLTAG_CLIENT).append(": ").append(sClientID).append("\n");
        sb.append(XMLTAG_BROWSER).append(": ").append(sBrowser);
        return sb.toString();
    }
}
