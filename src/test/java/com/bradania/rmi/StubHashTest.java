/*
 * Checks each listed rmic stub by calling every public instance method with default arguments. A
 * RemoteRef proxy captures the Method and hash the stub passes to invoke. hash recomputes the
 * value from that Method's name and descriptor. Every mismatch is collected, so one run reports
 * all bad stubs at once. The final count of 162 calls fails if a stub method is added or no longer
 * reaches invoke.
 */
package com.bradania.rmi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.rmi.server.RemoteRef;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every rmic stub sends, with each call, the hash the server uses to find the method: the first
 * eight bytes (little-endian) of the SHA-1 of the method's name and descriptor. A stub whose
 * hash differs is answered "unrecognized method hash".
 */
public class StubHashTest {
    /**
     * Each class must have a constructor taking a RemoteRef, as rmic stubs do.
     */
    private static final String[] STUBS = {
        "com.bradania.rmi.ClientConnection_Stub",
        "com.bradania.rmi.ServerSession_Stub",
        "com.bradania.server.servermgr.ServerMgr_Stub",
        "com.bradania.server.report.EPReportServer_Stub",
        "com.bradania.server.isam.JISAMServer_Stub",
        "com.bradania.server.tracking.TrackingServer_Stub",
    };

    @Test
    public void everyStubSendsTheHashOfTheMethodItCalls() throws Exception {
        List<String> wrong = new ArrayList<String>();
        int iCalls = 0;
        for (String sStub : STUBS) {
            Class<?> stubClass = Class.forName(sStub);
            // sent[0] receives the Method and sent[1] the long hash that the stub passes to
            // RemoteRef.invoke(Remote, Method, Object[], long). They are kept in an array so the
            // lambda can write them.
            final Object[] sent = new Object[2];
            RemoteRef ref = (RemoteRef) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RemoteRef.class}, (proxy, m, args) -> {
                    // Only the four-argument invoke is recorded; any other RemoteRef call returns
                    // null.
                    if (!m.getName().equals("invoke") || args.length != 4) {
                        return null;
                    }
                    sent[0] = args[1];
                    sent[1] = args[3];
                    // Returns a default of the remote method's return type, so a stub that unboxes
                    // a primitive result gets a value rather than a NullPointerException.
                    return defaultValue(((Method) args[1]).getReturnType());
                });
            Object stub = stubClass.getConstructor(RemoteRef.class).newInstance(ref);
            for (Method m : stubClass.getDeclaredMethods()) {
                // Static and non-public methods make no remote call.
                if (!Modifier.isPublic(m.getModifiers()) || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                // Cleared so that a Method left from the previous call cannot be taken for this
                // one's.
                sent[0] = null;
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = defaultValue(m.getParameterTypes()[i]);
                }
                try {
                    // Exceptions thrown out of the stub method are ignored; only what reached
                    // invoke is checked.
                    m.invoke(stub, args);
                }
                catch (InvocationTargetException ignored) {
                }
                Method called = (Method) sent[0];
                assertEquals(sStub + "." + m.getName(), m.getName(), called.getName());
                iCalls++;
                // sent[1] is a boxed Long and is unboxed before it is compared with the recomputed
                // hash.
                if (hash(called) != (Long) sent[1]) {
                    wrong.add(sStub + "." + m.getName() + " sends " + sent[1] + ", not " + hash(called));
                }
            }
        }
        // Comparing the list's text makes a failure message name every mismatch.
        assertEquals("[]", wrong.toString());
        assertEquals(162, iCalls);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == boolean.class) return false;
        if (type == short.class) return (short) 0;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return 'a';
        return null;
    }

    private static long hash(Method m) throws Exception {
        // For run(int, String) returning void, the string is "run(ILjava/lang/String;)V".
        StringBuilder sb = new StringBuilder(m.getName()).append('(');
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(descriptor(p));
        }
        sb.append(')').append(descriptor(m.getReturnType()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeUTF writes a two-byte length and then modified UTF-8, and those bytes, not the bare
        // string, are hashed.
        new DataOutputStream(bytes).writeUTF(sb.toString());
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(bytes.toByteArray());
        long lHash = 0;
        // Byte i is shifted left 8*i bits, so byte 0 is lowest; bytes 01 02 followed by zeros give
        // 0x0201 = 513.
        for (int i = 0; i < 8; i++) {
            lHash += (long) (sha[i] & 0xFF) << (i * 8);
        }
        return lHash;
    }

    private static String descriptor(Class<?> c) {
        // Array class names such as "[I" or "[Ljava.lang.String;" are already in descriptor form
        // once dots become slashes.
        if (c.isArray()) return c.getName().replace('.', '/');
        if (c == void.class) return "V";
        if (c == int.class) return "I";
        if (c == long.class) return "J";
        if (c == boolean.class) return "Z";
        if (c == short.class) return "S";
        if (c == double.class) return "D";
        if (c == float.class) return "F";
        if (c == byte.class) return "B";
        if (c == char.class) return "C";
        return "L" + c.getName().replace('.', '/') + ";";
    }
}
