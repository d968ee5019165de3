/*
 * Stand-in (report engine): a table placed in a sheet under a unique name. It lays out one
 * block per row; columns take the width of their widest text, narrowed to fit the area.
 * Cells are read from the table when painted, so changed colours show on the next paint.
 */
package inetsoft.report.internal;

import inetsoft.report.StylePage;
import inetsoft.report.TableElement;
import inetsoft.report.TableLens;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class TableElementDef extends ElementDef implements TableElement
{
	private static final double PAD = 2;

	private final String sName;
	private final TableLens table;
	private final Font font;
	private final List<Flow.Block> headerBlocks = new ArrayList<Flow.Block>();
	private double[] dColX;
	private double[] dColW;

	public TableElementDef(String name, TableLens table, Font font)
	{
		sName = name;
		this.table = table;
		this.font = font;
	}

	public String getFullName()
	{
		return sName;
	}

	public TableLens getTable()
	{
		return table;
	}

	/** The blocks of the header rows, which a page repeats above a continued table. */
	public List<Flow.Block> getHeaderBlocks()
	{
		return headerBlocks;
	}

	/** The cell as Point(column, row) under px, py of a row piece placed at x, y; else null. */
	public Point getCellAt(Flow.Piece piece, double x, double y, double px, double py)
	{
		if (!(piece instanceof RowPiece) || py < y || py >= y + ((RowPiece) piece).dHeight)
		{
			return null;
		}
		for (int c = 0; c < dColW.length; c++)
		{
			if (px >= x + dColX[c] && px < x + dColX[c] + dColW[c])
			{
				return new Point(c, ((RowPiece) piece).getRow());
			}
		}
		return null;
	}

	private Font cellFont(int r, int c)
	{
		Font f = table.getFont(r, c);
		return f != null ? f : font;
	}

	public void layout(Flow flow)
	{
		flow.endLine(false);
		headerBlocks.clear();
		int iRows = table.getRowCount();
		int iCols = table.getColCount();
		dColW = new double[iCols];
		dColX = new double[iCols];
		for (int r = 0; r < iRows; r++)
		{
			for (int c = 0; c < iCols; c++)
			{
				dColW[c] = Math.max(dColW[c], Flow.metrics(cellFont(r, c)).stringWidth(table.getText(r, c)) + 2 * PAD + 1);
			}
		}
		double dTotal = 0;
		for (int c = 0; c < iCols; c++)
		{
			dTotal += dColW[c];
		}
		double dScale = dTotal > flow.getWidth() ? flow.getWidth() / dTotal : 1;
		double x = 0;
		for (int c = 0; c < iCols; c++)
		{
			dColW[c] *= dScale;
			dColX[c] = x;
			x += dColW[c];
		}
		for (int r = 0; r < iRows; r++)
		{
			double dHeight = 0;
			for (int c = 0; c < iCols; c++)
			{
				dHeight = Math.max(dHeight, Flow.metrics(cellFont(r, c)).getHeight() + 2 * PAD);
			}
			Flow.Block block = new Flow.Block(iCols == 0 ? 0 : dHeight);
			block.table = this;
			block.iRow = r;
			block.add(new RowPiece(r, dHeight));
			flow.addBlock(block);
			if (r < table.getHeaderRowCount())
			{
				headerBlocks.add(block);
			}
		}
	}

	/** One row of the table: backgrounds, text and the cell borders. */
	class RowPiece extends Flow.Piece
	{
		private final int iRow;
		private final double dHeight;

		RowPiece(int row, double height)
		{
			super(TableElementDef.this);
			iRow = row;
			dHeight = height;
		}

		public int getRow()
		{
			return iRow;
		}

		public void draw(Graphics2D g, StylePage page, double x, double y)
		{
			Shape clip = g.getClip();
			for (int c = 0; c < dColW.length; c++)
			{
				Rectangle2D cell = new Rectangle2D.Double(x + dColX[c], y, dColW[c], dHeight);
				Color bg = table.getBackground(iRow, c);
				if (bg != null)
				{
					g.setColor(bg);
					g.fill(cell);
				}
				String text = table.getText(iRow, c);
				Font f = cellFont(iRow, c);
				FontMetrics fm = g.getFontMetrics(f);
				int iAlign = table.getAlignment(iRow, c);
				if (iAlign == 0)
				{
					iAlign = table.getObject(iRow, c) instanceof Number ? 4 : 1;
				}
				double dText = fm.stringWidth(text);
				double xText = iAlign == 4 ? cell.getMaxX() - PAD - dText : iAlign == 2 ? cell.getCenterX() - dText / 2 : cell.getX() + PAD;
				Color fg = table.getForeground(iRow, c);
				g.setColor(fg != null ? fg : Color.black);
				g.setFont(f);
				g.clip(cell);
				g.drawString(text, (float) xText, (float) (y + PAD + fm.getAscent()));
				g.setClip(clip);
				g.setColor(Color.black);
				g.draw(cell);
			}
		}
	}
}
