package com.bradania.ui;

import com.bradania.ui.renderer.JCheckBoxListCellRenderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;

/**
 * EPCheckBoxListRenderer is used to render checkboxes in a jlist.
 *
 */
public class EPCheckBoxListRenderer extends JCheckBoxListCellRenderer {

	/**
	 * Constructor
	 */
	public EPCheckBoxListRenderer() {

		super();
		setUseValueColorsWhenUnselected(true);

	}

	/**
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		
		((JCheckBox) value).setSelected(isSelected);
		// Every list element must be a JCheckBox. Each render overwrites its checked state with
		// the list's selection state.
		return super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		
	}

}
