/*
 * DISCSQLException for a posted batch; it copies the SQLException's details and is not retryable.
 */
package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC Batch posted exceptions
 */
public class DISCSQLBatchPostedException extends DISCSQLException {
	public DISCSQLBatchPostedException( SQLException sqe ) { super( sqe ); }
}
