/*
 * Serves login requests over HTTP POST and answers in JSON, in a mode picked by the response_type
 * parameter or, when that is blank, by the servlet's init parameter, which itself defaults to
 * SCOPE. SCOPE and NONE check the user name and password through AuthService, and SCOPE adds the
 * scopes the user may use. TOKEN either refreshes a given refresh token or logs in with the scope
 * ids and issues a new token from the token service. Any other mode gets 400, and Gson writes
 * scopes and tokens through DROP_UNDERSCORE_STRATEGY.
 */
package com.talbero.argo.web.security;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.talbero.argo.web.security.scope.IScopeService;
import com.talbero.argo.web.security.scope.Scope;
import com.talbero.argo.web.security.scope.ScopeService;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.service.security.ITokenService;
import com.talbero.framework.web.service.security.TokenInfo;
import com.talbero.framework.web.service.security.TokenServiceFactory;
import com.talbero.framework.web.service.security.UserInfo;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class RestAuthServlet extends HttpServlet {

    private static final Logger LOGGER = Logger.getLogger(RestAuthServlet.class);

    private static final String USERNAME = "username";
    private static final String PA55WORD = "password";
	private static final String OPERATOR = "operatorId";
	private static final String COMPLEX = "complexId";
	private static final String FACILITY = "facilityId";
	private static final String YARD = "yardId";

	private static final String RESPONSE_TYPE = "response_type";
	private static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Services built once in init and shared by every request handled by this servlet instance.
     */
    private IAuthService _authService;
	private ITokenService _tokenService;
	private IScopeService _scopeService;
	/**
	 * Mode used when a request gives no response_type; holds SCOPE's name if the init parameter is
	 * blank.
	 */
	private String _defaultResponseType;
	private static final String TOKEN_TYPE = "token.store.type";

    @Override
    public void init(ServletConfig inConfig) throws ServletException {
        super.init(inConfig);
        _authService = new AuthService();
		// The store type is a context-wide parameter that TokenAuthenticationFilter also reads, so
		// both ask the factory with the same value.
		final String tokenStoreType = getServletContext().getInitParameter(TOKEN_TYPE);
		_tokenService = TokenServiceFactory.getInstance(tokenStoreType);
		_scopeService = new ScopeService();
		// The default response type comes from this servlet's own init parameters, not from the
		// context.
		_defaultResponseType = inConfig.getInitParameter(RESPONSE_TYPE);
		if(StringUtils.isBlank(_defaultResponseType)){
			_defaultResponseType = ResponseType.SCOPE.name();
		}
    }

    @Override
    protected void doPost(final HttpServletRequest inRequest, final HttpServletResponse inResponse) throws ServletException, IOException {
		final String responseType = getResponseType(inRequest);
		//	Scope response
		if(ResponseType.SCOPE.matches(responseType) || (ResponseType.NONE.matches(responseType))){
			final String username = inRequest.getParameter(USERNAME);
			final String password = inRequest.getParameter(PA55WORD);

			// A blank user name or password is refused with 403 before any authentication is
			// tried.
			if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
				inResponse.sendError(403);
				return;
			}
			// This overload only checks the credentials; it creates no user context and registers
			// no security context.
			IAuthenticationResponse authenticationResponse = _authService.authenticate(username, password, inRequest.getRemoteAddr());
			Scope scope = null;
			// Scopes are looked up only after a successful login in SCOPE mode; otherwise scope
			// stays null.
			if(authenticationResponse.isAuthenticated() && ResponseType.SCOPE.matches(responseType)){
				scope = _scopeService.findAllAllowedScopes(username);
			}
			sendResponseForScopeRequest(authenticationResponse, scope, inResponse);
		}
		//	Token response
		else if(ResponseType.TOKEN.matches(responseType)){
			TokenInfo tokenInfo;
			final String refreshToken = inRequest.getParameter(REFRESH_TOKEN);
			// A non-blank refresh_token takes precedence, so credentials sent in the same request
			// are then ignored.
			if (!StringUtils.isBlank(refreshToken)) {
				tokenInfo = _tokenService.refreshToken(refreshToken);
				// A null result from refreshToken is treated as an expired token and answered with
				// 401.
				if (tokenInfo == null) {
					inResponse.sendError(401, "Token expired.");
					return;
				} else {
					sendResponseForTokenRequest(tokenInfo, inResponse);
				}
			} else {
				final String username = inRequest.getParameter(USERNAME);
				final String password = inRequest.getParameter(PA55WORD);
				final String operatorId = inRequest.getParameter(OPERATOR);
				final String complexId = inRequest.getParameter(COMPLEX);
				final String facilityId = inRequest.getParameter(FACILITY);
				final String yardId = inRequest.getParameter(YARD);

				if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
					inResponse.sendError(403);
					return;
				}
				try {
					// Failed credentials throw BizViolation, answered below with 401 and the
					// violation's message; success leaves a security context registered under the
					// session id, which the next line reads back.
					final UserContext userContext = _authService.authenticate(username, password, operatorId, complexId, facilityId, yardId, inRequest.getRemoteAddr());
					// The token keeps the user's password as stored (its hash), with which the token filter logs in again;
					// only a user of an external directory keeps the password that the directory checks.
					final ISecurityContext securityContext = SecurityBeanUtils.getSecurityContextManager().getSecureContext(userContext.getSecuritySessionId());
					final IAuthenticationDetails details = securityContext.getAuthenticationDetails();
					// Null authentication details are treated like a local user, so the stored
					// password is used.
					final String tokenPassword = details != null && details.isAuthExternal() ? password : securityContext.getUserDetails().getPassword();
					// The four scope ids go into the token so the filter can rebuild the same
					// scope on each later request.
					final UserInfo userInfo = new UserInfo(username, tokenPassword, operatorId, complexId, facilityId, yardId);
					tokenInfo = _tokenService.createToken(userInfo);
					sendResponseForTokenRequest(tokenInfo, inResponse);
				} catch (BizViolation inViolation) {
					LOGGER.error("Authentication failed.", inViolation);
					inResponse.sendError(401, inViolation.getMessage());
				}
			}
		}
		else{
			inResponse.sendError(400);
		}
    }

	/**
	 * Blank covers null, empty and whitespace, all of which fall back to the default; an unknown
	 * value is returned as is and ends in 400 in doPost.
	 */
	private String getResponseType(HttpServletRequest inRequest){
		String responseType = inRequest.getParameter(RESPONSE_TYPE);
		if(StringUtils.isBlank(responseType)){
			responseType = _defaultResponseType;
		}
		return responseType;
	}

    /**
     * On success the status is 200 and the body holds "scope" and, when the user details give one,
     * "locale"; with a null scope the body is {}.
     */
    private static void sendResponseForScopeRequest(IAuthenticationResponse inAuthenticationResponse, @Nullable Scope inScope, HttpServletResponse inResponse) throws IOException {
		inResponse.setContentType("application/json");
		final JsonObject json = new JsonObject();
		if (inAuthenticationResponse.isAuthenticated()) {
			inResponse.setStatus(HttpServletResponse.SC_OK);
			//scope can be null
			if (inScope != null) {
				final Gson gson = new GsonBuilder().setFieldNamingStrategy(DROP_UNDERSCORE_STRATEGY).create();
				json.add("scope", gson.toJsonTree(inScope));
				// Locale is written only alongside a scope, and only if both the user details and
				// their locale are non-null.
				if (inAuthenticationResponse.getSecurityContext().getUserDetails() != null && inAuthenticationResponse.getSecurityContext().getUserDetails().getLocale() != null) {
					final Locale locale = inAuthenticationResponse.getSecurityContext().getUserDetails().getLocale();
					json.addProperty("locale", locale.toString());
				}
			}
		} else {
			inResponse.sendError(403);
		}
		final PrintWriter out = inResponse.getWriter();
		out.println(json.toString());
		out.flush();
	}

    /**
     * Always answers 200 with the whole token info serialised; doPost calls it only with a
     * non-null refresh result or a newly created token.
     */
    private static void sendResponseForTokenRequest(TokenInfo inTokenInfo, HttpServletResponse inResponse) throws IOException {
		inResponse.setContentType("application/json");
		inResponse.setStatus(HttpServletResponse.SC_OK);
		final Gson gson = new GsonBuilder().setFieldNamingStrategy(DROP_UNDERSCORE_STRATEGY).create();
		final PrintWriter out = inResponse.getWriter();
		out.println(gson.toJsonTree(inTokenInfo).toString());
		out.flush();
	}

	/**
	 * Strips one leading underscore from field names, so a field named _value is written as value,
	 * while a name without a leading underscore is kept as it is.
	 */
	static final FieldNamingStrategy DROP_UNDERSCORE_STRATEGY = new FieldNamingStrategy() {
		public String translateName(Field inField) {
			if (inField.getName().startsWith("_")) {
				return inField.getName().substring(1);
			}
			return inField.getName();
		}
	};

}
