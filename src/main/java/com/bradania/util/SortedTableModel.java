package com.bradania.util;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A view of another table model sorted by one column. The sort is stable: rows with equal values
 * keep their model order. View rows map to model rows through baseRowFor.
 */
public class SortedTableModel extends MappedTableModel {
    /**
     * -1 means the rows are in model order.
     */
    private int _iSortedColumn = -1;
    private boolean _bAscending = true;
    private boolean _bTableEditable = true;
    private boolean _bDiscardIndexOnChange = false;

    public SortedTableModel(TableModel model) {
        super(model);
    }

    /**
     * Sorts the rows by the values of a column of this model. Values of the same Comparable class
     * are compared with compareTo, others by their text; nulls come first when ascending.
     */
    public void sort(int column, boolean ascending) {
        _iSortedColumn = column;
        _bAscending = ascending;
        sortRows();
        fireTableDataChanged();
    }

    private void sortRows() {
        final TableModel model = getModel();
        final int col = baseColumnFor(_iSortedColumn);
        Integer[] rows = new Integer[model.getRowCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = Integer.valueOf(i);

        Arrays.sort(rows, new Comparator() {
            public int compare(Object o1, Object o2) {
                int n = compareValues(model.getValueAt(((Integer) o1).intValue(), col),
                    model.getValueAt(((Integer) o2).intValue(), col));
                return _bAscending ? n : -n;
            }
        });

        int[] indexes = new int[rows.length];
        for (int i = 0; i < rows.length; i++)
            indexes[i] = rows[i].intValue();
        setRowIndexes(indexes);
    }

    private static int compareValues(Object o1, Object o2) {
        if (o1 == null)
            return (o2 == null) ? 0 : -1;
        if (o2 == null)
            return 1;
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
            return ((Comparable) o1).compareTo(o2);
        return o1.toString().compareTo(o2.toString());
    }

    public int getSortedColumn() {
        return _iSortedColumn;
    }

    public boolean isAscending() {
        return _bAscending;
    }

    /**
     * When false no cell of the view can be edited, whatever the model allows.
     */
    public void setTableEditable(boolean editable) {
        _bTableEditable = editable;
    }

    public boolean isCellEditable(int row, int col) {
        return _bTableEditable && getModel().isCellEditable(baseRowFor(row), baseColumnFor(col));
    }

    /**
     * When set, a change of the model's data returns the view to model order; otherwise the
     * rows are sorted again by the same column.
     */
    public void setDiscardIndexOnChage(boolean discard) {
        _bDiscardIndexOnChange = discard;
    }

    public void tableChanged(TableModelEvent e) {
        // Without an index the view rows are the model rows, so the event holds as it is.
        if (getRowIndexes() == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            setRowIndexes(null);
            _iSortedColumn = -1;
            fireTableChanged(e);
        } else {
            if (_bDiscardIndexOnChange) {
                setRowIndexes(null);
                _iSortedColumn = -1;
            } else {
                sortRows();
            }
            fireTableDataChanged();
        }
    }
}
