package com.bradania.rmi;

import java.rmi.RemoteException;

/**
 * An object whose data is read page by page.
 */

public interface PagedObject {
  /**
   * Object ID.
   */
  int getObjectID();
  
  /**
   * Get object's initialization data.
   * @return initialization data
   */
  Object getInitInfo() throws RemoteException;

  /**
   * Get the server which created this paged object
   * @return the associated server
   */
  EPJDBCInterface getPageServer();

  /**
   * Set the new page size for the object.
   * @param size maximum number of rows to be returned per getPage() call
   */
  void setPageSize(int size) throws RemoteException;

  /**
   * Get object's page size
   * @return rows per page from <code>getPage()</code>
   */
  int getPageSize();
  
  /**
   * Return a page of rows.
   * @param pageNum number of the page
   * @return the page's rows
   */
  Object getPage(int pageNum) throws RemoteException;

  /** 
   * Free up the object's resources.
   */
  void release();
} // PagedObject
