package com.bradania.util;

import com.bradania.lang.Str;

/**
  Handles conversions of XML text elements from XML-compliant
  to raw human readable text and vice versa.
*/
public class XMLText {
  public final static String sProgram = "XMLText";

  /** 
    Converts a string to an XML compliant format.
  */
  public static String convertTo(String sNonXML) {
    StringBuffer sBuf = new StringBuffer();

    // Null input yields an empty string.
    if (sNonXML != null) {
      char[] c = sNonXML.toCharArray();

      //Convert characters that are illegal as well.
      for (int i = 0; i < c.length; i++) {
        // Tab, LF and CR are kept and other characters below 0x20, backspace included, are dropped.
        // Characters 0x80 to 0xFF become numeric references, for example char 233 gives "&#233;".
        // Characters from 0x100 up are copied as they are.
        switch (c[i]) {
          case (char)0x9:   //Tab
          case (char)0xA:   //Line Feed
          case (char)0xD:   //Carriage Return
            sBuf.append(c[i]);
            break;
          case (char)0x8:   //BS
            break;
          case '<':
            sBuf.append("&lt;");
            break;
          case '&':
            sBuf.append("&amp;");
            break;
          case '>':
            sBuf.append("&gt;");
            break;
          case '"':
            sBuf.append("&quot;");
            break;
          case '\'':
            sBuf.append("&apos;");
            break;
          default:
            if (c[i] > 0x7F && c[i] < 0x100) {
              sBuf.append("&#");
              sBuf.append( (int) c[i]);
              sBuf.append(';');
            }
            else if (c[i] > 0x1F) { //greater than 0x1F is valid
              sBuf.append(c[i]);
            }
        } //switch (c[i])
      } //for (int i = 0; i < c.length; i++)

      return sBuf.toString();
    } //if (sNonXML != null) {

    return sBuf.toString();

  } //convertTo

  /** 
    Converts a string from an XML compliant format
    to a regular string, processing all manners
    of replacements.
    <p>Ampersand (&amp;#...; are valid XML declarations
    for higher ASCII such as accented characters.  
    &amp;gt;, &amp;lt; are valid for > and < respectively.
    &amp;quot; is valid for double quotes.
    &amp;apos; (apostrophe) is valid for single quotes.
    &amp;amp; is valid for ampersand.
  */
  public static String convertFrom(String sXML) {
    String sTemp = "";

    // Null input yields an empty string.
    if (sXML != null) {
      sTemp = sXML;

      sTemp = Str.replaceAll(sTemp,"&lt;","<");

      sTemp = Str.replaceAll(sTemp,"&gt;",">");

      sTemp = Str.replaceAll(sTemp,"&quot;","\"");
      sTemp = Str.replaceAll(sTemp,"&apos;","'");
      //Replace each numeric character reference (&#...;) in turn
      int indx = sTemp.indexOf("&#");
     
      if (indx != -1) {

        String sBuf = new String();
        char[] c = sTemp.toCharArray();

        // Collects the characters after "&#" up to ';' and replaces every occurrence of that
        // reference. Example: "x&#65;y" gives "xAy".
        for (int i = indx+2; i < c.length; i++) {
          if (c[i] != ';') {
            sBuf = sBuf + c[i];
          }
          else {
            if (sBuf.length() >0) {
              // Decimal and hexadecimal ("&#x41;") references are decoded. A reference that
              // does not parse is left as it is.
              try {
                int iCode = (sBuf.charAt(0) == 'x' || sBuf.charAt(0) == 'X')
                    ? Integer.parseInt(sBuf.substring(1), 16)
                    : Integer.parseInt(sBuf);
                sTemp = Str.replaceAll(sTemp,
                    "&#"+sBuf.toString()+";",
                    new String(Character.toChars(iCode)));
              }
              catch (IllegalArgumentException e) {
                //not a character reference; keep the text
              }
              
              c = sTemp.toCharArray();  
              sBuf = new String(); 
            }
            
            // indexOf returns the '&' of the next reference after the current one. The increment
            // below plus the loop's own increment move i to the first character after "&#".
            i = sTemp.indexOf("&#", indx + 1);
            indx = i;
            
            //check for no more ascii codes
            if (i == -1) {
              break; 
            }          
            
            //increment to point to pound sign
            i++;            
            continue;
          }

        } //for (int i = indx+2; i < c.length; i++) {   

      } //if (indx != -1) {

      sTemp = Str.replaceAll(sTemp,"&amp;","&");
    } //if (sXML != null) {

    return sTemp;

  } //convertFrom

} //XMLText class
