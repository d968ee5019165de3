/*
 * Device stand-in: a javax.print print service named "File Printer" that writes each
 * document it is sent, as it is sent, to a file (the system property file.printer, else
 * file-printer.prn in the temporary folder), replacing what the last job wrote. It stands
 * in for a printer on machines that have none; FilePrintServiceLookup makes it the default.
 */
package filedevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class FilePrintService implements PrintService
{
	public static final String NAME = "File Printer";

	private static final DocFlavor[] FLAVORS = { DocFlavor.BYTE_ARRAY.PDF, DocFlavor.INPUT_STREAM.PDF };

	/** The file the jobs are written to. */
	public static File getFile()
	{
		return new File(System.getProperty("file.printer", new File(System.getProperty("java.io.tmpdir"), "file-printer.prn").getPath()));
	}

	public String getName()
	{
		return NAME;
	}

	public DocPrintJob createPrintJob()
	{
		return new DocPrintJob()
		{
			public PrintService getPrintService()
			{
				return FilePrintService.this;
			}

			public PrintJobAttributeSet getAttributes()
			{
				return new HashPrintJobAttributeSet();
			}

			// Listeners added to the job are ignored, so they never get job events, unlike
			// platform print services, which report job progress to them.
			public void addPrintJobListener(PrintJobListener listener)
			{
			}

			public void removePrintJobListener(PrintJobListener listener)
			{
			}

			public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes)
			{
			}

			public void removePrintJobAttributeListener(PrintJobAttributeListener listener)
			{
			}

			public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException
			{
				if (!isDocFlavorSupported(doc.getDocFlavor()))
				{
					throw new PrintException("Flavor not supported: " + doc.getDocFlavor());
				}
				try (OutputStream out = new FileOutputStream(getFile()))
				{
					Object data = doc.getPrintData();
					if (data instanceof byte[])
					{
						out.write((byte[]) data);
					}
					else
					{
						((InputStream) data).transferTo(out);
					}
				}
				catch (IOException e)
				{
					throw new PrintException(e);
				}
			}
		};
	}

	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
	}

	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
	}

	public PrintServiceAttributeSet getAttributes()
	{
		PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();
		attributes.add(new PrinterName(NAME, null));
		return attributes;
	}

	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
	{
		return category.cast(getAttributes().get(category));
	}

	public DocFlavor[] getSupportedDocFlavors()
	{
		return FLAVORS.clone();
	}

	public boolean isDocFlavorSupported(DocFlavor flavor)
	{
		for (DocFlavor supported : FLAVORS)
		{
			if (supported.equals(flavor))
			{
				return true;
			}
		}
		return false;
	}

	public Class<?>[] getSupportedAttributeCategories()
	{
		return new Class<?>[] { Copies.class };
	}

	public boolean isAttributeCategorySupported(Class<? extends Attribute> category)
	{
		return category == Copies.class;
	}

	public Object getDefaultAttributeValue(Class<? extends Attribute> category)
	{
		return category == Copies.class ? new Copies(1) : null;
	}

	/**
	 * Gives null even for Copies, whereas the PrintService contract keeps null for categories the
	 * service does not support.
	 */
	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes)
	{
		return null;
	}

	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes)
	{
		return attrval instanceof Copies;
	}

	/**
	 * Gives an empty set, whereas the PrintService contract gives null when every requested
	 * attribute is supported.
	 */
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)
	{
		return new HashAttributeSet();
	}

	public ServiceUIFactory getServiceUIFactory()
	{
		return null;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof FilePrintService;
	}

	public int hashCode()
	{
		return NAME.hashCode();
	}
}
