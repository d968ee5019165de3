package com.bradania.util;

import com.bradania.data.PassKey;
import com.bradania.lang.Str;
import com.sun.crypto.provider.SunJCE;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EPPasscode{
   /**
    * Version of this class.
    */
   public static String sVersion = "1.03";
   /**
    * Version identification string.
    */
   public static String sVersionID = "@(#) " + "EPPasscode ver[" + sVersion + "] ";

   private EPPasscode(){
      // this is a utility class with only static methods
   }

   /**
    * Encode the passcode according to the rules; simply replace 0 with #, replace letter O with @
    *
    * @param sUnmangled the unmangled passcode with possible 0 and O characters in it
    * @return Mangled string with '0' replaced with '#' and 'O' with '@'
    */
   private static String mangle(String sUnmangled){
      String sMangled = sUnmangled.replace('0', '#').replace('O', '@');
      return sMangled;
   }

   /**
    * Decode the passcode according to the rules; simply replace # with 0, replace @ with letter O
    *
    * @param sMangled the mangled passcode
    * @return unmangled passcode with '#' translated back to '0' and '@' back to 'O'
    */
   private static String unmangle(String sMangled){
      String sUnmangled = sMangled.replace('#', '0').replace('@', 'O');
      return sUnmangled;
   }

   /**
    * Converts a Base36m string into the numeric equivalent
    *
    * @param sBase36m the string to convert; the first character is the sign indicator ('N' for negative), and
    *                 dashes are ignored
    * @return the numeric value
    */
   private static long convertLong(String sBase36m){
      boolean bNeg = (sBase36m.charAt(0) == 'N');
      long lValue = Long.parseLong(Str.replaceAll(sBase36m.substring(1), "-", ""), 36);
      if (bNeg){
         lValue = -lValue;
      }
      return lValue;
   }

   /**
    * Converts a numeric value into a Base36m string and return the bytes of this unmangled string
    *
    * @param lValue the number to convert
    * @return a byte array containing the unmangled value in Base36m format, with up to two dashes inserted
    */
   private static byte[] convertBase36m(long lValue){
      boolean bNeg = (lValue < 0);
      if (bNeg){
         lValue = -lValue;
      }
      String sValue = (bNeg ? "" : "") + (Long.toString(lValue, 36)).toUpperCase();
      byte[] arrCode = new byte[sValue.length() + 2];
      int j = 0;
      int iMaxDash = 2;
      for (int i = 0; i < sValue.length(); i++){
         // insert a dash every 4 characters, at most twice
         if (i > 0 && i % 4 == 0){
            if (iMaxDash-- > 0){
               arrCode[j++] = (byte) '-';
            }
         }
         arrCode[j++] = (byte) sValue.charAt(i);
      }

      return arrCode;
   }

   /**
    * Creates a PassKey for the given Vista license.
    *
    * @param sVistaLic the Vista License
    * @return PassKey object representing the security key for the given Vista license.
    */
   public static PassKey getPassKey(String sVistaLic){
      return new PassKey(sVistaLic);
   }

   /**
    * Generates a random security key of the format: LDLLD-CRC where L is a letter (A-Z), D is a decimal digit (0-9)
    * and CRC is the CRC32 hash of the first five characters in upper case base 36.  The key is returned mangled.
    *
    * @return String : a random security key
    */
   public static String generateSecurityKey(){
      SecureRandom rand = new SecureRandom();

      // Sleep a random amount of time (from zero to just under a second)
      try{
         Thread.sleep(rand.nextInt(1000));
      }catch (InterruptedException ie){
         // Allowed to continue
      }

      // Create string buffer to hold the security key components
      StringBuffer sbPass = new StringBuffer(16);

      sbPass.append((char) ('A' + rand.nextInt(26))); // a letter from 'A' to 'Z'
      sbPass.append((char) ('0' + rand.nextInt(10))); // a digit from '0' to '9'
      sbPass.append((char) ('A' + rand.nextInt(26))); // a letter from 'A' to 'Z'
      sbPass.append((char) ('A' + rand.nextInt(26))); // a letter from 'A' to 'Z'
      sbPass.append((char) ('0' + rand.nextInt(10))); // a digit from '0' to '9'

      // Calculate the CRC32 hash of the generated characters
      CRC32 crc = new CRC32();
      String sPass = sbPass.toString();
      crc.update(sPass.getBytes());
      long lCRC = crc.getValue();
      String sCRC = (Long.toString(lCRC, 36)).toUpperCase();
      sbPass.append('-'); // the separator
      sbPass.append(sCRC); // appended to the security key
      // mangle the pass keys now so passcode and verification operations are simple.
      return mangle(sbPass.toString());
   }

   /**
    * This function generates a passcode for a security key and Vista license.
    * <ol>
    * <li>The first 8 bytes of the unmangled security key are XORed with the first 8 bytes of the Vista license to
    * form a DES key.
    * <li>The text "PASS" is DES-encrypted with this key.
    * <li>The first 8 bytes of the encrypted result are read as a long, converted to Base36m and mangled.
    * </ol>
    *
    * @param sVistaLicense license number of the user's Vista system.
    * @param sSecurityKey  the mangled security key
    * @return The passcode key, or null if an error occurred
    */
   public static String generatePasscode(String sVistaLicense, String sSecurityKey){
      try{
         // Combine the security key and the license number into the raw 8-byte key
         byte[] rawKey = unmangle(sSecurityKey).getBytes("UTF-8");
         byte[] rawVista = sVistaLicense.getBytes("UTF-8");
         for (int i = 0; i < 8; i++){
            rawKey[i] ^= rawVista[i];
         }

         // Create and initialize the secret 8-byte key with the standard DES algorithm
         SecretKeySpec skeySpec = new SecretKeySpec(rawKey, 0, 8, "DES");
         Cipher cipher = Cipher.getInstance("DES");

         cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

         // encrypt this 4-character text
         byte[] arrEncrypt = "PASS".getBytes("UTF-8");
         byte[] encrypted = cipher.doFinal(arrEncrypt);

         // Convert this result to a long (64 data-bit Java primitive)
         ByteArrayOutputStream baOutStr = new ByteArrayOutputStream();
         DataOutputStream dataOutStr = new DataOutputStream(baOutStr);
         dataOutStr.write(encrypted);
         DataInputStream dataInStr = new DataInputStream(new ByteArrayInputStream(baOutStr.toByteArray()));
         long lKey = dataInStr.readLong();

         // return the mangled Base36m conversion
         byte[] arrPasscode = convertBase36m(lKey);

         return mangle(new String(arrPasscode));
      }catch (BadPaddingException ex){
         ex.printStackTrace(System.err);
      }catch (NoSuchPaddingException ex){
         ex.printStackTrace(System.err);
      }catch (UnsupportedEncodingException ex){
         ex.printStackTrace(System.err);
      }catch (NoSuchAlgorithmException ex){
         ex.printStackTrace(System.err);
      }catch (InvalidKeyException ex){
         ex.printStackTrace(System.err);
      }catch (IllegalBlockSizeException ex){
         ex.printStackTrace(System.err);
      }catch (IOException ex){
         ex.printStackTrace(System.err);
      }

      return null;
   }

   /**
    * This function verifies a passcode; the steps are a reverse of the work done by generatePasscode.
    * <ol>
    * <li>The passcode is unmangled and converted from Base36m back into a long, which gives the encrypted bytes.
    * <li>The DES key is recreated by XORing the first 8 bytes of the unmangled security key with the first 8 bytes
    * of the Vista license.
    * <li>The encrypted bytes are decrypted and compared to the text "PASS".
    * </ol>
    *
    * @param passkey   the pass key holding the Vista license and security key
    * @param sPasscode the mangled passcode to be verified
    * @return boolean - true if the passcode has successfully been verified, else false.
    */
   public static boolean verifyPasscode(PassKey passkey, String sPasscode){
      try{
         // the encrypted value as a long, unmangled and decoded from Base36m
         long lPasscode = convertLong(unmangle(sPasscode));
         String sVistaLicense = passkey.getVistaLicense();

         byte[] rawVista = sVistaLicense.getBytes("UTF-8");

         // Convert the long back into the encrypted bytes
         ByteArrayOutputStream baOutStr2 = new ByteArrayOutputStream();
         DataOutputStream dataOutStr2 = new DataOutputStream(baOutStr2);
         dataOutStr2.writeLong(lPasscode);
         byte[] arrEncrypted2 = baOutStr2.toByteArray();

         // Recreate the raw 8-byte key from the security key and the license number
         byte[] rawKey = unmangle(passkey.getSecurityKey()).getBytes("UTF-8");

         for (int i = 0; i < 8; i++){
            rawKey[i] ^= rawVista[i];
         }

         // Create the secret key and decrypt the raw input
         SecretKeySpec skeySpec2 = new SecretKeySpec(rawKey, 0, 8, "DES");
         Cipher cipher2 = Cipher.getInstance("DES");

         cipher2.init(Cipher.DECRYPT_MODE, skeySpec2);
         byte[] decrypted = cipher2.doFinal(arrEncrypted2);

         if ((new String(decrypted)).equals("PASS")){
            return true;
         } else{
            return false;
         }
      }catch (NumberFormatException ex){
         // The passcode is not a valid Base36m value; it cannot be verified
      }catch (UnsupportedEncodingException ex){
         ex.printStackTrace(System.err);
      }catch (IOException ex){
         ex.printStackTrace(System.err);
      }catch (NoSuchAlgorithmException ex){
         ex.printStackTrace(System.err);
      }catch (BadPaddingException ex){
         // The passcode was not generated with this key; it cannot be verified
      }catch (NoSuchPaddingException ex){
         ex.printStackTrace(System.err);
      }catch (InvalidKeyException ex){
         ex.printStackTrace(System.err);
      } catch (IllegalBlockSizeException ex){
         ex.printStackTrace(System.err);
      }

      return false;
   }

   /**
    * Main method used only for testing the generation of security key and passcode.
    * <p>Prints lines of the form: security key : passcode : result
    *
    * @param args command line arguments; not used
    */
   public static void main(String[] args)
      throws java.lang.Exception{
      // Load the Java Cryptography Extension Provider -- SUN JCE
      Provider sunJce = new SunJCE();
      Security.addProvider(sunJce);

      System.err.println(
         "[SecurityKey    : Passcode        ]  Result   [SecurityKey2   : Passcode2       ]   Result");

      for (int i = 1; i < 20; i++){

         // Create a pass key for each of two license numbers
         PassKey passkey = EPPasscode.getPassKey("1234567a");
         String sSecurityKey = passkey.toString();

         PassKey passkey2 = EPPasscode.getPassKey("1234567A");
         String sSecurityKey2 = passkey2.toString();

         // Generate a passcode for each security key
         String sPasscode = generatePasscode("", sSecurityKey);
         String sPasscode2 = generatePasscode("", sSecurityKey2);

         // Verify both passcodes; the second verification is expected to fail
         String sValid = verifyPasscode(passkey, sPasscode) ? "pass" : "FAIL";
         String sValid2 = !verifyPasscode(passkey2, sPasscode2) ? "pass" : "FAIL";

         System.err.println("[" + Str.setRightPad(sSecurityKey, ' ', 14) + " : " + Str
            .setRightPad(sPasscode, ' ', 16) + "]   " + sValid + "    [" + Str
            .setRightPad(sSecurityKey2, ' ', 14) + " : " + Str.setRightPad(sPasscode2, ' ', 16) +
                            "]    " + sValid2);
      }
   }
}
