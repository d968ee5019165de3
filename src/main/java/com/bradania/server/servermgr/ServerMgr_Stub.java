/*
 * Client-side proxy for ServerMgrInterface that sends each call to the remote object through
 * RemoteRef.invoke and casts the reply to the declared return type. The static block looks up all
 * of the interface's Method objects once by reflection, and every call then reuses them. Because
 * of that, the class cannot be used until the block has finished, and a renamed or removed
 * interface method makes class initialization fail.
 */
package com.bradania.server.servermgr;

import com.bradania.data.connection.ClientConnectionInfo;
import com.bradania.report.ReportSocket;
import com.bradania.rmi.ServerMgrInterface;
import com.bradania.rmi.ServerSessionInterface;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServerMgr_Stub
    extends RemoteStub
    implements ServerMgrInterface {
    /**
     * The value is fixed so that both ends of a serialized stub agree on it during
     * deserialization.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Resolved once in the static block and passed to invoke so the remote reference knows which
     * method is being called.
     */
    private static Method $method_connect_0;
    private static Method $method_disConnect_1;
    private static Method $method_getConnection_2;
    private static Method $method_getConnectionList_3;
    private static Method $method_getErrorReport_4;
    private static Method $method_getOutReport_5;
    private static Method $method_getServerHostName_6;
    private static Method $method_pulse_7;
    private static Method $method_verifyLoad_8;
    /**
     * Cached lazily, so each class name is resolved through findClass only once across all the
     * lookups below.
     */
    static Class serverMgrInterfaceClass;
    static Class clientConnectionInfoClass;
    
    static {
	try {
	    // The first lookup resolves and caches both classes, and each later line reuses them
	    // through the same ternary checks.
	    $method_connect_0 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("connect", new Class[] {(clientConnectionInfoClass != null ? clientConnectionInfoClass : (clientConnectionInfoClass = findClass("com.bradania.data.connection.ClientConnectionInfo")))});
	    $method_disConnect_1 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("disConnect", new Class[] {int.class});
	    $method_getConnection_2 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("getConnection", new Class[] {(clientConnectionInfoClass != null ? clientConnectionInfoClass : (clientConnectionInfoClass = findClass("com.bradania.data.connection.ClientConnectionInfo")))});
	    $method_getConnectionList_3 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("getConnectionList", new Class[] {});
	    $method_getErrorReport_4 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("getErrorReport", new Class[] {int.class});
	    $method_getOutReport_5 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("getOutReport", new Class[] {int.class});
	    $method_getServerHostName_6 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("getServerHostName", new Class[] {});
	    $method_pulse_7 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("pulse", new Class[] {int.class});
	    $method_verifyLoad_8 = (serverMgrInterfaceClass != null ? serverMgrInterfaceClass : (serverMgrInterfaceClass = findClass("com.bradania.rmi.ServerMgrInterface"))).getMethod("verifyLoad", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // Turns the checked exception into an Error so initialization fails; the JVM then answers
	    // any later use of this class with NoClassDefFoundError.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    public ServerMgr_Stub(RemoteRef ref) {
	super(ref);
    }
    static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because its callers in the static initializer cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public ServerSessionInterface connect(ClientConnectionInfo ccInfo) throws Exception {
	// Arguments go in an Object array, and the long identifies the method to the remote side under
	// the RemoteRef.invoke contract; a reply of another type would fail the cast with
	// ClassCastException.
	Object $result = ref.invoke(this, $method_connect_0, new Object[] {ccInfo}, -3614136144505235477L);
	return ((ServerSessionInterface) $result);
    }
    
    public void disConnect(int sessionID) throws Exception {
	// The int is boxed because the parameter array holds only objects, and the void result is
	// ignored.
	ref.invoke(this, $method_disConnect_1, new Object[] {new Integer(sessionID)}, -7729303450070247443L);
    }
    
    public ServerSessionInterface getConnection(ClientConnectionInfo ccInfo) throws Exception {
	Object $result = ref.invoke(this, $method_getConnection_2, new Object[] {ccInfo}, -4034096655238916368L);
	return ((ServerSessionInterface) $result);
    }
    
    public Object[][] getConnectionList() throws Exception {
	// No-argument methods pass null instead of an empty parameter array.
	Object $result = ref.invoke(this, $method_getConnectionList_3, null, -2298977818277009573L);
	return ((Object[][]) $result);
    }
    
    public ReportSocket getErrorReport(int sessionID) throws Exception {
	Object $result = ref.invoke(this, $method_getErrorReport_4, new Object[] {new Integer(sessionID)}, -7582061101737869840L);
	return ((ReportSocket) $result);
    }
    
    public ReportSocket getOutReport(int sessionID) throws Exception {
	Object $result = ref.invoke(this, $method_getOutReport_5, new Object[] {new Integer(sessionID)}, -26738921539275613L);
	return ((ReportSocket) $result);
    }
    
    public String getServerHostName() throws Exception {
	Object $result = ref.invoke(this, $method_getServerHostName_6, null, 579220770345114821L);
	return ((String) $result);
    }
    
    public void pulse(int sessionID) throws Exception {
	ref.invoke(this, $method_pulse_7, new Object[] {new Integer(sessionID)}, 4454145568551569698L);
    }
    
    /**
     * This method declares only RemoteException, unlike the others, so the handlers below narrow
     * whatever invoke throws.
     */
    public int verifyLoad() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_verifyLoad_8, null, -7424187026140974333L);
	    // The boxed reply is unboxed here, so a null reply would throw NullPointerException.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    // Unchecked and remote exceptions are rethrown unchanged, and they must be caught first so
	    // the general Exception handler below does not wrap them.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception from invoke is wrapped, because this signature cannot
	    // declare it.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
