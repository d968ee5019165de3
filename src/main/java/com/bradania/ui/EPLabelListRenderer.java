package com.bradania.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders list elements that are JLabels as themselves, so their icons and text show, in the
 * list's normal or selection colours. Other elements are drawn as plain text.
 */
public class EPLabelListRenderer implements ListCellRenderer {
    private final DefaultListCellRenderer _rendererPlain = new DefaultListCellRenderer();

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        if (!(value instanceof JLabel))
            return _rendererPlain.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        JLabel label = (JLabel) value;
        label.setOpaque(true);
        label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        label.setEnabled(list.isEnabled());
        return label;
    }
}
