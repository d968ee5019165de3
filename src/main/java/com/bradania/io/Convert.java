package com.bradania.io;

import com.bradania.util.EPMath;

///////////////////////////////////////////////////////////////////////////
//  CLASS HEADER
/**
 * Class which provides utility conversion routines.
 * 
 */
///////////////////////////////////////////////////////////////////////////

public class Convert
{
	////////////////////////////////////////////////////////////////////////////
	//  PRIVATE CLASS MEMBERS
	////////////////////////////////////////////////////////////////////////////

	/**
	 * This string is an array index list. The application uses the index of the
	 * over punched character to determine which replacement character to use.
	 */
	private static final String sPositiveDigits = "{ABCDEFGHI";

	/**
	 * This string is an array index list. The application uses the index of the
	 * over punched character to determine which replacement character to use.
	 */
	private static final String sNegativeDigits = "}JKLMNOPQR";

	/**
	 * This string is an array index list. The application uses the index of the
	 * over punched character to determine which replacement character to use.
	 */
	private static final String sReplacementDigits = "0123456789";

	////////////////////////////////////////////////////////////////////////////
	//  PUBLIC CLASS METHODS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** Convert an IBM over-punch amount to a double value. */
	/*******************************************************************/
	public static double getIBMOverPunchAmount(String sAmt, int iScale) throws NumberFormatException
	{
		double	dAmt = 0.0d;

		// A null or blank amount is not parsed and yields 0.0 at any scale.
		if (sAmt != null && sAmt.trim().length() > 0)
		{
			StringBuffer	sb = new StringBuffer(sAmt.trim());
			int				iOverPunchIdx = sb.length() - 1;
			// Only the last non-blank character can carry the overpunch sign; leading and trailing
			// blanks are trimmed first.
			char			cLastDigit = sb.charAt(iOverPunchIdx);
	
			if (!Character.isDigit(cLastDigit))
			{
				// The position in "{ABCDEFGHI" is the digit, so "1234A" becomes "12341".
				int		index = sPositiveDigits.indexOf(cLastDigit);
	
				if (index >= 0)
					sb.setCharAt(iOverPunchIdx, sReplacementDigits.charAt(index));
				else
				{
					// The position in "}JKLMNOPQR" is the digit, and the value turns negative, so
					// "1234J" becomes "-12341".
					index = sNegativeDigits.indexOf(cLastDigit);
	
					if (index >= 0)
					{
						sb.setCharAt(iOverPunchIdx, sReplacementDigits.charAt(index));
						sb.insert(0, '-');
					}
					else
					{
						// Any other non-digit last character is rejected here. Bad characters
						// earlier in the string make parseDouble throw NumberFormatException
						// instead.
						throw new NumberFormatException("The string contains an invalid IBM overpunch character(" + sb.toString() + ")");
					}
				}
			}
	
			dAmt = Double.parseDouble(sb.toString());
		}
		// iScale counts the implied decimal places. For example, "1234A" at scale 2 gives 12341 /
		// 100 = 123.41, and "1234}" gives -123.40.
		return (EPMath.round(dAmt / Math.pow(10, iScale), iScale));
	}

	/*******************************************************************/
	//  METHOD HEADER
	/** This method is for testing purposes only. */
	/*******************************************************************/
	public static void main(String[] args)
	{
		// The padded inputs run through plain digits, every positive overpunch and every negative
		// overpunch.
		String[]	arrInput = {"    12340  ",
								"    12341  ",
								"    12342  ",
								"    12343  ",
								"    12344  ",
								"    12345  ",
								"    12346  ",
								"    12347  ",
								"    12348  ",
								"    12349  ",
								"    1234{  ",
								"    1234A  ",
								"    1234B  ",
								"    1234C  ",
								"    1234D  ",
								"    1234E  ",
								"    1234F  ",
								"    1234G  ",
								"    1234H  ",
								"    1234I  ",
								"    1234}  ",
								"    1234J  ",
								"    1234K  ",
								"    1234L  ",
								"    1234M  ",
								"    1234N  ",
								"    1234O  ",
								"    1234P  ",
								"    1234Q  ",
								"    1234R  "
								};
		for(int x=0; x < arrInput.length; x++)
		{
			String s = arrInput[x];
			double d = getIBMOverPunchAmount(s, 2);

			System.out.println("Input(" + s + ") Value(" + d + ")");
		}
	}
}
