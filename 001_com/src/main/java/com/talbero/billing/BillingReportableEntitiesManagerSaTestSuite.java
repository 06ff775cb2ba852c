/*
 * Wraps one case of the shared reportable-entities test in a billing suite. The test is created by
 * method name, so only testReportingFieldsValid runs, and none of this class's own methods.
 */
package com.talbero.billing;

import com.talbero.argo.ReportableEntitiesManagerSaTestSuite;
import com.talbero.billing.test.BaseBillingTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Runs the reporting fields validation test of ReportableEntitiesManagerSaTestSuite for billing.
 *
 */

public class BillingReportableEntitiesManagerSaTestSuite
        extends BaseBillingTestCase {

    public BillingReportableEntitiesManagerSaTestSuite(String inString) {
        super(inString);
    }

    public static Test suite(){
        TestSuite suite = new TestSuite();
        suite.addTest(new ReportableEntitiesManagerSaTestSuite("testReportingFieldsValid"));
        return suite;
    }

}
