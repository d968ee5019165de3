/*
 * Records when a cache item was created and last refreshed and when it expires, all as epoch
 * milliseconds, with an optional SecurityKey.
 */
package com.bradania.util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheEntry implements Serializable
{
  public long lCreated;
  public long lLastAccess;
  public long lExpiration;
  public SecurityKey securityKey;
  
  public CacheEntry(long lTTL)
  {
    this.lCreated = System.currentTimeMillis();
    this.lLastAccess = this.lCreated;
    // Example: a TTL of 60000 at creation time 1000 gives expiration 61000. A zero or negative TTL
    // makes the entry expired at once.
    this.lExpiration = this.lCreated + lTTL;
  }
  
  public CacheEntry(long lTTL, SecurityKey secKey)
  {
    this.lCreated = System.currentTimeMillis();
    this.lLastAccess = this.lCreated;
    this.lExpiration = this.lCreated + lTTL;
    this.securityKey = secKey;
  }

  /**
   * The new expiry is counted from now, not from creation, and lCreated stays unchanged.
   */
  public void refreshTTL(long lNewTTL)
  {
    this.lLastAccess = System.currentTimeMillis();
    this.lExpiration = this.lLastAccess + lNewTTL;
  }

  public String toString()
  {
    // A new formatter is made on each call, and it formats in the default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    String sC = sdf.format(new Date(this.lCreated));
    String sA = sdf.format(new Date(this.lLastAccess));
    String sE = sdf.format(new Date(this.lExpiration));
    return new String("[C:"+sC+"; A:"+sA+"; E:"+sE+"]");
  }

}
