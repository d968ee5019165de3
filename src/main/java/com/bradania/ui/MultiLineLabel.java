/*
 * Draws an array of strings as stacked lines on an AWT canvas in one fixed font. Line height, text
 * origin and a fixed size are computed once in the constructor from the font metrics, the longest
 * line and the padding. paint draws from those values, and both minimum and preferred size return
 * that size.
 */
package com.bradania.ui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Label (static text) display which can handle multiple lines.
 * Optional color settings (defaults are derived from parent),
 * optional width/height "padding" (to extend default
 * sizes).
 */

public class MultiLineLabel extends Canvas
{
    /**
     * Shared by all labels; since the constructor copies it and measures with it, setClassFont
     * only affects labels created afterwards.
     */
    private static Font fontDefault = new Font("Dialog",Font.PLAIN,12);
    private Font font;
    private String[] szText;
    private int iFontHei;
    private int iFirstX;
    private int iFirstY;
    private Dimension dimMinSize;
    private Color colorFG;
    private Color colorBG;

    public MultiLineLabel(String[] szText)
    {
        this(szText, null, null, 0, 0);
    }

    public MultiLineLabel(String[] szText, Color colorFG, Color colorBG)
    {
        this(szText, colorFG, colorBG, 0, 0);
    }

    public MultiLineLabel(String[] szText, Color colorFG, Color colorBG, int iPadW, int iPadH)
    {
        super();
        this.szText = szText;
        font = fontDefault;

        // Compute sizes for layout
        FontMetrics fontmetrics = getFontMetrics(font);
        int iMaxTextWid = 0;
        for (int iX=0; iX<szText.length; iX++)
            if (fontmetrics.stringWidth(szText[iX]) > iMaxTextWid)
                iMaxTextWid = fontmetrics.stringWidth(szText[iX]);
        // Line height has no extra leading between lines.
        iFontHei = fontmetrics.getMaxAscent() + fontmetrics.getMaxDescent();
        // Padding is split evenly, half before the first line and half after the last. Example: 3
        // lines at height 15 with iPadH 10 give height 55 and a first baseline of ascent plus 5.
        iFirstX = 0 + iPadW/2;
        iFirstY = fontmetrics.getMaxAscent() + iPadH/2;
        this.colorFG = colorFG;
        this.colorBG = colorBG;
        dimMinSize = new Dimension(iMaxTextWid + iPadW, iFontHei*szText.length + iPadH);
    }

    public static void setClassFont(Font font)
    {
        fontDefault = font;
    }

    public void paint(Graphics g)
    {
        g.setFont(font);
        if (colorBG != null)
        {
            g.setColor(colorBG);
            // Only the computed text area is filled, not any extra space the layout gives the
            // canvas.
            g.fillRect(0,0,dimMinSize.width,dimMinSize.height);
        }
        // A null foreground keeps whatever color the Graphics already has.
        if (colorFG != null)
            g.setColor(colorFG);

        for (int iX=0; iX<szText.length; iX++)
            g.drawString(szText[iX],iFirstX,iFirstY+iX*iFontHei);
    }

    public Dimension getMinimumSize()
    {
        return dimMinSize;
    }

    public Dimension getPreferredSize()
    {
        return dimMinSize;
    }
}
