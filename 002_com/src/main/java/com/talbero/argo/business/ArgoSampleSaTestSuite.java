/*
 * Sets up a JUnit 3 test case on the framework's BaseTestCase. setUp runs the base setup and then
 * stores the test user in a private field. suite() collects the test methods by reflection, and
 * main runs them with the text runner.
 */
package com.talbero.argo.business;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Sample JUnit ArgoSampleSaTestSuite. <p>Testcases extend from BaseTestCase.</p>
 *
 */
public class ArgoSampleSaTestSuite extends BaseTestCase {

    // Keep this private.
    private UserContext _userCredentials;

    //------------------------------------------------------------
    // Construction
    //------------------------------------------------------------
    public ArgoSampleSaTestSuite(String inS) {
        // The name is passed to the base so JUnit can pick the test method to run.
        super(inS);
    }

    /**
     * Building a TestSuite from the class includes every public no-argument method whose name
     * starts with "test".
     */
    public static Test suite() {
        return new TestSuite(ArgoSampleSaTestSuite.class);
    }

    //------------------------------------------------------------
    // Setup, Teardown
    //------------------------------------------------------------

    @Override
    protected void setUp() throws Exception {
        // The base setup runs before the test user is fetched.
        super.setUp();
        _userCredentials = getTestUser();
    }

    @Override
    protected void tearDown() throws Exception {
        // Cleanup is left entirely to the base class.
        super.tearDown();
    }

    // ----------------------------- TESTS ----------------------------------------------

    /**
     * Sample Test
     */
    public void testSomething() {

    }

    //------------------------------------------------------------
    // Main
    //------------------------------------------------------------
    public static void main(String[] inArgs) {
        // Lets the suite run outside an IDE, reporting results to the console.
        TestRunner.run(suite());
    }
    //------------------------------------------------------------
    // Data
    //------------------------------------------------------------

    private static final Logger LOGGER = Logger.getLogger(ArgoSampleSaTestSuite.class);
}
