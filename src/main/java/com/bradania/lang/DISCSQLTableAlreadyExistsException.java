/*
 * Wraps a SQLException by passing it, with the flag true, to the DISCSQLException constructor.
 */
package com.bradania.lang;

import java.sql.SQLException;

public class DISCSQLTableAlreadyExistsException extends DISCSQLException
{
    public DISCSQLTableAlreadyExistsException(SQLException sqe)
    {
        super(sqe,true);
    }
}
