package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/**
 * A CalendarRenderer is a specialized cell renderer which supports
 * multiple render-time contexts. 
 */
public interface CalendarRenderer
{
    /**
     * Renders a table cell for the CalendarPanel.
     * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
     * @return A Component which displays the cell.
     */
	public Component getCalendarRendererComponent(JComponent table, Object value, boolean isSelected, boolean hasFocus);	
	/**
	 * Returns this renderer's backdrop color, separate from the per-cell component.
	 */
	public Color getBackdrop();
}
