package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * EPCheckBox provides a standardized JCheckBox that will be used throughout the utility-related dailogs.
 * EPCheckBox implements the EPField interface.  Essentially, this means that it supports error and
 * required states, and highlight based focus.  
 */
public class EPCheckBox extends JCheckBox implements EPField {

    /**
     * Counts instances across the whole class. Each setup() increments it, so names run
     * EPCheckBox1, EPCheckBox2 and so on.
     */
    private static int iCheckBoxes = 0;
	private Dimension dimPreferredSize = null;
    private java.awt.Color cHighlight = EPUI.getHighlight();
    private boolean bFocusTraversable = true;

	private boolean _bHasError = false;
	private boolean _bRequired;
    
	static {
		
        // Runs once, when the class is loaded and before any instance exists, so the EPUI colours
        // must already be available at that point.
        UIManager.put("EPCheckBox.interiorBackground", EPUI.getBackground());
        UIManager.put("EPCheckBox.background", EPUI.getPanelBackground());
		UIManager.put("EPCheckBox.shadow", EPUI.getPanelBackground());
		UIManager.put("EPCheckBox.darkShadow", EPUI.getPanelBackground());
		UIManager.put("EPCheckBox.highlight", EPUI.getPanelSelectedBackground());
		UIManager.put("EPCheckBox.light", EPUI.getPanelSelectedBackground());
		
	}
    /**
     * Constructor
     */
    public EPCheckBox() {

        this(null, null, false);

    }

    /**
     * Constructor
     */
    public EPCheckBox(Icon icon) {

        this(null, icon, false);

    }

    /**
     * Constructor
     */
    public EPCheckBox(Icon icon, boolean selected) {

        this(null, icon, selected);

    }

    /**
     * Constructor
     */
    public EPCheckBox(String sLabel) {

        this(sLabel, null, false);

    }

    /**
     * Constructor
     */
    public EPCheckBox(String sLabel, boolean selected) {

        this(sLabel, null, selected);

    }

    /**
     * Constructor
     */
    public EPCheckBox(String sLabel, Icon icon) {

        this(sLabel, icon, false);

    }

    /**
     * Constructor
     */
    public EPCheckBox(String sLabel, Icon icon, boolean selected) {

        super(sLabel, icon, selected);

        // Field initialisers run only after super returns, so setup() sees bFocusTraversable as
        // true and cHighlight as already set.
        setup();

    }

    /**
     * Setup
     */
    private void setup() {

        iCheckBoxes++;
        setName("EPCheckBox" + iCheckBoxes);

        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);

        // This only stores the flag that isFocusable() reads. Component.setFocusable is not
        // called.
        setFocusTraversable(bFocusTraversable);
        setBorderPainted(false);
        setContentAreaFilled(false);

        // The selected-colour setters and setHighlightThickness are empty in this class, so of
        // these four calls only setHighlightColor has any effect.
        setSelectedBackground(EPUI.getSelectedBackground());
        setSelectedForeground(EPUI.getSelectedForeground());

        setHighlightThickness(EPUI.getHighlightThickness());
        setHighlightColor(EPUI.getHighlight());

        setBackground(EPUI.getBackground());
        setForeground(EPUI.getForeground());
        setFont(EPUI.getFont());

    }

    /**
     * The preferredSize property holds the component's preferred size.  If preferredSize
     * is null, the UI will be asked for the preferred size.
     * @see #getPreferredSize
     * @see javax.swing.JComponent#setPreferredSize()
     */
    public void setPreferredSize(Dimension dimPS) {

		// Passing null clears the cache, so the next getPreferredSize() computes the size again.
		dimPreferredSize = dimPS;

        super.setPreferredSize(dimPS);

    }


    /**
     * Return the preferred size.  Unless set explicitly, the height
	 * is taken from the preferred height of an EPTextField so that
	 * both components match.
     *
     * @return  An Dimension object containing the component's preferred size.
     * @see #setPreferredSize
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {

        // The size is computed once and then cached. Later label or font changes do not alter it
        // unless setPreferredSize(null) is called first.
        if (dimPreferredSize == null) {

        	EPTextField txtTmp = new EPTextField();
        	int iPreferredHeight = txtTmp.getPreferredSize().height;
			
            dimPreferredSize = new Dimension(super.getPreferredSize().width, iPreferredHeight);
			
        }

        return dimPreferredSize;
        
    }
	
    /**
     * Selected colors are not used; this does nothing.
     */
	@Override
	public void setSelectedForeground(Color colorNew) {

	}
	/**
     * Returns the regular foreground color.
     */
	@Override
	public Color getSelectedForeground() {
		
	    return getForeground();

	}
	/**
     * Selected colors are not used; this does nothing.
     */
	@Override
	public void setSelectedBackground(Color colorNew) {
		
	}
	/**
     * Returns the regular background color.
     */
	@Override
	public Color getSelectedBackground() {

	    return getBackground();
	
	}
	/**
     * Set highlight Color
     */
    public void setHighlightColor(Color colorNew) {
        
        cHighlight = colorNew;
        
    }

    /**
     * Highlight thickness is not supported; this does nothing.
     */
    public void setHighlightThickness(int iNewThickness) {
    
    }
    
    /**
     * Set whether this checkbox can receive focus.
     */
    public void setFocusTraversable(boolean bTraversable) {
        
        bFocusTraversable = bTraversable;
        
    }

    /**
     * Return whether this checkbox can receive focus.
     */
    public boolean isFocusable() {
        
        // Overrides Component.isFocusable, so the answer depends only on bFocusTraversable.
        return bFocusTraversable;
        
    }
    
    /**
     * Set the boolean value
     */
    public void setValue(boolean bSet) {
        
        setSelected(bSet);
        
    }

    /**
     * Set the boolean value
     */
    public void setBoolean(boolean bValue) {
        
        setSelected(bValue);
        
    }
    
    /**
     * Get the boolean value
     */
    public boolean getBoolean() {
        
        return isSelected();
        
    }
    
    /**
     * Paint checkbox highlight
     */
    public void paintComponent(Graphics g) {
        
        super.paintComponent(g);
        // The highlight is painted over the normal rendering, and only while this box has focus.
        if (hasFocus()) {
            EPUI.paintHighlight(this, g);
        }
        
    }
    
    /**
     * Return highlight Color
     */
    public Color getHighlightColor() {
        
        return cHighlight;
        
    }

	/**
	 * @see com.bradania.ui.EPComponent#setError(boolean)
	 */
	public void setError(boolean hasError) {
	    boolean hadError = _bHasError;
		_bHasError = hasError;
		
		// The boolean form of firePropertyChange fires nothing when the old and new values are
		// equal, so listeners hear only real changes.
		firePropertyChange(ERROR_PROPERTY, hadError, _bHasError);
	}
	
	/**.
	 * @see com.bradania.ui.EPComponent#hasError()
	 */
	public boolean hasError() {
		return _bHasError;
	}

	/**
	 * @see com.bradania.ui.EPComponent#setRequired(boolean)
	 */
	public void setRequired(boolean required) {
		boolean wasRequired = _bRequired;
		_bRequired = required;
		firePropertyChange(REQUIRED_PROPERTY, wasRequired, _bRequired);
	}

	/**
	 * @see com.bradania.ui.EPComponent#isRequired()
	 */
	public boolean isRequired() {
		return _bRequired;
	}

}
