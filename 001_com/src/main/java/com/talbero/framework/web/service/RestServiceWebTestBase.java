/*
 * Base for web tests of a REST service; each subclass names the URL to probe and the boolean
 * config setting that turns the service on. setUp switches that setting on and polls the config
 * REST endpoint until the target node reports the new value, resetting the test context cache
 * before and after. The two shared tests expect requests with no credentials, or with a wrong
 * password, to fail with an authorization-required error. Both tests return early without
 * assertions unless the port is 8280.
 */
package com.talbero.framework.web.service;

import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.query.UniversalQueryTestUtils;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.security.web.SecurityWebTestBase;

import net.sourceforge.jwebunit.TestContext;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public abstract class RestServiceWebTestBase extends SecurityWebTestBase {


    public RestServiceWebTestBase(String inName) {
        super(inName);
    }

    public void testUnauthorizedRequest() {
        // On any other port the test passes without checking anything.
        if (! supportedContainer()) {
            return;
        }

        try {
            // Precondition: no credentials are set, so the request exercises the unauthenticated
            // path.
            assertFalse(getTestContext().hasAuthorization());
            beginAt(getQueryurlprefix());
            fail("should cause an authentication failure exception");
        } catch (Throwable e) {
            // The catch also traps the failure thrown by fail(), whose message lacks this text, so
            // a request that unexpectedly succeeds still fails here.
            assertTrue("Return must be 401 unauthorized", StringUtils.contains(e.getMessage(), "AuthorizationRequiredException"));
        }
    }

    public void testWrongAuthorizedButInvalidRequest() {
        if (! supportedContainer()) {
            return;
        }

        try {

            setAuthentication("n4api", "wrongpass");
            beginAt(getQueryurlprefix());
            fail("should cause an authentication failure exception");
        } catch (Throwable e) {
            assertTrue("Return must be 401 unauthorized", StringUtils.contains(e.getMessage(), "AuthorizationRequiredException"));
        }
    }

    /**
     * Each entry must appear as a substring; an empty array always passes.
     */
    public static void assertMatches(@NotNull String inString, @NotNull String[] inMatches) {
        for (String match : inMatches) {
            assertTrue(match + " was not in " + inString, inString.contains(match));
        }
    }

    protected void setAuthToRequest() {
        setAuthentication("n4api", "PASSWORD_PLACEHOLDER");
    }

    protected boolean supportedContainer() {
        // Only port 8280 counts as a supported container.
        return "8280".equals(BC.getPort());
    }

    /**
     * Resets the test context and enables the setting under test.
     */
    @Override
    public void setUp() {
        resetTestContextBaseUrl(); //Reset the TestContext cache
        resetSetting(true);
        resetTestContextBaseUrl(); //And reset it again after the setting request
    }

    @Override
    public void testStub() {
        //Don't remove.
    }

    abstract protected String getQueryurlprefix();

    abstract protected Config getEnableSetting();

    protected void assertExpectedResponse(String inExpectedResponse, Element inResultElement) {
        String recap = StringUtils.remove(XmlFactory.convertElementToString(inResultElement), "\r");
        // Compares while ignoring every space in both texts and carriage returns in the actual
        // XML, so "<a> x</a>" matches "<a>x</a>".
        assertEquals(StringUtils.remove(inExpectedResponse, " "), StringUtils.remove(recap, " "));
    }

    protected void assertQueryError() {
        Element root = UniversalQueryTestUtils.validateQueryResponseDocument(getDialog().getResponseText());
        // An error query response is recognised by its root element being named error.
        assertEquals("error", root.getName());
    }

    protected int getResponseCode() {
        return getDialog().getResponse().getResponseCode();
    }


    protected void resetSetting(boolean inSetting) {
        Config booleanConfig = getEnableSetting();
        FrameworkTestUtils.setConfigSettingBoolean(booleanConfig, inSetting);
        // Blocks until the node reports the new value, so tests never run against the old setting.
        waitForSettingChanged(booleanConfig, inSetting);
    }

    protected void setAuthentication(String inUser, String inPassword) {
        TestContext testContext = getTestContext();
        testContext.setAuthorization(inUser, inPassword);
        assertTrue(testContext.hasAuthorization());
    }

    private void waitForSettingChanged(@NotNull Config inBooleanConfig, boolean inEnabled) {
        if (!(inBooleanConfig instanceof BooleanConfig)) {
            throw new IllegalArgumentException("Setting " + inBooleanConfig.getConfigId() + " is not a boolean config setting.");
        }
        String booleanConfigId = inBooleanConfig.getConfigId();
        int i = 0;
        String responseText = doConfigSettingRESTRequest(booleanConfigId);
        // Polls at most 20 more times, 2 seconds apart: up to 21 requests over about 40 seconds.
        // Boolean.valueOf reads any text other than "true", ignoring case, as false, so an error
        // page looks like a disabled setting.
        while (inEnabled != Boolean.valueOf(responseText) && i++ < 20) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the set-up with an unchecked exception.
                throw new RuntimeException(e);
            }
            responseText = doConfigSettingRESTRequest(booleanConfigId);
        }
        assertEquals("Config setting has not been set on target node within time out.", inEnabled, Boolean.valueOf(responseText).booleanValue());
    }

    private String doConfigSettingRESTRequest(@NotNull String inConfigId) {
        // Credentials are set before every poll, so each config request is made as the API user.
        setAuthToRequest();
        beginAt("rest/config/configSettingRest/booleanConfigValue?configId=" + inConfigId);
        return getDialog().getResponseText();
    }
}
