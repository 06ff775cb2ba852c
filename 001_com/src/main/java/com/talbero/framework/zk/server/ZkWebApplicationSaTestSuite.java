package com.talbero.framework.zk.server;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.testharness.SessionBuilder;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingAddress;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.MailServerConfig;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.test.web.WebApplicationTestServer;
import com.talbero.framework.test.zk.BaseZkTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.util.SecurityUtils;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.web.ServicesGuiMetafield;
import com.talbero.services.webservice.types.v1_0.BillableEventTypeWsType;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.www.services.servicesservice.ServicesServiceLocator;
import com.talbero.www.services.servicesservice.ServicesServicePort;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;
import org.apache.commons.io.IOUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.internal.WrapsDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The web application deployed in Jetty on the loopback address, behind the licence check
 * (WebApplicationTestServer), its pages driven through headless Chromium as BaseZkTestCase drives them,
 * its REST and SOAP services called over HTTP.
 */
public class ZkWebApplicationSaTestSuite extends BaseZkTestCase {

  /**
   * The login page, the choice of the scope that the admin user's scope path leaves open, the home view
   * and a variform table opened from its menu, whose rows show the country the test saved.
   */
  public void testLoginOpensHomeViewAndVariformTable() throws Exception {
    String countryName = saveCountry();
    String row = openCountriesTable(countryName);
    assertTrue("the row shows", ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath(row)).isDisplayed());
    // the table's Display button shows its words (its mnemonic letter underlined)
    String display = "//button[contains(@id, '" + COUNTRIES_MENU_ITEM.replace(" ", "") + "_Win_ZPopupMenuButton_SELECT_DISPLAY')]";
    assertEquals("Display", ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath(display)).getText().replace("\u0332", ""));
    assertFalse("no client error", isElementPresentNoWait(By.id("zk_err")));
    assertFalse("the page is not left processing", isElementPresentNoWait(By.id("zk_proc")));
  }

  /**
   * A row selected in the countries table gives the commands of its context menu their source: Edit
   * is enabled and opens the form of that row; the Actions menu offers the table's commands.
   */
  public void testSelectedRowEditOpensItsForm() throws Exception {
    String countryName = saveCountry();
    String row = openCountriesTable(countryName);
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    clickByPath(row);
    new Actions(driver).contextClick(driver.findElement(By.xpath(row))).perform();
    waitForSometime(3);
    WebElement edit = driver.findElement(By.xpath("//li[contains(@id, 'contextMenuWindow_Menuitem_UPDATE')]"));
    assertFalse("Edit is enabled", edit.getAttribute("class").contains("disabled"));
    edit.click();
    waitForSometime(3);
    boolean shown = false;
    for (WebElement field : driver.findElements(By.tagName("input"))) {
      shown |= field.isDisplayed() && countryName.equals(field.getAttribute("value"));
    }
    assertTrue("the form shows the selected country", shown);
    String actions = "//button[contains(@id, '" + COUNTRIES_MENU_ITEM.replace(" ", "") + "_Win_ZPopupMenuButton_SELECT_ACTION')]";
    assertTrue("the Actions menu is enabled", driver.findElement(By.xpath(actions)).isEnabled());
  }

  /**
   * The countries table's filter opens without a client error, and a field chosen in it offers its
   * verbs, the entries of the verb list.
   */
  public void testFilterOffersTheVerbsOfTheFieldChosen() throws Exception {
    openCountriesTable(saveCountry());
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    clickByPath("//button[contains(@id, 'Button_FILTER_SEARCH_REF_COUNTRIES')]");
    waitForSometime(3);
    assertFalse("no client error", isElementPresentNoWait(By.xpath("//div[contains(@class, 'z-messagebox')]")));
    String verbs = "//span[contains(@class, 'filter-predicate-verb-field')]";
    clickByPath("//td[span[contains(@class, 'filter-predicate-verb-field')]]/preceding-sibling::td[span][1]/span/a");
    for (WebElement item : driver.findElements(By.xpath("//li[contains(@class, 'z-comboitem')][normalize-space(.) = 'Name']"))) {
      if (item.isDisplayed()) {
        item.click();
      }
    }
    waitForSometime(3);
    String popup = driver.findElement(By.xpath(verbs)).getAttribute("id") + "-pp";
    assertEquals("=", driver.findElement(By.xpath(verbs + "/input")).getAttribute("value"));
    String offered = driver.findElement(By.id(popup)).getAttribute("textContent").replace('\u00a0', ' ');
    assertTrue(offered, offered.contains("is null") && offered.contains("matches"));
  }

  /**
   * Security Users and Security Roles add from their forms, which take the controllers their variforms
   * name: a user is stored with its retyped password and the role moved into its list, a role with the
   * privilege moved into its list.
   */
  public void testSecurityUserAndRoleAddThroughTheirFormControllers() throws Exception {
    String id = "WEB" + System.currentTimeMillis();
    login();
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem("Administration");
    openAdd("Security Users");
    typeText("buserUid", id.toLowerCase());
    typeText("buserFirstName", "Web");
    typeText("buserLastName", "Tester");
    typeText("buserPassword", NEW_PASSWORD);
    typeText("buserPassword_1", NEW_PASSWORD);
    assign("//span[@id='buserRoleList']", SEEDED_ROLE);
    save();
    // the form of the second tab names its fields by their labels
    openAdd("Security Roles");
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    driver.findElement(By.xpath(field("Sec Name") + "//input")).sendKeys(id);
    assign(field("Privileges") + "//span[contains(@class, 'z-bandbox')]", null);
    save();
    assertFalse("no client error", isElementPresentNoWait(By.id("zk_err")));
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findArgoUser(id.toLowerCase());
        assertNotNull("the user is stored", user);
        assertTrue("its password is the one typed", SecurityUtils.verifyPassword(NEW_PASSWORD, user.getBuserPassword()));
        assertEquals("it holds the role", SEEDED_ROLE, ((SecRole) user.getBuserRoleList().iterator().next()).getRoleSecName());
        List<?> roles = Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("SecRole").addDqPredicate(PredicateFactory.eq(SecurityField.ROLE_SEC_NAME, id)));
        assertEquals("the role is stored", 1, roles.size());
        assertEquals("it holds the privilege", 1, ((SecRole) roles.get(0)).getRolePrivileges().length);
      }
    });
  }

  /**
   * Invoices' Add stores a draft invoice whose address is the payee's billing address for the invoice
   * type, field by field.
   */
  public void testInvoiceAddTakesTheBillingAddressOfTypeAndPayee() throws Exception {
    String id = "WEBINV" + System.currentTimeMillis();
    Serializable[] typeGkey = new Serializable[1];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("WEBINVCUR", "WI$", "Web invoice currency", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType(id, id, ExtractEntityEnum.INV);
        typeGkey[0] = type.getInvtypeGkey();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(BillingField.BILADDR_CUSTOMER, Customer.findOrCreateCustomer(id, id, currency, null, BizRoleEnum.LINEOP));
        changes.setFieldChange(BillingField.BILADDR_INVOICE_TYPE, type);
        changes.setFieldChange(BillingField.BILADDR_CONTACT_NAME, "Billing contact");
        changes.setFieldChange(BillingField.BILADDR_CITY, "Billing city");
        changes.setFieldChange(BillingField.BILADDR_EMAIL_ADDRESS, "billing@example.org");
        BillingAddress address = new BillingAddress();
        address.applyFieldChanges(changes);
        Roastery.getHibernateApi().save(address);
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    clickOnMenuItem("Invoices");
    clickByPath("//button[contains(@id, 'Invoices_Win_Button_CREATE')]");
    choose(BillingField.INVOICE_INVOICE_TYPE, id);
    choose(BillingField.INVOICE_PAYEE_CUSTOMER, id);
    choose(BillingField.INVOICE_CONTRACT_CUSTOMER, id);
    choose(BillingField.INVOICE_CURRENCY, "WEBINVCUR");
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<?> invoices = Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, typeGkey[0])));
        assertEquals("the invoice is stored", 1, invoices.size());
        Invoice invoice = (Invoice) invoices.get(0);
        assertEquals(InvoiceStatusEnum.DRAFT, invoice.getInvoiceStatus());
        assertEquals("Billing contact", invoice.getFieldValue(BillingField.INVOICE_CONTACT_NAME));
        assertEquals("Billing city", invoice.getFieldValue(BillingField.INVOICE_CITY));
        assertEquals("billing@example.org", invoice.getFieldValue(BillingField.INVOICE_EMAIL_ADDRESS));
      }
    });
  }

  /**
   * A draft invoice's double click opens its inspector, whose Items' Add opens the item create form: the
   * tariff rate chosen from the rates of the customer's contract and a quantity of 2 store the item with
   * its amount and the rate's GL code, and the Items list it. The item's Edit shows its tariff and stores a
   * changed description with the tariff rate kept.
   */
  public void testInvoiceItemAddInTheInspectorStoresTheItem() throws Exception {
    String id = "WEBITM" + System.currentTimeMillis();
    Serializable[] invoiceGkey = new Serializable[1];
    Long[] draftNbr = new Long[1];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("WEBINVCUR", "WI$", "Web invoice currency", 2L);
        Customer customer = Customer.findOrCreateCustomer(id, id, currency, TaxGroup.findOrCreateTaxGroup(id, id), BizRoleEnum.LINEOP);
        Contract contract = Contract.findOrCreateContract(id, id, ContractTypeEnum.BASE);
        CustomerContract.findOrCreateCustomerContract(customer, contract, null, new Date(0L));
        Tariff tariff = Tariff.findOrCreateTariff(ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, id, id), id, id);
        TariffRate.findOrCreateTariffRate(contract, tariff, new Date(0L), RateTypeEnum.REGULAR, 12.5, null, null, "WEBGL", null, currency);
        Invoice invoice = Invoice.createInvoice(new Date(), InvoiceType.findOrCreateInvoiceType(id, id, ExtractEntityEnum.INV), customer, customer, currency);
        invoiceGkey[0] = invoice.getInvoiceGkey();
        draftNbr[0] = invoice.getInvoiceDraftNbr();
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    clickOnMenuItem("Invoices");
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String row = "//tr[contains(@id, 'Invoices_Win_Listitem_')][td[1][normalize-space()='" + draftNbr[0] + "']]/td[1]";
    new Actions(driver).doubleClick(driver.findElement(By.xpath(row))).perform();
    waitForSometime(3);
    clickByPath("//button[contains(@id, 'Button_TOGGLE_INSPECTIONS_BIL005')]");
    // the inspections lie below the inspector's header
    String add = "//button[contains(@id, 'Button_CREATE_BIL007')]";
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElement(By.xpath(add)));
    clickByPath(add);
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElement(By.id(BillingField.ITEM_TARIFF_RATE.getFieldId())));
    choose(BillingField.ITEM_TARIFF_RATE, id);
    typeText(BillingField.ITEM_QUANTITY_BILLED, "2");
    waitForSometime(3);
    WebElement save = driver.findElement(By.xpath("//div[contains(@id, 'dialog_BIL024')]//button[contains(@class, 'carina-save-button')]"));
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", save);
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<InvoiceItem> items = InvoiceItem.getInvoiceItemByInvoice(Roastery.getHibernateApi().load(Invoice.class, invoiceGkey[0]));
        assertEquals("the item is stored", 1, items.size());
        assertEquals(25.0, items.get(0).getItemAmount());
        assertEquals("WEBGL", items.get(0).getItemGlCode());
      }
    });
    assertTrue("the Items list it", driver.findElement(By.xpath("//div[contains(@id, 'dialog_BIL005')]//tr[contains(@class, 'z-listitem')][contains(., 'WEBGL')]")).getText().contains("25.000"));
    // the item's Edit shows its tariff, and a changed description is saved with the tariff rate kept
    clickByPath("//div[contains(@id, 'dialog_BIL005')]//tr[contains(@class, 'z-listitem')][contains(., 'WEBGL')]/td[1]");
    ((JavascriptExecutor) driver).executeScript("arguments[0].click();", driver.findElement(By.xpath("//button[contains(@id, 'Button_UPDATE_BIL007')]")));
    waitForSometime(3);
    String edit = "//div[contains(@class, 'z-window')][contains(., 'Edit Invoice Item')]";
    assertEquals("Edit shows the tariff", id, driver.findElement(By.xpath(edit + field("Tariff") + "//input")).getAttribute("value"));
    WebElement description = driver.findElement(By.xpath(edit + field("Description") + "//input"));
    description.clear();
    description.sendKeys("edited\t");
    ((JavascriptExecutor) driver).executeScript("arguments[0].click();", driver.findElement(By.xpath(edit + "//button[contains(@class, 'carina-save-button')]")));
    waitForSometime(3);
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        InvoiceItem item = InvoiceItem.getInvoiceItemByInvoice(Roastery.getHibernateApi().load(Invoice.class, invoiceGkey[0])).get(0);
        assertEquals("the edit is stored", "edited", item.getItemDescription());
        assertNotNull("with its tariff rate", item.getItemTariffRate());
      }
    });
  }

  /**
   * An open credit's double click opens its inspector, whose items' Add opens the open credit item form:
   * the tariff rate chosen from the rates of the customer's contract and a quantity of 2 store the item
   * with its amount, and the items list it.
   */
  public void testOpenCreditItemAddInTheInspectorStoresTheItem() throws Exception {
    String id = "WEBCRD" + System.currentTimeMillis();
    Serializable[] creditGkey = new Serializable[1];
    Long[] draftNbr = new Long[1];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("WEBINVCUR", "WI$", "Web invoice currency", 2L);
        Customer customer = Customer.findOrCreateCustomer(id, id, currency, TaxGroup.findOrCreateTaxGroup(id, id), BizRoleEnum.LINEOP);
        Contract contract = Contract.findOrCreateContract(id, id, ContractTypeEnum.BASE);
        CustomerContract.findOrCreateCustomerContract(customer, contract, null, new Date(0L));
        Tariff tariff = Tariff.findOrCreateTariff(ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, id, id), id, id);
        TariffRate.findOrCreateTariffRate(contract, tariff, new Date(0L), RateTypeEnum.REGULAR, 12.5, null, null, "WEBGL", null, currency);
        Credit credit = Credit.createCredit(new Date(), CreditTypeEnum.CASH, customer, currency);
        credit.setFieldValue(BillingField.CREDIT_IS_OPEN_CREDIT, Boolean.TRUE);
        creditGkey[0] = credit.getCreditGkey();
        draftNbr[0] = credit.getCreditDraftNbr();
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    clickOnMenuItem("Credits");
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String row = "//tr[contains(@id, 'Credits_Win_Listitem_')][td[1][normalize-space()='" + draftNbr[0] + "']]/td[1]";
    new Actions(driver).doubleClick(driver.findElement(By.xpath(row))).perform();
    waitForSometime(3);
    String add = "//button[contains(@id, 'Button_CREATE_TABLE_OPEN_CREDIT_ITEM_IN_CREDIT_INSPECTOR')]";
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElement(By.xpath(add)));
    clickByPath(add);
    waitForSometime(3);
    // the effective date, of which the tariff rates of the customer's contract are listed
    WebElement date = driver.findElement(By.xpath("//table[@id = '" + BillingField.CRDITM_EFFECTIVE_DATE.getFieldId() + "']//input[contains(@class, 'z-datebox-input')]"));
    date.sendKeys(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), org.openqa.selenium.Keys.TAB);
    waitForSometime(3);
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElement(By.id(BillingField.CRDITM_TARIFF_RATE.getFieldId())));
    driver.findElement(By.id(BillingField.CRDITM_TARIFF_RATE.getFieldId() + "-real")).sendKeys(id);
    waitForSometime(3);
    clickByPath("//*[@id = '" + BillingField.CRDITM_TARIFF_RATE.getFieldId() + "-pp']//li[contains(., '" + id + "')]");
    typeText(BillingField.CRDITM_QUANTITY, "2");
    waitForSometime(3);
    WebElement save = driver.findElement(By.xpath("//div[contains(@id, 'dialog_FORM_OPEN_CREDIT_ITEM')]//button[contains(@class, 'carina-save-button')]"));
    ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", save);
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<?> items = Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("CreditItem").addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, creditGkey[0])));
        assertEquals("the item is stored", 1, items.size());
        assertEquals(25.0, ((CreditItem) items.get(0)).getCrditmAmount());
      }
    });
    assertTrue("the items list it", isElementPresentNoWait(By.xpath("//div[contains(@id, 'dialog_CREDIT_INSPECTOR')]//tr[contains(@class, 'z-listitem')][contains(., '25.000')]")));
    // and show it whole in the body of the items table
    WebElement item = driver.findElement(By.xpath("//div[contains(@id, 'dialog_CREDIT_INSPECTOR')]//tr[contains(@class, 'z-listitem')][contains(., '25.000')]"));
    assertTrue("the item is seen", item.isDisplayed() && item.findElement(By.xpath("ancestor::div[contains(@class, 'z-listbox-body')]")).getSize().getHeight() >= item.getSize().getHeight());
  }

  /**
   * Billing Settings' Add opens the form of its form controller, whose language list follows the
   * country chosen by its name, and stores the setting of the facility chosen.
   */
  public void testBillingSettingAddStoresTheSettingOfTheFacilityChosen() throws Exception {
    login();
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem(CONFIGURATION_AREA);
    click("zb_pageHome_Menu_NODE_CONFIG_BILLING-a");
    clickOnMenuItem("Billing Setting");
    clickByPath("//button[contains(@id, 'BillingSetting_Win_Button_CREATE')]");
    choose(BillingField.BILSTNG_FACILITY, "FCY111");
    choose(BillingField.BILSTNG_COUNTRY_ID, "France");
    // the languages of the country chosen, by their words
    choose(BillingField.BILSTNG_LANG_ID, "French");
    save();
    assertFalse("no client error", isElementPresentNoWait(By.id("zk_err")));
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        BillingSetting setting = BillingSetting.findSettingsForCurrentFacility();
        assertNotNull("the setting is stored", setting);
        assertEquals("FR", setting.getBilstngCountryId());
        assertEquals("FR (French)", setting.getBilstngLangId());
        Roastery.getHibernateApi().delete(setting);
      }
    });
  }

  /**
   * Add on the Invoice Items and Credit Items nodes, which list the items of every invoice and credit,
   * answers that items are added in their invoice or credit, and opens no form.
   */
  public void testItemsNodesAddAnswerThatItemsAreAddedInTheirInvoiceOrCredit() throws Exception {
    login();
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String[][] nodes = {{"INVOICE_ITEMS", "InvoiceItems", "Invoice items are added in the Items of their invoice"},
                        {"CREDIT_ITEMS", "CreditItems", "Credit items are added in the form of their credit"}};
    for (String[] node : nodes) {
      click("zb_pageHome_Menu_MID_BILLING-a");
      click("zb_pageHome_Menuitem_" + node[0] + "-a");
      clickByPath("//button[contains(@id, '" + node[1] + "_Win_Button_CREATE')]");
      String message = "//div[contains(@class, 'z-messagebox-window')]";
      assertTrue(driver.findElement(By.xpath(message)).getText(), driver.findElement(By.xpath(message)).getText().contains(node[2]));
      assertFalse("no form opens", isElementPresentNoWait(By.xpath("//div[contains(@class, 'z-window')][contains(., 'Add ')]")));
      clickByPath(message + "//button");
    }
  }

  /**
   * A payment's View Receipt from the Payments table's Actions menu builds the payment's receipt, which at
   * a facility without a billing setting ends in the message that names the facility.
   */
  public void testPaymentViewReceiptReachesTheReceiptOfThePayment() throws Exception {
    String id = "WEBPAY" + System.currentTimeMillis();
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("WEBINVCUR", "WI$", "Web invoice currency", 2L);
        Customer customer = Customer.findOrCreateCustomer(id, id, currency, TaxGroup.findOrCreateTaxGroup(id, id), BizRoleEnum.LINEOP);
        Payment.createPayment(new Date(), customer, PaymentTypeEnum.CASH, currency, 30.0);
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    click("zb_pageHome_Menuitem_PAYMENTS-a");
    clickByPath("//tr[contains(@class, 'z-listitem')][contains(., '" + id + "')]/td[2]");
    clickByPath("//button[contains(@id, 'Payments_Win_ZPopupMenuButton_SELECT_ACTION')]");
    clickByPath("//li[contains(@class, 'z-menuitem')][contains(., 'View Receipt')]/a");
    String message = ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath("//div[contains(@class, 'z-window')][contains(., 'Application Error')]")).getText();
    assertTrue(message, message.contains("Billing Setting is not defined for current facility 'FCY111'."));
  }

  /**
   * Volume Count Rules' Add opens the rule form, whose predicate field is a list, and stores the rule.
   */
  public void testVolumeCountRuleAddStoresTheRule() throws Exception {
    String id = "WEBVCR" + System.currentTimeMillis();
    login();
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem(CONFIGURATION_AREA);
    click("zb_pageHome_Menu_NODE_CONFIG_BILLING-a");
    click("zb_pageHome_Menuitem_VolumeCountRules-a");
    clickByPath("//button[contains(@id, 'VolumeCountRules_Win_Button_CREATE')]");
    typeText(BillingField.VOLMTYPE_ID, id);
    typeText(BillingField.VOLMTYPE_DESCRIPTION, "Web volume count rule");
    assertTrue("the predicate field is a list", isElementPresentNoWait(By.id(BillingField.VOLMTYPE_PREDICATE_METAFIELD.getFieldId() + "-btn")));
    // the form's buttons lie below its rules table
    WebElement save = ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath("//button[contains(@class, 'carina-save-button')]"));
    ((JavascriptExecutor) ((WrapsDriver) selenium).getWrappedDriver()).executeScript("arguments[0].scrollIntoView(true);", save);
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        assertEquals("the rule is stored", 1, Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("VolumeDiscountType").addDqPredicate(PredicateFactory.eq(BillingField.VOLMTYPE_ID, id))).size());
      }
    });
  }

  /**
   * Container Notice Requests' Add, through the form's controller, stores an email notice of the
   * container for the event type chosen.
   */
  public void testContainerNoticeAddStoresTheEventTypeAndContainer() throws Exception {
    String id = "WEBU" + System.currentTimeMillis();
    login();
    click("zb_pageHome_Menu_SERVICES-a");
    click("zb_pageHome_Menuitem_CtrNoticeRequest-a");
    clickByPath("//button[contains(@id, 'ContainerNoticeRequests_Win_Button_CREATE')]");
    choose(ServicesGuiMetafield.NOTICE_CTR_EVENT_TYPE, "UNIT_DELIVER");
    typeText(ServicesGuiMetafield.NOTICE_CONTAINER_ID, id);
    typeText(ServicesField.NOTICE_EMAIL_ADDRESS, "notice@example.org");
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<?> notices = Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("NoticeRequest").addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, id)));
        assertEquals("the notice is stored", 1, notices.size());
        NoticeRequest notice = (NoticeRequest) notices.get(0);
        assertEquals("UNIT_DELIVER", notice.getNoticeEventTypeId());
        assertEquals(LogicalEntityEnum.UNIT, notice.getNoticeAppliedToClass());
        Roastery.getHibernateApi().delete(notice);
      }
    });
  }

  /**
   * Auto Invoices' Add stores the auto invoice with the id of the invoice type chosen from its list.
   */
  public void testAutoInvoiceAddStoresTheInvoiceTypeChosen() throws Exception {
    String id = "WEBAUTO" + System.currentTimeMillis();
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        InvoiceType.findOrCreateInvoiceType(id, id, ExtractEntityEnum.INV);
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    click("zb_pageHome_Menuitem_AUTO_INVOICES-a");
    clickByPath("//button[contains(@id, 'AutoInvoices_Win_Button_CREATE')]");
    choose(BillingField.AUTOINV_INVOICE_TYPE_GKEY, id);
    WebElement save = ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath("//button[contains(@class, 'carina-save-button')]"));
    ((JavascriptExecutor) ((WrapsDriver) selenium).getWrappedDriver()).executeScript("arguments[0].scrollIntoView(true);", save);
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        assertEquals("the auto invoice is stored", 1, Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("AutoInvoice").addDqPredicate(PredicateFactory.eq(BillingField.AUTOINV_INVOICE_TYPE_ID, id))).size());
      }
    });
  }

  /**
   * Related Services' Add saves through its form controller's create request: the related service of
   * the event type chosen is stored with the event type related to it.
   */
  public void testRelatedServiceAddStoresTheServiceAndItsRelatedEvent() throws Exception {
    String id = "WEBRS" + System.currentTimeMillis();
    login();
    click("zb_pageHome_Menu_SERVICES-a");
    click("zb_pageHome_Menuitem_RelatedServices-a");
    clickByPath("//button[contains(@id, 'RelatedServices_Win_Button_CREATE')]");
    typeText(ServicesField.RS_NAME, id);
    choose(ServicesField.RS_EVENT_TYPE, "UNIT_CREATE");
    assign("//span[@id='rsRelatedServiceEventTypesList']", "UNIT_CANCEL_PREADVISE");
    // the form's buttons lie below its filter
    WebElement save = ((WrapsDriver) selenium).getWrappedDriver().findElement(By.xpath("//button[contains(@class, 'carina-save-button')]"));
    ((JavascriptExecutor) ((WrapsDriver) selenium).getWrappedDriver()).executeScript("arguments[0].scrollIntoView(true);", save);
    save();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<?> services = Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("RelatedService").addDqPredicate(PredicateFactory.eq(ServicesField.RS_NAME, id)));
        assertEquals("the related service is stored", 1, services.size());
        RelatedService service = (RelatedService) services.get(0);
        assertEquals("of the event type chosen", "UNIT_CREATE", service.getRsEventType().getId());
        assertEquals("with the event related to it", "UNIT_CANCEL_PREADVISE",
          service.getRsRelatedServiceEventTypesList().iterator().next().getId());
      }
    });
  }

  /**
   * Batch Invoices' Add opens the batch form of its form controller, whose invoice parameters the web
   * form lays out, and stores the batch of the invoice type chosen, which the table lists.
   */
  public void testBatchInvoiceAddStoresTheBatchOfTheInvoiceTypeChosen() throws Exception {
    String id = "WEBBATCH" + System.currentTimeMillis();
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        InvoiceType.findOrCreateInvoiceType(id, id, ExtractEntityEnum.INV);
      }
    });
    login();
    click("zb_pageHome_Menu_MID_BILLING-a");
    click("zb_pageHome_Menuitem_BATCH_INVOICES-a");
    clickByPath("//button[contains(@id, 'BatchInvoices_Win_Button_CREATE')]");
    typeText(BillingField.BATCH_ID, id);
    choose(BillingField.BATCH_INVOICE_TYPE, id);
    choose(BillingField.BATCH_COMPLEX, "CPX11");
    save();
    assertFalse("no client error", isElementPresentNoWait(By.id("zk_err")));
    assertTrue("the table lists the batch", isElementPresentNoWait(By.xpath("//tr[contains(@class, 'z-listitem')][contains(., '" + id + "')]")));
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        assertEquals("the batch is stored", 1, Roastery.getHibernateApi().findEntitiesByDomainQuery(
          QueryUtils.createDomainQuery("BatchInvoice").addDqPredicate(PredicateFactory.eq(BillingField.BATCH_ID, id))
            .addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(BillingField.BATCH_INVOICE_TYPE, BillingField.INVTYPE_ID), id))).size());
      }
    });
  }

  /**
   * Report Designs' Add opens its form with the controller its variform names: the entity typed gives
   * the form's filter the fields of that reportable entity.
   */
  public void testReportDesignFilterOffersTheFieldsOfTheEntityTyped() throws Exception {
    login();
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem(CONFIGURATION_AREA);
    click("zb_pageHome_Menu_MID_REPORTS-a");
    clickOnMenuItem("Report Designs");
    clickByPath("//button[contains(@id, 'ReportDesigns_Win_Button_CREATE')]");
    typeText("repdesEntity", "Operator");
    waitForSometime(3);
    clickByPath("//span[contains(@id, 'ZMetafieldListBox')]/a");
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String popup = driver.findElement(By.xpath("//span[contains(@id, 'ZMetafieldListBox')]")).getAttribute("id") + "-pp";
    String offered = driver.findElement(By.id(popup)).getAttribute("textContent").replace('\u00a0', ' ');
    assertTrue(offered, offered.contains("Life Cycle State"));
  }

  /**
   * Report Definitions' Create report opens the parameter form, whose output type list offers the
   * types; Pdf chosen for a Csv definition opens the report in a window of its own as a PDF.
   */
  public void testCreateReportWritesTheOutputTypeChosen() throws Exception {
    String name = "WEBRPT" + System.currentTimeMillis();
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        ReportDesign design = ReportDesign.findOrCreateReportDesign(name, name, "Operator", ScopeEnum.OPERATOR, ScopeEnum.FACILITY,
          ScopeEnum.YARD, "<jasperReport name=\"Operators\"><field name=\"oprId\" class=\"java.lang.String\"/></jasperReport>", null);
        ReportDefinition.createReportDefinition(name, name, design, ReportOutputTypeEnum.CSV, null);
      }
    });
    login();
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem(CONFIGURATION_AREA);
    click("zb_pageHome_Menu_MID_REPORTS-a");
    clickOnMenuItem("Report Definitions");
    clickByPath("//tr[contains(@id, 'ReportDefinitions_Win_Listitem_')]/td[contains(., '" + name + "')]");
    clickByPath("//button[contains(@id, 'ReportDefinitions_Win_ZPopupMenuButton_SELECT_ACTION')]");
    clickByPath("//li[contains(@class, 'z-menuitem') and contains(., 'Create report')]");
    clickByPath("//a[@id = 'reportOutputTypeParam-btn']");
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    assertEquals("PdfCsvTsvRtfXls", driver.findElement(By.id("reportOutputTypeParam-pp")).getText().replaceAll("\\s", ""));
    clickByPath("//div[@id = 'reportOutputTypeParam-pp']//li[contains(., 'Pdf')]");
    clickByPath("//button[contains(., 'OK')]");
    new WebDriverWait(driver, 60).until(d -> d.getWindowHandles().size() > 1);
    List<String> windows = new ArrayList<String>(driver.getWindowHandles());
    assertEquals("the report opens in a window of its own", 2, windows.size());
    driver.switchTo().window(windows.get(1));
    assertEquals("application/pdf", ((JavascriptExecutor) driver).executeScript("return document.contentType"));
  }

  /**
   * Config Settings lists every setting of the program, stored or not, by its id (the table's
   * manager), and shows the value of a password setting masked (the table's value converter); a
   * setting's form shows its description; a setting of the scope range 3, 1 can be changed at
   * Global and not at the login's yard.
   */
  public void testConfigSettingsListEverySettingByIdAndMaskPasswords() throws Exception {
    UserContext system = UserContextUtils.getSystemUserContext();
    ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
    configProvider.clearConfigSetting(system, MailServerConfig.SMTPS_USER);
    Config ranged = BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN;
    configProvider.clearConfigSetting(system, ranged);
    UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111");
    configProvider.persistConfigSetting(system, MailServerConfig.SMTPS_PASSWORD, "web-secret", ScopeCoordinates.GLOBAL_LEVEL, null);
    try {
      login();
      click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
      clickOnMenuItem(CONFIGURATION_AREA);
      click("zb_pageHome_Menu_NODE_CUSTOMIZATION-a");
      clickOnMenuItem("Config Settings");
      String rows = "//tr[contains(@id, 'ConfigSettings_Win_Listitem_')]";
      waitForElementPresent("xpath=" + rows);
      // the table renders its rows as they are scrolled into view
      WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
      for (int i = 0; i < driver.findElements(By.xpath(rows)).size(); i += 10) {
        ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElements(By.xpath(rows)).get(i));
        waitForSometime(1);
      }
      List<String> ids = new ArrayList<String>();
      String password = null;
      for (WebElement row : driver.findElements(By.xpath(rows))) {
        List<WebElement> cells = row.findElements(By.tagName("td"));
        ids.add(cells.get(0).getAttribute("textContent").trim());
        if (MailServerConfig.SMTPS_PASSWORD.getConfigId().equals(ids.get(ids.size() - 1))) {
          password = cells.get(3).getAttribute("textContent").trim();
        }
      }
      assertTrue("a setting that is not stored is listed", ids.contains(MailServerConfig.SMTPS_USER.getConfigId()));
      List<String> sorted = new ArrayList<String>(ids);
      Collections.sort(sorted);
      assertEquals("the settings are listed by id", sorted, ids);
      assertEquals("the password setting is masked", "******", password);
      // a double click edits the setting by its id in its scoped form, which stores the value
      String user = rows + "[td[1][normalize-space()='" + MailServerConfig.SMTPS_USER.getConfigId() + "']]";
      new Actions(driver).doubleClick(driver.findElement(By.xpath(user))).perform();
      String form = "//div[contains(@class, 'z-window')][.//button[normalize-space()='Override']]";
      waitForElementPresent("xpath=" + form);
      assertTrue("the form shows the setting's description", driver.findElement(By.xpath(form)).getText().contains("Mail server user (SMTPS)"));
      clickByPath(form + "//button[normalize-space()='Override']");
      waitForSometime(2);
      driver.findElement(By.xpath(form + "//input[not(@type='hidden') and not(@readonly)][last()]")).sendKeys("web-user");
      clickByPath(form + "//button[normalize-space()='Save']");
      waitForSometime(3);
      // stored at the scope of the login
      new PersistenceTemplate(system).throwIfError().invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          assertEquals("the setting is stored", 1, Roastery.getHibernateApi().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("ConfigSetting")
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, MailServerConfig.SMTPS_USER.getConfigId()))
            .addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_VALUE, "web-user"))).size());
        }
      });
      // the ranged setting opens at the login's yard, outside its range, and Global lies inside it
      clickByPath(form + "//button[normalize-space()='Close']");
      String purge = rows + "[td[1][normalize-space()='" + ranged.getConfigId() + "']]";
      for (int i = 0; driver.findElements(By.xpath(purge)).isEmpty() && i < driver.findElements(By.xpath(rows)).size(); i += 10) {
        ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", driver.findElements(By.xpath(rows)).get(i));
        waitForSometime(1);
      }
      new Actions(driver).doubleClick(driver.findElement(By.xpath(purge))).perform();
      String rangedForm = form + "[contains(., '" + ranged.getConfigId() + "')]";
      String override = rangedForm + "//button[normalize-space()='Override']";
      waitForElementPresent("xpath=" + override);
      String node = rangedForm + "//tr[contains(@class, 'z-treerow')][contains(., '%s')]";
      assertTrue("the login's yard is chosen", driver.findElement(By.xpath(String.format(node, "Yard:"))).getAttribute("class").contains("selected"));
      assertFalse("no change outside the range", driver.findElement(By.xpath(override)).isEnabled());
      ((JavascriptExecutor) driver).executeScript("arguments[0].click();", driver.findElement(By.xpath(String.format(node, "Global") + "//span[contains(@class, 'z-treecell-text')]")));
      waitForSometime(3);
      assertTrue("a change inside the range", driver.findElement(By.xpath(override)).isEnabled());
    } finally {
      configProvider.clearConfigSetting(system, ranged);
      configProvider.clearConfigSetting(system, MailServerConfig.SMTPS_PASSWORD);
      configProvider.clearConfigSetting(system, MailServerConfig.SMTPS_USER);
    }
  }

  /**
   * Opens the security table of the menu item in a tab and its Add form.
   */
  private void openAdd(String inMenuItem) {
    click("zb_pageHome_Menu_MID_ADM_SECURITY-a");
    clickOnMenuItem(inMenuItem);
    // the Add button of the table's tab, the tab last opened
    waitForSometime(5);
    clickByPath("(//button[contains(@class, 'carina-add-button')])[last()]");
    waitForSometime(5);
  }

  /**
   * Opens the list field (its band box) and moves an entry of its choices (the first, or the one that
   * reads the text) into its assigned entries by a double click.
   */
  private void assign(String inBandboxPath, String inText) {
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String button = inBandboxPath + "/a[contains(@class, 'z-bandbox-button')]";
    clickByPath(button);
    // the band box's popup, by its id
    String popup = driver.findElement(By.xpath(inBandboxPath)).getAttribute("id") + "-pp";
    String item = "(//*[@id = '" + popup + "']//div[@class = 'z-listbox'])[1]//tr[contains(@class, 'z-listitem')"
                  + (inText == null ? "]" : " and contains(., '" + inText + "')]");
    new Actions(driver).doubleClick(driver.findElements(By.xpath(item)).get(0)).perform();
    waitForSometime(3);
    // the list closes again
    clickByPath(button);
  }

  /**
   * Opens the combo box of the field and chooses the entry that reads the text.
   */
  private void choose(MetafieldId inField, String inText) {
    clickByPath("//a[@id = '" + inField.getFieldId() + "-btn']");
    clickByPath("//*[@id = '" + inField.getFieldId() + "-pp']//li[contains(., '" + inText + "')]");
  }

  /**
   * @return the path of the form's row whose label reads the text
   */
  private static String field(String inLabel) {
    return "//tr[.//span[text() = '" + inLabel + ":']]";
  }

  private void save() {
    clickByPath("//button[contains(@class, 'carina-save-button') and not(@disabled)]");
    waitForSometime(3);
  }

  public void testWrongPasswordIsRefused() throws Exception {
    openSelenium();
    waitForElementPresent(LOGIN_BUTTON_LOCATOR_ID);
    typeText(USER_NAME_LOCATOR_ID, ADMINUSERID);
    typeText(PASSWORD_LOCATOR_ID, "not-" + ADMINPASSWORD);
    clickOnButton(LOGIN_BUTTON_LOCATOR_ID);
    assertTrue("the login page stays", isElementPresentNoWait(By.id(LOGIN_BUTTON_LOCATOR_ID)));
    assertFalse("no home view", isElementPresentNoWait(By.id("zb_pageHome_ZPopupMenuButton_app_header_user_button")));
  }

  /**
   * The site selection's lists follow the operator chosen: "-" (the global scope, where operators are
   * added) leaves only "-" in the complex list. The scope is not accepted, so admin's last scope stays.
   */
  public void testSiteSelectionListsFollowTheOperatorChosen() throws Exception {
    openSelenium();
    waitForElementPresent(LOGIN_BUTTON_LOCATOR_ID);
    typeText(USER_NAME_LOCATOR_ID, ADMINUSERID);
    typeText(PASSWORD_LOCATOR_ID, ADMINPASSWORD);
    clickOnButton(LOGIN_BUTTON_LOCATOR_ID);
    waitForTextPresent("Site Selection");
    String lists = "//span[starts-with(@id, 'zb_indexZul_siteSelectionWindow_Combobox')]";
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    String operator = driver.findElement(By.xpath("(" + lists + ")[1]")).getAttribute("id");
    click(operator + "-btn");
    clickByPath("//*[@id = '" + operator + "-pp']//li[normalize-space(.) = '-']");
    assertEquals("-", driver.findElement(By.xpath("(" + lists + ")[2]/input")).getAttribute("value"));
  }

  /**
   * File > Change Password edits the logged-in user's own record: the password saved there is the
   * one the next authentication takes, and the old one is refused.
   */
  public void testChangePasswordFromFileMenuTakesNextTime() throws Exception {
    login();
    click("zb_pageHome_Menu_MenuId_MENU_NODE_FILE_");
    click("zb_pageHome_Menuitem_MenuId_MENU_NODE_USER_PASSWORD_");
    waitForElementPresent(SecurityBizMetafield.BUSER_NEW_PASSWORD.getFieldId());
    WebDriver driver = ((WrapsDriver) selenium).getWrappedDriver();
    assertEquals("the form shows the user's own record", ADMINUSERID, driver.findElement(By.id("buserUid")).getAttribute("value"));
    try {
      typeText(SecurityBizMetafield.BUSER_NEW_PASSWORD, NEW_PASSWORD);
      // the change enables the save button, which the page draws again
      waitForSometime(3);
      clickByPath("//button[contains(., 'Save')]");
      String path = "rest/config/configSettingRest/booleanConfigValue?configId=" + FrameworkConfig.ALLOW_MULTIPLE_DIALOGS.getConfigId();
      assertEquals("the new password is taken", 200, httpStatus(path, NEW_PASSWORD));
      assertEquals("the old password is refused", 401, httpStatus(path, ADMINPASSWORD));
    } finally {
      // admin's password of the other tests again
      SecurityUtils.updateToSimplePasswords();
    }
  }

  /**
   * The REST resource answers with the setting the test saved, the SOAP service with the billable
   * event type the test saved; both refuse a wrong password.
   */
  public void testRestAndSoapCallsAnswerWithSavedData() throws Exception {
    UserContext system = UserContextUtils.getSystemUserContext();
    boolean saved = !FrameworkConfig.ALLOW_MULTIPLE_DIALOGS.isOn(system);
    FrameworkTestUtils.setConfigSettingBoolean(FrameworkConfig.ALLOW_MULTIPLE_DIALOGS, saved);
    String path = "rest/config/configSettingRest/booleanConfigValue?configId=" + FrameworkConfig.ALLOW_MULTIPLE_DIALOGS.getConfigId();
    assertEquals(String.valueOf(saved), httpGet(path, ADMINPASSWORD));
    assertEquals(401, httpStatus(path, "not-" + ADMINPASSWORD));

    String eventTypeId = "WEB_TEST_" + System.currentTimeMillis();
    new PersistenceTemplate(system).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        EventType eventType = EventType.createEventType(eventTypeId, "billed through the web services", LogicalEntityEnum.UNIT, null);
        eventType.setEvnttypeIsBillable(Boolean.TRUE);
      }
    });
    GetBillableServiceEventTypesResponseWsType response = servicesPort(ADMINPASSWORD).getBillableServiceEventTypes(new ScopeCoordinateIdsWsType());
    assertEquals("0", response.getCommonResponse().getStatus());
    List<String> ids = new ArrayList<String>();
    for (BillableEventTypeWsType eventType : response.getBillableEventTypeArray()) {
      ids.add(eventType.getEvnttypeId());
    }
    assertTrue(ids + " holds " + eventTypeId, ids.contains(eventTypeId));
    try {
      servicesPort("not-" + ADMINPASSWORD).getBillableServiceEventTypes(new ScopeCoordinateIdsWsType());
      fail("a wrong password is refused");
    } catch (AxisFault expected) {
      // the credential handler refused the caller
    }
  }

  /**
   * Saves the country the tests find first in the countries table, under a new name.
   */
  private String saveCountry() {
    String countryName = "Web test country " + System.currentTimeMillis();
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        RefCountry country = RefCountry.findCountry(COUNTRY_CODE);
        if (country == null) {
          country = new RefCountry();
          country.setCntryCode(COUNTRY_CODE);
          country.setCntryLifeCycleState(LifeCycleStateEnum.ACTIVE);
        }
        country.setCntryName(countryName);
        Roastery.getHibernateApi().saveOrUpdate(country);
      }
    });
    return countryName;
  }

  /**
   * Logs in, chooses the scope and opens the countries table.
   *
   * @return the path of the table's cell that shows the country's name
   */
  private String openCountriesTable(String inCountryName) {
    login();
    // the menu of the areas shows the configuration area, whose reference data menu opens the
    // countries table in a tab
    click("zb_pageHome_Menu_TOP1_OPERATIONS-a");
    clickOnMenuItem(CONFIGURATION_AREA);
    clickOnBizUnit(COUNTRIES_MENU_ITEM);
    // the column headers of the table, in the tab's window named after the menu item
    waitForElementPresent("xpath=//th[contains(@id, '" + COUNTRIES_MENU_ITEM.replace(" ", "") + "_Win_Listheader_')]");
    // a row of the table shows the saved country's name; the page reports no client error and is
    // not left processing, as it is when a function that the server calls is missing
    String row = "//tr[contains(@id, '" + COUNTRIES_MENU_ITEM.replace(" ", "") + "_Win_Listitem_')]/td[contains(., '" + inCountryName + "')]";
    waitForElementPresent("xpath=" + row);
    return row;
  }

  /**
   * Logs in as admin and chooses the scope.
   */
  private void login() {
    openSelenium();
    waitForElementPresent(LOGIN_BUTTON_LOCATOR_ID);
    typeText(USER_NAME_LOCATOR_ID, ADMINUSERID);
    typeText(PASSWORD_LOCATOR_ID, ADMINPASSWORD);
    clickOnButton(LOGIN_BUTTON_LOCATOR_ID);
    waitForTextPresent("Site Selection");
    clickByPath("//button[starts-with(@id, 'zb_indexZul_siteSelectionWindow_Button')]");
    waitForElementPresent(USER_APP_MENU_BUTTON_LOCATOR_ID);
    assertTrue("the header names the user", getText("zb_pageHome_Label_user_id").endsWith("/" + ADMINUSERID));
  }

  private ServicesServicePort servicesPort(String inPassword) throws Exception {
    ServicesServiceLocator locator = new ServicesServiceLocator();
    locator.setServicesServicePortAddress(getHostString() + CONTEXT + "/services/servicesservice");
    ServicesServicePort port = locator.getServicesServicePort();
    ((Stub) port).setUsername(ADMINUSERID);
    ((Stub) port).setPassword(inPassword);
    return port;
  }

  private String httpGet(String inPath, String inPassword) throws Exception {
    HttpURLConnection connection = open(inPath, inPassword);
    assertEquals(200, connection.getResponseCode());
    try (InputStream in = connection.getInputStream()) {
      return IOUtils.toString(in, StandardCharsets.UTF_8);
    }
  }

  private int httpStatus(String inPath, String inPassword) throws Exception {
    HttpURLConnection connection = open(inPath, inPassword);
    try {
      return connection.getResponseCode();
    } finally {
      connection.disconnect();
    }
  }

  private HttpURLConnection open(String inPath, String inPassword) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(getHostString() + CONTEXT + "/" + inPath).openConnection();
    String credentials = ADMINUSERID + ":" + inPassword;
    connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    return connection;
  }

  @Override
  public void setUp() throws Exception {
    _port = WebApplicationTestServer.start();
    // the scope that admin's first login chooses, and keeps for the logins after it
    UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111");
    super.setUp();
  }

  @Override
  protected WebDriver deriveDriver() {
    System.setProperty("webdriver.chrome.driver", CHROME_DRIVER);
    ChromeOptions options = new ChromeOptions();
    options.setBinary(CHROMIUM);
    options.addArguments("--headless", "--no-sandbox", "--disable-dev-shm-usage", "--window-size=1400,1000");
    return new ChromeDriver(options);
  }

  @Override
  protected String getHostString() {
    return "http://127.0.0.1:" + _port + "/";
  }

  @Override
  public String getContext() {
    return CONTEXT;
  }

  private static int _port;

  private static final String CONTEXT = WebApplicationTestServer.CONTEXT;
  private static final String CONFIGURATION_AREA = "Configuration";
  private static final String COUNTRIES_MENU_ITEM = "Reference Countries";
  /** a user-assigned code, which comes before the ISO countries on the table's first page */
  private static final String COUNTRY_CODE = "AA";
  private static final String NEW_PASSWORD = "webPassword1";
  private static final String SEEDED_ROLE = "Security Admin";
  private static final String CHROMIUM = "/usr/bin/chromium";
  private static final String CHROME_DRIVER = "/usr/bin/chromedriver";
}
