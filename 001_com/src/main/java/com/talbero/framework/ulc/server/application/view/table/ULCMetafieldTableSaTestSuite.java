package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;

import java.util.Collections;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * SaTest suite for ULCMetafieldTable
 *
 * 
 */
public class ULCMetafieldTableSaTestSuite extends UlcContextSaTestBase {

  public ULCMetafieldTableSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Tests default model values
   */
  public void testMetafieldTableModel() {

    // The no-argument constructor must install both placeholders.
    ULCMetafieldTable table = new ULCMetafieldTable();
    testEmptyTable(table);

    // setting a null model should have no effect
    table = new ULCMetafieldTable(null);
    // The one-argument constructor with null must behave like the no-argument one.
    testEmptyTable(table);

    // setting an empty model (cannot accept a null model)
    ValueHolderTableModel tableModel = new ValueHolderTableModel(Collections.EMPTY_LIST, new MetafieldIdList(), "DUMMY_ENTITY", null);
    // setModel throws on null, so an empty model is used to check that replacement keeps the
    // invariants.
    table.setModel(tableModel);
    testEmptyTable(table);
  }

  /**
   * Tests default column model values.
   */
  public void testCarinaColumnModel() {
    // setting a null column model should have no effect
    ULCMetafieldTable table = new ULCMetafieldTable(null, null);
    // Both models null must install both placeholders.
    testEmptyTable(table);
  }

  /**
   * Performs basic assertions on the table
   *
   * @param inTable The table to test
   */
  private void testEmptyTable(ULCMetafieldTable inTable) {
    // table model must be set
    assertNotNull("table model must never be null", inTable.getModel());
    // getMetafieldTableModel must return the very object held by getModel, not a wrapper.
    assertSame("returned table model must always be the same", inTable.getModel(), inTable.getMetafieldTableModel());
    assertEquals("table model must always be of type IMetafieldTableModel", true, inTable.getModel() instanceof IMetafieldTableModel);

    // test empty metafield table model
    int rowCount = inTable.getMetafieldTableModel().getRowCount();
    // Both the placeholder model and the empty model report zero rows.
    assertEquals("empty table must have 0 rows", 0, rowCount);

    // column model must be set
    assertNotNull("column model must never be null", inTable.getColumnModel());
    // getCarinaColumnModel must return the very object held by getColumnModel.
    assertSame("returned column model must always be the same", inTable.getColumnModel(), inTable.getCarinaColumnModel());
    assertEquals("column model must always be of type ULCCarinaTableColumnModel", true, inTable.getColumnModel() instanceof ULCCarinaTableColumnModel);
  }

	/**
   * Create the JUnit test suite.
   * @return the JUnit test suite
   */
	public static Test suite() {
    return new TestSuite(ULCMetafieldTableSaTestSuite.class);
  }

	/**
   * Run the JUnit tests from the command line.
   * @param inArgs the command line arguments
   */
	public static void main(String[] inArgs) {
		// Runs the suite on its own through the JUnit text runner.
		TestRunner.run(suite());
	}
}
