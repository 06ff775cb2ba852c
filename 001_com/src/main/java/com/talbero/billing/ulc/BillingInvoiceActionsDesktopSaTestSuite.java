package com.talbero.billing.ulc;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.ulc.NewBaseULCTestCase;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.security.license.LicensedStateTestHelper;
import com.solvozo.base.application.IApplication;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;

/**
 * The invoice table of the desktop shell, behind the licence check: its Actions menu offers the
 * invoice commands of the billing module, and Finalize on a draft invoice gives it a final number.
 * Needs a display (Xvfb where there is none).
 */
public class BillingInvoiceActionsDesktopSaTestSuite extends NewBaseULCTestCase {

  private static final String[] SCOPE = {"OPR1", "CPX11", "FCY111", "YRD1111"};

  private UserContext _yardUser;
  private Serializable _invoiceGkey;
  private Long _draftNbr;

  public BillingInvoiceActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected Class<? extends IApplication> getApplicationClass() {
    return ArgoApplication.class;
  }

  /**
   * Saves a draft invoice at the facility of the scope, then starts the application as the billing
   * launcher does.
   */
  @Override
  protected void setUp() throws Exception {
    LicensedStateTestHelper.registerDeveloperLicense();
    _yardUser = UserContextTestCache.INSTANCE.getSystemUserForYard(SCOPE[0], SCOPE[1], SCOPE[2], SCOPE[3]);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("ACTUSD", "AC$", "Invoice actions dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("ACTIONS", "Invoice actions", ExtractEntityEnum.INV);
        Customer customer = Customer.findOrCreateCustomer("ACTIONSCUST", "Invoice actions customer", currency, null, BizRoleEnum.LINEOP);
        Invoice invoice = Invoice.createInvoice(new Date(), type, customer, customer, currency);
        _invoiceGkey = invoice.getInvoiceGkey();
        _draftNbr = invoice.getInvoiceDraftNbr();
      }
    });
    UlcEnvironment.setTestingMode(true);
    UISession.setExitOnLastSessionStop(false);
    BillingDevelopmentLauncher.main(new String[0]);
  }

  @Override
  protected void tearDown() throws Exception {
    UISession session = DevelopmentRunner.getClientSession();
    if (session != null) {
      session.stop();
    }
    // the licence manager of the program again
    ((DefaultSingletonBeanRegistry) PortalApplicationContext.getBeanFactory()).destroySingleton("licenseManager");
  }

  public void testActionsMenuFinalizesDraftInvoice() {
    login("admin", "admin");
    ULCFrameOperator scopeFrame = findFrame("scope");
    String[] names = {NAME_OPERATOR, NAME_COMPLEX, NAME_FACILITY, NAME_YARD};
    for (int i = 0; i < names.length; i++) {
      selectValue(findComboBox(scopeFrame, names[i]), SCOPE[i]);
    }
    clickButton(findButton(scopeFrame, ArgoPropertyKeys.ACCEPT_SITE.getKey()));
    ULCFrameOperator mainFrame = findMainFrame();
    gotoPanelWithId(mainFrame, BillingNavigationNodes.INVOICES);
    ULCTableOperator table = findTable(mainFrame, 0);
    selectRow(table, table.findCellRow(String.valueOf(_draftNbr)));
    sleep(1000L);

    // the Actions menu offers the invoice commands that the billing module registers
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.INVOICE_RECALC.getKey());
    findMenuItem(mainFrame, BillingLabelPropertyKeys.BIL_SHOW_INVOICE.getKey());
    findMenuItem(mainFrame, BillingLabelPropertyKeys.BIL_PRINT_INVOICES.getKey());
    findMenuItem(mainFrame, BillingPropertyKeys.INVOICE_FINALIZE.getKey()).push();

    // Finalize opens its form; saved with a finalize date, the draft invoice becomes final
    ULCDialogOperator form = findDialog(mainFrame, "Finalize Invoice");
    ULCTextFieldOperator date = findCompoundDateTextField(form, "invoiceFinalizedDate");
    setText(date, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    tabOut(date);
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice invoice = (Invoice) HibernateApi.getInstance().load(Invoice.class, _invoiceGkey);
        assertEquals(InvoiceStatusEnum.FINAL, invoice.getInvoiceStatus());
        assertNotNull("the invoice has its final number", invoice.getInvoiceFinalNbr());
      }
    });

    // the message that tells of it reads as words
    ULCDialogOperator message = findDialog(mainFrame, "Finalized");
    assertEquals("Invoices with Draft Nbrs: " + _draftNbr + " were Finalized.", findTextArea(message, "messageTextArea").getText());
    clickButton(findButtonWithText(message, "OK"));

    // double-clicked, the invoice opens its inspector, whose Actions offer the invoice actions;
    // Record Payment opens the payment form
    doubleClickRow(table, table.findCellRow(String.valueOf(_draftNbr)));
    ULCDialogOperator inspector = findDialog(mainFrame, "^Invoice$");
    clickButton(findButton(inspector, NAME_ACTION_DROPDOWN_BUTTON));
    for (String action : new String[]{"Finalize", "Regenerate", "Preview", "Print"}) {
      findMenuItem(inspector, action);
    }
    findMenuItem(inspector, "Record Payment").push();
    findDialog(mainFrame, "Payment");
  }
}
