/*
 * A DefaultTableLens that meets EPMutableTableLens, adding growth-only row resizing and amount
 * column formats. addRow and addRows go through setRowCount, which rebuilds the cell array from
 * the old cells; the setColAmountFormat overloads build a DecimalFormat and pass it to the table's
 * setFormat.
 */
package com.bradania.report;

import com.bradania.lang.Str;

import inetsoft.report.TableLens;
import inetsoft.report.lens.DefaultTableLens;

import java.text.DecimalFormat;

public class EPDefaultTableLens extends DefaultTableLens implements EPMutableTableLens
{
	public EPDefaultTableLens() { super(); }

	public EPDefaultTableLens(int rowCount, int colCount)
	{
		super(rowCount, colCount);
	}

	public EPDefaultTableLens(TableLens tableLens)
	{
		super(tableLens);
	}

	public EPDefaultTableLens(Object[][] data)
	{
		super(data);
	}

	public void dispose() { }

	public void addRow()
	{
		setRowCount(getRowCount() + 1);
	}

	/**
	 * iVal must be positive; zero or less reaches setRowCount as a count not above the current one
	 * and throws.
	 */
	public void addRows(int iVal)
	{
		setRowCount(getRowCount() + iVal);
	}

	public void setRowCount(int iRowCount)
	{
		int iCurrentRows = getRowCount();
		int iCurrentCols = getColCount();

		// The row count may only grow
		if (iRowCount <= getRowCount())
		{
			throw new IllegalArgumentException("Invalid Row Count: " + iRowCount + " <= " + getRowCount());
		}

		// Growing 3 rows of 2 columns to 5 copies rows 0-2 and leaves rows 3 and 4 null.
		Object[][] tblData = new Object[iRowCount][iCurrentCols];

		// Copy original data to new array
		for (int i = 0; i < iCurrentRows; i++)
		{
			for (int j = 0; j < iCurrentCols; j++)
			{
				tblData[i][j] = getObject(i, j);
			}
		}

		// Mutate the row count
		super.setRowCount(iRowCount);

		// Set all the data
		setData(tblData);
	}

	public void setColAmountFormat(int iColumn, int iDecimalPlaces)
	{
		setColAmountFormat(this, iColumn, iDecimalPlaces);
	}

	public static void setColAmountFormat(EPMutableTableLens table, int col, int places)
	{
		String sAmountFormat = "###,###,##0";
		if (places > 0)
		{
			sAmountFormat += Str.setRightPad(".", '0', places + 1);
		}

		// The negative subpattern supplies only its leading space and trailing "-", so with no
		// places -1234 prints as " 1,234-".
		table.setFormat(col, new DecimalFormat(sAmountFormat + (char) 160 + "; " + sAmountFormat + "-"));
	}

	public static void setColAmountFormat(EPMutableTableLens table, int col, int places, String sPosFormat, String sNegFormat)
	{
		if (places > 0)
		{
			sPosFormat += Str.setRightPad(".", '0', places + 1);
			sNegFormat += Str.setRightPad(".", '0', places + 1);
		}

		table.setFormat(col, new DecimalFormat(sPosFormat + (char) 160 + "; " + sNegFormat));
	}
}
