package com.bradania.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This abstract class allows application specific data objects
 * to be grouped together into one object.  This is usually
 * needed for any 1-to-many tables that are being handled by
 * one user interface.  This object can be used as either
 * a collection of similar objects or as a complex object composed of
 * different data elements.  This object does not handles the configuration
 * of the data entry views.
 */
public abstract class AbstractDataGroup implements Serializable {

    /**
     * Entries keep insertion order and the record numbers used by the other methods are positions
     * in this list. Removing an entry shifts every later record number down by one.
     */
    private ArrayList<Object> arrEntries = new ArrayList<Object>();

    /** This method returns the number of entries that the group contains */
    public int getCount() {
        return arrEntries.size();
    }

    /** This method returns the entry object at the entry offset passed.
     * It returns null if the recno passed is out of range.
     */
    public Object getEntry(int iRec) {
        // -1 is the no-record value; it and any number at or past the end return null instead of
        // throwing.
        if (iRec == -1 || arrEntries.size() <= iRec)
            return null;

        return arrEntries.get(iRec);
    }

    /** This method adds another entry to the group.
     * The entry is added to the end of the list.
     */
    public void addEntry( Object oEntry ) {
        // Adding at size() appends, so the new entry's record number is getCount()-1 after the
        // call.
        arrEntries.add(arrEntries.size(), oEntry);
    }

    /** This method updates the indicated entry with the object passed
     */
    public void updateEntry( int iRec, Object oEntry) {
        // No range check here; a number outside the list throws IndexOutOfBoundsException from the
        // list.
        arrEntries.set(iRec, oEntry);
    }

    /** removes one entry from the group */
    public void removeEntry( int iRec) {
        // Later entries move up one place, so saved record numbers past this one become stale.
        arrEntries.remove(iRec);
    }

    /** clears all entries from the group */
    public void clear() {
        arrEntries.clear();
    }

    /** \brief This method must be provided by all subclasses
     * to provide a data oriented approach to uniqueness based on the
     * primary key(s). The uniqueness check should not check for
     * other database constraints.  This would require a database lookup
     * and would be better done by the reponsible data object.
     *  The method should return -1 if the entry is unique
     *  It should return the recno of a duplicate if one is found.
     */
    public abstract int isUnique(Object oEntry, int iRec);
}
