package com.talbero.security.crypto;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.util.BizFailure;

/**
 * <pre>
 * The symmetric crypto manager of the server: 128-bit AES from the SunJCE provider, UTF-8 text.
 * The secret key is the hexadecimal key held in the file named by the system property
 * {@link #KEY_FILE_PROPERTY} (as written by writeSecretKey). Where no such file is named, the key
 * is derived from the site secret of the system property {@link AESCryptoManager#KEY_PROPERTY}
 * (or the program's default secret), so values encrypted by one node read back on the others.
 * </pre>
 */
public class DefaultSymmetricCryptoManager extends AbstractCryptoManager
{
    /**
     * System property naming a file that holds the hexadecimal secret key.
     */
    public static final String KEY_FILE_PROPERTY = "com.talbero.security.crypto.keyfile";

    private static final Logger LOGGER = Logger.getLogger( DefaultSymmetricCryptoManager.class );

    private static final String SIGNATURE_TOKEN = "SYMM-AES";
    private static final String TEXT_CHARSET = "UTF-8";
    private static final String ALGORITHM_PROVIDER = "SunJCE";
    private static final String ALGORITHM = "AES";
    private static final int KEY_SIZE = 128;


    public DefaultSymmetricCryptoManager()
    {
        super( readHexSecretKey(), SIGNATURE_TOKEN, TEXT_CHARSET, ALGORITHM_PROVIDER, ALGORITHM, KEY_SIZE );
    }


    @NotNull
    private static String readHexSecretKey()
    {
        String keyFile = System.getProperty( KEY_FILE_PROPERTY );
        if ( keyFile != null && !keyFile.trim().isEmpty() )
        {
            try
            {
                byte[] content = Files.readAllBytes( new File( keyFile.trim() ).toPath() );
                return new String( content, TEXT_CHARSET ).trim();
            }
            catch ( Exception e )
            {
                LOGGER.fatal( "Secret key file " + keyFile + " could not be read: " + e.getMessage() );
                throw BizFailure.create( SecurityPropertyKeys.SECURITY__SYMM_CRYPTO_MGR_INIT_FAILED, e );
            }
        }

        return CryptoUtils.encodeHex( Arrays.copyOf( AESCryptoManager.getSiteKey(), KEY_SIZE / 8 ) );
    }
}
