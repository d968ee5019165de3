/*
 * Drives the print dialog with the file.printer system property pointing the file printer at a
 * temporary file, and reads the result back as PDF. Each modal dialog is opened through
 * invokeLater or from another thread, so the test thread can find and fill it. The checks cover
 * which pages came out, in what order, and how many copies the print service itself was asked for.
 */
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

import filedevice.FilePrintService;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocPrintJob;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrinterName;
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
		// The property is global to the JVM; clearing it keeps later tests from printing into this
		// folder.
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
		// The page count comes from the previewer, so the expected footers do not depend on the
		// layout.
		int iPages = previewer.getPreviewPane().getPageCount();

		SwingUtilities.invokeLater(() -> button(previewer, "Print").doClick());
		Window dialog = waitForWindow(w -> w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog");
		String[] printer = new String[1];
		// The first combo box found is the printer choice; its value is read on the event thread.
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
		// Two copies of pages 2 to 3 come out collated, the whole range once per copy, so the
		// footers run 2, 3, 2, 3.
		assertEquals(List.of("Page: 2" + sOf, "Page: 3" + sOf, "Page: 2" + sOf, "Page: 3" + sOf), pages);

		// A range that runs past the last page prints up to the last page.
		printed.delete();
		SwingUtilities.invokeLater(() -> button(previewer, "Print").doClick());
		// w != dialog skips the first dialog in case it is still listed among the windows.
		Window again = waitForWindow(w -> w != dialog && w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog again");
		// The "to" field gets as many 9s as the page count has digits, which is always at or past
		// the last page: 5 pages gives 9, and 12 gives 99.
		printPages(again, "2", "9".repeat(String.valueOf(iPages).length()), "1");
		// The file was deleted, so a non-zero length shows that the new job has landed.
		waitFor(() -> printed.length() > 0 && button(previewer, "Print").isEnabled(), "the second job");
		reader = new PdfReader(printed.getPath());
		// The job holds pages 2 to the last, which is every page but the first.
		assertEquals(iPages - 1, reader.getNumberOfPages());
		reader.close();
		onEdt(() -> button(previewer, "Close").doClick());
	}

	/**
	 * A caller's copies show in the dialog's field, and the count the user enters there is the
	 * count printed: each copy is one range sent, with no driver copies on top.
	 */
	@Test(timeout = 120000)
	public void theCopiesEnteredAreTheCopiesPrinted() throws Exception
	{
		File printed = new File(tmp.getRoot(), "printer.prn");
		System.setProperty("file.printer", printed.getPath());
		CopiesPrinter copiesPrinter = new CopiesPrinter();
		PrintServiceLookup.registerService(copiesPrinter);
		// printReport with this print type waits on the modal dialog, so it runs on its own thread
		// and is joined after OK.
		Thread caller = new Thread(() -> {
			try
			{
				new SampleReport().printReport(EPPrintController.PRINT_TYPE_PRINT, "Sample", null, 2);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		caller.start();
		Window dialog = waitForWindow(w -> w instanceof JDialog && "Print".equals(((JDialog) w).getTitle()), "the print dialog");
		List<EPTextField> fields = new ArrayList<EPTextField>();
		onEdt(() -> {
			find(dialog, EPComboBox.class, c -> true).setValue(CopiesPrinter.NAME);
			// The predicate adds each text field and returns false, so find walks the whole dialog
			// and collects every field in depth-first order. Index 2 is the copies field, as in
			// printPages.
			find(dialog, EPTextField.class, f -> !fields.add(f));
		});
		assertEquals("2", fields.get(2).getString());
		printPages(dialog, "1", "1", "3");
		caller.join();

		PdfReader reader = new PdfReader(printed.getPath());
		assertEquals(3, reader.getNumberOfPages());
		reader.close();
		// The job's Copies attribute is 1: the three pages are three ranges sent, not one page
		// that the printer repeats.
		assertEquals(1, copiesPrinter.copies.getValue());
	}

	/** The file printer under another name, keeping the driver copies its last job asked for. */
	static class CopiesPrinter extends FilePrintService
	{
		static final String NAME = "Copies Printer";

		Copies copies;

		public String getName()
		{
			return NAME;
		}

		public PrintServiceAttributeSet getAttributes()
		{
			PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();
			attributes.add(new PrinterName(NAME, null));
			return attributes;
		}

		/**
		 * Identity equality keeps this service distinct from every other print service instance.
		 */
		public boolean equals(Object obj)
		{
			return obj == this;
		}

		public int hashCode()
		{
			// Consistent with equals, since equal objects are the same instance and so share the
			// name's hash.
			return NAME.hashCode();
		}

		public DocPrintJob createPrintJob()
		{
			DocPrintJob job = super.createPrintJob();
			// A proxy over the real job records the Copies attribute from each print call's
			// request set, its second argument, and forwards every call unchanged; a later job
			// overwrites the recorded value.
			return (DocPrintJob) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DocPrintJob.class }, (proxy, method, args) -> {
				if (method.getName().equals("print"))
				{
					copies = (Copies) ((PrintRequestAttributeSet) args[1]).get(Copies.class);
				}
				return method.invoke(job, args);
			});
		}
	}

	/** Chooses Pages from..to and the copies in the print dialog, then presses OK. */
	private static void printPages(Window dialog, String sFrom, String sTo, String sCopies) throws Exception
	{
		onEdt(() -> {
			// Pages is selected before the range fields are filled.
			button(dialog, "Pages").doClick();
			List<EPTextField> fields = new ArrayList<EPTextField>();
			// Collects every text field in depth-first order; from, to and copies are the first
			// three.
			find(dialog, EPTextField.class, f -> !fields.add(f));
			fields.get(0).setString(sFrom);
			fields.get(1).setString(sTo);
			fields.get(2).setString(sCopies);
			button(dialog, "OK").doClick();
		});
	}
}
