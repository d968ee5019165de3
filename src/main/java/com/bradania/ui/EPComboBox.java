package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.ComboBoxUI;

/**
 * EPComboBox is a standard JComboBox with some extra functionality:
 * - Supports the EPField interface so it has error and required states and highlight-based focus
 * - Maps can be used or regular Objects
 * Configurable either in regular sorted mode, or non sorted
 * 
 */
public class EPComboBox extends JComboBox implements EPField, FocusEventFirer {

    /**
     * Shared across all instances and used only to build unique names such as EPComboBox1.
     */
    private static int iComboBoxes = 0;
	private Color cHighlight = EPUI.getHighlight();
	private Dimension dimPreferredSize = null;
    private boolean bSort;
    private Map hashComboMap = null;
    private boolean _bHasError = false;
    private boolean _bHoldsFocus = false;
    private ColorSetter _colorSetter = new ColorSetter(this, 1);
    private boolean _bRequired;

    /**
     * Constructor
     */
    public EPComboBox() {

        // A column count of -1 means none is given. init() then leaves the preferred size to
        // getPreferredSize().
        this(true, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(int iCols) {

        this(true, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(boolean bSort) {

        this(bSort, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(boolean bSort, int iCols) {

        init(bSort, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(ComboBoxModel aModel) {

        this(aModel, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(ComboBoxModel aModel, int iCols) {

        super(aModel);

        init(true, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(Object items[]) {

        this(items, true, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(Object items[], int iCols) {

        this(items, true, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(Object items[], boolean bSort) {

        this(items, bSort, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(Object items[], boolean bSort, int iCols) {

        // init() has to run first because setArray() reads bSort.
        init(bSort, iCols);
        setArray(items);

    }

    /**
     * Constructor
     */
    public EPComboBox(Vector items) {

        this(items, true, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(Vector items, int iCols) {

        this(items, true, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(Vector items, boolean bSort) {

        this(items, bSort, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(Vector items, boolean bSort, int iCols) {

        init(bSort, iCols);
        setVector(items);

    }

    /**
     * Constructor
     */
    public EPComboBox(HashMap hashMap) {

        this(hashMap, true, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(HashMap hashMap, int iCols) {

        this(hashMap, true, iCols);

    }

    /**
     * Constructor
     */
    public EPComboBox(HashMap hashMap, boolean bSort) {

        this(hashMap, bSort, -1);

    }

    /**
     * Constructor
     */
    public EPComboBox(HashMap hashMap, boolean bSort, int iCols) {

        init(bSort, iCols);
        setHashMap(hashMap);

    }

    /**
     * Store the sort mode, apply the column count if given, and set up the component.
     */
    private void init(boolean bSort, int iCols) {

        this.bSort = bSort;

        // Only -1 skips setColumns. Any other negative value makes setColumns throw.
        if (iCols != -1) {
            setColumns(iCols);
        }

        setup();

    }

    /**
     * Setup
     */
    private void setup() {

        iComboBoxes++;
        setName("EPComboBox" + iComboBoxes);

        setSelectedBackground(EPUI.getSelectedBackground());
        setSelectedForeground(EPUI.getSelectedForeground());
        setHighlightThickness(EPUI.getHighlightThickness());
        setHighlightColor(EPUI.getHighlight());

        setBackground(EPUI.getBackground());
        setForeground(EPUI.getForeground());
        setFont(EPUI.getFont());
        setFocusable(true);
        setEditable(false);
        // Up to 8 items show in the popup before it scrolls.
        setMaximumRowCount(8);
        FocusBorder.addFocusBorder(this);
        
    }

    /**
     * Set the number of columns in this combobox.
     * The columns property sets the preferredSize of the combobox based the height and avg character width.
     */
    public void setColumns(int iCols) {

        if (iCols < 0) {
            throw new IllegalArgumentException("columns less than zero.");
        }

        // For example, iCols = 10 measures a 13-column EPTextField, then adds 3 px to its width
        // and to its height.
        EPTextField txtTmp = new EPTextField(iCols+3);
        int iPreferredWidth = txtTmp.getPreferredSize().width + 3;
        int iPreferredHeight = txtTmp.getPreferredSize().height + 3;

        dimPreferredSize = new Dimension(iPreferredWidth, iPreferredHeight);

        // Marks the layout invalid so the new preferred size is picked up.
        invalidate();

    }

    /**
     * The preferredSize property holds the component's preferred size.  If preferredSize
     * is null, the UI will be asked for the preferred size.
     * @see #getPreferredSize
     * @see javax.swing.JComponent#setPreferredSize()
     */
    public void setPreferredSize(Dimension dimPS) {

        dimPreferredSize = dimPS;

        super.setPreferredSize(dimPS);

    }

    /**
     * Return the JComboBox's preferred size.  We override that in JComboBox
     * so we can return our row Height.
     *
     * @return  An Dimension object containing the component's preferred size.
     * @see #setPreferredSize
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {

        // The size is cached on first use. Once setColumns or setPreferredSize has set it, this
        // branch is skipped.
        if (dimPreferredSize == null) {

            JTextField txtTmp = new JTextField();
            int iPreferredHeight = txtTmp.getPreferredSize().height;

            dimPreferredSize = new Dimension(super.getPreferredSize().width, iPreferredHeight);
        }

        return dimPreferredSize;
    }

    /**
     * Selected colors are not used; this does nothing.
     */
	public void setSelectedForeground(Color colorNew) {
	}
	/**
     * Returns the regular foreground color.
     */
	public Color getSelectedForeground() {
		
	    return getForeground();

	}
	/**
     * Selected colors are not used; this does nothing.
     */
	public void setSelectedBackground(Color colorNew) {
		
	}
	/**
     * Returns the regular background color.
     */
	public Color getSelectedBackground() {

	    return getBackground();
	
	}
	/**
     * Sets the foreground of the editor component and of this combobox.
     */
    public void setForeground(Color colorNew) {
    
		ComboBoxEditor editor = getEditor();
		// When there is no editor, neither the editor component nor the combo box itself receives
		// the colour.
		if (editor != null) {
			Component comp = editor.getEditorComponent();
			if (comp != null) {
				comp.setForeground(colorNew);
			}
			super.setForeground(colorNew);
		}
		
    }
    /**
     * Sets the background of the editor component and of this combobox.
     */
    public void setBackground(Color colorNew) {
    
		ComboBoxEditor editor = getEditor();
		if (editor != null) {
			Component comp = editor.getEditorComponent();
			if (comp != null) {
				comp.setBackground(colorNew);
			}
			super.setBackground(colorNew);
		}
		
    }

    /**
    * Uses a Map of key / value pairs for this combo box. The values are
    * displayed in the list, and getValue() returns the key belonging to the selected value.
    *
    */
	public void setHashMap( Map valueMap ) {

		hashComboMap = valueMap;
		// Only the values are shown in the list; the keys are never displayed. In sort mode the
		// values must be mutually Comparable, or Arrays.sort throws ClassCastException.
		setArray( hashComboMap.values().toArray() );

	}
	
    /**
     * Fill the list from a Vector, dropping any Map.
     */
	public void setVector( Vector vList ) {

		hashComboMap = null;
		setArray( vList.toArray() );

	}
	
    /**
     * Fill the list from an array, sorting it first in sorted mode.
     */
	public void setArray( Object list[] ) {

		// Sorts the given array in place, so a caller passing its own array sees that array
		// reordered.
		if (bSort) Arrays.sort( list );

		// The new model replaces the old one. DefaultComboBoxModel selects the first item when the
		// array is not empty.
		setModel( new DefaultComboBoxModel(list) );

	}
	/**
	 * Returns the value attached to the data value that is displayed in the list.
	 */
	public Object getValue() {

		Object oSelected = getSelectedItem();
		
		if ( hashComboMap != null ) {
		
			// This is a linear scan. If several keys map to equal values, the first one in the
			// map's iteration order wins. With no match, the selected item itself is returned.
			Iterator i = hashComboMap.entrySet().iterator();
			
			while ( i.hasNext() ) {
			
				Map.Entry e = (Map.Entry)i.next();
				
				if ( e.getValue().equals( oSelected ) ) {
					return e.getKey();
				}
				
			}
			
		}
		
		return oSelected;

	}
	/**
	 * Returns the selected Map value, or an empty String if there is none.
	 */
	public Object getHashValue() {

		Object oSelected = getSelectedItem();
		
		if ( hashComboMap != null ) {
		
			Iterator i = hashComboMap.entrySet().iterator();
			
			while ( i.hasNext() ) {
			
				Map.Entry e = (Map.Entry)i.next();
				
				if ( e.getValue().equals( oSelected ) ) {
					return e.getValue();
				}
				
			}

		}
		
		// Returns "" rather than null when no Map is set or nothing matches.
		return "";

	}
	/**
     * Returns getValue() as a String.
     */
	public String getString() {
	    // Throws ClassCastException when the key or item is not a String.
	    return (String)getValue();
	}
	/**
     * Selects the item for the given value, or for the given key when a Map is used.
     */
	public void setValue(Object objSet) {
	
	    // Without a Map, or for null, the value is the item itself
		if (hashComboMap == null || objSet == null) {
		    setSelectedItem(objSet);
		    return;
		}
		
	    // Find the entry whose key matches and select its value.
		Iterator i = hashComboMap.entrySet().iterator();
			
		while ( i.hasNext() ) {
		
			Map.Entry e = (Map.Entry)i.next();
		
			// Keys are compared through toString(), so the Integer 5 matches the key "5". If
			// nothing matches, the selection stays unchanged.
			if (e.getKey().toString().equals( objSet.toString() ) ) {
				setSelectedItem(e.getValue());
				return;
			}
		}
	}

    /**
     * Set highlight Color
     */
	public void setHighlightColor(Color color) {
		
		cHighlight = color;
		
	}

    /**
     * Highlight thickness is not supported; this does nothing.
     */
    public void setHighlightThickness(int iThick) {
    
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
        
        // This literal equals ERROR_PROPERTY. Listeners hear only real changes.
        firePropertyChange("error", hadError, _bHasError);
		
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
        
        firePropertyChange("required", wasRequired, _bRequired);
			
	}
	/**
	 * @see com.bradania.ui.EPComponent#isRequired()
	 */
	public boolean isRequired() {
		return _bRequired;
	}

    /**
	 * Sets the border of this component.
	 */
	public void setBorder(Border border) {
		// Every border is passed through FocusBorder.createFocusBorder, including the one set by
		// the UI.
		super.setBorder(FocusBorder.createFocusBorder(this, border));
	}
	
	/**
	 * Sets the UI for this component.
	 */
	public void setUI(ComboBoxUI ui) {
		super.setUI(ui);
		// The relays are added again after every UI install, because a new UI brings new child
		// components.
		FocusEventRelay.addFocusEventRelays(this);
	}
	
	/**
	 * Notification that the UI has lost or gained 
	 * focus. This allows to us to relay the focus state to consumers of 
	 * EPComboBox which are unable to add a listener because they aren't 
	 * given access to the child.
	 * 
	 * @param ev - the focus event.
	 */ 
	public void fireFocusEvent(FocusEvent ev) {
		
		// Any event other than FOCUS_GAINED clears the flag.
		_bHoldsFocus = ev.getID() == FocusEvent.FOCUS_GAINED;
		
		processFocusEvent(ev);
		
	}

	/**
	 * Returns true if this component - with whose editor component has or
	 * listens for focus - has focus.
	 * 
	 * @return boolean - <code>true</code> if this component has focus. 
	 */
	public boolean hasFocus() {
		// This is also true while a child has relayed a focus gain, so paintComponent draws the
		// highlight then.
		return _bHoldsFocus || super.hasFocus();
	}

	/**
	 * Override of EPComboBox painting 
	 */
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		if (hasFocus()) {
			EPUI.paintHighlight(this, g);
		}
	}

}
