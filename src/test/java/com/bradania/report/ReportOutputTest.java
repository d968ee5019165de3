/*
 * Builds a small report of a header line and a 3 by 4 table, then outputs it twice. It is saved as
 * PDF through a file chooser, and printed without a dialog to the file printer. Page count and
 * cell text are checked in each resulting PDF.
 */
package com.bradania.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradania.util.EPReport;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import inetsoft.report.ReportSheet;
import inetsoft.report.StyleSheet;

import java.awt.Window;
import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * A report with a header and a 3x4 table, exported to PDF and printed without a dialog to the
 * default printer (the file printer stand-in).
 */
public class ReportOutputTest
{
	static class CastReport extends EPReport
	{
		public ReportSheet createReport()
		{
			StyleSheet sheet = new StyleSheet();
			sheet.addHeaderText("Cast List, page {P} of {N}");
			EPDefaultTableLens table = new EPDefaultTableLens(3, 4);
			for (int r = 0; r < 3; r++)
			{
				for (int c = 0; c < 4; c++)
				{
					// Each cell reads R, its row, then C, its column, so R2C3 is the last cell.
					table.setObject(r, c, "R" + r + "C" + c);
				}
			}
			sheet.addTable(table);
			return sheet;
		}
	}

	/**
	 * Joins the text of all pages with one line break after each; PDF page numbers start at 1.
	 */
	private static String text(File pdf) throws Exception
	{
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder sb = new StringBuilder();
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		for (int i = 1; i <= reader.getNumberOfPages(); i++)
		{
			sb.append(extractor.getTextFromPage(i)).append('\n');
		}
		reader.close();
		return sb.toString();
	}

	private static int pages(File pdf) throws Exception
	{
		PdfReader reader = new PdfReader(pdf.getPath());
		int n = reader.getNumberOfPages();
		reader.close();
		return n;
	}

	@After
	public void closeWindows()
	{
		// Previewers stay open after each test; disposing every window keeps the next test from
		// finding them.
		for (Window window : Window.getWindows())
		{
			window.dispose();
		}
	}

	@Test
	public void pdfExportHasTheReportPagesAndCells() throws Exception
	{
		File pdf = File.createTempFile("cast", ".pdf");
		// The file chooser opens inside printReport and blocks it, so the save step starts first,
		// on a daemon thread that waits for the chooser.
		ReportGui.meanwhile(() -> {
			ReportGui.saveAs(pdf);
			return null;
		});
		CastReport report = new CastReport();
		report.printReport(EPReport.iPREVIEWER_PDF_ONLY, "Cast", null, 1);

		assertEquals(report.getPreviewer().getPreviewPane().getPageCount(), pages(pdf));
		String text = text(pdf);
		// The {P} and {N} placeholders are filled with the page number and page count.
		assertTrue(text, text.contains("Cast List, page 1 of 1"));
		assertTrue(text, text.contains("R0C0") && text.contains("R1C2") && text.contains("R2C3"));
		pdf.delete();
	}

	@Test
	public void printWithoutDialogSendsEveryPageToTheDefaultPrinter() throws Exception
	{
		// Points the file printer at a file not made yet, so whatever lands there comes from this
		// job.
		File printed = ReportGui.filePrinter();
		try
		{
			CastReport report = new CastReport();
			report.printReport(EPReport.iPRINT_NO_DIALOG, "Cast", null, 1);

			assertEquals(report.getPreviewer().getPreviewPane().getPageCount(), pages(printed));
			assertTrue(text(printed).contains("R2C3"));
		}
		finally
		{
			System.clearProperty("file.printer");
			printed.delete();
		}
	}
}
