/*
 * Event that carries its source and a flag, set once in the constructor, saying whether a
 * selection exists after the change.
 */
package com.bradania.ui.event;

import java.util.EventObject;

public class SelectionChangeEvent extends EventObject {
	private boolean _bHasSelection;

	public SelectionChangeEvent (Object oSource, boolean bHasSelection) {
		super(oSource);
		_bHasSelection = bHasSelection;
	}

	public boolean hasSelection() {
		return  _bHasSelection;
	}
}
