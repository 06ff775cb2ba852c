package com.talbero.billing.ulc;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.test.web.WebApplicationTestServer;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.client.extension.CarinaAllPermissionsFileService;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.util.SecurityUtils;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

/**
 * The customer table's Get Line Operators pull, behind the licence check, with the web application's
 * universal query as its source: the defaults form and the credentials dialog, a wrong password
 * answered with the failure and nothing stored, then the line operators stored as customers with the
 * chosen currency, credit status and tax group; so too a trucking company and a railroad by their
 * pulls. Needs a display (Xvfb where there is none).
 */
public class BillingCustomerPullDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String[] IDS = {"PULLLINE1", "PULLLINE2", "PULLTRUCK", "PULLRAIL"};
  private static final BizRoleEnum[] ROLES = {BizRoleEnum.LINEOP, BizRoleEnum.LINEOP, BizRoleEnum.HAULIER, BizRoleEnum.RAILROAD};
  private int _port;

  public BillingCustomerPullDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void setUp() throws Exception {
    // the web application brings the server context up; the desktop then starts as the launcher
    // starts it on a running context
    _port = WebApplicationTestServer.start();
    UlcEnvironment.setDevelopmentMode(true);
    UIManagerHelper.setCustomLookAndFeel();
    DevelopmentRunner.setApplicationClass(ArgoApplication.class);
    ClientEnvironmentAdapter.setFileService(new CarinaAllPermissionsFileService());
    SecurityUtils.updateToSimplePasswords();
    sLaunched = true;
    super.setUp();
  }

  /**
   * The two settings that point the pull at the web application's query; the business units, the
   * defaults to choose, and no customer of the units left from an earlier run.
   */
  @Override
  protected void beforeStart() {
    FrameworkTestUtils.setConfigSettingBoolean(FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE, true);
    ((ConfigProvider) Roastery.getBean("configProvider")).persistConfigSetting(UserContextUtils.getSystemUserContext(),
            BillingConfig.N4_UNIVERSAL_QUERY_URL, "http://localhost:" + _port + "/apex/api/query", ScopeCoordinates.GLOBAL_LEVEL, null);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency.findOrCreateCurrency("PULLUSD", "PU$", "Customer pull dollar", 2L);
        TaxGroup.findOrCreateTaxGroup("PULLTAX", "Customer pull taxes");
        for (int i = 0; i < IDS.length; i++) {
          ScopedBizUnit.findOrCreateScopedBizUnit(IDS[i], ROLES[i]);
          Customer customer = Customer.findCustomer(IDS[i], ROLES[i]);
          if (customer != null) {
            HibernateApi.getInstance().delete(customer, true);
          }
        }
      }
    });
  }

  @Override
  protected void afterStop() {
    FrameworkTestUtils.setConfigSettingBoolean(FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE, false);
  }

  public void testLineOperatorPullStoresTheLinesWithTheDefaults() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CUSTOMER);
    ULCDialogOperator credentials = openPull(mainFrame, BillingPropertyKeys.GET_LINEOP_CUSTOMERS_FROM_APEX);
    ULCTextFieldOperator password = findTextField(credentials, "apexUserPassword");
    setText(password, "wrong");
    tabOut(password);
    clickSaveButton(credentials);
    sleep(3000L);
    ULCDialogOperator failure = findDialog("Application Error");
    String message = findTextArea(failure, "messageTextArea").getText();
    assertTrue(message, message.contains(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY__SPARCS__N4_ERROR.getDefaultFormat().replace(" {0}.", "")));
    clickOkButton(failure);
    assertStored(false, 0, 2);
    sendPassword(credentials);
    assertStored(true, 0, 2);
  }

  public void testTruckingAndRailroadPullsStoreTheirUnits() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CUSTOMER);
    sendPassword(openPull(mainFrame, BillingPropertyKeys.GET_TRUCKING_CUSTOMERS_FROM_APEX));
    sendPassword(openPull(mainFrame, BillingPropertyKeys.GET_RAILROAD_CUSTOMERS_FROM_APEX));
    assertStored(true, 2, 4);
  }

  /**
   * The pull's defaults form filled and saved: the credentials dialog it opens.
   */
  private ULCDialogOperator openPull(ULCFrameOperator inMainFrame, PropertyKey inPull) {
    clickButton(findButton(inMainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(inMainFrame, inPull.getKey()).push();
    sleep(2000L);
    ULCDialogOperator form = findDialog(inMainFrame, "Get Customers");
    selectValue(findComboBox(form, BillingField.CUST_PREFERRED_CURRENCY.getFieldId()), "PULLUSD");
    selectValue(findComboBox(form, BillingField.CUST_CREDIT_STATUS.getFieldId()), getTranslation(CreditStatusEnum.OAC.getDescriptionPropertyKey()));
    selectValue(findComboBox(form, BillingField.CUST_TAX_GROUP.getFieldId()), "PULLTAX");
    clickSaveButton(form);
    sleep(2000L);
    return findDialog(form, inPull.getKey());
  }

  private void sendPassword(ULCDialogOperator inCredentials) {
    ULCTextFieldOperator password = findTextField(inCredentials, "apexUserPassword");
    setText(password, "n4api");
    tabOut(password);
    clickSaveButton(inCredentials);
    sleep(5000L);
  }

  /**
   * The units from inFrom to inTo are customers of their role with the chosen currency, tax group
   * and credit status, as the units carry none.
   */
  private void assertStored(final boolean inStored, final int inFrom, final int inTo) {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (int i = inFrom; i < inTo; i++) {
          Customer customer = Customer.findCustomer(IDS[i], ROLES[i]);
          assertEquals(IDS[i] + " is a customer", inStored, customer != null);
          if (inStored) {
            assertEquals("PULLUSD", customer.getCustPreferredCurrency().getCurrencyId());
            assertEquals("PULLTAX", customer.getCustTaxGroup().getTaxgrpId());
            assertEquals(CreditStatusEnum.OAC, customer.getCustCreditStatus());
          }
        }
      }
    });
  }
}
