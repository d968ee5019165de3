package com.bradania.ui;

import com.bradania.lang.Str;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that caches its preferred viewport size and sizes columns from widths given in
 * characters.
 */
public class EPJTable
	extends EPTable
{
	private Dimension _dViewport;
	private int _iPreferredRowCount;
	private int _iPreferredWidth;

	private TableModelListener _tml;
	private TableModel _model;

	public EPJTable(TableModel model)
	{
		super(model);
	}

	public void restoreDefaultColumnModel()
	{
		((ColumnHidingColumnModel)getColumnModel()).restore();
	}

	public TableColumnModel createDefaultColumnModel()
	{
		return new ColumnHidingColumnModel();
	}

	/**
	 * ColumnHidingColumnModel only hides removed columns, so the old columns would show again
	 * after a model change; the new columns go into a fresh column model.
	 */
	public void createDefaultColumnsFromModel()
	{
		setColumnModel(createDefaultColumnModel());
		super.createDefaultColumnsFromModel();
	}

	public void recalculateViewportSize()
	{
		// Null marks the cache stale. getPreferredScrollableViewportSize() rebuilds it on the next
		// call.
		_dViewport = null;
	}

	public void setPreferredViewportTableRows(int height)
	{
		_iPreferredRowCount = height;
		recalculateViewportSize();
	}

	public void setPreferredViewportWidth(int width)
	{
		_iPreferredWidth = width;
		recalculateViewportSize();
	}

	public Dimension getPreferredSize(TableCellRenderer renderer,
		String str, int row, int col)
	{
		Component cmp = renderer.getTableCellRendererComponent(
			this, str, false, false, row, col);
		return cmp.getPreferredSize();
	}

	public Dimension getPreferredScrollableViewportSize()
	{
		if (_dViewport == null)
		{
			int height = _iPreferredRowCount;
			if (height == 0)
				height = getRowCount();
			// The row count is at least 1 but never more than the real rows, so an empty table
			// gets height 0. For example, 10 preferred rows, 4 real rows and a row height of 16
			// give 64.
			int rowCount = Math.min(Math.max(height, 1), getRowCount());
			_dViewport = new Dimension(_iPreferredWidth,
				getRowHeight() * rowCount);

			if (_dViewport.width == 0)
				_dViewport.width = getTotalPreferredColumnWidth();
		}
		// A copy is returned so callers cannot change the cached size.
		return new Dimension(_dViewport);
	}

	public int getTotalPreferredColumnWidth()
	{
		int width = 0;
		TableColumnModel columnModel = getColumnModel();
		for (int col = 0; col < columnModel.getColumnCount(); col++)
			width += columnModel.getColumn(col).getPreferredWidth();
		return width;
	}

	public void setDefaultColumnWidths()
	{
		Class stringClass = "".getClass();
		TableModel model = getModel();
		int[] widths = new int[model.getColumnCount()];
		for (int col = 0; col < widths.length; col++)
		{
			int width;
			Class colClass = model.getColumnClass(col);
			if (colClass == null)
				colClass = stringClass;

			// Only primitive classes match here. Wrapper types such as Integer fall through to
			// sampling the data.
			if (colClass.equals(boolean.class))
				width = 5;
			else if (colClass.equals(byte.class))
				width = 3;
			else if (colClass.equals(short.class))
				width = 5;
			else if (colClass.equals(int.class))
				width = 8;
			else if (colClass.equals(long.class))
				width = 16;
			else if (colClass.equals(double.class) ||
				colClass.equals(float.class))
			{
				width = 16;
			}
			else
			{
				// Up to 15 rows should do it.
				int rowCt = Math.min(15, getRowCount());
				width = 0;
				for (int row = 0; row < rowCt; row++)
				{
					Object obj = getValueAt(row, col);
					if (obj != null)
						width = Math.max(width, obj.toString().length());
				}
				// The +1 adds a margin. It also keeps an empty or all-null column at 1, because a
				// width of 0 would hide it.
				width++;
			}
			widths[col] = width;
		}
		setPreferredColumnWidths(widths);
	}

	/**
	 * Widths are in characters. A 0 hides the column, and columns past the end of the array are
	 * removed.
	 */
	public void setPreferredColumnWidths(int widths[])
	{
		Class stringClass = "".getClass();
		TableColumnModel columnModel = getColumnModel();

		// Just to be safe, make sure the column model has the same number
		// of columns as the model.
		int tableColumnCount = getModel().getColumnCount();
		// Restoring brings back earlier hidden columns, so view index col matches model column
		// col.
		if (columnModel.getColumnCount() != tableColumnCount)
		{
			restoreDefaultColumnModel();
			columnModel = getColumnModel();
		}

		// If more columns than specified, get rid of them.
		int col = tableColumnCount;
		while (col > widths.length)
		{
			col--;
			columnModel.removeColumn(columnModel.getColumn(col));
		}

		// Calculate the proper column width.
		while (col > 0)
		{
			col--;
			TableColumn column = columnModel.getColumn(col);

			if (widths[col] == 0)
			{
				// Get rid of the column if it's supposed to be hidden.
				columnModel.removeColumn(column);
			}
			else
			{
				// Calculate header width.
				TableCellRenderer renderer = column.getHeaderRenderer();
				if (renderer == null)
					renderer = getTableHeader().getDefaultRenderer();
				int headerWidth = getPreferredSize(renderer,
					column.getHeaderValue().toString(), 0, 0).width;

				// Calculate data width.
				int cellWidth = getPreferredSize(getDefaultRenderer(stringClass),
					Str.strFillChar(widths[col], 'X'), 0, col).width;

				column.setPreferredWidth(Math.max(headerWidth, cellWidth));
			}
		}

		// The lines above resized all the columns - recalculate viewport.
		recalculateViewportSize();
	}

   public void setModel(TableModel model)
   {

		// Recalculate the viewport size whenever anything in the model changes.
		if (_tml == null)
		{
			_tml = new TableModelListener()
			{
				public void tableChanged(TableModelEvent ev)
				{
					recalculateViewportSize();
				}
			};
		}

		if (_model != null)
			_model.removeTableModelListener(_tml);
		_model = model;
		if (_model != null)
			_model.addTableModelListener(_tml);

		super.setModel(model);
		recalculateViewportSize();
	}
}
