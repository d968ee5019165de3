/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.awt.Graphics2D;
import java.awt.Toolkit;

public class StyleSheet
{
	/** A paint context drawing on g; the toolkit and base context are not used here. */
	public Context getContext(Graphics2D g, Toolkit toolkit, Object base)
	{
		return new Context(g);
	}
}
