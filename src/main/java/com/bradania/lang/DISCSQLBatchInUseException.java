package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC Batch in use exceptions
 */
public class DISCSQLBatchInUseException extends DISCSQLException {
	/**
	 * The one-argument constructor marks this as not retryable.
	 */
	public DISCSQLBatchInUseException( SQLException sqe ) { super( sqe ); }
}
