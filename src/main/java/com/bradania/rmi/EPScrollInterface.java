package com.bradania.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This defines a set of methods used for scrolling
 * through a JDBC result set.
 */
public interface EPScrollInterface extends Remote {
  /**
   * Make the scrollable query happen.
   * @param command SQL SELECT statement
   * @param pageSize number of rows to return per getRows()
   * @return the number of rows in the query
   * @exception RemoteException network problem
   * @exception SQLException the SQL statement is bad
   */
  public int scrollQuery(String command, int pageSize)
    throws RemoteException, SQLException;
    
  /**
   * Get a page of data.
   * @param offset position of the page
   * @param pageSize number of rows to return
   * @return page of data retrieved from query
   * @exception RemoteException network problem
   * @exception SQLException DB problem
   */
  public Vector getRows(int offset, int pageSize)
    throws RemoteException, SQLException;

  /**
   * Close the scrollable query and free up resources.
   */
  public void closeQuery() throws RemoteException, SQLException;
}
