/*
 * Maps a bound LDAP user to the application's own user details. It builds a minimal LDAP details
 * object from the entry, loads the application's user by that username, and copies the LDAP
 * account flags onto it. The returned principal is therefore a NavisLDAPUserDetails whose lock,
 * expiry and enabled state comes from the LDAP side.
 */
package com.talbero.security.authentication.ldap;

import com.talbero.framework.business.Roastery;
import com.talbero.security.authentication.DefaultNavisUserDetails;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;

import org.apache.log4j.Logger;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.security.userdetails.ldap.LdapUserDetails;
import org.springframework.security.userdetails.ldap.LdapUserDetailsImpl;
import org.springframework.security.userdetails.ldap.LdapUserDetailsMapper;

/**
 * Ensures that a NavisUserDetails is built for the LDAP user.
 */

public class LdapDaoUserDetailsMapper extends LdapUserDetailsMapper {

    /**
     * The LDAP details are built first because their username drives the lookup. The merge then
     * casts the looked-up details, which getNavisUserInfo always creates as NavisLDAPUserDetails.
     */
    public UserDetails mapUserFromContext(DirContextOperations inCtx, String inUsername, GrantedAuthority[] inAuthorities) {

        UserDetails applUserDetails;
        LdapUserDetails ldapUserDetails = updateLDAPAttrFromCtx(inCtx, inUsername);
        // build the user details from the application's own user record
        applUserDetails = getNavisUserInfo(ldapUserDetails.getUsername());
        mergeLDAPAttributes(applUserDetails, ldapUserDetails);

        return applUserDetails;
    }

    private UserDetails getNavisUserInfo(String inUsername) {

        try {
            SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
            BaseUser user = dao.findUserByUid(inUsername);
            // A missing user is thrown as UsernameNotFoundException and passed through unchanged
            // by the first catch. Any other failure, such as the DAO lookup throwing, becomes a
            // BadCredentialsException whose message is the username.
            if (user == null) {
                throw new UsernameNotFoundException(inUsername);
            }

            UserDetails userDetails = new NavisLDAPUserDetails(user);

            return userDetails;
        } catch (UsernameNotFoundException lex) {
            throw lex;
        } catch (Exception lex) {
            throw new BadCredentialsException(inUsername, lex);
        }

    }

    private LdapUserDetails updateLDAPAttrFromCtx(DirContextOperations inCtx, String inUsername) {

        // The entry's full DN becomes the DN of the LDAP details.
        String dn = inCtx.getNameInNamespace();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Mapping user details from context with DN: " + dn);
        }

        LdapUserDetailsImpl.Essence essence = new LdapUserDetailsImpl.Essence();
        essence.setDn(dn);

        // userPassword is optional; when the entry does not return it, the details are built
        // without a password.
        Object passwordValue = inCtx.getObjectAttribute("userPassword");

        if (passwordValue != null) {
            essence.setPassword(mapPassword(passwordValue));
        }

        // Only DN, username and possibly password are set, so the account flags merged later are
        // the essence's own defaults.
        essence.setUsername(inUsername);
        return essence.createUserDetails();
    }

    /**
     * The casts hold because the details passed in always come from getNavisUserInfo. Each LDAP
     * "non" flag is inverted, so isAccountNonLocked() true gives setLocked(false).
     */
    private void mergeLDAPAttributes(UserDetails inApplUserDetails, LdapUserDetails inLDAPUserDetails) {
        //Copies the account/credentials state from the LDAP user details into the application user details.
        ((NavisLDAPUserDetails) inApplUserDetails).setAccountExpired(!inLDAPUserDetails.isAccountNonExpired());
        ((NavisLDAPUserDetails) inApplUserDetails).setLocked(!inLDAPUserDetails.isAccountNonLocked());
        ((NavisLDAPUserDetails) inApplUserDetails).setExpired(!inLDAPUserDetails.isCredentialsNonExpired());
        ((NavisLDAPUserDetails) inApplUserDetails).setEnabled(inLDAPUserDetails.isEnabled());

    }

    private static final Logger LOGGER = Logger.getLogger(LdapDaoUserDetailsMapper.class);

    /**
     * Created only by getNavisUserInfo through its private constructor; the mapper's merge then
     * sets its lock, expiry and enabled flags.
     */
    private static class NavisLDAPUserDetails extends DefaultNavisUserDetails {

        private NavisLDAPUserDetails(BaseUser inUser) {
            super(inUser);
        }

        // lock and expiry state comes from LDAP, not from the application user
        @Override
        protected void setLockAndExpiry(BaseUser inUser) {
        }
    }
}
