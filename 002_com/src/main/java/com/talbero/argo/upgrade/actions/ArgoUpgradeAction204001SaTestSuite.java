/*
 * Starts Hibernate at yard 1111, fetches the dbHelper bean, logs it and shuts Hibernate down.
 * Nothing is asserted, so the test passes unless one of these steps throws.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction204001SaTestSuite extends BaseArgoTestCase {
	public ArgoUpgradeAction204001SaTestSuite(String inTestName) {
		super(inTestName);
	}


	public void testAlive() {
			startHibernateAtYard1111();
			// The cast assumes the bean registered as "dbHelper" is a DatabaseHelper.
			DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
			LogUtils.forceLogAtInfo(LOGGER, "hey - dbhelper is " + dbHelper);

		endHibernate();
	}


	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction204001SaTestSuite.class);
}
