/*
 * Serves the public half of the active identity provider's RSA key over GET. The provider record
 * is fetched through the SSO facade under the system user context, and its key is parsed by
 * KeyManager. A request URI ending in .pem gets PEM text and any other URI gets JSON. Collector
 * errors, a missing provider and any exception during parsing or writing all end in the same 404
 * response with one message.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;
import com.talbero.security.business.sso.IdentityProviderInfo;
import com.talbero.security.jwt.KeyManager;
import com.nimbusds.jose.jwk.RSAKey;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class IdentityProviderPublicKeyServlet extends HttpServlet {
  private static final long serialVersionUID = 1L;
  private static final Logger LOGGER = Logger.getLogger(IdentityProviderPublicKeyServlet.class);

  private static final String PUBLIC_KEY_NOT_FOUND = "Public key not found.";

  protected void doGet(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    sendPublicKeyAsResponse(inReq, inResp);
  }

  private void sendPublicKeyAsResponse(HttpServletRequest inReq, HttpServletResponse inResp) throws IOException {
    ISingleSignOnBizFacade ssoBizFacade = (ISingleSignOnBizFacade)PortalApplicationContext.getBean("singleSignOnBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    try {
      final IdentityProviderInfo idp = ssoBizFacade.findActiveIdentityProvider(UserContextUtils.getSystemUserContext(), mc);
      // Collected errors are checked before the returned provider, so a non-null provider that
      // comes with errors still gets 404.
      if(mc.hasError()) {
        LOGGER.warn("Error while fetching active identity provider " + mc.getMessages());
        inResp.sendError(HttpServletResponse.SC_NOT_FOUND, PUBLIC_KEY_NOT_FOUND);
      } else if (idp == null) {
        LOGGER.warn("Identity provider not initialized " + mc.getMessages());
        inResp.sendError(HttpServletResponse.SC_NOT_FOUND, PUBLIC_KEY_NOT_FOUND);
      } else {
        RSAKey key = KeyManager.parseKeyPairFromEncryptedText(idp.getKey());
        // The check runs on the raw request URI, so a path ending key.pem returns PEM and one
        // ending key.json returns JSON.
        if (inReq.getRequestURI().endsWith(".pem")) {
          inResp.setContentType("text/plain");
          inResp.getWriter().print(KeyManager.getPublicKeyInPEMFormat(key));
        } else {
          inResp.setContentType("application/json");
          inResp.getWriter().print(KeyManager.getPublicKeyAsPlainJson(key));
        }
        inResp.getWriter().flush();
      }
    } catch (Exception e) {
      // Any exception, including a key parsing failure, is turned into 404 rather than a server
      // error.
      LOGGER.error("Error while writing key in response", e);
      inResp.sendError(HttpServletResponse.SC_NOT_FOUND, PUBLIC_KEY_NOT_FOUND);
    }
  }
}
