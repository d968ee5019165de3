/*
 * Feeds SelectionHandler synthetic click events on a 5 by 5 table and records what reaches a stub
 * InteractiveReport. The test checks both which clicks get through and the row and column order
 * they arrive in.
 */
package com.bradania.util;

import static org.junit.Assert.assertEquals;

import com.bradania.report.InteractiveReport;

import inetsoft.report.ReportSheet;
import inetsoft.report.event.SelectionEvent;
import inetsoft.report.lens.DefaultTableLens;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * SelectionHandler: a double left click or a single right click reaches the report with the
 * cell's row and column; other clicks and cells in illegal rows or columns do not.
 */
public class SelectionHandlerTest
{
	/**
	 * Each report callback appends one line, so the list records both which calls happened and
	 * their order.
	 */
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Only the two selection callbacks record anything, and the rest return null or do nothing.
	 */
	private final InteractiveReport report = new InteractiveReport()
	{
		public ReportSheet createReport()
		{
			return null;
		}

		public void handleSelectionEvent(Object objSelected, int iRow, int iCol)
		{
			calls.add("row " + iRow + " col " + iCol);
		}

		public void handleRightClickSelectionEvent(Object objSelected, Point ptLocation, int iRow, int iCol)
		{
			calls.add("right row " + iRow + " col " + iCol + " at " + ptLocation.x + "," + ptLocation.y);
		}

		public HashMap getIllegalRows()
		{
			return null;
		}

		public HashMap getIllegalColumns()
		{
			return null;
		}

		public void saveData()
		{
		}
	};

	private static SelectionEvent click(int iCol, int iRow, int iButton, int iCount)
	{
		// The mouse sits at 40,50 on the panel, the click count is iCount and the last argument is
		// the button, which together separate double and right clicks.
		MouseEvent mouse = new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, 40, 50, iCount, false, iButton);
		// Point takes x then y, so the column goes first here, while the report callbacks receive
		// the row before the column.
		return new SelectionEvent(new DefaultTableLens(5, 5), new Point(iCol, iRow), mouse);
	}

	@Test
	public void doubleAndRightClicksOnLegalCellsReachTheReportRowFirst()
	{
		Map<Integer, String> illegalCols = new HashMap<Integer, String>();
		// Only the keys matter in these maps: column 0 and row 1 are illegal.
		illegalCols.put(0, "");
		Map<Integer, String> illegalRows = new HashMap<Integer, String>();
		illegalRows.put(1, "");
		SelectionHandler handler = new SelectionHandler(report, null, illegalCols, illegalRows);

		// Of these six clicks, two pass: the double left click at row 3, column 2 and the right
		// click at row 2, column 4. The single left click, the double click in column 0 and both
		// clicks in row 1 are dropped.
		handler.valueChanged(click(2, 3, MouseEvent.BUTTON1, 2));
		handler.valueChanged(click(2, 3, MouseEvent.BUTTON1, 1));
		handler.valueChanged(click(0, 3, MouseEvent.BUTTON1, 2));
		handler.valueChanged(click(2, 1, MouseEvent.BUTTON1, 2));
		handler.valueChanged(click(4, 2, MouseEvent.BUTTON3, 1));
		handler.valueChanged(click(4, 1, MouseEvent.BUTTON3, 1));

		// The right click also carries the mouse position 40,50 taken from the event.
		assertEquals(List.of("row 3 col 2", "right row 2 col 4 at 40,50"), calls);
	}
}
