package com.bradania.ui;

import com.bradania.util.SortedTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Utility class for sorting the columns of JTable.
 */
public class JTableSorter extends MouseAdapter {

  /**
   * The sort state of the last table clicked, taken from its model at each click.
   */
  private boolean _bAscending = true;
  /**
   * -1 means no column has been sorted yet.
   */
  private int _iCurrentColumn = -1;
  private boolean _bEnabled = true;
  
  /**
   * Adds a mouse listener to the header of a provided JTable.
   * @param table the JTable to be sorted.
   */
  public void attachTo(JTable table) {
      table.getTableHeader().addMouseListener(this);
  }
  
  /**
   * Removes the mouse listener from the provided JTable.
   * @param table the JTable where the listener should be removed.
   */
  public void removeFrom(JTable table) {
      table.getTableHeader().removeMouseListener(this);
  }

  /**
   * Enables/disables the sorter.
   * @param bEnabled if enabled or disabled.
   */
  public void setEnabled(boolean bEnabled) {
      _bEnabled = bEnabled;
  }
  
  /**
   * Determines if the sorter is currently enable.
   * @return true if the sorter is enabled.
   */
  public boolean isEnabled() {
      return _bEnabled;
  }
  
  public void mouseClicked(MouseEvent e) {
      JTable table = ((JTableHeader) e.getSource()).getTable();
      TableColumnModel columnModel = table.getColumnModel();

      int viewColumn = columnModel.getColumnIndexAtX(e.getX());
      // A model index is used, so sorting stays correct after the user reorders columns.
      int column = table.convertColumnIndexToModel(viewColumn);
      
      TableModel model = table.getModel();
      // Only single clicks on a column of a SortedTableModel sort. Clicking the same column again
      // flips the direction, and a new column starts ascending.
      if (_bEnabled && e.getClickCount() == 1 && column != -1 && model instanceof SortedTableModel) {
          // The model may have gone back to model order since the last click.
          _iCurrentColumn = ((SortedTableModel)model).getSortedColumn();
          _bAscending = ((SortedTableModel)model).isAscending();
          if (column == _iCurrentColumn)
              _bAscending = !_bAscending;
          else {
              _bAscending = true;
              _iCurrentColumn = column;
          }
          
          ((SortedTableModel)model).sort(_iCurrentColumn, _bAscending);
          table.getTableHeader().resizeAndRepaint();
      }
  }
}
