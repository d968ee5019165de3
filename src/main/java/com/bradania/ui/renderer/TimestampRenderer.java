/*
 * Renders table cells as formatted timestamps. One label is reconfigured on every call to
 * getTableCellRendererComponent and returned, so its border, background and text reflect only the
 * latest cell. The pattern given at construction is fixed for the renderer's life; the no-argument
 * form uses a month, day, year pattern whose hour field kk runs from 1 to 24.
 */
package com.bradania.ui.renderer;

import com.bradania.ui.EPLabel;
import com.bradania.ui.EPUI;

import java.awt.Component;
import java.awt.Font;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

//--------------------------------------------------------------------------
/**
 * A TableCellRenderer that formats and displays a Timestamp.
 *
 *
 */
public class TimestampRenderer
    implements TableCellRenderer
{
    final Border brdLine = EPUI.createFieldBorder();
    SimpleDateFormat format;
    EPLabel lblRend;

    //======================================================================
    // CONSTRUCTORS

    public TimestampRenderer()
    {
        this("MMM dd, yyyy kk:mm");
    }

    //----------------------------------------------------------------------
    public TimestampRenderer(String sPattern)
    {
        // Initialize the renderer component
        format = new SimpleDateFormat(sPattern);
        lblRend = new EPLabel();
        // Keeps the label's current style and size but switches to a monospaced family, so digits
        // line up from row to row.
        lblRend.setFont(new Font(Font.MONOSPACED, lblRend.getFont().getStyle(), lblRend.getFont().getSize()));
        lblRend.setHorizontalAlignment(SwingConstants.RIGHT);
        // A JLabel does not paint its background unless opaque, so without this the selection
        // color set below would not show.
        lblRend.setOpaque(true);
    }

    //======================================================================
    // METHODS - TableCellRenderer

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // Set the successive elements
        if (hasFocus)
            lblRend.setBorder(brdLine);
        else
            lblRend.setBorder(null);
        // Colors come from the table itself rather than EPUI, so they follow that table's own
        // selection and background settings.
        if (isSelected)
            lblRend.setBackground(table.getSelectionBackground());
        else
            lblRend.setBackground(table.getBackground());

        // Start processing the value
        if (value != null && value instanceof Timestamp)
        {
            // We have a valid Timestamp
            Timestamp ts = (Timestamp)value;

            // Only a Timestamp is formatted. Null or any other type shows as empty text.
            lblRend.setText(format.format(ts));
        }
        else
            lblRend.setText("");

        return lblRend;
    }

}
