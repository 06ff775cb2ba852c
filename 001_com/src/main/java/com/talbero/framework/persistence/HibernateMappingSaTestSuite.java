/*
 * Runs the shared Hibernate mapping checks as a JUnit suite, skipping every table whose name
 * starts with "activemq_lock" or "sandbox_index".
 */
package com.talbero.framework.persistence;

import junit.framework.Test;
import junit.framework.TestSuite;

public class HibernateMappingSaTestSuite extends HibernateMappingSaCommonTestSuite {

    public HibernateMappingSaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite(HibernateMappingSaTestSuite.class);
        return suite;
    }

    @Override
    protected boolean isTableHasToBeSkipped(String inTableName) {
        return inTableName.startsWith("activemq_lock") ||
                inTableName.startsWith("sandbox_index");
    }
}
