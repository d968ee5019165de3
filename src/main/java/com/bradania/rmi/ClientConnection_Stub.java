/*
 * Acts as the client-side proxy for ClientConnectionInterface: every call is forwarded through the
 * RemoteRef held by RemoteStub to the remote object, and the reply is cast back to the declared
 * return type. A static initializer resolves one reflective Method per remote operation when the
 * class loads. Each method passes that Method, its arguments (null when there are none) and a
 * fixed hash to ref.invoke. Methods declaring only RemoteException filter what invoke throws,
 * while methods declaring Exception pass everything through unchanged.
 */
package com.bradania.rmi;

import com.bradania.util.EPUserID;

public final class ClientConnection_Stub
    extends java.rmi.server.RemoteStub
    implements com.bradania.rmi.ClientConnectionInterface {
    /**
     * Fixed serialization version; stubs travel between virtual machines in serialized form, so
     * both sides must agree on this value or deserializing the stub fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * One Method per remote operation, numbered in alphabetical order of name; each is filled once
     * by the static initializer and passed to ref.invoke to identify which operation to run.
     */
    private static java.lang.reflect.Method getDBUserName_0;
    private static java.lang.reflect.Method getEPUserID_1;
    private static java.lang.reflect.Method getEnvironment_2;
    private static java.lang.reflect.Method getHostName_3;
    private static java.lang.reflect.Method getLicenseID_4;
    private static java.lang.reflect.Method getLocation_5;
    private static java.lang.reflect.Method getLocationID_6;
    private static java.lang.reflect.Method getParentCompanyID_7;
    private static java.lang.reflect.Method getParentCompanyName_8;
    private static java.lang.reflect.Method getPassword_9;
    private static java.lang.reflect.Method getPreference_10;
    private static java.lang.reflect.Method getServer_11;
    private static java.lang.reflect.Method getSystemTypeID_12;
    private static java.lang.reflect.Method getUserID_13;
    private static java.lang.reflect.Method getUserName_14;
    private static java.lang.reflect.Method isDebug_15;
    private static java.lang.reflect.Method setPreference_16;
 /**
  * Class objects cached lazily by the ternaries in the static initializer, so during
  * initialization each class is loaded through classForName at most once and then reused for later
  * lookups.
  */
 static java.lang.Class connectionSessionInterfaceClass;
 static java.lang.Class clientConnectionInterfaceClass;
 static java.lang.Class stringClass;
 static java.lang.Class objectClass;

    static {
        // Any method missing from the interfaces, or declared with different parameter types,
        // makes getMethod throw NoSuchMethodException, so the names and Class arrays here must
        // track the interface declarations exactly.
        try {
            // Looked up on ConnectionSessionInterface, which declares this method; no-argument
            // methods use the getMethod overload with no parameter types.
            getDBUserName_0 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getDBUserName");
            getEPUserID_1 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getEPUserID");
            getEnvironment_2 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getEnvironment");
            getHostName_3 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getHostName");
            getLicenseID_4 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getLicenseID");
            getLocation_5 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getLocation");
            getLocationID_6 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getLocationID");
            getParentCompanyID_7 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getParentCompanyID");
            getParentCompanyName_8 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getParentCompanyName");
            getPassword_9 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getPassword");
            // The preference and debug methods exist only on ClientConnectionInterface, so they
            // are resolved there; the single-element Class array selects getPreference(String).
            getPreference_10 = (clientConnectionInterfaceClass != null ? clientConnectionInterfaceClass : (clientConnectionInterfaceClass = classForName("com.bradania.rmi.ClientConnectionInterface"))).getMethod("getPreference", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            getServer_11 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getServer", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            getSystemTypeID_12 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getSystemTypeID");
            getUserID_13 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getUserID");
            getUserName_14 = (connectionSessionInterfaceClass != null ? connectionSessionInterfaceClass : (connectionSessionInterfaceClass = classForName("com.bradania.rmi.ConnectionSessionInterface"))).getMethod("getUserName");
            isDebug_15 = (clientConnectionInterfaceClass != null ? clientConnectionInterfaceClass : (clientConnectionInterfaceClass = classForName("com.bradania.rmi.ClientConnectionInterface"))).getMethod("isDebug");
            // Parameter types are given in declared order, String then Object; swapping them would
            // fail the lookup.
            setPreference_16 = (clientConnectionInterfaceClass != null ? clientConnectionInterfaceClass : (clientConnectionInterfaceClass = classForName("com.bradania.rmi.ClientConnectionInterface"))).getMethod("setPreference", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
        } catch (java.lang.NoSuchMethodException e) {
            // A static initializer cannot throw a checked exception, so the failure is rethrown as
            // an Error; being an Error it propagates as is, the class is left unusable, and later
            // uses fail with NoClassDefFoundError.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    // constructors
    public ClientConnection_Stub(java.rmi.server.RemoteRef ref) {
        // Stores the remote reference in the inherited ref field, which every method below uses to
        // reach the server; this class declares no other instance state.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of getDBUserName()
    
    public java.lang.String getDBUserName()
        throws java.rmi.RemoteException
    {
        try {
            // No arguments, so null is passed as the argument array; the long is the method hash
            // the remote side uses to pick the operation, and it must equal the hash computed
            // there for the same signature.
            Object result = ref.invoke(this, getDBUserName_0, null, 3836565614982722493L);
            // A reply of another type fails this cast with ClassCastException, which the first
            // catch rethrows unchanged.
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            // Runtime exceptions, including those reported back from the remote method, pass
            // through unwrapped.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException is declared by this method, so it is rethrown as is; it must be
            // caught before the general Exception clause.
            throw e;
        } catch (Exception e) {
            // invoke is declared to throw Exception; any checked exception this method does not
            // declare is wrapped in UnexpectedException, itself a RemoteException, so the throws
            // clause still holds.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getEPUserID()
    
    public EPUserID getEPUserID()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is deserialized into an EPUserID, so that class must be loadable on the
            // client for the call and cast to succeed.
            Object result = ref.invoke(this, getEPUserID_1, null, -2715603530570172952L);
            return ((EPUserID) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getEnvironment()
    
    public java.lang.String getEnvironment()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getEnvironment_2, null, -6112477412531959597L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getHostName()
    
    public java.lang.String getHostName()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getHostName_3, null, -8858142821358724604L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getLicenseID()
    
    public java.lang.String getLicenseID()
        throws java.rmi.RemoteException
    {
        try {
            // The license, location and company getters follow the same pattern; only the hash and
            // the Method field differ, so any change must update both together.
            Object result = ref.invoke(this, getLicenseID_4, null, -6523007274195837151L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getLocation()
    
    public java.lang.String getLocation()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getLocation_5, null, 2587264140709372528L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getLocationID()
    
    public int getLocationID()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getLocationID_6, null, -4370580322176639817L);
            // Primitive results arrive boxed; the Integer is unboxed here, and a null reply would
            // raise NullPointerException, which the RuntimeException clause rethrows.
            return ((java.lang.Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getParentCompanyID()
    
    public int getParentCompanyID()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getParentCompanyID_7, null, 3601545060933438347L);
            return ((java.lang.Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getParentCompanyName()
    
    public java.lang.String getParentCompanyName()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getParentCompanyName_8, null, -7977770921552029660L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPassword()
    
    public java.lang.String getPassword()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getPassword_9, null, -5861010686874767637L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPreference(String)
    
    public java.lang.Object getPreference(java.lang.String $param_String_1)
        throws java.lang.Exception
    {
        // No try block is needed because the method declares Exception, so whatever invoke throws,
        // checked or not, reaches the caller unchanged; the key is sent as the sole element of the
        // argument array.
        Object result = ref.invoke(this, getPreference_10, new java.lang.Object[] {$param_String_1}, 3780805022760601526L);
        return ((java.lang.Object) result);
    }
    
    // implementation of getServer(String)
    
    public java.rmi.Remote getServer(java.lang.String $param_String_1)
        throws java.lang.Exception
    {
        // Same pass-through form as getPreference; the server name is marshalled as the only
        // argument, and the reply must be a Remote or the cast fails.
        Object result = ref.invoke(this, getServer_11, new java.lang.Object[] {$param_String_1}, -2434599551908469714L);
        return ((java.rmi.Remote) result);
    }
    
    // implementation of getSystemTypeID()
    
    public int getSystemTypeID()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getSystemTypeID_12, null, -1653956513819552318L);
            // Unboxed like the other int getters; the number is returned exactly as the remote
            // side reports it.
            return ((java.lang.Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getUserID()
    
    public int getUserID()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, getUserID_13, null, -1794961656865484814L);
            return ((java.lang.Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getUserName()
    
    public java.lang.String getUserName()
        throws java.rmi.RemoteException
    {
        try {
            // Mirrors getDBUserName; only the hash, the Method field and the return conversion
            // differ.
            Object result = ref.invoke(this, getUserName_14, null, 483502017080265922L);
            return ((java.lang.String) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of isDebug()
    
    public boolean isDebug()
        throws java.rmi.RemoteException
    {
        try {
            Object result = ref.invoke(this, isDebug_15, null, -207604931764522218L);
            // The boolean reply arrives as a Boolean and is unboxed; a null reply would throw
            // NullPointerException here.
            return ((java.lang.Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of setPreference(String, Object)
    
    public void setPreference(java.lang.String $param_String_1, java.lang.Object $param_Object_2)
        throws java.lang.Exception
    {
        // The result is discarded since the operation is void; key and value are marshalled in
        // declared order, and a value that is neither Serializable nor Remote fails marshalling
        // with an exception that propagates to the caller.
        ref.invoke(this, setPreference_16, new java.lang.Object[] {$param_String_1, $param_Object_2}, 6093832002542522431L);
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so it can be called inside field
     * expressions in the static initializer, whose only catch is for NoSuchMethodException.
     */
    static java.lang.Class classForName(java.lang.String s) {
        try {
            // Loads through Class.forName, so the class is resolved with this stub's defining
            // class loader.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
