/*
 * Guards REST requests under the context path plus "/rest/diagnostics": the caller must send a
 * non-empty x-user-id header, and that user is checked, together with the request's remote
 * address, by the nodeIPBasedAuthenticator bean. Either failure throws a 401
 * RestApplicationException; other paths pass unchecked.
 */
package com.talbero.framework.rest;

import com.talbero.carina.diagnostic.security.authentication.INodeIPBasedAuthenticator;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

public class DiagnosticsSecurityFilter implements ContainerRequestFilter {
  /**
   * Jersey injects the current servlet request here, so each filter call reads that request's URI,
   * headers and address.
   */
  @Context
  protected HttpServletRequest _inHttpRequest;

  @Override
  public ContainerRequest filter( ContainerRequest inRequest )
  {
    // With context path "/app", a URI of "/app/rest/diagnostics/files" matches and is checked.
    if ( _inHttpRequest.getRequestURI().startsWith( _inHttpRequest.getContextPath() + "/" + "rest/diagnostics" ) )
    {
      final String userId = _inHttpRequest.getHeader( "x-user-id" );
      // Both a missing header (null) and an empty one are rejected here.
      if ( StringUtils.isEmpty( userId ) )
      {
        throw new RestApplicationException( Response.Status.UNAUTHORIZED, "Authorization failed due to missing userId." );
      }
      final INodeIPBasedAuthenticator authenticator =
        ( INodeIPBasedAuthenticator ) PortalApplicationContext.getBean( "nodeIPBasedAuthenticator" );
      // The user is authenticated against the remote address of the request.
      final String ipAddress = _inHttpRequest.getRemoteAddr();
      final IAuthenticationDetails details = AuthenticationDetailFactory.
              createAuthenticationDetails( ipAddress, SessionTypeEnum.REST );
      final IAuthenticationResponse response = authenticator.authenticate( userId, details );
      if ( !response.isAuthenticated() )
      {
        throw new RestApplicationException( Response.Status.UNAUTHORIZED, "Authorization failed." );
      }
    }
    // Returning the request unchanged lets it continue to the resource.
    return inRequest;
  }
}
