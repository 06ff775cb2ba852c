package com.talbero.security.crypto;

import com.talbero.security.util.SecurityUtils;

import org.mindrot.jbcrypt.BCrypt;
import org.springframework.security.providers.encoding.Md5PasswordEncoder;
import org.springframework.security.providers.encoding.PasswordEncoder;

/**
 * <pre>
 * Password encoder class for this implementation.
 * MD5 hashing with BCrypt encoding layer.
 * </pre>
 * 
 */
public class Md5BCryptPasswordEncoder implements PasswordEncoder
{
    private int                 _strength;
    private Md5PasswordEncoder  _md5PasswordEncoder;
    
    
    /**
     * <pre>
     * Constructor.
     * 
     * @param inStrength - Strength for BCrypt encoding
     * @param inMd5PasswordEncoder - Encoder for hashing raw password before BCrypt encoding
     * </pre>
     */
    public Md5BCryptPasswordEncoder( int inStrength, Md5PasswordEncoder inMd5PasswordEncoder )
    {
        super();
        _strength = inStrength;
        _md5PasswordEncoder = inMd5PasswordEncoder;
    }
    
    
    /**
     * <pre>
     * This method *always* ignores the extra salt parameter,
     * since this implementation uses the BCrypt hashing mechanism
     * which has a *random* system-generated salt.
     * </pre>
     * 
     * @see org.springframework.security.providers.encoding.PasswordEncoder#encodePassword(java.lang.String, java.lang.Object)
     */
    @Override
    public String encodePassword( String inRawPass, Object inSalt )
    {
        // The salt argument is ignored. The MD5 step gets a null salt and BCrypt makes its own
        // random salt, so encoding the same password twice gives different strings.
        String md5Hash=_md5PasswordEncoder.encodePassword(inRawPass, null);
        return encodeMD5ToBCrypt(md5Hash);
    }
    
    /**
     * <pre>
     * This method *always* ignores the extra salt parameter,
     * since this implementation uses the BCrypt hashing mechanism
     * which has a *random* system-generated salt.
     * </pre>
     * 
     * @see org.springframework.security.providers.encoding.PasswordEncoder#isPasswordValid(java.lang.String, java.lang.String, java.lang.Object)
     */
    @Override
    public boolean isPasswordValid( String inEncPass, String inRawPass, Object inSalt )
    {
        // Null inputs are rejected before any hashing. Verification must repeat the same MD5 and
        // pepper steps, while checkpw reads the salt and cost from the stored hash.
        if ( inEncPass == null || inRawPass == null )
        {
            return false;
        }
        
        String md5Hash=_md5PasswordEncoder.encodePassword(inRawPass, null);
        
        return BCrypt.checkpw( SecurityUtils.addPepper( md5Hash ),
                inEncPass );
    }
    
    public String encodeMD5ToBCrypt(String inMd5Hash)
    {
    	// Strength is the BCrypt log2 cost: 10 means 2^10 rounds, and each step up doubles the
    	// work.
    	return BCrypt.hashpw( SecurityUtils.addPepper( inMd5Hash ),
                BCrypt.gensalt( _strength ) );
    }
    
    
}
