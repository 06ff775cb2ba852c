package com.talbero.billing.ulc;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCLabelOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The invoice table of the desktop shell, behind the licence check: its status line counts the
 * selected and shown rows, and the Finalize form of a draft invoice closes from its Close button,
 * which reads Cancel once a field changed and then closes the form too. Needs a display (Xvfb where
 * there is none).
 */
public class BillingInvoiceFormCloseDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private Serializable _invoiceGkey;
  private Long _draftNbr;

  public BillingInvoiceFormCloseDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves a draft invoice at the facility of the scope before the application starts as the billing
   * launcher does.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("CLOSEUSD", "CL$", "Invoice form close dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("FORMCLOSE", "Invoice form close", ExtractEntityEnum.INV);
        Customer customer = Customer.findOrCreateCustomer("FORMCLOSECUST", "Invoice form close customer", currency, null, BizRoleEnum.LINEOP);
        Invoice invoice = Invoice.createInvoice(new Date(), type, customer, customer, currency);
        _invoiceGkey = invoice.getInvoiceGkey();
        _draftNbr = invoice.getInvoiceDraftNbr();
      }
    });
  }

  public void testStatusLineCountsRowsAndFinalizeFormCloses() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.INVOICES);
    ULCTableOperator table = findTable(mainFrame, 0);

    // the status line shows the selected and the shown rows (and the found ones where they differ)
    ULCLabelOperator status = findLabel(mainFrame, FrameworkUiPropertyKeys.LABEL__TABLE_ROWS_STATUS.getKey());
    int rows = table.getRowCount();
    assertTrue(status.getText(), status.getText().matches("0:" + rows + "(:\\d+)?"));
    int row = findDraftRow(table, _draftNbr);
    selectRow(table, row);
    sleep(1000L);
    assertTrue(status.getText(), status.getText().matches("1:" + rows + "(:\\d+)?"));

    // unchanged, the Finalize form's button reads Close and closes it
    ULCDialogOperator form = openFinalizeForm(mainFrame);
    ULCAbstractButtonOperator close = findButton(form, NAME_CANCEL_BUTTON);
    assertTrue("the close button is enabled", close.isEnabled());
    assertEquals(getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CLOSE), close.getText());
    clickButton(close);
    sleep(1000L);
    assertFalse("the unchanged form is closed", form.getWindow().isShowing());

    // with a field changed it reads Cancel and, the loss of the change confirmed, closes the form,
    // which leaves the invoice a draft
    form = openFinalizeForm(mainFrame);
    ULCTextFieldOperator date = findCompoundDateTextField(form, "invoiceFinalizedDate");
    setText(date, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    tabOut(date);
    close = findButton(form, NAME_CANCEL_BUTTON);
    assertEquals(getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL), close.getText());
    clickButton(close);
    ULCDialogOperator warning = findDialog(mainFrame, getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING_TITLE));
    clickButton(findButtonWithText(warning, getTranslation(FrameworkPropertyKeys.LABEL_YES)));
    sleep(1000L);
    assertFalse("the changed form is closed", form.getWindow().isShowing());
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice invoice = HibernateApi.getInstance().load(Invoice.class, _invoiceGkey);
        assertEquals(InvoiceStatusEnum.DRAFT, invoice.getInvoiceStatus());
      }
    });
  }

  private ULCDialogOperator openFinalizeForm(ULCFrameOperator inMainFrame) {
    clickButton(findButton(inMainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(inMainFrame, BillingPropertyKeys.INVOICE_FINALIZE.getKey()).push();
    return findDialog(inMainFrame, "Finalize Invoice");
  }
}
