/*
 * Unchecked DISCException subtype for a required password change, with an optional message.
 */
package com.bradania.lang;

/**
 * Password change exception
 */
public class DISCChangePasswordException extends DISCException {

public DISCChangePasswordException() {}
public DISCChangePasswordException( String szMsg ) { super( szMsg ); }

}
