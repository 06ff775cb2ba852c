/*
 * Turns a single-use SSO token into a Spring Security login. The credentials must be an
 * EPersistentLoginBean. The persistent-login facade checks that bean under the system user context
 * and records any problem in a fresh message collector. If the collector is error-free, the
 * request goes to Spring's pre-authenticated provider. Otherwise the failure is logged and raised
 * as an exception whose type tells an expired token apart from any other rejection.
 */
package com.talbero.security.authentication;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.providers.preauth.PreAuthenticatedAuthenticationProvider;
import org.springframework.security.ui.digestauth.NonceExpiredException;
import org.springframework.security.ui.preauth.PreAuthenticatedCredentialsNotFoundException;

public class CrossApplicationAuthenticationProvider extends PreAuthenticatedAuthenticationProvider {

  @Override
  public Authentication authenticate(Authentication inAuthentication) throws AuthenticationException {
    IUserAuthenticationPersistentLoginBizFacade userAuthPersistentLoginManager = (IUserAuthenticationPersistentLoginBizFacade) PortalApplicationContext.getBean("userAuthenticationPersistentLoginManager");

    // an unknown or expired token leaves an error in the collector; the credential is then rejected below.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // The credentials are cast straight to EPersistentLoginBean, so an Authentication carrying any
    // other credential type fails here with a ClassCastException.
    userAuthPersistentLoginManager.verifyRequesterSession(UserContextUtils.getSystemUserContext(), mc, (EPersistentLoginBean) inAuthentication.getCredentials());

    if (!mc.hasError()) {
      // The flag is set on each successful check before delegating, so the superclass throws
      // instead of returning null when it rejects the token.
      setThrowExceptionWhenTokenRejected(true);
      Authentication retVar = super.authenticate(inAuthentication);
      return retVar;
    } else {
      LOGGER.info("SSO authentication provider: User " + inAuthentication.getPrincipal() + " failed auth.");
      // Only the expiry key gets NonceExpiredException; every other error, such as an unknown
      // token, gets PreAuthenticatedCredentialsNotFoundException.
      if (mc.containsMessage(FrameworkPropertyKeys.ERROR__SSO_SERVICE_AUTH_TOKEN_EXPIRED)) {
        throw new NonceExpiredException("SSO Token expired");
      } else {
        throw new PreAuthenticatedCredentialsNotFoundException("Invalid SSO etoken");
      }
    }
  }


  @Override
  public boolean supports(Class inAuthentication) {
    return super.supports(inAuthentication);
  }

  private static final Logger LOGGER = Logger.getLogger(CrossApplicationAuthenticationProvider.class);
}
