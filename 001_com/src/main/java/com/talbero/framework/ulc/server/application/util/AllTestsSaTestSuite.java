/*
 * Collects the suites of nine test classes into one JUnit 3 suite. It declares no test methods of
 * its own, so a runner finds the tests only through the static suite() method.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.presentation.util.AbstractRowProviderTest;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProviderTest;
import com.talbero.framework.presentation.util.SparseListTest;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AllTestsSaTestSuite extends TestCase {

    public AllTestsSaTestSuite(String name) {
        super(name);
    }

    public static Test suite() {
        // Suites run in the order they are added here, and the suite name appears in runner
        // output.
        TestSuite suite = new TestSuite("ulc application util tests");
        suite.addTest(HelperTest.suite());
        suite.addTest(AbstractRowProviderTest.suite());
        suite.addTest(PrimaryKeyQueryRowProviderTest.suite());
        suite.addTest(LazyListTest.suite());
        suite.addTest(SectionListTest.suite());
        suite.addTest(SparseListTest.suite());
        suite.addTest (CarinaUlcUtilitiesTest.suite());
        suite.addTest(GridTest.suite());
        suite.addTest(DiffFacadeTest.suite());
        

        return suite;
    }

}
