/*
 * Event that carries its source and a flag, set once in the constructor, saying whether data is
 * present.
 */
package com.bradania.ui.event;

import java.util.EventObject;

public class DataChangeEvent extends EventObject {
	private boolean _bHasData;

	public DataChangeEvent (Object oSource, boolean bHasData) {
		super(oSource);
		_bHasData = bHasData;
	}

	public boolean hasData() { return _bHasData; }
}
