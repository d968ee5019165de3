/*
 * Pins down EPCrypt's digest, object signing, symmetric encryption and Base64 helpers through
 * round trips and tamper checks.
 */
package com.bradania.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.security.Key;

import javax.crypto.KeyGenerator;

import org.junit.Test;

public class EPCryptTest
{
  /** An object carrying a signature placeholder, as signObject expects. */
  public static class Memo implements Serializable
  {
    public String text;
    /**
     * signObject fills this with Base64 text, and changing text afterwards must make
     * verifySignature fail.
     */
    public String sha_digisign;
  }

  @Test
  public void digestIsTwentyByteSha() throws Exception
  {
    EPCrypt crypt = new EPCrypt();
    byte[] d = crypt.digest("hello");
    // Twenty bytes is the length of a SHA-1 digest, and the String and char[] forms must agree,
    // while a one-letter case change must give a different digest.
    assertEquals(20, d.length);
    assertTrue(crypt.isEqual(d, crypt.digest("hello".toCharArray())));
    assertFalse(crypt.isEqual(d, crypt.digest("hellO")));
  }

  @Test
  public void signatureDetectsTampering() throws Exception
  {
    Memo memo = new Memo();
    memo.text = "pay 10";
    EPCrypt.signObject(memo);
    assertEquals(20, EPCrypt.decodeBase64(memo.sha_digisign).length);
    assertTrue(EPCrypt.verifySignature(memo));
    memo.text = "pay 99";
    assertFalse(EPCrypt.verifySignature(memo));
  }

  @Test
  public void encryptDecryptRoundTrip() throws Exception
  {
    EPCrypt crypt = new EPCrypt();
    // The key is made for whatever algorithm EPCrypt reports, so the test follows that setting
    // instead of naming a cipher.
    Key key = KeyGenerator.getInstance(crypt.getSecretAlgorithm()).generateKey();
    byte[] plain = "attack at dawn".getBytes();
    byte[] sealed = crypt.encrypt(plain, key);
    // The plaintext word must not appear in the output, and decrypting with the same key must
    // restore every byte.
    assertFalse(new String(sealed).contains("attack"));
    assertArrayEquals(plain, crypt.decrypt(sealed, key));
    assertEquals("memo", crypt.decryptObject(crypt.encryptObject("memo", key), key));
  }

  @Test
  public void base64RoundTrip()
  {
    byte[] bytes = {0, -1, 65, 66, 127, -128};
    String s = EPCrypt.encodeBase64(bytes);
    // Bytes 00 FF 41 and 42 7F 80 form two full 3-byte groups, which give exactly eight characters
    // with no padding, and trim allows for a trailing line break from the encoder.
    assertEquals("AP9BQn+A", s.trim());
    assertArrayEquals(bytes, EPCrypt.decodeBase64(s));
  }
}
