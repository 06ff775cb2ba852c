/*
 * Encrypts and decrypts strings and serializable objects with one symmetric key, passing results
 * around as hex text. The constructor decodes the hex key and builds one encrypt cipher and one
 * decrypt cipher, and every later call shares them under a lock on the cipher it uses. Strings go
 * charset bytes, then cipher, then hex. Objects are wrapped with the signature prefix, sealed,
 * serialized and hex-encoded, and decryptObject reverses these steps behind a class filter. Any
 * failure in these four methods is logged and returned as null, while key creation is passed to
 * CryptoUtils with the stored provider, algorithm and size.
 */
package com.talbero.security.crypto;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * Abstract class for cryptographic encryption and decryption of
 * data and objects.
 * Any implementing class of this abstract class must provide a
 * secret key and other configuration parameters.
 * </pre>
 * 
 */
public abstract class AbstractCryptoManager implements ISymmetricCryptoManager
{
    private static final Logger LOGGER               = Logger.getLogger(AbstractCryptoManager.class);
    
    /**
     * The provider name is used only by createSecretKey and writeSecretKey. The ciphers below are
     * looked up by algorithm alone.
     */
    private final String        _cryptoAlgorithmProvider;
    private final String        _cryptoAlgorithm;
    private final int           _cryptoKeySize;
    private final String        _textCharset;
    private final String        _objectSignaturePrefix;
    /**
     * Each cipher is built once and reused by every call. A Cipher keeps state between doFinal
     * calls, so each use holds a lock on that instance.
     */
    private final Cipher        _encryptCipher;
    private final Cipher        _decryptCipher;
    
    
    /**
     * <pre>
     * Constructor for setting the cryptographic secret key
     * and other configuration parameters.
     * 
     * @param inHexSecretKey - Hexadecimal secret encryption key
     * @param inObjectSignaturePrefix - Unique signature prefix for verifying
     * 									encrypted objects, avoiding crypto forgery
     * @param inTextCharset - character set of crypto plain text
     * @param inAlgorithmProviderName - Cryptographic implementation provider
     * @param inAlgorithm - Cryptographic algorithm
     * @param inKeySize - Cryptographic key size
     * </pre>
     */
    protected AbstractCryptoManager( String inHexSecretKey, String inObjectSignaturePrefix,
            String inTextCharset, String inAlgorithmProviderName,
            String inAlgorithm, int inKeySize
            )
    {
        this._cryptoAlgorithmProvider = inAlgorithmProviderName;
        this._cryptoAlgorithm = inAlgorithm;
        this._cryptoKeySize = inKeySize;
        this._textCharset = inTextCharset;
        this._objectSignaturePrefix = inObjectSignaturePrefix;
        
        SecretKey secretKey;
        
        // decodeHex returns null for a null or malformed hex key. That null, an unknown algorithm,
        // or a key of the wrong length for the cipher makes a call below throw. The exception is
        // caught and rethrown as a BizFailure, so no manager is built with a cipher that failed to
        // initialise.
        try
        {
            // Create secret key
            secretKey = new SecretKeySpec( CryptoUtils.decodeHex( inHexSecretKey ),
                    _cryptoAlgorithm );
            
            // Initialize cipher objects
            _encryptCipher = Cipher.getInstance( _cryptoAlgorithm );
            // Both ciphers get the same key, so text from this instance's encrypt can be read back
            // by its decrypt.
            _encryptCipher.init( Cipher.ENCRYPT_MODE, secretKey );
            _decryptCipher = Cipher.getInstance( _cryptoAlgorithm );
            _decryptCipher.init( Cipher.DECRYPT_MODE, secretKey );
        }
        catch ( Exception e )
        {
            LOGGER.fatal( "Crypto manager invalid arguments.  Exiting..." );
            throw BizFailure.create( SecurityPropertyKeys.SECURITY__SYMM_CRYPTO_MGR_INIT_FAILED, e );
        }
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#encrypt(java.lang.String)
     */
    @Override
    public String encrypt( @NotNull String inData )
    {
        // Stays null if any step below fails, so callers see a null return rather than an
        // exception.
        String encryptedData = null;
        
        // The encryption and decryption ciphers are locked separately
        synchronized ( _encryptCipher )
        {
            try
            {
                // _textCharset must be a charset name Java knows. An unknown name throws
                // UnsupportedEncodingException, and the catch turns it into a null result.
                byte[] dataBytes = inData.getBytes( _textCharset );
                // doFinal processes the whole input in one step and then resets the cipher, so it
                // is ready for the next caller.
                byte[] encryptedBytes = _encryptCipher.doFinal( dataBytes );
                // Hex doubles the length: for example, 16 encrypted bytes become a 32-character
                // string.
                encryptedData = CryptoUtils.encodeHex( encryptedBytes );
            }
            catch ( Exception e )
            {
                // Only a fixed message is logged, and the caller sees the failure as a null
                // return.
                LOGGER.error( "Could not encrypt data" );
            }
        }
        
        return encryptedData;
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#decrypt(java.lang.String)
     */
    @Override
    public String decrypt( @NotNull String inHexEncryptedData )
    {
        String data = null;
        
        // The encryption and decryption ciphers are locked separately
        synchronized ( _decryptCipher )
        {
            try
            {
                // Text that is not valid hex decodes to null, and the null array makes doFinal
                // throw, which ends in the catch with a null result.
                byte[] encryptedBytes = CryptoUtils.decodeHex( inHexEncryptedData );
                // A wrong key, or damaged or truncated input, throws here, for example
                // BadPaddingException.
                byte[] decryptedBytes = _decryptCipher.doFinal( encryptedBytes );
                data = new String( decryptedBytes, _textCharset );
            }
            catch ( Exception e )
            {
                // Only the first 20 characters go to the log, followed by " ...". Math.min keeps
                // shorter inputs, say 8 characters, from making substring throw.
                LOGGER.error( "Could not decrypt "
                        + inHexEncryptedData.substring( 0, Math.min( 20, inHexEncryptedData.length() ) ) + " ..." );
            }
        }
        
        return data;
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#encryptObject(java.io.Serializable)
     */
    @Override
    public String encryptObject( @NotNull Serializable inBeanObject )
    {
        // The wrapper, not the bare bean, is what gets sealed, and decryptObject casts back to it.
        SignatureWrapper wrappedBean = new SignatureWrapper(
                _objectSignaturePrefix, inBeanObject );
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        
        String encryptedObj = null;
        
        // The encryption and decryption ciphers are locked separately
        synchronized ( _encryptCipher )
        {
            try
            {
                ObjectOutputStream objOut = new ObjectOutputStream( byteOut );
                try
                {
                    // SealedObject serializes the wrapper and encrypts those bytes with
                    // _encryptCipher inside this constructor. The wrapper and bean must both be
                    // serializable, or this throws.
                    SealedObject sealedBeanObject = new SealedObject( wrappedBean,
                            _encryptCipher );
                    // The sealed object is serialized again, so the result is a byte stream that
                    // decryptObject reads with an ObjectInputStream.
                    objOut.writeObject( sealedBeanObject );
                    // Flushing before toByteArray moves the object stream's buffered block data
                    // into byteOut, so the bytes are complete.
                    objOut.flush();
                    byteOut.flush();
                    byte[] encryptedObjectBytes = byteOut.toByteArray();
                    
                    if ( LOGGER.isDebugEnabled() )
                    {
                        LOGGER.debug( "Encrypt object class:" + inBeanObject.getClass().getName() );
                    }
                    encryptedObj = CryptoUtils.encodeHex( encryptedObjectBytes );
                }
                finally
                {
                    // Both closes swallow their errors, so a result already computed is still
                    // returned.
                    try
                    {
                        byteOut.close();
                    }
                    catch ( Exception ignored )
                    {
                    }
                    try
                    {
                        objOut.close();
                    }
                    catch ( Exception ignored )
                    {
                    }
                }
            }
            catch ( Exception e )
            {
                // On failure encryptedObj stays null, and the bean's toString text goes to the
                // error log.
                LOGGER.error( "Encrypt object exception:\n" + inBeanObject + "\n", e );
            }
        }
        
        return encryptedObj;
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#decryptObject(java.lang.String)
     */
    @Override
    public Serializable decryptObject( @NotNull String inEncryptedBeanObject )
    {
        Serializable objBean = null;
        
        // The encryption and decryption ciphers are locked separately
        synchronized ( _decryptCipher )
        {
            try
            {
                // A null from decodeHex makes the ByteArrayInputStream constructor throw, and the
                // call returns null.
                byte[] encryptedBytes = CryptoUtils.decodeHex( inEncryptedBeanObject );
                ByteArrayInputStream byteIn = new ByteArrayInputStream( encryptedBytes );
                // The outer stream may only hold a SealedObject, whose fields are byte arrays and
                // strings. Any other class is refused before it is loaded.
                ObjectInputStream objIn = new ObjectInputStream( byteIn )
                {
                    @Override
                    protected Class<?> resolveClass( ObjectStreamClass inDesc )
                            throws IOException, ClassNotFoundException
                    {
                        String name = inDesc.getName();
                        // "[B" is the JVM name of byte[]. For example, a stream whose top object
                        // is a HashMap is refused here before that class is loaded. Strings are
                        // written without a class descriptor, so they never reach this check.
                        if ( !SealedObject.class.getName().equals( name ) && !"[B".equals( name ) )
                        {
                            throw new InvalidClassException( name, "Unexpected class in sealed object stream" );
                        }
                        return super.resolveClass( inDesc );
                    }
                };
                
                try
                {
                    // If the stream held no SealedObject, the filter or this cast throws, and the
                    // catch returns null.
                    SealedObject sealedBeanObject = ( SealedObject ) objIn.readObject();
                    // getObject decrypts the sealed bytes with _decryptCipher and deserializes the
                    // wrapper. A wrong key or altered bytes throw here.
                    SignatureWrapper wrappedObject = ( SignatureWrapper ) sealedBeanObject.getObject( _decryptCipher );
                    objBean = wrappedObject.getBean();
                }
                finally
                {
                    try
                    {
                        byteIn.close();
                    }
                    catch ( Exception ignored )
                    {
                    }
                    try
                    {
                        objIn.close();
                    }
                    catch ( Exception ignored )
                    {
                    }
                }
            }
            catch ( Exception e )
            {
                // Bad hex, a refused class, a wrong key or a failed cast are all logged here, and
                // objBean stays null.
                LOGGER.error( "Decrypt object exception: ", e );
            }
        }
        
        return objBean;
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#getSignatureToken()
     */
    @Override
    public @NotNull
    String getSignatureToken()
    {
        // Returns the prefix given at construction, the same one encryptObject puts into every
        // wrapper.
        return _objectSignaturePrefix;
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#createSecretKey()
     */
    @Override
    public @Nullable
    String createSecretKey()
    {
        // Returns a fresh hex key, or null when CryptoUtils cannot find the algorithm or provider.
        // The new key is not installed in this manager's ciphers, and a null provider falls back
        // to the default lookup.
        return CryptoUtils.createSecretKey(
                _cryptoAlgorithmProvider, _cryptoAlgorithm, _cryptoKeySize );
    }
    
    
    /**
     * @see com.talbero.security.crypto.ISymmetricCryptoManager#writeSecretKey(java.lang.String)
     */
    @Override
    public @Nullable
    String writeSecretKey( @NotNull String inFilePath )
    {
        // CryptoUtils returns null if the file already exists or cannot be created. Otherwise it
        // writes a fresh key's hex text in _textCharset and returns it, or returns null if writing
        // fails.
        return CryptoUtils.writeSecretKey(
                inFilePath,
                _textCharset, _cryptoAlgorithmProvider, _cryptoAlgorithm, _cryptoKeySize );
    }
}
