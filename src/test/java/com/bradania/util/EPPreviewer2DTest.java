/*
 * Opens a live EPPreviewer2D for a sample report and drives it through its buttons and zoom box.
 * It checks the page number, the view width, the page orientation, the PDF and Excel files it
 * exports, and that Close disposes the window. Swing actions run on the event thread through
 * ReportGui.onEdt, while the test thread reads the PreviewPane. Each export is followed by a wait
 * for the export thread to end before the file is opened. The steps depend on their order: paging
 * starts from page 1, and orientation is flipped and restored before exporting.
 */
package com.bradania.util;

import static com.bradania.report.ReportGui.button;
import static com.bradania.report.ReportGui.find;
import static com.bradania.report.ReportGui.onEdt;
import static com.bradania.report.ReportGui.saveAs;
import static com.bradania.report.ReportGui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.report.ReportGui.SampleReport;
import com.bradania.ui.EPComboBox;

import com.lowagie.text.pdf.PdfReader;

import inetsoft.report.PreviewPane;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JScrollPane;

import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The preview job: printReport(0, ...) opens the previewer on page 1; its buttons page, zoom,
 * turn the page, export to PDF and Excel through the file chooser, and close it.
 */
public class EPPreviewer2DTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The timeout keeps a stuck dialog or export from hanging the build.
	 */
	@Test(timeout = 120000)
	public void previewPagesZoomsTurnsExportsAndCloses() throws Exception
	{
		SampleReport report = new SampleReport();
		// Orientation 1 is portrait here, which is the value the pane reports after the Portrait
		// button further down.
		report.setOrientation(1);
		report.printReport(0, "Sample", null, 1);
		EPPreviewer2D previewer = report.getPreviewer();
		PreviewPane pane = previewer.getPreviewPane();
		// The previewer appears asynchronously, so the pane is read only once it is showing.
		waitFor(previewer::isShowing, "the previewer");
		int iPages = pane.getPageCount();
		// At least three pages are needed to step two pages forward and one back.
		assertTrue(iPages > 2);
		assertEquals(1, pane.getPageNumber());

		onEdt(() -> button(previewer, "Next Page").doClick());
		onEdt(() -> button(previewer, "Next Page").doClick());
		assertEquals(3, pane.getPageNumber());
		onEdt(() -> button(previewer, "Previous Page").doClick());
		assertEquals(2, pane.getPageNumber());

		Component view = ((JScrollPane) pane.getComponent(0)).getViewport().getView();
		// 50% of a 125% view is 0.4 of this width, so the ratio assertion below holds only if the
		// view starts at 125%, with 0.03 allowed for rounding.
		double dWidth125 = view.getPreferredSize().width;
		// The predicate accepts any EPComboBox, so the first one found is taken as the zoom box.
		EPComboBox zoom = find(previewer, EPComboBox.class, c -> true);
		onEdt(() -> zoom.setSelectedItem("50%"));
		assertEquals(0.4, view.getPreferredSize().width / dWidth125, 0.03);

		// portrait to landscape and back
		onEdt(() -> button(previewer, "Orientation").doClick());
		// Landscape is read both from the first page's dimensions and from the pane's orientation
		// value 0.
		Dimension page = pane.getPage(0).getStylePage().getPageDimension();
		assertTrue(page.width > page.height);
		assertEquals(0, pane.getOrientation());
		onEdt(() -> button(previewer, "Portrait").doClick());
		page = pane.getPage(0).getStylePage().getPageDimension();
		assertTrue(page.width < page.height);
		assertEquals(1, pane.getOrientation());

		onEdt(() -> button(previewer, "(PDF)").doClick());
		// saveAs answers the file chooser with a name that has no extension, and the files checked
		// afterwards end in .pdf and .xls.
		saveAs(new File(tmp.getRoot(), "out"));
		waitForExport();
		// The PDF must have one page for each preview page.
		assertEquals(iPages, pdfPages(new File(tmp.getRoot(), "out.pdf")));

		onEdt(() -> button(previewer, "(XLS)").doClick());
		saveAs(new File(tmp.getRoot(), "out"));
		waitForExport();
		// jxl's getCell takes the column before the row, so this reads column 1, row 5 of the
		// first sheet.
		assertEquals("Name 5", xlsCell(new File(tmp.getRoot(), "out.xls"), 1, 5));

		onEdt(() -> button(previewer, "Close").doClick());
		// isDisplayable is false once the window is disposed, and not merely hidden.
		assertFalse(previewer.isDisplayable());
	}

	/** Waits until the previewer's export thread has written the file and ended (a half-written xls can hang its reader). */
	private static void waitForExport() throws Exception
	{
		// A thread counts as a running export while its class is the nested ActionListener class
		// or has a name that starts with it.
		String sExport = EPPreviewer2D.class.getName() + "$ActionListener";
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(sExport)), "the export");
	}

	private static int pdfPages(File file)
	{
		try
		{
			PdfReader reader = new PdfReader(file.getPath());
			int iPages = reader.getNumberOfPages();
			reader.close();
			return iPages;
		}
		catch (Exception e)
		{
			// -1 never matches a page count, so an unreadable PDF fails the assertion instead of
			// throwing here.
			return -1;
		}
	}

	private static String xlsCell(File file, int iCol, int iRow)
	{
		try
		{
			Workbook book = Workbook.getWorkbook(file);
			String sValue = book.getSheet(0).getCell(iCol, iRow).getContents();
			book.close();
			return sValue;
		}
		catch (Exception e)
		{
			// An empty string fails the comparison with the expected cell text when the workbook
			// cannot be read.
			return "";
		}
	}
}
