/*
 * Checks that VariformTableViewController detects an expensive field in the "BASE_USERS" variform
 * but not in "REF_COUNTRIES". Each controller is an anonymous subclass that records what
 * containsExpensiveField returns while getTableView builds the table. The test then expects the
 * user table's column model to have exactly one more listener than the country table's. It also
 * expects the country controller's diagnostic output to name its table id and a cntryCode column.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class VariformTableViewControllerSaTestSuite extends UlcContextSaTestBase {

	public VariformTableViewControllerSaTestSuite(String inName) {
		super(inName);
	}

	public void testExpensiveFields() {
		// A one-element array lets both anonymous subclasses write the result into a variable they
		// capture, which must be effectively final.
		final boolean[] containsExpensiveField = {false};
		VariformTableViewController controller = new VariformTableViewController("BASE_USERS") {
			@Override
			protected boolean containsExpensiveField() {
				containsExpensiveField[0] = super.containsExpensiveField();
				return containsExpensiveField[0];
			}
		};

		// Trigger initialization of table and checking containsExpensiveField value
		controller.getTableView();
		assertEquals("base user table contains expensive field", true, containsExpensiveField[0]);

		ULCCarinaTableColumnModel columnModel = controller.getTableView().getTable().getCarinaColumnModel();
		// The listener count is taken after the first getTableView call has built the table, so it
		// includes any listener added for lazy column loading.
		int userTableColumnModelListenersCount = columnModel.getColumnModelListeners().length;

		controller = new VariformTableViewController("REF_COUNTRIES") {
			@Override
			protected boolean containsExpensiveField() {
				containsExpensiveField[0] = super.containsExpensiveField();
				return containsExpensiveField[0];
			}
		};

		// Trigger initialization of table and checking containsExpensiveField value
		controller.getTableView();
		assertEquals("country table contains expensive field", false, containsExpensiveField[0]);

		ULCCarinaTableColumnModel carinaColumnModel = controller.getTableView().getTable().getCarinaColumnModel();
		int countryTableColumnModelListenersCount = carinaColumnModel.getColumnModelListeners().length;

		// The user table's count is the expected value and the country count plus one is the
		// actual value, so a difference other than one fails.
		assertEquals("user table should have one more column model listener to support lazy-loading of columns",
				userTableColumnModelListenersCount, countryTableColumnModelListenersCount + 1);

		// By now controller refers to the REF_COUNTRIES instance, so the diagnostic text describes
		// only the country table.
		String debugString = DiagnosticUtils.getDiagnosticDetails(controller, false);
		// ensure that the controller initialized the table view and that there is a column with
		// id=cntryCode in the column model
		assertTrue(debugString.contains("Table Id: REF_COUNTRIES"));
		assertTrue(debugString.contains("fieldId=\"cntryCode\""));
	}

	@SuppressWarnings({"unchecked"})
	private static Test suite() {
		return new TestSuite(VariformTableViewControllerSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

}
