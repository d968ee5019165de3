/*
 * Unchecked DISCException subtype for an application that is not ready.
 */
package com.bradania.lang;

/**
 * Application is not ready
 */
public class DISCNotReadyException extends DISCException {

public DISCNotReadyException() {}
public DISCNotReadyException( String szMsg ) { super( szMsg ); }

}
