/*
 * Stand-in for the report engine's preview pane: holds the pages of a report laid out by
 * j2d.Previewer2D and shows the current one (with the next beside it for facing pages) in a
 * scroll pane, scaled by the zoom. A click on a table cell of a shown page fires a
 * SelectionEvent (source the table, item Point(column, row)) to the selection listeners;
 * Page Up/Down page.
 */
package inetsoft.report;

import inetsoft.report.event.SelectionEvent;
import inetsoft.report.event.SelectionListener;
import inetsoft.report.internal.Flow;
import inetsoft.report.internal.TableElementDef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class PreviewPane extends JComponent
{
	private static final int GAP = 10;

	private final List<PreviewPage> pages = new ArrayList<PreviewPage>();
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	private final PageView view = new PageView();
	private final JScrollPane scroll = new JScrollPane(view);
	private ReportSheet report;
	private int iOrientation;
	private int iCurrent;
	private double dZoom = 1;

	public PreviewPane()
	{
		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
		view.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				select(e);
			}
		});
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "previousPage");
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "nextPage");
		getActionMap().put("previousPage", new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				setPageNumber(getPageNumber() - 1);
			}
		});
		getActionMap().put("nextPage", new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				setPageNumber(getPageNumber() + 1);
			}
		});
	}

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
		view.revalidate();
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

	/** A factor above 0; -1 page width, -2 whole page, -3 facing pages. */
	public void setZoom(double zoom)
	{
		dZoom = zoom;
		view.revalidate();
		repaint();
	}

	public void addSelectionListener(SelectionListener listener)
	{
		listeners.add(listener);
	}

	/** The pages shown side by side: two for facing pages, else one. */
	private int shownPages()
	{
		return dZoom == -3 ? 2 : 1;
	}

	private Dimension pageSize()
	{
		return pages.isEmpty() ? new Dimension(612, 792) : pages.get(0).getStylePage().getPageDimension();
	}

	/** Screen pixels per point. */
	private double getScale()
	{
		if (dZoom > 0)
		{
			return dZoom;
		}
		Dimension page = pageSize();
		Dimension area = scroll.getViewport().getExtentSize();
		int n = shownPages();
		double dWidth = (area.width - (n + 1) * GAP) / (double) (n * page.width);
		if (dZoom == -1)
		{
			return Math.max(0.05, dWidth);
		}
		return Math.max(0.05, Math.min(dWidth, (area.height - 2 * GAP) / (double) page.height));
	}

	/** Where the i-th shown page starts in the view. */
	private Point pageOrigin(int i)
	{
		Dimension page = pageSize();
		double dScale = getScale();
		int n = shownPages();
		int iWidth = (int) Math.round(n * page.width * dScale) + (n - 1) * GAP;
		int x = Math.max(GAP, (view.getWidth() - iWidth) / 2);
		return new Point(x + i * ((int) Math.round(page.width * dScale) + GAP), GAP);
	}

	/** Tells the listeners which table cell the click was on, if any. */
	private void select(MouseEvent e)
	{
		double dScale = getScale();
		for (int i = 0; i < shownPages() && iCurrent + i < pages.size(); i++)
		{
			Point origin = pageOrigin(i);
			double px = (e.getX() - origin.x) / dScale;
			double py = (e.getY() - origin.y) / dScale;
			StylePage page = pages.get(iCurrent + i).getStylePage();
			for (int p = 0; p < page.getPaintableCount(); p++)
			{
				Flow.ElementPaintable paintable = page.getPaintable(p);
				if (!(paintable.getElement() instanceof TableElementDef))
				{
					continue;
				}
				TableElementDef table = (TableElementDef) paintable.getElement();
				for (int k = 0; k < paintable.getPieceCount(); k++)
				{
					double[] place = paintable.getPlace(k);
					Point cell = table.getCellAt(paintable.getPiece(k), place[0], place[1], px, py);
					if (cell != null)
					{
						SelectionEvent event = new SelectionEvent(table.getTable(), cell, e);
						for (SelectionListener listener : new ArrayList<SelectionListener>(listeners))
						{
							listener.valueChanged(event);
						}
						return;
					}
				}
			}
		}
	}

	/** The pages, drawn on grey; the view fills the visible area when the pages are smaller. */
	private class PageView extends JComponent implements Scrollable
	{
		public Dimension getPreferredSize()
		{
			Dimension page = pageSize();
			double dScale = getScale();
			int n = shownPages();
			return new Dimension((int) Math.round(n * page.width * dScale) + (n + 1) * GAP, (int) Math.round(page.height * dScale) + 2 * GAP);
		}

		public Dimension getPreferredScrollableViewportSize()
		{
			return getPreferredSize();
		}

		public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
		{
			return 16;
		}

		public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
		{
			return orientation == SwingConstants.VERTICAL ? visible.height : visible.width;
		}

		public boolean getScrollableTracksViewportWidth()
		{
			return dZoom < 0 || getParent().getWidth() > getPreferredSize().width;
		}

		public boolean getScrollableTracksViewportHeight()
		{
			return dZoom < -1 || getParent().getHeight() > getPreferredSize().height;
		}

		protected void paintComponent(Graphics g)
		{
			g.setColor(Color.gray);
			g.fillRect(0, 0, getWidth(), getHeight());
			double dScale = getScale();
			for (int i = 0; i < shownPages() && iCurrent + i < pages.size(); i++)
			{
				StylePage page = pages.get(iCurrent + i).getStylePage();
				Point origin = pageOrigin(i);
				Graphics2D g2 = (Graphics2D) g.create();
				g2.translate(origin.x, origin.y);
				g2.scale(dScale, dScale);
				g2.setColor(Color.white);
				g2.fillRect(0, 0, page.getPageDimension().width, page.getPageDimension().height);
				page.print(g2);
				g2.dispose();
			}
		}
	}
}
