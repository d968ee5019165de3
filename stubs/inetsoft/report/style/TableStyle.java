/*
 * Stand-in for the report engine's table style: a lens over a table whose look comes from a
 * style lens the subclass makes (report/EPTableStyle). A cell's colour is read from this
 * lens' own settings, then the style lens, then the table.
 */
package inetsoft.report.style;

import inetsoft.report.TableLens;
import inetsoft.report.lens.AttributeTableLens;

import java.awt.Color;
import java.awt.Font;

public abstract class TableStyle extends AttributeTableLens
{
	private TableLens style;

	public TableStyle()
	{
	}

	public TableStyle(TableLens table)
	{
		super(table);
		style = createStyle(table);
	}

	protected abstract TableLens createStyle(TableLens table);

	protected TableLens getBaseLens()
	{
		return style != null ? style : table;
	}

	/**
	 * A style lens that shows the styled table unchanged; subclasses override what they
	 * change. It reads the table under the style, not the style itself.
	 */
	public class Transparent implements TableLens
	{
		public Transparent(TableLens styled)
		{
		}

		public int getRowCount()
		{
			return table.getRowCount();
		}

		public int getColCount()
		{
			return table.getColCount();
		}

		public int getHeaderRowCount()
		{
			return table.getHeaderRowCount();
		}

		public int getTrailerRowCount()
		{
			return table.getTrailerRowCount();
		}

		public Object getObject(int r, int c)
		{
			return table.getObject(r, c);
		}

		public Color getBackground(int r, int c)
		{
			return table.getBackground(r, c);
		}

		public Color getForeground(int r, int c)
		{
			return table.getForeground(r, c);
		}

		public Font getFont(int r, int c)
		{
			return table.getFont(r, c);
		}

		public int getAlignment(int r, int c)
		{
			return table.getAlignment(r, c);
		}

		public String getText(int r, int c)
		{
			return table.getText(r, c);
		}
	}
}
