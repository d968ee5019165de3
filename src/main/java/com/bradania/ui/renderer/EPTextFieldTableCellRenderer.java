package com.bradania.ui.renderer;

import com.bradania.ui.EPTextField;
import com.bradania.ui.EPUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 *   This class takes care of the rendering of cell in a JTable. 
 *   This class also provides some rudimentary support for changing the 
 *   default colors for different environments 
 *
 */
public abstract class EPTextFieldTableCellRenderer 
    extends EPTextField
    implements TableCellRenderer
{
    /**
     * Named values for the boolean constructor arguments: retainBorder first, then showAsEditable.
     */
    public static final boolean RETAIN_BORDER = true;
    public static final boolean CREATE_BORDER = false;
    public static final boolean SHOW_AS_EDITABLE = true;
    public static final boolean CHECK_EDITABLE = false;

    private Color _clrEditableFgnd;
    private Color _clrFocusBkgnd;

    private Border _border;
    private boolean _bShowAsEditable;
    private int _iRow;
    private int _iColumn;

    private boolean _bUseDisabledColors = true;
    private RendererHelper _helper;
        
    /**
     * Constructor. 
     *
     * @param retainBorder the value determining whether the border of the 
     * created instance should be retained.
     * @param showAsEditable the value determining whether the created
     * instance should be shown in an editable state.
     */
    public EPTextFieldTableCellRenderer(
        boolean retainBorder,
        boolean showAsEditable) 
    {
        super();

        _clrEditableFgnd = EPUI.getForeground();
        _clrFocusBkgnd = EPUI.getSelectedBackground();
    
        // Reads the text field's own border before it is cleared below. Reversing these two steps
        // would retain null.
        if (retainBorder)
            _border = getBorder();
        else
            _border = EPUI.createFieldBorder();

        // Cells start without a border. The chosen border appears only on a focused, editable
        // cell.
        setBorder(null);
        _bShowAsEditable = showAsEditable;

        // Must follow the border choice, because the helper keeps the border it is given.
        _helper = new RendererHelper(this, _border);
    }
    
    /**
     * Constructor. 
     *
     * @param alignment the horizontal alignment
     * @param retainBorder the value determining whether the border of the 
     * created instance should be retained.
     * @param showAsEditable the value determining whether the created
     * instance should be displayed as editable.
     */
    public EPTextFieldTableCellRenderer(
        int alignment,
        boolean retainBorder, 
        boolean showAsEditable) 
    {
        this(retainBorder, showAsEditable);

        setHorizontalAlignment(alignment);
    }

    /**
     * @return the current cell column.
     */
    public int getCellColumn()
    {
        return _iColumn;
    }

    /**
     * @return the current cell row.
     */
    public int getCellRow()
    {
        return _iRow;
    }

    /**
     * Returns the Component to use when rendering.
     *
     * @param table the component
     * @param value a value
     * @param isSelected whether the the cell is selected
     * @param hasFocus whether the cell has the focus
     * @param row the row
     * @param column the column
     */
    public Component getTableCellRendererComponent( 
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // Stored before the setters run, so overrides can read getCellRow and getCellColumn for
        // the cell being rendered.
        _iRow = row;
        _iColumn = column;
    
        // With SHOW_AS_EDITABLE, the table is never asked, and every cell is treated as editable.
        boolean editable =
            _bShowAsEditable ? true :
            table.isCellEditable(row, column);
    
        // The same instance is reused for every cell, so border, colors and value must all be set
        // on each call.
        setRendererBorder(hasFocus, editable);    
        setRendererColors(isSelected, hasFocus, editable);
        setRendererValue(value);

        return this;
    }
    
    /**
     * Sets all the disabled color values.
     *
     * @param isSelected boolean value
     */
    public void setDisabledColors(boolean isSelected)
    {
        _helper.setDisabledColors(isSelected);
    }

    /**
     * Sets all the enabled color values.
     *
     * @param isSelected boolean value
     */
    public void setEnabledColors(boolean isSelected)
    {
        _helper.setEnabledColors(isSelected);
    }
     
    /**
     * Sets the proper editable color based on the input parameters
     *
     * @param isSelected boolean value
     * @param hasFocus boolean value
     */
    public void setEditableColors(boolean isSelected, boolean hasFocus)
    {
        _helper.setEditableColors(isSelected, hasFocus);
    }

    /**
     * Changes the editable foreground color so a  client can
     * change it to their editable color.
     */
    public void setEditableForeground(Color color)
    {
        _clrEditableFgnd = color;
        _helper.setEditableForeground(color);
    }

    /**
     * Changes the focus background color to that specified,
     * for clients who want to change it.
     */
    public void setFocusBackground(Color color)
    {
        _clrFocusBkgnd = color;
        _helper.setFocusBackground(color);
    }

    /**
     * Sets the BORDER attribute of the cell renderer.
     *
     * @param   hasFocus    whether the cell has the focus
     * @param   editable    whether the cell is shown as editable
     */
    public void setRendererBorder(boolean hasFocus, boolean editable)
    {    
        _helper.setRendererBorder(hasFocus, editable);
    }

    /**
     * Sets the COLOR attribute of the cell renderer.
     *
     * @param   isSelected  whether the cell is selected
     * @param   hasFocus    whether the cell has the focus
     * @param   editable    whether the cell is shown as editable
     */
    public void setRendererColors(
        boolean isSelected,
        boolean hasFocus,
        boolean editable)
    {    
        // Editable cells ignore setDoDisabledColor. That flag only chooses the scheme for cells
        // that are not editable.
        if (editable)
        {
            setEditableColors(isSelected, hasFocus);
        }
        else    
        {
            if (_bUseDisabledColors)
            {
                setDisabledColors(isSelected);
            }
            else 
            {
                setEnabledColors(isSelected);
            }
        }
    }

    /**
     * Sets the VALUE attribute of the cell renderer.
     *
     * @param   value   a value to render
     */
    public void setRendererValue(Object value)
    {    
        // Null shows as an empty string.
        setValue(value != null ? value.toString() : "");
    }

    /**
     * Sets the do-disabled-color value. If set, then uneditable cells
     * will be given the standard "disabled" foregrounds and backgrounds,
     * instead of the same as editable cells.
     */
    public void setDoDisabledColor(boolean bVal)
    {
        _bUseDisabledColors = bVal;
    }

    /**
     * Overridden as a no-op.
     */
    public void firePropertyChange(String propertyName, boolean oldValue,
        boolean newValue) 
    {
    }

    /**
     * Overridden as a no-op.
     */
    public void firePropertyChange(String propertyName, Object oldValue,
        Object newValue) 
    {
    }

    /**
     * Overridden as a no-op.
     */
    public void repaint(Rectangle r) 
    {
    }

    /**
     * Overridden as a no-op.
     */
    public void revalidate() 
    {
    }

    /**
     * Overridden as a no-op.
     */
    public void validate() 
    {
    }
}
