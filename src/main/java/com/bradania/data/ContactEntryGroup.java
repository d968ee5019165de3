/*
 * Groups ContactEntry objects and finds duplicates by comparing type id, details and both flags.
 */
package com.bradania.data;

/** ContactGroup handles 1-to-many support for Contact information */
public class ContactEntryGroup extends AbstractDataGroup {

    /**
     * Returns the first other matching index or -1; iRec skips the edited entry's own slot, and -1
     * checks all entries. Details must be non-null.
     */
    @Override
    public int isUnique( Object oEntry, int iRec) {
    if ( getCount() == 0 )
        return -1;

        ContactEntry entry = (ContactEntry)oEntry;
        ContactEntry temp;
        for (int iRecs = 0; iRecs < getCount(); iRecs++) {
            temp = (ContactEntry)getEntry(iRecs);
            if (iRec != iRecs && entry.iContMethTypeID == temp.iContMethTypeID &&
            entry.sContactDetails.equals(temp.sContactDetails) &&
            entry.bActive == temp.bActive &&
            entry.bSecure == temp.bSecure)
                return iRecs;
        }
        return -1;
    }
}
