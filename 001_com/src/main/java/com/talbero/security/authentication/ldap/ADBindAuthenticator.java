/*
 * Turns a failed bind against Active Directory into a specific Spring Security exception. The
 * failure message is matched against a pattern that captures the LDAP result code and, when
 * present, the hexadecimal sub-code after "data". For result code 49, that sub-code selects one of
 * these: locked, disabled, expired account, expired credentials or bad credentials.
 */
package com.talbero.security.authentication.ldap;

import com.talbero.security.authentication.BadExternalCredentialsException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.security.AccountExpiredException;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.CredentialsExpiredException;
import org.springframework.security.DisabledException;
import org.springframework.security.LockedException;
import org.springframework.security.ldap.SpringSecurityContextSource;
import org.springframework.security.providers.ldap.authenticator.BindAuthenticator;

/**
 * Reads specific attributes (error codes) returned from MS AD when authenticating against it.
 *
 */
public class ADBindAuthenticator extends BindAuthenticator {

    public ADBindAuthenticator(SpringSecurityContextSource inContextSource) {
        super(inContextSource);
        // Sets which attributes of the user's entry are requested when the authenticator reads the
        // entry after binding.
        setUserAttributes(new String[]{"accountExpires", "pwdlastSet","badpwdcount","maxPwdAge"});
    }

    @Override
    protected void handleBindException(String inUserDn, String inUsername, Throwable inCause) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Failed to bind as " + inUserDn + " (" + inUsername + "): " + inCause);
        }

        Matcher mat = LDAP_AD_ERROR_PAT.matcher(inCause.getMessage());
        RuntimeException cause = null;
        try {
            // matches() needs the whole message to fit the pattern. Example: "LDAP: error code 49
            // - AcceptSecurityContext error, data 775, v1db1" gives group 1 "49" and group 3
            // "775". That parses in base 16 to 0x775 and selects LockedException.
            if (mat.matches()) {
                int ldapError = Integer.parseInt(mat.group(1));
                // groupCount() reports the pattern's three groups, not how many took part in the
                // match. When the optional "data" group did not match, group(3) is null and the
                // hex parse throws, which the catch below swallows.
                if (ldapError == LDAP_ERROR_INVALID_CREDENTIALS && mat.groupCount() == 3) {
                    int adSubCode = Integer.parseInt(mat.group(3), 16);
                    switch (adSubCode) {
                        case LDAP_AD_ERROR_USER_ACCOUNT_LOCKED_OUT:
                            // Every mapped exception carries the same bad-credentials message
                            // text, so only the exception type tells callers which account state
                            // was hit.
                            cause = new LockedException(messages
                                    .getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                            break;

                        case LDAP_AD_ERROR_USER_ACCOUNT_DISABLED:
                            cause = new DisabledException(messages
                                    .getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                            break;

                        case LDAP_AD_ERROR_USER_ACCOUNT_EXPIRED:
                            cause = new AccountExpiredException(messages
                                    .getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                            break;

                        case LDAP_AD_ERROR_USER_CREDENTIALS_EXPIRED:
                            cause = new CredentialsExpiredException(messages
                                    .getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                            break;

                        case LDAP_AD_BAD_CREDENTIALS:
                            cause = new BadExternalCredentialsException(
                                    messages.getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                            break;

                        // Any other sub-code under result 49 still yields a plain
                        // BadCredentialsException.
                        default:
                            cause = new BadCredentialsException(
                                    messages.getMessage("BindAuthenticator.badCredentials", "Bad credentials"));
                    }
                }
            }
        } catch (Exception ex) {
            // failures while reading the AD error code are ignored, so they never break the authentication itself
        }

        // No match, another result code or a parse failure leaves cause null, and the method
        // returns without throwing.
        if (cause != null) {
            throw cause;
        }
    }

    private static final int LDAP_ERROR_INVALID_CREDENTIALS = 49;
    private static final int LDAP_AD_ERROR_USER_ACCOUNT_LOCKED_OUT = 0x775;
    private static final int LDAP_AD_ERROR_USER_ACCOUNT_DISABLED = 0x533;
    private static final int LDAP_AD_ERROR_USER_ACCOUNT_EXPIRED = 0x701;
    private static final int LDAP_AD_ERROR_USER_CREDENTIALS_EXPIRED = 0x532;
    private static final int LDAP_AD_BAD_CREDENTIALS = 0x52e;
    /**
     * Group 1 is the one- or two-digit result code and group 3 the one- to three-digit hex
     * sub-code inside the optional group 2. The dots do not match line breaks.
     */
    private static final String LDAP_AD_ERROR_PAT_STR = ".?LDAP: error code (\\d{1,2}) .* (error, data ([0-9a-fA-F]{1,3}),)? .*";
    private static final Pattern LDAP_AD_ERROR_PAT = Pattern.compile(LDAP_AD_ERROR_PAT_STR);
    private static final Logger LOGGER = Logger.getLogger(ADBindAuthenticator.class);
}
