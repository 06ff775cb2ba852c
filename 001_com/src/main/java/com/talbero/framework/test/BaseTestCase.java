package com.talbero.framework.test;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.StandAloneTestPresentationRequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateTestUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;

/**
 * Base of the JUnit 3 tests. Gives the tests a test user and the common assertions on responses and
 * failures.
 */
public abstract class BaseTestCase extends TestCase {

    /**
     * User the tests run as unless a subclass overrides getTestUser.
     */
    protected static final String TEST_USER_ID = "admin";

    /** Finds the files the tests read, on the class path or at a URL. */
    protected final ResourceLoader _loader = new DefaultResourceLoader();

    private UserContext _testUser;

    public BaseTestCase() {
    }

    public BaseTestCase(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        LOGGER.info("setUp: " + getClass().getName() + "." + getName());
    }

    @Override
    protected void tearDown() throws Exception {
        LOGGER.info("tearDown: " + getClass().getName() + "." + getName());
        super.tearDown();
    }

    /**
     * @return the user the test runs as (its key read from the user table), at the global scope, created once
     * per test instance
     */
    protected UserContext getTestUser() {
        if (_testUser == null) {
            _testUser = UserContextUtils.createUserContext(null, TEST_USER_ID, ScopeCoordinates.GLOBAL_SCOPE);
        }
        return _testUser;
    }

    /**
     * @return a new request context for the presentation code a test drives (translations, number and date
     * formats, metafields, forms): a stand-alone presentation context of the test user. Tests that need another
     * kind of context or another locale override this.
     */
    protected RequestContext createRequestContext() {
        StandAloneTestPresentationRequestContext context = new StandAloneTestPresentationRequestContext(getTestUser().getUserId());
        context.setUserContext(getTestUser());
        return context;
    }

    /**
     * Authenticates the user with the password and returns a context for the authenticated user, at
     * the global scope.
     * Fails the test if the authentication is refused.
     */
    protected UserContext getAuthenticatedUserContext(String inUserId, String inPassword) {
        AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
        IAuthenticationResponse response = authPasswordManager.authenticate(inUserId, inPassword, null);
        assertNotNull("no authentication response for " + inUserId, response);
        assertTrue("authentication of " + inUserId + " failed: " + response.getStatus(), response.isAuthenticated());
        Serializable userGkey = response.getUserGkey();
        UserContext userContext = UserContextUtils.createUserContext(userGkey, inUserId, ScopeCoordinates.GLOBAL_SCOPE);
        if (response.getSecurityContext() != null) {
            // the context belongs to the security session the login opened
            userContext.setSecuritySessionId(response.getSecurityContext().getSecuritySessionId());
        }
        return userContext;
    }

    //~ assertions ---------------------------------------------------------------------------------

    public static void assertTrueResponseSuccess(MessageCollector inMessageCollector) {
        TestUtils.assertTrueResponseSuccess(inMessageCollector);
    }

    public static void assertTrueResponseSuccess(String inComment, MessageCollector inMessageCollector) {
        TestUtils.assertTrueResponseSuccess(inComment, inMessageCollector);
    }

    public static void assertTrueResponseSuccess(BizResponse inResponse) {
        TestUtils.assertTrueResponseSuccess(inResponse);
    }

    public static void assertResponseFailed(MessageCollector inMessageCollector, PropertyKey inExpectedKey) {
        TestUtils.assertResponseFailed(inMessageCollector, inExpectedKey);
    }

    public static void assertResponseFailed(String inComment, MessageCollector inMessageCollector, PropertyKey inExpectedKey) {
        TestUtils.assertResponseFailed(inComment, inMessageCollector, inExpectedKey);
    }

    /**
     * Logs the exception and fails this test with the comment and the exception text.
     */
    protected void failOnException(String inComment, Throwable inCaughtException) {
        TestUtils.failOnException(inComment, inCaughtException, this);
    }

    /**
     * Fails unless the exception carries the expected message key. The key is looked for on the exception, on
     * the violations chained to it and on its causes, so a BizViolation wrapped in a BizFailure is found too.
     */
    public static void assertException(Throwable inException, PropertyKey inExpectedKey) {
        assertNotNull("expected an exception with " + inExpectedKey, inException);
        Throwable t = inException;
        while (t != null) {
            if (t instanceof BizViolation) {
                Iterator it = ((BizViolation) t).iterator();
                while (it.hasNext()) {
                    Object violation = it.next();
                    if (violation instanceof UserMessage && inExpectedKey.equals(((UserMessage) violation).getMessageKey())) {
                        return;
                    }
                }
            }
            if (t instanceof UserMessage && inExpectedKey.equals(((UserMessage) t).getMessageKey())) {
                return;
            }
            t = t.getCause() == t ? null : t.getCause();
        }
        PropertyKey actualKey = inException instanceof UserMessage ? ((UserMessage) inException).getMessageKey() : null;
        assertEquals("message key of " + inException, inExpectedKey, actualKey);
    }

    /**
     * Fails unless the text contains each of the expected strings.
     */
    public static void assertMatches(String inText, String[] inExpected) {
        assertNotNull("text is null", inText);
        for (int i = 0; i < inExpected.length; i++) {
            if (inText.indexOf(inExpected[i]) < 0) {
                fail("'" + inExpected[i] + "' not found in:\n" + inText);
            }
        }
    }

    //~ dates ------------------------------------------------------------------------------------

    /**
     * @param inMonth month as in java.util.Calendar, January being 0
     * @return midnight of the day in the default time zone
     */
    protected Date fromLocalTime(int inYear, int inMonth, int inDay) {
        return fromLocalTime(inYear, inMonth, inDay, 0, 0, TimeZone.getDefault());
    }

    /**
     * @return midnight of the day in the time zone
     */
    protected Date fromLocalTime(int inYear, int inMonth, int inDay, TimeZone inTimeZone) {
        return fromLocalTime(inYear, inMonth, inDay, 0, 0, inTimeZone);
    }

    /**
     * @return the moment at the hour and minute of the day in the time zone
     */
    protected Date fromLocalTime(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
        return DateTestUtils.createDate(inYear, inMonth, inDay, inHour, inMinute, inTimeZone != null ? inTimeZone : TimeZone.getDefault());
    }

    private static final Logger LOGGER = Logger.getLogger(BaseTestCase.class);
}
