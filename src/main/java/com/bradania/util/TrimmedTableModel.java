package com.bradania.util;

import com.bradania.ui.TableMap;

import javax.swing.table.TableModel;

/**
 * A view of another table model whose String values come back without leading and trailing
 * blanks, as fixed-width database columns are often padded.
 */
public class TrimmedTableModel extends TableMap {

    public TrimmedTableModel(TableModel model) {
        setModel(model);
    }

    public Object getValueAt(int row, int col) {
        Object value = super.getValueAt(row, col);
        if (value instanceof String)
            return ((String) value).trim();
        return value;
    }
}
