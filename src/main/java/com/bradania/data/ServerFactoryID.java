/*
 * Identifies a server factory by host, environment, factory name and RMI address, for use in
 * equality checks and as a key in hashed collections. equals and hashCode both use all four
 * fields, ignoring case, with null equal only to null, so the two agree. All fields have setters,
 * so changing one changes the hash of an object already stored in a hashed collection.
 */
package com.bradania.data;

import java.io.Serializable;

public class ServerFactoryID implements Serializable {

    private String _sHostName;
    private String _sFactoryName;
    private String _sEnvironmentName;
    private String _sRMIAddress;

    public ServerFactoryID(String hostName, String envName, String factoryName) {
        _sHostName = hostName;
        _sEnvironmentName = envName;
        _sFactoryName = factoryName;
    }

    /**
     * Leaves host and RMI address null; such an ID equals another only if the other also has both
     * null.
     */
    public ServerFactoryID(String envName, String factoryName) {
        _sEnvironmentName = envName;
        _sFactoryName = factoryName;
    }

    /**
     * Copies all four fields, so the copy equals the original.
     */
    public ServerFactoryID(ServerFactoryID original) {
        _sHostName = original._sHostName;
        _sEnvironmentName = original._sEnvironmentName;
        _sFactoryName = original._sFactoryName;
        _sRMIAddress = original._sRMIAddress;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ServerFactoryID)) return false;
        ServerFactoryID that = (ServerFactoryID)obj;

        return eq(this._sHostName, that._sHostName)
        && eq(this._sEnvironmentName, that._sEnvironmentName)
        && eq(this._sFactoryName, that._sFactoryName)
        && eq(this._sRMIAddress, that._sRMIAddress);
    }

    public int hashCode() {
        // Hashes lowercase forms, so IDs that differ only in case get the same hash, matching
        // equals.
        return hash(_sHostName) ^ hash(_sEnvironmentName) ^ hash(_sFactoryName) ^ hash(_sRMIAddress);

    }

    public String getHostName() {
        return _sHostName;
    }

    public void setHostName(String name) {
        _sHostName = name;
    }

    public String getFactoryName() {
        return _sFactoryName;
    }

    public void setFactoryName(String name) {
        _sFactoryName = name;
    }

    public String getEnvironmentName() {
        return _sEnvironmentName;
    }

    public void setEnvironmentName(String name) {
        _sEnvironmentName = name;
    }

    public String getRMIAddress() {
        return _sRMIAddress;
    }

    public void setRMIAddress(String address) {
        _sRMIAddress = address;
    }

    public String toString() {
        return getClass().getName() + "{host=" + _sHostName + ",svr=" + _sFactoryName + ",env=" + _sEnvironmentName + ",rmi=" + _sRMIAddress + "}";
    }


    /**
     * eq("Prod", "PROD") is true, eq(null, null) is true, and eq(null, "") is false.
     */
    private boolean eq(String s1, String s2) {
        if (s1 == null) return s2 == null;
        if (s2 == null) return false;
        return s1.equalsIgnoreCase(s2);

    }

    private int hash(String s) {
        if (s == null) return 0;
        return s.toLowerCase().hashCode();
    }
}
