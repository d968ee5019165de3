/*
 * A label that centers its text horizontally, framed by a ThinBorder built with 0.
 */
package com.bradania.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class CalendarTitle extends JLabel
{
    public CalendarTitle(String text)
    {
        super(text);
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(new ThinBorder(0));
    }
}
