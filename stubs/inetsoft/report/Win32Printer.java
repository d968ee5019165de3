/*
 * Stand-in for the report engine's Windows printer, a device: the pages drawn on its job
 * are made into a PDF (through PDFPrinter) and, when the job ends, handed to a print
 * service of the JDK's javax.print as one PDF document with the copy count. Written from
 * its caller report/EPPrintController.
 */
package inetsoft.report;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.io.ByteArrayOutputStream;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

public class Win32Printer implements PrintGraphics
{
	private final PrintService service;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final PDFPrinter pdf = new PDFPrinter(bytes);
	private int iCopies = 1;
	private PrintJob job;

	private Win32Printer(PrintService service)
	{
		this.service = service;
	}

	/** The printer of that name, or null. */
	public static Win32Printer getPrinter(String name)
	{
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null))
		{
			if (service.getName().equals(name))
			{
				return new Win32Printer(service);
			}
		}
		return null;
	}

	/** Printer 0 is the default printer; null when there is none (or for another number). */
	public static Win32Printer getPrinter(int printer)
	{
		PrintService service = printer == 0 ? PrintServiceLookup.lookupDefaultPrintService() : null;
		return service == null ? null : new Win32Printer(service);
	}

	public void setOrientation(int orientation)
	{
		pdf.setOrientation(orientation);
	}

	public void setCopies0(int copies)
	{
		iCopies = copies;
	}

	/** The one job of this printer. */
	public PrintJob getPrintJob()
	{
		if (job == null)
		{
			final PrintJob pdfJob = pdf.getPrintJob();
			job = new PrintJob()
			{
				public Graphics getGraphics()
				{
					return pdfJob.getGraphics();
				}

				public Dimension getPageDimension()
				{
					return pdfJob.getPageDimension();
				}

				public int getPageResolution()
				{
					return pdfJob.getPageResolution();
				}

				public boolean lastPageFirst()
				{
					return false;
				}

				private boolean bSent;

				/** Sends the pages to the print service, once (PrintJob.finalize calls end again). */
				public void end()
				{
					if (bSent)
					{
						return;
					}
					bSent = true;
					pdfJob.end();
					DocFlavor flavor = DocFlavor.BYTE_ARRAY.PDF;
					if (!service.isDocFlavorSupported(flavor))
					{
						throw new IllegalStateException("Printer " + service.getName() + " does not take PDF");
					}
					PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
					attributes.add(new Copies(Math.max(1, iCopies)));
					try
					{
						service.createPrintJob().print(new SimpleDoc(bytes.toByteArray(), flavor, null), attributes);
					}
					catch (PrintException e)
					{
						throw new IllegalStateException(e);
					}
				}
			};
		}
		return job;
	}
}
