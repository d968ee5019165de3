/*
 * Base for RMI server objects that run SQL for remote clients. It keeps per-object state: one open
 * scroll cursor, a map of paged tables keyed by object ID, and a security key. A static key pair
 * is shared by every instance. A client first calls connect, which stores the session that hands
 * out database connections. After that it can open a scroll cursor and read it with scrollQuery,
 * getRows and closeQuery. It can also build paged tables, which a background TableLoader fills on
 * demand; their IDs are then used with getPage, setPageSize and releasePagedObject. Preference
 * items are stored as bytes in the pref_item table, replacing any row with the same key inside one
 * transaction. releaseServer tears all of this down and hands the server ID back to the session.
 */
package com.bradania.rmi;

import EDU.oswego.cs.dl.util.concurrent.Latch;
import com.bradania.data.DBUtil;
import com.bradania.data.HTTPPasswordData;
import com.bradania.data.scrollable.ScrollableParamsAdapter;
import com.bradania.db.EPConnection;
import com.bradania.db.EPConnectionPool;
import com.bradania.lang.Str;
import com.bradania.scrollable.ScrollableSourceInterface;
import com.bradania.util.Background;
import com.bradania.util.EPCrypt;
import com.bradania.util.EPEnvironment;
import com.bradania.util.SecurityKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Extending UnicastRemoteObject exports each instance for RMI as soon as it is constructed, which
 * is why the constructor can throw RemoteException.
 */
