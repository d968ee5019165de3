package com.bradania.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This class is the header renderer used on the sorted tables
 * for standard sortable columns.
 */
public class SortedTableHeaderRenderer extends SortedTableColumnHeaderRenderer
                          implements TableCellRenderer {

  /**
   * Constructor
   */
  public SortedTableHeaderRenderer() {
  }

  /**
   * Returns a held instance of the column header renderer
   * with the settings as set.
   * @param table Table to which the renderer is applied.
   * @param value Value to be displayed
   * @param isSelected Row or column selected
   * @param hasFocus if the cell has the focus
   * @param iRow Row where the cell to be rendered is
   * @param iColumn Column where to renderer will be located.
   * @return The graphical component to render the value.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                    boolean hasFocus, int iRow, int iColumn)
  {
    // Sets text, colours, border, font and arrow icon.
    int iAlignment = setRendererAttributes( table, value, isSelected, hasFocus, iRow, iColumn);
    // RIGHT, returned when an arrow is shown, is not applied, so the label keeps the alignment
    // from the last call that returned LEFT or CENTER.
    if (iAlignment != SwingConstants.RIGHT) {
      setHorizontalAlignment(iAlignment);
    }
    return this;
  }
}
