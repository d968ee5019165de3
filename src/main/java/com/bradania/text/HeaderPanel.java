package com.bradania.text;

import inetsoft.report.Painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * HeaderPanel allows multiple line headers to be created.  It is also
 * compatible with the inetsoft report library in that
 * it implements the Painter interface and can be rendered in a report.
 */
public class HeaderPanel extends JPanel implements Painter {

    private int iAlignment = 2;   // Align: 1 = left, 2 = center, otherwise right.
    /**
     * arrFont and arrText are parallel lists: the font at index i draws the text at index i.
     */
    private ArrayList<Font> arrFont = new ArrayList<Font>();
    private ArrayList<String> arrText = new ArrayList<String>();
    
    /**
     * Creates a HeaderPanel
     */
    public HeaderPanel() {
    }
    
    /**
     * Creates a HeaderPanel
     * @param iAlign 1 = left, 2 = center, any other value = right
     */
    public HeaderPanel( int iAlign ) {
        iAlignment = iAlign;
    }
    
    /**
     * Adds the given line to the HeaderPanel.  This call does not effect 
     * pre-existent lines.
     */
    public void addLine( Font f, String s ) {
        arrFont.add( f );
        arrText.add( s );
        // A null line is still stored to keep both lists aligned. The stack trace is printed but
        // nothing is thrown, and paint and getPreferredSize skip the line.
        if( s == null ) {
            new Exception( "null pointer addLine(Font f, String s) s = null" ).printStackTrace();
        }
    }

    /**
     * Method paint.
     * Paints the header lines into the given area, left, right, or center justified.
     */
    public void paint( Graphics g, int x, int y, int w, int h )  
    {
        int iWidth = 0;
        int iLineWidth = 0;
        int iBaseLine = y;
        int iXPos = 0;
        // Always draws in black, whatever the panel's foreground colour.
        g.setColor( Color.black );
 
        Font font = null;
        String sText = null;
        for( int iLine = 0; iLine < arrText.size(); iLine++ ) {            
            
            font = arrFont.get( iLine );
            sText = arrText.get( iLine );
            if( sText == null )
                continue;  // Nothing to print.

            FontMetrics fmet = getFontMetrics( font );
            // The baseline moves down by the full line height before drawing, so y acts as the top
            // of the first line.
            iBaseLine += fmet.getHeight();
            iLineWidth = fmet.stringWidth( sText );
            
            // Align
            if( iAlignment == 1 ) {
                iXPos = x;
            }
            else if( iAlignment == 2 ) {
                // Example: with w = 200 and a line 120 wide, the text starts at x + 40. A line
                // wider than w starts left of x.
                iXPos = x + ( ( w - iLineWidth ) / 2 );
            }
            else {
                // Right-aligned text ends exactly at x + w.
                iXPos = x + w - iLineWidth;
            }
            
            g.setFont( font );
            g.drawString( sText, iXPos, iBaseLine );
        }
    }

    /**
     * Method getPreferredSize.
     * This method computes the desired size when the JPanel container attempts to layout its components.
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize()
    {
        // Matches paint: width is the widest line and height is the sum of line heights. For
        // example, lines 14 and 18 high give 32. Null lines take no space.
        int iWidth = 0, iHeight = 0;
        int iLineWidth = 0;

        for( int iLine = 0; iLine < arrText.size(); iLine++ ) {
            if( arrText.get( iLine ) == null )
                continue;  // Not painted, takes no space.
            FontMetrics fmet = getFontMetrics( ( Font )arrFont.get( iLine ) );
            iLineWidth = fmet.stringWidth( ( String )arrText.get( iLine ) );
            if( iLineWidth > iWidth ) {
                iWidth = iLineWidth;
            }
            iHeight += fmet.getHeight();
        }

        return new Dimension( iWidth, iHeight );
    }
    
    public boolean isScalable() {
        return true;
    }
}
