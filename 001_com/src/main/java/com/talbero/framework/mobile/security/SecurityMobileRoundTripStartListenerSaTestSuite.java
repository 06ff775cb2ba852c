/*
 * Checks that the round-trip start listener sets the session timeout and its marker on first use.
 * PowerMock replaces the static N4Mobile.getInstance and Roastery.getBean lookups, so the listener
 * sees mocked request, user and configuration objects. A working session object records what the
 * listener sets. The suite must run through PowerMockSuite for the static mocks to take effect.
 */
package com.talbero.framework.mobile.security;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.util.MockHttpSession;

import javax.faces.event.PhaseEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

@PrepareForTest({N4Mobile.class, Roastery.class})
@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
public class SecurityMobileRoundTripStartListenerSaTestSuite extends BaseTestCase {

	// Expected interval: the 30 minutes returned by the mocked config provider, multiplied by 60.
	protected static final int SESSION_TIME_OUT_IN_SECONDS = 1800; //30 minutes
	protected static final int SESSION_TIME_OUT_IN_MINUTES = 30; //30 minutes


	public SecurityMobileRoundTripStartListenerSaTestSuite(String inS) {
		super(inS);
	}


	// JUnit 3 entry point; PowerMockSuite loads the class through its own classloader, which lets
	// the classes prepared for test be mocked.
	public static TestSuite suite() throws Exception {
		return new PowerMockSuite(SecurityMobileRoundTripStartListenerSaTestSuite.class.getSimpleName(), new Class[]{
			SecurityMobileRoundTripStartListenerSaTestSuite.class
		});
	}


	public void testN4MobileSessionTimeOutIsSetInBeforePhase() {
        N4Mobile n4Mobile = EasyMock.createMock(N4Mobile.class);
        WebRequestContext webRequestContext = EasyMock.createMock(WebRequestContext.class);
        UserContext userContext = EasyMock.createMock(UserContext.class);
        HttpServletRequest request = EasyMock.createMock(HttpServletRequest.class);
        ConfigProvider configProvider = EasyMock.createMock(ConfigProvider.class);
        // A real session object rather than a mock, so the attribute and interval the listener
        // sets can be read back.
        HttpSession session = new MockHttpSession(null, null);
		PowerMock.mockStatic(N4Mobile.class);
		PowerMock.mockStatic(Roastery.class);
		EasyMock.expect(Roastery.getBean("configProvider")).andReturn(configProvider).anyTimes();
		EasyMock.expect(N4Mobile.getInstance()).andReturn(n4Mobile).anyTimes();
        EasyMock.expect(configProvider.getEffectiveSetting((UserContext) EasyMock.anyObject(), (Config) EasyMock.anyObject())).andReturn(new Long(30)).anyTimes();
        // Logged out, so the listener skips stashing security and only the timeout branch runs.
        EasyMock.expect(n4Mobile.isUserLoggedIn()).andReturn(false).anyTimes();
        EasyMock.expect(n4Mobile.getRequestContext()).andReturn(webRequestContext).anyTimes();
        EasyMock.expect(webRequestContext.getUserContext()).andReturn(userContext).anyTimes();
        EasyMock.expect(webRequestContext.getRequest()).andReturn(request).anyTimes();
        EasyMock.expect(request.getSession()).andReturn(session).anyTimes();
		// Replay switches the mocks from recording to playback; the static mocks need PowerMock's
		// own replay as well.
		EasyMock.replay(n4Mobile, webRequestContext, request, userContext, configProvider);
		PowerMock.replay(N4Mobile.class);
		PowerMock.replay(Roastery.class);

		SecurityMobileRoundTripStartListener securityMobileRoundTripStartListener = new SecurityMobileRoundTripStartListener();
		// The phase event is an unreplayed mock, which works because the listener never calls it.
		securityMobileRoundTripStartListener.beforePhase(EasyMock.createMock(PhaseEvent.class));
		assertTrue("true".equals(session.getAttribute(SecurityMobileRoundTripStartListener.MOBILE_SESSION_TIMEOUT_SET)));
		assertEquals(SESSION_TIME_OUT_IN_SECONDS, session.getMaxInactiveInterval());
		EasyMock.verify(n4Mobile, webRequestContext, request, userContext, configProvider);
	}

}
