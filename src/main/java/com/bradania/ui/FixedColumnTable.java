/*
 * Wraps a TableModel and prepends constant columns, shifting every column index by the number of
 * fixed values before delegating. With two fixed values, view column 3 maps to model column 1,
 * while columns 0 and 1 return the fixed objects for every row, are never editable and reject
 * setValueAt. Events from the wrapped model are re-sent to this table's own listeners with the
 * column shifted the same way.
 */
package com.bradania.ui;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** Example:
 * <pre>
 * Object[] phc = new Object[1];
 * phc[0] = new JLabel("one");
 * FixedColumnTable ftm = new FixedColumnTable(tm, phc);
 * </pre>
 */
public class FixedColumnTable implements TableModel {
    
    protected TableModel model;
    
    /** Values shown in the leading fixed columns. */
    private Object[] fixedColumn;
    
    /** Listeners of this table: they get the wrapped model's events with the column as seen here. */
    private EventListenerList listeners = new EventListenerList();
    
    public FixedColumnTable(TableModel model, Object[] fixedColumn) {
        this.fixedColumn = fixedColumn;
        this.model = model;
        // Registered once here and never removed, so the wrapped model keeps a reference to this
        // adapter.
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                int column = e.getColumn();
                // ALL_COLUMNS must stay unshifted, or a whole-row change would be reported as a
                // change to one column; other indexes shift by the fixed count, so model column 0
                // becomes column 2 with two fixed values.
                if (column != TableModelEvent.ALL_COLUMNS) {
                    column += FixedColumnTable.this.fixedColumn.length;
                }
                // The source becomes this table, so listeners see the adapter rather than the
                // wrapped model.
                TableModelEvent event = new TableModelEvent(FixedColumnTable.this,
                        e.getFirstRow(), e.getLastRow(), column, e.getType());
                for (TableModelListener l : listeners.getListeners(TableModelListener.class)) {
                    l.tableChanged(event);
                }
            }
        });
    }
    
    public void addTableModelListener(TableModelListener l) {
        listeners.add(TableModelListener.class, l);
    }
    
    public Class getColumnClass(int columnIndex) {
        if (columnIndex < fixedColumn.length) {
            // Uses the runtime class of the fixed object, so JTable picks its renderer by that
            // class (JLabel in the example above).
            return fixedColumn[columnIndex].getClass();
        } else {
            return model.getColumnClass(columnIndex-fixedColumn.length);
        }
    }
    
    public int getColumnCount() {
        return model.getColumnCount() + fixedColumn.length;
    }
    
    /**
     * Fixed columns have no name.
     */
    public String getColumnName(int columnIndex) {
        if (columnIndex < fixedColumn.length) {
            return "";
        } else {
            return model.getColumnName(columnIndex-fixedColumn.length);
        }
    }
    
    public int getRowCount() {
        return model.getRowCount();
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex < fixedColumn.length) {
            return fixedColumn[columnIndex];
        } else {
            return model.getValueAt(rowIndex, columnIndex-fixedColumn.length);
        }
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex < fixedColumn.length) {
            return false;
        } else {
            return model.isCellEditable(rowIndex, columnIndex-fixedColumn.length);
        }
    }
    
    public void removeTableModelListener(TableModelListener l) {
        listeners.remove(TableModelListener.class, l);
    }
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex < fixedColumn.length) {
            throw new IndexOutOfBoundsException("Column "+columnIndex+" is static");
        } else {
            model.setValueAt(aValue, rowIndex, columnIndex-fixedColumn.length);
        }
    }
    
}
