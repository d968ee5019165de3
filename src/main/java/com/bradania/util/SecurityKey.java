/*
 * Serializable holder that pairs a user id with an encoded public key and an encrypted login name
 * and password. Its fields are public and it has no logic.
 */
package com.bradania.util;

import java.io.Serializable;

public class SecurityKey implements Serializable{

  public EPUserID userID=null;
  public byte[] encodedPublicKey = null;
  public byte[] encryptedLoginName = null;
  public byte[] encryptedPassword = null;

  public SecurityKey() {
  } //default constructor


  public SecurityKey(byte[] encPubKey, EPUserID uID,
                     byte[] encLogin, byte[] encPassword ) {

      userID = uID;
      encodedPublicKey = encPubKey;
      encryptedLoginName = encLogin;
      encryptedPassword = encPassword;

  }


}
