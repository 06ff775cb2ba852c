/*
 * Finishes an SSO exchange by handing the token and code stored in the existing session to the
 * application recorded there. init reads three servlet init parameters and falls back to defaults.
 * For applications in REDIRECT mode, the token and code are appended to the callback URL as query
 * parameters and the request is forwarded to the redirect JSP with that URL. Every other mode
 * forwards to the POST JSP with only the parameter names set. The session lifetime is then cut to
 * the configured timeout.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.business.atoms.TokenResponseModeEnum;
import com.talbero.security.business.sso.AppInfo;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.util.UriComponentsBuilder;

public class SSOResponseHandlerServlet extends HttpServlet {
  private static final long serialVersionUID = 1L;
  private static final String POST_RESPONSE_HANDLER = "WEB-INF/jsp/ssoPostResponseHandler.jsp";
  private static final String REDIRECT_RESPONSE_HANDLER = "WEB-INF/jsp/ssoRedirectResponseHandler.jsp";
  private static final String SSO_SESSION_TIMEOUT = "ssoSessionTimeout";
  private static final String SSO_TOKEN_PARAMETER = "ssoTokenParameter";
  private static final String SSO_CODE_PARAMETER = "ssoCodeParameter";

  private int _sessionTimeout;
  private String _tokenParameter;
  private String _codeParameter;

  @Override
  public void init(ServletConfig inServletConfig) throws ServletException {
    super.init(inServletConfig);
    try {
      // Integer.valueOf throws NumberFormatException for a missing (null) value as well as for a
      // non-numeric one, so both fall back to 5.
      _sessionTimeout = Integer.valueOf(inServletConfig.getInitParameter(SSO_SESSION_TIMEOUT));
    } catch (NumberFormatException ex) {
      _sessionTimeout = 5;
    }
    _tokenParameter = inServletConfig.getInitParameter(SSO_TOKEN_PARAMETER);
    if (_tokenParameter == null) {
      _tokenParameter = "id_token";
    }
    _codeParameter = inServletConfig.getInitParameter(SSO_CODE_PARAMETER);
    if (_codeParameter == null) {
      _codeParameter = "code";
    }
  }

  protected void doPost(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    doGet(inReq, inResp);
  }

  protected void doGet(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    handleResponse(inReq, inResp);
  }

  private void handleResponse(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    // Passing false keeps a new session from being created; without a session, or without appInfo
    // in it, nothing is written to the response.
    final HttpSession session = inReq.getSession(false);
    if (session != null) {
      final AppInfo appInfo = (AppInfo) session.getAttribute("appInfo");
      if (appInfo == null) {
        return;
      }
      if (TokenResponseModeEnum.REDIRECT == appInfo.getTokenResponseMode()) {
        final String token = (String) session.getAttribute("token");
        final String code = (String) session.getAttribute("code");
        final UriComponentsBuilder cb = UriComponentsBuilder.fromHttpUrl(appInfo.getCallbackUrl());
        // Blank values are left out, so a token of t1 with no code adds only id_token=t1 under the
        // default names.
        if (token != null && !StringUtils.isBlank(token)) {
          cb.queryParam(_tokenParameter, token);
        }
        if (code != null && !StringUtils.isBlank(code)) {
          cb.queryParam(_codeParameter, code);
        }
        final String redirectUrl = cb.build().toUriString();
        inReq.setAttribute("redirectUrl", redirectUrl);
        inReq.getRequestDispatcher(REDIRECT_RESPONSE_HANDLER).forward(inReq, inResp);
      } else {
        inReq.setAttribute(SSO_TOKEN_PARAMETER, _tokenParameter);
        inReq.setAttribute(SSO_CODE_PARAMETER, _codeParameter);
        inReq.getRequestDispatcher(POST_RESPONSE_HANDLER).forward(inReq, inResp);
      }
      // Runs after the forward returns; the value is in seconds, so the default of 5 ends an idle
      // session after five seconds.
      session.setMaxInactiveInterval(_sessionTimeout);
    }
  }
}
