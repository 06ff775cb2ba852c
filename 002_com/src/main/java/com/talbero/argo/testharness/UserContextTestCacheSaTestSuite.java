/*
 * Checks that asking for a second yard at a facility that already has an active yard fails with
 * the TWO_ACTIVE_YARDS_IN_FACILITY violation.
 */
package com.talbero.argo.testharness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class UserContextTestCacheSaTestSuite extends BaseN4Test {

    @Rule
    public final ExpectedException _exceptionRule = ExpectedException.none();

    @Test
    public void testTwoActiveYardsAtFacility() {
        String facilityName = getUniqueName(getTestName(), "facility", 20);
        harness().setFacility(facilityName);
        harness().setYard("YRD1");
        harness().getUserForYard(); // This ensures both facility and yard are created
        // The expectation is set only after YRD1 exists, so only the YRD2 request may throw.
        _exceptionRule.expectMessage("TWO_ACTIVE_YARDS_IN_FACILITY");
        harness().setYard("YRD2");
        harness().getUserForYard();
    }
}
