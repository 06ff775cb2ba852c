package com.talbero.argo.ulc;

import com.talbero.argo.test.BaseArgoTestCase;

import java.awt.AWTException;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Login test for the ULC framework.
 * <p/>
 * Logs in as admin, chooses a site and finds the main frame.
 *
 */
public class ArgoLoginULCSaTestSuite extends NewArgoULCTestCase {


    /**
     * constructor.
     * @param inName test name.
     * @throws AWTException in case of errors in parent class
     */
    public ArgoLoginULCSaTestSuite(String inName) throws AWTException {
        super(inName);
    }

    /**
     * set up the test.
     * This method must be called before each test.
     * @throws Exception anything bad ...
     */
    @Override
    protected void setUp() throws Exception {
        // Test scopes are initialized before the parent setUp runs.
        BaseArgoTestCase batc = new BaseArgoTestCase("ForLoginTest");
        batc.initializeTestScopes();
        super.setUp();
    }

    /**
     * tear down test.
     * This method must be called after each test.
     * @throws Exception in case of errors
     */
    @Override
    protected void tearDown() throws Exception {
        // The application is closed before the parent teardown.
        close();
        super.tearDown();
    }

    /**
     * test UI automatically.
     * Logs in as admin, chooses site and finds main UI.
     */
    public void testUI() {
        loginAsAdmin();
        // The four ids go from operator down to yard and must match entries offered in the site
        // selection combo boxes.
        chooseSite("OPR1", "CPX11", "FCY111", "YRD1111");

        // The test passes only if the main frame can be found after the site is chosen.
        findMainFrame();
    }

    /**
     * implements {@link junit.framework.TestCase} maintenance method, this
     * suite will have all tests of this class
     * @return test suite to run in batch
     */
    public static Test suite() {
        return new TestSuite(ArgoLoginULCSaTestSuite.class);
    }

    /**
     * run the test manually.
     * @param inArgs command line arguments.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
