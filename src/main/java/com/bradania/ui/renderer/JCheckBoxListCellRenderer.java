package com.bradania.ui.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders list elements that are JCheckBoxes as themselves. A selected element takes the list's
 * selection colours; an unselected one the list's colours, or its own colours when
 * setUseValueColorsWhenUnselected(true) was called.
 */
public class JCheckBoxListCellRenderer implements ListCellRenderer {
    /**
     * Client property holding a check box's own {foreground, background}, saved the first time it
     * is drawn, before the selection colours overwrite them.
     */
    private static final String OWN_COLORS = "JCheckBoxListCellRenderer.colors";

    private boolean _bUseValueColorsWhenUnselected = false;

    public void setUseValueColorsWhenUnselected(boolean bUse) {
        _bUseValueColorsWhenUnselected = bUse;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        JCheckBox box = (JCheckBox) value;
        Color[] ownColors = (Color[]) box.getClientProperty(OWN_COLORS);
        if (ownColors == null) {
            ownColors = new Color[] {box.getForeground(), box.getBackground()};
            box.putClientProperty(OWN_COLORS, ownColors);
        }

        if (isSelected) {
            box.setForeground(list.getSelectionForeground());
            box.setBackground(list.getSelectionBackground());
        } else if (_bUseValueColorsWhenUnselected) {
            box.setForeground(ownColors[0]);
            box.setBackground(ownColors[1]);
        } else {
            box.setForeground(list.getForeground());
            box.setBackground(list.getBackground());
        }
        box.setOpaque(true);
        box.setEnabled(list.isEnabled());
        box.setFont(list.getFont());
        return box;
    }
}
