/*
 * Pairs a security key with the license string it belongs to. The one-argument constructor gets a
 * new key from EPPasscode.generateSecurityKey, the two-argument constructor takes an existing key,
 * and toString returns only the key.
 */
package com.bradania.data;

import com.bradania.util.EPPasscode;

public class PassKey {
    
    String sSecurityKey;
    String sVistaLicense;
    
    
    public PassKey(String sVistaLic) {
	sVistaLicense = sVistaLic;
	sSecurityKey = EPPasscode.generateSecurityKey();
    }
    
    
    public PassKey(String sVistaLic, String sKey) {
        sVistaLicense = sVistaLic;
        sSecurityKey = sKey;
    }


    public String getSecurityKey() {
	return sSecurityKey;
    }
    
    
    public String getVistaLicense() {
	return sVistaLicense;
    }
    
    
    public String toString() {
	return sSecurityKey;
    }

    
    
}
