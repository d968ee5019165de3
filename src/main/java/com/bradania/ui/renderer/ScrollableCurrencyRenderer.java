package com.bradania.ui.renderer;

import com.bradania.lang.Str;
import com.bradania.ui.EPUI;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;

/**
 * Reads each row's decimal-place count from another column of the model and formats the cell to
 * match.
 */
public class ScrollableCurrencyRenderer extends CurrencyRenderer
{
    public static final String sProgram = "ScrollableCurrencyRenderer";
    /**
     * Model column holding the number of decimal places for each row.
     */
    int                        iDecimalCol;
    /**
     * Kept across calls, so a row without a usable count uses the count from the last row that had
     * one.
     */
    int                        iDecPlaces = 2;

    final Border               brdLine    = EPUI.createFieldBorder();

    public ScrollableCurrencyRenderer (int iDecimalCol)
    {
        super();
        this.iDecimalCol = iDecimalCol;
    }

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {

        // Any failure here, such as null, non-integer text or a bad column index, keeps the
        // previous iDecPlaces.
        try
        {
            iDecPlaces = Integer.parseInt (table.getModel().getValueAt(row, iDecimalCol).toString());
        }
        catch (Throwable t) {
            // No usable value in the decimal column; keep the previous setting
        }

        // Rebuilds the formatter on every call, because each row can ask for a different
        // precision.
        setDecimalPlaces (iDecPlaces);

        // Set the successive elements
        if (hasFocus)
        {
            setBorder (brdLine);
        }
        else
        {
            setBorder (null);
        }
        // Colors come from the table, not from EPUI, and the foreground is never set here.
        if (isSelected)
        {
            setBackground (table.getSelectionBackground ());
        }
        else
        {
            setBackground (table.getBackground ());

        }

        // Deal with Null ptrs
        if (value == null)
        {
            // A null value shows as an empty field, after the border and background are set.
            this.setValue ("");
            return this;
        }

        // Start processing the value
        String sValue = value.toString();

        if (sValue.length() > 0)
        {
            String s = "";

            try
            {
                s = formatter.format (Double.parseDouble (sValue));
            }
            catch (NumberFormatException x)
            {
                // If bogus number, just leave it be
                this.setValue (sValue);
                return this;
            }
            this.setValue (s);
        }
        else
        {
            // empty value -- so return a blank field
            this.setValue ("");
        }

        return this;
    }



    /**
     * set the number of decimal places to use in rendering
     *
     * @param iNumDecimalPlaces number of decimal places to use
     */
    public void setDecimalPlaces (int iNumDecimalPlaces)
    {
        // Stored so that rows which fail the parse above reuse this count.
        iDecPlaces = iNumDecimalPlaces;

        String sZeros = "";

        if (iNumDecimalPlaces > 0)
        {
            sZeros += "." + new String (Str.fillChar (iNumDecimalPlaces, '0'));
        }

        // This pattern adds grouping. With 2 places, 1234.5 shows as "1,234.50".
        String sNumberFormat = "#,##0" + sZeros;
        setDecimalFormat (sNumberFormat);
    }

}
