/*
 * Writes a three-page PDF with one coloured block per page and prints it through
 * EPPrintController.print on a worker thread, while the test fills the modal print dialog. What
 * the file printer wrote is rendered back to images. Pixel checks inside the block and just
 * outside it show that each expected page arrived, in order and at its original size. The
 * file.printer system property routes the output and is cleared afterwards.
 */
package com.bradania.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Printing an existing PDF file (EPPrintController.print(File)) through the print dialog to the
 * default print service, the file printer of stubs/filedevice.
 */
public class PrintPDFFileTest
{
	/**
	 * One colour per page, so a rendered page shows which source page it came from.
	 */
	private static final Color[] PAGE_COLOURS = { Color.RED, Color.GREEN, Color.BLUE };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void allPagesThenAPageRangeReachThePrinterAtFullSize() throws Exception
	{
		File filePDF = folder.newFile("three.pdf");
		try (PDDocument doc = new PDDocument())
		{
			for (Color colour : PAGE_COLOURS)
			{
				// Letter is 612 by 792 points.
				PDPage page = new PDPage(PDRectangle.LETTER);
				doc.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(doc, page))
				{
					// a block from 100 to 500 points across and 92 to 692 points down
					content.setNonStrokingColor(colour);
					// addRect takes x and y from the bottom left corner, then width and height.
					content.addRect(100, 100, 400, 600);
					content.fill();
				}
			}
			doc.save(filePDF);
		}
		File printed = new File(folder.getRoot(), "printer.prn");
		System.setProperty("file.printer", printed.getPath());
		try
		{
			print(filePDF, null, null);
			assertPrinted(printed, PAGE_COLOURS);

			// Deleted first, so the next check reads only the second job.
			printed.delete();
			print(filePDF, "2", "3");
			assertPrinted(printed, PAGE_COLOURS[1], PAGE_COLOURS[2]);
		}
		finally
		{
			System.clearProperty("file.printer");
		}
	}

	/** Prints the file, choosing All in the dialog, or Pages from..to. */
	private static void print(final File filePDF, final String sFrom, final String sTo) throws Exception
	{
		// An exception on the print thread is kept here and rethrown on the test thread, where
		// JUnit reports it.
		final Exception[] failure = new Exception[1];
		Thread printing = new Thread()
		{
			public void run()
			{
				try
				{
					EPPrintController.print(filePDF);
				}
				catch (Exception e)
				{
					failure[0] = e;
				}
			}
		};
		printing.start();
		final JDialog dialog = waitForDialog("Print");
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// With no range given, the dialog's default choice is left as it is; the first job
				// shows that this prints all pages.
				if (sFrom != null)
				{
					button(dialog, "Pages").doClick();
					List<JTextComponent> fields = components(dialog, JTextComponent.class);
					fields.get(0).setText(sFrom);
					fields.get(1).setText(sTo);
				}
				button(dialog, "OK").doClick();
			}
		});
		// Waits up to 60 seconds for the print call to return.
		printing.join(60000);
		if (failure[0] != null)
		{
			throw failure[0];
		}
	}

	private static void assertPrinted(File printed, Color... colours) throws Exception
	{
		assertTrue("a job reached the printer", printed.isFile());
		try (PDDocument doc = Loader.loadPDF(printed))
		{
			assertEquals(colours.length, doc.getNumberOfPages());
			PDFRenderer renderer = new PDFRenderer(doc);
			for (int i = 0; i < colours.length; i++)
			{
				// At 72 DPI one point is one pixel, so a width of 612 pixels means the page was
				// not scaled.
				BufferedImage page = renderer.renderImageWithDPI(i, 72);
				assertEquals(612, page.getWidth());
				// the block is where it is on the page printed, corner to corner
				assertColour(colours[i], page.getRGB(110, 102));
				assertColour(colours[i], page.getRGB(306, 396));
				assertColour(colours[i], page.getRGB(490, 682));
				// This point lies 20 pixels right of and below the block's far corner, so it must
				// be white.
				assertColour(Color.WHITE, page.getRGB(520, 712));
			}
		}
	}

	private static void assertColour(Color expected, int rgb)
	{
		Color actual = new Color(rgb);
		// A difference of under 40 in each channel allows for rendering and colour conversion.
		assertTrue("expected " + expected + " but was " + actual, Math.abs(expected.getRed() - actual.getRed()) < 40
				&& Math.abs(expected.getGreen() - actual.getGreen()) < 40 && Math.abs(expected.getBlue() - actual.getBlue()) < 40);
	}

	private static JDialog waitForDialog(String sTitle) throws InterruptedException
	{
		// 300 rounds of 100 ms give the dialog up to 30 seconds to show.
		for (int i = 0; i < 300; i++)
		{
			for (Window window : Window.getWindows())
			{
				if (window instanceof JDialog && sTitle.equals(((JDialog) window).getTitle()) && window.isShowing())
				{
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + sTitle + " dialog");
	}

	private static AbstractButton button(Container container, String sText)
	{
		for (AbstractButton button : components(container, AbstractButton.class))
		{
			if (sText.equals(button.getText()))
			{
				return button;
			}
		}
		throw new AssertionError("no " + sText + " button");
	}

	/**
	 * The search is depth first; a match that is also a container is both collected and searched.
	 */
	private static <T> List<T> components(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
			{
				found.add(type.cast(component));
			}
			if (component instanceof Container)
			{
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}
}
