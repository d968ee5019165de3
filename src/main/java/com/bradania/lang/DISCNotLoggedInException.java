package com.bradania.lang;

/**
 * Application is not logged in
 */
public class DISCNotLoggedInException extends DISCException {

/**
 * Unchecked through DISCException, so callers need not declare it.
 */
public DISCNotLoggedInException() {}
public DISCNotLoggedInException( String szMsg ) { super( szMsg ); }

}
