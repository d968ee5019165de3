package com.bradania.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Class which wraps standard BufferedWriter and provides additional functionality
 * 
 */
public class EPBufferedWriter extends BufferedWriter 
{
	/**
	* Creates buffered writer.
	* 
	* <p> A newly created <code>EPBufferedWriter</code> uses a default output-buffer 
	* size.
	*
	* @param  out  a Writer
	*/
	public EPBufferedWriter(Writer out)
	{
		super(out);
	}

	/**
	* Creates buffered writer.
	*
	* @param  out  A Writer
	* @param  sz   Output-buffer size, a positive integer
	*
	* @exception  IllegalArgumentException  If <code>sz</code> is&lt;= 0
	*/
	public EPBufferedWriter(Writer out,int sz)
	{
		super(out, sz);
	}

	/**
	 * Ends the line with newLine(), which uses the platform line separator rather than a fixed
	 * "\n".
	 */
	public void writeln(String s) throws IOException 
	{
		write(s);
		newLine();
    }
}
