package com.talbero.billing.ulc;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.ulc.NewBaseULCTestCase;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.security.license.LicensedStateTestHelper;
import com.solvozo.base.application.IApplication;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;

import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;

/**
 * The start of the desktop suites: the desktop shell as the billing launcher starts it, behind the
 * licence check, the system user of the scope's yard, admin's login and the choice of the scope.
 * Needs a display (Xvfb where there is none).
 */
public abstract class BillingDesktopSaTestCase extends NewBaseULCTestCase {

  protected static final String[] SCOPE = {"OPR1", "CPX11", "FCY111", "YRD1111"};
  /** The server context starts once in a JVM: later tests start only a new client session. */
  protected static boolean sLaunched;

  protected UserContext _yardUser;

  protected BillingDesktopSaTestCase(String inName) {
    super(inName);
  }

  @Override
  protected Class<? extends IApplication> getApplicationClass() {
    return ArgoApplication.class;
  }

  @Override
  protected void setUp() throws Exception {
    LicensedStateTestHelper.registerDeveloperLicense();
    _yardUser = UserContextTestCache.INSTANCE.getSystemUserForYard(SCOPE[0], SCOPE[1], SCOPE[2], SCOPE[3]);
    beforeStart();
    UlcEnvironment.setTestingMode(true);
    UISession.setExitOnLastSessionStop(false);
    if (sLaunched) {
      // the server runs on: a new session of the client
      DevelopmentRunner.main(new String[0]);
    } else {
      sLaunched = true;
      BillingDevelopmentLauncher.main(new String[0]);
    }
  }

  @Override
  protected void tearDown() throws Exception {
    UISession session = DevelopmentRunner.getClientSession();
    if (session != null) {
      session.stop();
    }
    afterStop();
    // the licence manager of the program again
    ((DefaultSingletonBeanRegistry) PortalApplicationContext.getBeanFactory()).destroySingleton("licenseManager");
  }

  /**
   * What a suite saves before the application starts.
   */
  protected void beforeStart() {
  }

  /**
   * What a suite removes or resets once the client session stopped.
   */
  protected void afterStop() {
  }

  /**
   * Admin logs in, chooses the scope and opens the panel of the node: the main frame.
   */
  protected ULCFrameOperator loginAsAdminAt(NavigationId inNode) {
    login("admin", "admin");
    chooseScope(findFrame("scope"));
    ULCFrameOperator mainFrame = findMainFrame();
    gotoPanelWithId(mainFrame, inNode);
    return mainFrame;
  }

  /**
   * Chooses the operator, complex, facility and yard of the scope in its lists and accepts them.
   */
  protected void chooseScope(ULCFrameOperator inScopeFrame) {
    String[] names = {NAME_OPERATOR, NAME_COMPLEX, NAME_FACILITY, NAME_YARD};
    for (int i = 0; i < names.length; i++) {
      selectValue(findComboBox(inScopeFrame, names[i]), SCOPE[i]);
    }
    clickButton(findButton(inScopeFrame, ArgoPropertyKeys.ACCEPT_SITE.getKey()));
  }

  /**
   * The form's save was refused as a missing required field: its message is read and closed.
   */
  protected void assertRefusedAsRequired(ULCFrameOperator inMainFrame) {
    ULCDialogOperator failure = findDialog(inMainFrame, "Validation error");
    String message = findTextArea(failure, "messageTextArea").getText();
    assertTrue(message, message.contains(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD.getDefaultFormat()));
    clickOkButton(failure);
  }

  /**
   * Saves an item of the invoice billing the rate once, in the open session.
   */
  protected static InvoiceItem saveItem(Invoice inInvoice, TariffRate inRate) {
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, inRate);
    changes.setFieldChange(BillingField.ITEM_RATE_BILLED, inRate.getRateAmount());
    changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, 1.0);
    changes.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
    changes.setFieldChange(BillingField.ITEM_AMOUNT, inRate.getRateAmount());
    InvoiceItem item = new InvoiceItem();
    item.applyFieldChanges(changes);
    HibernateApi.getInstance().save(item);
    return item;
  }

  /**
   * The row of the table that shows the draft number in its first column.
   */
  protected static int findDraftRow(ULCTableOperator inTable, Long inDraftNbr) {
    for (int row = 0; row < inTable.getRowCount(); row++) {
      if (String.valueOf(inDraftNbr).equals(String.valueOf(inTable.getValueAt(row, 0)).trim())) {
        return row;
      }
    }
    fail("no row shows draft invoice " + inDraftNbr);
    return -1;
  }
}
