/*
 * Group of address entries that can check whether an entry's address type is already used.
 */
package com.bradania.data;

public class YAddressEntryGroup extends AbstractDataGroup
{

  @Override
  public int isUnique(Object oEntry, int iRec)
  {
    if (getCount() == 0) return -1;
    YAddressEntry vEntry = (YAddressEntry)oEntry;
    YAddressEntry vTemp;

    for (int iRecs=0; iRecs < getCount(); iRecs++)
    {
      vTemp = (YAddressEntry)getEntry(iRecs);
      if ((iRec != iRecs) && (vEntry.iAddrType == vTemp.iAddrType))
      {
        return iRecs;
      }
    } // end for(iRecs) ...
    return -1;
  } // end isUnique() ...

}
