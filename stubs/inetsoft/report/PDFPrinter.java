/*
 * Stand-in for the report engine's PDF printer: an AWT-style print job whose pages are
 * OpenPDF (com.github.librepdf:openpdf) PdfGraphics2D pages, so what is drawn on them comes
 * out as a PDF on the given stream. Pages are US Letter in the current orientation
 * (0 landscape, 1 portrait). Written from its caller report/EPPrintController.
 */
package inetsoft.report;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.exceptions.IllegalPdfSyntaxException;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class PDFPrinter implements PrintGraphics
{
	private final OutputStream output;
	private int iOrientation = 1;
	private PdfJob job;

	public PDFPrinter(OutputStream output)
	{
		this.output = output;
	}

	public void setOrientation(int orientation)
	{
		iOrientation = orientation;
	}

	/** The one job of this printer. */
	public PrintJob getPrintJob()
	{
		if (job == null)
		{
			job = new PdfJob();
		}
		return job;
	}

	private Rectangle pageSize()
	{
		// landscape as a wide page, not a turned one, so the drawing is not turned
		return iOrientation == 0 ? new Rectangle(PageSize.LETTER.getHeight(), PageSize.LETTER.getWidth()) : PageSize.LETTER;
	}

	private class PdfJob extends PrintJob
	{
		private final Document document = new Document();
		private final PdfWriter writer = PdfWriter.getInstance(document, output);
		private PdfContentByte page;
		private boolean bPrinted;

		/**
		 * Starts the next page; the caller draws on it and disposes it. A page whose Graphics
		 * was never disposed holds nothing and is not printed: the next one takes its place.
		 */
		public Graphics getGraphics()
		{
			Rectangle size = pageSize();
			document.setPageSize(size);
			if (document.isOpen())
			{
				finishPage();
				document.newPage();
			}
			else
			{
				document.open();
			}
			page = new PdfContentByte(writer);
			return page.createGraphics(size.getWidth(), size.getHeight());
		}

		/** Puts the page into the document if its Graphics was disposed. */
		private void finishPage()
		{
			if (page != null)
			{
				try
				{
					// a Graphics still open leaves its saved state unrestored
					page.sanityCheck();
					writer.getDirectContent().add(page);
					bPrinted = true;
				}
				catch (IllegalPdfSyntaxException e)
				{
					// not finished: not printed
				}
			}
			page = null;
		}

		public Dimension getPageDimension()
		{
			Rectangle size = pageSize();
			return new Dimension((int) size.getWidth(), (int) size.getHeight());
		}

		public int getPageResolution()
		{
			return 72;
		}

		public boolean lastPageFirst()
		{
			return false;
		}

		/** Finishes the PDF and closes the stream. */
		public void end()
		{
			if (document.isOpen())
			{
				finishPage();
				if (!bPrinted)
				{
					// a PDF has at least one page
					writer.setPageEmpty(false);
				}
				document.close();
			}
			else
			{
				try
				{
					output.close();
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				}
			}
		}
	}
}
