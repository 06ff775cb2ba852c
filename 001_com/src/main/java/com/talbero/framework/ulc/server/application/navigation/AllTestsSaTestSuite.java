/*
 * Gathers the JUnit 3 suites of the navigation tests into one named suite, in the order they are
 * added, so that a runner can execute them together through the static suite() method.
 */
package com.talbero.framework.ulc.server.application.navigation;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AllTestsSaTestSuite extends TestCase
{
    public AllTestsSaTestSuite(String inName)
    {
        super(inName);
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite("ulc application navigation tests");
        suite.addTest(XMLNavigationTemplateProviderTest.suite());
        suite.addTest(XMLNavigationTreeProviderTest.suite());
        suite.addTest(NavigationTemplateProviderTest.suite());
        suite.addTest(NavigationTreeProviderTest.suite());
        suite.addTest(NavigationAspectsSingletonTest.suite());
        suite.addTest(NavigationLevelTest.suite());
        return suite;
    }
}
