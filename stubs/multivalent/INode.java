/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.util.ArrayList;
import java.util.List;

/** A node that holds child nodes. */
public class INode extends Node
{
	final List<Node> children = new ArrayList<Node>();

	public Node childAt(int i)
	{
		return children.get(i);
	}

	public void appendChild(Node child)
	{
		children.add(child);
	}

	public void removeAllChildren()
	{
		children.clear();
	}
}
