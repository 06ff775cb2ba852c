/*
 * Defines a JUnit test case on the billing test base; its constructor passes the test name up, and
 * it declares one test method that may throw BizViolation.
 */
package com.talbero.billing.business;

import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.util.BizViolation;

public class ExtractTablesUpgradeTestCase extends BaseBillingTestCase {

    public ExtractTablesUpgradeTestCase(String name) {
        super(name);
    }

    public void testInvoiceAddressUpdateAudit() throws BizViolation {

    }


}
