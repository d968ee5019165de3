/*
 * Stand-in for the report engine's report sheet: the elements of a report (header, footer
 * and body) and their pagination. printNext lays out one page at a time: the header from
 * the top edge, the footer up to the bottom edge, the body between the margins, table
 * rows split over pages with their header rows repeated. Sizes are in inches, pages in
 * points. Written from its callers in com.bradania.report and com.bradania.util.
 */
package inetsoft.report;

import inetsoft.report.internal.ElementDef;
import inetsoft.report.internal.Flow;
import inetsoft.report.internal.TableElementDef;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class ReportSheet
{
	/** Element parts: the body, the (default) header and footer. */
	protected static final int BODY = 0;
	protected static final int HEADER = 256;
	protected static final int FOOTER = 512;

	protected final Vector headerElements = new Vector();
	protected final Vector footerElements = new Vector();
	protected final Vector bodyElements = new Vector();
	protected Margin margin = new Margin(1, 1, 1, 1);
	protected double dHeaderFromEdge = 0.5;
	protected double dFooterFromEdge = 0.75;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	private List<Flow.Block> bodyBlocks;
	private int iNextBlock;
	private int iPage;
	private int[] pageTotal = { 0 };

	/**
	 * Fills the page (emptied first) with the next page of the report; true while pages
	 * remain. Every header and footer element is placed on each page.
	 */
	public boolean printNext(StylePage page)
	{
		page.reset();
		Dimension dim = page.getPageDimension();
		double dX = margin.left * 72;
		double dWidth = dim.width - (margin.left + margin.right) * 72;
		if (bodyBlocks == null)
		{
			Flow flowBody = new Flow(dWidth);
			for (Object element : bodyElements)
			{
				((ElementDef) element).layout(flowBody);
			}
			bodyBlocks = flowBody.getBlocks();
		}
		iPage++;
		page.setPageNumber(iPage, pageTotal);

		Flow flowHeader = layout(headerElements, dWidth);
		double dHeaderTop = dHeaderFromEdge * 72;
		place(page, headerElements, flowHeader.getBlocks(), dX, dHeaderTop);
		Flow flowFooter = layout(footerElements, dWidth);
		double dFooterTop = dim.height - dFooterFromEdge * 72 - flowFooter.getHeight();
		place(page, footerElements, flowFooter.getBlocks(), dX, dFooterTop);

		double y = Math.max(margin.top * 72, dHeaderTop + flowHeader.getHeight());
		double dBottom = Math.min(dim.height - margin.bottom * 72, dFooterTop);
		if (iPage == 1)
		{
			// the whole page count, so "{N}" holds from the first page on
			int iBlock = 0;
			int iPages = 0;
			do
			{
				iBlock = fill(null, iBlock, dX, y, dBottom);
				iPages++;
			}
			while (iBlock < bodyBlocks.size());
			pageTotal[0] = iPages;
		}
		iNextBlock = fill(page, iNextBlock, dX, y, dBottom);
		return iNextBlock < bodyBlocks.size();
	}

	/**
	 * Places the body blocks from iBlock on that fit between y and dBottom on the page (with no
	 * page, only counts them); returns the block that starts the next page.
	 */
	private int fill(StylePage page, int iBlock, double dX, double y, double dBottom)
	{
		Map<ElementDef, Flow.ElementPaintable> mapPaintables = new LinkedHashMap<ElementDef, Flow.ElementPaintable>();
		boolean bFirst = true;
		while (iBlock < bodyBlocks.size())
		{
			Flow.Block block = bodyBlocks.get(iBlock);
			if (!bFirst && y + block.getHeight() > dBottom)
			{
				break;
			}
			TableElementDef table = block.getTableElement();
			if (bFirst && table != null && block.getRow() >= table.getTable().getHeaderRowCount())
			{
				// a table continued from the page before: its header rows first
				for (Flow.Block header : table.getHeaderBlocks())
				{
					if (page != null)
					{
						put(page, mapPaintables, header, dX, y);
					}
					y += header.getHeight();
				}
			}
			if (page != null)
			{
				put(page, mapPaintables, block, dX, y);
			}
			y += block.getHeight();
			iBlock++;
			bFirst = false;
		}
		return iBlock;
	}

	private static Flow layout(List elements, double dWidth)
	{
		Flow flow = new Flow(dWidth);
		for (Object element : elements)
		{
			((ElementDef) element).layout(flow);
		}
		return flow;
	}

	private static void place(StylePage page, List elements, List<Flow.Block> blocks, double x, double y)
	{
		Map<ElementDef, Flow.ElementPaintable> mapPaintables = new LinkedHashMap<ElementDef, Flow.ElementPaintable>();
		for (Object element : elements)
		{
			Flow.ElementPaintable paintable = new Flow.ElementPaintable((ElementDef) element);
			mapPaintables.put((ElementDef) element, paintable);
			page.addPaintable(paintable);
		}
		for (Flow.Block block : blocks)
		{
			put(page, mapPaintables, block, x, y + block.getTop());
		}
	}

	private static void put(StylePage page, Map<ElementDef, Flow.ElementPaintable> mapPaintables, Flow.Block block, double x, double y)
	{
		for (Flow.Piece piece : block.getPieces())
		{
			Flow.ElementPaintable paintable = mapPaintables.get(piece.getOwner());
			if (paintable == null)
			{
				paintable = new Flow.ElementPaintable(piece.getOwner());
				mapPaintables.put(piece.getOwner(), paintable);
				page.addPaintable(paintable);
			}
			paintable.add(piece, x, y);
		}
	}

	/** Starts the pagination over from the first page. */
	public void reset()
	{
		bodyBlocks = null;
		iNextBlock = 0;
		iPage = 0;
		pageTotal = new int[] { 0 };
	}

	/** Drops the body elements (header and footer stay), so the sheet can take new contents. */
	public void clear()
	{
		bodyElements.clear();
		reset();
	}

	public int getHeaderElementCount()
	{
		return headerElements.size();
	}

	public int getFooterElementCount()
	{
		return footerElements.size();
	}

	/** The elements of a part: 0 the body, 256 the header, 512 the footer; others are empty. */
	public Vector getElements(int part)
	{
		if (part == BODY)
		{
			return bodyElements;
		}
		if (part == HEADER)
		{
			return headerElements;
		}
		if (part == FOOTER)
		{
			return footerElements;
		}
		return new Vector();
	}

	public Collection getAllElements()
	{
		List all = new ArrayList(headerElements);
		all.addAll(bodyElements);
		all.addAll(footerElements);
		return all;
	}

	/** The table of the table element with that name, or null. */
	public TableLens getTable(String name)
	{
		for (Object element : getAllElements())
		{
			if (element instanceof TableElementDef && ((TableElementDef) element).getFullName().equals(name))
			{
				return ((TableElementDef) element).getTable();
			}
		}
		return null;
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}
}
