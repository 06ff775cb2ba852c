/*
 * Gives JUnit 3 a static suite() entry point that builds a TestSuite from this class, so the tests
 * it inherits from HibernateMappingSaCommonTestSuite run under this class.
 */
package com.talbero.argo.persistence;

import com.talbero.framework.persistence.HibernateMappingSaCommonTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class HibernateConfigSaTestSuite extends HibernateMappingSaCommonTestSuite {

    public HibernateConfigSaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        // TestSuite(Class) collects the class's public test methods, inherited ones included.
        final TestSuite suite = new TestSuite(HibernateConfigSaTestSuite.class);
        return suite;
    }

}
