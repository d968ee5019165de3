package com.bradania.ui;

import com.bradania.rmi.EPScrollInterface;

import java.awt.Container;
import java.awt.Cursor;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * Implementation to mimic a data grid over the result set from a Query.  When data is
 * needed from the ScrollModel, it checks the local DefaultTableModel to see if the
 * record has been loaded.  If so, it serves the data.  If not, it contacts the remote
 * database, retrieving a chunk of rows currently specified by iChunkSize, starting at
 * the requested row, then serves the data.  More data is downloaded than requested,
 * but by using chunks, the rows most likely to be used next are already fetched.
 *
 * Note this class may not be as effective for scrolling tables.  There is no way to
 * determine what direction a user will go on the scroll, so jumping back and forth
 * can fetch chunks that are never used.
 */

public class EPScrollModel extends AbstractTableModel {

   /**
    * Null means there is no remote source: the array constructor and closeQuery both leave it
    * null, and getValueAt then never fetches.
    */
   private EPScrollInterface svrScroll;
   private DefaultTableModel  defModel;

   // size of query
   private int       iQueryRows = 0;

   // max number of rows to request from server
   private int       iChunkSize = 0;          // max rows when reading from server on
                                              // requests for records

   private Container dispContainer = null;

   /**
    * Constructor for query-based result set.  Uses rmi to connect.
    *
    * @param svrQuery The remote scroll object that runs the query and serves rows.
    *
    * @param asColNames The array of column names.
    *
    * @param sQuery The query to run at the server.
    *
    * @param iRowsPerQuery The number of rows to get at a time on read.
    *
    * @param iMaxRows The maximum number of rows for the query.
    */

   public EPScrollModel(EPScrollInterface svrQuery, String[] asColNames, String sQuery,
           int iRowsPerQuery, int iMaxRows) throws RemoteException, SQLException {

      svrScroll = svrQuery;
      // Only the remote constructor sets the chunk size. It stays 0 otherwise, which does no harm
      // because no fetch happens without svrScroll.
      iChunkSize   = iRowsPerQuery;        

      // The row count returned by the server fixes the model's size; all cells start as null and
      // are filled lazily.
      iQueryRows = svrScroll.scrollQuery(sQuery, iMaxRows);

      // In remote mode, a null cell means its row has not been fetched yet.
      defModel   = new DefaultTableModel(asColNames, iQueryRows);    
   }

   /**
    * Constructor based on data and column names in DefaultTableModel. Not connected
    * to RMI, and freezes results on initialization of data.
    *
    * @param aoData A two dimensional array of objects holding the table data.
    *
    * @param asColNames The array of column names in String.
    */

   public EPScrollModel(Object[][] aoData, String[] asColNames) {

      // With no data, the model has zero rows, keeping the column names when they are given.
      if (aoData == null) {
         if (asColNames == null) {
            defModel = new DefaultTableModel();
         } else {
            defModel = new DefaultTableModel(asColNames, 0);
         }
      } else {
         defModel = new DefaultTableModel(aoData, asColNames);
      }

      svrScroll = null;
   }

   /**
    * Closes the server-side cursor. This should be called if you are done working
    * with this model before its finalize() is called for garbage-collection.
    * The svrScroll object must not be used after this method is called.
    */

   public void closeQuery() {

      // Close errors are swallowed, and svrScroll is cleared either way, so later calls, including
      // the one from finalize, do nothing.
      try {

         if (svrScroll != null) {
            svrScroll.closeQuery();
         }
      }

      catch (SQLException sqe) {}

      catch (RemoteException re) {}

      svrScroll = null;
   }

   public void finalize() {
      closeQuery();
   }

   /**
    * Connect to component that is displaying the data in this model.
    * This is required in order to setCursor to wait/normal on data retrieval.
    *
    * @param compDisplaying The component displaying the data for this model.
    */

   public void setContainer(Container compDisplaying) {
      dispContainer = compDisplaying;
   }

