package com.bradania.lang;

/**
 * DISCInvArgException is used to indicate one or more bad parameters
 * in a function call
 *
 */
public class DISCInvArgException extends DISCException {

	public DISCInvArgException() {}
	public DISCInvArgException( String szMsg ) { super( szMsg ); }
	/**
	 * e.g. 2 gives "Argument 2 is not valid".
	 */
	public DISCInvArgException( int iArgNo ) { super( "Argument " + iArgNo + " is not valid" ); }

}
