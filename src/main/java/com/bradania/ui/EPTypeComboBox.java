/*
 * Maps integer IDs, stored as decimal strings, to display items and passes the map to the base
 * class after each change, so callers can select and read items by ID. A default ID and a default
 * item are kept paired through the same map.
 */
package com.bradania.ui;

import java.util.HashMap;
import java.util.Iterator;

public final class EPTypeComboBox extends EPComboBox
{
    public static final String sProgram = "EPTypeComboBox";
    /**
     * Keys must be decimal integers, because getItemID parses them back with Integer.parseInt.
     */
    private final HashMap myMap = new HashMap ();

    private int _iDefaultID;
    private Object _oDefaultItem;

    public EPTypeComboBox ()
    {
        this(true);
    }

    public EPTypeComboBox (boolean bSorted)
    {
        this(bSorted, "");
    }

    public EPTypeComboBox (Object oDefaultType)
    {
        this(true, oDefaultType);
    }

    public EPTypeComboBox (boolean bSorted, Object oDefault)
    {
        super(bSorted);
        _oDefaultItem = oDefault;
    }



    public void setItems (Object[][] oItems)
    {
        // Column 0 of each row is the ID and column 1 the item; when an ID repeats, the last row's
        // item wins.
        myMap.clear();
        for (int iR = 0; iR < oItems.length; iR++)
            myMap.put(oItems[iR][0].toString(), oItems[iR][1]);
        setHashMap(myMap);
    }



    public void addItem (Object oItem)
    {
        new Exception("do not use addItem(Object) instead use addItem(Object, int)").printStackTrace();
    }

    public void addItem (Object oItem, int iID)
    {
        myMap.put(iID + "", oItem);
        setHashMap(myMap);
    }

    public void removeItem (Object oItem)
    {
        // Each pass removes one match and then restarts the iteration, because the key set's
        // iterator cannot continue after a direct removal from the map.
        while (myMap.containsValue(oItem))
        {
            java.util.Iterator iter = myMap.keySet().iterator();
            while (iter.hasNext())
            {
                Object oKey = iter.next();
                Object oVal = myMap.get(oKey);
                if (oVal.equals(oItem))
                {
                    myMap.remove(oKey);
                    break;
                }
            }
        }
        setHashMap(myMap);
    }



    public void setDefaultID (int iDefaultID)
    {
        _iDefaultID = iDefaultID;
        // An ID that is not in the map makes the default item null.
        _oDefaultItem = myMap.get(iDefaultID + "");
    }

    public void setDefaultItem (String sDefaultItem)
    {
        _oDefaultItem = sDefaultItem;
        _iDefaultID = getItemID(_oDefaultItem);
    }

    public int getDefaultID ()
    {
        return _iDefaultID;
    }

    public Object getDefaultItem ()
    {
        return _oDefaultItem;
    }

    public void setSelectedID (int iID)
    {
        setSelectedIndex(getIDIndex(iID));
    }

    public int getSelectedItemID ()
    {
        return getItemID(getSelectedItem());
    }

    public int getItemID (Object oItem)
    {
        Iterator itrKeys = myMap.keySet().iterator();

        while (itrKeys.hasNext())
        {
            Object oKey = itrKeys.next();
            // The first match in HashMap order wins, so for duplicate items the returned ID is
            // unspecified; e.g. after addItem("Red", 3), getItemID("Red") returns 3.
            if (myMap.get(oKey).equals(oItem))
                return Integer.parseInt(oKey.toString());
        }
        return -1;
    }

    private int getItemIndex (Object oItem)
    {
        for (int i=0; i < getItemCount(); i++)
            if (getItemAt(i).equals(oItem))
                return i;
        return -1;
    }

    private int getIDIndex (int iID)
    {
        // An unknown ID gives null here, which matches no item, so the index is -1.
        Object val = myMap.get(iID + "");

        return getItemIndex(val);
    }
}
