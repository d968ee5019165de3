/*
 * Caret that, while EPUI reports overtype mode, draws an XOR block over the character under the
 * caret, as wide as that character. At the end of the text it uses the width of 'w'. In insert
 * mode it behaves as the default line caret. damage gives DefaultCaret's repaint area the same
 * block width so the whole block is redrawn when the caret moves.
 */
package com.bradania.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

class OvertypeCaret extends DefaultCaret
{
    public void paint(Graphics g)
    {
        if (isVisible())
        {
            try
            {
                JTextComponent component = getComponent();
                TextUI mapper = component.getUI();
                // Screen rectangle of the caret position; its x, y and height place the block.
                Rectangle r = mapper.modelToView(component, getDot());
                g.setColor(component.getCaretColor());
                int width;

    	        Document doc = component.getDocument();
    	        int iDot = getDot();
                // Width of the character to be overwritten; at the end of the text there is none,
                // so 'w' serves as a wide placeholder.
                if (iDot < doc.getLength())
                {
    	            String sChar = doc.getText(getDot(), 1);
                    char c = sChar.charAt(0);
    	            width = g.getFontMetrics().charWidth(c);
                }
                else
                    width = g.getFontMetrics().charWidth('w');

                if (EPUI.isOvertypeMode())
                {
                    // XOR against the background keeps the covered character readable, and
                    // painting twice restores the original pixels.
                    g.setXORMode(component.getBackground());
                    // Inset 2 pixels at top and bottom so the block sits within the line.
                    g.fillRect(r.x, r.y+2, width, r.height-4);
                }
                else
                    super.paint(g);
            }
            catch (BadLocationException e)
            {}
        }
    }

    protected synchronized void damage(Rectangle r)
    {
        if (r != null)
        {
            if( EPUI.isOvertypeMode())
            {
                JTextComponent component = getComponent();
                // DefaultCaret's x, y, width and height fields are the area that repaint() clears,
                // so they are set to cover the full block.
                x = r.x;
                y = r.y;

                Document doc = component.getDocument();
                int iDot = getDot();
                if (iDot < doc.getLength())
                {
                    String sChar = null;
                     try
                    {
                        // If the read fails, the 'w' width is used as at the end of the text.
                        sChar = doc.getText(getDot(), 1);
                    }
                    catch (BadLocationException e)
                    { sChar = "w"; }
                    
                    char c = sChar.charAt(0);
                    width = component.getFontMetrics(component.getFont()).charWidth(c);
                }
                else
                    width = component.getFontMetrics(component.getFont()).charWidth('w');

                // Height comes from the rectangle given, while width depends on the current
                // character.
                height = r.height;
                repaint();
            }
            else
            {
                super.damage(r);
            }
        }
    }
}
