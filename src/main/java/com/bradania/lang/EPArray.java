/*
 * Static helpers for Object arrays: copying into a new or reused destination, and hashing,
 * searching and printing the first iCount elements. Element hashing, equality and text all come
 * from EPObject. The one-argument forms use the whole array length as the count.
 */
package com.bradania.lang;

import java.lang.reflect.Array;

public class EPArray
{
	public static Object[] copyArray(Object[] atoSource, int iDestCount)
	{ 
		if (atoSource == null)
			return new Object[iDestCount]; 
		return copyArray(atoSource, iDestCount, null); 
	}
	
	public static Object[] copyArray(Object[] atoSource, int iDestCount, Object[] atoDest)
	{ 
	    
		// At most iDestCount source elements are copied, and a null source counts as empty.
		int iSourceCount = atoSource == null ? 0 : Math.min(iDestCount, atoSource.length);
		// A null or too-short destination is replaced by a new array of length iDestCount, typed
		// like the given destination, else the source, else Object; e.g. a String[5] source, a
		// null destination and iDestCount 3 give a new String[3].
		if (atoDest == null || atoDest.length < iDestCount)
		{ 
		    Class type = 
		        (atoDest != null) ? atoDest.getClass().getComponentType() :
		        (atoSource != null) ? atoSource.getClass().getComponentType() :
		        Object.class;
			atoDest = (Object[])Array.newInstance(type, iDestCount); 
		}
		if (iSourceCount > 0) System.arraycopy(atoSource, 0, atoDest, 0, iSourceCount);            
	    
		// Slots past the copied part are cleared up to iDestCount; slots beyond iDestCount in a
		// longer reused destination keep their old values.
		for (int i=iSourceCount; i < iDestCount; ++i)
			atoDest[i] = null;
	    
		return atoDest; 
	}
	
	public static int hashCode(Object[] atoArray) 
	{
        return hashCode(atoArray, atoArray.length);
	}
	
	public static int hashCode(Object[] atoArray, int iCount)
	{
		int iHashCode = 0;
			
		// Element hashes are summed, so the result does not depend on element order and overflow
		// simply wraps.
		for (int i=0; i < iCount; ++i)
		{
		    iHashCode += EPObject.hashCode(atoArray[i]);
		}
			
		return iHashCode;
	}
	
	public static int indexOf(Object[] atoArray, Object oElement)
	{
        return indexOf(atoArray, atoArray.length, oElement);
	}
	
	/**
	 * Returns the first matching index below iCount, or -1 when none matches.
	 */
	public static int indexOf(Object[] atoArray, int iCount, Object oElement)
	{
		for (int i=0; i < iCount; ++i)
		{
			if (EPObject.equals(atoArray[i], oElement))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public static String toString(Object[] atoArray)
	{
	    return toString(atoArray, atoArray.length);
	}
	
	public static String toString(Object[] atoArray, int iCount)
	{
	    return toString(atoArray.getClass().getComponentType().getName(), atoArray, iCount);
	}
	
	/**
	 * For two elements the output is szMessage followed by "[2]{x,y}", where x and y are the
	 * EPObject texts of the elements; zero elements give "[0]{}".
	 */
	public static String toString(String szMessage, Object[] atoArray, int iCount)
	{
		StringBuffer sbArray = new StringBuffer(szMessage);
		sbArray.append("[").append(iCount);
		String szOpener = "]{";
		String szSep = szOpener;
		
		for (int i=0; i < iCount; ++i)
		{
			sbArray.append(szSep); szSep = ",";
			sbArray.append(EPObject.toString(atoArray[i]));
		}
		
		// no elements written, so the opener is still pending
		if (szSep == szOpener) sbArray.append(szSep);
		sbArray.append("}");
		
		return sbArray.toString();
	}
	
	public static void swap(Object[] atoList, int iIndex1, int iIndex2)
	{
		// Equal indexes leave the array untouched.
		if (iIndex1 != iIndex2)
		{
			Object oSwap = atoList[iIndex1];
			atoList[iIndex1] = atoList[iIndex2];
			atoList[iIndex2] = oSwap;
		}
	}
}
