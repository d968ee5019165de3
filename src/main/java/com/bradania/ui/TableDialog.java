package com.bradania.ui;

import com.bradania.lang.Str;
import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;
import com.bradania.util.InitialEnumeration;
import com.bradania.util.MappedTableModel;
import com.bradania.util.SortedTableModel;
import com.bradania.util.TrimmedTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table dialog. Optionally provides selection editing functionality, including selection of all rows and a choice of discontiguous (default) or
 * contiguous selection. The columns of the table are each sized to fit the largest contents of up to 15 rows. This sizing can be performed at any time,
 * as long as the number of columns in the model always remains the same.
 */
public class TableDialog extends JDialog {

    /**
     * Passed to dismissDialog as its bCancelled flag, so OK is false because accepting means "not
     * cancelled".
     */
    private static final boolean OK     = false;
    private static final boolean CANCEL = true;

    private final TDTable _table;

    /* State */

    private MouseAdapter    _mouseAdapter;
    private final MessagePanel _message;
    private final TableMap  _tmWrapper;

    private boolean         _bMultipleSelection;
    private boolean         _bCancelled;
    private final EPButton _btnAccept;

    // buttons that need to be modified after changes in selection
    private final EPButton _btnSelectAll;
    private final EPButton _btnReverseSelection;
    private boolean         _bContiguous;
    private final JTableSorter _sorter;

    /* ------------------------------------------------------------------------- */
    /* Construction */

    /**
     * Construct a dialog with selection mode and message.
     * 
     * @param cmpParent The Parent component.
     * @param model The table model.
     * @param sTitle The title for the dialog.
     * @param sMessage The displayable message.
     * @param bMultipleSelection The selection mode.
     */
    public TableDialog(Component cmpParent, TableModel model, String sTitle, String sMessage, boolean bMultipleSelection) {
        this(cmpParent, model, sTitle);
        setMultipleSelection(bMultipleSelection);
        setMessage(sMessage);
    }

    public TableDialog(Component cmpParent, TableModel model, String sTitle, String sMessage) {
        this(cmpParent, model, sTitle);
        setMessage(sMessage);
    }

    public TableDialog(Component cmpParent, TableModel model, String sTitle, boolean bMultipleSelection) {
        this(cmpParent, model, sTitle);
        setMultipleSelection(bMultipleSelection);
    }

