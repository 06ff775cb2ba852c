/*
 * Tests LocPosition.isApron for null input, facility scope, an unknown block, a plain block, and a
 * block that becomes an apron once the yard's settings are loaded.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;

public class PositionSaTestSuite extends BaseArgoTestCase {
    public PositionSaTestSuite(String inS) {
        super(inS);
    }

    public void testIsApronNullInput() {
        startHibernateAtYard1111();
        boolean result = LocPosition.isApron(null);
        assertFalse(result);
        endHibernate();
    }

    /**
     * At facility rather than yard scope, "APRN" is not reported as an apron.
     */
    public void testIsApronAtFcyScope() {
        startHibernateAtFcy111();
        boolean result = LocPosition.isApron("APRN");
        assertFalse(result);
        endHibernate();
    }

    public void testIsApronNonExistingBlock() {
        startHibernateAtYard1111();
        boolean result = LocPosition.isApron("ABCD");
        assertFalse(result);
        endHibernate();
    }

    public void testIsApronExistingNonApronBlock() {
        startHibernateAtYard1111();
        boolean result = LocPosition.isApron("D");
        assertFalse(result);
        endHibernate();
    }

    /**
     * The settings are written in one session and checked in a later one. After loading, "BR" is
     * an apron while "APRN" still is not.
     */
    public void testApronBlock() {
        startHibernateAtYard1111();
        String sparcsSettings = ArgoUtils.loadFileAsString("testdata/SPARCSSettings.txt");
        Yard yard = getYrd1111();
        yard.setFieldValue(ArgoField.YRD_SPARCS_SETTINGS, sparcsSettings);
        endHibernate();

        startHibernateAtYard1111();
        boolean result = LocPosition.isApron("APRN");
        assertFalse(result);
        result = LocPosition.isApron("BR");
        assertTrue(result);
        endHibernate();
    }
}
