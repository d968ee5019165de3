/*
 * Client-side RMI proxy: each remote operation declared by JISAMInterface or EPServerInterface
 * becomes a call through the RemoteRef that RemoteStub keeps in its inherited ref field. A static
 * initializer runs once and resolves one reflective Method per operation into a static field. Each
 * instance method then passes that Method, its arguments boxed into an Object array, and a fixed
 * long operation hash to ref.invoke. The method then casts or unboxes the reply. Exceptions are
 * sorted so that runtime exceptions and declared checked exceptions reach the caller unchanged,
 * while any other checked exception arrives wrapped in UnexpectedException. Instances keep no
 * state of their own beyond the inherited remote reference.
 */
package com.bradania.server.isam;

import com.bradania.db.JisamException;
import com.bradania.db.JisamFatalException;
import com.bradania.rmi.EPServerInterface;
import com.bradania.rmi.JISAMInterface;
import com.bradania.rmi.SessionInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing both remote interfaces lets one stub answer calls of either kind. Which interface
 * the static initializer searches for each Method is fixed per operation; for example,
 * getSessionInfo is looked up on EPServerInterface and buildKey on JISAMInterface.
 */
public final class JISAMServer_Stub extends RemoteStub implements JISAMInterface, EPServerInterface, Remote {
    /**
     * RemoteStub is Serializable and stubs travel between JVMs by serialization, so the client and
     * server copies of this class must carry the same value or deserialization fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Reflective handles, one per remote operation, shared by all instances and assigned once in
     * the static initializer. The numeric suffix keeps overloads apart, such as delete_5 with no
     * parameters versus delete_6 taking an int. Each field is paired at its call site with its own
     * hash literal, and swapping either half of a pair would dispatch to the wrong server
     * operation.
     */
    private static Method $method_buildKey_0;
    private static Method $method_clearBuffer_1;
    private static Method $method_close_2;
    private static Method $method_dFind_3;
    private static Method $method_dFollo_4;
    private static Method $method_delete_5;
    private static Method $method_delete_6;
    private static Method $method_findFirst_7;
    private static Method $method_findLast_8;
    private static Method $method_findNext_9;
    private static Method $method_findNext_10;
    private static Method $method_findPrevious_11;
    private static Method $method_findPrevious_12;
    private static Method $method_found_13;
    private static Method $method_getByteRecord_14;
    private static Method $method_getCache_15;
    private static Method $method_getDouble_16;
    private static Method $method_getDouble_17;
    private static Method $method_getFieldName_18;
    private static Method $method_getFieldParam_19;
    private static Method $method_getInt_20;
    private static Method $method_getInt_21;
    private static Method $method_getKey_22;
    private static Method $method_getKeyFields_23;
    private static Method $method_getRecNo_24;
    private static Method $method_getRecord_25;
    private static Method $method_getServer_26;
    private static Method $method_getSessionInfo_27;
    private static Method $method_getShort_28;
    private static Method $method_getShort_29;
    private static Method $method_getString_30;
    private static Method $method_getString_31;
    private static Method $method_get__NumClients_32;
    private static Method $method_get__StartTime_33;
    private static Method $method_haltSvr_34;
    private static Method $method_jClose_35;
    private static Method $method_jDelete_36;
    private static Method $method_jFind_37;
    private static Method $method_jFollo_38;
    private static Method $method_jGetRecLength_39;
    private static Method $method_jGetRecNo_40;
    private static Method $method_jWrite_41;
    private static Method $method_openDb_42;
    private static Method $method_read_43;
    private static Method $method_read_44;
    private static Method $method_readLock_45;
    private static Method $method_recLength_46;
    private static Method $method_releaseServer_47;
    private static Method $method_setCache_48;
    private static Method $method_setDouble_49;
    private static Method $method_setDouble_50;
    private static Method $method_setInt_51;
    private static Method $method_setInt_52;
    private static Method $method_setKey_53;
    private static Method $method_setKey_54;
    private static Method $method_setKey_55;
    private static Method $method_setRecNo_56;
    private static Method $method_setRecord_57;
    private static Method $method_setShort_58;
    private static Method $method_setShort_59;
    private static Method $method_setString_60;
    private static Method $method_setString_61;
    private static Method $method_unLock_62;
    private static Method $method_write_63;
    private static Method $method_write_64;
    private static Method $method_zeroStats_65;

