/*
 * Shows a table model through row and column index arrays, so view row r reads base row
 * rowIndexes[r], and columns work the same way. A null array means the identity mapping and the
 * base model's own count. A non-null array's length becomes the row or column count. newIndexArray
 * builds an identity array to start from.
 */
package com.bradania.util;

import com.bradania.ui.TableMap;

import javax.swing.table.TableModel;

public class MappedTableModel extends TableMap {
	private int[] _iaRowIndexes;
	private int[] _iaColumnIndexes;

	public MappedTableModel(TableModel model, int[] rowIndexes, int[] colIndexes) {
		setModel(model, rowIndexes, colIndexes);
	}

	public MappedTableModel(TableModel model, int[] rowIndexes) {
		setModel(model, rowIndexes, null);
	}

	public MappedTableModel(TableModel model) {
		setModel(model, null, null);
	}

	public void setModel(TableModel model) {
		setModel(model, null, null);
	}

	public void setModel(TableModel model, int[] rowIndexes, int[] colIndexes) {
		_iaRowIndexes = rowIndexes;
		_iaColumnIndexes = colIndexes;
		super.setModel(model);
	}

	public int getRowCount() {
		if (_iaRowIndexes != null)
			return _iaRowIndexes.length;
		else
			return super.getRowCount();
	}

	public int getColumnCount() {
		if (_iaColumnIndexes != null)
			return _iaColumnIndexes.length;
		else
			return super.getColumnCount();
	}

	public Object getValueAt(int row, int col) {
		return super.getValueAt(baseRowFor(row), baseColumnFor(col));
	}

	public void setValueAt(Object value, int row, int col) {
		super.setValueAt(value, baseRowFor(row), baseColumnFor(col));
	}

	/**
	 * Example: with row indexes {4, 2}, view row 1 maps to base row 2. A view row past the array's
	 * end throws ArrayIndexOutOfBoundsException.
	 */
	public int baseRowFor(int row) {
		if (_iaRowIndexes != null)
			row = _iaRowIndexes[row];
		return row;
	}

	public int baseColumnFor(int col) {
		if (_iaColumnIndexes != null)
			col = _iaColumnIndexes[col];
		return col;
	}

	public void setRowIndexes(int[] rowIndexes) {
		_iaRowIndexes = rowIndexes;
	}

	public int[] getRowIndexes() {
		return _iaRowIndexes;
	}		

	public void setColumnIndexes(int[] colIndexes) {
		_iaColumnIndexes = colIndexes;
	}

	public int[] getColumnIndexes() {
		return _iaColumnIndexes;
	}		

	/**
	 * Example: newIndexArray(3) returns {0, 1, 2}, and n of 0 gives an empty array.
	 */
	public static int[] newIndexArray(int n) {
		int[] array = new int[n];

		for (int i = 0; i < n; ++i)
			array[i] = i;

		return array;
	}
}
