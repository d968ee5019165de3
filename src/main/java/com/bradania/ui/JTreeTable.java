package com.bradania.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A table over a TreeTableModel. Its rows are the visible rows of a tree, which is drawn in the
 * first column; the other columns show the model's values for each row's node. Clicking the
 * tree's handles (or double-clicking a node) expands and collapses it, and the rows follow.
 */
public class JTreeTable extends JTable {
    private final TreeTableCellRenderer _tree;
    private final TreeTableModelAdapter _adapter;

    public JTreeTable(TreeTableModel treeTableModel) {
        super();
        _tree = new TreeTableCellRenderer(treeTableModel);
        _adapter = new TreeTableModelAdapter(treeTableModel);
        super.setModel(_adapter);
        _tree.setRowHeight(getRowHeight());
        _tree.setRootVisible(true);
        _tree.setShowsRootHandles(true);

        // The tree's selection follows the table's, so the node labels are drawn selected.
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent ev) {
                _tree.setSelectionRows(getSelectedRows());
            }
        });
        // Presses in the tree column go on to the tree, which expands or collapses the node.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent ev) {
                int col = columnAtPoint(ev.getPoint());
                if (col < 0 || convertColumnIndexToModel(col) != 0)
                    return;
                Rectangle cell = getCellRect(0, col, true);
                _tree.dispatchEvent(new MouseEvent(_tree, ev.getID(), ev.getWhen(),
                    ev.getModifiersEx(), ev.getX() - cell.x, ev.getY(), ev.getClickCount(),
                    ev.isPopupTrigger(), ev.getButton()));
            }
        });
        // Nodes added or removed change the tree's rows once the tree has seen the event.
        treeTableModel.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent ev) { rowsChangedLater(); }
            public void treeNodesInserted(TreeModelEvent ev) { rowsChangedLater(); }
            public void treeNodesRemoved(TreeModelEvent ev) { rowsChangedLater(); }
            public void treeStructureChanged(TreeModelEvent ev) { rowsChangedLater(); }
        });
    }

    public JTree getTree() {
        return _tree;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 0)
            return _tree;
        return super.getCellRenderer(row, column);
    }

    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        // JTable's constructor sets the height before the tree exists.
        if (_tree != null)
            _tree.setRowHeight(getRowHeight());
    }

    public void updateUI() {
        super.updateUI();
        // The tree is not in the component hierarchy, so a look-and-feel change must reach it here.
        if (_tree != null)
            _tree.updateUI();
    }

    /**
     * Tells the table that the tree's rows changed, keeping the selected nodes selected.
     */
    private void rowsChanged() {
        TreePath[] selected = _tree.getSelectionPaths();
        _adapter.fireTableDataChanged();
        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                int row = _tree.getRowForPath(selected[i]);
                if (row >= 0)
                    addRowSelectionInterval(row, row);
            }
        }
    }

    private void rowsChangedLater() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                rowsChanged();
            }
        });
    }

    /**
     * The tree that draws the first column: for each cell it paints itself shifted up so that
     * only the cell's row shows.
     */
    private class TreeTableCellRenderer extends JTree implements TableCellRenderer {
        private int _iVisibleRow;

        TreeTableCellRenderer(TreeTableModel model) {
            super(model);
        }

        /**
         * The expansion listeners, the tree's UI among them, have updated the rows by now.
         */
        public void fireTreeExpanded(TreePath path) {
            super.fireTreeExpanded(path);
            rowsChanged();
        }

        public void fireTreeCollapsed(TreePath path) {
            super.fireTreeCollapsed(path);
            rowsChanged();
        }

        public void setBounds(int x, int y, int w, int h) {
            super.setBounds(x, 0, w, JTreeTable.this.getHeight());
        }

        public void paint(Graphics g) {
            g.translate(0, -_iVisibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            _iVisibleRow = row;
            return this;
        }
    }

    /**
     * The table model over the tree's visible rows.
     */
    private class TreeTableModelAdapter extends AbstractTableModel {
        private final TreeTableModel _model;

        TreeTableModelAdapter(TreeTableModel model) {
            _model = model;
        }

        private Object nodeForRow(int row) {
            return _tree.getPathForRow(row).getLastPathComponent();
        }

        public int getColumnCount() {
            return _model.getColumnCount();
        }

        public String getColumnName(int column) {
            return _model.getColumnName(column);
        }

        public Class getColumnClass(int column) {
            return _model.getColumnClass(column);
        }

        public int getRowCount() {
            return _tree.getRowCount();
        }

        public Object getValueAt(int row, int column) {
            return _model.getValueAt(nodeForRow(row), column);
        }

        public boolean isCellEditable(int row, int column) {
            return _model.isCellEditable(nodeForRow(row), column);
        }

        public void setValueAt(Object value, int row, int column) {
            _model.setValueAt(value, nodeForRow(row), column);
        }
    }
}
