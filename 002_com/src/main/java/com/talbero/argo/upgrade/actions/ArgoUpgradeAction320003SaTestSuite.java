/*
 * Tests ArgoUpgradeAction320003 end to end against a real database. It adds the old
 * positioning_obj_pkey column if missing, then creates a CraneActivity through sessionForYard1111
 * and getYrd1111 in a transaction. Next it writes a known value into the old column of that row by
 * plain SQL and runs the registered upgrade bean. Finally it asserts that the new column holds the
 * same value as the old one.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;

import junit.framework.TestCase;

import org.jetbrains.annotations.Nullable;

public class ArgoUpgradeAction320003SaTestSuite extends BaseArgoTestCase {

	private static final String TEST_POSITIONING_PKEY = "999922";
	private static final String SEL_OLD_COL_VAL =
			"SELECT " + ArgoUpgradeAction320003.OLD_COLUMN_NAME + " FROM xps_craneactivity where gkey=";
	private static final String SEL_NEW_COL_VAL =
			"SELECT " + "positioning_obj" + " FROM xps_craneactivity where gkey=";
	private static final String ADD_COL =
			"ALTER TABLE xps_craneactivity ADD " + ArgoUpgradeAction320003.OLD_COLUMN_NAME;
	private static final String UPDATE_DATA_PREFIX =
			"UPDATE xps_craneactivity SET " + ArgoUpgradeAction320003.OLD_COLUMN_NAME + " = " + TEST_POSITIONING_PKEY + " WHERE GKEY = ";

	public ArgoUpgradeAction320003SaTestSuite(@Nullable String inTestName) {
		super(inTestName);
	}

	public void testFunctionality() {
		createOldColumnIfDoesNotExist();

		// A one-element array lets the anonymous callback hand the new row's gkey back out; a
		// plain local would have to be effectively final.
		final Long[] caGkey = new Long[1];
    sessionForYard1111().throwIfError().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				CraneActivity ca = CraneActivity.create(getYrd1111());
				caGkey[0] = ca.getCraneactivityGkey();	// primary key
				TestCase.assertNotNull(caGkey[0]);
				TestCase.assertNull(ca.getCraneactivityPositioning());
			}
		});
		
		// Runs after the callback has returned, setting the old column of that one row to 999922.
		_dbHelper.jtUpdate(UPDATE_DATA_PREFIX + caGkey[0]);
		
		// The action is taken from Roastery by its bean name rather than built with new.
		ArgoUpgradeAction320003 upgradeAction = (ArgoUpgradeAction320003)Roastery.getBean("argoUpgradeAction320003");
		upgradeAction.upgradeTask();
		
		// Both columns are read back as Long for the same gkey; the assertion passes only when the
		// upgrade left them equal.
		Long oldColVal = _dbHelper.queryForObject(SEL_OLD_COL_VAL + caGkey[0], Long.class);
    Long newColVal = _dbHelper.queryForObject(SEL_NEW_COL_VAL + caGkey[0], Long.class);
    assertEquals("Data not copied as expected", oldColVal, newColVal);
  }

	private void createOldColumnIfDoesNotExist() {
		if (!_dbHelper.columnExists("xps_craneactivity", ArgoUpgradeAction320003.OLD_COLUMN_NAME)) {
			if (_dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
				// The column is NUMBER(19) on Oracle and BIGINT on other databases, both integer
				// types that read back as Long.
				_dbHelper.execute(ADD_COL + " NUMBER(19)");
			} else {
				_dbHelper.execute(ADD_COL + " BIGINT");
			}
		}
	}

	private final DatabaseHelper _dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
}
