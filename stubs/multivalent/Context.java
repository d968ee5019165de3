/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.awt.Graphics2D;

/** What nodes paint with. */
public class Context
{
	public Graphics2D g;

	public Context(Graphics2D g)
	{
		this.g = g;
	}

	/** Lets go of the graphics the context was made for. */
	public void reset()
	{
		g = null;
	}
}
