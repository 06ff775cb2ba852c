package com.talbero.framework.ulc.server.application.navigation;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * A test for applying the navigation levels.
 *
 */
public class NavigationLevelTest extends TestCase {

    /**
     * Create the test case.
     *
     * @param inName name of the test case.
     */
    public NavigationLevelTest(String inName) {
        super(inName);
    }

    /**
     * Test going from one level to the next.
     */
    public void testGetSubLevel() {
        // assertSame, not assertEquals, because getSubLevel must return the registered instance
        // that callers compare by identity.
        assertSame(NavigationLevel.APPLICATION_UNIT,
                NavigationLevel.APPLICATION.getSubLevel());

        assertSame(NavigationLevel.BUSINESS_MODULE,
                NavigationLevel.APPLICATION_UNIT.getSubLevel());

        assertSame(NavigationLevel.FUNCTIONAL_MODULE,
                NavigationLevel.BUSINESS_MODULE.getSubLevel());

        assertSame(NavigationLevel.FUNCTIONAL_SUB_MODULE,
                NavigationLevel.FUNCTIONAL_MODULE.getSubLevel());

        // The chain ends by repeating the deepest level, not by returning null. A change to that
        // behaviour fails here.
        assertSame(NavigationLevel.FUNCTIONAL_SUB_MODULE,
                NavigationLevel.FUNCTIONAL_SUB_MODULE.getSubLevel());
    }

    /**
     * Get the suite of tests to run.
     *
     * @return test suite
     */
    public static Test suite() {
        return new TestSuite(NavigationLevelTest.class);
    }

    /**
     * Main method.
     *
     * @param inArgs Command line arguments.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
