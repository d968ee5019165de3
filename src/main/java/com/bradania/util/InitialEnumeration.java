/*
 * Counts down from count on each nextElement call and has isReturned answer true only while that
 * count is still above zero.
 */
package com.bradania.util;

import java.util.Enumeration;

public class InitialEnumeration extends SelectiveEnumeration
{
	private int _iRemaining;
	
	public InitialEnumeration(Enumeration e, int count)
	{
		super(e);
		_iRemaining = count;
	}
	
	public Object nextElement()
	{
		if (_iRemaining > 0)
			_iRemaining--;
		return super.nextElement();
	}
	
	public boolean isReturned(Object obj)
	{
		return (_iRemaining > 0);
	}
}
