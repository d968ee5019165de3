/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file: only the members its PDFRenderer calls. The PDF
 * adaptor (std.adaptor.pdf.PDF) reads, counts and draws pages through Apache PDFBox.
 */
package multivalent;

import java.util.HashMap;
import java.util.Map;

public class Multivalent
{
	private static final Multivalent INSTANCE = new Multivalent();

	private final Map<String, Browser> browsers = new HashMap<String, Browser>();

	public static Multivalent getInstance()
	{
		return INSTANCE;
	}

	/** The browser of that name, made on first use. */
	public synchronized Browser getBrowser(String name)
	{
		Browser browser = browsers.get(name);
		if (browser == null)
		{
			browser = new Browser();
			browsers.put(name, browser);
		}
		return browser;
	}
}
