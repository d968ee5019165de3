/*
 * Client-side proxy that turns local calls on the report, JDBC, scroll and server-administration
 * interfaces into remote invocations carried by a RemoteRef. The static initializer resolves one
 * reflective Method per remote operation, loading each interface and parameter class by name
 * through loadClass and caching it in a static Class field. Each remote method puts its arguments,
 * if any, into an Object array, boxing primitives and passing null when there are none. It then
 * calls ref.invoke with the matching Method and a fixed long hash, and casts or unboxes the reply.
 * Exceptions are either passed through untouched or filtered so that only declared checked types
 * escape and any other checked exception becomes an UnexpectedException.
 */
package com.bradania.server.report;

import com.bradania.rmi.EPJDBCInterface;
import com.bradania.rmi.EPReportInterface;
import com.bradania.util.SecurityKey;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * RMI client stub for the report server's remote interfaces
 */

public final class EPReportServer_Stub extends RemoteStub
    implements EPReportInterface, EPJDBCInterface, Remote {
    /**
     * Fixes the serialization version of the stub, because RemoteStub is serialized when a stub is
     * handed between JVMs; changing it makes stubs serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2;
    /**
     * Resolved once in the static initializer and read by exactly one stub method each; the
     * numeric suffix is what keeps the two pagedTableQuery overloads apart as separate fields (22
     * and 23).
     */
    private static java.lang.reflect.Method $method_addPrefItem_0;
    private static java.lang.reflect.Method $method_clear_1;
    private static java.lang.reflect.Method $method_closeQuery_2;
    private static java.lang.reflect.Method $method_closeReport_3;
    private static java.lang.reflect.Method $method_connect_4;
    private static java.lang.reflect.Method $method_getEncodedAlgorithmParameters_5;
    private static java.lang.reflect.Method $method_getEncodedPublicKey_6;
    private static java.lang.reflect.Method $method_getInitInfo_7;
    private static java.lang.reflect.Method $method_getPage_8;
    private static java.lang.reflect.Method $method_getReportSocket_9;
    private static java.lang.reflect.Method $method_getRows_10;
    private static java.lang.reflect.Method $method_getScrollModel_11;
    private static java.lang.reflect.Method $method_getSessionInfo_12;
    private static java.lang.reflect.Method $method_get__ConnStatStartTime_13;
    private static java.lang.reflect.Method $method_get__NumClients_14;
    private static java.lang.reflect.Method $method_get__NumConnections_15;
    private static java.lang.reflect.Method $method_get__NumRequests_16;
    private static java.lang.reflect.Method $method_get__StartTime_17;
    private static java.lang.reflect.Method $method_get__Start_Time_18;
    private static java.lang.reflect.Method $method_haltSvr_19;
    private static java.lang.reflect.Method $method_inquireHTTPPassword_20;
    private static java.lang.reflect.Method $method_inquirePrefItem_21;
    private static java.lang.reflect.Method $method_pagedTableQuery_22;
    /**
     * Three-argument pagedTableQuery overload (String, String[], int), distinct from the
     * two-argument one above because getMethod matches the whole parameter list.
     */
    private static java.lang.reflect.Method $method_pagedTableQuery_23;
    private static java.lang.reflect.Method $method_releasePagedObject_24;
    private static java.lang.reflect.Method $method_releaseServer_25;
    private static java.lang.reflect.Method $method_scrollQuery_26;
    private static java.lang.reflect.Method $method_setPageSize_27;
    private static java.lang.reflect.Method $method_setSecurityKey_28;
    private static java.lang.reflect.Method $method_updateHTTPPassword_29;
    private static java.lang.reflect.Method $method_zeroStats_30;
    /**
     * Class caches filled lazily by the ternaries in the static initializer, so each class name
     * goes through loadClass at most once; they start null and keep the first Class returned.
     */
    static java.lang.Class epJdbcInterfaceClass;
    static java.lang.Class stringClass;
    static java.lang.Class epReportInterfaceClass;
    static java.lang.Class epScrollInterfaceClass;
    static java.lang.Class serverSessionInterfaceClass;
    static java.lang.Class mapClass;
    static java.lang.Class scrollableParamsAdapterClass;
    static java.lang.Class epServerInterfaceClass;
    /**
     * Filled from the binary name of String[], the form Class.forName accepts for array types.
     */
    static java.lang.Class stringArrayClass;
    static java.lang.Class securityKeyClass;
    static java.lang.Class hTTPPasswordDataClass;

    static {
        // Only NoSuchMethodException is caught here; a class that cannot be found escapes from
        // loadClass as NoClassDefFoundError instead.
        try {
            // The first lookup fills both epJdbcInterfaceClass and stringClass, so the later
            // ternaries that test those fields find them non-null and skip loadClass.
            $method_addPrefItem_0 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface"))).getMethod("addPrefItem",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))),
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String")))
                    });
            // The parameter array must list the declared parameter types exactly; getMethod
            // matches them one for one, and a single mismatch ends initialization through the
            // catch below.
            $method_clear_1 = ((epReportInterfaceClass != null)
                ? epReportInterfaceClass
                : (epReportInterfaceClass = loadClass(
                    "com.bradania.rmi.EPReportInterface")))
                .getMethod("clear",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String")))
                    });
            // Looked up on EPScrollInterface, which the class header does not list; getMethod must
            // still find closeQuery there with an empty parameter list or initialization fails.
            $method_closeQuery_2 = ((epScrollInterfaceClass != null)
                ? epScrollInterfaceClass
                : (epScrollInterfaceClass = loadClass(
                    "com.bradania.rmi.EPScrollInterface")))
                .getMethod("closeQuery", new java.lang.Class[] {  });
            // Primitive parameter types such as long.class are class literals and need no loading,
            // unlike the reference types fetched by name.
            $method_closeReport_3 = ((epReportInterfaceClass != null)
                ? epReportInterfaceClass
                : (epReportInterfaceClass = loadClass(
                    "com.bradania.rmi.EPReportInterface")))
                .getMethod("closeReport",
                    new java.lang.Class[] { long.class });
            // Resolving connect forces ServerSessionInterface to be loadable when this class
            // initializes, even if connect is never called.
            $method_connect_4 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("connect",
                    new java.lang.Class[] {
                        ((serverSessionInterfaceClass != null)
                        ? serverSessionInterfaceClass
                        : (serverSessionInterfaceClass = loadClass(
                            "com.bradania.rmi.ServerSessionInterface"))),
                        int.class
                    });
            $method_getEncodedAlgorithmParameters_5 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("getEncodedAlgorithmParameters",
                    new java.lang.Class[] {  });
            $method_getEncodedPublicKey_6 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("getEncodedPublicKey", new java.lang.Class[] {  });
            $method_getInitInfo_7 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("getInitInfo", new java.lang.Class[] { int.class });
            $method_getPage_8 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("getPage",
                    new java.lang.Class[] { int.class, int.class });
            // The declared parameter type is java.util.Map, so callers may pass any Map
            // implementation; the lookup uses the interface type, not a runtime class.
            $method_getReportSocket_9 = ((epReportInterfaceClass != null)
                ? epReportInterfaceClass
                : (epReportInterfaceClass = loadClass(
                    "com.bradania.rmi.EPReportInterface")))
                .getMethod("getReportSocket",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))),
                        ((mapClass != null) ? mapClass
                                            : (mapClass = loadClass(
                            "java.util.Map")))
                    });
            // getRows is resolved on the scroll interface with two int bounds, matching the
            // startRow and endRow arguments sent later.
            $method_getRows_10 = ((epScrollInterfaceClass != null)
                ? epScrollInterfaceClass
                : (epScrollInterfaceClass = loadClass(
                    "com.bradania.rmi.EPScrollInterface")))
                .getMethod("getRows",
                    new java.lang.Class[] { int.class, int.class });
            // Requires ScrollableParamsAdapter to be loadable at initialization, because its Class
            // is part of the signature being matched.
            $method_getScrollModel_11 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("getScrollModel",
                    new java.lang.Class[] {
                        ((scrollableParamsAdapterClass != null)
                        ? scrollableParamsAdapterClass
                        : (scrollableParamsAdapterClass = loadClass(
                            "com.bradania.data.scrollable.ScrollableParamsAdapter"))),
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String")))
                    });
            // getSessionInfo takes a String array, so the cached stringArrayClass is filled here
            // for reuse by the three-argument pagedTableQuery lookup.
            $method_getSessionInfo_12 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("getSessionInfo",
                    new java.lang.Class[] {
                        ((stringArrayClass != null) ? stringArrayClass
                                                    : (stringArrayClass = loadClass(
                            "[Ljava.lang.String;")))
                    });
            // Several statistic getters follow, each with an empty parameter list; they are split
            // between EPJDBCInterface and EPServerInterface according to which interface name is
            // loaded.
            $method_get__ConnStatStartTime_13 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("get__ConnStatStartTime",
                    new java.lang.Class[] {  });
            $method_get__NumClients_14 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("get__NumClients", new java.lang.Class[] {  });
            $method_get__NumConnections_15 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("get__NumConnections", new java.lang.Class[] {  });
            $method_get__NumRequests_16 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("get__NumRequests", new java.lang.Class[] {  });
            // get__StartTime on EPServerInterface and get__Start_Time on EPJDBCInterface below are
            // different names on different interfaces, so they resolve to two separate Method
            // objects and hashes.
            $method_get__StartTime_17 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("get__StartTime", new java.lang.Class[] {  });
            $method_get__Start_Time_18 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("get__Start_Time", new java.lang.Class[] {  });
            $method_haltSvr_19 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("haltSvr", new java.lang.Class[] {  });
            $method_inquireHTTPPassword_20 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("inquireHTTPPassword",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String")))
                    });
            $method_inquirePrefItem_21 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("inquirePrefItem",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String")))
                    });
            // Two-argument pagedTableQuery overload (String, int); the three-argument one is
            // resolved into a separate field right after.
            $method_pagedTableQuery_22 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("pagedTableQuery",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))), int.class
                    });
            $method_pagedTableQuery_23 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("pagedTableQuery",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))),
                        ((stringArrayClass != null) ? stringArrayClass
                                                    : (stringArrayClass = loadClass(
                            "[Ljava.lang.String;"))), int.class
                    });
            $method_releasePagedObject_24 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("releasePagedObject",
                    new java.lang.Class[] { int.class });
            $method_releaseServer_25 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("releaseServer", new java.lang.Class[] {  });
            $method_scrollQuery_26 = ((epScrollInterfaceClass != null)
                ? epScrollInterfaceClass
                : (epScrollInterfaceClass = loadClass(
                    "com.bradania.rmi.EPScrollInterface")))
                .getMethod("scrollQuery",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))), int.class
                    });
            $method_setPageSize_27 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("setPageSize",
                    new java.lang.Class[] { int.class, int.class });
            // SecurityKey is resolved by name here like the other parameter types, even though the
            // class is also imported for the setSecurityKey signature further down.
            $method_setSecurityKey_28 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("setSecurityKey",
                    new java.lang.Class[] {
                        ((securityKeyClass != null) ? securityKeyClass
                                                    : (securityKeyClass = loadClass(
                            "com.bradania.util.SecurityKey")))
                    });
            $method_updateHTTPPassword_29 = ((epJdbcInterfaceClass != null)
                ? epJdbcInterfaceClass
                : (epJdbcInterfaceClass = loadClass(
                    "com.bradania.rmi.EPJDBCInterface")))
                .getMethod("updateHTTPPassword",
                    new java.lang.Class[] {
                        ((stringClass != null) ? stringClass
                                               : (stringClass = loadClass(
                            "java.lang.String"))),
                        ((hTTPPasswordDataClass != null)
                        ? hTTPPasswordDataClass
                        : (hTTPPasswordDataClass = loadClass(
                            "com.bradania.data.HTTPPasswordData")))
                    });
            $method_zeroStats_30 = ((epServerInterfaceClass != null)
                ? epServerInterfaceClass
                : (epServerInterfaceClass = loadClass(
                    "com.bradania.rmi.EPServerInterface")))
                .getMethod("zeroStats", new java.lang.Class[] {  });
        } catch (NoSuchMethodException e) {
            // Being an Error, this escapes the static initializer as is; the class is then left
            // unusable, and later attempts to use it fail with NoClassDefFoundError.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    /**
     * Binds the stub to the remote reference that carries its calls.
     */
    public EPReportServer_Stub(RemoteRef ref) {
        // RemoteStub keeps the reference in its protected ref field, which every stub method below
        // uses for ref.invoke.
        super(ref);
    }

    public void addPrefItem(java.lang.String item, java.lang.String value)
        throws java.lang.Exception, RemoteException {
        // No try block: the method declares java.lang.Exception, so anything ref.invoke throws
        // reaches the caller unchanged. The long constant is the method hash passed to
        // RemoteRef.invoke and must match the server's value for this signature.
        ref.invoke(this, $method_addPrefItem_0,
            new java.lang.Object[] { item, value }, 2441930560067090355L);
    }

    /**
     * Shared by every lookup in the static initializer to turn a class name into a Class.
     */
    static java.lang.Class loadClass(String className) {
        try {
            // Class.forName with one argument uses the class loader that defined this stub class.
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // Rethrows as an Error so the lookup can run inside the initializer's expressions
            // without a checked exception; only the message is carried over, and the original
            // exception is not attached as the cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    public void clear(java.lang.String userId)
        throws java.lang.ClassNotFoundException, RemoteException {
        // Catch order matters: runtime exceptions pass first, then RemoteException, then the
        // declared ClassNotFoundException, and any other checked exception falls to the last
        // clause; placing the Exception clause earlier would hide the others.
        try {
            ref.invoke(this, $method_clear_1,
                new java.lang.Object[] { userId }, 7545105760904876619L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.ClassNotFoundException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Wraps checked exceptions that clear does not declare, so the caller sees them as an
            // UnexpectedException, which is a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void closeQuery() throws RemoteException, java.sql.SQLException {
        try {
            // A no-argument remote call passes null instead of an empty Object array.
            ref.invoke(this, $method_closeQuery_2, null,
                3831572153882384940L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            // SQLException is declared by closeQuery, so a database error raised remotely reaches
            // the caller with its own type.
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void closeReport(long transId) throws RemoteException {
        try {
            // The Object array cannot hold a primitive, so transId is boxed as a Long before
            // marshalling.
            ref.invoke(this, $method_closeReport_3,
                new java.lang.Object[] { new Long(transId) },
                -2708419533118997324L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void connect(com.bradania.rmi.ServerSessionInterface sessIf,
        int startTime) throws java.lang.Exception {
        // connect declares java.lang.Exception, so nothing is filtered or wrapped; startTime is
        // boxed as an Integer to fit the argument array.
        ref.invoke(this, $method_connect_4,
            new java.lang.Object[] { sessIf, new Integer(startTime) },
            -3200161200189093242L);
    }

    public byte[] getEncodedAlgorithmParameters()
        throws RemoteException, java.security.GeneralSecurityException {
        try {
            // The reply arrives as Object and is cast back to byte[]; the cast throws
            // ClassCastException if the server sends another type.
            Object $result = ref.invoke(this,
                    $method_getEncodedAlgorithmParameters_5, null,
                    4415396355130317520L);

            return ((byte[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.security.GeneralSecurityException e) {
            // The declared GeneralSecurityException is passed through unchanged; other checked
            // exceptions are wrapped below.
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public byte[] getEncodedPublicKey()
        throws RemoteException, java.security.GeneralSecurityException,
            java.security.NoSuchAlgorithmException,
            java.security.InvalidKeyException {
        try {
            // NoSuchAlgorithmException and InvalidKeyException, also declared here, are subclasses
            // of GeneralSecurityException, so the single catch for that type passes them through
            // as well.
            Object $result = ref.invoke(this, $method_getEncodedPublicKey_6,
                    null, 8764353050392594951L);

            return ((byte[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.security.GeneralSecurityException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.Object getInitInfo(int pref)
        throws java.rmi.RemoteException {
        try {
            // getInitInfo returns an untyped Object, so the caller has to know what type to expect
            // for a given pref value.
            Object $result = ref.invoke(this, $method_getInitInfo_7,
                    new java.lang.Object[] { new Integer(pref) },
                    -2673467049222121500L);

            return ((java.lang.Object) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.Object getPage(int pageNumber, int firstRow)
        throws java.rmi.RemoteException {
        try {
            // Arguments travel by position, so pageNumber must stay first and firstRow second to
            // match the int, int signature resolved in the initializer.
            Object $result = ref.invoke(this, $method_getPage_8,
                    new java.lang.Object[] {
                        new Integer(pageNumber), new Integer(firstRow)
                    }, 6360382043409626111L);

            return ((java.lang.Object) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.bradania.report.ReportSocket getReportSocket(
        java.lang.String repId, java.util.Map params)
        throws java.lang.Exception, RemoteException {
        // Declares java.lang.Exception, so it has no try block; params is marshalled with the rest
        // of the call, so its keys and values must be serializable or remote objects for the call
        // to succeed.
        Object $result = ref.invoke(this, $method_getReportSocket_9,
                new java.lang.Object[] { repId, params }, -2432252089066999739L);

        return ((com.bradania.report.ReportSocket) $result);
    }

    public java.util.Vector getRows(int startRow, int endRow)
        throws RemoteException, java.sql.SQLException {
        try {
            // Both row bounds are boxed as Integers in startRow, endRow order, and the reply is
            // cast to Vector.
            Object $result = ref.invoke(this, $method_getRows_10,
                    new java.lang.Object[] {
                        new Integer(startRow), new Integer(endRow)
                    }, 5473198443304467885L);

            return ((java.util.Vector) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getScrollModel(
        com.bradania.data.scrollable.ScrollableParamsAdapter adapter,
        java.lang.String userId) throws RemoteException, java.lang.Exception {
        Object $result = ref.invoke(this, $method_getScrollModel_11,
                new java.lang.Object[] { adapter, userId },
                7166918976455962905L);

        // The remote int comes back boxed as an Integer and is unboxed here; getScrollModel
        // declares Exception, so nothing is caught.
        return ((Integer) $result).intValue();
    }

    public com.bradania.rmi.SessionInfo getSessionInfo(String[] uuid)
        throws java.rmi.RemoteException {
        try {
            // The String array is wrapped as the single element of the argument array, so it is
            // marshalled as one argument rather than spread into several.
            Object $result = ref.invoke(this, $method_getSessionInfo_12,
                    new java.lang.Object[] { uuid }, -8142894141775704067L);

            return ((com.bradania.rmi.SessionInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__ConnStatStartTime() throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this,
                    $method_get__ConnStatStartTime_13, null,
                    -4874154863367364275L);

            // The remote long comes back boxed as a Long and is unboxed for the primitive return
            // type.
            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__NumClients() throws java.rmi.RemoteException {
        try {
            // Resolved on EPServerInterface, while the connection and request counters below come
            // from EPJDBCInterface.
            Object $result = ref.invoke(this, $method_get__NumClients_14,
                    null, 8010471866101977023L);

            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__NumConnections() throws java.rmi.RemoteException {
        try {
            // Same boxed Long reply and exception filtering as the other statistic getters.
            Object $result = ref.invoke(this, $method_get__NumConnections_15,
                    null, 7954968285115999197L);

            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__NumRequests() throws java.rmi.RemoteException {
        try {
            // Declares only RemoteException, so any other checked exception from the server is
            // wrapped in UnexpectedException.
            Object $result = ref.invoke(this, $method_get__NumRequests_16,
                    null, 1177961867241721128L);

            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__StartTime() throws java.rmi.RemoteException {
        try {
            // Distinct from get__Start_Time below: different method, Method object and hash.
            Object $result = ref.invoke(this, $method_get__StartTime_17,
                    null, 5205815553878682630L);

            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long get__Start_Time() throws java.rmi.RemoteException {
        try {
            // Reads through the EPJDBCInterface method, not the EPServerInterface one used by
            // get__StartTime.
            Object $result = ref.invoke(this, $method_get__Start_Time_18,
                    null, 193076321471001921L);

            return ((Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void haltSvr() throws java.rmi.RemoteException {
        try {
            // No arguments and no reply; only RemoteException and runtime exceptions reach the
            // caller directly.
            ref.invoke(this, $method_haltSvr_19, null, 4557984692896834527L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.bradania.data.HTTPPasswordData inquireHTTPPassword(
        java.lang.String userId)
        throws java.lang.Exception, java.rmi.RemoteException {
        // Declares java.lang.Exception, so there is no try block; the reply is cast to
        // HTTPPasswordData.
        Object $result = ref.invoke(this, $method_inquireHTTPPassword_20,
                new java.lang.Object[] { userId }, -6258775395431369998L);

        return ((com.bradania.data.HTTPPasswordData) $result);
    }

    public java.lang.String inquirePrefItem(java.lang.String item)
        throws java.lang.Exception, java.rmi.RemoteException {
        // The reply is cast to String; like inquireHTTPPassword, any exception from ref.invoke
        // propagates as thrown.
        Object $result = ref.invoke(this, $method_inquirePrefItem_21,
                new java.lang.Object[] { item }, -4008119860597896497L);

        return ((java.lang.String) $result);
    }

    public int pagedTableQuery(java.lang.String sqlString, int pageSize)
        throws RemoteException, java.sql.SQLException {
        try {
            // Uses the Method for the two-argument overload; passing the three-argument Method
            // here would fail because the argument count would not match.
            Object $result = ref.invoke(this, $method_pagedTableQuery_22,
                    new java.lang.Object[] {
                        sqlString, new Integer(pageSize)
                    }, 9054336852772988520L);

            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int pagedTableQuery(java.lang.String sqlString,
        java.lang.String[] initVal, int pageSize)
        throws RemoteException, java.sql.SQLException {
        try {
            // Sends sqlString, initVal and the boxed pageSize in that order, matching the (String,
            // String[], int) signature.
            Object $result = ref.invoke(this, $method_pagedTableQuery_23,
                    new java.lang.Object[] {
                        sqlString, initVal, new Integer(pageSize)
                    }, -408188724812438153L);

            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void releasePagedObject(int pagedId) throws java.rmi.RemoteException {
        try {
            // pagedId is boxed as an Integer; nothing comes back.
            ref.invoke(this, $method_releasePagedObject_24,
                new java.lang.Object[] { new Integer(pagedId) },
                4178356146232051732L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void releaseServer() throws java.rmi.RemoteException {
        try {
            // No arguments; only RemoteException is declared, so other checked exceptions are
            // wrapped.
            ref.invoke(this, $method_releaseServer_25, null,
                7807946922378155746L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int scrollQuery(java.lang.String sqlString, int pageSize)
        throws RemoteException, java.sql.SQLException {
        try {
            // Resolved on EPScrollInterface; the int reply is unboxed from the returned Integer,
            // and SQLException passes through as declared.
            Object $result = ref.invoke(this, $method_scrollQuery_26,
                    new java.lang.Object[] {
                        sqlString, new Integer(pageSize)
                    }, 4158964987966105018L);

            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setPageSize(int pageSize, int startRow)
        throws java.rmi.RemoteException {
        try {
            // pageSize then startRow, boxed in that order to match the int, int signature.
            ref.invoke(this, $method_setPageSize_27,
                new java.lang.Object[] {
                    new Integer(pageSize), new Integer(startRow)
                }, -4113780634131238017L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setSecurityKey(SecurityKey key)
        throws java.rmi.RemoteException {
        try {
            // The key is marshalled as the only argument, by serialization, or as a remote
            // reference if it is a Remote object.
            ref.invoke(this, $method_setSecurityKey_28,
                new java.lang.Object[] { key }, 3248592962109107845L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void updateHTTPPassword(java.lang.String userId,
        com.bradania.data.HTTPPasswordData pwinfo)
        throws java.lang.Exception, java.rmi.RemoteException {
        // Declares java.lang.Exception, so it has no try block; userId and pwinfo are sent in
        // signature order.
        ref.invoke(this, $method_updateHTTPPassword_29,
            new java.lang.Object[] { userId, pwinfo }, -3731125842180805946L);
    }

    public void zeroStats() throws java.rmi.RemoteException {
        try {
            // Resolved on EPServerInterface; no arguments and no reply, with the same wrapping of
            // undeclared checked exceptions.
            ref.invoke(this, $method_zeroStats_30, null,
                -6056060313900732576L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
