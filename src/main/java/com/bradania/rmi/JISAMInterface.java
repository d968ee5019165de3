package com.bradania.rmi;

import com.bradania.db.JisamException;
import com.bradania.db.JisamFatalException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote interface of a JISAM server, giving record-level access
 * to a JISAM database.
 */  
public interface JISAMInterface extends EPServerInterface {
  /**
   * Controls direction of rewind/fast-forward operations
   */
  public static final int BACKWARD = -1;

  /**
   * Controls direction of rewind/fast-forward operations
   */
  public static final int FORWARD= +1;

  /**
   * Write mode
   */
  static final public int MODE_ADD = 0;

  /**
   * Write mode
   */
  static final public int MODE_MODIFY = 1;
  
  /**
   * Write mode
   */
  static final public int MODE_UPDATE = 3;
  
  /**
   * Return the server object.
   */
  public JISAMInterface getServer() throws RemoteException;
  
  /**
   * Build a key suitable for use in a dFind() or dFollo() operation
   * @param keyNumber key to build
   * @param values list of values, separated by commas
   */
  public int buildKey(int	keyNumber, String values)
    throws RemoteException;

  /**
   * Clear the record buffer.
   */
  void clearBuffer()
    throws RemoteException, IOException;
  
  /**
   * Closes the file.
   */
  void close()
    throws RemoteException, IOException;

  /**
   * Deletes the current record from a database.
   */
  public void delete()
    throws RemoteException, IOException;

  /**
   * Deletes a specific record from a database.
   * @param recNumber record to be deleted
   */
  public void delete(int recNumber)
    throws RemoteException, IOException;
  
  /**
   * Find a record by key.
   * @param keyNumber key to use in search
   * @param lockMode the record locking style
   * @param mode search mode
   */
  public void dFind(int keyNumber, int lockMode, int mode)
    throws RemoteException, IOException;
  
  /**
   * Find the record following a key.
   * @param keyNumber key to use in search
   * @param lockMode the record locking style
   * @param mode search mode
   */
  void dFollo(int keyNumber, int lockMode, int mode)
    throws RemoteException, IOException;
  
  /**
   * Obtains the first record in key order.
   * @param keyNumber index to use for reading
   * @param lockMode locking behavior when reading a record
   */
  public void findFirst(int keyNumber, int lockMode)
    throws RemoteException, IOException;

  /**
   * Obtains the last record in key order.
   * @param keyNumber index to use for reading
   * @param lockMode locking behavior when reading a record
   */
  public void	findLast(int keyNumber, int lockMode)
    throws RemoteException, IOException;

  /**
   * Obtains the next record.
   */
   public void findNext()
     throws RemoteException, IOException;

  /**
   * Obtains the next record.
   * @param keyNumber index to use for reading
   * @param lockMode locking behavior when reading a record
   */
  public void findNext(int keyNumber, int lockMode)
    throws RemoteException, IOException;

  /**
   * Obtains the previous record.
   */
  public void findPrevious()
    throws RemoteException, IOException;

  /**
   * Obtains the previous record.
   * @param keyNumber index to use for reading
   * @param lockMode locking behavior when reading a record
   */
  public void findPrevious(int keyNumber, int lockMode)
    throws RemoteException, IOException;

  /**
   * @return whether the last data record operation was successful
   */
  boolean found()
    throws RemoteException;

  /**
   * @return the current record as bytes
   */
  public byte[] getByteRecord()
    throws RemoteException;

  /**
   * @return the currently defined cache
   */
  Map getCache()
    throws RemoteException;

  /**
   * Each typed get or set is one remote round trip. Reading many fields this way costs one trip
   * per field, while getByteRecord or getRecord fetches the whole record in one call.
   */
  double getDouble(String key)
    throws RemoteException;

  /**
   * Get a double value from the named field.
   * @param key field name
   * @param index which value of the field
   * @see #setDouble
   */
  double getDouble(String key, int index)
    throws RemoteException;

  /**
   * Takes a key number and returns a field name; getKeyFields takes the same kind of argument.
   */
  String getFieldName(int keyNumber)
    throws RemoteException;
    
  /**
   * Looks up by field name, like the typed getters below.
   */
  String getFieldParam(String key)
    throws RemoteException;

  /**
   * @return value of <code>key</code> field in the current record
   * @see #setInt
   */
  int getInt(String key)
    throws RemoteException;

  /**
   * @see #setInt
   */
  int getInt(String key, int index)
    throws RemoteException;

  /**
   * @return key structure's byte data
   */
  byte[] getKey()
    throws RemoteException;

  public String getKeyFields(int keyNumber)
    throws RemoteException;

  /**
   * @return record number of the current record
   */
  int getRecNo()
    throws RemoteException;

