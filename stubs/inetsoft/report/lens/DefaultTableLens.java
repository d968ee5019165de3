/*
 * Stand-in for the report engine's default table lens: a table whose cells and attributes
 * are held in memory. Written from its callers: report/EPDefaultTableLens extends it and
 * report/EPMutableTableLens declares the members it must have. Attributes the renderer does
 * not draw (insets, borders, spans, sizes, wrapping) are only stored.
 */
package inetsoft.report.lens;

import inetsoft.report.Presenter;
import inetsoft.report.TableLens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.Format;

public class DefaultTableLens extends AttributeTableLens implements MutableTableLens
{
	private Object[][] data;
	private int iRows;
	private int iCols;
	private int iHeaderRows = 1;
	private int iTrailerRows;

	public DefaultTableLens()
	{
		this(0, 0);
	}

	public DefaultTableLens(int rows, int cols)
	{
		iRows = rows;
		iCols = cols;
		data = new Object[rows][cols];
	}

	/** A copy of the table's cells and header/trailer row counts. */
	public DefaultTableLens(TableLens table)
	{
		this(table.getRowCount(), table.getColCount());
		for (int r = 0; r < iRows; r++)
		{
			for (int c = 0; c < iCols; c++)
			{
				data[r][c] = table.getObject(r, c);
			}
		}
		iHeaderRows = table.getHeaderRowCount();
		iTrailerRows = table.getTrailerRowCount();
	}

	public DefaultTableLens(Object[][] data)
	{
		setData(data);
	}

	/** Takes the array as the table's cells; the column count is that of its first row. */
	public void setData(Object[][] data)
	{
		this.data = data;
		iRows = data.length;
		if (iRows > 0)
		{
			iCols = data[0].length;
		}
	}

	public int getRowCount()
	{
		return iRows;
	}

	public int getColCount()
	{
		return iCols;
	}

	/** Keeps the cells that still fit; added rows start empty. */
	public void setRowCount(int cnt)
	{
		Object[][] newData = new Object[cnt][iCols];
		for (int r = 0; r < Math.min(cnt, iRows); r++)
		{
			System.arraycopy(data[r], 0, newData[r], 0, iCols);
		}
		data = newData;
		iRows = cnt;
	}

	public Object getObject(int r, int c)
	{
		return data[r][c];
	}

	public void setObject(int r, int c, Object value)
	{
		data[r][c] = value;
	}

	public int getHeaderRowCount()
	{
		return iHeaderRows;
	}

	public void setHeaderRowCount(int rows)
	{
		iHeaderRows = rows;
	}

	public int getTrailerRowCount()
	{
		return iTrailerRows;
	}

	public void setTrailerRowCount(int rows)
	{
		iTrailerRows = rows;
	}

	public void setHeaderColCount(int cols)
	{
		setAttr("headerCols", ALL, ALL, Integer.valueOf(cols));
	}

	public void setTrailerColCount(int cols)
	{
		setAttr("trailerCols", ALL, ALL, Integer.valueOf(cols));
	}

	/** The column header is the column's cell in the first row. */
	public Object getColHeader(int col)
	{
		return iRows > 0 ? data[0][col] : null;
	}

	public void setColHeader(int col, Object header)
	{
		if (iRows > 0)
		{
			data[0][col] = header;
		}
	}

	/** The column whose header equals name, or -1. */
	public int findColumn(String name)
	{
		for (int c = 0; c < iCols; c++)
		{
			Object header = getColHeader(c);
			if (header != null && header.toString().equals(name))
			{
				return c;
			}
		}
		return -1;
	}

	public void setSpan(int row, int col, Dimension spans)
	{
		setAttr("span", row, col, spans);
	}

	public void removeAllSpans()
	{
		for (int r = 0; r < iRows; r++)
		{
			for (int c = 0; c < iCols; c++)
			{
				setAttr("span", r, c, null);
			}
		}
	}

	public void setFormat(int col, Format fmt)
	{
		setAttr("format", ALL, col, fmt);
	}

	public void setFormat(String col, Format fmt)
	{
		int c = findColumn(col);
		if (c >= 0)
		{
			setFormat(c, fmt);
		}
	}

	public void setRowFormat(int row, Format fmt)
	{
		setAttr("format", row, ALL, fmt);
	}

	public Format getFormat(int col)
	{
		return (Format) getAttr("format", ALL, col);
	}

	public void setPresenter(int col, Presenter pres)
	{
		setAttr("presenter", ALL, col, pres);
	}

	public void setPresenter(String col, Presenter pres)
	{
		int c = findColumn(col);
		if (c >= 0)
		{
			setPresenter(c, pres);
		}
	}

	public void setRowPresenter(int row, Presenter pres)
	{
		setAttr("presenter", row, ALL, pres);
	}

	public Presenter getPresenter(int col)
	{
		return (Presenter) getAttr("presenter", ALL, col);
	}

