/*
 * Tests single sign-on through the authentication manager. An etoken made for the admin session
 * logs in as admin on first use and is refused with BAD_SSO_TOKEN on the second. The persistent
 * login facade and the password manager are taken as beans from the portal application context.
 */
package com.talbero.security.authentication;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;

/**
 * The single sign-on token of a user's session (the etoken of redirect.zul) logs that user in through the
 * authentication manager, once.
 */
public class CrossApplicationAuthenticationSaTestSuite extends BaseTestCase {

  public CrossApplicationAuthenticationSaTestSuite(String inName) {
    super(inName);
  }

  public void testTokenOfSessionLogsInOnce() {
    UserContext session = getAuthenticatedUserContext("admin", "admin");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IUserAuthenticationPersistentLoginBizFacade logins =
        (IUserAuthenticationPersistentLoginBizFacade) PortalApplicationContext.getBean("userAuthenticationPersistentLoginManager");
    // The token is made from the current session of this user context, and the collector must
    // report success before the token is used.
    String etoken = logins.createETokenForCurrentSession(session, mc);
    assertTrueResponseSuccess(mc);

    AuthPasswordManager manager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    // No client address is given; the session type marks a web ZK session.
    IAuthenticationDetails details = AuthenticationDetailFactory.createAuthenticationDetails(null, SessionTypeEnum.WEB_ZK);
    IAuthenticationResponse first = manager.preauthAuthenticate(etoken, details);
    assertTrue("the token logs in: " + first.getStatus(), first.isAuthenticated());
    assertEquals("admin", first.getSecurityContext().getUserDetails().getUsername());

    // The same details are passed again, so the only difference from the first call is that the
    // token has already been used.
    IAuthenticationResponse again = manager.preauthAuthenticate(etoken, details);
    assertEquals("the used token is refused", AuthenticationStatusEnum.BAD_SSO_TOKEN, again.getStatus());
  }
}
