package com.bradania.ui.renderer;

import com.bradania.lang.Str;
import com.bradania.ui.EPTextField;
import com.bradania.ui.EPUI;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer for a JTable which displays the contents of a cell as a
 * double-precision numeric value. The value is formatted according to
 * the <code>DecimalFormat</code> pattern specified.
 *
 */
public class CurrencyRenderer 
    extends EPTextField
    implements TableCellRenderer
{
    /** all decimal places */
    protected DecimalFormat formatter;

    /** our common line border, retrieved from EPUI */
    protected Border brdrField;
    
    /** whether to do the disabled color scheme */
    boolean bDoDisabledColor;

    /**
     * default constructor - doesn't set anything other than
     * the default format for the formatter
     */
    public CurrencyRenderer() 
    {
        // This text field is itself the rendered component. The same instance is returned for
        // every cell, so any state not reset here carries over from one cell to the next.
        super();

        // initialize instance data
        formatter = new DecimalFormat("#####0.00");
        // The border is cleared just after this. brdrField is shown only on a focused, editable
        // cell.
        brdrField = EPUI.createFieldBorder();
        bDoDisabledColor = true;
           
       // setup rendering
        setHorizontalAlignment(SwingConstants.RIGHT);
        // this is so a focus border can be drawn
        setBorder(null);
    }

    /**
     * set the number of decimal places to use in rendering 
     * @param iNumDecimalPlaces number of decimal places to use 
     */
    public void setDecimalPlaces(int iNumDecimalPlaces)
    {       
        String sZeros = "";

        // Zero or negative values give a pattern with no decimal point. Example: 3 gives
        // "###0.000", so 1234.5 shows as "1234.500".
        if (iNumDecimalPlaces > 0) 
        {
            sZeros += "." + new String(Str.fillChar(iNumDecimalPlaces, '0'));
        }

        // Unlike the default pattern "#####0.00", this pattern builds in at least one integer
        // digit.
        String sNumberFormat = "###0" + sZeros;
        setDecimalFormat(sNumberFormat);      
    }

    /**
     * set the pattern string to use with the DecimalFormat class
     * @param sPattern the pattern to use
     */
    public void setDecimalFormat(String sPattern)
    {
        // DecimalFormat throws IllegalArgumentException for a pattern it cannot parse.
        formatter = new DecimalFormat(sPattern);      
    }

    /**
     * set the DecimalFormat to use
     * @param formatter the value
     */
    public void setDecimalFormat(DecimalFormat formatter)
    {
        // The instance is kept by reference, so later changes to it change how cells are rendered.
        this.formatter = formatter;     
    }

    /**
     * update the component and return a reference to it
     * @param table the table being rendered
     * @param value the value being rendered
     * @param bIsSelected whether the cell is ... selected
     * @param hasFocus whether the cell has focus
     * @param iRow the row of the cell
     * @param iColumn the column of the cell
     */
    public Component getTableCellRendererComponent(
        JTable table, 
        Object value, 
        boolean bIsSelected,
        boolean hasFocus, 
        int iRow, 
        int iColumn)
    {
        // Editable cells are colored by focus first, then selection, then plain. Only focus adds
        // the border.
        if (table.isCellEditable(iRow, iColumn)) 
        {
            if (hasFocus) 
            {
                setBackground(EPUI.getSelectedBackground());
                setForeground(EPUI.getForeground());
                setBorder(brdrField);
            }
            else if (bIsSelected) 
            {
                setBackground(EPUI.getSelectedBackground());
                setForeground(EPUI.getForeground());
                setBorder(null);    
            }
            else 
            {
                setBackground(EPUI.getBackground());
                setForeground(EPUI.getForeground());
                setBorder(null);
            }
        }
        else
        {
            // For uneditable cells, bDoDisabledColor chooses between the disabled scheme and the
            // normal scheme.
            if (bDoDisabledColor) 
            {
                if (bIsSelected) 
                {
                    setBackground(EPUI.getSelectedBackground().darker());
                    setForeground(EPUI.getDisabledTextColor());
                    setBorder(null);
                }
                else 
                {
                    setBackground(Color.lightGray);
                    setForeground(EPUI.getDisabledTextColor());
                    setBorder(null);
                }          
            }
            else 
            {         
                if (bIsSelected) 
                {
                    setBackground(EPUI.getSelectedBackground());
                    setForeground(EPUI.getForeground());
                }
                else 
                {
                    setBackground(EPUI.getBackground());
                    setForeground(EPUI.getForeground());
                }
            }
            // Uneditable cells never show a border.
            setBorder(null);
        }  

        // to deal with null pointers -- better would be to find the
        // root cause
        if (value == null)
        {
            // A null value shows as an empty field.
            this.setValue("");
            return this;
        }

        // Any value is read through toString, so a Number or a numeric string both work.
        String sValue = value.toString();

        if (sValue.length() > 0)
        {
            String s = "";

            try
            {
                // Example with the default pattern: 1234.5 becomes "1234.50".
                s = formatter.format(Double.parseDouble(sValue));
            }
            catch (NumberFormatException x)
            {
                // If bogus number, just leave it be
                this.setValue(sValue);
                return this;
            }
            this.setValue(s);
        }
        else
        {
            // empty value -- so return a blank field
            this.setValue("");
        }

        return this;
    }

    /**
     * Sets the do-disabled-color value. If set, then uneditable cells
     * will be given the standard "disabled" foregrounds and backgrounds,
     * instead of the same as editable cells.
     */
    public void setDoDisabledColor(boolean bVal)
    {
        // Takes effect only for cells the table reports as uneditable.
        bDoDisabledColor = bVal;
    }

}