  /**
   * String form of the current record. getByteRecord returns it as bytes, and setRecord(String) is
   * the write counterpart.
   */
  String getRecord()
    throws RemoteException;

  /**
   * The short and String getters follow the same pattern as getDouble and getInt: a plain form,
   * and an index form that selects one value of the field.
   */
  short getShort(String key)
    throws RemoteException;

  short getShort(String key, int index)
    throws RemoteException;

  String getString(String key)
    throws RemoteException;

  String getString(String key, int index)
    throws RemoteException;

  /**
   * Closes the file.
   */
  void jClose()
    throws JisamException, JisamFatalException, RemoteException;

  /** Deletes a record at recno
   * @param recno record number to be deleted
   */
  public byte[] jDelete(long recno)
    throws JisamException, JisamFatalException, RemoteException;

  /**
   * Find a record from an index.
   * @param keyNumber index to search
   * @param locktype the record locking style
   * @param mode search mode
   * @param key the key to locate
   */
  public long jFind(int keyNumber, int locktype, final int mode,
    final byte[] key)
    throws JisamException, JisamFatalException, RemoteException;

  /**
   * Finds the record following the passed key
   * @param keyno key to search
   * @param locktype the record locking style
   * @param mode search mode
   * @param key the key to locate
   */
  public long jFollo(int keyno, int locktype, final int mode,
    final byte[] key)
    throws JisamException, JisamFatalException, RemoteException;

  /** returns the size of this database's records */
  public int jGetRecLength()
    throws RemoteException;

  /**
   * @return record number of the current record
   */
  public long jGetRecNo()
    throws RemoteException;
  
  /** Writes a record into the DB.
   * @param keyNumber write mode
   * @param recordNumber record to write
   * @param rec data to write
   */
  public long jWrite(int keyNumber, final long recordNumber, byte[] rec)
    throws JisamException, JisamFatalException, RemoteException;

  /**
   * The file name travels as a string over the RMI call, so it is resolved where the server runs,
   * not on the client.
   */
  void openDb(String fileName)
    throws IOException, RemoteException;

  /**
   * Reads a record from the database.
   */
  public void read() throws IOException, RemoteException;

  /**
   * Reads a record from the database.
   * @param lockMode locking behavior when reading a record
   */
  public void read(int lockMode) throws IOException, RemoteException;

  /**
   * Read the current record with a lock.
   */
  public void readLock(int lockType)
    throws IOException, RemoteException;
  
  /**
   * @return record length
   */
  int recLength()
    throws RemoteException;

  /**
   * Takes the concrete HashMap type while getCache returns Map. A map from getCache must therefore
   * be a HashMap, or be copied into one, before it can be passed back here.
   */
  void	setCache(HashMap cache)    throws RemoteException;

  /**
   * Write counterpart of getDouble(String). The index form sets one value of the field, matching
   * getDouble(String, int).
   */
  void setDouble(String key, double value)    throws RemoteException;  

  void setDouble(String key, double value, int index)    throws RemoteException;  

  void setInt(String key, int value)    throws RemoteException;

  void setInt(String key, int value, int index)    throws RemoteException;

  /**
   * Set the current key.
   * @param keyNumber index to use in jisam search
   * @param fieldCount number of key fields
   */
  void setKey(final int keyNumber, int fieldCount)    
    throws RemoteException;

  /**
   * Set the current key.
   * @see #setKey(int, int)
   */
  void setKey(final short keyNumber, int fieldCount)    
    throws RemoteException;

  /**
   * Set the current key by name.
   * @param key key name
   * @param dopen number of key fields
   * @see #getKeyFields
   */
   void setKey(final String key, int dopen)    
     throws RemoteException;
  
  /**
   * Set the record pointer to a known position
   * @param recno record number
   */
  void setRecNo(int recno)
    throws RemoteException;

  /**
   * Write counterpart of getRecord; the whole record is sent as one string argument.
   */
  void setRecord(String record)
    throws RemoteException;

  /**
   * Mirrors getShort, including the index form. An int expression must be cast to short at the
   * call, e.g. setShort(key, (short) 5).
   */
  void setShort(String key, short value)
    throws RemoteException;

  void setShort(String key, short value, int index)
    throws RemoteException;

  /**
   * Mirrors getString, including the index form that selects one value of the field.
   */
  void setString(String key, String value)
    throws RemoteException;

  void setString(String key, String value, int index)
    throws RemoteException;

  /**
   * Release a record lock.
   * @param lockMode lock to release
   */
  public void unLock(int lockMode)
    throws IOException, RemoteException;

  /**
   * Writes a record to the database.
   */
  public void write() throws IOException, RemoteException;

  /**
   * Writes a record to the database.
   * @param mode record write mode. 
   * @exception IOException problem while writing to the data table
   */
  public void write(int mode)
    throws IOException, RemoteException;
}
