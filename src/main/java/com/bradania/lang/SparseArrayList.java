/*
 * List of Object slots kept in 1024-element pages, each allocated only when a slot in it is first
 * set, so unset slots read as null. Size grows in whole pages as higher indexes are set.
 */
package com.bradania.lang;

import java.util.AbstractList;

public class SparseArrayList extends AbstractList 
{
    private static final int PAGE_SIZE = 1024;
    
    private Object[][] pages = new Object[0][];
    
    /**
     * Counts whole pages, so setting only index 1500 makes size 2048.
     */
    public int size() { return pages.length * PAGE_SIZE; }
    
    public Object set(int index, Object val)
    {
        if (index < 0) throw new IllegalArgumentException();
        int p = index / PAGE_SIZE;
        // The page table grows to exactly p+1 entries, e.g. index 3000 gives p = 2 and three page
        // slots, with earlier pages left unallocated.
        if (p >= pages.length)
        {
            Object[][] newpages = new Object[p + 1][];
            System.arraycopy(pages, 0, newpages, 0, pages.length);
            pages = newpages;
        }
        if (pages[p] == null) pages[p] = new Object[PAGE_SIZE];
        Object old = pages[p][index % PAGE_SIZE];
        pages[p][index % PAGE_SIZE] = val;
        return old;
    }
    
    public Object get(int index)
    {
        if (index < 0) throw new IllegalArgumentException();
        int p = index / PAGE_SIZE;
        // Indexes past the last page or in an unallocated page return null instead of throwing.
        if (p >= pages.length || pages[p] == null) return null;
        return pages[p][index % PAGE_SIZE];
    }
}
