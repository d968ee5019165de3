/*
 * DISCSQLException for a record lock; unlike the other subtypes shown, it is marked retryable.
 */
package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC Record Lock exceptions
 *
 */
public class DISCSQLRecordLockException extends DISCSQLException {
	public DISCSQLRecordLockException( SQLException sqe ) { super( sqe, true ); }
}
