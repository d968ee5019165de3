/*
 * Stand-in for the report engine's page: the paintables a sheet placed on one page, in
 * points (1/72 inch), drawn with Java2D onto any Graphics (screen, PDF or printer page).
 */
package inetsoft.report;

import inetsoft.report.internal.Flow;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class StylePage
{
	private final Dimension dimPage;
	private final List<Flow.ElementPaintable> paintables = new ArrayList<Flow.ElementPaintable>();
	private int iPageNumber;
	private int[] pageTotal = { 0 };

	public StylePage(Dimension pageSize)
	{
		dimPage = new Dimension(pageSize);
	}

	public Dimension getPageDimension()
	{
		return dimPage;
	}

	/** Set by the sheet that fills the page: its number and the run's page total, read at paint. */
	public void setPageNumber(int iPage, int[] total)
	{
		iPageNumber = iPage;
		pageTotal = total;
	}

	public int getPageNumber()
	{
		return iPageNumber;
	}

	public int getPageTotal()
	{
		return pageTotal[0];
	}

	public void addPaintable(Flow.ElementPaintable paintable)
	{
		paintables.add(paintable);
	}

	public Flow.ElementPaintable getPaintable(int i)
	{
		return paintables.get(i);
	}

	/** One per element placed on the page. */
	public int getPaintableCount()
	{
		return paintables.size();
	}

	public Dimension size()
	{
		return getPageDimension();
	}

	public void reset()
	{
		paintables.clear();
	}

	public void print(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			for (Flow.ElementPaintable paintable : paintables)
			{
				paintable.paint(g2, this);
			}
		}
		finally
		{
			g2.dispose();
		}
	}

	/** Landscape (0) when the page is wider than high, else portrait (1). */
	public PageLayout getPageLayout()
	{
		return new PageLayout(dimPage.width > dimPage.height ? 0 : 1);
	}

	public static class PageLayout
	{
		private final Integer orientation;

		PageLayout(int iOrientation)
		{
			orientation = Integer.valueOf(iOrientation);
		}

		public Integer getOrientation()
		{
			return orientation;
		}
	}
}
