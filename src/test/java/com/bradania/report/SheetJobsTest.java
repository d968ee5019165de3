/*
 * Checks three print paths by reading back the PDF each one produces with PdfReader. In the first,
 * an exception report goes through the print dialog to a file printer. In the second, a StyleSheet
 * is flushed page by page through SheetManager into a PDFPrinter job. In the third, a Win32Printer
 * job is ended twice. Tests that print to a file clear the file.printer system property and delete
 * the file in finally blocks. closeWindows disposes every window left open after each test.
 */
package com.bradania.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import inetsoft.report.PDFPrinter;
import inetsoft.report.StyleSheet;
import inetsoft.report.Win32Printer;

import java.awt.PrintJob;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The exception report printed through the print dialog, a sheet streamed to a print job by
 * SheetManager, and the printer device's job.
 */
public class SheetJobsTest
{
	/**
	 * Runs after every test, so a print dialog left open by a failed test is not found by the next
	 * test's wait for a dialog.
	 */
	@After
	public void closeWindows()
	{
		for (Window window : Window.getWindows())
		{
			window.dispose();
		}
	}

	/** Waits for the print dialog and presses its OK button. */
	private static void pressOkInPrintDialog()
	{
		// This must be set up before printReport, which blocks in the modal print dialog. The wait
		// for the dialog then runs while the caller is held there, and invokeLater makes the click
		// happen on the event thread.
		ReportGui.meanwhile(() -> {
			// The dialog is matched as any JDialog titled "Print".
			Window dialog = ReportGui.waitForWindow(w -> w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog");
			AbstractButton ok = ReportGui.button(dialog, "OK");
			SwingUtilities.invokeLater(ok::doClick);
			return null;
		});
	}

	@Test
	public void exceptionReportPrintsPortraitPagesWithHeaderAndTrace() throws Exception
	{
		File printed = ReportGui.filePrinter();
		StringBuilder trace = new StringBuilder("java.lang.IllegalStateException: broken\n");
		// The exception line plus 120 frames run past one page. That is what lets the test expect
		// more than one page and look for Frame119 on the last one.
		for (int i = 0; i < 120; i++)
		{
			trace.append("\tat com.example.Frame").append(i).append(".run(Frame.java:").append(i).append(")\n");
		}
		try
		{
			pressOkInPrintDialog();
			new EPExceptionSheet().printReport(trace.toString());

			PdfReader reader = new PdfReader(printed.getPath());
			int pages = reader.getNumberOfPages();
			assertTrue(pages > 1);
			// 612 by 792 points is US Letter in portrait: 8.5 by 11 inches at 72 points per inch.
			assertEquals(612, reader.getPageSize(1).getWidth(), 0.5);
			assertEquals(792, reader.getPageSize(1).getHeight(), 0.5);
			String first = new PdfTextExtractor(reader).getTextFromPage(1);
			String last = new PdfTextExtractor(reader).getTextFromPage(pages);
			reader.close();
			assertTrue(first, first.contains("Example Exception Detail Information"));
			// The header shows the page count with two spaces after the colon; on a three-page
			// report, page 1 reads "Page:  1 of 3".
			assertTrue(first, first.contains("Page:  1 of " + pages));
			assertTrue(first, first.contains("Run Date:") && first.contains("Run Time:"));
			assertTrue(first, first.contains("IllegalStateException: broken"));
			assertTrue(last, last.contains("Page:  " + pages + " of " + pages));
			assertTrue(last, last.contains("Frame119.run(Frame.java:119)"));
		}
		finally
		{
			// These run even when an assertion fails, so later tests do not print into this file.
			System.clearProperty("file.printer");
			printed.delete();
		}
	}

	private static String lines(int count)
	{
		StringBuilder body = new StringBuilder();
		for (int i = 1; i <= count; i++)
		{
			body.append("Line ").append(i).append('\n');
		}
		return body.toString();
	}

	@Test
	public void flushPagesSkipsPagesWithOnlyHeaderAndFooter() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintJob job = new PDFPrinter(out).getPrintJob();
		SheetManager manager = new SheetManager(job);
		// With flush-all off, the test expects a page that holds only the header and footer not to
		// be sent.
		manager.setFlushAll(false);

		StyleSheet sheet = new StyleSheet();
		sheet.addHeaderText("Header");
		sheet.addFooterText("Footer");
		sheet.addText(lines(60));
		manager.flushPages(sheet);
		// the body was cleared: what is left is a page of header and footer only
		manager.flushPages(sheet);
		job.end();

		PdfReader reader = new PdfReader(out.toByteArray());
		// Both pages come from the first flush: the 60 lines fill page 1 and end on page 2. The
		// second flush adds none.
		assertEquals(2, reader.getNumberOfPages());
		String text = new PdfTextExtractor(reader).getTextFromPage(2);
		reader.close();
		assertTrue(text, text.contains("Line 60") && text.contains("Header") && text.contains("Footer"));
		// After two pages were sent, the page counter reads 3, one past the last page.
		assertEquals(3, manager.getPageCountLens().getCurrentPage());
	}

	@Test
	public void flushPagesNumbersEachPageOfTheWholeSheet() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintJob job = new PDFPrinter(out).getPrintJob();
		StyleSheet sheet = new StyleSheet();
		// {P} and {N} are filled in per page, so page 1 can only show the right total if the count
		// covers the whole sheet.
		sheet.addHeaderText("Page {P} of {N}");
		// One hundred lines are expected to give more than two pages.
		sheet.addText(lines(100));
		new SheetManager(job).flushPages(sheet);
		job.end();

		PdfReader reader = new PdfReader(out.toByteArray());
		int pages = reader.getNumberOfPages();
		String first = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertTrue(pages > 2);
		assertTrue(first, first.contains("Page 1 of " + pages));
	}

	@Test
	public void aPrinterJobIsSentOnceThoughEndIsCalledAgain() throws Exception
	{
		File printed = ReportGui.filePrinter();
		try
		{
			PrintJob job = Win32Printer.getPrinter(0).getPrintJob();
			// getGraphics opens a page and dispose closes it, giving the job one page to send.
			job.getGraphics().dispose();
			job.end();
			// delete returns true only if end wrote the file. Removing the file here lets the
			// second end be seen not to write it again.
			assertTrue(printed.delete());
			job.end();          // as PrintJob.finalize does at garbage collection
			// The second end must not send the job a second time.
			assertFalse(printed.exists());
		}
		finally
		{
			System.clearProperty("file.printer");
			printed.delete();
		}
	}
}
