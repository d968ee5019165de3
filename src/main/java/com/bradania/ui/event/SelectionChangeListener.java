/*
 * Single callback for receiving selection change events from any source.
 */
package com.bradania.ui.event;

import java.util.EventListener;

public interface SelectionChangeListener extends EventListener {
	public void selectionChanged (SelectionChangeEvent ev);
}
