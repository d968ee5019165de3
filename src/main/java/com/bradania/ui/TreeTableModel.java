/*
 * Extends a tree model with table columns, so each tree node supplies one cell value per column
 * that can be read, checked for editability and written.
 */
package com.bradania.ui;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {
	int getColumnCount(); ////////////////////////////////////  Tree Table Interface

	String getColumnName(int columnIndex);

	Class getColumnClass(int columnIndex);
    
    /**
     * Cells are addressed by tree node and column index, with no row index.
     */
    Object getValueAt(Object node, int columnIndex);
    
    boolean isCellEditable(Object node, int columnIndex);

    void setValueAt(Object aValue, Object node, int columnIndex);
}
