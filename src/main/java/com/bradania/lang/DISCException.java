/*
 * Unchecked base exception for this family; callers need not declare it.
 */
package com.bradania.lang;

/**
 * DISC Base exception
 */
public class DISCException extends RuntimeException {

public DISCException() {}
public DISCException( String szMsg ) { super( szMsg ); }

}
