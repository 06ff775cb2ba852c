/*
 * Serves an OAuth 2 style token endpoint over POST for three grant types: client credentials,
 * resource owner password and authorization code. authenticate chooses a branch from grant_type
 * and requires that branch's parameters to be present and non-blank. It then calls the single
 * sign-on facade as the system user context. Any failure is raised as an SSOException whose
 * message becomes the error code sent to the client. doPost passes either the token or that
 * message to sendResponse, which writes the JSON body.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.util.JSONBuilder;
import com.talbero.security.business.sso.ClientTokenInfo;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;
import com.talbero.security.business.sso.SSOException;
import com.talbero.security.business.sso.TokenInfo;
import com.talbero.security.business.sso.UserTokenInfo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of OAuth 2 token endpoint.
 *
  */
public class SSOTokenServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(SSOTokenServlet.class);

    private static final String GRANT_TYPE = "grant_type";

    private static final String CLIENT_ID = "client_id";

    private static final String CLIENT_SECRET = "client_secret";

    private static final String USER_PARAM = "username";

    private static final String PASS_PARAM = "password";

    private static final String CODE = "code";
    @Override
    protected void doPost(HttpServletRequest inReq, HttpServletResponse inResp) throws IOException {

        // SSOException is unchecked, since authenticate declares nothing. Only failures raised
        // through it become JSON 400 replies, and an IOException from writing propagates to the
        // container.
        try {
            TokenInfo tokenInfo = authenticate(inReq);
            sendResponse(inResp, null, tokenInfo);
        } catch (SSOException ex) {
            sendResponse(inResp, ex.getMessage(), null);
        }
    }

    private TokenInfo authenticate(HttpServletRequest inReq) {

        ISingleSignOnBizFacade ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");
        String grantType = inReq.getParameter(GRANT_TYPE);
        TokenInfo tokenInfo = null;

        // The branches are tried in order, and any grant_type that none of them matches ends at
        // unsupported_grant_type.
        if (GrantType.CLIENT_CREDENTIALS.matches(grantType)) {
            String clientId = inReq.getParameter(CLIENT_ID);
            String clientSecret = inReq.getParameter(CLIENT_SECRET);

            // Parameters are rejected before the facade is called. For example, client_id "abc"
            // with client_secret "  " gives invalid_request.
            if (isAnyParamBlank(clientId, clientSecret)) {
                throw new SSOException("invalid_request");
            }

            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            ClientTokenInfo clientTokenInfo = ssoBizFacade.authenticateClient(UserContextUtils.getSystemUserContext(), mc, clientId, clientSecret);

            // Facade errors are logged and reported as invalid_client. A null result with no
            // errors gives the same code but writes no log entry.
            if (mc.hasError()) {
                LOGGER.error(mc.toLoggableString(UserContextUtils.getSystemUserContext()));
                throw new SSOException("invalid_client");
            }
            if (clientTokenInfo == null) {
                throw new SSOException("invalid_client");
            }
            tokenInfo = clientTokenInfo;

        } else if (GrantType.RESOURCE_OWNER_CREDENTIALS.matches(grantType)) {
            String username = inReq.getParameter(USER_PARAM);
            String password = inReq.getParameter(PASS_PARAM);
            String clientId = inReq.getParameter(CLIENT_ID);
            String clientSecret = inReq.getParameter(CLIENT_SECRET);

            if (isAnyParamBlank(username, password, clientId, clientSecret)) {
                throw new SSOException("invalid_request");
            }

            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // Only this branch passes the caller's remote address to the facade.
            UserTokenInfo userTokenInfo = ssoBizFacade.authenticateUser(UserContextUtils.getSystemUserContext(), mc, username, password, clientId, clientSecret, inReq.getRemoteAddr());

            handleError(mc, userTokenInfo);

            tokenInfo = userTokenInfo;

        } else if (GrantType.AUTHORIZATION_CODE.matches(grantType)) {
            String code = inReq.getParameter(CODE);
            String clientId = inReq.getParameter(CLIENT_ID);
            String clientSecret = inReq.getParameter(CLIENT_SECRET);

            if (isAnyParamBlank(code, clientId, clientSecret)) {
                throw new SSOException("invalid_request");
            }

            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // This facade overload takes the authorization code instead of a username and
            // password.
            UserTokenInfo userTokenInfo = ssoBizFacade.authenticateUser(UserContextUtils.getSystemUserContext(), mc, code, clientId, clientSecret);
            handleError(mc, userTokenInfo);

            tokenInfo = userTokenInfo;

        } else {
            throw new SSOException("unsupported_grant_type");
        }
        
        return tokenInfo;
    }

    /**
     * Checks collector errors first and a null token second. If the collector holds both provider
     * messages, the non-unique-result check wins and the multiple-providers text is sent. In these
     * two cases the key's default format text becomes the error, with no log entry. Any other
     * error is logged and reported as invalid_credentials.
     */
    private static void handleError(MessageCollector inMessageCollector, UserTokenInfo inUserTokenInfo) {
        if (inMessageCollector.hasError()) {
            if (inMessageCollector.containsMessage(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT)) {
                throw new SSOException(AllOtherFrameworkPropertyKeys.SSO_FAILURE_MULTIPLE_ACTIVE_IDENTITY_PROVIDERS_FOUND.getDefaultFormat());
            } else if (inMessageCollector.containsMessage(AllOtherFrameworkPropertyKeys.SSO_FAILURE_NO_ACTIVE_IDENTITY_PROVIDER_FOUND)) {
                throw new SSOException(AllOtherFrameworkPropertyKeys.SSO_FAILURE_NO_ACTIVE_IDENTITY_PROVIDER_FOUND.getDefaultFormat());
            }
            LOGGER.error(inMessageCollector.toLoggableString(UserContextUtils.getSystemUserContext()));
            throw new SSOException("invalid_credentials");
        }
        if (inUserTokenInfo == null) {
            throw new SSOException("invalid_credentials");
        }
    }

    /**
     * Returns true at the first null or blank value, so ("id", "", "x") stops at the second
     * argument. With no arguments it returns false.
     */
    private static boolean isAnyParamBlank(String... inParams) {
        for (String param : inParams) {
            if (param == null || StringUtils.isBlank(param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * As doPost calls it, exactly one of inError and inTokenInfo is non-null. A token produces the
     * success body and keeps the default 200 status.
     */
    private void sendResponse(HttpServletResponse inResp, String inError, TokenInfo inTokenInfo) throws IOException {
        inResp.setContentType("application/json");
        PrintWriter out = inResp.getWriter();
        JSONBuilder json = JSONBuilder.createObject();
        if (inTokenInfo != null) {
            // A user token is answered with only id_token, its JSON web token. A client token gets
            // access_token, token_type "bearer" and expires_in.
            if (inTokenInfo instanceof UserTokenInfo) {
                UserTokenInfo userTokenInfo = (UserTokenInfo) inTokenInfo;
                json.put("id_token", userTokenInfo.getJsonWebToken());
            } else {
                json.put("access_token", inTokenInfo.getAccessToken());
                json.put("token_type", "bearer");
                json.put("expires_in", inTokenInfo.getExpiresIn());
            }
        } else {
            // The status is set before the flush below commits the response.
            inResp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            json.put("error", inError);
        }
        out.print(json.toJSONString());
        out.flush();
    }

}
