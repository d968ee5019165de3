package com.bradania.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * A text field that uses an input mask defined as a String. The extended
 * mask functionality is defined in <code>JCMaskChangeMonitor</code>.
 * An indicator on the right side of the control tells the user this is
 * a bigger field.
 *
 * @see com.bradania.ui.ChangeMonitor
 * @see com.bradania.ui.JCMaskChangeMonitor
 */
public class EPMaskScrollable extends EPMaskField
{
    /**
     * Reused across paints; getBounds(Rectangle) fills a given rectangle and allocates only when
     * passed null.
     */
    Rectangle rectBounds = null;

	/** Creates a <code>EPMaskScrollable</code> object.
	 * @param mask - the input mask
	 */
	public EPMaskScrollable(String mask) throws IllegalArgumentException
    {
		super(mask);
    }

	/** Creates a <code>EPMaskScrollable</code> object.
	 * @param mask - the input mask
	 * @param columns - the number of columns the text field displays
	 */
	public EPMaskScrollable(String mask, int columns) throws IllegalArgumentException
    {
		super(mask, columns);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        rectBounds = getBounds(rectBounds);
        // Draws a raised 7x4 marker 8 pixels from the right edge and 2 from the top, only when the
        // field is wider than 8 pixels.
        if ( rectBounds.width > 8 )
        {
            g.setColor( SystemColor.control );
            g.fill3DRect( rectBounds.width-8, 2, 7, 4, true );
        }
    }

}
