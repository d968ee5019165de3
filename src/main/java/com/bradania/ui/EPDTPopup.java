package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.ComboBoxUI;

/**
* EPDTPopup  - calendar popup field with EP focus highlighting.
*/
public abstract class EPDTPopup 
extends JCalendarField
implements EPField, FocusEventFirer
{
	private Color cHighlight = EPUI.getHighlight();
	private boolean _bHoldsFocus = false;
	private boolean _bHasError   = false;

	private ColorSetter _colorSetter = new ColorSetter(this);
	private boolean _bRequired;
	/**
	 * Shared by all instances to give each one a distinct name: EPDTPopup1, EPDTPopup2 and so on.
	 */
	private static   int  iDatePopups = 0;
			
	///////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////
	EPDTPopup(String format){	
		super(format);
		setName("EPDTPopup" + (++iDatePopups));
		setFont(EPUI.getFont());
		setForeground(EPUI.getForeground());
		setBackground(EPUI.getBackground());
		setHighlightColor(EPUI.getHighlight());
		setHighlightThickness(EPUI.getHighlightThickness());

		// Make height same as a text field:
		JTextField txtTmp = new JTextField();
		// Height is taken from a throwaway JTextField so this popup lines up with text fields. The
		// width is kept.
		setPreferredSize(new Dimension(getPreferredSize().width, txtTmp.getPreferredSize().height));
		setEditable(true);

		FocusBorder.addFocusBorder(this);
	}

	/**
	 * Highlight and selection setters do nothing. The highlight color is fixed from EPUI at
	 * construction, and the selected colors always follow the plain foreground and background.
	 */
	public void setHighlightColor(Color colorNew) { }
	public void setHighlightThickness(int iNew) { }
	public void setSelectedBackground(Color colorNew) { }
	public void setSelectedForeground(Color colorNew) { }

	public Color getSelectedForeground() { return getForeground(); }
	public Color getSelectedBackground() { return getBackground(); }
	public Color getHighlightColor() { return cHighlight; }
	
	@Override
	public void setBorder(Border border) { 
		// Every border set on this field is wrapped in a focus border.
		super.setBorder(FocusBorder.createFocusBorder(this, border)); 
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		// The highlight is painted only while hasFocus is true, which includes focus forwarded
		// through fireFocusEvent.
		if (this.hasFocus())
			EPUI.paintHighlight(this, g);
	}

	/**
	 * Accepts a Calendar or a Date. Anything else, including null, gives null.
	 */
	public static Date getDateValue(Object obj) {
		if (obj instanceof Calendar)
			obj = ((Calendar)obj).getTime();
		return (obj instanceof Date) ? (Date)obj : null;
	}
	
	/**
	 * Sets whether or not this field has an error.
	 * (Impl. EPField.)
	 */
	public void setError(boolean hasError){
		boolean hadError = _bHasError;
		_bHasError = hasError;

		// No event is delivered when the old and new values are equal.
		firePropertyChange("error", hadError, _bHasError);
	}

	/**
	 * Whether or not this field has an error.
	 * (Impl. EPField.)
	 */
	public boolean hasError() { return _bHasError; }

	/**
	 * Sets whether or not this field is required - it ought to have a value.
	 * (Impl. EPField.)
	 */
	public void setRequired(boolean required){
		boolean wasRequired = _bRequired;
		_bRequired = required;

		firePropertyChange("required", wasRequired, _bRequired);
	}

	/**
	 * If this field is required - it ought to have a value.
	 * (Impl. EPField.)
	 */
	public boolean isRequired() { return _bRequired; }

	public void setUI(ComboBoxUI ui) {
		super.setUI(ui);
	}

	///////////////////////////////////////////////////////////////////
	// EP EVENT LISTENER: 
	///////////////////////////////////////////////////////////////////
	public void fireFocusEvent(FocusEvent ev)
	{
		// Lets focus events from another component count as this field's own, so hasFocus and the
		// highlight follow them.
		_bHoldsFocus = (ev.getID() == FocusEvent.FOCUS_GAINED);
		processFocusEvent(ev);
	}
	
	@Override
	public boolean hasFocus(){
		return _bHoldsFocus || super.hasFocus();
	}
}
