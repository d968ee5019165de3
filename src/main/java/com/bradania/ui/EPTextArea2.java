package com.bradania.ui;

import java.awt.event.KeyListener;

import javax.swing.event.EventListenerList;

/**
	Handle keyListeners.
 */
public class EPTextArea2 extends EPTextArea {
    /**
     * Hides JComponent's protected listenerList. Code in this class uses this list, while
     * inherited code uses its own.
     */
    EventListenerList listenerList = new EventListenerList();

	/**
		Dimension constructor.
	 	@param iRows - The number of rows to display.
		@param iCols - The number of columns to display.
	 */
	public EPTextArea2(int iRows, int iCols) {
		super(iRows, iCols);
	}

	/**
		Event listener list holding added key listeners.
	 */
	public EventListenerList getListenerList() {
		// Returns the live list, not a copy.
		return listenerList;
	}

	/**
		Enable or disable the field.
		@see JTextArea#setEnabled
	 */
	public void setEnabled(boolean bValue) {
		//chain to inherited method..
		super.setEnabled(bValue);
	}

	/**
	  	Add key listener.
		OVERRIDE: Ignores null listeners and also records the listener in the local list.
		@see JTextArea
	 */
	public void addKeyListener(KeyListener keyL) {
		// Null is ignored. A non-null listener is registered with the component and also recorded
		// in the local list.
		if(!(keyL==null)) {

			//chain to JTextArea.addKeyListener()
			super.addKeyListener(keyL);

			//add listener to this list..
			listenerList.add(KeyListener.class,keyL);
		}
	}

	/**
		Remove key listener from the component and from the local list.
		@see JTextArea
	 */
	public void removeKeyListener(KeyListener keyL) {
		super.removeKeyListener(keyL);
		listenerList.remove(KeyListener.class,keyL);
	}
}