public abstract class EPJDBCServer
    extends UnicastRemoteObject
    implements EPJDBCInterface {

    /**
     * The scroll cursor is shared by scrollQuery, getRows, closeQuery, releaseServer and
     * freeGlobals; a non-null connScroll marks the single cursor as in use.
     */
    private EPConnection connScroll;
    private Statement stScroll;
    private ResultSet resScroll;

    @Override
    public void finalize() throws Throwable {
        freeGlobals();
        super.finalize();
    }

    /**
     * Guarded by this object's monitor; haltSvr sets it and awaitShutdown reads it.
     */
    private boolean bShutdown = false;

    private static boolean bFixMS = false;

    /**
     * Gates dout and the debug prints; the transient fields are left out when the object is
     * serialized.
     */
    protected transient boolean bDebug = false;

    protected transient ServerSessionInterface serverSession;
    protected transient String sServerName;
    protected transient int iServerID;
    private long lStartTime;

    public EPJDBCServer() throws RemoteException {
        super();
    }

    /**
     * Must run before any method that uses serverSession, including getConnection. The server name
     * is the simple class name, so "a.b.FooServer" becomes "FooServer"; a class with no package
     * gives lastIndexOf -1 and keeps the whole name.
     */
    public void connect(ServerSessionInterface serverSession, int iServerID) throws Exception {
        lStartTime = System.currentTimeMillis();
        this.iServerID = iServerID;
        this.serverSession = serverSession;
        String sFullName = this.getClass().getName();
        int iLastDot = sFullName.lastIndexOf(".");
        if (iLastDot >= 0) {
            sServerName = sFullName.substring(iLastDot + 1);
        } else {
            sServerName = sFullName;
        }
    }

    /**
     * Closes the result set, then the statement, then the connection, nulling each. A second call
     * therefore finds nulls and does nothing.
     */
    private void freeGlobals() {
        if (resScroll != null) {
            close(resScroll);
            resScroll = null;
        }
        if (stScroll != null) {
            close(stScroll);
            stScroll = null;
        }
        if (connScroll != null) {
            close(connScroll);
            connScroll = null;
        }
        securityKey = null;
    }

    /**
     * Holds the time of the last connect call; it stays 0 if connect was never called.
     */
    public long get__Start_Time() {
        return this.lStartTime;
    }

    /**
     * These statistics read from the static pool epConnPool_, which is shared by all instances.
     */
    public long get__NumConnections() throws RemoteException {
        return epConnPool_.getNumConnections();
    }

    public long get__NumRequests() throws RemoteException {
        return epConnPool_.getNumRequests();
    }

    public long get__ConnStatStartTime() throws RemoteException {
        return epConnPool_.getStatStartTime();
    }

    public void zeroStats() throws RemoteException {
    }

    /**
     * get the algorithm params
     */
    public byte[] getEncodedAlgorithmParameters() throws RemoteException, GeneralSecurityException {
        byte[] encParams = null;
        try {
            encParams = crypto.getAlgorithmParameters().getEncoded();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return encParams;
    }

    /**
     * crypto and keyPair are static, so every server object hands out the same public key;
     * securityKey is per instance.
     */
    private static EPCrypt crypto;
    private static KeyPair keyPair;
    private SecurityKey securityKey;

    static {
        // If EPCrypt cannot be built, the trace is printed and crypto stays null.
        try {
            crypto = new EPCrypt(true);
        }
        catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace(System.err);
        }
    }

    /**
     * Builds the shared key pair from crypto's parameter spec. It writes a static field, so
     * callers hold the class lock, as getEncodedPublicKey does.
     */
    private void initKeyPair() throws GeneralSecurityException {
        if (bDebug) {
            dout("initKeyPair keyPair=null - getParameterSpec");
        }
        AlgorithmParameterSpec algParamSpec = crypto.getParameterSpec();
        if (bDebug) {
            dout("initKeyPair getKeyPair()");
        }
        keyPair = crypto.getKeyPair(algParamSpec);
        if (bDebug) {
            dout("initKeyPair keyPair=[" + keyPair + "]");
        }
    }

    /**
     * Creates the shared key pair lazily under the class lock, so concurrent calls from different
     * instances create only one pair. Security failures are wrapped in RemoteException with the
     * original as cause. The two subclass catches must come before GeneralSecurityException, or
     * the compiler rejects them as unreachable.
     */
    public synchronized byte[] getEncodedPublicKey() throws RemoteException {
        try {
            synchronized (EPJDBCServer.class) {
                if (keyPair == null) {
                    initKeyPair();
                }
            }
        }
        catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
            RemoteException rex = new RemoteException("NoSuchAlgorithmException caught: " + nsae);
            rex.initCause(nsae);
            throw rex;
        }
        catch (InvalidKeyException ike) {
            ike.printStackTrace();
            RemoteException rex = new RemoteException("NoSuchAlgorithmException caught: " + ike);
            rex.initCause(ike);
            throw rex;
        }
        catch (GeneralSecurityException gse) {
            gse.printStackTrace();
            RemoteException rex = new RemoteException("NoSuchAlgorithmException caught: " + gse);
            rex.initCause(gse);
            throw rex;
        }
        if (bDebug) {
            dout("getEncodedPublicKey getEncoded");
        }
        byte[] encPubKey = keyPair.getPublic().getEncoded();
        if (bDebug) {
            dout("getEncodedPublicKey encPubKey=" + Arrays.toString(encPubKey));
        }
        return encPubKey;
    }

    public SecurityKey getSecurityKey() {
        return securityKey;
    }

    /**
     * A null key clears any key set earlier instead of being stored.
     */
    public void setSecurityKey(SecurityKey secKey) {
        if (bDebug) {
            dout("setSecurityKey - secKey = " + secKey);
        }
        if (secKey == null) {
            if (bDebug) {
                dout("setSecurityKey - make DEFAULT SecurityKey");
            }
            securityKey = null;
            return;
        }
        securityKey = secKey;
    }

    public static EPConnectionPool epConnPool_;

    /**
     * The environment is read on every call; an IOException is swallowed so the fallback value is
     * returned.
     */
    protected int getSystemType() {
        // used when the environment cannot be read
        int iSysType = 3;
        try {
            iSysType = EPEnvironment.getInstance().getSystemType();
        }
        catch (IOException ex) {
        }
        return iSysType;
    }

    /**
     * Walks the getNextException chain, printing each error code and SQL state; only the first
     * exception's stack trace is printed.
     */
    protected void dumpSQLException(SQLException sqe) {
        System.err.println("SQLException: ErrorCode=" + sqe.getErrorCode() + ", SQLState=[" + sqe.getSQLState() + "]");
        SQLException next = sqe.getNextException();
        while (next != null) {
            System.err.println("+SQLException: ErrorCode=" + next.getErrorCode() + ", SQLState=[" + next.getSQLState()
                               + "]");
            next = next.getNextException();
        }
        sqe.printStackTrace();
    }

    /**
     * Each call takes a connection from the session; every caller here closes it in a finally
     * block through close(Connection).
     */
    protected EPConnection getConnection() throws RemoteException, SQLException {
        return this.serverSession.getConnection();
    }

    protected String getName() {
        return "EPServerInterface";
    }

    /**
     * Prints only in debug mode, prefixing the message with a timestamp and getName(), then a
     * blank line. Callers that build costly strings also check bDebug first.
     */
    protected void dout(String sOut) {
        if (bDebug) {
            Timestamp tstamp = new Timestamp(System.currentTimeMillis());
            System.err.println(tstamp + ": " + getName() + "." + sOut);
            System.err.println();
        }
    }

    /**
     * Blocks until haltSvr sets bShutdown. The flag is rechecked after every wake-up, and an
     * interrupt is only printed, so neither a spurious wake-up nor an interrupt ends the wait.
     */
    protected void awaitShutdown() {
        for (;;) {
            try {
                synchronized (this) {
                    if (bShutdown)
                        break;
                    this.wait();
                }
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    public long get__NumClients() throws RemoteException {
        return 0;
    }

    public long get__StartTime() throws RemoteException {
        return 0;
    }

    public SessionInfo getSessionInfo(String[] wanted) throws RemoteException {
        return null;
    }

    /**
     * Sets the flag under the same monitor awaitShutdown waits on, then wakes one waiter.
     */
    public void haltSvr() throws RemoteException {
        synchronized (this) {
            bShutdown = true;
            this.notify();
        }
    }

    /**
     * Runs the subclass releaseUpdate hooks first, then releases every paged object and drops the
     * map. It then closes the scroll cursor and finally returns this server ID to the session.
     */
    public void releaseServer() throws RemoteException {
        releaseUpdateEverything();
        if (mapPagedObjects != null) {
            for (Object pagedObject : mapPagedObjects.values()) {
                ((PagedObject) pagedObject).release();
            }
        }
        mapPagedObjects = null;
        close(resScroll);
        close(stScroll);
        close(connScroll);
        connScroll = null;
        stScroll = null;
        resScroll = null;
        serverSession.releaseServer(iServerID);
    }

    /**
     * The int ID is autoboxed to the same Integer key that addPagedObject stores, so lookups
     * match. An unknown ID gives null.
     */
    public Object getInitInfo(int iObjectID) throws RemoteException {
        PagedObject pagedObject = (PagedObject) mapPagedObjects.get(iObjectID);
        if (pagedObject == null) {
            return null;
        }
        return pagedObject.getInitInfo();
    }

    /**
     * Delegates to the paged object for the requested page and returns null for an unknown ID.
     */
    public Object getPage(int iObjectID, int iPage) throws RemoteException {
        PagedObject pagedObject = (PagedObject) mapPagedObjects.get(iObjectID);
        if (pagedObject == null) {
            return null;
        }
        return pagedObject.getPage(iPage);
    }

    /**
     * Unlike getPage, an unknown ID here raises RemoteException rather than returning null.
     */
    public void setPageSize(int iObjectID, int iNewSize) throws RemoteException {
        PagedObject pagedObject = (PagedObject) mapPagedObjects.get(iObjectID);
        if (pagedObject == null) {
            throw new RemoteException("No table found for ID: " + iObjectID);
        }
        pagedObject.setPageSize(iNewSize);
    }

    /**
     * Unknown IDs are ignored. A known object is released before it is removed from the map.
     */
    public void releasePagedObject(int iObjectID) throws RemoteException {
        PagedObject pagedObject = (PagedObject) mapPagedObjects.get(iObjectID);
        if (pagedObject != null) {
            pagedObject.release();
            removePagedObject(pagedObject);
        }
    }

    /**
     * Maps object ID (boxed int) to PagedObject. It is a plain HashMap, so access is not
     * synchronized.
     */
    private Map mapPagedObjects = new HashMap(8);

    /**
     * A later object with the same ID replaces the earlier entry; null is ignored.
     */
    public void addPagedObject(PagedObject pagedObject) {
        if (pagedObject != null) {
            mapPagedObjects.put(pagedObject.getObjectID(), pagedObject);
        }
    }

    public void removePagedObject(PagedObject pagedObject) {
        if (pagedObject != null) {
            mapPagedObjects.remove(pagedObject.getObjectID());
        }
    }

    /**
     * Loads the whole result at once into a model that starts with zero rows and grows by addRow.
     * Statement, result set and connection are closed in finally even on failure. The model is
     * registered and its ID returned only when the load succeeds.
     */
    public int getPagedTableModel(String sQuery) throws RemoteException, SQLException {
        ResultSet rs = null;
        Statement st = null;
        PagedTableModel pgTable = null;
        int iColumns;
        EPConnection conn = getConnection();
        try {
          st = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                     ResultSet.CONCUR_READ_ONLY);
          rs = st.executeQuery(sQuery);
          ResultSetMetaData meta = rs.getMetaData();
          iColumns = meta.getColumnCount();
          pgTable = new PagedTableModel(0, iColumns);
          Object[] objRow = new Object[iColumns];
          while (rs.next()) {
            for (int i = 0; i < iColumns; ++i) {
              objRow[i] = rs.getObject(i + 1);
            }
            pgTable.addRow(objRow);
          }
        }
        catch (SQLException sqe) {
          dumpSQLException(sqe);
          throw sqe;
        }
        finally {
          close(rs);
          close(st);
          close(conn);
        }
        this.addPagedObject(pgTable);
        return pgTable.getObjectID();
    }

    private int countRows(Connection conn, String sSQL) throws SQLException {
        Statement st = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                            ResultSet.CONCUR_READ_ONLY);
        ResultSet rs = st.executeQuery(sSQL);
        int iNumRows;
        if (rs.next()) {
            rs.last();
            iNumRows = rs.getRow();
            rs.absolute(0);
        }
        else {
            iNumRows = 0;
        }
        rs.close();
        st.close();
        return iNumRows;
    }

    /**
     * Runs a query in the background and fills the rows of its model
     * as the model requests them.
     */
    private class TableLoader
        implements Runnable {
        String sQuery;
        PagedTableModel model;
        int iMaxRows;
        /**
         * Released once the model exists or the query has failed. sqlExc is assigned before
         * release, so a caller passing acquire sees either a model or the error.
         */
        Latch latchModelInit = new Latch();
        SQLException sqlExc;

        private TableLoader(String sInitQuery, int iInitMax) {
            sQuery = sInitQuery;
            iMaxRows = iInitMax;
        }

        /**
         * Blocks until run has created the model or recorded a failure, then rethrows that
         * failure.
         */
        public PagedTableModel getModel() throws SQLException, InterruptedException {
            latchModelInit.acquire();
            if (sqlExc != null) {
                throw sqlExc;
            }
            return model;
        }

        /**
         * Uses its own connection and a scroll-insensitive statement capped by iMaxRows (0 means
         * no cap under JDBC). It counts rows with last() and getRow(), so 250 rows gives 250, then
         * rewinds. After sizing the model it releases the latch, so pagedTableQuery returns while
         * this thread keeps serving row requests.
         */
        public void run() {
            Connection conn = null;
            ResultSet rset = null;
            Statement stmt = null;
            try {
                conn = getConnection();
                stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                            ResultSet.CONCUR_READ_ONLY);
                stmt.setMaxRows(iMaxRows);
                String sSQL = sQuery;
                dout("EPQS: executeQuery");
                rset = stmt.executeQuery(sSQL);
                dout("EPQS: doneQuery");
                int iNumRows;
                if (rset.last()) {
                    iNumRows = rset.getRow();
                    rset.beforeFirst();
                }
                else {
                    iNumRows = 0;
                }
                ResultSetMetaData meta = rset.getMetaData();
                int iNumCols = meta.getColumnCount();
                dout("EPQS: creating PagedTable(rows=" + iNumRows
                     + ", cols=" + iNumCols + ")");
                model = new PagedTableModel(iNumRows, iNumCols);
                dout("EPQS: releasing latch");
                latchModelInit.release();
                dout("EPQS: populating table");
                dout("EPQS: model.requestWait()");
                // Each pass serves one request for rows from requestStart to requestEnd,
                // inclusive. A negative start fetches nothing, but requestComplete is still called
                // so the requester is always answered. The loop ends when requestWait returns
                // false, and the finally block then closes everything.
                while (model.requestWait()) {
                    int iRow = model.requestStart();
                    int iEnd = model.requestEnd();
                    dout("EPQS: model.requestWait()" + " REQUEST rows " + iRow
                         + "-" + iEnd);
                    if (iRow >= 0) {
                        boolean bInSet = true;
                        while (bInSet && iRow <= iEnd) {
                            dout("EPQS: isRowReady(" + iRow + ")=" + model.isRowReady(iRow));
                            // Model rows are 0-based and JDBC rows 1-based, so model row 0 is read
                            // with absolute(1). Rows already ready are skipped, and a false from
                            // absolute (past the end) stops filling this request.
                            if (!this.model.isRowReady(iRow)) {
                                bInSet = rset.absolute(iRow + 1);
                                if (bInSet) {
                                    Object[] arrRow = new Object[iNumCols];
                                    for (int iCol = 1; iCol <= iNumCols; ++iCol) {
                                        arrRow[iCol - 1] = rset.getObject(iCol);
                                    }
                                    model.setRow(iRow, arrRow);
                                }
                            }
                            ++iRow;
                        }
                    }
                    dout("EPQS: model.requestComplete() ");
                    model.requestComplete();
                    dout("EPQS: model.requestWait()");
                }
                dout("EPQS: populating done  " + new Timestamp(System.currentTimeMillis()));
            }
            catch (SQLException sqe) {
                if (bDebug) {
                    System.err.println("TableLoader.sQuery=\"" + sQuery + "\"");
                }
                dumpSQLException(sqe);
                sqlExc = sqe;
                latchModelInit.release();
            }
            catch (Exception e) {
                e.printStackTrace();
                sqlExc = new SQLException(e.toString());
                sqlExc.initCause(e);
                latchModelInit.release();
            }
            finally {
                // Each close has its own try, so a failure closing one resource does not skip the
                // others.
                try {
                    if (stmt!=null) {
                        stmt.close();
                    }
                }
                catch (SQLException sqe) {
                }
                try {
                    if (rset!=null) {
                        rset.close();
                    }
                }
                catch (SQLException sqe) {
                }
                try {
                    if (conn!=null) {
                        conn.close();
                    }
                }
                catch (SQLException sqe) {
                }
            }
        }
    }

    /**
     * Blocks only until the loader has sized the model, not until rows are loaded. On interrupt
     * the thread's interrupt flag is restored before the RemoteException is thrown. The model is
     * registered so its ID works with getPage.
     */
    public int pagedTableQuery(String sQuery, int iMaxRows) throws RemoteException, SQLException {
        dout("EPQS: " + "pagedTableQuery(\"" + sQuery + "\"," + iMaxRows + ")");
        TableLoader loader = new TableLoader(sQuery, iMaxRows);
        Thread thrdLoader = Background.newThread(loader);
        thrdLoader.start();
        PagedTableModel pgTable = null;
        try {
            dout("EPQS: getModel");
            pgTable = loader.getModel();
            dout("EPQS: getModel done");
        }
        catch (InterruptedException ie) {
            dout("EPQS: pagedTableQuery - InterruptedException");
            ie.printStackTrace();
            Thread.currentThread().interrupt();
            throw new RemoteException("Interrupted waiting for table model", ie);
        }
        catch (SQLException sqe) {
            dout("EPQS: pagedTableQuery - SQLException");
            dumpSQLException(sqe);
            throw sqe;
        }
        dout("EPQS: pagedTableQuery - addPagedObject");
        this.addPagedObject(pgTable);
        return pgTable.getObjectID();
    }

    /**
     * Same flow as the two-argument form; the column names are set on the model after it exists
     * and before it is registered.
     */
    public int pagedTableQuery(String sQuery, String[] colNames, int iMaxRows) throws RemoteException, SQLException {
        dout("EPQS: " + "pagedTableQuery(\"" + sQuery + "\", colNames[], " + iMaxRows + ")");
        TableLoader loader = new TableLoader(sQuery, iMaxRows);
        Thread thrdLoader = Background.newThread(loader);
        thrdLoader.start();
        PagedTableModel pgTable = null;
        try {
            dout("EPQS: getModel acquire");
            pgTable = loader.getModel();
            pgTable.setColumnIdentifiers(colNames);
            dout("EPQS: getModel done");
        }
        catch (InterruptedException ie) {
            dout("EPQS: pagedTableQuery - InterruptedException");
            ie.printStackTrace();
            Thread.currentThread().interrupt();
            throw new RemoteException("Interrupted waiting for table model", ie);
        }
        catch (SQLException sqe) {
            dout("EPQS: pagedTableQuery - SQLException");
            dumpSQLException(sqe);
            throw sqe;
        }
        dout("EPQS: pagedTableQuery - addPagedObject");
        this.addPagedObject(pgTable);
        return pgTable.getObjectID();
    }

    /**
     * Allows one scroll cursor per server object. Checking and claiming connScroll under this lock
     * means a concurrent second call gets RemoteException instead of a second connection. Returns
     * the row count with the cursor rewound before the first row, or 0 for an empty result.
     */
    public int scrollQuery(String sSelect, int iMaxRows)
        throws RemoteException, SQLException {
        if (bDebug) {
            System.err.println("EPJDBCServer: " + "scrollQuery("
                               + DBUtil.quoteSQLString(sSelect) + "," + iMaxRows
                               + ")");
        }
        int iNumRows;
        try {
        synchronized (this) {
            if (this.connScroll != null) {
                if (bDebug) {
                    System.err.println("scrollQuery:inuse");
                }
                throw new RemoteException("scrollQuery already in use");
            }
            if (bDebug) {
                System.err.println("scrollQuery:getconn");
            }
            this.connScroll = getConnection();
        }
            if (bDebug) {
                System.err.println("scrollQuery:createStatement");
            }
            stScroll = this.connScroll.createStatement(
                ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
            if (bDebug) {
                System.err.println("scrollQuery:setMaxRows");
            }
            stScroll.setMaxRows(iMaxRows);
            if (bDebug) {
                System.err.println("scrollQuery:executeQuery");
            }
            resScroll = stScroll.executeQuery(sSelect);
            boolean bSuccess;
            if (bDebug) {
                System.err.println("scrollQuery:next");
            }
            bSuccess = resScroll.next();
            if (bSuccess) {
                if (bFixMS) {
                    if (bDebug) {
                        System.err.println("scrollQuery:countRows");
                    }
                    resScroll.last();
                    iNumRows = resScroll.getRow();
                    resScroll.beforeFirst();
                }
                else {
                    if (bDebug) {
                        System.err.println("scrollQuery:last");
                    }
                    resScroll.last();
                    iNumRows = resScroll.getRow();
                    resScroll.beforeFirst();
                }
            }
            else {
                iNumRows = 0;
            }
        }
        catch (RemoteException e) {
            e.printStackTrace(System.err);
            throw e;
        }
        catch (SQLException e) {
            dumpSQLException(e);
            closeQuery();
            throw e;
        }
        if (bDebug) {
            System.err.println("scrollQuery:return=" + iNumRows);
        }
        return iNumRows;
    }

    /**
     * Fields are nulled before closing. Closing the statement also closes its result set under
     * JDBC, and the connection is closed in finally.
     */
    public void closeQuery() throws RemoteException, SQLException {
        try {
            Statement st = this.stScroll;
            stScroll = null;
            close(st);
        }
        finally {
            EPConnection conn = this.connScroll;
            this.connScroll = null;
            close(conn);
        }
    }

    /**
     * Needs an open cursor from scrollQuery. absolute(iStartRow) puts the cursor on row iStartRow,
     * so next() yields the row after it: getRows(10, 5) returns rows 11 to 15. A start of 0 or
     * less rewinds to before row 1. Null cells become "" and others pass through Str.shorten.
     */
    public Vector getRows(int iStartRow, int iNumRows) throws RemoteException, SQLException {
        List listRows = new ArrayList(iNumRows);
        dout("getRows(" + iStartRow + ", " + iNumRows + ")");
        dout(" moving to just before row=" + iStartRow);
        if (iStartRow<=0) {
            resScroll.beforeFirst();
        } else {
            resScroll.absolute(iStartRow);
        }
        ResultSetMetaData meta = resScroll.getMetaData();
        int iCols = meta.getColumnCount();
        int iRow = 0;
        // iRow is incremented first, so at most iNumRows rows are read. Once the count is reached,
        // next() is not called, so the cursor stays on the last row returned; the loop also stops
        // early at the end of the result.
        while (++iRow <= iNumRows && resScroll.next()) {
            String[] arrsColumns = new String[iCols];
            for (int i = 1; i <= iCols; ++i) {
                String sCellValue = resScroll.getString(i);
                if (sCellValue == null) {
                    sCellValue = "";
                }
                else {
                    sCellValue = Str.shorten(sCellValue);
                }
                arrsColumns[i - 1] = sCellValue;
            }
            dout(" got row " + (iStartRow + iRow) + ":" +
                 Arrays.toString(arrsColumns));
            listRows.add(arrsColumns);
        }
        return new Vector(listRows);
    }

    /**
     * Calls, by reflection, every no-argument method declared directly on the runtime class whose
     * name starts with "releaseUpdate"; inherited methods are not seen. The order of
     * getDeclaredMethods is unspecified. Failures from each hook are swallowed so the remaining
     * hooks still run.
     */
    protected void releaseUpdateEverything() {
        try {
         final String sPrefix = "releaseUpdate";
         final Method[] arrMethods = this.getClass().getDeclaredMethods();
         for (Method method : arrMethods) {
          if (method.getName().startsWith(sPrefix) &&
              method.getParameterTypes().length == 0) {
             try {
              method.invoke(this, (Object[]) null);
             }
             catch (IllegalAccessException ex2) {
             }
             catch (InvocationTargetException ex) {
             }
          }
         }
        }
        catch (SecurityException ex) {
        }
    }

    /**
     * Resolves the name to a ScrollableSourceInterface class, creates it with its no-argument
     * constructor, and hands it this server and the params.
     */
    public int getScrollModel(ScrollableParamsAdapter params, String sClassName) throws Exception {
        String sNormalizedClassName = normalizeScrollableClassName(sClassName.trim());
        Class classScrollable = Class.forName(sNormalizedClassName);
        ScrollableSourceInterface scrollable = (ScrollableSourceInterface) classScrollable.newInstance();
        return scrollable.getScrollModel(this, params);
    }

    /**
     * Same resolution as getScrollModel, but the source only fills params using the caller's
     * connection.
     */
    public ScrollableParamsAdapter getScrollableParams(EPConnection conn, ScrollableParamsAdapter params,
        String sClassName) throws Exception {
        String sNormalizedClassName = normalizeScrollableClassName(sClassName.trim());
        Class classScrollable = Class.forName(sNormalizedClassName);
        ScrollableSourceInterface scrollable = (ScrollableSourceInterface) classScrollable.newInstance();
        params = scrollable.getScrollableParams(conn, params);
        return params;
    }

    /**
     * Both checks look at the original name, each independently. "Orders" gets the package prefix
     * and the "Source" suffix, while "OrdersSource" gets only the prefix.
     */
    private String normalizeScrollableClassName(String sClassName) {
        String sNormalizedName = sClassName;
        if (!sClassName.startsWith("com.bradania.scrollable.")) {
            sNormalizedName = "com.bradania.scrollable." + sClassName;
        }
        if (!sClassName.endsWith("Source")) {
            sNormalizedName += "Source";
        }
        return sNormalizedName;
    }

    /**
     * Replaces the row for the key in one transaction: delete, then insert. The user ID comes from
     * the session and is built into the SQL text. The XML is stored as bytes in the platform
     * default charset. On SQLException an open transaction is rolled back before rethrowing.
     */
    public void updateHTTPPassword(String sPrefItemKey,
                                   HTTPPasswordData httpData) throws
        RemoteException, SQLException {
        EPConnection conn = null;
        PreparedStatement st = null;
        PreparedStatement ps = null;
        try {
            conn = this.getConnection();
            String sDelete = "DELETE FROM pref_item WHERE pref_key = ?";
            st = conn.prepareStatement(sDelete);
            conn.beginWork();
            st.setString(1, sPrefItemKey);
            st.executeUpdate();
            String sQuery = "INSERT into pref_item (pref_key, user_id, pref_item) VALUES (?, "
                + this.serverSession.getUserID() + ", ?" +
                ")";
            ps = conn.prepareStatement(sQuery);
            ps.setString(1, sPrefItemKey);
            ps.setBytes(2, httpData.toXML().getBytes());
            ps.executeUpdate();
            conn.commitWork();
        }
        catch (SQLException ex) {
            if (conn != null && conn.inWork()) {
                conn.rollbackWork();
            }
            throw ex;
        }
        finally {
            this.close(st);
            this.close(ps);
            this.close(conn);
        }
    }

    /**
     * Reads the first row for the key, or returns null if there is none. The stored bytes are
     * parsed by a Xerces SAX reader with external entities turned off. fromXML gets the reader
     * before parse runs.
     */
    public HTTPPasswordData inquireHTTPPassword(String sPrefItemKey) throws
        Exception {
        EPConnection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        HTTPPasswordData httpData = null;
        try {
            conn = this.getConnection();
            String sQuery =
                "SELECT pref_key, user_id, pref_item  FROM pref_item WHERE pref_key = ?";
            st = conn.prepareStatement(sQuery);
            st.setString(1, sPrefItemKey);
            rs = st.executeQuery();
            if (rs.next()) {
                try {
                     httpData = new HTTPPasswordData();
                     XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
                     reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                     reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                     httpData.fromXML(reader, null);
                    reader.parse(new InputSource(new ByteArrayInputStream(rs.
                        getBytes("pref_item"))));
                }
                catch (Exception e) {
                    // unwrap the innermost exception wrapped by SAX
                    Exception ex = e;
                    // Unwraps nested SAXExceptions down to the innermost wrapped exception; for
                    // example, a SAXException wrapping an IOException throws the IOException.
                    while (ex instanceof SAXException &&
                           ( ( (SAXException) ex).getException() != null)) {
                        ex = ( (SAXException) ex).getException();
                    }
                    throw ex;
                }
            }
            return httpData;
        }
        finally {
            this.close(rs);
            this.close(st);
            this.close(conn);
        }
    }

        /**
         * Same delete-then-insert transaction as updateHTTPPassword, storing the raw string's
         * bytes in the platform default charset.
         */
        public void addPrefItem(String sPrefItemKey, String sValue) throws
            RemoteException, SQLException {
            EPConnection conn = null;
            PreparedStatement st = null;
            PreparedStatement ps = null;
            try {
                conn = this.getConnection();
                String sDelete = "DELETE FROM pref_item WHERE pref_key = ?";
                st = conn.prepareStatement(sDelete);
                conn.beginWork();
                st.setString(1, sPrefItemKey);
                st.executeUpdate();
                String sQuery = "INSERT into pref_item (pref_key, user_id, pref_item) VALUES (?, "
                    + this.serverSession.getUserID() + ", ?" +
                    ")";
                ps = conn.prepareStatement(sQuery);
                ps.setString(1, sPrefItemKey);
                ps.setBytes(2, sValue.getBytes());
                ps.executeUpdate();
                conn.commitWork();
            }
            catch (SQLException ex) {
                if (conn != null && conn.inWork()) {
                    conn.rollbackWork();
                }
                throw ex;
            }
            finally {
                this.close(st);
                this.close(ps);
                this.close(conn);
            }
        }

        /**
         * Decodes the stored bytes with the platform default charset; returns null when no row
         * matches.
         */
        public String inquirePrefItem(String sPrefItemKey) throws
            Exception {
            EPConnection conn = null;
            PreparedStatement st = null;
            ResultSet rs = null;
            String sReturn = null;
            try {
                conn = this.getConnection();
                String sQuery =
                    "SELECT pref_key, user_id, pref_item  FROM pref_item WHERE pref_key = ?";
                st = conn.prepareStatement(sQuery);
                st.setString(1, sPrefItemKey);
                rs = st.executeQuery();
                if (rs.next()) {
                    sReturn = new String(rs.getBytes("pref_item"));
                }
                return sReturn;
            }
            finally {
                this.close(rs);
                this.close(st);
                this.close(conn);
            }
        }

    /**
     * These close helpers accept null and swallow SQLException, so they can be called from finally
     * blocks without hiding the original exception.
     */
    protected void close(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        }
        catch (SQLException e) {
        }
    }

    protected void close(Statement st) {
        try {
            if (st != null) {
                st.close();
            }
        }
        catch (SQLException e) {
        }
    }

    protected void close(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        }
        catch (SQLException e) {
        }
    }
}
