/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.util.HashMap;
import java.util.Map;

/** A document: attributes (such as "page" and "pages") and the nodes a behavior parsed into it. */
public class Document extends INode
{
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final StyleSheet styleSheet = new StyleSheet();

	/** The parent is not kept: nothing walks up from a document here. */
	public Document(String name, Map attrs, INode parent)
	{
		if (attrs != null)
		{
			attributes.putAll(attrs);
		}
	}

	public String getAttr(String name)
	{
		return attributes.get(name);
	}

	public void putAttr(String name, String value)
	{
		attributes.put(name, value);
	}

	/** Empties the document of its nodes and attributes. */
	public void clear()
	{
		removeAllChildren();
		attributes.clear();
	}

	/**
	 * Lays the child nodes out one under the other from the top left, each at its own size, and
	 * sizes the document to hold them; the given width and height do not shrink them.
	 */
	public void formatBeforeAfter(int width, int height, Context cx)
	{
		bbox.setSize(0, 0);
		for (Node child : children)
		{
			child.bbox.setLocation(0, bbox.height);
			bbox.height += child.bbox.height;
			bbox.width = Math.max(bbox.width, child.bbox.width);
		}
	}

	public StyleSheet getStyleSheet()
	{
		return styleSheet;
	}
}
