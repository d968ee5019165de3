/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import multivalent.node.Root;

public class Browser
{
	private final Root root = new Root();

	/** The root of this browser's document tree. */
	public Root getRoot()
	{
		return root;
	}
}
