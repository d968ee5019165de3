package com.bradania.report;

import com.bradania.util.EPReport;

import inetsoft.report.ReportSheet;
import inetsoft.report.StyleSheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helpers for the report windows: a five-page sample report and ways to find, wait for
 * and drive the windows and dialogs a user would see.
 */
public class ReportGui
{
	/** A report of 120 numbered rows under a header row; its footer says "Page: n of N". */
	public static class SampleReport extends EPReport
	{
		public ReportSheet createReport()
		{
			return sampleSheet(sampleTable());
		}
	}

	public static EPDefaultTableLens sampleTable()
	{
		EPDefaultTableLens table = new EPDefaultTableLens(121, 3);
		table.setHeaderRowCount(1);
		table.setObject(0, 0, "Row");
		table.setObject(0, 1, "Name");
		table.setObject(0, 2, "Amount");
		for (int r = 1; r < 121; r++)
		{
			table.setObject(r, 0, "" + r);
			table.setObject(r, 1, "Name " + r);
			table.setObject(r, 2, Double.valueOf(r * 10.5));
		}
		return table;
	}

	public static StyleSheet sampleSheet(EPDefaultTableLens table)
	{
		StyleSheet sheet = new StyleSheet();
		sheet.setCurrentAlignment(2);
		sheet.addHeaderText("Sample Report");
		sheet.addHeaderSeparator(4097);
		sheet.addFooterText("Page: {P} of {N}");
		sheet.addTable(table);
		return sheet;
	}

	/** Points the file printer at a new temporary file, not made yet: what it prints lands there. */
	public static File filePrinter() throws IOException
	{
		File printed = File.createTempFile("printer", ".prn");
		printed.delete();
		System.setProperty("file.printer", printed.getPath());
		return printed;
	}

	public static void onEdt(Runnable run) throws Exception
	{
		SwingUtilities.invokeAndWait(run);
	}

	public static void waitFor(BooleanSupplier condition, String what) throws Exception
	{
		long lEnd = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > lEnd)
			{
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
		onEdt(() -> { });
	}

	/** The first showing window that matches. */
	public static Window waitForWindow(Predicate<Window> match, String what) throws Exception
	{
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
			{
				if (window.isShowing() && match.test(window))
				{
					found[0] = window;
					return true;
				}
			}
			return false;
		}, what);
		return found[0];
	}

	/** The first component of that type under root (depth first) that matches. */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match)
	{
		for (Component child : root.getComponents())
		{
			if (type.isInstance(child) && match.test(type.cast(child)))
			{
				return type.cast(child);
			}
			if (child instanceof Container)
			{
				T found = find((Container) child, type, match);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** The button showing that text, or whose tool tip holds it. */
	public static AbstractButton button(Container root, String text)
	{
		return find(root, AbstractButton.class, b -> text.equals(b.getText()) || (b.getToolTipText() != null && b.getToolTipText().contains(text)));
	}

	/** Runs the step on a daemon thread, for a dialog that the caller's next call opens and waits on. */
	public static void meanwhile(Callable<?> step)
	{
		Thread thread = new Thread(() -> {
			try
			{
				step.call();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** Waits for a file chooser and saves to the file. */
	public static void saveAs(File file) throws Exception
	{
		Window window = waitForWindow(w -> find(w, JFileChooser.class, c -> true) != null, "the file chooser");
		JFileChooser chooser = find(window, JFileChooser.class, c -> true);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
