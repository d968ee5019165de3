package com.bradania.lang;

import java.sql.SQLException;

/**
 * DISC SQL escalation exceptions, copying the wrapped SQLException's
 * details and recording whether the operation may be retried.
 *
 */
public class DISCSQLException extends SQLException
{
	private boolean bRetryable;
	
	/**
	 * Private so that every instance is built from an SQLException.
	 */
	private DISCSQLException() {}
	public DISCSQLException( SQLException sqe )
	{
		// Copies message, SQL state and vendor code. sqe is not kept as the cause; only its
		// chained exception is carried over.
		super( sqe.getMessage(), sqe.getSQLState(), sqe.getErrorCode() );
		setNextException( sqe.getNextException() );
		fillInStackTrace();
		bRetryable = false;
	}
	public DISCSQLException( SQLException sqe, boolean bRetryOK )
	{
		super( sqe.getMessage(), sqe.getSQLState(), sqe.getErrorCode() );
		setNextException( sqe.getNextException() );
		fillInStackTrace();
		bRetryable = bRetryOK;
	}
	public boolean isRetryable()
	{
		return bRetryable;
	}
	public void setRetryable( boolean bRetryOK )
	{
		bRetryable = bRetryOK;
	}
}
