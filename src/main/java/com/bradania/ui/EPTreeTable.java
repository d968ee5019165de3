package com.bradania.ui;

import java.awt.Color;

public class EPTreeTable extends JTreeTable implements EPField {
	private boolean _bHasError = false;

	public EPTreeTable(TreeTableModel treeTableModel) {
		super(treeTableModel);
	}	//	EPTreeTable

	/**
	 * Selection and highlight setters are ignored. The getters report the plain foreground and
	 * background and the global EPUI highlight.
	 */
	public void setSelectedForeground(Color c) {}

	public Color getSelectedForeground() {
		return getForeground();
	}	//	getSelectedForeground

	public void setSelectedBackground(Color c) {}

	public Color getSelectedBackground() {
		return getBackground();
	}	//	getSelectedBackground

	public void setHighlightColor(Color c) {}

	public void setHighlightThickness(int n) {}

	public Color getHighlightColor() {
		return EPUI.getHighlight();
	}	//	getHighlightColor


	/**
	 * Set error condition.
	 * @param hasError true if there's an error.
	 */
	public void setError(boolean hasError) {
		boolean oldError = _bHasError;
		_bHasError = hasError;
		// No event is fired when the error state does not change.
		firePropertyChange("error", oldError, _bHasError);
	}	//	setError


	/**
	 * Get error condition.
	 * @return true if there is an error.
	 */
	public boolean hasError() {
		return _bHasError;
	}	//	hasError

}	//	EPTreeTable
