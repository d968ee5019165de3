package com.bradania.ui;

import com.bradania.util.EPCrypt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.security.NoSuchAlgorithmException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.Keymap;

/**
 * Password field drawn in the EPUI style. It supports overtyping, toggled with Insert, and returns
 * a digest of the text rather than the characters.
 */
public class EPPasswordField extends JPasswordField 
                             implements    EPField, FocusListener
{
    // Controlling private variables
    private static int      iPasswords     = 0;       // Count of number of EPPassword's, for unique component name
    /**
     * Instance initializers run after super() returns and before setup(), so getCaret() and
     * getCaretColor() here capture the defaults installed by JPasswordField.
     */
    private        Color    cHighlight     = EPUI.getHighlight();
    private        int      iThickness     = EPUI.getHighlightThickness();
    private        boolean  bFocusTraversable = true;
    private        String   sOriginalString = new String();

    private boolean         _bHasError    = false;
    private ColorSetter     _colorSetter  = new ColorSetter(this);

    private boolean         _bRequired;

    private Caret           caretDefault    = getCaret();
    private Caret           caretOvertype   = new OvertypeCaret();
    private Color           colorCaretDefault  = getCaretColor();
    private Color           colorCaretOvertype = EPUI.getCursorColor();


    // Constructors
    // ====================================================================================
    public EPPasswordField()
    {
        super();
        setup();
    }

    public EPPasswordField(int iColumns)
    {
        super("", iColumns);
        setup();
    }

    public EPPasswordField(String sString, int iColumns)
    {
        super(sString, iColumns);
        setup();
    }
    

    private void setup()
    {
        // The shared counter gives every field a distinct name. For example, the third field
        // constructed is named "EPPasswordField3".
        iPasswords++;
        setName("EPPasswordField"+iPasswords);
        setBorder(EPUI.createFieldBorder());
        setSelectedBackground(EPUI.getSelectedBackground());
        setSelectedForeground(EPUI.getSelectedForeground());
        setHighlightThickness(EPUI.getHighlightThickness());
        setHighlightColor(EPUI.getHighlight());
        setBackground(EPUI.getBackground());
        setForeground(EPUI.getForeground());
        setFont(EPUI.getFont());
        setFocusTraversable(bFocusTraversable);
        addFocusListener(this);
        // Baseline for isChanged(): the text passed to the constructor, until setValue() replaces
        // it.
        sOriginalString = new String(super.getPassword());
        
        // For overtyping change the caret/cursor to an overtype caret
        
        caretOvertype.setBlinkRate(caretDefault.getBlinkRate());
        // The overtype caret reuses the default caret's blink rate, so only its shape and colour
        // differ.
        setCaret(caretOvertype);
        setCaretColor(colorCaretOvertype);
        
        // The following will deal with the ins key which toggles overtyping mode
        // ----------------------------------------------------------------------
      
        Keymap map = getKeymap();
           
        Action actionInsertKey = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The overtype mode is held by EPUI, not by this field, and replaceSelection()
                // reads it on every keystroke.
                EPUI.setOvertypeMode( !EPUI.isOvertypeMode() );
            }
        };

        // Toggle overtyping mode if the insert key is typed
    
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,0);
    
        map.addActionForKeyStroke(key, actionInsertKey);
    
    }
    
   /**
    * Replaces the selected text in the text component with the
    * specified string.  If there is no selection this amounts
    * to an insert of the given text. If there is no replacement
    * text this amounts to removing the current selection. The replacement
    * text will have the attributes of the text that was replaced.
    *
    * <p>This method is provided as a convenience and thin wrapper
    * around existing <code>Document</code> functionality.  This
    * is commonly used in the implementation of pluggable
    * look-and-feels which treat selected regions specially.
    *
    * @param content the content to replace the selection with
    */
    public void replaceSelection(String content)
    {
        // In overtype mode with no selection, select the next character so the insert replaces it.
        // For example, "abc" with the caret at 1, typed "x", becomes "axc". At the end of the text
        // this is a plain insert.
        if(EPUI.isOvertypeMode() && getSelectedText()==null)
        {
            int pos = getCaretPosition();
            
            if(pos < getDocument().getLength())
                moveCaretPosition(pos+1);
        }

        super.replaceSelection(content);
    }

    // FocusListener implementation
    // ========================================================================================
    public void focusGained(FocusEvent fe) { super.repaint(); }
    /**
     * Repaint on focus changes so the highlight drawn in paintComponent() appears and disappears.
     */
    public void focusLost  (FocusEvent fe) { super.repaint(); }

    // Setters
    // ========================================================================================
    public void setSelectedForeground(Color colorNew) { super.setSelectedTextColor(colorNew); }
    public Color getSelectedForeground() { return super.getSelectedTextColor(); }

    public void setSelectedBackground(Color colorNew) { super.setSelectionColor(colorNew); }
    public Color getSelectedBackground() { return super.getSelectionColor(); }
    
    public void getHighlightColor(Color colorNew) { cHighlight = colorNew; }
    public void setHighlightColor(Color colorNew) { cHighlight = colorNew; }
    public void setHighlightThickness(int iNewThickness) {}
    public void setFocusTraversable(boolean bTraversable) { bFocusTraversable = bTraversable; }
    
    public boolean isFocusable() { return bFocusTraversable; }

    /**
     * True when the current text differs from the constructor text or the last setValue()
     * argument.
     */
    public boolean isChanged() 
    { 
        if (new String(super.getPassword()).equals(sOriginalString))
            return false;
        else
            return true;
    }

    public boolean isBlank() 
    { 
        if (new String(super.getPassword()).equals(""))
            return true;
        else
            return false;
    }

    /** Sets the value.
     * @param  sSet String Text to enter into the password field
     */
    public void setValue(String sSet) 
    { 
        // Resets the baseline, so isChanged() is false straight after this call.
        sOriginalString = sSet;
        setText(sSet);
    }
    
    public byte[] getValue() 
    { 
        EPCrypt crypt = null;
        
        try 
        {
            crypt = new EPCrypt();
        }
        catch(NoSuchAlgorithmException nsae)
        {
            System.err.println("ERROR: No Such Algorithm Exception");
        }

        return crypt.digest(new String(super.getPassword())); 
    }
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    
        if (hasFocus())
            EPUI.paintHighlight(this, g);
    }
    

    // Getters
    // ========================================================================================
    public Color getHighlightColor() { return cHighlight; }

    /**
    * Sets the error flag.  Once an error has been set
    * it can be reset only using <code>setError(false)</code>.
    * @param hasError if true the component will display an error state.
    */
    public void setError(boolean hasError)
    {
        boolean hadError = _bHasError;
        _bHasError = hasError;
        
        // firePropertyChange sends nothing when the old and new flags are equal.
        firePropertyChange("error", hadError, _bHasError);
    }

    /**
    * Returns true if the field is currently in an error state.
    * @return true if field has error.
    */
    public boolean hasError()
    {
        return( _bHasError );
    }
    
    public void setRequired (boolean required) 
    {
        boolean wasRequired = _bRequired;
        _bRequired = required;
        firePropertyChange("required", wasRequired, _bRequired);
    }
    
    public boolean isRequired() { return _bRequired; }
}
