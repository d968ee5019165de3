package com.bradania.ui;

import com.bradania.text.EPDocument;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.Keymap;

/**
	Extended text area.
	@see JTextArea
 */
public class EPTextArea extends JTextArea implements EPField,
																								FocusListener {
	/**
	 * Shared across all instances and used only to give each field a distinct name: EPTextArea1,
	 * EPTextArea2, and so on.
	 */
	private static int iTextAreas=0;
	private Color cHighlight = EPUI.getHighlight();
	private int iThickness = EPUI.getHighlightThickness();
	private boolean _bHasError = false;
	private boolean _bRequired;		// Required (Field, Selection...)
	private boolean _bIsFocusTraversable = true;

	//overtype mode..
	private Caret caretDefault = getCaret();
	private Caret caretOvertype = new OvertypeCaret();
	private Color colorCaretDefault= getCaretColor();
	private Color colorCaretOvertype = EPUI.getCursorColor();

	/**
		Document, default string and dimension constructor.
		@param doc - Document data explicitly specified.
	 	@param sDefault - The default entry, a '\n' indicates a new line.
	 	@param iRows - The number of rows to display.
		@param iCols - The number of columns to display.
	 */
	public EPTextArea(EPDocument doc, String sDefault, int iRows, int iCols) {
		super(doc, sDefault, iRows, iCols);
		setup();
	}

	/**
		Dimension constructor.
	 	@param iRows - The number of rows to display.
		@param iCols - The number of columns to display.
	 */
	public EPTextArea(int iRows, int iCols) {
		super(iRows, iCols);
		setup();
	}

	/**
		Setup component.
	*/
	private void setup() {
		iTextAreas++;
		setName("EPTextArea"+iTextAreas);
		setFont(EPUI.getFont());
		setFont(EPUI.getFont());
		setSelectedBackground(EPUI.getSelectedBackground());
		setSelectedForeground(EPUI.getSelectedForeground());
		setHighlightThickness(EPUI.getHighlightThickness());
		setHighlightColor(EPUI.getHighlight());
		setBackground(EPUI.getBackground());
		setForeground(EPUI.getForeground());
		setDisabledTextColor(EPUI.getDisabledTextColor());
		setBorder(EPUI.createFieldBorder());

		//standard focus listener
		addFocusListener(this);

		//editor stuff..
		setLineWrap(true);
		setWrapStyleWord(true);

		// The overtype caret is always installed. The default caret is kept only for its blink
		// rate.
		caretOvertype.setBlinkRate(caretDefault.getBlinkRate());
		setCaret(caretOvertype);
		setCaretColor(colorCaretOvertype);

		//keymap action for "Insert" key stroke..
		Keymap map = getKeymap();
		Action actionInsertKey =
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {

							//toggle mode..
							EPUI.setOvertypeMode(!(EPUI.isOvertypeMode()));
					}
				};
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
		map.addActionForKeyStroke(key, actionInsertKey);
	}

	/**
		Override replace selection to intercept for overtype mode.
	 	@param text - The new text.(next edit char)
	 */
	public void replaceSelection(String text) {

		//check for overtype mode..
		if(EPUI.isOvertypeMode()) {
			// In overtype mode with no selection, the next character is selected so typing
			// replaces it. For example, "abc" with the caret at 1 and X typed gives "aXc". At the
			// end of the document, text is inserted instead.
			if(getSelectedText()==null) {

				//move selection..
				int pos = getCaretPosition();
				if(pos < getDocument().getLength()) {
					moveCaretPosition(pos + 1);	//select pos + 1
				}
			}
		}
		super.replaceSelection(text);
	}

	/**
		Set selection foreground color.
		Ignored; the selection uses the field's foreground.
	 	@param colorNew - The new color.
	 */
 	public void setSelectedForeground(java.awt.Color colorNew) {
	}

	/**
		Get selection foreground color.
	 	@return Color - The current color.
	 */
 	public java.awt.Color getSelectedForeground() { return( getForeground() ); }

	/**
		Set selection background color.
		Ignored; the selection uses the field's background.
	 	@param colorNew - The new color.
	 */
 	public void setSelectedBackground(java.awt.Color colorNew) {
	}

	/**
		Get selection background color.
	 	@return Color - The current color.
	 */
 	public java.awt.Color getSelectedBackground() { return( getBackground() ); }

	/**
		Set the highlight color.
	 	@param colorNew - The new highlight color.
	 */
	public void setHighlightColor(java.awt.Color colorNew) { cHighlight= colorNew; }

	/**
		Set the highlight border thickness.
	 	@param iNewThickness - The new highlight thickness in pixels.
	 */
	public void setHighlightThickness(int iNewThickness) { this.iThickness= iNewThickness; }

	/**
		Get the display value.
	 	@return String - The display value.
	 */
	public String getValue() { return( super.getText() ); }

	/**
		Set the display value.
		Same as setText() but resets caret position to zero (so matches EPField.setValue() for other entities).
	 	@param sValue - The display value.
	 */
	public void setValue(String sValue){
		super.setText(sValue);
		// Unlike setText(), this always leaves the caret at the start.
		setCaretPosition(0);
	}

	/**
		Paint field highlight.
		@see #setHighlightThickness(int)
	 */
	public void paint(Graphics g) {
		super.paint(g);

		//paint border highlight..
		if(hasFocus()) EPUI.paintHighlight(this, g);
	}

	/**
		Get the highlight color.
	 	@return java.awt.Color - The current highlight color.
	 */
	public java.awt.Color getHighlightColor() { return( cHighlight ); }

	/**
		Set the field error state.
	 */
	public void setError(boolean hasError) {
		boolean hadError = _bHasError;
		_bHasError = hasError;
		// The boolean firePropertyChange fires only when the old and new values differ.
		firePropertyChange("error", hadError, _bHasError);
	}

	/**
		True if field is in error state.
	 */
	public boolean hasError() { return(_bHasError); }

	/**
		Set if field is "Required" (Field, Selection...)
	 */
	public void setRequired(boolean required) {
		boolean wasRequired= _bRequired;
		_bRequired= required;
		// The boolean firePropertyChange fires only when the old and new values differ.
		firePropertyChange("required", wasRequired, _bRequired);
	}

	/**
		Is this field "Required" (Field, Selection...)
	 */
	public boolean isRequired() { return(_bRequired); }

	/**
		True if field is focus traversable.
	 */
	public boolean isFocusable() { return( _bIsFocusTraversable ); }

	/**
		Set if field is focus traversable, use isFocusable() for display.
	 */
	public void setFocusTraversable(boolean bVal) { this._bIsFocusTraversable = bVal; }

	/*-----------------------------------------------------------*/
	//Root listener overrides..
	/*-----------------------------------------------------------*/

	/**
		Adds highlight and selects all text (caret to start in overtype mode).
	 */
	public void focusGained(FocusEvent e) {

		//select all text in field..
		if(EPUI.isOvertypeMode()) {
			// In overtype mode the caret goes to the start so typing overwrites from the first
			// character.
			setCaretPosition(0);
		} else {
			selectAll();
		}

		//paint the default theme border color..
		repaint();
	}

	/**
		Focus lost.
		Removes highlighting.
	 */
	public void focusLost(FocusEvent e) {

		//ignore temporary focus lost..
		if(e.isTemporary()) return;

		//put cursor at beginning..
		setCaretPosition(0);

		//paint border of field..
		repaint();
	}
}
