/*
 * Stand-in for the report engine's attribute table lens: cell attributes (colour, font,
 * alignment, format...) kept over a base table. Written from its callers in
 * com.bradania.util.EPPreviewer2D / SelectionHandler and the report classes.
 */
package inetsoft.report.lens;

import inetsoft.report.TableLens;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.text.Format;
import java.util.HashMap;
import java.util.Map;

public class AttributeTableLens implements TableLens
{
	/** Index standing for every row or every column in an attribute key. */
	protected static final int ALL = -1;

	protected TableLens table;
	private final Map<String, Object> attrs = new HashMap<String, Object>();

	public AttributeTableLens()
	{
	}

	public AttributeTableLens(TableLens table)
	{
		this.table = table;
	}

	/**
	 * Stores an attribute for a cell, a row (c == ALL), a column (r == ALL) or the whole
	 * table (both ALL); null removes it.
	 */
	protected void setAttr(String name, int r, int c, Object value)
	{
		String key = name + ":" + r + ":" + c;
		if (value == null)
		{
			attrs.remove(key);
		}
		else
		{
			attrs.put(key, value);
		}
	}

	/** The attribute of the cell, else of its row, else of its column, else of the table. */
	protected Object getAttr(String name, int r, int c)
	{
		Object value = attrs.get(name + ":" + r + ":" + c);
		if (value == null)
		{
			value = attrs.get(name + ":" + r + ":" + ALL);
		}
		if (value == null)
		{
			value = attrs.get(name + ":" + ALL + ":" + c);
		}
		if (value == null)
		{
			value = attrs.get(name + ":" + ALL + ":" + ALL);
		}
		return value;
	}

	/** The table the attributes are read through after this lens' own. */
	protected TableLens getBaseLens()
	{
		return table;
	}

	public int getRowCount()
	{
		return table == null ? 0 : table.getRowCount();
	}

	public int getColCount()
	{
		return table == null ? 0 : table.getColCount();
	}

	public int getHeaderRowCount()
	{
		return table == null ? 0 : table.getHeaderRowCount();
	}

	public int getTrailerRowCount()
	{
		return table == null ? 0 : table.getTrailerRowCount();
	}

	public Object getObject(int r, int c)
	{
		return table == null ? null : table.getObject(r, c);
	}

	public void setBackground(int r, int c, Color color)
	{
		setAttr("background", r, c, color);
	}

	public Color getBackground(int r, int c)
	{
		Color color = (Color) getAttr("background", r, c);
		if (color == null && getBaseLens() != null)
		{
			color = getBaseLens().getBackground(r, c);
		}
		return color;
	}

	public Color getForeground(int r, int c)
	{
		Color color = (Color) getAttr("foreground", r, c);
		if (color == null && getBaseLens() != null)
		{
			color = getBaseLens().getForeground(r, c);
		}
		return color;
	}

	public Font getFont(int r, int c)
	{
		Font font = (Font) getAttr("font", r, c);
		if (font == null && getBaseLens() != null)
		{
			font = getBaseLens().getFont(r, c);
		}
		return font;
	}

	public int getAlignment(int r, int c)
	{
		Integer alignment = (Integer) getAttr("alignment", r, c);
		if (alignment == null)
		{
			return getBaseLens() == null ? 0 : getBaseLens().getAlignment(r, c);
		}
		return alignment.intValue();
	}

	public Format getFormat(int r, int c)
	{
		return (Format) getAttr("format", r, c);
	}

	/** The cell's object through its format; the base table's text when this lens has none. */
	public String getText(int r, int c)
	{
		Format format = getFormat(r, c);
		Object value = getObject(r, c);
		if (format == null && getBaseLens() != null)
		{
			return getBaseLens().getText(r, c);
		}
		if (value == null)
		{
			return "";
		}
		if (format != null)
		{
			try
			{
				return format.format(value);
			}
			catch (IllegalArgumentException e)
			{
				// a value the format cannot take shows as it is
			}
		}
		return value.toString();
	}

	/** Repaints the open windows, so previews show changed cells. */
	public void refresh()
	{
		for (Window window : Window.getWindows())
		{
			if (window.isShowing())
			{
				window.repaint();
			}
		}
	}
}
