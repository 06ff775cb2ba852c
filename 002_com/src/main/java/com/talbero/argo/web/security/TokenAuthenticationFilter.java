/*
 * Authenticates each request whose Authorization header starts with Bearer by fetching the token's
 * stored user info and logging that user in again with the saved scope ids. A token with no stored
 * info, or whose credentials fail, gets 401 and the chain stops, while requests without a bearer
 * token pass through untouched. After a successful login the user context is stored for the rest
 * of the chain, and afterwards the security context is removed and the stored user context
 * cleared, even if the chain throws.
 */
package com.talbero.argo.web.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.service.security.HttpServletFilterBase;
import com.talbero.framework.web.service.security.ITokenService;
import com.talbero.framework.web.service.security.TokenServiceFactory;
import com.talbero.framework.web.service.security.UserInfo;
import com.talbero.security.util.SecurityUtils;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class TokenAuthenticationFilter extends HttpServletFilterBase {

	private static final Logger LOGGER = Logger.getLogger(TokenAuthenticationFilter.class);

	private static final String AUTHORIZATION = "Authorization";
	private static final String BEARER = "Bearer";
	private static final String INVALID_TOKEN = "Invalid token or Token expired";
	private ITokenService _tokenService;
	private IAuthService _authService;
	private IAuthService _storedPasswordAuthService;
	private static final String TOKEN_TYPE = "token.store.type";

	@Override
	public void init(FilterConfig filterConfig) {
		super.init(filterConfig);
		_authService = new AuthService();
		// a token holds the user's password as stored, its hash, which this manager compares as it is
		_storedPasswordAuthService = new AuthService("plainTextAuthPasswordManager");
		final String tokenStoreType = filterConfig.getServletContext().getInitParameter(TOKEN_TYPE);
		// The store type is read from the context parameters, the same parameter RestAuthServlet
		// uses to create tokens.
		_tokenService = TokenServiceFactory.getInstance(tokenStoreType);
	}

	public void doFilter(HttpServletRequest inRequest, HttpServletResponse inResponse, FilterChain inChain) throws IOException, ServletException {
		final String token = extractBearerToken(inRequest);
		if(token != null){
			final UserInfo userInfo = _tokenService.fetchUserInfo(token);
			if(userInfo == null){
				inResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED, INVALID_TOKEN);
				return;
			}
			final UserContext userContext;
			try {
				// A BCrypt-hashed password, as stored for local users, goes to the manager that
				// compares it as stored; any other password, such as one kept for an external
				// directory user, goes through the normal manager.
				final IAuthService authService = SecurityUtils.isBCryptHash(userInfo.getPassword()) ? _storedPasswordAuthService : _authService;
				userContext = authService.authenticate(userInfo.getUsername(), userInfo.getPassword(), userInfo.getOperatorId(), userInfo.getComplexId(), userInfo.getFacilityId(), userInfo.getYardId(), inRequest.getRemoteAddr());
			} catch (BizViolation ex) {
				inResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED, INVALID_TOKEN);
				return;
			}

			try {
				storeUserContext(inRequest, userContext);
				inChain.doFilter(inRequest, inResponse);
			} finally {
				// Logout needs only the session id in the context, so _authService serves here
				// even when the stored-password service did the login.
				_authService.logout(userContext);
				clearUserContext();
			}
		}
		else{
			inChain.doFilter(inRequest, inResponse);
		}
	}

	private static String extractBearerToken(HttpServletRequest inRequest) {
		final String header = inRequest.getHeader(AUTHORIZATION);
		String token = null;
		// startsWith is case-sensitive and needs no space, so "BearerX" yields token "X" while
		// "bearer x" yields none and passes through; trim drops the separating spaces.
		if (header != null && header.startsWith(BEARER)) {
			token = header.substring(BEARER.length()).trim();
		}
		return token;
	}

}
