package com.bradania.ui;

import com.bradania.text.CapitalizeDocument;
import com.bradania.text.MaximumLengthDocument;
import com.bradania.text.NumericDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Keymap;

/**
 * Text field with a shared look, an Overtype mode that follows the global EPUI flag, an optional
 * length limit that moves focus on when reached, and numeric or upper-case document modes.
 */
public class EPTextField extends JTextField
			implements EPField, FocusListener {
	private static int iTextFields = 0;
	private Color cHighlight = EPUI.getHighlight();
	private int iThickness = EPUI.getHighlightThickness();
	private boolean bSelectAllOnFocus = true;
	private boolean _bHasError = false;
	private ColorSetter _colorSetter = new ColorSetter(this);
	private Color _clrMiddle, _clrMiddleSelected;
	private boolean _bRequired;

	/**
	 * Document objects.
	 */
	private Document docDefault = null;
	private NumericDocument docNumeric = null;
	private CapitalizeDocument docCaps = null;

	/**
	 * Caret listener.
	 */
	private CaretListener _listenerCaret = null;

	/**
	 * Field focus support.
	 */
	private boolean bFocusTraversable = true;

	/**
	 * Caret color and display.
	 */
	private Caret caretDefault = getCaret();
	/**
	 * Field initializers run after the JTextField constructor returns and before setup(), so
	 * caretDefault holds the caret the superclass installed.
	 */
	private Caret caretOvertype = new OvertypeCaret();
	private Color colorCaretOvertype = EPUI.getCursorColor();
	private boolean _bIgnoreOvertypeMode;


	/**
	 * Constructor.
	 */
	public EPTextField() {
		super();
		setup();
	}	//	EPTextField


	/**
	 * Constructor.
	 */
	public EPTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		setup();
	}	//	EPTextField


	/**
	 * Constructor.
	 */
	public EPTextField(int columns) {
		super(columns);
		setup();
	}	//	EPTextField


	/**
	 * Constructor
	 */
	public EPTextField(String text) {
		super(text);
		setup();
	}	//	EPTextField


	/**
	 * Constructor
	 */
	public EPTextField(String text, int columns) {
		super(text, columns);
		setup();
	}	//	EPTextField


	/**
	 * Initialize
	 */
	private void setup() {
		// Name
		iTextFields++;
		// The static counter gives fields the names EPTextField1, EPTextField2 and so on, in
		// creation order across all instances.
		setName("EPTextField" + iTextFields);

		// Style
		setBorder(EPUI.createFieldBorder());
		setSelectedBackground(EPUI.getSelectedBackground());
		setSelectedForeground(EPUI.getSelectedForeground());
		setHighlightThickness(EPUI.getHighlightThickness());
		setHighlightColor(EPUI.getHighlight());
		setBackground(EPUI.getBackground());
		setForeground(EPUI.getForeground());
		setDisabledTextColor(EPUI.getDisabledTextColor());
		setFont(EPUI.getFont());

		// Focus
		setFocusable(true);
		addFocusListener(this);

		// Default document
		docDefault = getDocument();

		// Caret color and display for Overtype mode
		caretOvertype.setBlinkRate(caretDefault.getBlinkRate());
		// The Overtype caret is installed even while Overtype mode is off; only
		// setIgnoreOvertypeMode(true) switches back to the default caret.
		setCaret(caretOvertype);
		setCaretColor(colorCaretOvertype);

		// Keymap to handle the Insert (toggle) key
		Keymap map = getKeymap();
		Action actionInsertKey = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The field has focus. Toggle Overtype mode!
				EPUI.setOvertypeMode(!EPUI.isOvertypeMode());
			}
		};
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
		map.addActionForKeyStroke(key, actionInsertKey);
	}	//	setup


	/**
	 * Replace selection.
	 * If the field in Overtype mode, has no selection, and
	 * is not at the end of the field, move the caret.
	 */
	public void replaceSelection(String text) {
		if (EPUI.isOvertypeMode() && !_bIgnoreOvertypeMode && getSelectedText() == null) {
			int pos = getCaretPosition();
			// In Overtype mode with no selection, one character is selected so the insert replaces
			// it. For example, with "abc" and the caret at 1, typing "x" gives "axc". At the end
			// of the text nothing is selected, so the text is appended.
			if (pos < getDocument().getLength()) {	// Overtype the current character
				moveCaretPosition(pos + 1);
			}
		}

		super.replaceSelection(text);
	}	//	replaceSelection


	/**
	 * Set ignore Overtype mode
	 * @param bVal true to ignore Overtype mode
	 */
	public void setIgnoreOvertypeMode(boolean bVal) {
		_bIgnoreOvertypeMode = bVal;
		setCaret(bVal? caretDefault : caretOvertype);
	}	//	setIgnoreOvertypeMode


	/**
	 * Return ignore Overtype mode
	 * @return true to ignore Overtype mode
	 */
	public boolean isIgnoreOvertypeMode() {
		return _bIgnoreOvertypeMode;
	}	//	isIgnoreOvertypeMode


	/**
	 * Set Maximum length
	 */
	public void setMaxLength(int iLen) {
		Document doc = getDocument();
		// Any document that is not a MaximumLengthDocument is replaced by a new, empty one.
		// Existing text and any numeric or upper-case document are dropped in that case.
		if (doc != null && doc instanceof MaximumLengthDocument)
			((MaximumLengthDocument)doc).setMaxLength(iLen);
		else
			setDocument(new MaximumLengthDocument(iLen));

		// Caret listener
		if (_listenerCaret != null)
			removeCaretListener(_listenerCaret);

		_listenerCaret = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				// Make sure we have focus
				if (!((JComponent)e.getSource()).isFocusOwner())
					return;

				Document doc = getDocument();
				if (doc != null) {
					// Check for the maximum length
					int iMaxLen = -1;
					if (doc instanceof MaximumLengthDocument)
						iMaxLen = ((MaximumLengthDocument)doc).getMaxLength();
					// A negative maximum means no limit, so focus never jumps.
					if (iMaxLen < 0)
						return;

					// Check the caret position
					if (e.getDot() >= iMaxLen && e.getMark() >= iMaxLen) {
						Container focusCycleRoot = KeyboardFocusManager
							.getCurrentKeyboardFocusManager()
							.getCurrentFocusCycleRoot();

						Component comp = focusCycleRoot.getFocusTraversalPolicy()
							.getComponentAfter(focusCycleRoot, EPTextField.this);
						if (comp != null)
							comp.requestFocusInWindow();
					}
				}
			}
		};
		addCaretListener(_listenerCaret);
	}	//	setMaxLength


	/**
	 * Set Numeric document
	 */
	public void setNumeric(boolean bVal) {
		// Set it
		if (bVal)
			setNumeric();
		else
			setDocument(docDefault);

		// Clear the data
		try {
			if (getDocument().getLength() > 0)
				getDocument().remove(0, getDocument().getLength());
		} catch (BadLocationException e){}
	}	//	setNumeric


	/**
	 * Set Numeric document
	 */
	public void setNumeric() {
		// The limit is read before the document is swapped, because getMaxLength reads the current
		// document. If no limit exists this is -1, which the caret listener treats as no limit.
		int iMaxLength = getMaxLength();
		Document doc = getDocument();
		if (doc != null) {
			if (!(doc instanceof NumericDocument)) {
				// One NumericDocument is created lazily and reused, so its contents and limit
				// carry over between switches.
				if (docNumeric == null)
					docNumeric = new NumericDocument();
				setDocument(docNumeric);
			}
		} else{
			if (docNumeric == null)
				docNumeric = new NumericDocument();
			setDocument(docNumeric);
		}

		// Set maximum length
		setMaxLength(iMaxLength);
	}	//	setNumeric


	/**
	 * Set Numeric document with maximum length
	 */
	public void setNumeric(int iLen) {
		Document doc = getDocument();
		if (doc != null) {
			if (!(doc instanceof NumericDocument)) {
				if (docNumeric == null)
					docNumeric = new NumericDocument();
				setDocument(docNumeric);
			}
		} else{
			if (docNumeric == null)
				docNumeric = new NumericDocument();
			setDocument(docNumeric);
		}

		// Set maximum length
		setMaxLength(iLen);
	}	//	setNumeric


	/**
	 * Set Uppercase document
	 */
	public void setUpperCase(boolean bVal) {
		// Set it
		if (bVal)
			setUpperCase();
		else
			setDocument(docDefault);

		// Clear the data
		try {
			if (getDocument().getLength() > 0)
				getDocument().remove(0, getDocument().getLength());
		} catch (BadLocationException e){}
	}	//	setUpperCase


	/**
	 * Set Uppercase document
	 */
	public void setUpperCase() {
		// Read before the swap, for the same reason as in setNumeric().
		int iMaxLength = getMaxLength();
		Document doc = getDocument();
		if (doc != null) {
			if (!(doc instanceof CapitalizeDocument)) {
				if (docCaps == null)
					docCaps = new CapitalizeDocument();
				setDocument(docCaps);
			}
		} else{
			if (docCaps == null)
				docCaps = new CapitalizeDocument();
			setDocument(docCaps);
		}

		// Set maximum length
		setMaxLength(iMaxLength);
	}	//	setUpperCase


	/**
	 * Set Uppercase document with maximum length
	 */
	public void setUpperCase(int iLen) {
		Document doc = getDocument();
		if (doc != null) {
			if (!(doc instanceof CapitalizeDocument)) {
				if (docCaps == null)
					docCaps = new CapitalizeDocument();
				setDocument(docCaps);
			}
		} else{
			if (docCaps == null)
				docCaps = new CapitalizeDocument();
			setDocument(docCaps);
		}

		// Set maximum length
		setMaxLength(iLen);
	}	//	setUpperCase


	/**
	 * Get if field should select all on focus.
	 * @return true if field will select all on focus.
	 */
	protected boolean isSelectAllOnFocus() {
		return bSelectAllOnFocus;
	}	//	isSelectAllOnFocus


	/**
	 * Set if field should select all on focus.
	 * @param bSelectAllOnFocus true if field should select all on focus.
	 */
	protected void setSelectAllOnFocus(boolean bSelectAllOnFocus) {
		this.bSelectAllOnFocus = bSelectAllOnFocus;
	}	//	setSelectAllOnFocus


	/**
	 * Get maximum length.
	 */
	public int getMaxLength() {
		Document doc = getDocument();
		if (doc != null && doc instanceof MaximumLengthDocument)
			return ((MaximumLengthDocument)doc).getMaxLength();
		// -1 means the current document has no length limit.
		return -1;
	}	//	getMaxLength


	/**
	 * Set Selected Foreground color
	 */
	public void setSelectedForeground(Color colorNew) {
		setSelectedTextColor(colorNew);
	}	//	setSelectedForeground


	/**
	 * Get Selected Foreground color
	 * @return Selected Foreground color
	 */
	public Color getSelectedForeground() {

		return getSelectedTextColor();
	}	//	getSelectedForeground


	/**
	 * Set Selected Background color
	 */
	public void setSelectedBackground(Color colorNew) {
		setSelectionColor(colorNew);
	}	//	setSelectedBackground


	/**
	 * Get Selected Background color
	 * @return Selected Background color
	 */
	public Color getSelectedBackground() {
		return getSelectionColor();
	}	//	getSelectedBackground


	/**
	 * Get highlight color
	 * @return the highlight color.
	 */
	public Color getHighlightColor() {
		return cHighlight;
	}	//	getHighlightColor


	/**
	 * Set highlight color.
	 * @param colorNew the new highlight color.
	 */
	public void setHighlightColor(Color colorNew) {
		cHighlight = colorNew;
	}	//	setHighlightColor


	/**
	 * Set highlight thickness.
	 * @param iNewThickness new highlight thickness value.
	 */
	public void setHighlightThickness(int iNewThickness) {
		iThickness = iNewThickness;
	}	//	setHighlightThickness


	/**
	 * Get highlight thickness.
	 * @return the current highlight thickness.
	 */
	public int getHighlightThickness() {
		return iThickness;
	}	//	getHighlightThickness


	/**
	 * Set the field to be focus traversable (or not).
	 * @param bTraversable true if the field is traversable, false otherwise.
	 */
	public void setFocusTraversable(boolean bTraversable) {
		bFocusTraversable = bTraversable;
		setFocusable(bTraversable);
	}	//	setFocusTraversable


	/**
	 * Return if the field is focusable.
	 * @return true if the field can receive focus false otherwise.
	 */
	public boolean isFocusable() {
		// Only setFocusTraversable changes this result; a direct setFocusable call does not.
		// Anything the JTextField constructor calls sees false here, because bFocusTraversable has
		// not been initialised yet.
		return bFocusTraversable;
	}	//	isFocusable


	/**
	 * Set a String into the textbox
	 * @param sSet = String to display in the textbox.
	 */
	public void setValue(String sSet) {
		// A null value clears the field. The caret is put at 0 so a long value shows from its
		// start.
		setText(sSet != null ? sSet.trim() : null);
		setCaretPosition(0);
	}	//	setValue


	/**
	 * Set a String into the textbox
	 * @param sSet = String to display in the textbox.
	 */
	public void setString(String sSet) {
		setText(sSet != null ? sSet.trim() : null);
		setCaretPosition(0);
	}	//	setString


	/**
	 * Set a String into the textbox without trimming it.
	 * @param sSet = String to display in the textbox.
	 */
	public void setStringNoTrim(String sSet) {
		setText(sSet);
		setCaretPosition(0);
	}	//	setStringNoTrim


	/**
	 * Return this textbox's value
	 * @return the String that was passed in or that the user input.
	 */
	public String getValue() {
		return getText().trim();
	}	//	getValue


	/**
	 * Return this textbox's value
	 * @return the String that was passed in or that the user input.
	 */
	public String getString() {
		return getText().trim();
	}	//	getString


	/**
	 * Return this textbox's value
	 * @return the String that was passed in or that the user input.
	 */
	public String getStringNoTrim() {
		return getText();
	}	//	getStringNoTrim


	/**
	 * Paint our own field and draw a focus decoration box.
	 * @param g the graphics to draw with.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The focus box is drawn only while focused, which is why both focus handlers call
		// repaint.
		if (hasFocus())
			EPUI.paintHighlight(this, g);
	}	//	paintComponent


	/**
	* Notify this textbox that it has received focus.
	* @param e the event object.
	*/
	public void focusGained(FocusEvent e) {
		if (bSelectAllOnFocus) {
			// In Overtype mode the caret goes to the start instead of selecting all. A selection
			// would make the first keystroke replace the whole text rather than one character.
			if (EPUI.isOvertypeMode() && !_bIgnoreOvertypeMode) {
				setCaretPosition(0);
				setScrollOffset(0);
			} else {
				selectAll();
			}
		}
		repaint();
	}	//	focusGained


	/**
	* Notify this textbox that it has lost focus.
	* @param e the event object.
	*/
	public void focusLost(FocusEvent e) {
		// Temporary losses, such as to a popup or another window, keep the caret and scroll
		// position for when focus returns.
		if (e.isTemporary())
			return;
		setScrollOffset(0);
		setCaretPosition(0);
		repaint();
	}	//	focusLost


	//////////////////////////////////////////////////////////////////////////
	//
	//	B E A N   S U P P O R T
	//
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Set error condition.
	 * @param hasError true if there's an error.
	 */
	public void setError(boolean hasError) {
		boolean hadError = _bHasError;
		_bHasError = hasError;
		// Component.firePropertyChange sends no event when the old and new boolean are equal.
		firePropertyChange("error", hadError, _bHasError);
	}	//	setError


	/**
	 * Get error condition.
	 * @return true if there is an error.
	 */
	public boolean hasError() {
		return _bHasError;
	}	//	hasError


	/**
	 * Set required condition.
	 * @param required true if this field is required.
	 */
	public void setRequired(boolean required) {
		boolean wasRequired = _bRequired;
		_bRequired = required;
		firePropertyChange("required", wasRequired, _bRequired);
	}	//	setRequired


	/**
	 * Is this field required?
	 * @return true if it's required.
	 */
	public boolean isRequired() {
		return _bRequired;
	}	//	isRequired


	//////////////////////////////////////////////////////////////////////////
	//
	//	M E T H O D   O V E R R I D E S
	//
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Override setForeground to reset cached foreground/background colors.
	 * @param color the new foreground color.
	 */
	public void setForeground(Color color) {
		super.setForeground(color);
		_clrMiddle = null;
		_clrMiddleSelected = null;
	}	//	setForeground


	/**
	 * Override setBackground to reset cached foreground/background colors.
	 * @param color the new background color.
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		_clrMiddle = null;
	}	//	setBackground


	/**
	 * Override setSelectionColor to reset cached foreground/background colors.
	 * @param color the new selection color.
	 */
	public void setSelectionColor(Color color) {
		super.setSelectionColor(color);
		_clrMiddleSelected = null;
	}	//	setSelectionColor


	/**
	 * Override setSelectedTextColor to reset cached foreground/background colors.
	 * @param color the new selected text color.
	 */
	public void setSelectedTextColor(Color color) {
		super.setSelectedTextColor(color);
		_clrMiddleSelected = null;
	}	//	setSelectedTextColor


	/**
	 * Get the preferred size.
	 * @return <code>Dimension</code>
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		Insets i = getInsets();
		// Insets are added on top of the superclass width, and the height is reduced by 2 px. For
		// example, 100x22 with left and right insets of 2 gives 104x20.
		size.width += i.left + i.right;
		size.height -= 2;
		return(size);
	}	//	getPreferredSize


	/**
	 * Get number of characters we can see in the field.
	 * @return the number of columns we can display.
	 */
	public int getScreenColumns() {
		Insets i = getInsets();
		int width = getSize().width - i.left - i.right;
		// Integer division truncates. A width of 110 with insets 3+3 and column width 8 gives
		// 104/8 = 13. Before layout the size is 0, so this can be 0 or negative.
		return(width / getColumnWidth());
	}	//	getScreenColumns


	/**
	 * Get the average 'in-between' color of the foreground and
	 * background colors.
	 * @return our average in-between color.
	 */
	public Color getMiddleColor() {
		// Cached until setForeground or setBackground clears it.
		if (_clrMiddle == null) {
			_clrMiddle = getAverageColor(getForeground(), getBackground());
		}
		return(_clrMiddle);
	}	//	getMiddleColor


	/**
	 * Get the average 'in-between' color of the selected foreground
	 * and selected background colors.
	 * @return our average in-between color for selected color set.
	 */
	public Color getMiddleSelectedColor() {
		if (_clrMiddleSelected == null) {
			_clrMiddleSelected = getAverageColor(getSelectedForeground(), getSelectedBackground());
		}
		return(_clrMiddleSelected);
	}	//	getMiddleSelectedColor


	/**
	 * Return the average color of two colors.
	 * @param color1 color A
	 * @param color2 color B
	 * @return the average "in-between" color of the two given colors.
	 */
	public static Color getAverageColor(Color color1, Color color2) {
		float[] rgb1 = color1.getRGBComponents(null);
		float[] rgb2 = color2.getRGBComponents(null);
		for (int i = 0; i < rgb1.length; i++) {
			float light = Math.max(rgb1[i], rgb2[i]);
			float dark = Math.min(rgb1[i], rgb2[i]);
			// light is most important
			rgb1[i] = ((3 * light) + (2 * dark)) / 5.0f;
		}
		return(new Color(rgb1[0], rgb1[1], rgb1[2], rgb1[3]));
	}	//	getAverageColor

}	//	EPTextField
