/*
 * Paints a one-pixel frame around a component: the highlight colour while that component has
 * focus, otherwise the parent's background, so the frame disappears. addFocusBorder installs the
 * frame outermost together with a FocusPainter that repaints on focus changes, because the border
 * itself never notices them.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

public class FocusBorder implements Border {
    private JComponent _cmpPotentialFocus;

    public FocusBorder(JComponent focus) {
    _cmpPotentialFocus = focus;
    }

    public boolean isBorderOpaque() {
    return true;
    }

    public void  paintBorder(Component part, Graphics g, int x, int y, int width, int height) {
    // Colours come from the watched component and its parent, not from the component passed in to
    // paint.
    Component  parent = _cmpPotentialFocus.getParent();
    Color      color;
        
    if (_cmpPotentialFocus.hasFocus()) {
            if (_cmpPotentialFocus instanceof EPField) {
                color = ((EPField) _cmpPotentialFocus).getHighlightColor();
                }
            else {
                color = EPUI.getHighlight();
                }
        }
    else {
            if (parent instanceof EPPanel) {
                color = ((EPPanel) parent).getCurrentBackground();
                }
            else {
                color = parent.getBackground();
                }
        }
    g.setColor(color);
    g.drawRect(x, y, width-1, height-1);
    }

    public Insets  getBorderInsets(Component part) {
    return  new Insets(1, 1, 1, 1);
    }

    public static void addFocusBorder(JComponent part) {
    part.setBorder( createFocusBorder(part, part.getBorder()) );
    part.addFocusListener( new FocusPainter(part) );
    }

    public static Border createFocusBorder(JComponent part, Border border) {
    return ErrorBorder.combine(
        new FocusBorder(part),
        ErrorBorder.removeBorders(border, FocusBorder.class) );
    }
    }
