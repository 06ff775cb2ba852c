/*
 * Starts an SSO login for a registered application. The appName and callbackUrl parameters must
 * both be non-blank, the application must be found by name, and if it has a registered callback
 * URL the given one must equal it. Any failure sends 400 and returns null, so doGet does nothing
 * more. On success the client is redirected, within this context path, to the login link built
 * from the application's gkey and the optional responseType parameter. POST behaves as GET.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.security.business.sso.AppInfo;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class SSOLoginServlet extends HttpServlet {
  private static final long serialVersionUID = 1L;

  private static final String APP_NAME = "appName";
  private static final String CALLBACK_URL = "callbackUrl";
  private static final String RESPONSE_TYPE = "responseType";

  protected void doPost(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    doGet(inReq, inResp);
  }

  protected void doGet(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    final AppInfo appInfo = validateRequestAndFetchAppInfo(inReq, inResp);
    if (appInfo != null) {
      // responseType is optional, and when the parameter is absent null is passed on to
      // ssoLoginLink.
      String responseType = inReq.getParameter(RESPONSE_TYPE);
      inResp.sendRedirect(inReq.getContextPath() + ZFrameworkUtils.ssoLoginLink(String.valueOf(appInfo.getGkey()), responseType));
    }
  }

  @Nullable
  private AppInfo validateRequestAndFetchAppInfo(HttpServletRequest inReq, HttpServletResponse inResp) throws IOException {
    ISingleSignOnBizFacade ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");
    String appName = inReq.getParameter(APP_NAME);
    String callbackUrl = inReq.getParameter(CALLBACK_URL);
    AppInfo appInfo = null;
    if (appName == null || callbackUrl == null || StringUtils.isBlank(appName) || StringUtils.isBlank(callbackUrl)) {
      inResp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Required parameters are missing, SSO Login request denied.");
    } else {
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      appInfo = ssoBizFacade.findApplicationByName(UserContextUtils.getSystemUserContext(), mc, appName);

      if (appInfo == null) {
        inResp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Application not registered.");
      } else if (appInfo.getCallbackUrl() != null && !appInfo.getCallbackUrl().equals(callbackUrl)) {
        inResp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Incorrect callback url, SSO Login request denied.");
        // Cleared so that doGet does not redirect after an error has already been sent.
        appInfo = null;
      }
    }
    return appInfo;
  }
}
