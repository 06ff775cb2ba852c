/*
 * Checks that PersistenceUtils.isDatabaseAlive returns true for the test user context from
 * ManualHibernateTestCase, so a reachable database is required.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.test.ManualHibernateTestCase;

public class PersistenceUtilsSaTestSuite extends ManualHibernateTestCase {

	public PersistenceUtilsSaTestSuite(String inS) {
		super(inS);
	}

	public void testIsDatabaseAlive() {
		boolean isAlive = PersistenceUtils.isDatabaseAlive(getTestUserContext());

		assertTrue(isAlive);
	}
}
