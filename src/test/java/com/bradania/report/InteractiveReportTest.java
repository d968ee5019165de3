/*
 * Opens an interactive report previewer and locates a table cell on screen by scanning with
 * synthetic single clicks. It then double-clicks that cell with a real mouse through Robot, so the
 * test needs a display. The checks cover the handler's row and column, the green highlight in a
 * screen capture, the save question that calls saveData(), and the question asked when an edited
 * report is closed.
 */
package com.bradania.report;

import static com.bradania.report.ReportGui.button;
import static com.bradania.report.ReportGui.onEdt;
import static com.bradania.report.ReportGui.sampleSheet;
import static com.bradania.report.ReportGui.sampleTable;
import static com.bradania.report.ReportGui.waitFor;
import static com.bradania.report.ReportGui.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.util.EPPreviewer2D;

import inetsoft.report.ReportSheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The interactive report: a double click on a cell reaches the report's handler with that row
 * and column, highlightField colours the cell, Save calls saveData() and closing an edited
 * report asks first.
 */
public class InteractiveReportTest
{
	static class EditableReport extends InteractiveReport
	{
		final EPDefaultTableLens table = sampleTable();
		/**
		 * Volatile because the handler writes these on the event thread while the test thread
		 * polls them; -1 means no double click has arrived yet.
		 */
		volatile int iRow = -1;
		volatile int iCol = -1;
		volatile boolean bSaved;

		public ReportSheet createReport()
		{
			return sampleSheet(table);
		}

		public void handleSelectionEvent(Object objSelected, int iRow, int iCol)
		{
			// Colours the selected cell of the report's own table, which the test later finds as
			// green pixels on screen.
			highlightField(iRow, iCol, true, table);
			this.iCol = iCol;
			this.iRow = iRow;
		}

		public void handleRightClickSelectionEvent(Object objSelected, Point ptLocation, int iRow, int iCol)
		{
		}

		public HashMap getIllegalRows()
		{
			return new HashMap();
		}

		public HashMap getIllegalColumns()
		{
			return new HashMap();
		}

		public void saveData()
		{
			bSaved = true;
		}
	}

	static
	{
		// MouseEvent is loaded before any window shows (see ui/Gui: a JDK class-initialization deadlock).
		MouseEvent.getMouseModifiersText(0);
	}

	@Test(timeout = 120000)
	public void doubleClickedCellReachesTheReportAndEditsAreSaved() throws Exception
	{
		EditableReport report = new EditableReport();
		report.printPreviewInteractive("Editable");
		EPPreviewer2D previewer = report.getPreviewer();
		// waitingDialogShowing counts any showing JDialog, so the pane is used only once no dialog
		// is left on screen.
		waitFor(() -> previewer.isShowing() && !waitingDialogShowing(), "the previewer");
		// The first child of the preview pane is a scroll pane; its view is the component that
		// receives the clicks.
		Component view = ((JScrollPane) previewer.getPreviewPane().getComponent(0)).getViewport().getView();

		// single clicks (which the report ignores) find where the pane has cell row 2, column 1
		Point[] cell = new Point[1];
		previewer.addSelectionListener(e -> {
			// The selection item is a Point with x the column and y the row, so Point(1, 2) is row
			// 2, column 1; only the first hit is kept.
			if (cell[0] == null && e.getItem().equals(new Point(1, 2)))
			{
				cell[0] = e.getMouseEvent().getPoint();
			}
		});
		onEdt(() -> {
			// Steps of 3 pixels down and 6 across are dispatched synchronously on the event
			// thread, so the listener has seen each click before the next; both loops stop at the
			// first hit.
			for (int y = 0; y < view.getHeight() && cell[0] == null; y += 3)
			{
				for (int x = 0; x < view.getWidth() && cell[0] == null; x += 6)
				{
					view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
				}
			}
		});
		// Still -1 shows that single clicks never reach handleSelectionEvent.
		assertEquals(-1, report.iRow);

		Robot robot = new Robot();
		Point screen = view.getLocationOnScreen();
		// Two pixels inside the found point keeps both presses within the cell.
		robot.mouseMove(screen.x + cell[0].x + 2, screen.y + cell[0].y + 2);
		for (int i = 0; i < 2; i++)
		{
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
		waitFor(() -> report.iRow != -1, "the double click");
		assertEquals(2, report.iRow);
		assertEquals(1, report.iCol);
		// Moving the pointer away keeps the cursor out of the screen capture.
		robot.mouseMove(0, 0);
		waitFor(() -> greenAt(robot, screen.x + cell[0].x, screen.y + cell[0].y), "the green cell");

		onEdt(() -> previewer.setReportIsEdited(true));
		// invokeLater, not onEdt: the click opens a modal dialog, and invokeAndWait would block
		// until that dialog closed.
		SwingUtilities.invokeLater(() -> button(previewer, "Save Edited Data").doClick());
		Window confirm = waitForWindow(w -> w instanceof JDialog && "Confirm".equals(((JDialog) w).getTitle()), "the save question");
		onEdt(() -> button(confirm, "Yes").doClick());
		waitFor(() -> report.bSaved, "saveData");
		// Saving clears the edited mark; a later edit makes Close ask again.
		waitFor(() -> !button(previewer, "Save Edited Data").isEnabled(), "the saved mark");
		onEdt(() -> previewer.setReportIsEdited(true));

		SwingUtilities.invokeLater(() -> button(previewer, "Close").doClick());
		Window question = waitForWindow(w -> w instanceof JDialog && "Report has been edited!".equals(((JDialog) w).getTitle()), "the close question");
		// While the question is open the previewer is still displayable; Don't Save then disposes
		// it.
		assertTrue(previewer.isDisplayable());
		onEdt(() -> button(question, "Don't Save").doClick());
		waitFor(() -> !previewer.isDisplayable(), "the previewer to close");
		assertFalse(previewer.isShowing());
	}

	/**
	 * Any showing JDialog counts, whatever its title.
	 */
	private static boolean waitingDialogShowing()
	{
		for (Window window : Window.getWindows())
		{
			if (window instanceof JDialog && window.isShowing())
			{
				return true;
			}
		}
		return false;
	}

	/** Whether the screen shows green just right of and below the point. */
	private static boolean greenAt(Robot robot, int x, int y)
	{
		// Exact Color.green must appear somewhere in the 6 by 6 pixel square; no tolerance is
		// applied.
		BufferedImage image = robot.createScreenCapture(new Rectangle(x, y, 6, 6));
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				if (new Color(image.getRGB(i, j)).equals(Color.green))
				{
					return true;
				}
			}
		}
		return false;
	}
}
