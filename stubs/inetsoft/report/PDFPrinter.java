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
		return iOrientation == 0 ? PageSize.LETTER.rotate() : PageSize.LETTER;
	}

	private class PdfJob extends PrintJob
	{
		private final Document document = new Document();
		private final PdfWriter writer = PdfWriter.getInstance(document, output);

		/** Starts the next page; the caller draws on it and disposes it. */
		public Graphics getGraphics()
		{
			Rectangle size = pageSize();
			document.setPageSize(size);
			if (document.isOpen())
			{
				document.newPage();
			}
			else
			{
				document.open();
			}
			writer.setPageEmpty(false);
			return writer.getDirectContent().createGraphics(size.getWidth(), size.getHeight());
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
