package com.bradania.lang;

import java.util.HashMap;

/**
 * BlankHashMap is a class that returns an empty string instead
 * of null.
 */
public class BlankHashMap extends HashMap {

	/**
	 * wasNull() information
	 */
	private boolean bWasNull = false;

	/**
	 * get key value.
	 * @see java.util.HashMap#get(Object)
	 */
	public Object get(Object key)
	{
		// Values are cast to String, so a non-String value throws ClassCastException. An absent
		// key and a null value both give "".
		Object objRet = (String)super.get(key);
		bWasNull = ( objRet == null );
		return bWasNull ? "" : objRet ;
	}
	/**
	 * replicate ResultSet's wasNull
	 */
	public boolean wasNull()
	{
		// Reflects only the most recent get.
		return bWasNull;
	}
}
