/*
 * Funnels both listener callbacks into one empty dataChanged hook, so a subclass can override just
 * that method.
 */
package com.bradania.ui.event;

public class DataChangeAdapter implements DataChangeListener {
	public void structureChanged(DataChangeEvent ev) { dataChanged(ev); }
	public void contentChanged (DataChangeEvent ev) { dataChanged(ev); }

	public void dataChanged (DataChangeEvent ev) {
	}
}
