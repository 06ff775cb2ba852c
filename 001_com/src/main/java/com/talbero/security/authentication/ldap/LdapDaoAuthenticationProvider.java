/*
 * Wraps Spring's LDAP authentication provider so that it only attempts a bind for requests whose
 * details mark the authentication as external. For all other requests it returns null, so the
 * provider manager goes on to its other providers.
 */
package com.talbero.security.authentication.ldap;

import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.ldap.LdapAuthoritiesPopulator;
import org.springframework.security.providers.ldap.LdapAuthenticationProvider;
import org.springframework.security.providers.ldap.LdapAuthenticator;
import org.springframework.security.userdetails.ldap.UserDetailsContextMapper;

public class LdapDaoAuthenticationProvider extends LdapAuthenticationProvider {

    public LdapDaoAuthenticationProvider(LdapAuthenticator inAuthenticator, LdapAuthoritiesPopulator inAuthoritiesPopulator) {
        super(inAuthenticator, inAuthoritiesPopulator);
        // Each construction resets the level of the logger shared by all instances to INFO.
        LOGGER.setLevel(Level.INFO);
    }

    public LdapDaoAuthenticationProvider(LdapAuthenticator inAuthenticator) {
        super(inAuthenticator);
        LOGGER.setLevel(Level.INFO);
    }

    @Override
    @Nullable
    public Authentication authenticate(Authentication inAuthentication) throws AuthenticationException {
    	// Details must be null or an IAuthenticationDetails; any other type fails this cast with a
    	// ClassCastException.
    	IAuthenticationDetails details = (IAuthenticationDetails)inAuthentication.getDetails();
    	// Null details count as external and go on to the LDAP bind.
    	if(details != null && !details.isAuthExternal()){
    		return null;
    	}
    	
        return super.authenticate(inAuthentication);
    }

    /**
     * Set the strategy to be used for creating the <tt>UserDetails</tt> object
     * which will be stored as the principle in the <tt>Authentication</tt>
     * returned by the <tt>createSuccessfulAuthentication</tt> method.
     */
	@Override
    public void setUserDetailsContextMapper(UserDetailsContextMapper inUserDetailsContextMapper) {
        super.setUserDetailsContextMapper(inUserDetailsContextMapper);
    }

    private static final Logger LOGGER = Logger.getLogger(LdapDaoAuthenticationProvider.class);
}
