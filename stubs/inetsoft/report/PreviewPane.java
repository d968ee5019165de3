/*
 * Stand-in for the report engine's preview pane: holds the pages of a report laid out by
 * j2d.Previewer2D and shows the current one, scaled by the zoom factor.
 * (Preview classes: minimal shape for report printing; the preview window is issue 6.)
 */
package inetsoft.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class PreviewPane extends JComponent
{
	private final List<PreviewPage> pages = new ArrayList<PreviewPage>();
	private ReportSheet report;
	private int iOrientation;
	private int iCurrent;
	private double dZoom = 1;

	/** Lays the report out on pages of the given size (points), from its first page. */
	public void setReport(ReportSheet sheet, Dimension pageSize)
	{
		report = sheet;
		pages.clear();
		iCurrent = 0;
		sheet.reset();
		boolean bMore = true;
		while (bMore)
		{
			StylePage page = new StylePage(pageSize);
			bMore = sheet.printNext(page);
			pages.add(new PreviewPage(page));
		}
		repaint();
	}

	public ReportSheet getReport()
	{
		return report;
	}

	public int getPageCount()
	{
		return pages.size();
	}

	/** Zero-based. */
	public PreviewPage getPage(int i)
	{
		return pages.get(i);
	}

	/** The page shown, counting from 1. */
	public int getPageNumber()
	{
		return iCurrent + 1;
	}

	public void setPageNumber(int iPage)
	{
		iCurrent = Math.max(0, Math.min(iPage - 1, pages.size() - 1));
		repaint();
	}

	public int getOrientation()
	{
		return iOrientation;
	}

	public void setOrientation(int orientation)
	{
		iOrientation = orientation;
	}

	public void setZoom(double zoom)
	{
		dZoom = zoom;
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(Color.gray);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (pages.isEmpty())
		{
			return;
		}
		StylePage page = pages.get(iCurrent).getStylePage();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(10, 10);
		g2.scale(dZoom, dZoom);
		g2.setColor(Color.white);
		g2.fillRect(0, 0, page.getPageDimension().width, page.getPageDimension().height);
		page.print(g2);
		g2.dispose();
	}
}
