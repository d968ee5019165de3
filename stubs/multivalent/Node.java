/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.awt.Rectangle;

/** A node of a document tree; bbox is where formatting placed it. */
public class Node
{
	public Rectangle bbox = new Rectangle();

	/** Paints the node with the context's graphics; a plain node has nothing to paint. */
	public void paintBeforeAfter(Rectangle clip, Context cx)
	{
	}
}
