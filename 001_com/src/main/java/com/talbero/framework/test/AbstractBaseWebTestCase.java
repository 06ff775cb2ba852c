/*
 * Base for jWebUnit web tests against an application on localhost. Before each test, setUp
 * replaces the inherited WebTester with a fresh one and points its context at a base URL built
 * from the configured port and the subclass's application root.
 */
package com.talbero.framework.test;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;

import net.sourceforge.jwebunit.WebTestCase;
import net.sourceforge.jwebunit.WebTester;

public abstract class AbstractBaseWebTestCase extends WebTestCase {

    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";

    // //////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////

    public AbstractBaseWebTestCase(String inName) {
        super(inName);
    }

    public AbstractBaseWebTestCase() {
        super();
    }

    @Override
    protected void setUp() throws Exception {

        super.setUp();
        resetTestContextBaseUrl();
    }

    protected abstract String getApplicationRoot();

    protected final void setTestContextBaseUrl() {
        getTestContext().setBaseUrl(getBaseUrl());
    }

    protected final void resetTestContextBaseUrl() {
        // The base URL is set after the new tester is created, so it applies to that tester and
        // not to the discarded one.
        tester = new WebTester();
        setTestContextBaseUrl();
    }

    protected final String getBaseUrl() {
        return "http://localhost:" + BC.getPort() + getApplicationRoot();
    }

    /**
     * Looked up once at class initialization; a bean of another type makes the cast, and so class
     * initialization, fail.
     */
    private static final BaseConfigurationProperties BC =
        (BaseConfigurationProperties)Roastery.getBean(CONFIGURATION_PROPERTIES);
}
