/*
 * A TableStyle whose createStyle returns an EPStripStyle that shades detail rows in alternating
 * bands of a set size with a strip colour, leaving header and trailer rows to the base style. The
 * strip accessors on the outer class forward to that instance, which exists only after createStyle
 * has run.
 */
package com.bradania.report;

import inetsoft.report.TableLens;
import inetsoft.report.style.TableStyle;

import java.awt.Color;

public class EPTableStyle extends TableStyle
{
	private static Color colorDefaultStrip = new Color(218, 254, 219);
	private EPStripStyle styleEP;

	private EPTableStyle() { }

	public EPTableStyle(TableLens table)
	{
		super(table);
	}

	protected TableLens createStyle(TableLens tbl)
	{
		styleEP = new EPStripStyle(colorDefaultStrip, 1);
		return styleEP;
	}

	public void setStripColor(Color colorNew)
	{
		styleEP.setStripColor(colorNew);
	}

	public Color getStripColor()
	{
		return styleEP.getStripColor();
	}

	public void setStripRows(int iNewRows)
	{
		styleEP.setStripRows(iNewRows);
	}

	public int getStripRows()
	{
		return styleEP.getStripRows();
	}

	class EPStripStyle extends Transparent
	{
		private Color colorStrip = colorDefaultStrip;
		private int iStripRows = 1;
		public EPStripStyle(Color color, int iRows)
		{
			super(EPTableStyle.this);
			colorStrip = color;
			iStripRows = iRows;
		}

		public Color getStripColor()
		{
			return colorStrip;
		}

		public void setStripColor(Color colorNew)
		{
			colorStrip = colorNew;
		}
		
		public int getStripRows()
		{
			return iStripRows;
		}
		
		public void setStripRows(int iNewRows)
		{
			iStripRows = iNewRows;
		}

		public Color getBackground(int iRow, int iCol)
		{
			if(iRow < getHeaderRowCount())
			{
				return super.getBackground(iRow, iCol);
			}
			int iDetailRow = iRow - getHeaderRowCount();
			if(iRow < (getRowCount() - getTrailerRowCount()))
			{
				// Bands alternate every iStripRows detail rows: with one header row and iStripRows
				// 2, rows 1-2 are coloured, 3-4 not, and 5-6 coloured; a strip size of zero throws
				// ArithmeticException.
				boolean bInStrip = ((iDetailRow / iStripRows) % 2) == 0;
				if(bInStrip)
				{
					return colorStrip;
				}
			}
			return super.getBackground(iRow, iCol);
		}
	}
}
