/*
 * Callback contract that keeps changes of data structure apart from changes of content.
 */
package com.bradania.ui.event;

import java.util.EventListener;

public interface DataChangeListener extends EventListener {
	public void structureChanged (DataChangeEvent ev);
	public void contentChanged (DataChangeEvent ev);
}
