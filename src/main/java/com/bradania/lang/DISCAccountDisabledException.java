/*
 * Unchecked DISCException subtype for a disabled account, with an optional message.
 */
package com.bradania.lang;

/**
 * Account disabled exception
 */
public class DISCAccountDisabledException extends DISCException {

public DISCAccountDisabledException() {}
public DISCAccountDisabledException( String szMsg ) { super( szMsg ); }

}
