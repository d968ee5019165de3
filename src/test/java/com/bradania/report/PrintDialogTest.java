package com.bradania.report;

import static com.bradania.report.ReportGui.button;
import static com.bradania.report.ReportGui.find;
import static com.bradania.report.ReportGui.onEdt;
import static com.bradania.report.ReportGui.waitFor;
import static com.bradania.report.ReportGui.waitForWindow;
import static org.junit.Assert.assertEquals;

import com.bradania.report.ReportGui.SampleReport;
import com.bradania.ui.EPComboBox;
import com.bradania.ui.EPTextField;
import com.bradania.util.EPPreviewer2D;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Printing with the dialog: the previewer's Print button opens the print dialog on the default
 * printer (the file printer); pages 2 to 3 and 2 copies reach that printer.
 */
public class PrintDialogTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void forgetPrinterFile()
	{
		System.clearProperty("file.printer");
	}

	@Test(timeout = 120000)
	public void printButtonSendsTheChosenPagesAndCopiesToThePrinter() throws Exception
	{
		File printed = new File(tmp.getRoot(), "printer.prn");
		System.setProperty("file.printer", printed.getPath());
		SampleReport report = new SampleReport();
		report.printReport(0, "Sample", null, 1);
		EPPreviewer2D previewer = report.getPreviewer();
		int iPages = previewer.getPreviewPane().getPageCount();

		SwingUtilities.invokeLater(() -> button(previewer, "Print").doClick());
		Window dialog = waitForWindow(w -> w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog");
		String[] printer = new String[1];
		onEdt(() -> printer[0] = find(dialog, EPComboBox.class, c -> true).getValue().toString());
		printPages(dialog, "2", "3", "2");
		assertEquals("File Printer", printer[0]);

		// the toolbar is enabled again once the job is sent
		waitFor(() -> button(previewer, "Print").isEnabled(), "the printed job");
		PdfReader reader = new PdfReader(printed.getPath());
		List<String> pages = new ArrayList<String>();
		for (int i = 1; i <= reader.getNumberOfPages(); i++)
		{
			Matcher footer = Pattern.compile("Page: \\d+ of \\d+").matcher(new PdfTextExtractor(reader).getTextFromPage(i));
			pages.add(footer.find() ? footer.group() : "");
		}
		reader.close();
		String sOf = " of " + iPages;
		assertEquals(List.of("Page: 2" + sOf, "Page: 3" + sOf, "Page: 2" + sOf, "Page: 3" + sOf), pages);

		// A range that runs past the last page prints up to the last page.
		printed.delete();
		SwingUtilities.invokeLater(() -> button(previewer, "Print").doClick());
		Window again = waitForWindow(w -> w != dialog && w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog again");
		printPages(again, "2", "9".repeat(String.valueOf(iPages).length()), "1");
		waitFor(() -> printed.length() > 0 && button(previewer, "Print").isEnabled(), "the second job");
		reader = new PdfReader(printed.getPath());
		assertEquals(iPages - 1, reader.getNumberOfPages());
		reader.close();
		onEdt(() -> button(previewer, "Close").doClick());
	}

	/** Chooses Pages from..to and the copies in the print dialog, then presses OK. */
	private static void printPages(Window dialog, String sFrom, String sTo, String sCopies) throws Exception
	{
		onEdt(() -> {
			button(dialog, "Pages").doClick();
			List<EPTextField> fields = new ArrayList<EPTextField>();
			find(dialog, EPTextField.class, f -> !fields.add(f));
			fields.get(0).setString(sFrom);
			fields.get(1).setString(sTo);
			fields.get(2).setString(sCopies);
			button(dialog, "OK").doClick();
		});
	}
}
