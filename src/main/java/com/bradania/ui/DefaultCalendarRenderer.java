package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The JLabel that JCalendar draws its cells with. A day renderer (true) shows the day number in
 * the calendar's own font and colours, the selected day in the list selection colours; a header
 * renderer (false) shows a weekday name in bold on the backdrop.
 */
public class DefaultCalendarRenderer extends JLabel implements CalendarRenderer
{
    private boolean _bDays;

    public DefaultCalendarRenderer(boolean bDays)
    {
        _bDays = bDays;
        setHorizontalAlignment(CENTER);
        setOpaque(true);
    }

    public Component getCalendarRendererComponent(JComponent table, Object value, boolean isSelected, boolean hasFocus)
    {
        setText(value == null ? "" : value.toString());
        setFont(_bDays ? table.getFont() : table.getFont().deriveFont(Font.BOLD));
        if (isSelected)
        {
            setBackground(UIManager.getColor("List.selectionBackground"));
            setForeground(UIManager.getColor("List.selectionForeground"));
        }
        else
        {
            setBackground(_bDays ? table.getBackground() : getBackdrop());
            setForeground(table.getForeground());
        }
        setBorder(hasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : null);
        return this;
    }

    public Color getBackdrop()
    {
        return UIManager.getColor(_bDays ? "List.background" : "Panel.background");
    }
}
