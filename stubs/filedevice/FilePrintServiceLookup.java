/*
 * Device stand-in: registers the file printer (FilePrintService) with javax.print through
 * META-INF/services/javax.print.PrintServiceLookup. It is the default print service when
 * the system's own lookup has no default printer.
 */
package filedevice;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

public class FilePrintServiceLookup extends PrintServiceLookup
{
	private static final PrintService SERVICE = new FilePrintService();

	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
	{
		return flavor == null || SERVICE.isDocFlavorSupported(flavor) ? new PrintService[] { SERVICE } : new PrintService[0];
	}

	public PrintService[] getPrintServices()
	{
		return new PrintService[] { SERVICE };
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
	{
		return new MultiDocPrintService[0];
	}

	public PrintService getDefaultPrintService()
	{
		return SERVICE;
	}
}
