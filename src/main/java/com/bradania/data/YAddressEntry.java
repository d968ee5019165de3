/*
 * Mutable, serializable holder for one address whose public fields are read and written directly.
 * The constructor sets defaults and then calls clear, so a new entry has empty strings rather than
 * nulls, an effective timestamp of the current time and bActive true. dump prints every field to
 * standard error.
 */
package com.bradania.data;

import java.io.Serializable;
import java.sql.Timestamp;

public class YAddressEntry implements Serializable
{
  public int       iAddrID;
  public int       iAddrType;
  public Timestamp tsEffective;
  public String    sAttn;
  public String    sAddr1;
  public String    sAddr2;
  public String    sAddr3;
  public String    sCity;
  public int       iRegionID;
  public String    sRegion;
  public String    sPostal;
  public int       iCountryID;
  public String    sCountry;
  public int       iUserID;
  public boolean   bActive;

  public YAddressEntry()
  {
    this.iAddrID    = 0;
    this.iAddrType  = 0;
    this.tsEffective= null;
    this.sAttn      = null;
    this.sAddr1     = null;
    this.sAddr2     = null;
    this.sAddr3     = null;
    this.sCity      = null;
    this.iRegionID  = 0;
    this.sRegion    = null;
    this.sPostal    = null;
    this.iCountryID = 0;
    this.sCountry   = null;
    this.iUserID    = 0;
    this.bActive    = true;
    // clear replaces the nulls assigned above with empty strings and stamps the current time.
    clear();
  }

  public void dump()
  {
    System.err.println("iAddrID="+iAddrID);
    System.err.println("iAddrType="+iAddrType);
    System.err.println("tsEffective="+tsEffective);
    System.err.println("sAttn="+sAttn);
    System.err.println("sAddr1="+sAddr1);
    System.err.println("sAddr2="+sAddr2);
    System.err.println("sAddr3="+sAddr3);
    System.err.println("sCity="+sCity);
    System.err.println("iRegionID="+iRegionID);
    System.err.println("sRegion="+sRegion);
    System.err.println("sPostal="+sPostal);
    System.err.println("iCountryID="+iCountryID);
    System.err.println("sCountry="+sCountry);
    System.err.println("iUserID="+iUserID);
    System.err.println("bActive="+bActive);
  }

  /**
   * Resets only the text fields and the timestamp; IDs, address type and bActive keep their
   * values.
   */
  public void clear()
  {
    this.tsEffective= new Timestamp(System.currentTimeMillis());
    this.sAttn      = "";
    this.sAddr1     = "";
    this.sAddr2     = "";
    this.sAddr3     = "";
    this.sCity      = "";
    this.sRegion    = "";
    this.sPostal    = "";
    this.sCountry   = "";
  }
}
