/*
 * DISCSQLException for a constraint violation; it copies the SQLException's details and is not
 * retryable.
 */
package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC Constraint exceptions
 *
 */
public class DISCSQLConstraintException extends DISCSQLException {
	public DISCSQLConstraintException( SQLException sqe ) { super( sqe ); }
}
