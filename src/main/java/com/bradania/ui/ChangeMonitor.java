package com.bradania.ui;

/**
 * Holds editable text; startEdit, apply and endEdit form one edit session that rolls back as a
 * whole.
 */
public class ChangeMonitor {
	public final static int CHANGE_REJECTED = -1;

	// true if something illegal has happened during the current edit session
	private boolean _bBadEdit = false;

	private int _iInsertion = 0;
	private StringBuffer _buffer = new StringBuffer();
	private String _sSaved = null;

	/** @return The text shown to Swing when an edit controller is associated with a text component
		and the component is not receiving the keyboard focus.
    */
	public String getNonfocusText() {
		// Each getter delegates down to getMonitorText, so a subclass can override any level of
		// the chain.
		return getFocusText();
	}

	/** @return The text shown to Swing when an edit controller is associated with a text component
		and the component is receiving the keyboard focus.
		This string is assigned to the component's Document. */
	public String getFocusText() {
		return getText();
	}

	/** Returns this edit controller's text. */
	public String getText() {
		return getRawText();
	}

	/** @return The implementation's text. */
	public String getRawText() {
		return getMonitorText();
	}

	/** @return The implementation's text. */
	protected String getMonitorText() {
		return _buffer.toString();
	}

	public void setText(String szText) {
		// If approveEdit rejects the new text, the previous raw text is restored and
		// IllegalArgumentException is thrown.
		String szSaved = getRawText();
		_sSaved = null;
		setRawText(szText);
		if (!approveEdit()) {
			setRawText(szSaved);
			throw new IllegalArgumentException();
		}
	}

	/**
	 *  Sets the value of getRawText()
	 * @param szValue the new value
	 */
	protected void setRawText(String szValue) {
		_buffer.setLength(0);
		_buffer.append(szValue);
	}

	/**
	 * @return The number of characters in this monitor's data text.
	 */
	public int getDataTextLength(){
		return getMonitorTextLength();
	}

	/**
	 *@return The number of characters in this edit controller's getMonitorText().
	 */
	public int getMonitorTextLength(){
		return _buffer.length();
	}

	/**
	 * Returns the display position for a given data text position.
	 * The edit controller should override this method if the display text
	 * does not directly correspond to the data/edit text. Subclasses should
	 * decide how to map positions that are past the end of the data text.
	 * @param dataPos The position in the edit text.
	 */
	public int getDisplayPosition(int dataPos) {
		return dataPos;
	}

	/**
	 * Returns the data (maximal) position for a given display position.
	 * The edit controller should override this method if the display text
	 * does not directly correspond to the data/edit text. Subclasses should
	 * decide how to map positions that are past the end of the display.
	 * @param displayPos The position in the display text.
	 */
	public int getDataPosition(int displayPos) {
		return displayPos;
	}

	/** Approves the current text after an edit; returning false rolls the edit back.
	    Override this method to filter out entries that are not presentable. */
	public boolean approveEdit() {
		return true;
	}

	/**
	 * Called before each insertion or deletion.
	 */
	public void startEdit() {
		_bBadEdit = false;
		_iInsertion = 0;
		// Snapshot restored by endEdit when the session fails.
		_sSaved = _buffer.toString(); // save the old buffer to restore if stuff gets nasty
	}

	/**
	 * Inserts some text in the reference edit text.
	 */
	public void apply(TextChange change) {
		// Only the last successful change sets the cursor; one failed change marks the whole
		// session bad.
		if (replace(change)) {
			_iInsertion = change.iInsertion;
		} else {
			_bBadEdit = true;
		}
	}

	public boolean replace(TextChange change) {
		int begin = change.iBegin;
		int end = change.iEnd;
		// Returns false if the insertion cannot be made.
		// pad with default characters up to the insertion position
		while (_buffer.length() < begin) {
			char c = getDefaultCharacter(_buffer.length());
			if (c == CharacterSet.NONE) {
				// Padding appended so far stays until endEdit restores the snapshot.
				return false;
			}
			_buffer.append(c);
		}
		if (change.sText == null) {
			// StringBuffer clamps an end past the length, so deleting or replacing beyond the text
			// stops at its end.
			_buffer.delete(begin, change.iEnd);
		} else {
			_buffer.replace(begin, change.iEnd, change.sText);
		}
		return true;
	}

	/**
	 * Called after all insertions or deletions.
	 * @return The new position that the cursor should take.
	 */
	public int endEdit() {
		String saved = _sSaved;
		_sSaved = null;
		// Restores the snapshot and returns CHANGE_REJECTED (-1).
		if (_bBadEdit || !approveEdit()) {
			_buffer.setLength(0);
			_buffer.append(saved);
			return CHANGE_REJECTED; // trigger rejection of this edit
		}
		return _iInsertion; // put the cursor at the logical position in the new string.
	}

	/**
	 * Returns a default character for padding, or CharacterSet.NONE signaling that there is no default character.
	 */
	public char getDefaultCharacter(int position) {
		return ' ';
	}

	public int pinPosition(int pos, int limit) {
		// Clamps into 0..limit: (-3, 10) gives 0 and (12, 10) gives 10.
		return Math.min(Math.max(pos, 0), limit);
	}

	/**
	 * @return The default insertion point in a monitor that has been associated with an EditController.
	 */
	public int getDefaultInsertionPoint() {
		// By default the end of the data text, mapped to display position.
		return getDisplayPosition(getDataTextLength());
	}

	public String toString() {
		return getClass().getName() + "['" + getText() + "']";
	}
}
