/*
 * Base for reports that build an inetsoft StyleSheet from row data at a given size and save their
 * data, with optional hooks for selection and cell-edit events.
 */
package com.bradania.text;

import inetsoft.report.StyleSheet;
import inetsoft.report.lens.DefaultTableLens;

import java.util.ArrayList;

public abstract class AbstractReport
{
    /**
     * Holds the table lens set from outside, and stays null until setTableLens is called.
     */
    DefaultTableLens det = null;

    public AbstractReport()
    {
    }

    public abstract StyleSheet createReport( ArrayList rowData, double dReportWidth, double dReportHeight );

    public abstract boolean saveData();

    public void handleSelectionEvent( String sFieldValue, int iClickCount, int iCol, int iRow )
    {
    }

    public void handleCellEdit( int iCol, int iRow )
    {
    }

    public void setTableLens( DefaultTableLens det )
    {
        this.det = det;
    }

    public DefaultTableLens getTableLens()
    {
        return det;
    }
}
