/*
 * Tests that facility_gkey in bil_discount_types is nullable, which assumes the upgrade action for
 * build 302501 has already run on the test database.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.framework.persistence.DatabaseHelper;

import org.apache.log4j.Logger;

public class BillingUpgradeActionSaTestSuite extends InvoiceManagerBaseTestCase {

	/**
	 * Passes the test name on to the base test case.
	 */
	public BillingUpgradeActionSaTestSuite(String inS) {
		super(inS);
	}

	public void testBillingUpgradeAction302501() {
		DatabaseHelper dbHelper = getDatabaseHelper();
		String tableName = "bil_discount_types";
		String columnName = "facility_gkey";
		// The test only reads the column's state and does not run the upgrade itself.
		assertTrue("Unfortunately upgrade action failed to make facility_gkey nullable for bil_discount_types table", dbHelper.isColumnNullable(tableName,columnName));
	}

	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeActionSaTestSuite.class);

}
