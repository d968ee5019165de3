/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent.std.adaptor.pdf;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import multivalent.Behavior;
import multivalent.Context;
import multivalent.Document;
import multivalent.Node;
import multivalent.ParseException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

/** The PDF adaptor: reads a PDF file and makes its pages into nodes of a document. */
public class PDF extends Behavior
{
	/**
	 * Pages are drawn at 120 dots an inch, so that at the fixed 60% print scale of
	 * report/EPPrintController a page prints at its own size (72 points an inch).
	 */
	private static final float DPI = 120;

	public URI docURI;

	private PDDocument pdf;

	public void setFile(File file) throws IOException
	{
		pdf = Loader.loadPDF(file);
	}

	/**
	 * Sets the document's attribute "pages" to the page count and, when the document has the
	 * attribute "page" (counting from 1), adds that page to it as a child node.
	 */
	public Object parse(Document doc) throws ParseException, IOException
	{
		if (pdf == null)
		{
			throw new ParseException("No PDF file set");
		}
		int iPages = pdf.getNumberOfPages();
		doc.putAttr("pages", Integer.toString(iPages));
		String sPage = doc.getAttr("page");
		if (sPage != null)
		{
			int iPage = Integer.parseInt(sPage);
			if (iPage < 1 || iPage > iPages)
			{
				throw new ParseException("No page " + iPage + " in a PDF of " + iPages + " pages");
			}
			doc.appendChild(new PageNode(iPage - 1));
		}
		return doc;
	}

	/** The open PDF file; closing it ends the reading. */
	public Closeable getReader()
	{
		return pdf;
	}

	/** One page, sized as it is shown (crop box, turned by its rotation) at DPI. */
	private class PageNode extends Node
	{
		private final int iIndex;

		PageNode(int iIndex)
		{
			this.iIndex = iIndex;
			PDPage page = pdf.getPage(iIndex);
			PDRectangle box = page.getCropBox();
			boolean bTurned = page.getRotation() % 180 != 0;
			float fWidth = bTurned ? box.getHeight() : box.getWidth();
			float fHeight = bTurned ? box.getWidth() : box.getHeight();
			bbox.setSize(Math.round(fWidth * DPI / 72), Math.round(fHeight * DPI / 72));
		}

		/** Draws the page on white paper at its place. */
		public void paintBeforeAfter(Rectangle clip, Context cx)
		{
			Graphics2D g = (Graphics2D) cx.g.create();
			try
			{
				g.translate(bbox.x, bbox.y);
				// the renderer clears the page to the background colour first
				g.setBackground(Color.WHITE);
				new PDFRenderer(pdf).renderPageToGraphics(iIndex, g, DPI / 72);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
			finally
			{
				g.dispose();
			}
		}
	}
}
