package com.bradania.ui;

import com.bradania.util.InitialEnumeration;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A column model that hides removed columns by moving them past the
 * reported column count, so that they can be brought back with restore().
 */
public class ColumnHidingColumnModel
    extends DefaultTableColumnModel
{

    /**
    * Number of columns removed without restoring.
    */
    private int _iRemoved = 0;


    /**
    * Only the columns that are not hidden are counted.
    */
    public int getColumnCount()
    {
        // Hidden columns stay in the underlying list after all the visible ones.
        return super.getColumnCount() - _iRemoved;
    }


    /**
    * Used to find where columns are on the screen to process clicks and manage the
    * ordering of the columns. Only current columns are reported.
    */
    public Enumeration getColumns()
    {
        // Only the leading getColumnCount() entries are passed on; these are the visible columns.
        return new InitialEnumeration(super.getColumns(),getColumnCount());
    }


    /**
    * Hides the column by moving it to the end of the list, past the reported columns.
    */
    public void removeColumn(TableColumn hideMe)
    {
        // Removing the column and then adding it back moves it to the end, past the visible count.
        super.removeColumn(hideMe);
        addColumn(hideMe);

        _iRemoved++ ;
    }


    /**
    * Shows all columns again, ordered by their model index.
    */
    public void restore()
    {
        int          iColumns  = super.getColumnCount();
        TableColumn  acols[]   = new TableColumn[iColumns];

        // Columns are read and removed from the last to the first, so each removal leaves the
        // indexes still to be read unchanged.
        for(int ii = iColumns; ii > 0; ii--) {
            acols[ii - 1] = getColumn(ii - 1);
            // Hidden columns come last, so they are the first to go; each is uncounted as it leaves.
            if (_iRemoved > 0)
                _iRemoved--;
            super.removeColumn(acols[ii - 1]);
        }
        Arrays.sort(acols,0,iColumns,new Comparator()
        {
            public int compare(Object oC1, Object oC2)
            {
                // Model order is restored. For example, model indexes 2, 0, 1 become 0, 1, 2.
                return ((TableColumn)oC1).getModelIndex() - ((TableColumn)oC2).getModelIndex();
            }
            public boolean equals(Object oc) { return false; }
        } );

        for (int ii = 0; ii < iColumns; ii++)
            addColumn(acols[ii]);
        _iRemoved = 0;

    }
}
