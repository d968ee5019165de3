/*
 * Provides Diffie-Hellman parameter and key-pair handling, DES encryption of bytes and
 * serializable objects, SHA digests, Base64 helpers and reflection-based signing of objects. An
 * instance works in one of two ways, chosen by bGenParams. A generating instance starts
 * GenParamThread, which fills algParams and algParamSpec and then releases latchGen; the parameter
 * getters block on that latch. A receiving instance instead takes parameters through
 * setAlgorithmParameters. Either way the parameters feed getKeyPair, while encrypt, decrypt and
 * encryptObject share one Cipher that each call re-initialises before use.
 */
package com.bradania.util;

import EDU.oswego.cs.dl.util.concurrent.Latch;
import com.bradania.lang.DeepCopy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SealedObject;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

//------------------------------------------------------------------------------

/** EPCrypt is an encryption helper class. This class creates
  * java.security parameters, generates Diffie Hellmen public/private key pairs,
  * decodes encoded Diffie Hellmen public keys, digests data and signs objects.
  */
//------------------------------------------------------------------------------

public class
EPCrypt
{

/**
 * Guards every dout call; while false, no debug output is written.
 */
private boolean             bDebug      = false;
/**
 * Selects the generating mode (getters allowed, setters throw) or the receiving mode (setters
 * allowed, getters throw); it is fixed by the constructor.
 */
private boolean             bGenParams  = false;
/**
 * Released exactly once, in GenParamThread's finally block. A released latch lets every later
 * acquire return at once, so repeated getter calls do not block again.
 */
protected Latch             latchGen    = new Latch();
/**
 * Set by the generator thread when parameter conversion fails; the getters rethrow it once the
 * latch is released.
 */
protected GeneralSecurityException	thrAlgException = null;

/**
 * Filled by the generator thread, or by setAlgorithmParameters in receiving mode.
 */
protected AlgorithmParameterSpec algParamSpec = null;
/**
 * Written as a side effect of genParameterSpec, not by the thread's own assignment.
 */
protected AlgorithmParameters    algParams = null;

/**
 * Shared by encrypt, decrypt and encryptObject; each re-inits it with its own mode and key, so no
 * state carries over from the previous call.
 */
private Cipher          cipher = null;



/** Message Digest is SHA.
  */
private MessageDigest   mdSHA  = null;


// Random source for key pair generation.
private static SecureRandom secRand =
  new SecureRandom();


/** Constructs EPCrypt object and generates algorithm parameter
  * spec in seperate thread.  This is a CPU intensive operation.
  *
  * @param bGen if true, generate parameters in thread.
  */
public
EPCrypt(boolean bGen)
throws NoSuchAlgorithmException
{
    // Runs the no-argument constructor first, so the digest and cipher are ready before the
    // generator thread can touch this object.
    this();

    // Must be set before the thread starts. With false the latch is never released, but the
    // getters test this flag first, so they throw instead of blocking forever.
    this.bGenParams = bGen;

    // Create algorithm specification in seperate thread -- is very CPU intensive
    if (bGen)
    {
      if(bDebug) { dout("<init> GenParamThread...");}
      // Generation runs in the background, so the constructor returns at once; callers meet the
      // wait later, in the getters.
      GenParamThread gen = new GenParamThread(this);
      gen.start();
      if(bDebug) { dout("<init> GenParamThread done...");}
    }
}


/** Constructs EPCrypt object.
  * Creates message digest for SHA functions.
  */
public
EPCrypt()
throws NoSuchAlgorithmException
  {
    super();

if(bDebug) { dout("<init> Getting MessageDigest...");}
    // A NoSuchAlgorithmException here escapes the constructor, so no instance is created without a
    // digest.
    this.mdSHA = MessageDigest.getInstance("SHA");
    // Failure is only printed, leaving cipher null.
    initCipher();
if(bDebug) { dout("<init> done");}
  }


/** Thread that generates the algorithm parameter spec and releases the latch
  * when finished.
  */
private class
GenParamThread
extends Thread
{
/**
 * The instance whose fields this thread fills and whose latch it releases.
 */
EPCrypt epcrypt       = null;


    //---------------------------------------------------------------
public
GenParamThread(EPCrypt epc)
  {
    int iPri = 3;

    // Priority 3 is below Thread.NORM_PRIORITY (5), so the long computation yields to normal
    // threads.
    this.setPriority(iPri);

    if(bDebug) { dout("GenParamThread: epc="+epc); }
    this.epcrypt = epc;
  }



    //---------------------------------------------------------------
public void
run()
  {
    if(bDebug) { dout("GenParamThread: run"); }
    try
    {
      if(bDebug) { dout("GenParamThread: running"); }


        // genParameterSpec also stores algParams on the same instance, so after this line both
        // fields are set.
        epcrypt.algParamSpec = genParameterSpec();
    }
    catch (InvalidParameterSpecException ipse)
    {
      // Only this exception type is recorded; genParameterSpec prints and swallows a missing
      // algorithm and returns null.
      epcrypt.thrAlgException = ipse;
    }
    finally
    {
      if(bDebug) { dout("GenParamThread: finished"); }
      // In finally so waiters are woken even if generation throws. Release follows the field
      // writes, and the getters read the fields only after acquire.
      epcrypt.latchGen.release();
    }
  }


    //---------------------------------------------------------------
public void
finalize()
  {
    // Only logs when debugging; nothing else is done here.
    if(bDebug) { dout("GenParamThread - finalize");}
  }

}



/** Convert password to byte array and call digest().
  *
  * @param chrEncrypt a char sequence to digest.
  * @return byte array of digested chrEncrypt.
  * @see digest(byte[])
  */
//------------------------------------------------------------------------------

public byte[]
digest(char[] chrEncrypt)
  {
    String s = new String(chrEncrypt);
    // String.getBytes() uses the platform default charset, so the same chars can give different
    // bytes, and different digests, on differently configured machines.
    byte[] abEncrypt = s.getBytes();

    // The char form gives the same result as digest(new String(chrEncrypt)).
    return (digest(abEncrypt));
  }


/** Digest the contents of an unsecured byte array.
  *
  * @param encrypt a byte array to be digested.
  * @return byte arrayof digest.
  */
//------------------------------------------------------------------------------

public byte[]
digest(byte[] encrypt)
  {
          // Complete the hash computation.
          this.mdSHA.update(encrypt);
    // digest() also resets mdSHA, so each call starts from an empty state. Calls on one instance
    // share this object, so they must not overlap across threads.
    byte  DFresult[] = this.mdSHA.digest();

    return (DFresult);
  }


/** Digest a String password.
  *
  * @param sEncrypt a String to be digested.
  * @return a digest of password String.
  *
  */
//------------------------------------------------------------------------------

public byte[]
digest(String sEncrypt)
  {
    // Uses the default charset, exactly as digest(char[]) does.
    byte[]  inputOne = sEncrypt.getBytes();

    return (digest(inputOne));
  }

/** Digest compare.
  *
  * @param bytA encrypted digest.
  * @param bytB encrypted digest.
  *
  * @return T/F indicating whether the digests match; false if either is null.
  *
  */
 //------------------------------------------------------------------------------

public boolean
isEqual (byte[] bytA, byte[] bytB)
  {
    boolean bValid = false;

    // A null on either side returns false before the library comparison is reached.
    if (bytA == null || bytB == null)
      bValid=false;
    else
      bValid = MessageDigest.isEqual(bytA, bytB);
    return (bValid);
  }


/**
 * Called once from the no-argument constructor, so every instance gets its cipher from
 * getAlgorithm.
 */
private void
initCipher()
  {
    try
    {
      // Requests the DES/ECB/PKCS5Padding transformation.
      cipher = Cipher.getInstance(getAlgorithm());
    }
    catch (GeneralSecurityException gse)
    {
      // The error is printed and not rethrown; cipher stays null.
      gse.printStackTrace(System.err);
    }
  }



/** Encrypt data w/ specified key.
  *
  * @param plain unencrypted data.
  * @param key key to be used for encryption.
  * @return encrypted data.
  * @throws InvalidKeyException
  */
//------------------------------------------------------------------------------

public byte[]
encrypt(byte[] plain, Key key)
throws InvalidKeyException
  {
byte[] encrypted = null;
    // InvalidKeyException from an unsuitable key propagates to the caller.
    cipher.init(Cipher.ENCRYPT_MODE, key);
    try
    {
      // PKCS5 padding on DES's 8-byte blocks always adds 1 to 8 bytes, e.g. 13 plain bytes give 16
      // and 16 give 24.
      encrypted = cipher.doFinal(plain);
    }
    catch (IllegalBlockSizeException ibse)
    {
      ibse.printStackTrace(System.err);
    }
    catch (BadPaddingException bpe)
    {
      bpe.printStackTrace(System.err);
    }

    // Null if block size or padding failed.
    return (encrypted);
  }



/** Decrypt data w/ specified key.
  *
  * @param encrypted encrypted data.
  * @param key key to be used for decryption.
  * @return unencrypted data.
  * @throws InvalidKeyException
  */
//------------------------------------------------------------------------------

public byte[]
decrypt(byte[] encrypted, Key key)
throws InvalidKeyException
  {
byte[] decrypted = null;

    // Re-initialising in decrypt mode also discards any encrypt state left by an earlier call.
    cipher.init(Cipher.DECRYPT_MODE, key);
    try
    {
      // A wrong key or corrupted data usually shows up as BadPaddingException, which leads to a
      // null result.
      decrypted = cipher.doFinal(encrypted);
    }
    catch (IllegalBlockSizeException ibse)
    {
      ibse.printStackTrace(System.err);
    }
    catch (BadPaddingException bpe)
    {
      bpe.printStackTrace(System.err);
    }

    return (decrypted);
  }


/** Encrypt object.
  *
  * @param obj object to encrypt.
  * @return encrypted a sealed object.
  * @throws InvalidKeyException
  */
//------------------------------------------------------------------------------

public SealedObject
encryptObject(Serializable obj, Key key)
throws InvalidKeyException
  {
SealedObject sealed = null;

    // Must come before the SealedObject constructor, which serialises obj and encrypts it with the
    // cipher as it is initialised now.
    cipher.init(Cipher.ENCRYPT_MODE, key);

    try
    {
      // Null is returned if serialising obj fails or the block size is wrong.
      sealed = new SealedObject(obj, cipher);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace(System.err);
    }
    catch (IllegalBlockSizeException ibse)
    {
      ibse.printStackTrace(System.err);
    }

    return (sealed);
  }



/** Decrypt object.
  *
  * @param sealed sealed object to decrypt.
  * @return encrypted object.
  * @throws InvalidKeyException
  */
//------------------------------------------------------------------------------

public Object
decryptObject(SealedObject sealed, Key key)
throws InvalidKeyException
  {
Object obj = null;

    // The sealed object initializes its own cipher.
    try
    {
      // getObject(key) builds its own cipher from the algorithm stored in the sealed object, so
      // the shared cipher is not used here.
      obj = sealed.getObject(key);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace(System.err);
    }
    catch (ClassNotFoundException cnfe)
    {
      cnfe.printStackTrace(System.err);
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
    }

    return (obj);
  }

  //------------------------------------------------------------------------------
  public String
  getKeyAlgorithm()
  {
    // DH names the algorithm for the parameter generator, the AlgorithmParameters, the key-pair
    // generator and the KeyFactory used in this class.
    return "DH";
  }

  //------------------------------------------------------------------------------
  public String
  getAlgorithm()
  {
    // ECB mode with PKCS5 padding on DES; this string is the transformation the shared cipher is
    // built from.
    return ("DES/ECB/PKCS5Padding");
  }

  //------------------------------------------------------------------------------
  public String
  getSecretAlgorithm()
  {
  // The plain algorithm name, without mode or padding.
  return "DES";
  }

  //------------------------------------------------------------------------------
private void
dout(String sOut)
  {
Timestamp  tstamp = new Timestamp(System.currentTimeMillis());

  // Each line is prefixed with a timestamp and "EPCrypt.", and goes to standard error.
  System.err.println(tstamp+": EPCrypt."+sOut);
  }


//-------------------------------------------------------
public byte[]
getEncodedParams()
throws GeneralSecurityException, IllegalStateException
{

if(bDebug) { dout("getEncodedParams..."); }
  // Only a generating instance has a thread that will release the latch.
  if (bGenParams != true)
  {
    throw new IllegalStateException("EPCrypt not instantiated with create AlgorithmParameterSpec option");
  }

  try
  {
    // Blocks until GenParamThread finishes, which can take a long time for 2048-bit parameters.
    this.latchGen.acquire();
  }
  catch (InterruptedException ie)
  {
    // Restores the interrupt flag before turning the interrupt into an IllegalStateException.
    Thread.currentThread().interrupt();
    throw new IllegalStateException("Interrupted while waiting for parameter generation");
  }

  if(bDebug) { dout("algParams="+algParams+", thrAlgException="+thrAlgException); }

  // A failure recorded by the thread is rethrown on every call, not just the first.
  if (this.thrAlgException != null)
  {
    if(bDebug) { dout("getEncodedParams - got exception"); }
    this.thrAlgException.printStackTrace(System.err);
    throw this.thrAlgException;
  }
  else
  {
    if(bDebug) { dout("getEncodedParams - got params"); }

    byte[] encParams = null;
    try
    {
      // This encoding is what setAlgorithmParameters(byte[]) and getKeyPair(byte[]) accept on the
      // receiving side. On IOException the method returns null.
      encParams = algParams.getEncoded();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace(System.err);
    }

    return encParams;
  }
}


    //-----------------------------------------------------
public AlgorithmParameterSpec
genParameterSpec()
throws InvalidParameterSpecException
{
  // Stays null if the DH algorithm is unavailable.
  DHParameterSpec dhps = null;

  try
  {
if(bDebug) { dout("Creating Diffie-Hellman parameters (takes VERY long) ..."); }
    AlgorithmParameterGenerator paramGen = null;

    paramGen = AlgorithmParameterGenerator.getInstance(getKeyAlgorithm());

if(bDebug) { dout("genEncParams-init"); }
    // 2048 is the prime size in bits; generating a prime this large is the slow step.
    paramGen.init(2048);

if(bDebug) { dout("genEncParams-gen params"); }
    // Stored in the field as well as converted below; getEncodedParams and getAlgorithmParameters
    // read it from there.
    algParams = paramGen.generateParameters();

if(bDebug) { dout("genEncParams-getParameterSpec"); }
    // InvalidParameterSpecException from this conversion propagates to the caller.
    dhps = (DHParameterSpec)algParams.getParameterSpec(DHParameterSpec.class);

  }
  catch (NoSuchAlgorithmException nsae)
  {
    // A missing algorithm is only printed; the caller receives null.
    nsae.printStackTrace(System.err);
  }

  return dhps;

}


    //------------------------------------------------------
/** Waits for the parameter generation thread to finish, then returns
  * the generated algorithm parameters.
  */

public AlgorithmParameters
getAlgorithmParameters()
throws GeneralSecurityException, IllegalStateException
{

  if (bDebug) { dout("getAlgorithmParameters..."); }
  // Same mode check as getEncodedParams.
  if (bGenParams != true)
  {
    throw new IllegalStateException("EPCrypt not instantiated with create AlgorithmParameterSpec option");
  }

  try
  {
    // Same wait as getEncodedParams; a second call returns at once.
    this.latchGen.acquire();
  }
  catch (InterruptedException ie)
  {
    Thread.currentThread().interrupt();
    throw new IllegalStateException("Interrupted while waiting for parameter generation");
  }

  if(bDebug) { dout("algParamSpec="+algParamSpec+", thrAlgException="+thrAlgException); }

  if (this.thrAlgException != null)
  {
    if(bDebug) { dout("getAlgorithmParameters - got exception"); }
    this.thrAlgException.printStackTrace(System.err);
    throw this.thrAlgException;
  }
  else
  {
    if(bDebug) { dout("getAlgorithmParameters - got params"); }

    // The AlgorithmParameters that genParameterSpec stored, not the spec.
    return algParams;
  }

}


    //------------------------------------------------------
/** Waits for the parameter generation thread to finish, then returns
  * the generated algorithm parameter spec.
  */

public AlgorithmParameterSpec
getParameterSpec()
throws GeneralSecurityException, IllegalStateException
{
  // getAlgorithmParameters waits for the generation and rethrows its failure.
  getAlgorithmParameters();
  // Read only after getAlgorithmParameters has waited and rethrown any failure, so the thread's
  // write is finished.
  return algParamSpec;
}


    //------------------------------------------------------
public void
setAlgorithmParameters(AlgorithmParameters newParams)
{
  // A generating instance refuses outside parameters, so the thread and the caller never both
  // write these fields.
  if (bGenParams)
  {
    throw new IllegalStateException("EPCrypt instantiated with create AlgorithmParameterSpec option");
  }
  // A null newParams would fail on the next line, after this field is already replaced.
  this.algParams = newParams;

  try
  {
    // A failed conversion is ignored silently, and the previous spec stays.
    this.algParamSpec = newParams.getParameterSpec(DHParameterSpec.class);
  }
  catch (InvalidParameterSpecException ipse) { }
}


    //------------------------------------------------------
/** Sets the algorithm parameters from their encoded form.
  */
public void
setAlgorithmParameters(byte[] encParams)
{
  // Same refusal as the other setter.
  if (bGenParams)
  {
    throw new IllegalStateException("EPCrypt instantiated with create AlgorithmParameterSpec option");
  }

  AlgorithmParameters newParams = null;
  try
  {
    // If DH is missing, newParams stays null and init below cannot succeed.
    newParams = AlgorithmParameters.getInstance(getKeyAlgorithm());
  }
  catch (NoSuchAlgorithmException nsae)
  {
    nsae.printStackTrace(System.err);
  }

  try
  {
if(bDebug) { dout("setAlgorithmParameters(ep) - params.init() "); }
    // Decodes bytes such as those from getEncodedParams on a generating instance.
    newParams.init(encParams);
  }
  catch (IOException ioe)
  {
    ioe.printStackTrace(System.err);
    // A bad encoding surfaces to the caller as IllegalArgumentException, and the fields are left
    // unchanged.
    throw new IllegalArgumentException("Invalid encoded parameters: " + ioe.getMessage());
  }

  // Set only after decoding succeeds.
  this.algParams = newParams;

  try
  {
if(bDebug) { dout("setAlgorithmParameters(ep) - params.init() "); }

    // On failure the params are kept but the spec keeps its previous value.
    this.algParamSpec = newParams.getParameterSpec(DHParameterSpec.class);

  }
  catch (InvalidParameterSpecException ipse)
  {
    ipse.printStackTrace(System.err);
  }
}


  //-------------------------------------------------------
public KeyPair
getKeyPair(AlgorithmParameterSpec algParamSpec)
  {
if(bDebug) { dout("getKeyPair(algParamSpec)"); }
    // The parameter shadows the algParamSpec field; only the argument is used.
    KeyPairGenerator pairGen = null;
    try
    {
      // Null is returned if DH is missing; callers must check for null.
      pairGen = KeyPairGenerator.getInstance(this.getKeyAlgorithm());
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(aps) - initialize"); }
    try
    {
      // Keys are drawn from the static secRand shared by all instances.
      pairGen.initialize(algParamSpec, secRand);
    }
    catch (InvalidAlgorithmParameterException iape)
    {
      iape.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(aps) - generateKeyPair"); }
    // Each call makes a fresh pair; two sides using the same spec get keys on the same group.
    return pairGen.generateKeyPair();
  }


//-----------------------------------------------------------------------------
/** Generates a key pair from encoded algorithm parameters.
  */
public KeyPair
getKeyPair(byte[] encParams)
  {
if(bDebug) { dout("getKeyPair(encParams)"); }
    AlgorithmParameters params = null;
    try
    {
      // Decodes the encoded parameters in a local object; this instance's fields are not changed.
      params = AlgorithmParameters.getInstance(this.getKeyAlgorithm());
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - params.init() "); }
    try
    {
      // Any failure on this path returns null instead of throwing.
      params.init(encParams);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - getParameterSpec"); }
    DHParameterSpec  dhSkipParamSpec = null;
    try
    {
      // Converts to the p and g values the key-pair generator needs.
      dhSkipParamSpec = (DHParameterSpec)params.getParameterSpec(DHParameterSpec.class);
    }
    catch (InvalidParameterSpecException ipse)
    {
      ipse.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - Generate DH keypair ..."); }
    KeyPairGenerator pairGen = null;
    try
    {
      pairGen = KeyPairGenerator.getInstance(getKeyAlgorithm());
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - initialize"); }
    try
    {
      // From here on the steps are the same as getKeyPair(AlgorithmParameters).
      pairGen.initialize(dhSkipParamSpec, secRand);
    }
    catch (InvalidAlgorithmParameterException iape)
    {
      iape.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - generateKeyPair"); }
    KeyPair keyPair = pairGen.generateKeyPair();

if(bDebug) { dout("getKeyPair(ep) - done"); }
    return (keyPair);
  }


//-----------------------------------------------------------------------------
/** Generates a key pair from already decoded algorithm parameters.
  *
  * @see getKeyPair(byte[])
  */
public KeyPair
getKeyPair(AlgorithmParameters params)
  {
if(bDebug) { dout("getKeyPair(algParams)"); }
    DHParameterSpec  dhSkipParamSpec = null;
    try
    {
if(bDebug) { dout("getKeyPair(ep) - getParameterSpec"); }
      // Uses the given params, not this instance's algParams.
      dhSkipParamSpec = (DHParameterSpec)params.getParameterSpec(DHParameterSpec.class);
    }
    catch (InvalidParameterSpecException ipse)
    {
      ipse.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - Generate DH keypair ..."); }
    KeyPairGenerator pairGen = null;
    try
    {
      pairGen = KeyPairGenerator.getInstance(this.getKeyAlgorithm());
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - initialize"); }
    try
    {
      // A mismatch between the spec and the DH generator returns null.
      pairGen.initialize(dhSkipParamSpec, secRand);
    }
    catch (InvalidAlgorithmParameterException iape)
    {
      iape.printStackTrace(System.err);
      return null;
    }

if(bDebug) { dout("getKeyPair(ep) - generateKeyPair"); }
    KeyPair keyPair = pairGen.generateKeyPair();

if(bDebug) { dout("getKeyPair(ep) - done"); }
    return (keyPair);
  }


  //------------------------------------------------------------------------------
public KeyPair
getKeyPair(PublicKey pubKey)
  {
AlgorithmParameterSpec  algParamSpecServer = null;
KeyPair                 keyPair = null;

      if(bDebug) { dout("getKeyPair(pubKey) getParameterSpec"); }
    // Throws ClassCastException for a key that is not a DHPublicKey.
    algParamSpecServer = ((DHPublicKey)pubKey).getParams();

      if(bDebug) { dout("getKeyPair(pubKey) getKeyPair"); }

    // The new pair uses the same p and g as the peer's key, which key agreement with that peer
    // requires.
    keyPair = getKeyPair(algParamSpecServer);

    return (keyPair);
  }

    //------------------------------------------------------------------------------
public PublicKey
decodePublicKey(byte[] encPubKey)
throws InvalidKeySpecException
  {
PublicKey pubKey;

    try
    {
if(bDebug) { dout("decodePublicKey KeyFactory"); }
  // InvalidKeySpecException from generatePublic propagates; a missing DH algorithm gives null
  // instead.
  KeyFactory keyFac = KeyFactory.getInstance(getKeyAlgorithm());

if(bDebug) { dout("decodePublicKey X509EncodedKeySpec"); }
      // Expects the X.509 form, as produced by getEncoded() on a DH public key.
      X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encPubKey);

if(bDebug) { dout("decodePublicKey generatePublicKey"); }
      pubKey = keyFac.generatePublic(x509KeySpec);
    }
    catch (NoSuchAlgorithmException nsae)
    {
      nsae.printStackTrace(System.err);
      return null;
    }

    return (pubKey);
  }


    //-----------------------------------------------------
public static String
encodeBase64(byte[] arrBytes)
  {
// Returned when encoding fails, so the caller gets this marker text instead of null.
String              sBase64 = "[base64-failed]";
ByteArrayOutputStream baOutStr = null;
OutputStream        outStr = null;

    try
    {
      baOutStr = new ByteArrayOutputStream();
      // MIME Base64 inserts a line break after every 76 output characters.
      outStr = MimeUtility.encode(baOutStr, "base64");
      outStr.write(arrBytes);
      // Closing flushes the final partial group and its padding; reading before the close would
      // lose the tail. A 20-byte digest gives 28 characters: 7 groups of 3 bytes, 4 characters
      // each.
      outStr.close();
      // Converted with the default charset; Base64 output is plain ASCII.
      sBase64 = baOutStr.toString();
      baOutStr.close();
    }
    catch (MessagingException ex)
    {
      ex.printStackTrace(System.err);
    }
    catch (IOException ex)
    {
      ex.printStackTrace(System.err);
    }

    return sBase64;
  }



    //---------------------------------------------------
public static byte[]
decodeBase64(String sBase64)
  {
// The empty array is the result when decoding fails.
byte[]              decoded = new byte[0];
ByteArrayInputStream  baInStr  = null;
InputStream          inStr   = null;
ByteArrayOutputStream baOutStr = null;
int                 iByte = 0;

      try
      {
        baInStr = new ByteArrayInputStream(sBase64.getBytes());
        // The MIME decoder ignores line breaks, so output from encodeBase64 decodes back to the
        // original bytes.
        inStr = MimeUtility.decode(baInStr, "base64");

        baOutStr = new ByteArrayOutputStream();
        // read() returns -1 at end of data, which stops the copy.
        while((iByte = inStr.read()) >= 0)
        {
          baOutStr.write(iByte);
        }

        decoded = baOutStr.toByteArray();
        baOutStr.close();
        inStr.close();
        baInStr.close();
      }
      catch (MessagingException ex)
      {
        ex.printStackTrace(System.err);
      }
      catch (IOException ex)
      {
        ex.printStackTrace(System.err);
      }


    return decoded;
  }


/** Digitally sign an object.
  *
  * Extract all signature placeholder fields "*_digisign" and clear them.  Create
  * signature for the object being signed.  Place each sign in its placeholder.
  *
  *
  * @param obj object to sign.
  *
  * @throw NoSuchAlgorithmException if digest algorithm does not exist.
  *
  */

public static void
signObject(Object obj)
throws NoSuchAlgorithmException
  {
// Reused below for each algorithm taken from the map.
MessageDigest         md;
// Keyed by the upper-cased algorithm name, so two fields with the same prefix share one digest.
HashMap               mapDigests = new HashMap();
// Holds the placeholder fields in the order getFields returned them.
ArrayList             listFields = new ArrayList();
Field[]               fields;
String                sFieldName = null;
Iterator              iter;
String              sDigest = null;

// Extract all "_digisign" fields.
    fields = obj.getClass().getFields();
    for (int i=0; i<fields.length; i++)
    {
      // getFields returns only public fields, including inherited ones, so other placeholders are
      // ignored.
      sFieldName = fields[i].getName();
      // Collect the signature placeholders.
      if (sFieldName.endsWith("_digisign"))
      {

        // Digest type is the field name's prefix before the "_" delimiter,
        //   in ALL CAPS.  Extract it here.
        sDigest = sFieldName.substring(0,sFieldName.indexOf('_')).toUpperCase();
        // For "sha_digisign" the name is "SHA"; an unknown prefix throws here, before any field
        // has been cleared.
        md = MessageDigest.getInstance(sDigest);
        // Only one MessageDigest is kept per algorithm name.
        mapDigests.put(sDigest, md);

        // Save the field.
        listFields.add(fields[i]);
      }
    }


// Nuke all "_digisign fields.
    iter = listFields.iterator();
    Field   field = null;
    while (iter.hasNext() )
    {
      field = (Field)iter.next();
      try
      {
        // Placeholders are cleared before serialising, so a signature never covers itself or an
        // older signature. A final or inaccessible field is only printed and keeps its value.
        field.set(obj, null);
      }
      catch (IllegalAccessException ex)
      {
        ex.printStackTrace(System.err);
      }
    }

// Write object to stream.
    ByteArrayOutputStream baOutStr = null;
    ObjectOutputStream    objOutStr = null;
    byte[]                signBytes = null;
    byte[]                digest = null;;
    String                sDigest64 = null;
    String                sKey = null;
// The serialised bytes of the whole object are the data that gets signed.
try
    {
      baOutStr = new ByteArrayOutputStream();
      objOutStr = new ObjectOutputStream(baOutStr);
// obj must be Serializable, as must every field it reaches.
objOutStr.writeObject(obj);

      signBytes = baOutStr.toByteArray();
    }
    catch (IOException ex)
    {
      ex.printStackTrace(System.err);
      // With no placeholders nothing needs signing, so the failure is only printed.
      if (!listFields.isEmpty())
        throw new IllegalArgumentException("Object cannot be serialized: " + ex.getMessage());
    }


// Calculate digest on stream.
    HashMap     mapDigest64 = new HashMap(mapDigests.size());

    // Iterate through all declared digests.
    iter = mapDigests.keySet().iterator();
    // Each algorithm is digested once, however many fields name it.
    while (iter.hasNext())
    {
      sKey = (String)iter.next();
      md   = (MessageDigest)mapDigests.get(sKey);
      // The same serialised bytes feed every algorithm.
      md.update(signBytes);
      digest = md.digest();


      // The Base64 text is the value later stored in the placeholder field.
      sDigest64 = encodeBase64(digest);
      digest = decodeBase64(sDigest64);

      // Remap the new digest/digest64.
      mapDigest64.put(sKey, new String(sDigest64));
    }

// Sets(in-place) the signature where declared.
    iter = listFields.iterator();
    while (iter.hasNext() )
    {
      field = (Field)iter.next();

      // Retrieve the digest name from field.
      sFieldName = field.getName();
      // The prefix is taken the same way as in the first loop, so every field finds its digest in
      // the map.
      sDigest = sFieldName.substring(0,sFieldName.indexOf('_')).toUpperCase();
      // Every field with the same prefix receives the same signature string.
      sDigest64 = (String)mapDigest64.get(sDigest);

      try
      {
        // Placeholders must be of type String to accept this value.
        field.set(obj, sDigest64);
      }
      catch (IllegalAccessException ex)
      {
        ex.printStackTrace(System.err);
      }
    }
  }



    //----------------------------------------------
/** Save all incoming "_digisign" fields of a deep copy.  Call
  * signObject() on the copy to create signatures.  Compare set with original hash.  If only 1 fails
  * then the object has been tampered with.
  *
  * @return true if all signatures are valid, else false.
  *
  */

public static boolean
verifySignature(Object obj)
throws NoSuchAlgorithmException
  {
// Re-signing is done on this object, and every comparison reads from it alone.
Object                objClone = null;
// Starts true, so an object without placeholders is reported as valid.
boolean               bValidSignatures = true;

    try
    {

    // Exceptions from the copy are caught below and give false.
    objClone =  DeepCopy.clone(obj);

    HashMap               mapSignatures = new HashMap();
    ArrayList             listFields = new ArrayList();
    Field[]               fields;
    String                sFieldName = null;

// Extract all "_digisign" fields.
    fields = objClone.getClass().getFields();
    // Uses the same public-field rule as signObject, so both look at the same placeholders.
    for (int i=0; i<fields.length; i++)
    {
      sFieldName = fields[i].getName();
      // Save the original signatures.
      if (sFieldName.endsWith("_digisign"))
      {
         // The stored signatures are saved by full field name before signObject clears and
         // rewrites them.
         mapSignatures.put(sFieldName,((String)fields[i].get(objClone)));
      }
    }

      // A NoSuchAlgorithmException from an unknown prefix propagates to the caller instead of
      // giving false.
      signObject(objClone);

      // Now compare all signatures.
      boolean bValid = false;
      String  sOrigSign = null;
      String  sNewSign = null;
      fields = objClone.getClass().getFields();
      for (int i=0; i<fields.length; i++)
      {
        sFieldName = fields[i].getName();
        if (sFieldName.endsWith("_digisign"))
        {
           // The freshly computed signature for the serialised state without signatures.
           sNewSign = (String)fields[i].get(objClone);
           sOrigSign = (String)mapSignatures.get(sFieldName);
           // A missing stored signature never matches, even if the new one is null too.
           bValid = sOrigSign != null && sOrigSign.equals(sNewSign);
           if (bValid == false)
             bValidSignatures = false;
        }
      }


    }
    catch (IllegalAccessException ex)
    {
      ex.printStackTrace(System.err);
      // Any reflection or copy failure is reported as an invalid signature.
      return false;
    }
    catch (ClassNotFoundException ex)
    {
      ex.printStackTrace(System.err);
      return false;
    }
    catch (IOException ex)
    {
      ex.printStackTrace(System.err);
      return false;
    }

    // True only if every placeholder matched; the loop checks them all, even after one fails.
    return bValidSignatures;
  }



} // end: class EPCrypt
