/*
 * Table model that moves rows a page at a time between two instances. The server-side instance
 * holds the real rows. The client-side instance is built around a remote EPJDBCInterface, starts
 * with null cells and fetches pages lazily in getValueAt. On the server side, getPage publishes a
 * row range through requestRows. An agent thread blocked in requestWait reads requestStart and
 * requestEnd, fills those rows with setRow or addRow, then calls requestComplete, which lets
 * getPage copy the rows out. Both mutexes start out held, so each waiter blocks until the other
 * side releases it.
 */
package com.bradania.rmi;

import EDU.oswego.cs.dl.util.concurrent.Mutex;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PagedTableModel
	extends DefaultTableModel
	implements PagedObject
{
	private static final boolean bDebug = false;
	private static DecimalFormat fmtDec = new DecimalFormat("########");

	/**
	 * On the server side the identity is the hash code; the remote constructor replaces it with
	 * the id the server knows, and every call to pageServer passes it.
	 */
	private transient int iObjectID   = this.hashCode();
	private transient EPJDBCInterface pageServer = null;
	private transient int iPageSize   = 1;

	/**
	 * Holds the pages a client-side instance has already requested, so getValueAt can tell a page
	 * never fetched apart from a cell that is really null.
	 */
	private transient BitSet bsPageFetched = new BitSet();
	/**
	 * setRow and addRow set bits here and isRowReady reads them; nothing in this class clears a
	 * bit.
	 */
	private transient BitSet bsRowReady    = null;


	/**
	 * Held from construction; requestRows and release free it to wake the agent blocked in
	 * requestWait, which takes it again.
	 */
	private transient Mutex lockRequest = new Mutex();
	/**
	 * Held from construction; requestComplete frees it so a server-side getPage blocked on it can
	 * copy the filled rows.
	 */
	private transient Mutex lockPage = new Mutex();
	private transient Object syncReq = new Object();

	private transient int iReqStart = 0;
	private transient int iReqEnd   = 0;

	private boolean bEditable = false;

	/**
	 * Serializable snapshot of row count, column count, page size and column names that
	 * getInitInfo hands to the client-side constructor.
	 */
	private class PagedTableInit implements Serializable
	{
		int iRows = 0;
		int iCols = 0;
		int iPageSize = 1;
		Vector vColNames = null;
	}

  	public PagedTableModel()
	{
		super();

		initServerSide();
	}

	public PagedTableModel(Object[][] data, Object[] columnNames)
	{
		super(data, columnNames);

		initServerSide();
	}

	public PagedTableModel(Object[] columnNames, int numRows)
	{
		super(columnNames, numRows);

		initServerSide();
	}

	public PagedTableModel(Vector columnNames, int numRows)
	{
		super(columnNames, numRows);

		initServerSide();
	}

	public PagedTableModel(Vector data, Vector columnNames)
	{
		super(data, columnNames);

		initServerSide();
	}

	public PagedTableModel(int iRows, int iCols)
	{
		super(iRows, iCols);

		initServerSide();
	}

	/**
	 * Each local constructor runs this to get an empty ready set and take both locks, so the first
	 * acquire by getPage or requestWait blocks.
	 */
	private void initServerSide()
	{
		bsRowReady = new BitSet();
		initLocks();
	}

	private void initLocks()
	{
		try
		{ lockRequest.acquire(); }
		catch (InterruptedException ie) {}

		try
		{ lockPage.acquire(); }
		catch (InterruptedException ie) {}
	}

	/**
	 * On the client side, builds an iRows by iCols grid of null cells from the server's snapshot,
	 * so every first read of a cell goes through the lazy page fetch in getValueAt.
	 */
	public PagedTableModel(EPJDBCInterface server, int iRemoteID)
		throws RemoteException
	{
		super();

		pageServer = server;
		iObjectID = iRemoteID;
		PagedTableInit init = (PagedTableInit)getInitInfo();
		DefaultTableModel newModel = new DefaultTableModel(init.iRows, init.iCols);
		Vector vData = newModel.getDataVector();
		setDataVector(vData, init.vColNames);
		iPageSize = init.iPageSize;

		initLocks();
	}


	public void finalize()
	{
		release();
	}

	/**
	 * On the client side, tells the server to drop its object and forgets the server only if that
	 * call succeeds. On the server side, sets a negative request start and frees lockRequest so a
	 * blocked agent wakes.
	 */
	public void release()
	{
		if (pageServer != null)
		{
			try
			{
				pageServer.releasePagedObject(iObjectID);
				pageServer = null;
			}
			catch (RemoteException rex)
			{
				rex.printStackTrace();
			}
		}
		else
		{
			synchronized (syncReq)
			{
				iReqStart = -1; // this will make requestWait() return false.
				lockRequest.release();
			}
		}
	}

	public Object getInitInfo()
		throws RemoteException
	{
		if (pageServer != null)
		{
			return pageServer.getInitInfo(iObjectID);
		}
		else
		{
			PagedTableInit init = new PagedTableInit();
			init.iRows= getRowCount();
			init.iCols= getColumnCount();
			Vector vColNames = new Vector(init.iCols);
			for (int iCol = 0; iCol < init.iCols; iCol++)
				vColNames.add(getColumnName(iCol));
			init.vColNames = vColNames;
			init.iPageSize = iPageSize;

			return init;
		}
	}

	public int getObjectID()
	{
		return iObjectID;
	}

	public EPJDBCInterface getPageServer()
	{
		return pageServer;
	}

	public void setPageSize(int iSize)
		throws RemoteException
	{
		if (pageServer != null)
			pageServer.setPageSize(getObjectID(), iSize);
		iPageSize = iSize;
		// Page numbers depend on the size, so the fetched set starts over empty: with size 10 row
		// 25 is page 2, with size 20 it is page 1.
		bsPageFetched = new BitSet();
	}

	public int getPageSize()
	{
		return iPageSize;
	}

	public boolean isRowReady(int iRow)
	{
		if (bsRowReady == null)
			bsRowReady = new BitSet();

		return bsRowReady.get(iRow);
	}

	public void setRow(int iRow, Vector vRow)
	{
		if (bsRowReady == null)
			bsRowReady = new BitSet();

		super.removeRow(iRow);
		super.insertRow(iRow, vRow);
		bsRowReady.set(iRow);
	}

	public void setRow(int iRow, Object[] oaRow)
	{
		if (bsRowReady == null)
			bsRowReady = new BitSet();

		super.removeRow(iRow);
		super.insertRow(iRow, oaRow);
		bsRowReady.set(iRow);
	}

	public void addRow(Object[] oaRow)
	{
		if (bsRowReady == null)
			bsRowReady = new BitSet();

		super.addRow(oaRow);
		int iRow = super.getRowCount() - 1;
		bsRowReady.set(iRow);
	}

	public void addRow(Vector vRow)
	{
		if (bsRowReady == null)
			bsRowReady = new BitSet();

		super.addRow(vRow);
		int iRow = super.getRowCount() - 1;
		bsRowReady.set(iRow);
	}

	/**
	 * Server-side example: page size 50, page 2 and 120 rows give rows 100 to 119. A start past
	 * the last row returns null, and the call blocks on lockPage until the agent calls
	 * requestComplete.
	 */
	public Object getPage(int iPage)
		throws RemoteException
	{
		if (pageServer != null)
		{
			Object page = pageServer.getPage(getObjectID(), iPage);
			bsPageFetched.set(iPage);

			return page;
		}
		else
		{
			List listPage = new ArrayList(iPageSize);

			int iStartRow = iPage * iPageSize;

			if (iStartRow >= getRowCount())
				return null;

			int iEndRow = iStartRow + iPageSize - 1;
			if (iEndRow >= getRowCount())
				iEndRow = getRowCount() - 1;

			// request rows from client side
			requestRows(iStartRow, iEndRow);
			// wait for the rows to be ready before returning the page...
			try
			{ lockPage.acquire(); }
			catch (InterruptedException ie) { }


			Vector vData = getDataVector();
			for (int iRow = iStartRow; iRow <= iEndRow; iRow++)
			{
				listPage.add(vData.elementAt(iRow));
			}

			return new Vector(listPage);
		}
	}

	////////////// server agent operations /////////////////////////////////
	public void requestRows(int iStart, int iEnd)
	{
		synchronized (syncReq)
		{
			iReqStart = iStart;
			iReqEnd   = iEnd;
			lockRequest.release();
		}
	}

	/**
	 * Returns false without blocking once release has set a negative start. Otherwise it blocks
	 * until a request or a release frees lockRequest, and an interrupt counts as a request.
	 */
	public boolean requestWait()
	{
		if (iReqStart < 0)
			return false;
		try
		{
			lockRequest.acquire();
			if (iReqStart >= 0)
				return true;
			else
				return false;
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace(System.err);
			return true;
		}
	}

	public int requestStart() { return iReqStart; }
	public int requestEnd()   { return iReqEnd; }
	public void requestComplete() { lockPage.release(); }
	//////// agent operations end //////////////

  	public Class getColumnClass(int columnIndex)
	{
		// Uses the class of the first non-null value in at most the first 20 rows; on a
		// client-side model these reads may fetch the pages that hold those rows.
		if (getRowCount() == 0)
			return Object.class;

		int iMaxRows = Math.min(20, getRowCount());

		for (int iRow = 0; iRow < iMaxRows; iRow++)
		{
	    	Object objVal = getValueAt(iRow, columnIndex);
			if (objVal != null)
				return objVal.getClass();
		}

    	return Object.class;
  	}

  	/**
  	 * On the client side, a null cell on a page not yet fetched pulls the whole page and copies
  	 * each row into this model column by column. Once a page is marked fetched, a null cell comes
  	 * back as null. Example: page size 25 and row 60 give page 2, rows 50 to 74.
  	 */
  	public Object getValueAt(int row, int column)
  	{
		Object obj = super.getValueAt(row, column);

		if (obj != null)
			return obj;

		if (pageServer == null)
			return null;

		int iPage = row / iPageSize;

		if (bsPageFetched.get(iPage))
			return null;

		Vector vPage = null;
		try
		{
			vPage = (Vector)getPage(iPage);
		}
		catch (RemoteException re)
		{
			re.printStackTrace();
			return null;
		}

		int iStartRow = iPage * iPageSize;
		int iEndRow = iStartRow + iPageSize - 1;
		if (iEndRow >= getRowCount())
			iEndRow = getRowCount() - 1;
		int iRow = 0;
		int iPageRow = 0;
		int iEndColumn = super.getColumnCount();
		Vector vRow = null;
		for (iRow = iStartRow; iRow <= iEndRow; iRow++, iPageRow++)
		{
			vRow = (Vector)vPage.elementAt(iPageRow);
			for (int iCol = 0; iCol < iEndColumn; iCol++)
				super.setValueAt(vRow.elementAt(iCol), iRow, iCol);
		}

		// the client side now has the rows, release the lock so the server can proceed...
		lockPage.release();

		return super.getValueAt(row, column);
	}

	public void setEditable(boolean bEditable)
	{
		this.bEditable=bEditable;
	}

  	public boolean isCellEditable(int iRow, int iColumn)
  	{
		return bEditable;
	}
	private void dout(String sOut)
	{
		if (bDebug == false)
			return;

		System.err.println(sOut);
	}
}
