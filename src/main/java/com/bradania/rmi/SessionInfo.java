package com.bradania.rmi;

import java.io.Serializable;

/**
 * A utility class for encapsulating session information.  Two-dimensions
 * of information are incorporated:  name of item and selected session.
 * By summarizing this information within a single object, it can easily
 * be passed through RMI with a minimum of callback.
 * 
 */
public class SessionInfo implements Serializable {

	/**
	 * Each row of _oaData holds one session's values, in the same order as these names.
	 */
	private String[] _saNames;      // names of data items
	private Object[][] _oaData;     // collection of session entries

	/**
	 * Defines information collection for a set of sessions.  The name
	 * array should be immutable, meaning the corresponding data array
	 * should be constant size (all sessions contain the same data items
	 * in the same order).  However, the number of sessions can vary.
	 * @param names array of item names
	 * @param data array of session entries
	 */
	public SessionInfo(String[] names, Object[][] data) {
		// The arrays are stored as given, not copied, so the caller must not change them
		// afterwards.
		_saNames = names;
		_oaData = data;
	}

	/**
	 * Number of session entries being managed.
	 * @return session count
	 */
	public int getSessionCount() {
		return _oaData.length;
	}

	/**
	 * Collection of element names.
	 * @return list of names
	 */
	public String[] getItemNames() {
		// Returns a copy so callers cannot reorder the names that indexForName relies on.
		return (String[])_saNames.clone();
	}

	/**
	 * Retrieves specific item from specific session entry.
	 * @param name name of item
	 * @param session session number
	 * @return value
	 */
	public Object getItem(String name, int session) {
		// An unknown or null name gives index -1, and the array access then throws
		// ArrayIndexOutOfBoundsException.
		return _oaData[session][indexForName(name)];
	}

	/**
	 * Retrieves full set of values for specified session entry.
	 * @param session session number
	 * @return values
	 */
	public Object[] getAllItems(int session) {
		// This is a shallow copy: the row is new but its values are shared.
		return _oaData[session].clone();
	}

	/**
	 * Retrieves specific named item from each session.
	 * @param name name of item
	 * @return values
	 */
	public Object[] getAllItems(String name) {
		int sessionCt = _oaData.length;
		Object[] items = new Object[sessionCt];
		int index = indexForName(name);
		// An unknown or null name leaves every entry null rather than failing.
		if (index >= 0) {
			for (int i = 0; i < sessionCt; i++) {
				items[i] = _oaData[i][index];
			}
		}
		return items;
	}

	/**
	 * Retrieves full collection of information, dimmed by session.
	 * @return values
	 */
	public Object[][] getAllItems() {
		int sessionCt = _oaData.length;
		Object[][] items = new Object[sessionCt][];
		for (int i = 0; i < sessionCt; i++) {
			// Each row is copied so callers cannot replace values in the stored rows.
			items[i] = _oaData[i].clone();
		}
		return items;
	}

	/**
	 * Determines index of item from name list.
	 * @param name name of item
	 * @return index, -1 if not found
	 */
	public int indexForName(String name) {
		if (name != null) {
			for (int i = 0; i < _saNames.length; i++) {
				// If names repeat, the first match wins.
				if (name.equals(_saNames[i])) return i;
			}
		}
		return -1;
	}

}
