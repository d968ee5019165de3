/*
 * Stand-in for the PDF browser library (package multivalent) that report/EPPrintController
 * uses to print an existing PDF file. Compiling shape only: printing a PDF file is issue 7,
 * whose stand-in gives these members their behaviour.
 */
package multivalent.std.adaptor.pdf;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import multivalent.Behavior;
import multivalent.Document;
import multivalent.ParseException;

public class PDF extends Behavior
{
	public URI docURI;

	public void setFile(File file) throws IOException
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public Object parse(Document doc) throws ParseException, IOException
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}

	public Closeable getReader()
	{
		throw new UnsupportedOperationException("PDF file printing: issue 7");
	}
}
