package com.bradania.ui;

import com.bradania.util.SortedTableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A sorted view of a table model for tables sorted by header clicks. A change of the model's data
 * returns the view to model order, so a new row shows last.
 */
public class TableSorter extends SortedTableModel {

    public TableSorter(TableModel model) {
        super(model);
        setDiscardIndexOnChage(true);
    }

    /**
     * A click on a column header sorts by that column, a second click reverses the order.
     */
    public void addMouseListenerToHeaderInTable(JTable table) {
        new JTableSorter().attachTo(table);
    }
}
