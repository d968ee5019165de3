/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import multivalent.std.adaptor.pdf.PDF;

public class Behavior
{
	/**
	 * Makes the behavior of the given class; "AdobePDF" names the PDF adaptor. The attributes,
	 * layer and document are not used here.
	 */
	public static Behavior getInstance(String name, String className, Object attrs, Object layer, Object doc)
	{
		if ("AdobePDF".equals(className))
		{
			return new PDF();
		}
		throw new IllegalArgumentException("Unknown behavior " + className);
	}
}
