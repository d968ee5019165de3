/*
 * DISCSQLException for a duplicate key; it copies the SQLException's details and is not retryable.
 */
package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC Duplicate key exceptions
 *
 */
public class DISCSQLDuplicateKeyException extends DISCSQLException {
	public DISCSQLDuplicateKeyException( SQLException sqe ) { super( sqe ); }
}
