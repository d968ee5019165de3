package com.bradania.ui;

import com.bradania.lang.Str;

import javax.swing.table.TableModel;

/*
 *  A multi-value horizontally scrollable text field.  A single row is shown as its values,
 *    several rows are shown as a row of '*'.
 */
public class EPMultiScrollable extends EPScrollable {

    /**
     * Shared by all instances; each new field takes the next count in its name, such as
     * "EPMultiScrollable3".
     */
    private static int _iScrollables = 0;
    private TableModel _tableSelect = null;
    private boolean _bMultiDisplay = false;

    public EPMultiScrollable() {
        this(null, 0);
    }

    /*  @param iVisLen The number of columns shown to the user.
     */
    public EPMultiScrollable(int iVisLen) {
        this(null, iVisLen);
    }

    /*  @param sValue The value to display to the user.
        @param iVisLen The number of columns shown to the user.
     */
    public EPMultiScrollable(String sValue, int iVisLen) {

        // Our core horizontally scrollable single-value text field.
        super(sValue, iVisLen);

        setup();
    }

    /*  Performs setup for EPMultiScrollable
     */
    private void setup() {

        _iScrollables++;
        setName("EPMultiScrollable" + _iScrollables);
    }

    /*  Set the table backing our display.  A single row is shown as comma-separated values,
     *    several rows fill the view with *s.
     */
    public void setTable(TableModel tableMulti) {

        _tableSelect = tableMulti;
        // A null table clears the text and leaves single-value display.
        if (_tableSelect == null) {
            _bMultiDisplay = false;
            setText("");
            return;
        }

        int iEntries = _tableSelect.getRowCount();

        // No entries.
        if (iEntries == 0) {
            _bMultiDisplay = false;
            setText("");
        }
        else if (iEntries == 1) {
            _bMultiDisplay = false;

            // Fill the new row.
            StringBuffer sbRow = new StringBuffer(_tableSelect.getValueAt(0, 0).toString());
            // Values are joined with commas, e.g. "A,B,C"; every cell in row 0 must be non-null
            // for toString().
            for (int i=1; i<_tableSelect.getColumnCount(); i++) {
                sbRow.append(",");
                sbRow.append(_tableSelect.getValueAt(0, i).toString());
            }
            setText(sbRow.toString());
        }

        // Multi-select.  Fill the view with *s.
        else {
            _bMultiDisplay = true;

            int iCols = getColumns();
            // With no column count set, the count is estimated from the pixel width; 120 pixels at
            // 8 per column gives 15 stars.
            if (iCols == 0) {
                iCols = getWidth() / getColumnWidth();

            }
            setText(Str.strFillChar(iCols, '*'));
        }
        // Puts the caret at the start so the beginning of the text is visible.
        setCaretPosition(0);
    }

    /*
     *   Our table backing our GUI.
     */
    public TableModel getTable() {
        return _tableSelect;
    }
}
