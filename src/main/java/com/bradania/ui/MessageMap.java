/*
 * Maps classes, typically exception classes, to a message with an error flag, plus a default
 * message for anything unmapped. A lookup matches the exact class only, so a subclass of a
 * registered class is not found. Every getter returns a new Details copy, so callers can change
 * the result without touching the map.
 */
package com.bradania.ui;

import java.util.ArrayList;

public class MessageMap
{
    private ArrayList _alMap;
    private Details _dDefault;

    public static class Details
    {
        public String sMessage;
        public boolean bIsError;

        public Details(String message, boolean error)
        {
            sMessage = message;
            bIsError = error;
        }

        public Details(Details orig)
        {
            sMessage = orig.sMessage;
            bIsError = orig.bIsError;
        }
    }

    //constructor for default message only
    public MessageMap(String dfltMessage, boolean error)
    {
        _dDefault = new Details(dfltMessage, error);
        _alMap = new ArrayList();
    }

    public static final boolean ERROR = true;
    public static final boolean EXCEPTION = false;
    public void addMessage(Class cl, String message, boolean error)
    {
        if (message == null)
            message = "";
        // Adding the same class twice keeps both pairs, and getDetails always returns the first.
        _alMap.add(cl);
        _alMap.add(new Details(message, error));
    }

    public Details getDetails(Class cl)
    {
        int ct = _alMap.size();
        //entries are stored as alternating class / details pairs
        for (int i = 0; i < ct; i+=2)
            if (_alMap.get(i).equals(cl))
                return new Details((Details)_alMap.get(i+1));

        return null;
    }

    /**
     * A null exception gives null, the same result as an unmapped class.
     */
    public Details getDetails(Throwable ex)
    {
        if (ex != null)
            return getDetails(ex.getClass());
        else
            return null;
    }

    public Details getDefaultDetails()
    {
        return new Details(_dDefault);
    }
}
