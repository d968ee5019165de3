package com.bradania.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Radio button in the EPUI style with no drawn frame or filled background. Its value is read and
 * written as "Y"/"N".
 */
public class EPRadioButton extends JRadioButton
                           implements   EPField
{
    // Controlling private variables
    private static int      iRadioButtons     = 0;       // Count of number of EPRadioButton's, for unique component name
    private        Color    cHighlight        = EPUI.getHighlight();
    private        boolean  bFocusTraversable = true;

    private boolean         _bHasError   = false;
    private ColorSetter     _colorSetter = new ColorSetter(this);
    
    private boolean         _bRequired;

    // Constructors
    // ====================================================================================
    /** Constructs a EPRadioButton without set text or icon.
     */
    public EPRadioButton()
    {
        // Every constructor delegates to the three-argument one, so setup() runs exactly once per
        // button.
        this(null, null, false);
    }

    /** Constructs a EPRadioButton, specifying the text to be displayed.
    * @param  sString String Text to be displayed in the radio button.
    */
    public EPRadioButton(String sString)
    {
        this(sString, null, false);
    }

    /** Constructs a EPRadioButton, specifying an Icon to be displayed.
    * @param  icon Icon Specifies the Icon to be shown in the radio button.
    */
    public EPRadioButton(Icon icon)     
    {
        this(null, icon, false);
    }

    /** Constructs a EPRadioButton, specifying an Icon to be displayed
     * and whether the button is initially selected.
     * @param  icon Icon Icon Specifies the Icon to be shown in the radio button.
     * @param  bSelected Boolean Specifies whether the button is initially selected.
     */
    public EPRadioButton(Icon icon, boolean bSelected)
    {
        this(null, icon, bSelected);
    }

    /** Constructs a EPRadioButton, specifying the text to be displayed and
     * whether the button is initially selected.
     * @param  sString String Text to be displayed in the radio button.
     * @param  bSelected Boolean Specifies whether the button is initially selected.
     */
    public EPRadioButton(String sString, boolean bSelected)
    {
        this(sString, null, bSelected);
    }

    /** Constructs a EPRadioButton, specifying an Icon and the text to be displayed.
     * @param  sString String Text to be displayed in the radio button.
     * @param  icon Icon Specifies the Icon to be shown in the radio button.
    */
    public EPRadioButton(String sString, Icon icon) 
    {
        this(sString, icon, false);
    }

    /** Constructs a EPRadioButton, specifying an Icon to be displayed,
     * the text to be displayed and whether the button is initially
     * selected.
     * @param  sString String Text to be displayed in the radio button.
     * @param  icon Icon Specifies the Icon to be shown in the radio button.
     * @param  bSelected Boolean Specifies whether the button is initially selected.
     */
    public EPRadioButton(String sString, Icon icon, boolean bSelected)
    {
        super(sString, icon, bSelected);
        setup();
    }
    
    private void setup()
    {
        // The static counter makes names unique, for example "EPRadioButton1", "EPRadioButton2".
        iRadioButtons++;
        setName("EPRadioButton"+iRadioButtons);
        setHorizontalAlignment(SwingConstants.LEFT);
        setVerticalAlignment(SwingConstants.CENTER);
        setFocusTraversable(bFocusTraversable);
        setSelectedBackground(EPUI.getSelectedBackground());
        setSelectedForeground(EPUI.getSelectedForeground());
        setHighlightThickness(EPUI.getHighlightThickness());
        setHighlightColor(EPUI.getHighlight());
        setBackground(EPUI.getBackground());
        setForeground(EPUI.getForeground());
        setFont(EPUI.getFont());
        
        // The insets must be read before setBorder() replaces the border. The empty border keeps
        // the same spacing and drops the visible frame.
        Insets insets = getInsets();
        setBorder(BorderFactory.createEmptyBorder(insets.top,    insets.left,
                                                  insets.bottom, insets.right));
        
        setBorderPainted(true);
        // Without a filled content area the parent's background shows through behind the button.
        setContentAreaFilled(false);
    }
    
    // Setters
    // ========================================================================================
    public void setSelectedForeground(Color colorNew) { }
    /**
     * Selection colours are not kept separately: the setters ignore their argument and the getters
     * report the normal colours.
     */
    public Color getSelectedForeground() { return getForeground(); }

    public void setSelectedBackground(Color colorNew) { }
    public Color getSelectedBackground() { return getBackground(); }
    
    public void setHighlightColor(Color colorNew) { cHighlight = colorNew; }
    public void setHighlightThickness(int iNewThickness) {}
    public void setFocusTraversable(boolean bTraversable) { bFocusTraversable = bTraversable; }
    
    public boolean isFocusable() { return bFocusTraversable; }

    public void setValue(boolean bSet)  { setSelected(bSet); }
    
    /**
     * Only "y" or "Y" selects the button. Null, the empty string and any other text clear it.
     */
    public void setValue(String sYN)
    {
        if(sYN == null)
            setSelected(false);
        else if(sYN.equalsIgnoreCase("y"))
            setSelected(true);
        else
            setSelected(false);
    }
    
    /**
     * Gives "Y" or "N", which setValue(String) accepts back unchanged.
     */
    public String getValue() { return (isSelected() ? "Y" : "N"); }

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
    * 
    * @param hasError if true the component will display an error state.
    */
    public void setError(boolean hasError)
    {
        boolean bHadError = _bHasError;
        _bHasError = hasError;
        
        // Listeners are notified only when the flag actually changes.
        firePropertyChange("error", bHadError, _bHasError);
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
    
    public boolean isRequired()  { return _bRequired; }
}
