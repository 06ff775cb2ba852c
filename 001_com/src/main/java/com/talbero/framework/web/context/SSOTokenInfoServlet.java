/*
 * Answers GET requests with JSON about the SSO token named by the "token" query parameter. doGet
 * looks the token up through the single sign-on facade bean, running as the system user context.
 * sendResponse then writes the token's access token, lifetime, expiry and privileges, or an object
 * with no fields and status 404 when nothing was found.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.util.JSONBuilder;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;
import com.talbero.security.business.sso.TokenInfo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Provides JSON Token Info for container application.
 *
  */
public class SSOTokenInfoServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(SSOTokenInfoServlet.class);

    private static final String TOKEN = "token";
    @Override
    protected void doGet(HttpServletRequest inReq, HttpServletResponse inResp) throws IOException {

        // A null result covers two cases, a missing or blank token parameter and a lookup that
        // found nothing, and sendResponse treats both the same way.
        TokenInfo tokenInfo = fetchTokenInfo(inReq);
        sendResponse(inResp, tokenInfo);
    }

    private TokenInfo fetchTokenInfo(HttpServletRequest inReq) {
        // The bean is looked up by name on every request before the token is checked, so a blank
        // token still triggers the lookup.
        ISingleSignOnBizFacade ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");
        String token = inReq.getParameter(TOKEN);
        TokenInfo tokenInfo = null;
        if ((token != null) && !StringUtils.isBlank(token)) {
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            tokenInfo = ssoBizFacade.fetchTokenInfo(UserContextUtils.getSystemUserContext(), mc, token);
            // Facade errors are only logged and whatever the facade returned is still used, so the
            // reply depends only on whether that value is null.
            if (mc.hasError()) {
                LOGGER.error(mc.toLoggableString(UserContextUtils.getSystemUserContext()));
            }
        }
        return tokenInfo;
    }

    private void sendResponse(HttpServletResponse inResp, TokenInfo inTokenInfo) throws IOException {
        // The content type is set before getWriter because the writer's character encoding is
        // fixed when the writer is obtained.
        inResp.setContentType("application/json");
        PrintWriter out = inResp.getWriter();
        JSONBuilder json = JSONBuilder.createObject();
        if (inTokenInfo != null) {
            json.put("access_token", inTokenInfo.getAccessToken());
            json.put("expires_in", inTokenInfo.getExpiresIn());
            json.put("expiry_time", inTokenInfo.getExpiryTime().getTime());
            json.put("privileges", JSONBuilder.createArray().add(inTokenInfo.getPrivileges()));
        } else {
            // The status is set before the flush below, because a status change has no effect once
            // the response is committed.
            inResp.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
        out.print(json.toJSONString());
        out.flush();
    }
}
