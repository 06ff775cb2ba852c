/*
 * Checks that the commons-dbcp BasicDataSource class cannot be loaded; the test passes only when
 * Class.forName throws ClassNotFoundException.
 */
package com.talbero.framework.persistence;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JarAbsenceCheckSaTestSuite extends TestCase {

    public JarAbsenceCheckSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds a suite from the public test methods of this class.
     */
    public static Test suite() {
        return new TestSuite(JarAbsenceCheckSaTestSuite.class);
    }

    public void testBasicDataSourceAbsence() {
        try {
            Class.forName("org.apache.commons.dbcp.BasicDataSource");
            fail("common-dbcp.jar is in the system");
        } catch (ClassNotFoundException e) {
            assertNotNull(e);
        }
    }

}
