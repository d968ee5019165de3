/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file. Compiling shape only: printing a PDF file is issue 7,
 * whose stand-in gives these members their behaviour.
 */
package multivalent;

import java.util.Map;

public class Document extends INode
{
	public Document(String name, Map attrs, INode parent)
	{
	}

	public String getAttr(String name)
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public void putAttr(String name, String value)
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public void clear()
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public void formatBeforeAfter(int width, int height, Context cx)
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public StyleSheet getStyleSheet()
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}
}
