package com.bradania.lang;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements an iterator that only iterates over objects of 
 * a certain Class.
 * 
 * Running this from the main function generates the following output:
 * Double obj=[1.1]
 * Double obj=[1.2]
 * Double obj=[1.3]
 * Integer obj=[1]
 * Integer obj=[2]
 * Integer obj=[3]
 * Integer obj=[4] 
 */

public class ClassIterator implements Iterator {

	Iterator iterator;
	Class matchClass;
	Object objNext;
	
	public ClassIterator( Iterator iter, Class clazz )
	{
		iterator = iter;
		matchClass = clazz;
	}
	
	/**
	 * Advances the wrapped iterator and caches the match. Call it once before each next; a second
	 * call skips an element.
	 */
	public boolean hasNext()
	{
		boolean bHasNext;
		// Advance to the next element assignable to matchClass
		while( (bHasNext = iterator.hasNext()) 
				&& !matchClass.isAssignableFrom(
					(objNext = iterator.next()).getClass()));
		
		return bHasNext;
	}
	/**
	 * Without a prior true hasNext, returns the last cached element or null.
	 */
	public Object next()
	{
		return objNext;
	}
	/**
	 * Removes the matched element only if called before the next hasNext, which moves the wrapped
	 * iterator on.
	 */
	public void remove()
	{
		iterator.remove();
	}
	
	/**
	 * Generate a list from a input list and Class
	 * @param listIn The list that will be extracted and turned into a new list.
	 * @param clazz The Class used to as a matching filter on the input list.
	 */
	public static List asList(List listIn, Class clazz )
	{
		// Keeps the input order of the matching elements.
		List list = new ArrayList();
		Iterator iterator = new ClassIterator(listIn.iterator(),clazz);
		while( iterator.hasNext() )
			list.add( iterator.next() );
		return list;
	}
	
	// test
	public static void main( String[] arg )
	{
		List listJunk = new ArrayList();
		listJunk.add(new Integer(1));
		listJunk.add(new Double(1.100));
		listJunk.add(new Integer(2));
		listJunk.add(new Double(1.200));
		listJunk.add(new Integer(3));
		listJunk.add(new Double(1.300));
		listJunk.add(new Integer(4));
		
		Iterator iter = new ClassIterator(listJunk.iterator(),Double.class);
		while( iter.hasNext() )
		{
			Object obj = iter.next();
			System.err.println("Double obj=[" + obj.toString() + "]");
		}
		iter = new ClassIterator(listJunk.iterator(),Integer.class);
		while( iter.hasNext() )
		{
			Object obj = iter.next();
			System.err.println("Integer obj=[" + obj.toString() + "]");
		}
	}
}
