/*
 * Paints a one-pixel bevel around a component, with both shades taken from the component's own
 * background. For BevelBorder.RAISED the top and left edges are light and the bottom and right
 * dark; any other type swaps them. The insets reserve exactly that one pixel on each side, and the
 * border reports itself opaque because the four lines cover every pixel of that ring.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;

/**
 * A bevel border one pixel wide, raised (BevelBorder.RAISED) or lowered (BevelBorder.LOWERED).
 * The light and dark edges come from the component's background.
 */
public class ThinBorder extends AbstractBorder
{
    private int _iBevelType;

    public ThinBorder(int iBevelType)
    {
        _iBevelType = iBevelType;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color colorLight = c.getBackground().brighter();
        Color colorDark = c.getBackground().darker();
        Color colorTopLeft = (_iBevelType == BevelBorder.RAISED) ? colorLight : colorDark;
        Color colorBottomRight = (_iBevelType == BevelBorder.RAISED) ? colorDark : colorLight;

        // The old colour is put back at the end so that painting after the border keeps its own
        // colour.
        Color colorOld = g.getColor();
        g.setColor(colorTopLeft);
        // The last pixel column and row sit at x + width - 1 and y + height - 1; a width of 10
        // from x 0 ends at 9.
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(colorBottomRight);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        g.setColor(colorOld);
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.set(1, 1, 1, 1);
        return insets;
    }

    public boolean isBorderOpaque()
    {
        return true;
    }
}
