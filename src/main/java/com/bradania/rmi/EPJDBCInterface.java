/*
 * Remote contract for database-backed servers, joining the server statistics of EPServerInterface
 * with EPScrollInterface and adding connection and request statistics, session connect and
 * release, key exchange, paged query results, a scroll model lookup, and storage of HTTP passwords
 * and preference items by key. Each method can raise RemoteException; several also declare
 * SQLException, security exceptions or plain Exception.
 */
package com.bradania.rmi;

import com.bradania.data.HTTPPasswordData;
import com.bradania.data.scrollable.ScrollableParamsAdapter;
import com.bradania.util.SecurityKey;

import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

public interface EPJDBCInterface extends EPServerInterface, EPScrollInterface
{
    long  get__NumConnections() throws RemoteException;
    long  get__NumRequests() throws RemoteException;
    long  get__ConnStatStartTime() throws RemoteException;
    long  get__Start_Time() throws RemoteException;

    /**
     * Takes a ServerSessionInterface and an int connection model, and declares plain Exception, so
     * callers must handle any failure.
     */
    void connect(ServerSessionInterface clientInfo, int iConnModel) throws Exception;
    void releaseServer() throws RemoteException;

    /**
     * Key exchange: the encoded public key and algorithm parameters go out as bytes, and
     * setSecurityKey sends a SecurityKey back.
     */
    byte[] getEncodedPublicKey()
    throws RemoteException, GeneralSecurityException, NoSuchAlgorithmException, InvalidKeyException;
    byte[] getEncodedAlgorithmParameters()
    throws RemoteException, GeneralSecurityException;
    void setSecurityKey(SecurityKey skeySecret) throws RemoteException;

    Object  getInitInfo(int iIndex) throws RemoteException;

    /**
     * The paging calls all take an int handle; both pagedTableQuery forms return an int and take a
     * page size.
     */
    Object getPage(int iHandle, int iPageNum) throws RemoteException;
    void setPageSize(int iHandle, int iPageSize) throws RemoteException;
    void releasePagedObject(int iHandle) throws RemoteException;
    int pagedTableQuery(String sQuery, int iPageSize) throws RemoteException, SQLException;
    int pagedTableQuery(String sQuery, String[] asColumns, int iPageSize) throws RemoteException, SQLException;

    int getScrollModel(ScrollableParamsAdapter scrollableParams, String sKey) throws RemoteException, Exception;

    public void updateHTTPPassword(String sKey, HTTPPasswordData httpPasswordData)
    throws Exception, RemoteException;

    public HTTPPasswordData inquireHTTPPassword(String sKey)
    throws Exception, RemoteException;

    public void addPrefItem(String sKey, String sData)
    throws Exception, RemoteException;

    public String inquirePrefItem(String sKey)
    throws Exception, RemoteException;

}
