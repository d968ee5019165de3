/*
 * Acts as a client-side proxy for a remote session object: each method of ServerSessionInterface
 * is forwarded over Java RMI by handing the `RemoteRef` given at construction a cached reflective
 * `Method`, the argument array and a per-method hash, then casting or unboxing whatever comes
 * back. A static initializer resolves all of the `Method` objects once, before any instance can
 * run, so every call after construction only reuses those fields. Methods that declare only
 * `RemoteException` pass unchecked and remote exceptions through and wrap any other checked
 * exception in `UnexpectedException`. Methods that declare `Exception` let everything from
 * `invoke` propagate unchanged.
 */
package com.bradania.rmi;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.sql.SQLException;

/**
 * Extends `RemoteStub` so the inherited `ref` field carries the remote reference used by every
 * call. It implements `Remote` so RMI can marshal an instance of this class as a remote reference.
 */
public final class ServerSession_Stub
    extends RemoteStub
    implements ServerSessionInterface, Remote
{
    /**
     * Fixes the serialized form of the stub, so a stub written by one side can be read by another
     * side that has this same class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Each `$method_` field holds the reflective handle passed to `RemoteRef.invoke` for one
     * interface method. The fields are filled once in the static initializer and are only read
     * afterwards, so nothing here ever sets them back to null.
     */
    private static Method $method_getConnection_0;
    private static Method $method_getDBUserName_1;
    private static Method $method_getDB_URL_2;
    private static Method $method_getDatabaseConnectionCount_3;
    private static Method $method_getEPUserID_4;
    private static Method $method_getEnvironment_5;
    private static Method $method_getErrorReport_6;
    private static Method $method_getHostName_7;
    private static Method $method_getJDBCDriver_8;
    private static Method $method_getLicenseID_9;
    private static Method $method_getLocation_10;
    private static Method $method_getLocationID_11;
    private static Method $method_getMemoryUsage_12;
    private static Method $method_getOutReport_13;
    private static Method $method_getParentCompanyID_14;
    private static Method $method_getParentCompanyName_15;
    private static Method $method_getPassword_16;
    private static Method $method_getServer_17;
    private static Method $method_getServerCount_18;
    private static Method $method_getServerSessionVersion_19;
    private static Method $method_getSessionID_20;
    private static Method $method_getStartTime_21;
    private static Method $method_getSystemTypeID_22;
    private static Method $method_getUserID_23;
    private static Method $method_getUserName_24;
    private static Method $method_get__ConnStatStartTime_25;
    private static Method $method_get__NumConnections_26;
    private static Method $method_get__NumRequests_27;
    private static Method $method_kill_28;
    private static Method $method_pulse_29;
    private static Method $method_releaseConnection_30;
    private static Method $method_releaseServer_31;
    private static Method $method_setEPUserID_32;
    // Classes are resolved lazily by name on first use
    static Class $class_ServerSessionInterface;
    /**
     * These cached `Class` handles are filled the first time the static initializer's conditional
     * expressions need them. Later lookups in the same initializer therefore reuse one loaded
     * class instead of calling `Class.forName` again.
     */
    static Class $class_ConnectionSessionInterface;
    static Class $class_String;
    static Class $class_EPUserID;
    /**
     * Loads a class by its fully qualified name. A missing class becomes a `NoClassDefFoundError`
     * rather than a checked exception, so the conditional expressions in the static initializer
     * can call this without their own catch blocks.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static {
        // Each lookup must find a public method with exactly the listed parameter types on the
        // interface named in that line. If any one lookup fails, initialization of the whole class
        // stops, and no method of this stub can be used.
        try {
	    // The pattern `cached != null ? cached : (cached = class$(...))` loads the interface on
	    // its first use and stores it. Every later line in this block then takes the
	    // already-loaded class from the field.
	    $method_getConnection_0 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getConnection", new Class[] { });
	    // Some methods are looked up on ConnectionSessionInterface rather than
	    // ServerSessionInterface. The `Method` passed to `invoke` is the one found on that
	    // interface, so moving a method between the interfaces means changing the interface named
	    // in its lookup.
	    $method_getDBUserName_1 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getDBUserName", new Class[] { });
	    $method_getDB_URL_2 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getDB_URL", new Class[] { });
	    $method_getDatabaseConnectionCount_3 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getDatabaseConnectionCount", new Class[] { });
	    $method_getEPUserID_4 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getEPUserID", new Class[] { });
	    $method_getEnvironment_5 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getEnvironment", new Class[] { });
	    $method_getErrorReport_6 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getErrorReport", new Class[] { });
	    $method_getHostName_7 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getHostName", new Class[] { });
	    $method_getJDBCDriver_8 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getJDBCDriver", new Class[] { });
	    $method_getLicenseID_9 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getLicenseID", new Class[] { });
	    $method_getLocation_10 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getLocation", new Class[] { });
	    $method_getLocationID_11 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getLocationID", new Class[] { });
	    $method_getMemoryUsage_12 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getMemoryUsage", new Class[] { });
	    $method_getOutReport_13 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getOutReport", new Class[] { });
	    $method_getParentCompanyID_14 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getParentCompanyID", new Class[] { });
	    $method_getParentCompanyName_15 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getParentCompanyName", new Class[] { });
	    $method_getPassword_16 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getPassword", new Class[] { });
	    // This is one of only three lookups with a parameter list. `getServer` is resolved with a
	    // single `String` parameter, which must match the declaration exactly for `getMethod` to
	    // succeed.
	    $method_getServer_17 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getServer", new Class[] { ($class_String != null ? $class_String : (($class_String = class$("java.lang.String")))) });
	    $method_getServerCount_18 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getServerCount", new Class[] { });
	    $method_getServerSessionVersion_19 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getServerSessionVersion", new Class[] { });
	    $method_getSessionID_20 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getSessionID", new Class[] { });
	    $method_getStartTime_21 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("getStartTime", new Class[] { });
	    $method_getSystemTypeID_22 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getSystemTypeID", new Class[] { });
	    $method_getUserID_23 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getUserID", new Class[] { });
	    $method_getUserName_24 = ($class_ConnectionSessionInterface != null ? $class_ConnectionSessionInterface : (($class_ConnectionSessionInterface = class$("com.bradania.rmi.ConnectionSessionInterface"))))
		.getMethod("getUserName", new Class[] { });
	    $method_get__ConnStatStartTime_25 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("get__ConnStatStartTime", new Class[] { });
	    $method_get__NumConnections_26 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("get__NumConnections", new Class[] { });
	    $method_get__NumRequests_27 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("get__NumRequests", new Class[] { });
	    $method_kill_28 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("kill", new Class[] { });
	    $method_pulse_29 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("pulse", new Class[] { });
	    $method_releaseConnection_30 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("releaseConnection", new Class[] { });
	    // `Integer.TYPE` is the class of the primitive `int`, so this lookup matches
	    // `releaseServer(int)` and not a method taking a boxed `Integer`.
	    $method_releaseServer_31 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("releaseServer", new Class[] { Integer.TYPE });
	    // The parameter class `EPUserID` comes from a different package than the two interfaces.
	    // It is loaded by name like they are and cached in its own field.
	    $method_setEPUserID_32 = ($class_ServerSessionInterface != null ? $class_ServerSessionInterface : (($class_ServerSessionInterface = class$("com.bradania.rmi.ServerSessionInterface"))))
		.getMethod("setEPUserID", new Class[] { ($class_EPUserID != null ? $class_EPUserID : (($class_EPUserID = class$("com.bradania.util.EPUserID")))) });
        } catch (NoSuchMethodException ex) {
            // `NoSuchMethodError` is itself an `Error`, so it leaves the static initializer
            // without being wrapped in `ExceptionInInitializerError`. After that, the JVM treats
            // the class as unusable, and later attempts to use it fail.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * Stores the reference that all calls go through. The stub holds no other per-instance state,
     * so every instance built with equivalent references behaves the same.
     */
    public ServerSession_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Passes `null` as the argument array because the method takes no parameters. The long literal
     * is the hash that `RemoteRef.invoke` takes to identify the remote method; it has to stay
     * paired with this `Method` field.
     */
    public com.bradania.db.EPConnection getConnection()
        throws RemoteException, SQLException
    {
        try {
            Object $result = ref.invoke(this, $method_getConnection_0,
                                        null, 956973153158764738L);
            // `invoke` returns `Object`, so the result is cast to the declared return type. A
            // value of any other type would throw `ClassCastException`, which reaches the caller
            // through the `RuntimeException` branch unchanged.
            return ((com.bradania.db.EPConnection) $result);
        } catch (RuntimeException ex) {
            // Unchecked exceptions are rethrown before the generic `Exception` branch. Otherwise
            // they would be wrapped in `UnexpectedException`, and the caller could not catch them
            // by their own type.
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (SQLException ex) {
            // `SQLException` is declared by `getConnection`, so it is rethrown as-is here. This is
            // the only method in the file that passes through a checked exception other than
            // `RemoteException` inside its try block.
            throw ex;
        } catch (Exception ex) {
            // `RemoteRef.invoke` is declared to throw `Exception`, but this method may only throw
            // `RemoteException` and `SQLException`. Any other checked exception is therefore
            // wrapped. `UnexpectedException` is a `RemoteException`, so it fits the method's
            // signature.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Uses the same catch order as `getConnection`, minus `SQLException`. Runtime and remote
     * exceptions pass through, and anything else is wrapped.
     */
    public String getDBUserName()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getDBUserName_1,
                                        null, 3836565614982722493L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getDB_URL()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getDB_URL_2,
                                        null, -8081612807669807087L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The remote side can only send an object, so an `int` result arrives as an `Integer` and is
     * unboxed here. A `null` result would throw `NullPointerException` during unboxing.
     */
    public int getDatabaseConnectionCount()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getDatabaseConnectionCount_3,
                                        null, 3246247779020066695L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public com.bradania.util.EPUserID getEPUserID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getEPUserID_4,
                                        null, -2715603530570172952L);
            return ((com.bradania.util.EPUserID) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getEnvironment()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getEnvironment_5,
                                        null, -6112477412531959597L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The method declares `throws Exception`, so it needs no try block: whatever `invoke` throws,
     * checked or unchecked, reaches the caller exactly as thrown.
     */
    public com.bradania.report.ReportSocket getErrorReport()
        throws Exception
    {
        Object $result = ref.invoke(this, $method_getErrorReport_6,
                                    null, 6825272621254616025L);
        return ((com.bradania.report.ReportSocket) $result);
    }
    
    public String getHostName()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getHostName_7,
                                        null, -8858142821358724604L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getJDBCDriver()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getJDBCDriver_8,
                                        null, -8184598153248372432L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getLicenseID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLicenseID_9,
                                        null, -6523007274195837151L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getLocation()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLocation_10,
                                        null, 2587264140709372528L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public int getLocationID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLocationID_11,
                                        null, -4370580322176639817L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The `long[]` comes back as a single object and is cast directly. No element-by-element
     * conversion happens, and the array's length is whatever the remote side returns.
     */
    public long[] getMemoryUsage()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getMemoryUsage_12,
                                        null, -4044437875052657314L);
            return ((long[]) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Like `getErrorReport`, this method declares `Exception`, so failures from `invoke` propagate
     * unwrapped.
     */
    public com.bradania.report.ReportSocket getOutReport()
        throws Exception
    {
        Object $result = ref.invoke(this, $method_getOutReport_13,
                                    null, -7110697386979377927L);
        return ((com.bradania.report.ReportSocket) $result);
    }
    
    public int getParentCompanyID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getParentCompanyID_14,
                                        null, 3601545060933438347L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getParentCompanyName()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getParentCompanyName_15,
                                        null, -7977770921552029660L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Forwarded like the other string getters: the call takes no arguments, and the returned
     * object is cast to `String`.
     */
    public String getPassword()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getPassword_16,
                                        null, -5861010686874767637L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The caller's `server` string is placed in a one-element array matching the single `String`
     * parameter used in the lookup. The result is cast only to `Remote`, so callers must cast it
     * further themselves to use a specific interface.
     */
    public java.rmi.Remote getServer(String server)
        throws Exception
    {
        Object $result = ref.invoke(this, $method_getServer_17,
                                    new Object[] { server }, -2434599551908469714L);
        return ((java.rmi.Remote) $result);
    }
    
    public int getServerCount()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getServerCount_18,
                                        null, 3453842634409424037L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getServerSessionVersion()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getServerSessionVersion_19,
                                        null, 9171645607775664948L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public int getSessionID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getSessionID_20,
                                        null, -2266248140138358649L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The `Timestamp` is cast directly from the result, with no conversion. A `null` result passes
     * through as `null`.
     */
    public java.sql.Timestamp getStartTime()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getStartTime_21,
                                        null, -844391909987548345L);
            return ((java.sql.Timestamp) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public int getSystemTypeID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getSystemTypeID_22,
                                        null, -1653956513819552318L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public int getUserID()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getUserID_23,
                                        null, -1794961656865484814L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public String getUserName()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getUserName_24,
                                        null, 483502017080265922L);
            return ((String) $result);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * A `long` result arrives boxed as a `Long` and is unboxed with `longValue()`. As with the
     * `int` getters, a `null` result would throw `NullPointerException` here.
     */
    public long get__ConnStatStartTime()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_get__ConnStatStartTime_25,
                                        null, -4874154863367364275L);
            return ((java.lang.Long) $result).longValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Same unboxing path as `get__ConnStatStartTime`. Only the `Method` field and the hash differ.
     */
    public long get__NumConnections()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_get__NumConnections_26,
                                        null, 7954968285115999197L);
            return ((java.lang.Long) $result).longValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Same unboxing path as `get__ConnStatStartTime`, using its own `Method` field and hash.
     */
    public long get__NumRequests()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_get__NumRequests_27,
                                        null, 1177961867241721128L);
            return ((java.lang.Long) $result).longValue();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The return value of `invoke` is ignored because the method is `void`. Since `Exception` is
     * declared, no exception is wrapped.
     */
    public void kill()
        throws Exception
    {
        ref.invoke(this, $method_kill_28, null, -556565808393701815L);
    }
    
    /**
     * Takes no arguments and returns nothing, so the call's only effects are those on the remote
     * side and any exception `invoke` throws.
     */
    public void pulse()
        throws Exception
    {
        ref.invoke(this, $method_pulse_29, null, 1441305108658263L);
    }
    
    /**
     * Forwarded like `kill` and `pulse`: `null` arguments, the result discarded, and exceptions
     * passed through unchanged.
     */
    public void releaseConnection()
        throws Exception
    {
        ref.invoke(this, $method_releaseConnection_30, null, 4890108855163819184L);
    }
    
    /**
     * This is the only `void` method that declares just `RemoteException`, so it keeps the try
     * block and wraps other checked exceptions even though there is no result to return.
     */
    public void releaseServer(int id)
        throws RemoteException
    {
        try {
            // `invoke` takes an `Object[]`, so the primitive `id` is boxed into an `Integer`; for
            // example, `releaseServer(3)` sends `new Object[] { Integer(3) }`. The remote side
            // receives it as the `int` parameter matched by the `Integer.TYPE` lookup.
            ref.invoke(this, $method_releaseServer_31,
                       new Object[] { new java.lang.Integer(id) }, -2016197188759860430L);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * `epuserID` is sent as the single element of the argument array, with no null check; a `null`
     * value is sent as `null`. Exceptions from `invoke` propagate unchanged because `Exception` is
     * declared.
     */
    public void setEPUserID(com.bradania.util.EPUserID epuserID)
        throws Exception
    {
        ref.invoke(this, $method_setEPUserID_32,
                   new Object[] { epuserID }, 4390051877812203378L);
    }
}
