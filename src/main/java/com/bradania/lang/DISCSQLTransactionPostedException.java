/*
 * Wraps a SQLException by passing it alone to the DISCSQLException constructor.
 */
package com.bradania.lang;

import java.sql.SQLException;

public class DISCSQLTransactionPostedException extends DISCSQLException
{
	public DISCSQLTransactionPostedException(SQLException sqe)
	{
		super(sqe);
	}
}
