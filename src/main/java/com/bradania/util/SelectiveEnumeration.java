/*
 * Wraps an enumeration and yields only the elements the subclass's isReturned accepts. It buffers
 * one accepted element between hasMoreElements and nextElement. When the elements run out,
 * nextElement returns null instead of throwing.
 */
package com.bradania.util;

import java.util.Enumeration;

public abstract class SelectiveEnumeration implements Enumeration {
	private Enumeration _eBase;
	private Object _oNext;

	public SelectiveEnumeration(Enumeration base) {
		_eBase = base;
	}

	public boolean hasMoreElements() {
		if (_oNext != null)
			return true;

		while (_eBase.hasMoreElements()) {
			_oNext = _eBase.nextElement();

			if (isReturned(_oNext))
				return true;
		}

		_oNext = null;
		return false;
	}

	public Object nextElement() {
		if (_oNext == null && !hasMoreElements())
			return null;

		Object oNext = _oNext;
		_oNext = null;
		return oNext;
	}

	public abstract boolean isReturned(Object element);
}
