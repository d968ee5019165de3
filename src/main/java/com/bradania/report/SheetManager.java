package com.bradania.report;

import com.bradania.ui.EPSubpanel;
import com.bradania.ui.EPUI;

import inetsoft.report.ReportSheet;
import inetsoft.report.StylePage;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class SheetManager
{
	private static final boolean bDebug = false;
	private PrintJob _printjob = null;
	private PageCountLens _pageCountLens = null;
	private boolean bFlushAll = true;
	private Dimension _pageDimension;
	private StylePage _stylePage;

	public SheetManager(PrintJob pjob)
	{
		_printjob = pjob;
		_pageDimension = _printjob.getPageDimension();
		_stylePage = new StylePage(_pageDimension);
		_pageCountLens = new PageCountLens();
	}

	public PageCountLens getPageCountLens()
	{
		return _pageCountLens;
	}

	public void setPageCountLens(PageCountLens countLens)
	{
		_pageCountLens = countLens;
	}

	public boolean isFlushAll()
	{
		return bFlushAll;
	}

	public void setFlushAll(boolean bFlush)
	{
		bFlushAll = bFlush;
	}

	/**
	 * Prints the sheet one page at a time. Pages holding no more than the header and footer
	 * elements are skipped unless bFlushAll is set. The sheet is reset and cleared afterwards.
	 */
	public void flushPages(ReportSheet sheet)
	{
		boolean bMorePages = true;
		Graphics g = null;

		//the total number of header elements to account for.
		int iHeaderCount = sheet.getHeaderElementCount();
		//the total number of footer elements to account for.
		int iFooterCount = sheet.getFooterElementCount();
		//keep this double calculated
		int iHFCount = iHeaderCount + iFooterCount;

		while (bMorePages)
		{
			//print a page of items at a time to the StylePage (buffer) - returns true if more
			bMorePages = sheet.printNext(_stylePage);

			//only send the page when it holds more than the header and footer elements,
			//unless all pages are to be flushed.
			int iPaintCount = _stylePage.getPaintableCount();
			if (bFlushAll || iPaintCount > iHFCount)
			{
				//bump the page count before it is printed
				_pageCountLens.bumpCurrentPage();

				//only print the page to the StylePage when it has all of its printable items
				g = _printjob.getGraphics();
				_stylePage.print(g);

				if (bDebug)
				{
					System.out.println("Page Count: " + _pageCountLens.getCurrentPage() + "; Element Count: " + iPaintCount + "; " + _stylePage.size());
				}

				//release the graphics
				g.dispose();
				//reset the elements
				_stylePage.reset();
			}
		}

		//clear memory, delete the page
		sheet.reset();
		sheet.clear();
	}

	/**
	 * Pages are collected first so the total is known for the progress bar. Dialog updates go
	 * through invokeLater so they run on the event thread, while printing stays on the caller's
	 * thread.
	 */
	public void flushStylePages(Enumeration enumPages)
	{
		Graphics g = null;
		List listPages = new ArrayList();
		while (enumPages.hasMoreElements())
			listPages.add(enumPages.nextElement());

		final int iTotalPages = listPages.size();
		final JProgressBar progress = new JProgressBar(0, iTotalPages);
		// Non-modal, so showing it does not hold up the printing loop.
		final JDialog dialog = new JDialog((Frame) null, "Flushing pages", false);
		EPSubpanel panel = new EPSubpanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(progress);
		panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 00));
		dialog.getContentPane().add(panel);
		dialog.setResizable(false);

		progress.setIndeterminate(false);
		progress.setStringPainted(true);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				dialog.setSize(400, 45);
				EPUI.center(dialog);
				dialog.setVisible(true);
				dialog.toFront();
			}
		});
		try
		{
			int iPage = 1;
			for (Iterator iter = listPages.iterator(); iter.hasNext();)
			{
				// Copied to a final local so each queued update shows its own 1-based page number.
				final int iPagePrinting = iPage++;
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						progress.setValue(iPagePrinting);
						progress.setString("Page " + iPagePrinting + " of " + iTotalPages);
					}
				});
				StylePage page = (StylePage) iter.next();
				g = _printjob.getGraphics();
				page.print(g);
				g.dispose();
			}
		}
		finally
		{
			// Queued after the progress updates, so the dialog closes only once they have run.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
		}
	}
}
