package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.testharness.PurgeGroup;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;

import java.io.Serializable;
import java.util.Collections;

import org.jetbrains.annotations.Nullable;

/**
 * Carries out end-to-end testing of the functionality in ArgoUpgradeAction320003Helper that depends on the crane activity table schema.
 */
public class ArgoUpgradeAction320003HelperSaTestSuite extends BaseArgoTestCase {

	public ArgoUpgradeAction320003HelperSaTestSuite(@Nullable String inTestName) {
		super(inTestName);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The test reads the old and new columns of the table without a condition, so its crane
		// activity must be the only one: activities that earlier suites left are purged first.
		PurgeGroup.purgeAll(Collections.singleton(PurgeGroup.CRANE_ACTIVITY));
	}

	/**
	 * Tests the functionality.
	 *
	 * Steps (* indicates that the action is mandatory):
	 *
	 * 1.* Create a crane activity record with no positioning.
	 * 2.* Verify that the crane activity record is created with a null positioning.
	 * 3.* Manually set positioning info in the crane activity record using SQL update.
	 * 4.* Verify that the old column of the crane_activity table contains positioning data.
	 * 5.* Run action to copy data from old column to new column.
	 * 6.* Verify data in old and new columns match.
	 */
	public void testFunctionality() {
		Serializable caGkey = null;
		try {
			// Each phase runs in its own Hibernate session, so later phases see what earlier ones
			// wrote.
			startHibernateAtYard1111();

			// Ensure old col. exists
			createOldColumnIfDoesNotExist();

			// 1. Create crane activity record with no positioning
			final CraneActivity ca = CraneActivity.create(ContextHelper.getThreadYard());
			assertNotNull(ca);
			caGkey = ca.getCraneactivityGkey();
			assertNotNull(caGkey);

			// 2. Verify that it was created with a null positioning
			assertNull(ca.getCraneactivityPositioning());
		} finally {
			endHibernate();
		}

		try {
			startHibernateAtYard1111();

			// 3. Manually set positioning PKEY data
			_dbHelper.jtUpdate(UPDATE_DATA_PREFIX + caGkey);
			// The SQL touched only the old column, so the mapped positioning is still null.
			assertNull(CraneActivity.hydrate(caGkey).getCraneactivityPositioning());
			// 4. Verify old column contains obj PKEY
			assertNotNull(_dbHelper.queryForObject(SEL_OLD_COL_VAL, Long.class));
		} finally {
			endHibernate();
		}

		try {
			startHibernateAtYard1111();
			// 5. Call action to copy data from old column to new column
			ArgoUpgradeAction320003Helper.copyDataFromOldToNewCol(_dbHelper);
		} finally {
			endHibernate();
		}

		try {
			startHibernateAtYard1111();
			// 6. Verify that old and new column record's data match
			Long oldColVal = _dbHelper.queryForObject(SEL_OLD_COL_VAL, Long.class);
			Long newColVal = _dbHelper.queryForObject(SEL_NEW_COL_VAL, Long.class);
			assertEquals("Data not copied as expected", oldColVal, newColVal);
		} finally {
			// Cleanup
			_hibernateApi.delete(CraneActivity.hydrate(caGkey));
			endHibernate();
		}
	}

	/**
	 * Ensures that old column exists in database.
	 */
	private void createOldColumnIfDoesNotExist() {
		if(!_dbHelper.columnExists("xps_craneactivity", "positioning_obj_pkey")) {
			_dbHelper.jtUpdate("ALTER TABLE xps_craneactivity ADD positioning_obj_pkey BIGINT");
		}
	}

	private final DatabaseHelper _dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");

	private static final String SEL_OLD_COL_VAL = "SELECT positioning_obj_pkey FROM xps_craneactivity";
	private static final String SEL_NEW_COL_VAL = "SELECT positioning_obj FROM xps_craneactivity";
	/**
	 * Value written to the old column. Step 6 expects the same value in the new column.
	 */
	private static final String TEST_POSITIONING_PKEY = "999922";
	/**
	 * The record's gkey is appended to complete the WHERE clause.
	 */
	private static final String UPDATE_DATA_PREFIX = "UPDATE xps_craneactivity SET positioning_obj_pkey = " + TEST_POSITIONING_PKEY + " WHERE GKEY = ";
}
