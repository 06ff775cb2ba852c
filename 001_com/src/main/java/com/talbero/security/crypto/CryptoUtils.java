package com.talbero.security.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * Utility class with static methods used for secret key creation and
 * hexadecimal encoding and decoding.
 * </pre>
 * 
 */
public class CryptoUtils
{
    private static final Logger LOGGER                           = Logger.getLogger( CryptoUtils.class );
    
    /**
     * These defaults are used only by the two-argument writeSecretKey.
     */
    private static final String DEFAULT_CRYPTO_ALGORITHM_PROVIDER = "SunJCE";
    private static final String DEFAULT_CRYPTO_CHARSET = "UTF-8";
    
    /**
     * The size is in bits: 128 bits gives 16 key bytes, or 32 hex characters.
     */
    private static final int    DEFAULT_CRYPTO_KEY_SIZE  = 128;
    
    
    private CryptoUtils()
    {
    }
    
    
    /**
     * <pre>
     * Converts an array of bytes into a hexadecimal string.
     * </pre>
     * 
     * @param inBytes
     *            Byte array to convert.
     * @return Converted hexadecimal string.
     */
    static public String encodeHex( byte[] inBytes )
    {
        // Produces two lowercase hex characters per byte: the bytes 0x0f and 0xa0 become "0fa0".
        return new String( Hex.encodeHex( inBytes ) );
    }
    
    
    /**
     * <pre>
     * Converts a hexadecimal string into an array of bytes.
     * </pre>
     * 
     * @param inHex
     *            Hexadecimal string to convert
     * @return Converted byte array
     */
    @Nullable
    static public byte[] decodeHex( String inHex )
    {
        // Both null input and malformed hex give null. Malformed means an odd length or a non-hex
        // character, as in "abc".
        try
        {
            if ( inHex == null )
            {
                return null;
            }
            return Hex.decodeHex( inHex.toCharArray() );
        }
        catch ( DecoderException de )
        {
            LOGGER.error( de );
            return null;
        }
    }
    
    
    
    /*---------------------------------------------------------------------------*/
    /*---------------------- Convenience Encryption Methods ---------------------*/
    /*---------------------------------------------------------------------------*/
    
    /**
     * <pre>
     * Creates a secret key with the given paramters.
     * Secret key is returned as a hexadecimal string value.
     * 
     * @param inCryptoAlgorithm - Cryptographic algorithm
     * @param inCryptoKeySize - Bit size of cryptographic key
     * @return String hexadecimal secret key value
     * </pre>
     */
    static public @Nullable
    String createSecretKey( @NotNull String inCryptoAlgorithm, int inCryptoKeySize )
    {
        // A null provider selects the first installed provider that supports the algorithm.
        return createSecretKey(null, inCryptoAlgorithm, inCryptoKeySize);
    }

    /**
     * <pre>
     * Creates a secret key with the given paramters.
     * Secret key is returned as a hexadecimal string value.
     * 
     * @param inCryptoAlgorithmProvider - Cryptographic implementation provider, or null for the default
     * @param inCryptoAlgorithm - Cryptographic algorithm
     * @param inCryptoKeySize - Bit size of cryptographic key
     * @return String hexadecimal secret key value
     * </pre>
     */
    static public @Nullable
    String createSecretKey( String inCryptoAlgorithmProvider, @NotNull String inCryptoAlgorithm, int inCryptoKeySize )
    {
        String hexSecretKey = null;
        
        try
        {
        	KeyGenerator keyGenerator;
        	if (inCryptoAlgorithmProvider == null) {
        		keyGenerator = KeyGenerator.getInstance( inCryptoAlgorithm );
        	} else {
        		// Uses the given provider
        		keyGenerator = KeyGenerator.getInstance( inCryptoAlgorithm, inCryptoAlgorithmProvider );
        	}
            
            // The size is in bits. A size the algorithm does not support makes KeyGenerator.init
            // throw InvalidParameterException, which no catch below handles.
            keyGenerator.init( inCryptoKeySize );
            SecretKey key = keyGenerator.generateKey();
            byte[] encodedKey = key.getEncoded();
            hexSecretKey = encodeHex( encodedKey );
        }
        catch ( NoSuchAlgorithmException nsae )
        {
            // Both lookup failures end in null; the provider case returns through hexSecretKey,
            // which is still null.
            LOGGER.error( "Incorrect crypto algorithm.  Error should not occur. Exception: " + nsae.getMessage() );
            return null;
        }
        catch ( NoSuchProviderException nspe )
        {
            LOGGER.error( "Incorrect crypto algorithm provider.  Error should not occur. Exception: " + nspe.getMessage() );
        }
        
        return hexSecretKey;
    }
    
    
    /**
     * <pre>
     * Creates a random secret key and writes it to a plain text file
     * as a hexadecimal string value.
     * </pre>
     * 
     * @param inFilePath
     *            Path of file to write secret key
     * @param inTextCharSet
     *            Charset used for text file
     * @param inCryptoAlgorithm
     *            Cryptographic algorithm to use for secret key
     * @return Secret key as a hexadecimal string value. Returns null if error occurs.
     */
    static public @Nullable
    String writeSecretKey( @NotNull String inFilePath, @NotNull String inTextCharSet,
            String inCryptoAlgorithmProvider, @NotNull String inCryptoAlgorithm, int inCryptoKeySize )
    {
        String secretKey = null;
        
        try
        {
            File outFile = new File( inFilePath );
            
            // An existing file is never overwritten. If the file already exists, or createNewFile
            // cannot make it, null is returned and the file is left as it is. That includes a file
            // created between the check and the call.
            if ( outFile.exists() )
            {
                LOGGER.error( "File " + inFilePath + " already exists!" );
            }
            else if ( outFile.createNewFile() )
            {
                // Try-with-resources closes the writer. Only the hex key is written, with no line
                // break after it.
                try ( OutputStreamWriter out = new OutputStreamWriter(
                        new FileOutputStream( outFile ),
                        inTextCharSet ) )
                {
                    // Write secret key
                    secretKey = createSecretKey( inCryptoAlgorithmProvider, inCryptoAlgorithm, inCryptoKeySize );
                    out.write( secretKey );
                }
                catch ( Exception exc )
                {
                    secretKey = null;
                    LOGGER.error( "Secret key file could not be created. Exception: "
                            + exc.getMessage() );
                }
            }
            else
            {
                LOGGER.error( "Could not create file '" + inFilePath + "'." );
            }
        }
        catch ( IOException exc )
        {
            LOGGER.error( "Secret key file could not be created. Exception: "
                    + exc.getMessage() );
        }
        
        return secretKey;
    }
    
    
    /**
     * <pre>
     * Creates a random secret key and writes it to a plain text file
     * as a hexadecimal string value.
     * </pre>
     * 
     * @param inFilePath
     *            Path of file to write secret key
     * @param inCryptoAlgorithm
     *            Cryptographic algorithm to use for secret key
     * @return Secret key as a hexadecimal string value. Returns null if error occurs.
     */
    static public @Nullable
    String writeSecretKey( @NotNull String inFilePath,
            @NotNull String inCryptoAlgorithm )
    {
        // Uses the defaults: the SunJCE provider, UTF-8 file text, and a 128-bit key.
        return writeSecretKey( inFilePath, DEFAULT_CRYPTO_CHARSET, DEFAULT_CRYPTO_ALGORITHM_PROVIDER,
                inCryptoAlgorithm, DEFAULT_CRYPTO_KEY_SIZE);
    }
}
