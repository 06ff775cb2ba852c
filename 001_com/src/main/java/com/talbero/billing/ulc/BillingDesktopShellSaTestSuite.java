package com.talbero.billing.ulc;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.CarrierField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextAreaOperator;
import com.solvozo.testframework.operator.ULCTreeOperator;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.tree.TreePath;

/**
 * The desktop shell as the billing launcher starts it, behind the licence check: a wrong password is
 * refused, admin logs in and chooses the scope from lists filled below the preselected operator, the
 * main view shows the navigation tree, the customer table lists the customers saved here, and a
 * customer changed in its form (its currency chosen from a list) shows the change in the table, the
 * currency by its id, and the database; a customer added without a role is refused as a missing
 * required field. Needs a display (Xvfb where there is none).
 */
public class BillingDesktopShellSaTestSuite extends BillingDesktopSaTestCase {

  private static final String CUSTOMER_1 = "SHELLCUST1";
  private static final String CUSTOMER_2 = "SHELLCUST2";
  private static final String RENAMED = "Renamed in its form";
  private static final String CURRENCY = "SHELLCUR";
  private static final String ADDED = "SHELLCUST3";

  public BillingDesktopShellSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves the scope and two customers before the application starts as the billing launcher does.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency.findOrCreateCurrency(CURRENCY, "SH$", "Shell test currency", 2L);
        for (String id : new String[]{CUSTOMER_1, CUSTOMER_2}) {
          Customer customer = Customer.findOrCreateCustomer(id, "Shell test " + id, null, null, BizRoleEnum.LINEOP);
          Customer.updateCustomer(customer, "Shell test " + id, null, null);
        }
      }
    });
  }

  @Override
  protected void afterStop() {
    new PersistenceTemplate(_yardUser).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (String id : new String[]{CUSTOMER_1, CUSTOMER_2, ADDED}) {
          Customer customer = Customer.findCustomer(id, BizRoleEnum.LINEOP);
          if (customer != null) {
            HibernateApi.getInstance().delete(customer, true);
          }
        }
        BillingSetting setting = BillingSetting.findSettingsForCurrentFacility();
        if (setting != null) {
          HibernateApi.getInstance().delete(setting);
        }
      }
    });
  }

  public void testLoginScopeNavigationTableAndForm() {
    // a wrong password is refused: the login view stays and says why
    login("admin", "not the password");
    ULCFrameOperator loginFrame = findFrame(TITLE_LOGIN);
    ULCTextAreaOperator messages = findTextArea(loginFrame, "messageTextArea");
    assertTrue("the refusal is shown", messages.getText() != null && messages.getText().trim().length() > 0);
    assertNull("no scope is offered", findScopeFrame(false));

    login("admin", "admin");
    ULCFrameOperator scopeFrame = findScopeFrame(true);
    String[] names = {NAME_OPERATOR, NAME_COMPLEX, NAME_FACILITY, NAME_YARD};
    // the lists below the preselected operator are filled as the dialog opens
    for (int i = 0; i < names.length; i++) {
      assertContainsValue(findComboBox(scopeFrame, names[i]), SCOPE[i]);
    }
    chooseScope(scopeFrame);

    // the main view shows the navigation tree: its top level menu and the billing nodes below it
    ULCFrameOperator mainFrame = findMainFrame();
    findMenu(findMenuBar(mainFrame, "mainMenuBar"), "topLevelMenu");
    assertTrue("the navigation tree holds the customers", runBooleanCommand(new ServerSideCommand() {
      protected void proceedOnServer() {
        INavigation root = UlcRequestContextFactory.currentUlcRequestContext().getNavigationTreeProvider().getRoot();
        setResult(root != null && root.find(BillingNavigationNodes.CUSTOMER) != null && ControllerHelper.getMainFrame() != null);
      }
    }));

    // the customer table, opened from its navigation node, lists the saved customers
    gotoPanelWithId(mainFrame, BillingNavigationNodes.CUSTOMER);
    ULCTableOperator table = findTable(mainFrame, 0);
    assertTrue(CUSTOMER_1 + " listed", table.findCellRow(CUSTOMER_1) >= 0);
    assertTrue(CUSTOMER_2 + " listed", table.findCellRow(CUSTOMER_2) >= 0);

    // its form saves a change that the table then shows, the currency chosen from a list and shown by its id
    ULCDialogOperator form = openEditForm(mainFrame, CUSTOMER_1);
    setTextField(form, BillingField.CUST_NAME, RENAMED);
    selectValue(findComboBox(form, BillingField.CUST_PREFERRED_CURRENCY.getFieldId()), CURRENCY);
    clickSaveButton(form);
    sleep(2000L);
    assertNull("the form closes on save", findDialog(mainFrame, form.getTitle(), false));
    table = findTable(mainFrame, 0);
    assertEquals("the table shows the change", table.findCellRow(CUSTOMER_1), table.findCellRow(RENAMED));
    assertEquals("the table shows the currency's id", table.findCellRow(CUSTOMER_1), table.findCellRow(CURRENCY));
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // the fields left alone keep their values
        Customer customer = Customer.findCustomer(CUSTOMER_1, BizRoleEnum.LINEOP);
        assertNotNull("the role is kept", customer);
        assertEquals(RENAMED, customer.getCustName());
        assertEquals(CURRENCY, customer.getCustPreferredCurrency().getCurrencyId());
      }
    });

    // a customer added without a role is refused as a missing required field; with its role it is stored
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    form = findDialog(mainFrame, "Add Customer");
    setTextField(form, BillingField.CUST_ID, ADDED);
    setTextField(form, BillingField.CUST_NAME, "Shell test without a role");
    clickSaveButton(form);
    assertRefusedAsRequired(mainFrame);
    assertTrue("nothing is stored", findAddedRoles().isEmpty());
    // the message closes before the role is chosen
    sleep(1000L);
    selectValue(findComboBox(form, BillingField.CUST_ROLE.getFieldId()), "Lineop");
    clickSaveButton(form);
    sleep(2000L);
    assertEquals(Collections.singletonList(BizRoleEnum.LINEOP), findAddedRoles());
    form.close();
  }

  /**
   * @return the roles of the customers stored with the id added
   */
  private List<Object> findAddedRoles() {
    final List<Object> roles = new ArrayList<Object>();
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (Object customer : HibernateApi.getInstance().findEntitiesByDomainQuery(
                QueryUtils.createDomainQuery("Customer").addDqPredicate(PredicateFactory.eq(BillingField.CUST_ID, ADDED)))) {
          roles.add(((Customer) customer).getCustRole());
        }
      }
    });
    return roles;
  }

  /**
   * Billing Settings' Add opens the form whose rounding extension is a list, as its controller sets
   * the loaded extensions there; the setting saved is listed and its Edit saves a change.
   */
  public void testBillingSettingAddSavesAndEditChangesIt() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.BILLING_SETTING);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Billing Setting");
    findComboBox(form, BillingField.BILSTNG_ROUNDING_EXTENSION_NAME.getFieldId());
    selectValue(findComboBox(form, BillingField.BILSTNG_FACILITY.getFieldId()), SCOPE[2]);
    clickSaveButton(form);
    sleep(2000L);
    assertNull("the form closes on save", findDialog(mainFrame, form.getTitle(), false));
    assertTrue("the setting is listed", findTable(mainFrame, 0).findCellRow(SCOPE[2]) >= 0);

    form = openEditForm(mainFrame, SCOPE[2]);
    setTextField(form, BillingField.BILSTNG_PAYMENT_PREFIX, "BSP");
    clickSaveButton(form);
    sleep(2000L);
    assertEquals(Collections.singletonList("BSP"), findSettingPrefixes());
  }

  /**
   * @return the payment prefixes of the billing settings stored for the facility of the scope
   */
  private List<Object> findSettingPrefixes() {
    final List<Object> prefixes = new ArrayList<Object>();
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (Object setting : HibernateApi.getInstance().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("BillingSetting")
                .addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, ContextHelper.getThreadFacilityKey())))) {
          prefixes.add(((BillingSetting) setting).getBilstngPaymentPrefix());
        }
      }
    });
    return prefixes;
  }

  private ULCFrameOperator findScopeFrame(boolean inMustShow) {
    ULCFrameOperator frame = ULCFrameOperator.findULCFrame("scope", false, false);
    if (inMustShow) {
      assertNotNull("the scope is offered", frame);
    }
    return frame;
  }

  /**
   * Insert typed in the payments table, the key its context menu shows beside Add, runs as a request
   * of the session as a click does, and opens the Add Payment form.
   */
  public void testInsertKeyInPaymentsOpensAddPaymentForm() throws Exception {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.PAYMENTS);
    pressKey((JTable) findTable(mainFrame, 0).getSource(), KeyEvent.VK_INSERT);
    assertNotNull("Insert opens the Add Payment form", findDialog(mainFrame, "Add Payment", false));
  }

  /**
   * Delete typed on a selected payment asks as the context menu's Delete does, and Yes deletes it.
   */
  public void testDeleteKeyInPaymentsAsksAndDeletes() throws Exception {
    final Serializable[] gkey = new Serializable[1];
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        gkey[0] = Payment.createPayment(new Date(), Customer.findCustomer(CUSTOMER_2, BizRoleEnum.LINEOP), PaymentTypeEnum.CASH,
                Currency.findOrCreateCurrency(CURRENCY, "SH$", "Shell test currency", 2L), 5.0).getPrimaryKey();
      }
    });
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.PAYMENTS);
    ULCTableOperator table = findTable(mainFrame, 0);
    selectRow(table, CUSTOMER_2);
    pressKey((JTable) table.getSource(), KeyEvent.VK_DELETE);
    ULCDialogOperator confirm = findDialog(mainFrame, "Delete");
    clickButton(findButtonWithText(confirm, "Yes"));
    sleep(2000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertNull("Yes deletes the payment", Payment.findPaymentByGkey(gkey[0]));
      }
    });
  }

  /**
   * The route editor's Edit port opens with OK off; typing a scan code turns OK on, and OK and Save
   * store the code on the port's call.
   */
  public void testRouteEditorEditPortOkTurnsOnWhenScanCodeTyped() {
    final String srvcId = ArgoTestUtil.getUniqueId("SHSV", 5);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        CarrierItinerary itin = CarrierItinerary.findOrCreateCarrierItinerary(srvcId, null);
        itin.addCarrierCall(RoutingPoint.findOrCreateRoutingPoint("OAK", "USOAK").getPointId(), "A",
            new String[]{RoutingPoint.findOrCreateRoutingPoint("LYT", "NZLYT").getPointId()});
        CarrierService.findOrCreateCarrierService(srvcId, srvcId, LocTypeEnum.VESSEL, itin);
      }
    });
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.CarrierService);
    ULCDialogOperator form = openEditForm(mainFrame, srvcId);
    ULCTreeOperator tree = findTree(form, "routeWidgetTree");
    tree.selectPath(new TreePath(new Object[]{tree.getRoot(), tree.getChild(tree.getRoot(), 0)}));
    clickButton(findButton(form, ArgoPropertyKeys.EDIT_PORT.getKey()));
    ULCDialogOperator dialog = findDialog("Enter scan code");
    ULCAbstractButtonOperator ok = findButton(dialog, NAME_OK_BUTTON);
    assertFalse("OK is off until the scan code is changed", ok.isEnabled());
    setText(findTextField(dialog, "Scan code entry field"), "Z");
    assertTrue("OK turns on once a scan code is typed", ok.isEnabled());
    clickButton(ok);
    clickSaveButton(form);
    sleep(2000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertEquals("Z", ((ValueHolder[]) CarrierService.findCarrierService(srvcId).getSrvcItinVao()
            .getFieldValue(CarrierField.ITIN_CALL_VAA))[0].getFieldValue(CarrierField.CALL_SCAN_CODE));
      }
    });
  }

  /**
   * Types the key in the table as Swing hands a key press to it.
   */
  private static void pressKey(final JTable inTable, int inKeyCode) throws Exception {
    EventQueue.invokeAndWait(() -> inTable.dispatchEvent(new KeyEvent(inTable, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
        inKeyCode, KeyEvent.CHAR_UNDEFINED)));
  }
}
