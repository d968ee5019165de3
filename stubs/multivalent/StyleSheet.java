/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file. Compiling shape only: printing a PDF file is issue 7,
 * whose stand-in gives these members their behaviour.
 */
package multivalent;

import java.awt.Graphics2D;
import java.awt.Toolkit;

public class StyleSheet
{
	public Context getContext(Graphics2D g, Toolkit toolkit, Object base)
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}
}
