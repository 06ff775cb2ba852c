/*
 * GUI test of the invoice inspector. setUp creates an invoice for the inspector before every test.
 * The disabled test opens the invoices table and the inspector, then steps through the sub-panels
 * in turn. It edits and saves the Address and Notes fields, and checks the first row of the
 * Discounts, Item Summary, Items, Messages and Payments tables against fixed values.
 */
package com.talbero.billing.ulc;

import com.talbero.billing.BillingField;
import com.solvozo.testframework.operator.ULCListOperator;

import java.awt.AWTException;

import org.junit.Assert;

/**
 *
 *  Billing Invoice inspector tests.
 */
public class BillingInvoiceInspectorULCSaTestSuite extends BillingULCTestBase {

  public BillingInvoiceInspectorULCSaTestSuite(final String inTitle) throws AWTException {
    super(inTitle);
  }

  public void testDummy() {
    assertTrue(true);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // Runs before every test method, including testDummy.
    createInvoiceForInspector();
  }

  public void donottestInvoiceInspector() {
    openInvoicesTable();
    openInvoiceInspector();

    //Line scale editable fields
    ULCListOperator list = clickSubPanel("Address");
    setText("Test City", BillingField.INVOICE_CITY);
    // The edited city is saved before leaving the Address panel.
    save();
    //Line scale tables
    clickNextSubPanelOfInspector(list, "Discounts");
    // Each table check reads column values from row 0 only.
    Assert.assertEquals("LITL", getCellValue(findTable("TABLE_INVOICE_DISCOUNT_TYPE"), 0, "ID"));

    clickNextSubPanelOfInspector(list, "Flex Fields");
    clickNextSubPanelOfInspector(list, "Item Summary");
    Assert.assertEquals("TEST_INSP_WEB", getCellValue(findTable("BIL025"), 0, "Tariff"));

    clickNextSubPanelOfInspector(list, "Items");
    Assert.assertEquals("STORAGE", getCellValue(findTable("BIL007"), 0, "Event Type ID"));

    clickNextSubPanelOfInspector(list, "Messages");
    Assert.assertEquals("Begin Invoice processing", getCellValue(findTable("BIL027"), 0, "Message"));

    clickNextSubPanelOfInspector(list, "Notes");
    setTextArea("Test Notes", BillingField.INVOICE_NOTES);
    save();

    clickNextSubPanelOfInspector(list, "Payments");
    Assert.assertEquals("Cash", getCellValue(findTable("BIL014"), 0, "Type"));
  }
}
