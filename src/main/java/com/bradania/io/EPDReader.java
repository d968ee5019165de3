package com.bradania.io;

import com.bradania.lang.DISCNotReadyException;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * This class handles reading a DISC file.
 * 
 */
public class EPDReader extends BufferedReader
{
	////////////////////////////////////////////////////////////////////////////
	//  PRIVATE CLASS MEMBERS
	////////////////////////////////////////////////////////////////////////////

	/**
	 * The current record count.
	 */
	private int iRecordCount = 0;

	/**
	 * A flag which indicates if this instance is ready for use.
	 */
	private boolean bReady = false;

	/**
	 * A vector containing the beginning and ending position of all the records
	 * in the file.
	 */
	private Vector vct = new Vector();

	/**
	 * An input stream reader.
	 */
	private InputStreamReader inReader;



	////////////////////////////////////////////////////////////////////////////
	//  PUBLIC CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** Constructor.  */
	/*******************************************************************/
	public EPDReader(InputStream in) throws IOException,
											UnsupportedEncodingException
	{
		super(new BufferedReader(new InputStreamReader(in, "ISO-8859-1")));
		
		int iPrev = 0, iCnt = 0, iRead = 0;
		// The read-ahead limit is the available byte count plus one, so that readRecord can
		// reset() to the start after this full scan.
		mark(in.available() + 1);
				
		// Scanning stops at end of stream (-1) and also at the first character with value 0.
		while((iRead = read()) > 0)
		{
			// Character 129 ends a record. Each record is kept as (start, index before the
			// separator). For "ab", 129, "cd", 129 this gives (0,1) and (3,4). Text after the last
			// 129 is never recorded.
			if (iRead == 129)
			{
				vct.addElement(new Point(iPrev, iCnt - 1));
				iPrev = iCnt + 1;
				iRecordCount++;
			}
			
			iCnt++;
		}
		
		bReady = true;
	}



	////////////////////////////////////////////////////////////////////////////
	//  PUBLIC METHODS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** Gets the record count from this instance.  */
	/*******************************************************************/
	public int getRecordCount()
	{
		return(iRecordCount);
	}

	/*******************************************************************/
	//  METHOD HEADER
	/** Returns whether this instance is ready for use.  */
	/*******************************************************************/
	public boolean isReady()
	{
		return(bReady);
	}

	/*******************************************************************/
	//  METHOD HEADER
	/** Reads the specified record number from the input stream.  */
	/*******************************************************************/
	public String[] readRecord(int iRecNo) throws ArrayIndexOutOfBoundsException,
												IOException,
												DISCNotReadyException
	{
		if (!bReady)
		{
			throw new DISCNotReadyException("EPDReader not ready.");
		}

		StringBuffer szbTemp = new StringBuffer();
		// Record numbers start at 1. A number outside 1..getRecordCount() throws
		// ArrayIndexOutOfBoundsException from the vector.
		Point pRec= (Point)vct.elementAt(iRecNo - 1);
		int iStart = pRec.x;
		int iLen = pRec.y - iStart;
		
		// Returns to the mark set at the start of the stream, then skips forward to this record's
		// start offset.
		reset();
        skip(iStart);
		
        // Read the specified number of characters.
        for (int iLoop = 0; iLoop < iLen; iLoop++)
        {
			szbTemp = szbTemp.append((char)read());
        }
        
		// Fields are separated by character 128. The extra 128 appended here terminates the last
		// field so that parseString keeps it.
		return (parseString(szbTemp.append((char)128)));
	}



	////////////////////////////////////////////////////////////////////////////
	//  PRIVATE METHODS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** Parses the string into an array of strings.  */
	/*******************************************************************/
	private String[] parseString(StringBuffer szbUnparsed)
	{
		Vector vcTemp = new Vector();
		int iElements = 0;
		int iPrev = 0;

		// Only text followed by a 128 becomes a field. Two adjacent 128 characters produce an
		// empty string.
		for (int iCnt = 0;iCnt < szbUnparsed.length();iCnt++)
		{
			if (szbUnparsed.charAt(iCnt) == 128)
			{
				vcTemp.addElement(new String(szbUnparsed).substring(iPrev, iCnt));
				++iElements;
				iPrev = iCnt + 1;
			}
		}

		String[] szaTemp = new String[iElements];

		for (int iLoop = 0; iLoop < iElements; iLoop++)
		{
			szaTemp[iLoop] = (String)vcTemp.elementAt(iLoop);
		}
	
		return(szaTemp);
	}
}
