/*
 * Holds a group number and a client number. It parses them from and prints them as text joined by
 * the shared separator.
 */
package com.bradania.util;

import java.io.Serializable;

public class EPClientID extends EPOwner implements Serializable
{

  public int iGroupID;
  public long lClientID;

  /**
   * Public, static and not final, so changing it alters parsing and printing for every instance.
   */
  public static String sSeperator = ":";

  public EPClientID()
  {
    super();
  }

  public EPClientID(String sInit)
  {
    super();

    int iSep = sInit.indexOf(sSeperator);
    // Example: "12:345" gives iSep 2, group 12 and client 345. A missing or leading separator, or
    // a non-numeric part, throws NumberFormatException, and a null string throws
    // NullPointerException.
    if ((iSep >= 1) && (iSep < sInit.length()))
    {
      String sGroup = sInit.substring(0, iSep);
      String sClient = sInit.substring(iSep + sSeperator.length());
      Integer intGroup = new Integer(sGroup);
      this.iGroupID = intGroup.intValue();
      Long longClient = new Long(sClient);
      this.lClientID = longClient.longValue();
      return;
    }
    throw new NumberFormatException("EPClientID:format is Group#:Client#");
  }

  public String toString()
  {
    String sRet = new String();

    sRet = this.iGroupID + sSeperator + this.lClientID;

    return sRet;
  }

}