	public Presenter getPresenter(int r, int c)
	{
		return (Presenter) getAttr("presenter", r, c);
	}

	public void setColAutoSize(boolean autoSize)
	{
		setAttr("colAutoSize", ALL, ALL, Boolean.valueOf(autoSize));
	}

	public void setRowAutoSize(boolean autoSize)
	{
		setAttr("rowAutoSize", ALL, ALL, Boolean.valueOf(autoSize));
	}

	public void setForeground(int r, int c, Color color)
	{
		setAttr("foreground", r, c, color);
	}

	public void setFont(int r, int c, Font font)
	{
		setAttr("font", r, c, font);
	}

	public void setFont(Font font)
	{
		setAttr("font", ALL, ALL, font);
	}

	public void setAlignment(int r, int c, int alignment)
	{
		setAttr("alignment", r, c, Integer.valueOf(alignment));
	}

	public void setAlignment(int alignment)
	{
		setAttr("alignment", ALL, ALL, Integer.valueOf(alignment));
	}

	public void setInsets(int r, int c, Insets insets)
	{
		setAttr("insets", r, c, insets);
	}

	public void setInsets(Insets insets)
	{
		setAttr("insets", ALL, ALL, insets);
	}

	public void setRowFont(int row, Font font)
	{
		setAttr("font", row, ALL, font);
	}

	public void setRowForeground(int row, Color color)
	{
		setAttr("foreground", row, ALL, color);
	}

	public void setRowBackground(int row, Color color)
	{
		setAttr("background", row, ALL, color);
	}

	public void setRowAlignment(int row, int alignment)
	{
		setAttr("alignment", row, ALL, Integer.valueOf(alignment));
	}

	public void setRowInsets(int row, Insets insets)
	{
		setAttr("insets", row, ALL, insets);
	}

	public void setRowHeight(int row, int height)
	{
		setAttr("rowHeight", row, ALL, Integer.valueOf(height));
	}

	public void setRowHeight(int height)
	{
		setAttr("rowHeight", ALL, ALL, Integer.valueOf(height));
	}

	public void setRowLineWrap(int row, boolean wrap)
	{
		setAttr("lineWrap", row, ALL, Boolean.valueOf(wrap));
	}

	public void setColFont(int col, Font font)
	{
		setAttr("font", ALL, col, font);
	}

	public void setColForeground(int col, Color color)
	{
		setAttr("foreground", ALL, col, color);
	}

	public void setColBackground(int col, Color color)
	{
		setAttr("background", ALL, col, color);
	}

	public void setColAlignment(int col, int alignment)
	{
		setAttr("alignment", ALL, col, Integer.valueOf(alignment));
	}

	public void setColInsets(int col, Insets insets)
	{
		setAttr("insets", ALL, col, insets);
	}

	public void setColWidth(int col, int width)
	{
		setAttr("colWidth", ALL, col, Integer.valueOf(width));
	}

	public void setColLineWrap(int col, boolean wrap)
	{
		setAttr("lineWrap", ALL, col, Boolean.valueOf(wrap));
	}

	public void setLineWrap(int row, int col, boolean wrap)
	{
		setAttr("lineWrap", row, col, Boolean.valueOf(wrap));
	}

	public void setLineWrap(boolean wrap)
	{
		setAttr("lineWrap", ALL, ALL, Boolean.valueOf(wrap));
	}

	public void setRowBorderColor(int row, Color color)
	{
		setAttr("rowBorderColor", row, ALL, color);
	}

	public void setRowBorderColor(Color color)
	{
		setAttr("rowBorderColor", ALL, ALL, color);
	}

	public void setRowBorder(int row, int border)
	{
		setAttr("rowBorder", row, ALL, Integer.valueOf(border));
	}

	public void setRowBorder(int border)
	{
		setAttr("rowBorder", ALL, ALL, Integer.valueOf(border));
	}

	public void setRowBorder(int row, int side, int border)
	{
		setAttr("rowBorder" + side, row, ALL, Integer.valueOf(border));
	}

	public void setRowBorderColor(int row, int side, Color color)
	{
		setAttr("rowBorderColor" + side, row, ALL, color);
	}

	public void setColBorderColor(int col, Color color)
	{
		setAttr("colBorderColor", ALL, col, color);
	}

	public void setColBorderColor(Color color)
	{
		setAttr("colBorderColor", ALL, ALL, color);
	}

	public void setColBorder(int col, int border)
	{
		setAttr("colBorder", ALL, col, Integer.valueOf(border));
	}

	public void setColBorder(int border)
	{
		setAttr("colBorder", ALL, ALL, Integer.valueOf(border));
	}

	public void setColBorder(int col, int side, int border)
	{
		setAttr("colBorder" + side, ALL, col, Integer.valueOf(border));
	}

	public void setColBorderColor(int col, int side, Color color)
	{
		setAttr("colBorderColor" + side, ALL, col, color);
	}
}
