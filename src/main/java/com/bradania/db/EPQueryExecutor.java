/*
 * Runs the query on a SwingWorker thread while the calling thread polls until the worker is done.
 * On the first interrupt it sees, the caller calls Statement.cancel once. A SQLException thrown by
 * the worker is stored in a field and rethrown by the caller, but only if the caller has not been
 * interrupted.
 */
package com.bradania.db;

import com.bradania.ui.SwingWorker;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// Runs a query on a worker so that the statement is cancelled
// when the calling thread is interrupted.

public class EPQueryExecutor
{

    private Statement stmt;
    /**
     * Volatile because the worker thread writes it and the calling thread reads it.
     */
    private volatile SQLException sqlEx = null;

    private EPQueryExecutor()
    {}

    public EPQueryExecutor( Statement stmt )
    {
        this.stmt = stmt;
    }

    public ResultSet executeQuery( String sql ) throws SQLException
    {
        ResultSet rs = null;
        // Cleared so that an error from an earlier call on this executor is not thrown again.
        sqlEx = null;

        SwingWorker sw = 
            new SwingWorker()
            {
                public Object construct()
                {
                    try
                    {
                        return stmt.executeQuery( sql );
                    }
                    catch( SQLException ex )
                    {
                        sqlEx = ex;
                        return null;
                    }
                }
            };

        sw.start();

        boolean bInterrupted = false;

        try
        {
            while( !sw.isReady() )
            {
                // bInterrupted makes cancel run only once, even though the interrupt flag stays
                // set on later passes.
                if( Thread.currentThread().isInterrupted() && !bInterrupted )
                {
                    bInterrupted = true;
                    stmt.cancel();
                }
            }

            rs = (ResultSet) sw.get();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // If the caller was interrupted, the exception is only printed and the method goes on
            // to return rs, which may be null.
            if( !Thread.currentThread().isInterrupted() )
                throw ( e instanceof SQLException ) ? (SQLException) e : new SQLException( e );
        }

        // isInterrupted leaves the flag set, so an interrupted caller gets a null or partial
        // result here rather than the worker's error.
        if( ( sqlEx != null ) && ( !Thread.currentThread().isInterrupted() ) )
        {
            throw sqlEx;
        }

        return rs;
    }
}