    /**
     * Nothing is contacted here; the reference is only stored. Any problem reaching the server
     * first shows up when a method below calls invoke and gets an exception.
     */
    public JISAMServer_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    /**
     * The int key number is boxed because invoke takes an Object array, and the String goes in as
     * is, in declaration order. The reply is cast to Integer and unboxed. A null reply therefore
     * throws NullPointerException inside the try, and the first catch passes that through
     * unchanged.
     */
    public int buildKey(int keyNumber, String value) throws RemoteException {
        try {
            // The long literal is the operation hash that invoke sends with the call so the remote
            // side can match it to this method's signature; it has to change together with the
            // signature, never on its own.
            return ((java.lang.Integer) this.ref.invoke(this, $method_buildKey_0, new Object[] { new java.lang.Integer(keyNumber), value }, -7559511591914090560L)).intValue();
        } catch (RuntimeException exception) {
            // Runtime exceptions are rethrown unchanged, whether raised by the remote method and
            // carried back by invoke or thrown locally while casting the reply. This catch must
            // come before catch (Exception), or they would be wrapped as unexpected.
            throw exception;
        } catch (RemoteException exception2) {
            // RemoteException covers transport and marshalling failures from invoke and is the
            // only checked exception this method declares, so it passes straight through.
            throw exception2;
        } catch (Exception exception3) {
            // Any remaining checked exception is not allowed through a method that declares only
            // RemoteException. Wrapping it in UnexpectedException, which itself extends
            // RemoteException, keeps the declared contract and preserves the original as the
            // cause.
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * There are no parameters, so invoke receives null instead of an empty argument array. This
     * method declares IOException, and RemoteException is a subclass of it, so the single
     * IOException catch passes both kinds through.
     */
    public void clearBuffer() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_clearBuffer_1, null, 6605902841000264616L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The result invoke returns for a void operation is ignored; only the exceptions matter. As in
     * clearBuffer, IOException is caught before the generic wrap so that remote failures keep
     * their own type.
     */
    public void close() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_close_2, null, -4742752445160157748L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Three ints are boxed in declaration order. The receiving side reads arguments by position,
     * and all three have the same type. Swapping fileId and keyNumber in this array would
     * therefore send wrong values with no marshalling error to warn of it.
     */
    public void dFind(int fileId, int keyNumber, int mode) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_dFind_3, new Object[] { new java.lang.Integer(fileId), new java.lang.Integer(keyNumber), new java.lang.Integer(mode) }, 4041115518398389365L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Marshals exactly like dFind. Only the Method field and the hash differ, and those alone
     * decide which server operation receives the identical three boxed ints.
     */
    public void dFollo(int fileId, int keyNumber, int mode) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_dFollo_4, new Object[] { new java.lang.Integer(fileId), new java.lang.Integer(keyNumber), new java.lang.Integer(mode) }, -7591374657510727156L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * No-argument overload. Its Method was resolved with an empty parameter list, which is the
     * only thing separating it from delete(int) when the static initializer looks both up under
     * the same name.
     */
    public void delete() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_delete_5, null, 5524676105212060426L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The single option value is boxed as Integer to match the int parameter type its Method was
     * resolved with. Its hash differs from the no-argument delete, so the two overloads never
     * collide on the server.
     */
    public void delete(int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_delete_6, new Object[] { new java.lang.Integer(option) }, 1072168705510642782L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * keyNumber then option, both boxed as Integer. The order must match the (int, int) signature
     * resolved for this Method, because the remote side binds the values by position.
     */
    public void findFirst(int keyNumber, int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findFirst_7, new Object[] { new java.lang.Integer(keyNumber), new java.lang.Integer(option) }, 7646383646788910641L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Same two-int argument layout as findFirst. Only the resolved Method and its hash select the
     * different remote operation.
     */
    public void findLast(int keyNumber, int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findLast_8, new Object[] { new java.lang.Integer(keyNumber), new java.lang.Integer(option) }, 502909557300373277L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Overload with no arguments, sent with a null argument array. It is paired with findNext_9,
     * not findNext_10; exchanging them would pair a Method with the wrong argument count.
     */
    public void findNext() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findNext_9, null, -7990652802629567513L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Two-int overload. The array must hold exactly two Integers because its Method was resolved
     * for (int, int); a different count or type would fail during marshalling.
     */
    public void findNext(int keyNumber, int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findNext_10, new Object[] { new java.lang.Integer(keyNumber), new java.lang.Integer(option) }, 8190189597393786760L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Argumentless counterpart of the two-int findPrevious below, with its own Method and hash.
     * Only IOException and runtime exceptions escape unwrapped.
     */
    public void findPrevious() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findPrevious_11, null, 972666484909114253L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * keyNumber and option boxed in order, mirroring findNext(int, int) but bound to the
     * findPrevious Method and hash.
     */
    public void findPrevious(int keyNumber, int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_findPrevious_12, new Object[] { new java.lang.Integer(keyNumber), new java.lang.Integer(option) }, 5423739671112017598L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The reply is cast to Boolean before unboxing. A reply of another type would give
     * ClassCastException and a null reply NullPointerException, and both leave through the
     * RuntimeException catch, not as UnexpectedException.
     */
    public boolean found() throws RemoteException {
        try {
            return ((java.lang.Boolean) this.ref.invoke(this, $method_found_13, null, 473891790530188580L)).booleanValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The array arrives by deserializing the reply, so the caller holds a local copy. A null reply
     * passes the cast and is returned as null.
     */
    public byte[] getByteRecord() throws RemoteException {
        try {
            return (byte[]) this.ref.invoke(this, $method_getByteRecord_14, null, 2158455138855080322L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Declared as Map, so whatever concrete map class the server sends must be loadable and
     * serializable on the client. Its entries must also be serializable, or unmarshalling fails
     * with a RemoteException.
     */
    public Map getCache() throws RemoteException {
        try {
            return (Map) this.ref.invoke(this, $method_getCache_15, null, 8710429447484928937L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * fieldName needs no boxing and is placed directly in the argument array. A null name is sent
     * as null and is not rejected here. The Double reply is unboxed to a primitive.
     */
    public double getDouble(String fieldName) throws RemoteException {
        try {
            return ((java.lang.Double) this.ref.invoke(this, $method_getDouble_16, new Object[] { fieldName }, -7136627451769557504L)).doubleValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Name followed by a boxed index, matching the (String, int) parameter types this overload was
     * resolved with. Reversing them would fail when the arguments are marshalled.
     */
    public double getDouble(String fieldName, int index) throws RemoteException {
        try {
            return ((java.lang.Double) this.ref.invoke(this, $method_getDouble_17, new Object[] { fieldName, new java.lang.Integer(index) }, 2683260076353799245L)).doubleValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The index is boxed as Integer; the String reply is cast straight through, so null comes back
     * as null.
     */
    public String getFieldName(int index) throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getFieldName_18, new Object[] { new java.lang.Integer(index) }, 3952907682721986248L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The single String argument is sent unchanged and the reply is cast to String; there is no
     * local validation of the name.
     */
    public String getFieldParam(String fieldName) throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getFieldParam_19, new Object[] { fieldName }, -6045165724881340610L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The Integer reply is unboxed, so a null reply cannot be returned as an int and instead
     * raises NullPointerException through the runtime catch.
     */
    public int getInt(String fieldName) throws RemoteException {
        try {
            return ((java.lang.Integer) this.ref.invoke(this, $method_getInt_20, new Object[] { fieldName }, 6551869032578983177L)).intValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Indexed overload of getInt. The index goes second in the array, after the name, as the
     * (String, int) lookup requires.
     */
    public int getInt(String fieldName, int index) throws RemoteException {
        try {
            return ((java.lang.Integer) this.ref.invoke(this, $method_getInt_21, new Object[] { fieldName, new java.lang.Integer(index) }, -8184435567795534537L)).intValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Returns the byte array from the reply, or null if the reply is null. The array is a fresh
     * deserialized copy on each call.
     */
    public byte[] getKey() throws RemoteException {
        try {
            return (byte[]) this.ref.invoke(this, $method_getKey_22, null, 1419894601908105474L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Only the key number travels, boxed as Integer. The reply is cast to String without further
     * checks.
     */
    public String getKeyFields(int keyNumber) throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getKeyFields_23, new Object[] { new java.lang.Integer(keyNumber) }, 3971639673136956126L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The reply is unboxed as Integer, whereas jGetRecNo unboxes a Long. The type of each reply
     * has to match its cast; a Long arriving here, for example, would throw ClassCastException.
     */
    public int getRecNo() throws RemoteException {
        try {
            return ((java.lang.Integer) this.ref.invoke(this, $method_getRecNo_24, null, 6339109311381946612L)).intValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Cast-only return of a String reply; no arguments are sent, so null is passed to invoke.
     */
    public String getRecord() throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getRecord_25, null, 5418827977695875968L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The reply is cast to JISAMInterface. When the server returns an exported remote object, RMI
     * delivers a stub for it, so calls on the result are remote calls again, not local ones.
     */
    public JISAMInterface getServer() throws RemoteException {
        try {
            return (JISAMInterface) this.ref.invoke(this, $method_getServer_26, null, 735829262973932770L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * args is wrapped as the only element of a new Object array. A String[] is itself an Object[],
     * so passing it bare would spread its strings into separate parameters instead of sending one
     * array parameter.
     */
    public SessionInfo getSessionInfo(String[] args) throws RemoteException {
        try {
            return (SessionInfo) this.ref.invoke(this, $method_getSessionInfo_27, new Object[] { args }, -8142894141775704067L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The Short reply is unboxed. The declared return type short must match what the server sends,
     * or the cast fails with ClassCastException.
     */
    public short getShort(String fieldName) throws RemoteException {
        try {
            return ((java.lang.Short) this.ref.invoke(this, $method_getShort_28, new Object[] { fieldName }, 5654462653056168090L)).shortValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Name then boxed index, for the (String, int) overload of getShort.
     */
    public short getShort(String fieldName, int index) throws RemoteException {
        try {
            return ((java.lang.Short) this.ref.invoke(this, $method_getShort_29, new Object[] { fieldName, new java.lang.Integer(index) }, 2648985779667583734L)).shortValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The field name is the only argument and the String reply is cast directly.
     */
    public String getString(String fieldName) throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getString_30, new Object[] { fieldName }, 5066930371966209369L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Indexed String getter. As with the other indexed getters, the index is boxed and placed
     * after the name.
     */
    public String getString(String fieldName, int index) throws RemoteException {
        try {
            return (String) this.ref.invoke(this, $method_getString_31, new Object[] { fieldName, new java.lang.Integer(index) }, 1845805125050540200L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Resolved from EPServerInterface rather than JISAMInterface. The Long reply is unboxed, so
     * the server has to answer with a Long, not an Integer.
     */
    public long get__NumClients() throws RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_get__NumClients_32, null, 8010471866101977023L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Also an EPServerInterface operation that returns a long. It marshals no arguments and
     * unboxes a Long reply the same way.
     */
    public long get__StartTime() throws RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_get__StartTime_33, null, 5205815553878682630L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * EPServerInterface operation with no arguments or result. If the connection drops before a
     * reply is read, invoke can throw a RemoteException subclass here instead of returning
     * normally.
     */
    public void haltSvr() throws RemoteException {
        try {
            this.ref.invoke(this, $method_haltSvr_34, null, 4557984692896834527L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Declares two exceptions of its own package besides RemoteException, so each has its own
     * pass-through catch. Only checked exceptions outside all three are wrapped as
     * UnexpectedException.
     */
    public void jClose() throws JisamException, JisamFatalException, RemoteException {
        try {
            this.ref.invoke(this, $method_jClose_35, null, 6838411740196051603L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (JisamException exception3) {
            throw exception3;
        } catch (JisamFatalException exception4) {
            throw exception4;
        } catch (Exception exception5) {
            throw new UnexpectedException("undeclared checked exception", exception5);
        }
    }

    /**
     * recordNumber is boxed as Long to match the long parameter resolved with Long.TYPE. The reply
     * is a byte array or null. JisamException and JisamFatalException reach the caller unwrapped.
     */
    public byte[] jDelete(long recordNumber) throws JisamException, JisamFatalException, RemoteException {
        try {
            return (byte[]) this.ref.invoke(this, $method_jDelete_36, new Object[] { new java.lang.Long(recordNumber) }, 7110318691673448925L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (JisamException exception3) {
            throw exception3;
        } catch (JisamFatalException exception4) {
            throw exception4;
        } catch (Exception exception5) {
            throw new UnexpectedException("undeclared checked exception", exception5);
        }
    }

    /**
     * Four arguments in declaration order: three boxed ints, then the key array, which is
     * serialized into the call, so later changes to it by the caller do not affect this call. The
     * Long reply is unboxed.
     */
    public long jFind(int fileId, int keyNumber, int mode, byte[] key) throws JisamException, JisamFatalException, RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_jFind_37, new Object[] { new java.lang.Integer(fileId), new java.lang.Integer(keyNumber), new java.lang.Integer(mode), key }, -6859303060678000694L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (JisamException exception3) {
            throw exception3;
        } catch (JisamFatalException exception4) {
            throw exception4;
        } catch (Exception exception5) {
            throw new UnexpectedException("undeclared checked exception", exception5);
        }
    }

    /**
     * Same argument layout and exception handling as jFind. The separate Method and hash route it
     * to a different remote operation.
     */
    public long jFollo(int fileId, int keyNumber, int mode, byte[] key) throws JisamException, JisamFatalException, RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_jFollo_38, new Object[] { new java.lang.Integer(fileId), new java.lang.Integer(keyNumber), new java.lang.Integer(mode), key }, 3734456730508107249L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (JisamException exception3) {
            throw exception3;
        } catch (JisamFatalException exception4) {
            throw exception4;
        } catch (Exception exception5) {
            throw new UnexpectedException("undeclared checked exception", exception5);
        }
    }

    /**
     * Unboxes an Integer reply. Unlike the j-prefixed calls above, it declares only
     * RemoteException, so no catch for the package's own exceptions is needed.
     */
    public int jGetRecLength() throws RemoteException {
        try {
            return ((java.lang.Integer) this.ref.invoke(this, $method_jGetRecLength_39, null, -1988027315389540308L)).intValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Unboxes a Long reply, while getRecNo unboxes an Integer; the two are not interchangeable.
     */
    public long jGetRecNo() throws RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_jGetRecNo_40, null, 4984888263988240811L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * fileId is boxed as Integer, recordNumber as Long and record is passed as is, matching the
     * (int, long, byte[]) lookup. A wrong box type, such as an Integer in the long slot, would
     * fail while marshalling.
     */
    public long jWrite(int fileId, long recordNumber, byte[] record) throws JisamException, JisamFatalException, RemoteException {
        try {
            return ((java.lang.Long) this.ref.invoke(this, $method_jWrite_41, new Object[] { new java.lang.Integer(fileId), new java.lang.Long(recordNumber), record }, 3539048874966185806L)).longValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (JisamException exception3) {
            throw exception3;
        } catch (JisamFatalException exception4) {
            throw exception4;
        } catch (Exception exception5) {
            throw new UnexpectedException("undeclared checked exception", exception5);
        }
    }

    /**
     * The name is sent as the only argument. Because the method declares IOException, a
     * RemoteException is caught by the IOException clause and rethrown with its type intact.
     */
    public void openDb(String name) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_openDb_42, new Object[] { name }, 929921113379183027L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * No-argument read; its Method was resolved with an empty parameter list, keeping it distinct
     * from read(int).
     */
    public void read() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_read_43, null, -6201660507593339609L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Sends option as one boxed Integer for the int overload of read.
     */
    public void read(int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_read_44, new Object[] { new java.lang.Integer(option) }, -4814612212125869407L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Single boxed int argument. Only IOException, which includes RemoteException, and runtime
     * exceptions pass through unwrapped.
     */
    public void readLock(int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_readLock_45, new Object[] { new java.lang.Integer(option) }, 7871265562656957513L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Unboxes an Integer reply, mirroring jGetRecLength but bound to a different Method and hash.
     */
    public int recLength() throws RemoteException {
        try {
            return ((java.lang.Integer) this.ref.invoke(this, $method_recLength_46, null, 1822739524777587981L)).intValue();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * EPServerInterface operation with no arguments; the reply is discarded.
     */
    public void releaseServer() throws RemoteException {
        try {
            this.ref.invoke(this, $method_releaseServer_47, null, 7807946922378155746L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The HashMap is serialized into the request, so the server works on a copy. Changes the
     * caller makes to the map afterwards do not reach the server unless it is sent again.
     */
    public void setCache(HashMap cache) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setCache_48, new Object[] { cache }, -3582581885699573334L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The double is boxed as Double to match the Double.TYPE parameter its Method was resolved
     * with.
     */
    public void setDouble(String fieldName, double value) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setDouble_49, new Object[] { fieldName, new java.lang.Double(value) }, 7285424442673086022L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Three arguments: name, boxed value, then boxed index. The order follows the (String, double,
     * int) lookup in the static initializer.
     */
    public void setDouble(String fieldName, double value, int index) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setDouble_50, new Object[] { fieldName, new java.lang.Double(value), new java.lang.Integer(index) }, 8714293972987502314L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Name plus boxed int value. There is no local check that the field exists; any error comes
     * back from the remote call.
     */
    public void setInt(String fieldName, int value) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setInt_51, new Object[] { fieldName, new java.lang.Integer(value) }, 4500076073362306109L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Name, value and index, all in declaration order. Value and index are both Integer, so
     * swapping them would not be caught while marshalling.
     */
    public void setInt(String fieldName, int value, int index) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setInt_52, new Object[] { fieldName, new java.lang.Integer(value), new java.lang.Integer(index) }, 8005301620642804749L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The value is boxed as Integer, which is what separates this overload from the String and
     * short variants. Each overload has its own Method and hash.
     */
    public void setKey(int value, int keyNumber) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setKey_53, new Object[] { new java.lang.Integer(value), new java.lang.Integer(keyNumber) }, -2341745312155605191L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * The String overload of setKey sends value unchanged, followed by the boxed key number.
     */
    public void setKey(String value, int keyNumber) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setKey_54, new Object[] { value, new java.lang.Integer(keyNumber) }, 193169777642813907L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * value is boxed as Short, not Integer, matching the Short.TYPE parameter its Method was
     * resolved with. Marshalling follows the Method's parameter types, so an Integer here would
     * not fit the short slot.
     */
    public void setKey(short value, int keyNumber) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setKey_55, new Object[] { new java.lang.Short(value), new java.lang.Integer(keyNumber) }, 620620346421129572L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Single boxed int; the result is void and ignored.
     */
    public void setRecNo(int recNo) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setRecNo_56, new Object[] { new java.lang.Integer(recNo) }, 8158550081548882807L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Sends the record String as the only argument; null is sent as null.
     */
    public void setRecord(String record) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setRecord_57, new Object[] { record }, -6026468921841554168L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Name and a value boxed as Short, matching the (String, short) overload.
     */
    public void setShort(String fieldName, short value) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setShort_58, new Object[] { fieldName, new java.lang.Short(value) }, -8471158603572436418L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Indexed short setter: name, Short value, Integer index, in that order.
     */
    public void setShort(String fieldName, short value, int index) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setShort_59, new Object[] { fieldName, new java.lang.Short(value), new java.lang.Integer(index) }, 986751805193537806L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Both arguments are Strings and go into the array unchanged. Swapping them would not be
     * caught while marshalling, since the types are the same.
     */
    public void setString(String fieldName, String value) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setString_60, new Object[] { fieldName, value }, 3250447617786628327L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Two Strings followed by the boxed index, for the (String, String, int) overload.
     */
    public void setString(String fieldName, String value, int index) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setString_61, new Object[] { fieldName, value, new java.lang.Integer(index) }, 2473043796736355880L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * One boxed int. IOException covers remote failures, as in the other IOException-declaring
     * calls.
     */
    public void unLock(int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_unLock_62, new Object[] { new java.lang.Integer(option) }, 443024021508810593L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * No-argument write, with a null argument array; kept distinct from write(int) by Method and
     * hash.
     */
    public void write() throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_write_63, null, -2283334936548643896L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Sends option as a boxed Integer for the int overload of write.
     */
    public void write(int option) throws IOException, RemoteException {
        try {
            this.ref.invoke(this, $method_write_64, new Object[] { new java.lang.Integer(option) }, 1985515759536595603L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (IOException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    /**
     * Final EPServerInterface operation; no arguments, and the void reply is ignored.
     */
    public void zeroStats() throws RemoteException {
        try {
            this.ref.invoke(this, $method_zeroStats_65, null, -6056060313900732576L);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (RemoteException exception2) {
            throw exception2;
        } catch (Exception exception3) {
            throw new UnexpectedException("undeclared checked exception", exception3);
        }
    }

    static {
        // Runs once when the class is initialized, before any instance method can run, so every
        // Method field is set before it is first used by invoke.
        try {
            // getMethod matches by name and exact parameter types. Integer.TYPE stands for the
            // primitive int, so this finds buildKey(int, String) and would not find an overload
            // declared with a boxed Integer parameter.
            $method_buildKey_0 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("buildKey", new Class[] { java.lang.Integer.TYPE, Class.forName("java.lang.String") });
            $method_clearBuffer_1 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("clearBuffer", new Class[0]);
            $method_close_2 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("close", new Class[0]);
            $method_dFind_3 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("dFind", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_dFollo_4 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("dFollo", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_delete_5 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("delete", new Class[0]);
            $method_delete_6 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("delete", new Class[] { java.lang.Integer.TYPE });
            $method_findFirst_7 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findFirst", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_findLast_8 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findLast", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_findNext_9 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findNext", new Class[0]);
            $method_findNext_10 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findNext", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_findPrevious_11 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findPrevious", new Class[0]);
            $method_findPrevious_12 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("findPrevious", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_found_13 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("found", new Class[0]);
            $method_getByteRecord_14 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getByteRecord", new Class[0]);
            $method_getCache_15 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getCache", new Class[0]);
            $method_getDouble_16 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getDouble", new Class[] { Class.forName("java.lang.String") });
            $method_getDouble_17 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getDouble", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_getFieldName_18 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getFieldName", new Class[] { java.lang.Integer.TYPE });
            $method_getFieldParam_19 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getFieldParam", new Class[] { Class.forName("java.lang.String") });
            $method_getInt_20 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getInt", new Class[] { Class.forName("java.lang.String") });
            $method_getInt_21 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getInt", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_getKey_22 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getKey", new Class[0]);
            $method_getKeyFields_23 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getKeyFields", new Class[] { java.lang.Integer.TYPE });
            $method_getRecNo_24 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getRecNo", new Class[0]);
            $method_getRecord_25 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getRecord", new Class[0]);
            $method_getServer_26 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getServer", new Class[0]);
            // One of the lookups made on EPServerInterface. The name "[Ljava.lang.String;" is the
            // JVM's class name for String[], so the lookup matches a single array parameter.
            $method_getSessionInfo_27 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("getSessionInfo", new Class[] { Class.forName("[Ljava.lang.String;") });
            $method_getShort_28 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getShort", new Class[] { Class.forName("java.lang.String") });
            $method_getShort_29 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getShort", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_getString_30 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getString", new Class[] { Class.forName("java.lang.String") });
            $method_getString_31 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("getString", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_get__NumClients_32 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("get__NumClients", new Class[0]);
            $method_get__StartTime_33 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("get__StartTime", new Class[0]);
            $method_haltSvr_34 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("haltSvr", new Class[0]);
            $method_jClose_35 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jClose", new Class[0]);
            $method_jDelete_36 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jDelete", new Class[] { Long.TYPE });
            // "[B" is the JVM class name for byte[], and it is placed last to match jFind's fourth
            // parameter.
            $method_jFind_37 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jFind", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Class.forName("[B") });
            $method_jFollo_38 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jFollo", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Class.forName("[B") });
            $method_jGetRecLength_39 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jGetRecLength", new Class[0]);
            $method_jGetRecNo_40 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jGetRecNo", new Class[0]);
            $method_jWrite_41 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("jWrite", new Class[] { java.lang.Integer.TYPE, Long.TYPE, Class.forName("[B") });
            $method_openDb_42 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("openDb", new Class[] { Class.forName("java.lang.String") });
            $method_read_43 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("read", new Class[0]);
            $method_read_44 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("read", new Class[] { java.lang.Integer.TYPE });
            $method_readLock_45 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("readLock", new Class[] { java.lang.Integer.TYPE });
            $method_recLength_46 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("recLength", new Class[0]);
            $method_releaseServer_47 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("releaseServer", new Class[0]);
            // The parameter type given is HashMap itself. getMethod does no widening, so the
            // interface has to declare setCache with exactly HashMap for this lookup to succeed.
            $method_setCache_48 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setCache", new Class[] { Class.forName("java.util.HashMap") });
            $method_setDouble_49 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setDouble", new Class[] { Class.forName("java.lang.String"), Double.TYPE });
            $method_setDouble_50 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setDouble", new Class[] { Class.forName("java.lang.String"), Double.TYPE, java.lang.Integer.TYPE });
            $method_setInt_51 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setInt", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_setInt_52 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setInt", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_setKey_53 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setKey", new Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
            $method_setKey_54 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setKey", new Class[] { Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            // Short.TYPE selects the short overload of setKey; the int and String overloads are
            // resolved on the two lines above.
            $method_setKey_55 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setKey", new Class[] { Short.TYPE, java.lang.Integer.TYPE });
            $method_setRecNo_56 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setRecNo", new Class[] { java.lang.Integer.TYPE });
            $method_setRecord_57 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setRecord", new Class[] { Class.forName("java.lang.String") });
            $method_setShort_58 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setShort", new Class[] { Class.forName("java.lang.String"), Short.TYPE });
            $method_setShort_59 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setShort", new Class[] { Class.forName("java.lang.String"), Short.TYPE, java.lang.Integer.TYPE });
            $method_setString_60 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setString", new Class[] { Class.forName("java.lang.String"), Class.forName("java.lang.String") });
            $method_setString_61 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("setString", new Class[] { Class.forName("java.lang.String"), Class.forName("java.lang.String"), java.lang.Integer.TYPE });
            $method_unLock_62 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("unLock", new Class[] { java.lang.Integer.TYPE });
            $method_write_63 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("write", new Class[0]);
            $method_write_64 = Class.forName("com.bradania.rmi.JISAMInterface").getMethod("write", new Class[] { java.lang.Integer.TYPE });
            $method_zeroStats_65 = Class.forName("com.bradania.rmi.EPServerInterface").getMethod("zeroStats", new Class[0]);
        } catch (NoSuchMethodException exception) {
            // Thrown if any listed interface lacks a method with the given name and parameter
            // types. Because it is an Error thrown from static initialization, the class fails to
            // initialize, and later attempts to use it raise NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        } catch (ClassNotFoundException exception2) {
            // Thrown when either interface class cannot be loaded. Only the message of the
            // ClassNotFoundException is carried into the new error.
            throw new NoClassDefFoundError(exception2.getMessage());
        }
    }
}
