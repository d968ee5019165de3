/*
 * Walks an object array from first to last element as an Iterator. Calling next past the end fails
 * with an array index exception, and remove always throws.
 */
package com.bradania.util;

import java.util.Iterator;

public class ArrayIterator implements Iterator {
	private Object[] iArray;
	private int iIndex = 0;

	public ArrayIterator(Object[] array) {
		this.iArray = array;
	}

	public boolean hasNext() {
		return this.iIndex < iArray.length;
	}

	public Object next() {
		return this.iArray[this.iIndex++];
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
