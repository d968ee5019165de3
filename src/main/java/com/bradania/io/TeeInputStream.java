package com.bradania.io;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TeeInputStream is a class used to stream echo data read in from
 * its InputStream to a specified output stream. TeeInputStream is
 * derived from FilterInputStream.
 */
public class TeeInputStream extends FilterInputStream {
	
	OutputStream tee = null;
	/**
	 * Defaults to false: closing this stream leaves the tee open.
	 */
	boolean bCloseTee = false;

	/**
	 * TeeInputStream constructor
	 */
	public TeeInputStream( InputStream inStream
						 , OutputStream teeStream)
	{
		super( inStream );
		// A null teeStream echoes to System.out.
		if( teeStream == null )
			tee = System.out;
		else
			tee = teeStream;
	}
	/**
	 * TeeInputStream constructor.  If bClose is true, then the
	 * OutputStream teeStream will be closed when this object is 
	 * closed
	 */
	public TeeInputStream( InputStream inStream
						 , OutputStream teeStream
						 , boolean bClose )
	{
		this( inStream, teeStream );
		bCloseTee = bClose;
	}
	/**
	 * Marks the current position in this input stream. A subsequent 
	 * call to the reset() method repositions this stream at the 
	 * last marked position so that subsequent reads re-read the 
	 * same bytes.
	 */
	public void mark( int readLimit )
	{
		super.mark( readLimit );
		try {
			// Mark puts marker text into the echo, so the tee is not a byte copy once mark or
			// reset are used. Write errors are dropped so mark itself never fails.
			tee.write( new String("[MARK:" + readLimit + "]").getBytes() );
		} catch( IOException ex )
		{
			// eat it.
		}
	}
	/**
	 * Reads the next byte of data from the input stream. The value byte is 
	 * returned as an int in the range 0 to 255. If no byte is available 
	 * because the end of the stream has been reached, the value -1 is returned. 
	 * This method blocks until input data is available, the end of the stream is 
	 * detected, or an exception is thrown.
	 * The byte read is also echoed to the tee stream.
	 */
	public int read()
		throws IOException
	{
		int iReadChar = super.read();
		// End of stream (-1) is never echoed.
		if( iReadChar != -1 )
			tee.write( iReadChar );
		return iReadChar;
	}
	/**
	 * Reads some number of bytes from the contained input stream and stores them 
	 * into the buffer array b. The number of bytes actually read is returned as 
	 * an integer. This method blocks until input data is available, end of file 
	 * is detected, or an exception is thrown.
	 * If b is null, a NullPointerException is thrown. If the length of b is zero, 
	 * then no bytes are read and 0 is returned; otherwise, there is an attempt to 
	 * read at least one byte. If no byte is available because the stream is at end 
	 * of file, the value -1 is returned; otherwise, at least one byte is read and 
	 * stored into b.
	 */
	public int read( byte[] b )
		throws IOException
	{
		int iBytesRead = in.read( b );
		// A result of 0 or -1 writes nothing to the tee.
		if( iBytesRead > 0 )
			tee.write( b, 0, iBytesRead );
		return iBytesRead;
	}
	/**
	 * Reads up to len bytes of data from the contained input stream into an array 
	 * of bytes. An attempt is made to read as many as len bytes, but a smaller 
	 * number may be read. The number of bytes actually read is returned as an 
	 * integer.
	 * This method blocks until input data is available, end of file is detected, or 
	 * an exception is thrown.
	 * If len is zero, then no bytes are read and 0 is returned; otherwise, there is 
	 * an attempt to read at least one byte. If no byte is available because the 
	 * stream is at end of file, the value -1 is returned; otherwise, at least one 
	 * byte is read and stored into b.
	 */
	public int read( byte[] b, int off, int len) 
		throws IOException
	{
		int iBytesRead = super.read( b, off, len );
		if( iBytesRead > 0 )
			tee.write( b, off, iBytesRead );
		return iBytesRead;	
	}
	/**
	 * Repositions this stream to the position at the time the mark method was last 
	 * called on this input stream.
	 */
	public void reset()
		throws IOException
	{
		super.reset();
		// Written after super.reset, so a failed reset writes no marker. Bytes read again after a
		// reset are echoed a second time.
		tee.write( "[RESET]".getBytes() );
	}	
	/**
	 * TeeInputStream close wraps the normal close method FilterInputStream is derived from. 
	 * It adds the functionality to close the tee stream if instantiated with bClose = true.
	 **/
	public void close()
		throws IOException
	{
		// The tee is flushed before the source closes and is closed last, only when bCloseTee is
		// set.
		tee.flush();
		super.close();
		if( bCloseTee )
			tee.close();
	}
	
	public void flush()
		throws IOException
	{
		tee.flush();
	}
	
	// test
	public static void main( String[] arg )
		throws Exception
	{
		FileInputStream fis = new FileInputStream("test.out");
		TeeInputStream tis = new TeeInputStream( fis, System.out );
		while( tis.read() != -1 ) continue;
		tis.close();
	}
}