   /**
    * Pulls the next set of rows from the remote database.  Errors while reading
    * are printed to standard error.
    *
    * @param iStartRow The row number to start retrieving data.
    *
    * @param iNumRows The number of rows to retrieve.
    */

   private void fillRows(int iStartRow, int iNumRows) throws RemoteException, SQLException {

      // Shows the wait cursor on the displaying container only if setContainer was called. The
      // finally block restores the previous cursor even when the read fails.
      Cursor oldCursor = null;

      if (dispContainer != null) {
         oldCursor = dispContainer.getCursor();
         dispContainer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }

      try {

         // Row i of the result goes to model row iStartRow + i; e.g. start 40 with 20 rows
         // returned fills rows 40 to 59.
         Vector    vRows = svrScroll.getRows(iStartRow, iNumRows);

         for (int iRow = 0; iRow < vRows.size(); iRow++) {

            Object[] oData = (Object[]) vRows.elementAt(iRow);

            for (int iCol = 0; iCol < oData.length; iCol++) {
               defModel.setValueAt(oData[iCol], iRow + iStartRow, iCol);
            }
         }

      } catch (Exception ex) {
         // Every exception from the read ends here, including RemoteException and SQLException
         // from getRows; the affected cells stay null.
         ex.printStackTrace(System.err);
      }

      finally {

         if (dispContainer != null) {
            dispContainer.setCursor(oldCursor);
         }

      }
   }

   public int getColumnCount() {
      return defModel.getColumnCount();
   }

   public int getRowCount() {
      return defModel.getRowCount();
   }

   public String getColumnName(int iCol) {
      return defModel.getColumnName(iCol);
   }

   /**
    * Sets the cell value. If the input value has not been set, meaning it is null,
    * then it does not use the setValueAt command.
    */

   public void setValueAt(Object objIn, int iRow, int iCol) {

      // Null is never written. In remote mode a null cell stands for "not yet loaded".
      if (objIn != null) {
         defModel.setValueAt(objIn, iRow, iCol);
      }

   }

   public Object getValueAt(int row, int col) {
      // A cached non-null value is served directly. A cell that still holds null after a fetch is
      // fetched again on every read.
      Object objValue = defModel.getValueAt(row, col);

      if (objValue != null)
         return objValue;

      if (svrScroll == null)
         return null;

      try {
         // The chunk starts at the requested row, not at a chunk boundary; e.g. row 100 with chunk
         // size 50 loads rows 100 to 149. Earlier rows are not loaded.
         fillRows(row, iChunkSize);
      }

      catch (SQLException sqle) {
         EPUI.showException(sqle, "ScrollModel", "getValueAt(int row, int col)");
      }

      catch (RemoteException re) {
         EPUI.showException(re, "ScrollModel", "getValueAt(int row, int col)");
      }

      // Still null if the fetch failed or the server returned nothing for this row.
      return defModel.getValueAt(row, col);
   }

   /**
    * Gets the Data Vector from the DefaultTableModel.
    */

   public Vector getDataVector() {

      // Returns null rather than an empty vector when there are no rows, so callers must check for
      // null.
      if ((defModel != null) && (defModel.getRowCount() > 0))
         return defModel.getDataVector();

      return null;

   }

   /**
    * Removes a row from the table.
    *
    * @param iRow The row number to remove.
    */

   public void removeRow(int iRow) {

      if (defModel == null)
         return;

      // Indexes past the end are ignored, but negative ones are passed through to
      // DefaultTableModel.
      if (iRow >= defModel.getRowCount())
         return;

      defModel.removeRow(iRow);
      fireTableRowsDeleted(iRow, iRow);

   }

   /**
    * Need to override Class getColumnClass for the JTable to know what the renderer
    * should be for this column.  Otherwise, all will be as strings.
    */

   public Class getColumnClass(int c) {
      // The class comes from row 0's value, so in remote mode this may fetch the first chunk. A
      // null cell gives Object.
      Object obj = getValueAt(0, c);

      if (obj == null)
         return Object.class;

      return obj.getClass();
   }
}
