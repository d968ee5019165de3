/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file. Compiling shape only: printing a PDF file is issue 7,
 * whose stand-in gives these members their behaviour.
 */
package multivalent;

public class INode extends Node
{
	public Node childAt(int i)
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public void removeAllChildren()
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}
}
