package com.bradania.io;

import com.bradania.util.XMLText;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * This class translates local objects to the xml format
 *
 */

public class XMLWriter extends BufferedWriter {

	/**
	 * String buffer used in constructing the writable strings.
	 */
	private StringBuffer sBuffer = new StringBuffer();

	/**
	 * Constructor
	 * @param out The entity/stream to which this writer is attached.
	 */
	public XMLWriter(Writer out)
	{
		// Output is buffered, so nothing reaches out until flush or close.
		super(out);
	}

	/**
	 * writeVersion writes the XML version information to the open stream.
	 * @throws IOException when no doubt the stream has gone away.
	 */
	public void writeVersion() throws IOException
	{
		// No newline follows. The declared UTF-8 holds only if the Writer passed in encodes that
		// way.
		write("<?xml version = \"1.0\" encoding = \"UTF-8\" ?>");
	}

	/**
	 * This method opens an element based on the supplied tag string.
	 * @param sTag The tag to be used to open this element.
	 * @throws IOException Sort of a replay here...
	 */
	public void openElement(String sTag) throws IOException
	{
		// One buffer serves every call and is cleared first, so one writer must not be used by two
		// threads at once.
		sBuffer.setLength(0);
		sBuffer.append("<");
		// The tag is written as given, with no checks or escaping.
		sBuffer.append(sTag);
		sBuffer.append(">");
		write(sBuffer.toString());
	}

	/**
	 * This method closes an element based on the supplied tag string.
	 * @param sTag The tag to be used to close this element.
	 * @throws IOException The most likely cause of this is because the underlying stream is closed.
	 */
	public void closeElement(String sTag) throws IOException
	{
		sBuffer.setLength(0);
		sBuffer.append("</");
		sBuffer.append(sTag);
		sBuffer.append(">");
		write(sBuffer.toString());
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param objValue The elements's literal value, or at least what the toString() method generates.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, Object objValue)
	throws IOException {

		// A null value still writes an empty element, e.g. <tag></tag>.
		String sValue = "";

		if ( objValue != null ) {
			sValue = XMLText.convertTo(String.valueOf(objValue));
		}
		sBuffer.setLength(0);
		sBuffer.append("<");
		sBuffer.append(sTag);
		sBuffer.append(">");
		sBuffer.append(sValue);
		sBuffer.append("</");
		sBuffer.append(sTag);
		sBuffer.append(">");
		write(sBuffer.toString());
	}

	/**
	 * writeElementIfData writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param objValue The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElementIfData(String sTag, Object objValue)
	throws IOException {

		// Writes nothing for null, for an empty string, or for a value that XMLText.convertTo
		// turns empty.
		if ( objValue == null ) return;

		String sValue = String.valueOf(objValue);
		if( sValue.length() == 0 ) return;

		sValue = XMLText.convertTo(sValue);
		if( sValue.length() == 0 ) return;

		sBuffer.setLength(0);
		sBuffer.append("<");
		sBuffer.append(sTag);
		sBuffer.append(">");
		sBuffer.append(sValue);
		sBuffer.append("</");
		sBuffer.append(sTag);
		sBuffer.append(">");
		write(sBuffer.toString());
	}

	/**
	 * writeElementRaw writes the supplied scalar element to the stream.
	 * Method assumes no pre-processing of sValue is necessary, and therefore doesn't do any.
	 * @param sTag The element name.
	 * @param sValue The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElementRaw(String sTag, String sValue)
	throws IOException {

		// sValue goes out unchanged, so it must already be in XML form. A null sValue appends the
		// text "null".
		sBuffer.setLength(0);
		sBuffer.append("<");
		sBuffer.append(sTag);
		sBuffer.append(">");
		sBuffer.append(sValue);
		sBuffer.append("</");
		sBuffer.append(sTag);
		sBuffer.append(">");
		write(sBuffer.toString());
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param iVal The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, int iVal)
	throws IOException {

		// Numeric text goes through writeElementRaw with no conversion.
		writeElementRaw(sTag, String.valueOf(iVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream if
	 * its value in non-zero
	 * @param sTag The element name.
	 * @param iVal The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElementIfData(String sTag, int iVal)
	throws IOException {

		// Zero writes nothing, e.g. 0 gives no output and 5 gives <tag>5</tag>.
		if( iVal != 0 )
			writeElementRaw(sTag, String.valueOf(iVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param lVal The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, long lVal)
	throws IOException {

		writeElementRaw(sTag, String.valueOf(lVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream if
	 * its value in non-zero
	 * @param sTag The element name.
	 * @param lVal The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElementIfData(String sTag, long lVal)
	throws IOException {

		if( lVal != 0L )
			writeElementRaw(sTag, String.valueOf(lVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param fVal The elements's literal value.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, float fVal)
	throws IOException {

		// Large or small floats come out in exponent form, e.g. 1.0E10.
		writeElementRaw(sTag, String.valueOf(fVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param dVal The elements's literal value, or at least what the toString() method generates.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, double dVal)
	throws IOException {

		writeElementRaw(sTag, String.valueOf(dVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param bVal The elements's literal value, or at least what the toString() method generates.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, boolean bVal)
	throws IOException {

		// Writes "true" or "false".
		writeElementRaw(sTag, String.valueOf(bVal));
	}

	/**
	 * writeElement writes the supplied scalar element to the stream.
	 * @param sTag The element name.
	 * @param cVal The elements's literal value, or at least what the toString() method generates.
	 * @throws IOException Sort of a replay here...
	 */
	public void writeElement(String sTag, char cVal)
	throws IOException {

		// Like the Object form, the char is passed through XMLText.convertTo.
		writeElementRaw(sTag, XMLText.convertTo(String.valueOf(cVal)));
	}
}