    public TableDialog(Component component, TableModel model, String title) {
        super(JOptionPane.getFrameForComponent(component), title, true);
        setResizable(false);

        // The table shows a sorted view of a trimmed wrapper around the caller's model. setModel
        // swaps the inner model and leaves both wrappers and the sorter in place.
        _tmWrapper = new TrimmedTableModel(model);
        _table = new TDTable(new SortedTableModel(_tmWrapper));
        _sorter = new JTableSorter();
        _sorter.attachTo(_table);
        _table.setForeground(EPUI.getForeground());
        _table.setBackground(EPUI.getBackground());
        _table.setShowHorizontalLines(false);
        _table.setShowVerticalLines(true);
        // Column widths are measured from the table's own rows, so this must follow the
        // construction of _table with its sorted model.
        setDefaultColumnWidths();

        setPreferredTableHeight(15);

        EPButton btnCancel;

        new Column( //
                new Part( //
                        _message = new MessagePanel() //
                ).setStretch(Part.VERTICAL, Part.NONE), //
                new Part( //
                        new JScrollPane(_table) //
                ), //
                new Row( //
                        new JLabel(itemsToString(model.getRowCount()) + " found."), //
                        Row.ELASTIC, //
                        _btnReverseSelection = new EPButton("Reverse Selection"), //
                        _btnSelectAll = new EPButton("Select All"), //
                        Row.spacer(20), //
                        btnCancel = new EPButton("Cancel"), //
                        _btnAccept = new EPButton("Accept") //
                ).setStretch(Part.VERTICAL, Part.NONE)//
        ).setInsets(new Insets(5, 10, 5, 10)) //
                .setMargins(new Insets(5, 0, 5, 0)) //
                .makePanel(getContentPane());

        _btnReverseSelection.setMnemonic(KeyEvent.VK_R);
        _btnSelectAll.setMnemonic(KeyEvent.VK_S);
        btnCancel.setMnemonic(KeyEvent.VK_C);

        _btnAccept.setMnemonic(KeyEvent.VK_A);

        _message.setNeverFlat(false);

        _btnAccept.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                dismissDialog(OK);
            }
        });
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                dismissDialog(CANCEL);
            }
        });
        _btnSelectAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                selectAll();
            }
        });
        _btnReverseSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                reverseSelection();
            }
        });

        _mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ev) {
                // Check if table has been clicked.
                final int iRow = _table.rowAtPoint(ev.getPoint());
                // User has clicked on a specific row ?
                if (iRow > -1 && ev.getClickCount() == 2) {
                    // Process mouse double click.
                    dismissDialog(OK);
                }
            }

        };

        _table.addMouseListener(_mouseAdapter);
        _table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent ke) {
                int key = ke.getKeyCode();

                // Enter is consumed so JTable's own Enter action does not also run. Enter accepts
                // only while Accept is enabled, meaning at least one row is selected. Escape
                // always cancels.
                if (key == KeyEvent.VK_ENTER) {
                    ke.consume();
                    if (_btnAccept.isEnabled()) {
                        dismissDialog(OK);
                    }
                } else if (key == KeyEvent.VK_ESCAPE) {
                    ke.consume();
                    dismissDialog(CANCEL);
                }
            }
        });
        // Keeps Accept, Select All and Reverse Selection enablement in step with every selection
        // change, whether made by mouse, key or code.
        _table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent ev) {
                updateSelectionEditingEnables();
            }
        });

        // The dialog starts read-only, with the first row selected and single selection. The
        // selection-editing buttons are hidden. The overloaded constructors apply their selection
        // mode after this.
        setEditable(false);

        resetSelection();
        setMultipleSelection(false);

        setReorderingAllowed(false);
    }

    /* ------------------------------------------------------------------------- */
    /* Public */

    final protected void removeMouseListener() {
        _table.removeMouseListener(_mouseAdapter);
    }

    /**
     * Convert the index of a displayed table column to the index of the table model column. Useful for setting out side renderers etc.
     * 
     * @param iViewCol The displayed table column index.
     * 
     * @return The model index.
     */
    final protected int convertColumnIndexToModel(int iViewCol) {
        return _table.convertColumnIndexToModel(iViewCol);
    }

    /**
     * Convert the index of a table model column to the index of the displayed table column. Useful for setting out side renderers etc.
     * 
     * @param iModelCol The model index.
     * 
     * @return The displayed table index.
     */
    final protected int convertColumnIndexToView(int iModelCol) {
        return _table.convertColumnIndexToView(iModelCol);
    }

    /**
     * Hook for subclasses to override. Calls superclass implementation by default.
     */
    protected TableCellRenderer getCellRenderer(int row, int column) {
        return _table.getTableCellRenderer(row, column);
    }

    /**
     * Hook for subclasses to override. Calls superclass implementation by default.
     */
    protected TableCellEditor getCellEditor(int iRow, int iColumn) {
        return _table.getTableCellEditor(iRow, iColumn);
    }

    /**
     * Return FALSE to disable editing. Hook for subclasses to override.
     */
    protected boolean isCellEditable(int iRow, int iColumn) {
        return _table.isTableCellEditable(iRow, iColumn);
    }

    /**
     * Gets the column model of the table.
     * 
     * @return The column model.
     */
    public TableColumnModel getColumnModel() {
        return _table.getColumnModel();
    }

    public final void setMessage(String sMessage) {
        _message.setText(sMessage);
    }

    /**
     * Replaces every listener on the button, including the default one that calls
     * reverseSelection, so the built-in behaviour no longer runs.
     */
    public void addReverseAllButtonActionListener(ActionListener actl_ReverseAll) {
        final ActionListener[] arrListener = _btnReverseSelection.getActionListeners();
        final int iSize = arrListener.length;
        for (int i = 0; i < iSize; i++) {
            _btnReverseSelection.removeActionListener(arrListener[i]);
        }
        _btnReverseSelection.addActionListener(actl_ReverseAll);
    }

    /**
     * Replaces every listener on the button, including the default one that calls selectAll.
     */
    public void addSelectAllButtonActionListener(ActionListener actl_SelectAll) {
        final ActionListener[] arrListener = _btnSelectAll.getActionListeners();
        final int iSize = arrListener.length;
        for (int i = 0; i < iSize; i++) {
            _btnSelectAll.removeActionListener(arrListener[i]);
        }
        _btnSelectAll.addActionListener(actl_SelectAll);
    }

    public final String getMessage() {
        return _message.getText();
    }

    @Override
    public void setVisible(boolean bVal) {
        // doShow must run before super.setVisible(true). For this modal dialog that call returns
        // only after the dialog is hidden again.
        if (bVal) {
            doShow();
        }
        super.setVisible(bVal);
        if (bVal) {
            final TableModel trueModel = getModel();
            if (trueModel instanceof EPScrollModel) {
                ((EPScrollModel) trueModel).setContainer(null);
            }
        }
    }

    public final void doShow() {
        pack();
        final TableModel trueModel = getModel();
        if (trueModel instanceof EPScrollModel) {
            ((EPScrollModel) trueModel).setContainer(this);
        }
        // Starts as cancelled so that closing the window any other way counts as cancel. Only
        // Accept, Enter or a row double-click clear it.
        _bCancelled = true;
        _table.requestFocusInWindow();
    }

    public final void clearSelection() {
        _table.clearSelection();
    }

    public final void resetSelection() {
        _table.clearSelection();
        // With at least one row, the first row is selected so Accept starts enabled. With no rows
        // the selection stays empty.
        if (_table.getRowCount() > 0) {
            _table.addRowSelectionInterval(0, 0);
        }
    }

    public final void selectAll() {
        _table.clearSelection();
        // With no rows the interval is (0, -1). DefaultListSelectionModel ignores an index of -1,
        // so the selection stays empty.
        _table.getSelectionModel().addSelectionInterval(0, _table.getRowCount() - 1);
    }

    /**
     * Reverses the selection status of every row. With no rows selected, all rows are selected. In contiguous mode the selection is only reversed when
     * it touches the first or the last row, so that it stays contiguous.
     */
    public final void reverseSelection() {
        int i;
        final ListSelectionModel selection = _table.getSelectionModel();
        int min = selection.getMinSelectionIndex();
        int max = selection.getMaxSelectionIndex();
        final int last = _table.getRowCount() - 1;

        // Nothing selected: select every row. With no rows this still leaves nothing selected.
        if (max < 0) {
            selectAll();
        } else if (_bContiguous) {
            // A contiguous block touching the top is replaced by the rest below it. For rows 0..9,
            // selection 0..3 becomes 4..9. When everything is selected, min becomes 10 and max
            // stays 9, so the min <= max check leaves nothing selected.
            if (min == 0) {
                min = max + 1;
                max = last;
            } else if (max == last) {
                max = min - 1;
                min = 0;
            } else {
                // A block touching neither end would split in two, which contiguous mode cannot
                // hold, so nothing changes. updateSelectionEditingEnables disables the button in
                // this case.
                return;
            }
            selection.clearSelection();
            if (min <= max) {
                selection.addSelectionInterval(min, max);
            }
        } else {
            // Rows outside min..max are all unselected, so they are selected outright, and only
            // the span between min and max is toggled row by row. For rows 0..5 with {1,3}
            // selected, the result is {0,2,4,5}.
            if (min > 0) {
                selection.addSelectionInterval(0, min - 1);
            }
            for (i = min; i <= max; i++) {
                if (selection.isSelectedIndex(i)) {
                    selection.removeSelectionInterval(i, i);
                } else {
                    selection.addSelectionInterval(i, i);
                }
            }
            if (max < last) {
                selection.addSelectionInterval(max + 1, last);
            }
        }
    }

    public final void setCancelled(boolean bCancel) {
        _bCancelled = bCancel;
    }

    public final boolean isCancelled() {
        return _bCancelled;
    }

    public final TableModel getSelectedData() {
        return getRowSubset(true);
    }

    public final TableModel getUnselectedData() {
        return getRowSubset(false);
    }

    /**
     * The selection is reset because the old row indexes have no meaning for the new model.
     */
    public final void setModel(TableModel model) {
        _tmWrapper.setModel(model);
        resetSelection();
    }

    final public TableModel getModel() {
        return _tmWrapper.getModel();
    }

    public final boolean isMultipleSelection() {
        return _bMultipleSelection;
    }

    /**
     * If multiple selection mode is false, selection mode is SINGLE_SELECTION; otherwise it is MULTIPLE_INTERVAL_SELECTION, or
     * SINGLE_INTERVAL_SELECTION when contiguous selection is set.
     */
    public final void setMultipleSelection(boolean bMulti) {
        _bMultipleSelection = bMulti;
        updateListSelectionMode();
        setSelectionEditingEnabled(bMulti);
    }

    public final void setContiguousSelection(boolean bContig) {
        _bContiguous = bContig;
        updateListSelectionMode();
    }

    public final boolean isContiguousSelection() {
        return _bContiguous;
    }

    public final void setSortingRows(boolean bSort) {
        _sorter.setEnabled(bSort);
    }

    public final boolean isSortingRows() {
        return _sorter.isEnabled();
    }

    public final void setPreferredTableHeight(int iRows) {
        _table.setPreferredTableHeight(iRows);
    }

    public final int getPreferredTableHeight() {
        return _table._iRowHeight;
    }

    public final void setShowHorizontalLines(boolean bSet) {
        _table.setShowHorizontalLines(bSet);
    }

    public final boolean getShowHorizontalLines() {
        return _table.getShowHorizontalLines();
    }

    public final void setShowVerticalLines(boolean bSet) {
        _table.setShowVerticalLines(bSet);
    }

    public final boolean getShowVerticalLines() {
        return _table.getShowVerticalLines();
    }

    /**
     * setShowHorizontalLines(state); setShowVerticalLines(state);
     */
    public final void setShowLines(boolean bSet) {
        setShowVerticalLines(bSet);
        setShowHorizontalLines(bSet);
    }

    public final void setResizingAllowed(boolean bSet) {
        _table.getTableHeader().setResizingAllowed(bSet);
    }

    public final boolean getResizingAllowed() {
        return _table.getTableHeader().getResizingAllowed();
    }

    public final void setReorderingAllowed(boolean bSet) {
        _table.getTableHeader().setReorderingAllowed(bSet);
    }

    public final boolean getReorderingAllowed() {
        return _table.getTableHeader().getReorderingAllowed();
    }

    /**
     * Set default column widths based on the class of each column and the text lengths of the first 15 rows.
     */
    public final void setDefaultColumnWidths() {
        final Class clazzString = "".getClass();

        Class colClass;
        int iColWidth = 0;
        final TableModel model = getSortedModel();

        // Widths are counted in characters for setPreferredColumnWidths. Only primitive column
        // classes get fixed widths. Boxed classes such as Integer.class are measured from their
        // text like any other class.
        final int[] iWidths = new int[model.getColumnCount()];
        for (int i = 0; i < iWidths.length; i++) {
            colClass = model.getColumnClass(i);
            if (colClass == null) {
                colClass = clazzString;
            }
            if (colClass.equals(Boolean.TYPE)) {
                iColWidth = 5;
            } else if (colClass.equals(Byte.TYPE)) {
                iColWidth = 3;
            } else if (colClass.equals(Short.TYPE)) {
                iColWidth = 5;
            } else if (colClass.equals(Integer.TYPE)) {
                iColWidth = 8;
            } else if (colClass.equals(Long.TYPE)) {
                iColWidth = 16;
            } else if (colClass.equals(Double.TYPE) || colClass.equals(Float.TYPE)) {
                iColWidth = 16;
            } else {
                // Reads up to the first 15 displayed rows. For values "abc" and "hello" the width
                // is 5 + 1 = 6.
                final int iRows = Math.min(15, _table.getRowCount());
                int len;
                Object value;
                iColWidth = 0;
                for (int j = 0; j < iRows; j++) {
                    value = model.getValueAt(j, i);
                    if (value != null) {
                        len = value.toString().length();
                        iColWidth = Math.max(iColWidth, len);
                    }
                }
                // The extra character keeps an empty or all-null column at width 1 rather than 0,
                // which would hide it.
                iColWidth++;
            }
            iWidths[i] = iColWidth;
        }
        setPreferredColumnWidths(iWidths);
    }

    /**
     * @param iaColWidths In number of 'X' characters wide; zero hides the column. The DB size of the column would be the best number. The maximum of
     *        this and the header row width will determine the initial column width.
     */
    public final void setPreferredColumnWidths(int[] iaColWidths) {
        final Class clsString = "".getClass();

        int iColWidth;
        int iRender;
        int iTitle;

        final TableColumnModel model = _table.getColumnModel();
        TableCellRenderer renderer;

        // If column number mismatch there might be column removed forever
        // remove all columns and add the default
        final int iColumnCount = getSortedModel().getColumnCount();
        // A count mismatch means columns were hidden earlier. Restoring brings back the full
        // column set in model order, so each index in iaColWidths refers to its model column.
        if (model.getColumnCount() != iColumnCount) {
            _table.restoreDefaultColumnModel();
        }
        final TableColumnModel sfModel = _table.getColumnModel();

        int iCol = iColumnCount;
        // Columns with no entry in iaColWidths are hidden.
        while (iCol > iaColWidths.length) {
            // No more Columns
            sfModel.removeColumn(sfModel.getColumn(--iCol));
        }

        // Works from the last column down. TDColumnModel.removeColumn moves a hidden column behind
        // the visible ones, which leaves the indexes of the lower columns still to be visited
        // unchanged.
        while (iCol > 0) {
            --iCol;
            final TableColumn col = sfModel.getColumn(iCol);

            if (iaColWidths[iCol] == 0) {
                // Column must disappear form view
                sfModel.removeColumn(col);
            } else {
                renderer = col.getHeaderRenderer();

                if (renderer == null) {
                    renderer = _table.getTableHeader().getDefaultRenderer();
                }

                iTitle = _table.getPreferredSize(renderer, col.getHeaderValue().toString(), 0, 0).width;

                // A width of n becomes the pixel width of n 'X' characters in the default String
                // renderer. The header text width is the lower bound.
                iRender = _table.getPreferredSize(_table.getDefaultRenderer(clsString), Str.strFillChar(iaColWidths[iCol], 'X'), 0, iCol).width;

                iColWidth = Math.max(iTitle, iRender);
                col.setPreferredWidth(iColWidth);
            }
        }
        // The cached viewport size depends on the column widths, so it is dropped and recomputed
        // on the next request.
        _table.recalculateViewportSize();
    }

    public final void setSelectionEditingEnabled(boolean bSet) {
        _btnSelectAll.setVisible(bSet);
        _btnReverseSelection.setVisible(bSet);
    }

    public final boolean isSelectionEditingEnabled() {
        return _btnSelectAll.isVisible();
    }

    /* ------------------------------------------------------------------------- */
    /* Private */

    /**
     * @see com.bradania.util.SortedTableModel#setDiscardIndexOnChage
     */
    public final void setDiscardIndexOnChage(boolean discard) {
        getSortedModel().setDiscardIndexOnChage(discard);
    }

    private void dismissDialog(boolean bCancelled) {
        setCancelled(bCancelled);
        setVisible(false);
    }

    /**
     * @param bSelected true for selected rows, false for unselected ones
     */
    private TableModel getRowSubset(boolean bSelected) {
        final ListSelectionModel selection = _table.getSelectionModel();
        int min = selection.getMinSelectionIndex();
        int max = selection.getMaxSelectionIndex();
        final int rowCt = _table.getRowCount();
        // Selection indexes are view rows. They are converted to base rows through the sort.
        final SortedTableModel sorted = getSortedModel();
        int n = 0;
        int size = 0;
        boolean sel;

        /*
         * When nothing's been selected and it's time to go though the rows all of them will be added
         * to the model
         */
        if (max < 0) {
            min = 0;
        }

        /*
         * Count the selected rows to calculate the size of the array
         */
        for (int i = min; i <= max; i++) {
            if (selection.isSelectedIndex(i)) {
                size++;
            }
        }

        // For 6 rows with {1,3} selected, there are 2 selected rows and 6 - 2 = 4 unselected ones:
        // rows 0, 2, 4 and 5.
        if (!bSelected) {
            // In the case we are looking for Un selection.
            size = rowCt - size;
        }
        final int[] rowIndexes = new int[size];
        if (!bSelected) {
            /*
             * If we are looking for unselection the list of model rows is from the beginning to the min
             */
            for (int i = 0; i < min; i++) {
                rowIndexes[n++] = sorted.baseRowFor(i);
            }
        }
        for (int i = min; i <= max; i++) {
            sel = selection.isSelectedIndex(i);
            if (sel == bSelected) {
                rowIndexes[n++] = sorted.baseRowFor(i);
            }
        }
        if (!bSelected) {
            /*
             * If we are looking for unselection the list of model rows also runs from after the max to the end
             */
            for (int i = max + 1; i < rowCt; i++) {
                rowIndexes[n++] = sorted.baseRowFor(i);
            }
        }

        // Sorting the base rows returns the subset in model order, not in the order shown on
        // screen.
        Arrays.sort(rowIndexes);
        return new MappedTableModel(sorted.getModel(), rowIndexes);
    }

    private void updateSelectionEditingEnables() {
        final ListSelectionModel selection = _table.getSelectionModel();
        final int min = selection.getMinSelectionIndex();
        final int max = selection.getMaxSelectionIndex();
        int ct = 0;

        _btnAccept.setEnabled(!selection.isSelectionEmpty());

        boolean bReverseEnab;

        if (!_bMultipleSelection) {
            bReverseEnab = false;
        } else if (!_bContiguous) {
            bReverseEnab = true;
        } else {
            // In contiguous mode Reverse is enabled only when reverseSelection would act: nothing
            // selected, or the block touches the first or last row.
            bReverseEnab = max < 0 || selection.getMinSelectionIndex() == 0 || max == _table.getRowCount() - 1;
        }
        _btnReverseSelection.setEnabled(bReverseEnab);

        for (int i = min; i <= max; i++) {
            if (selection.isSelectedIndex(i)) {
                ct++;
            }
        }
        // Select All is disabled once every row is selected. With no rows, nothing is selected and
        // the count matches, so it is disabled then too.
        _btnSelectAll.setEnabled(ct != _table.getRowCount());
    }

    public final void setEditable(boolean bEdit) {
        getSortedModel().setTableEditable(bEdit);
    }

    /**
     * @return The sorted model shown by the table.
     */
    private SortedTableModel getSortedModel() {
        return (SortedTableModel) _table.getModel();
    }

    private void updateListSelectionMode() {
        final int iMode;
        if (!_bMultipleSelection) {
            iMode = ListSelectionModel.SINGLE_SELECTION;
        } else if (_bContiguous) {
            iMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
        } else {
            iMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
        }
        _table.getSelectionModel().setSelectionMode(iMode);

        updateSelectionEditingEnables();
    }

    private String itemsToString(final int ct) {
        if (ct == 1) {
            return "1 item";
        } else {
            return ct + " items";
        }
    }

    /* Inner Classes */

    private static final class TDColumnModel extends DefaultTableColumnModel {
        /**
         * Hidden columns stay in the underlying list after the visible ones. This counts them so
         * getColumnCount and getColumns report only the visible ones.
         */
        private int _iRemoved = 0;

        @Override
        public final int getColumnCount() {
            return super.getColumnCount() - _iRemoved;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Enumeration getColumns() {
            return new InitialEnumeration(super.getColumns(), getColumnCount());
        }

        @Override
        public final void removeColumn(TableColumn column) {
            // Hiding moves the column to the end instead of dropping it, so restore can bring it
            // back.
            super.removeColumn(column);
            addColumn(column);
            _iRemoved++;
        }

        public final void restore() {
            // remove all columns and add the default back again

            final int iCt = super.getColumnCount();
            final TableColumn[] cols = new TableColumn[iCt];
            // Columns are taken out through super.removeColumn so that the hiding override does
            // not re-add them.
            for (int col = iCt; col > 0;) {
                --col;
                cols[col] = getColumn(col);
                // Hidden columns come last, so they are the first to go; each is uncounted as it leaves.
                if (_iRemoved > 0)
                    _iRemoved--;
                super.removeColumn(cols[col]);
            }
            // Sort columns by Original index
            Arrays.sort(cols, 0, iCt, new Comparator() {
                public int compare(Object l, Object r) {
                    return ((TableColumn) l).getModelIndex() - ((TableColumn) r).getModelIndex();
                }

                public boolean equals(Object ano) {
                    return false;
                }
            });
            // Reinsert from Sorted Back to the model
            for (int col = 0; col < iCt; col++) {
                addColumn(cols[col]);
            }
            _iRemoved = 0;
        }
    }

    private final class TDTable extends JTable {
        final TableModel model;

        private Dimension _dViewport;

        private int _iRowHeight;
        final int iDecimalCol = -1;

        public TDTable(TableModel model) {
            super(model);
            this.model = model;

            addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Moving the column selection to the last column lets JTable's Tab action wrap
                    // to the next row, so Tab advances a whole row.
                    if (e.getKeyCode() == KeyEvent.VK_TAB) {
                        final int iLastCol = getColumnCount() - 1;
                        setColumnSelectionInterval(iLastCol, iLastCol);
                    }
                }
            });
        }

        public final void restoreDefaultColumnModel() {
            ((TDColumnModel) getColumnModel()).restore();
        }

        /**
         * JTable calls this from its constructor. It guarantees that the cast in
         * restoreDefaultColumnModel holds.
         */
        @Override
        public final TableColumnModel createDefaultColumnModel() {
            return new TDColumnModel();
        }

        public final void recalculateViewportSize() {
            _dViewport = null;
        }

        public final void setPreferredTableHeight(int row) {
            _iRowHeight = row;
            recalculateViewportSize();
        }

        public final Dimension getPreferredSize(TableCellRenderer renderer, String value, int row, int col) {
            return renderer.getTableCellRendererComponent(this, value, false, false, row, col).getPreferredSize();
        }

        @Override
        public final Dimension getPreferredScrollableViewportSize() {
            if (_dViewport == null) {
                _dViewport = new Dimension();
                // The requested row count is at least 1 but no more than the table's rows.
                // Requesting 15 rows of a 40-row table with 16-pixel rows gives 240 pixels. With
                // no rows the height is 0.
                final int iNewRowHeight = Math.min(Math.max(_iRowHeight, 1), getRowCount());

                _dViewport.height = iNewRowHeight * getRowHeight();
                _dViewport.width = 0;
                final TableColumnModel model = getColumnModel();

                for (int i = 0; i < model.getColumnCount(); i++) {
                    _dViewport.width += model.getColumn(i).getPreferredWidth();
                }
            }
            // A copy is returned so callers cannot alter the cached size.
            return new Dimension(_dViewport);
        }

        @Override
        public final TableCellRenderer getCellRenderer(int row, int column) {
            // Routes through the dialog's overridable hook. The hook's default calls back to
            // getTableCellRenderer. An override must not call _table.getCellRenderer, or the two
            // would recurse forever.
            return TableDialog.this.getCellRenderer(row, column);
        }

        /**
         * Make getCellRenderer() accessible to TableDialog.
         */
        private TableCellRenderer getTableCellRenderer(int row, int column) {
            return super.getCellRenderer(row, column);
        }

        @Override
        public final TableCellEditor getCellEditor(int iRow, int iCol) {
            // Same routing as getCellRenderer, through the dialog's getCellEditor hook.
            return TableDialog.this.getCellEditor(iRow, iCol);
        }

        /**
         * Make getCellEditor() accessible to TableDialog.
         */
        private final TableCellEditor getTableCellEditor(int iRow, int iCol) {
            return super.getCellEditor(iRow, iCol);
        }

        @Override
        public final boolean isCellEditable(int iRow, int iCol) {
            // Same routing as getCellRenderer, through the dialog's isCellEditable hook.
            return TableDialog.this.isCellEditable(iRow, iCol);
        }

        /**
         * Make isCellEditable() accessible to TableDialog.
         */
        private final boolean isTableCellEditable(int iRow, int iCol) {
            return super.isCellEditable(iRow, iCol);
        }
    };

}
