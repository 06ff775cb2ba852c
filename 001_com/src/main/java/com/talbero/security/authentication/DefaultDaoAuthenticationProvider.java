/*
 * Extends Spring's DAO username/password provider with two steps. First it copies the caller's IP
 * address from the request details into the current calling context. Then it declines requests
 * whose details mark them for external authentication and handles all other requests with the
 * normal DAO check.
 */
package com.talbero.security.authentication;

import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.providers.dao.DaoAuthenticationProvider;

public class DefaultDaoAuthenticationProvider extends DaoAuthenticationProvider {

  @Override
  @Nullable
  public Authentication authenticate(Authentication inAuthentication) throws AuthenticationException {
    // The details must be an IAuthenticationDetails or null; with null, the IP is not recorded and
    // the normal DAO check runs.
    IAuthenticationDetails details = (IAuthenticationDetails) inAuthentication.getDetails();
    // grab the remote IP address as early as possible
    if (details != null) {
      ICallingContext context = PortalBeanUtils.getCallingContextManager().getContext();
      if (context != null) {
        context.setAttribute("IP_ADDRESS", details.getIpAddress());
      }
    }
    if (details != null && details.isAuthExternal()) {
      //let the external authenticator do the authentication, not the internal

      LOGGER.info("Internal authentication provider: User " + inAuthentication.getPrincipal() + " should have been authenticated externally.");
      // A null result tells Spring's provider manager that this provider gives no decision, so
      // another configured provider can handle the external login.
      return null;
    } else {
      Authentication authentication = super.authenticate(inAuthentication);

      return authentication;

    }
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultDaoAuthenticationProvider.class);
}
