/*
 * Steps a fixed-width serial string up or down like an odometer, where each position has its own
 * lowest (init) and highest (max) character. Characters follow plain char order, so 0-9, then A-Z,
 * then a-z. The constructors fill the three buffers and checkem enforces the bounds; increment and
 * decrement carry or borrow leftward and throw ArithmeticException past the leftmost position.
 */
package com.bradania.lang;

/**
 * AlphaSerial is used to manage an alpha serial number and allow programmatic
 * incrementing of such "numbers". Example string formats (note 'Number : String of text'):
 * <code>1 <br>
 * * 2 A<br>
 *   3 AA01<br>
 *   4 AB99<br>
 *   5 AC00<br>
 *   6 z99<br>
 *   7 0a9<br>
 *   8 AA0000000BBB123<br>
 * </code>
 */
public class AlphaSerial {
	private StringBuffer sbInit = null;
	private StringBuffer sbMax = null;
	private StringBuffer sbCurrent = null;

	private AlphaSerial() {}

	public AlphaSerial( String sCurrent, String sInit, String sMax ) {
		sbCurrent = new StringBuffer(sCurrent);
		sbInit = new StringBuffer(sInit);
		sbMax = new StringBuffer(sMax);
		checkem();
	}

	public AlphaSerial( String sMax ) {
		initMax(sMax);
		checkem();
	}
	public AlphaSerial( String sInit, String sMax ) {
		initMax(sMax);
		sbInit = new StringBuffer(sInit);
		sbCurrent = new StringBuffer(sInit);
		checkem();
	}

	/**
	 * Throws IllegalArgumentException on unequal lengths or where any current character lies
	 * outside its init..max range; it does not check which kinds of characters are used.
	 */
	private void checkem()
	{
		int iCLen = sbCurrent.length();
		if( iCLen != sbInit.length() || iCLen != sbMax.length() )
			throw new IllegalArgumentException(
				"Invalid format -- init, max, and current all must be same length" );
		// We have to check all the number positions.
		for( int i=0; i<sbMax.length(); ++i )
			if( sbMax.charAt(i) < sbCurrent.charAt(i) ||
				sbCurrent.charAt(i) < sbInit.charAt(i)
			  )
				throw new IllegalArgumentException( "Invalid format -- init ["
					+ sbInit.toString() + "]" + " <= current ["
					+ sbCurrent.toString() + "]" + " <= max ["
					+ sbMax.toString() + "] failed" );
	}

	/**
	 * Builds init from the mask using the lowest character of each position's class, so max "Z9a"
	 * gives init and current "A0a"; a mask character that is not a digit or letter is rejected.
	 */
	private void initMax( String sMax )
	{
		sbInit = new StringBuffer();
		sbMax = new StringBuffer(sMax);
		char c;
		for( int i=0; i<sbMax.length(); ++i )
		{
			c = sbMax.charAt(i);
			if( Character.isDigit(c) ) sbInit.append('0');
			else
			if( Character.isLowerCase(c) ) sbInit.append('a');
			else
			if( Character.isUpperCase(c) ) sbInit.append('A');
			else
				throw new IllegalArgumentException(
					"Illegal character '" + c + "' in maximum mask" );
		} // eo for to check max format
		sbCurrent = new StringBuffer(sbInit.toString());
	}

	/**
	 * With init "A0A00", max "Z9A99" and current "A9A99", positions 4, 3 and 1 go from '9' to 'A'
	 * and position 2 goes past 'A'; each resets to init and carries, then position 0 moves from
	 * 'A' to 'B', giving "B0A00". On overflow, every position has already been reset to init when
	 * the exception is thrown.
	 */
	public void increment() {
		boolean bCarry = true;
		char c;
		for( int iPos=sbCurrent.length()-1; bCarry && iPos>=0; --iPos )
		{
			c = sbCurrent.charAt(iPos);
			// Increment
			if( c == '9' ) c = 'A';
			else
			if( c == 'Z' ) c = 'a';
			else
				++c;
			// Bounds check
			if( c > sbMax.charAt(iPos) )
			{
				c = sbInit.charAt(iPos);
				// Still carrying, but set the new value.
			} else
				bCarry = false;
			sbCurrent.setCharAt(iPos,c);
		} // eo for thru digits
		if( bCarry ) throw new ArithmeticException(
			"Overflow incremented past " + sbMax.toString() );
	}

	/**
	 * Mirror of increment: a position that drops below its init character is set to its max and
	 * borrows, so "B0A00" steps back to "A9A99"; on underflow, every position has already been set
	 * to max.
	 */
	public void decrement() {
		boolean bCarry = true;
		char c;
		for( int iPos=sbCurrent.length()-1; bCarry && iPos>=0; --iPos )
		{
			c = sbCurrent.charAt(iPos);
			// Decrement
			if( c == 'a' ) c = 'Z';
			else
			if( c == 'A' ) c = '9';
			else
				--c;
			// Bounds check
			if( c < sbInit.charAt(iPos) )
			{
				c = sbMax.charAt(iPos);
				// Still borrowing, but set the new value.
			} else
				bCarry = false;
			sbCurrent.setCharAt(iPos,c);
		} // eo for thru digits
		if( bCarry ) throw new ArithmeticException(
			"Underflow decremented past " + sbInit.toString() );
	}

	/**
	 * The getters return the live buffers, so edits through them change this serial; the setters
	 * replace a buffer without calling checkem.
	 */
	public StringBuffer getCurrent() {
		return sbCurrent;
	}

	public StringBuffer getInit() {
		return sbInit;
	}

	public StringBuffer getMax() {
		return sbMax;
	}

	public void setCurrent(StringBuffer buffer) {
		sbCurrent = buffer;
	}

	public void setInit(StringBuffer buffer) {
		sbInit = buffer;
	}

	public void setMax(StringBuffer buffer) {
		sbMax = buffer;
	}

	public String toString()
	{
		return sbCurrent.toString();
	}

	public static void main (String[] args) {

		String sInit = "A0A00";
		String sCurrent = "A9A97";
		String sMax = "Z9A99";
		System.err.println( "Init=[" + sInit + "]"
			+ ", Current=[" + sCurrent + "]"
			+ ", Max=[" + sMax + "]" );
		AlphaSerial aNum = new AlphaSerial( sCurrent, sInit, sMax );
		System.out.println( "Incrementing: " + aNum );
		for( int i=1; i<5; ++i )
		{
			aNum.increment();
			System.out.println(aNum);
		}
		System.out.println( "Decrementing: " + aNum );
		for( int i=1; i<8; ++i )
		{
			aNum.decrement();
			System.out.println(aNum);
		}
		// Init "0" and max "z" span all 62 characters, so the 61 increments print every value from
		// "0" through "z".
		aNum = new AlphaSerial("0","z");
		System.out.print("Full range: " + aNum);
		for( int i=1; i<62; ++i )
		{
			aNum.increment();
			System.out.print(aNum);
		}
		System.out.println();
		// Invalid range: expected to throw
		aNum = new AlphaSerial( "123B00", "000C00", "999B00" );
	}
}
