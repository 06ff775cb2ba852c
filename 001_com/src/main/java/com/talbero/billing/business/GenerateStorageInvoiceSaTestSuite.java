/*
 * JUnit 3 test suite that drives storage invoice generation end to end and checks the resulting
 * items, taxes and extract event statuses. setUp builds service types, tariffs, tariff taxes, a
 * surcharge link, a tiered rate, an invoice type with an extract filter and a service tariff rule.
 * Most tests then insert a chargeable unit event into the extract database, build an invoice
 * carrying a fixed TieredCalculation and call the invoice manager's generate, then read back
 * amounts, taxes or the event status. Domain work runs in short sessions opened by
 * startHibernateAtFcy111 or startHibernateAtYard1111 and closed by endHibernate, while extract
 * rows use a separate session from ExtractHibernateApi that is committed or rolled back and then
 * ended. tearDown relies on the fields filled by setUp and the tests, above all _invoice and
 * _bexuGkey, to find what to delete.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.hibernate.classic.Session;

/**
 * Fields used without a declaration here (currencies, taxes, contracts, customers, _user,
 * _hibernateApi, _FACILITY, _COMPLEX) are inherited from AbstractBillingTestCase.
 */
public class GenerateStorageInvoiceSaTestSuite extends AbstractBillingTestCase {

  /**
   * Status every test event is created with, and the status testDeleteStorage expects the event to
   * return to after its invoice is deleted.
   */
  private static final String QUEUED = "QUEUED";
  private InvoiceType _invoiceType;
  /**
   * Primary key of the extract event inserted by the current test; getCueStatus reads the event by
   * it and cleanUpData deletes that row and then clears the key.
   */
  private Long _bexuGkey;
  /**
   * Generated invoice as read back by draft number; cleanUpData deletes it with its items, so a
   * test that deletes the invoice itself must set this to null.
   */
  private Invoice _invoice;
  private ServiceType _servType;
  /**
   * Start of the test day from getDate(0), used as the invoice date, the event start and end time,
   * the paid-thru day parameter and the tariff rule date.
   */
  private Date _effectiveDate;
  private ServiceTariffRule _servTariffRule;
  /**
   * The same equipment id goes on each test event, into the invoice type filter and into the
   * generate parameters.
   */
  private static final String EQ_ID = "BIL_EQID9";

  /**
   * JUnit 3 builds one instance per test method and passes the method name in here.
   */
  public GenerateStorageInvoiceSaTestSuite(String s) {
    super(s);
  }

  /**
   * Returns this suite.
   *
   * @return A test suite.
   */
  public static Test suite() {
    // TestSuite(Class) collects every public void method whose name starts with "test" and runs
    // each on a fresh instance.
    return new TestSuite(GenerateStorageInvoiceSaTestSuite.class);
  }

  /**
   * Creates the basic test data required for a test.
   *
   * @throws Exception If an error occurs.
   */
  @Override
  protected void setUp() throws Exception {
    // Set before super.setUp, so the base class setup already runs with the flag in place.
    setDeleteTestData(true);

    super.setUp();
    _effectiveDate = getDate(0).getTime();
    // One session covers the create steps below, and their order is a dependency chain: tariffs
    // need service types, tariff taxes, rates and the surcharge link need tariffs, and rate tiers
    // need the rate.
    startHibernateAtFcy111();

    createServiceTypes();
    createTariffs();
    createTariffTaxes();
    createTariffSurcharges();
    createTariffRates();

    // Framework logging is reduced to warnings, while this class keeps INFO.
    LogUtils.setFrameworkLogLevel(Level.WARN);
    LogUtils.setLogLevel(getClass(), Level.INFO);

    // Both calls open and end their own session. createTariffRule needs _servType from
    // createInvoiceType and _tariff1 from createTariffs, so it must come after both.
    createInvoiceType();
    createTariffRule();

    endHibernate();
  }

  @Override
  protected void tearDown() throws Exception {
    // cleanUpData runs inside try so super.tearDown still runs if a delete throws.
    try {
      cleanUpData();
    } finally {
      super.tearDown();
    }
  }

  /**
   * Deletes the test data in dependency order: the extract event, then the invoice with its items,
   * then children before parents, such as rate tiers before the rate, tariff taxes before tariffs,
   * tax group taxes before tax groups and tax rates before tax types. Each delete is guarded by a
   * null check, so data from a setUp that stopped part way is still removed.
   */
  private void cleanUpData() {
    try {
      // An extract event exists only when a test inserted one; the row is removed in its own
      // extract session.
      if (_bexuGkey != null) {
        Session extractSession = null;
        try {
          startHibernateAtFcy111();
          extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
          ChargeableUnitEvent chgu = (ChargeableUnitEvent) extractSession.get(ChargeableUnitEvent.class, _bexuGkey);
          if (chgu != null) {
            extractSession.delete(chgu);
            extractSession.getTransaction().commit();
            // Cleared only after a successful commit, so a failed delete leaves the key set.
            _bexuGkey = null;
          }

        } catch (Throwable t) {
          // A failure while deleting the event is rolled back and not rethrown, so the rest of the
          // cleanup still runs.
          extractSession.getTransaction().rollback();
        } finally {
          ExtractHibernateApi.getInstance().endExtractSession(extractSession);
          endHibernate();
        }
      }

      startHibernateAtFcy111();
      // Turned off for the deletes below; the finally block always turns it back on.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

      // deleteTestInvoice needs the session opened just above, because it hydrates the invoice
      // before ending that session.
      if (_invoice != null) {
        deleteTestInvoice(_invoice);
      }
      endHibernate();

      if (_tariff3 != null) deleteTestData(_user, "Tariff", _tariff3.getTariffGkey());
      if (_tariff4 != null) deleteTestData(_user, "Tariff", _tariff4.getTariffGkey());
      if (_serviceType2 != null) deleteTestData(_user, "ServiceType", _serviceType2.getSrvctypeGkey());

      if (_servTariffRule != null) deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
      if (_custContract1 != null) deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
      // getCustomer1 is called inside a session, as in the tests, and the customer is then deleted
      // outside it.
      startHibernateAtFcy111();
      Customer customer1 = getCustomer1();
      endHibernate();
      if (customer1 != null) deleteTestData(_user, "Customer", customer1.getCustGkey());
      if (_customer2 != null) deleteTestData(_user, "Customer", _customer2.getCustGkey());
      if (_canadianToUsExchangeRate != null) deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());

      // Tiers go before the rate they hang on, the surcharge link and tariff taxes before the
      // tariffs, and contract rows before the contracts.
      if (_tariffRateTier2 != null) deleteTestData(_user, "TariffRateTier", _tariffRateTier2.getTierGkey());
      if (_tariffRateTier1 != null) deleteTestData(_user, "TariffRateTier", _tariffRateTier1.getTierGkey());
      if (_tariff1Surcharge1 != null) deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
      if (_contract1Tariff1Rate != null) deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
      if (_tariff1Tax2 != null) deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
      if (_tariff1Tax1 != null) deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
      if (_tariff2 != null) deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
      if (_tariff1 != null) deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
      if (_usCurrency != null) deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
      if (_canadianCurrency != null) deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());

      if (_contract1Addendum2 != null) deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
      if (_contract1Addendum1 != null) deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
      if (_primaryContract1 != null) deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());

      if (_addendumContract1 != null) deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
      if (_addendumContract2 != null) deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
      if (_baseContract1 != null) deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
      if (_baseContract2 != null) deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
      if (_invoiceType != null) deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
      if (_servType != null) deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
      if (_taxGroupTax1Vat != null) deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
      if (_taxGroupTax2Vat != null) deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
      if (_taxGroupTax1Stx != null) deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());

      if (_taxGroup2 != null) deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
      if (_taxGroup1 != null) deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
      if (_salesTaxRate != null) deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
      if (_vatTaxRate != null) deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
      if (_salesTax != null) deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
      if (_vatTax != null) deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
    } finally {
      // Runs even when a delete throws, so the next test starts with obsoletable delete turned
      // back on.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
      endHibernate();
    }
  }

  /**
   * Removes one invoice and everything hanging off it: parameter values first, then each item's
   * taxes and the item itself, and the invoice last. A session must be open on entry; the method
   * ends it after the first reads and then works in short sessions of its own.
   */
  private void deleteTestInvoice(Invoice inInvoice) {
    // Reloads the invoice by gkey, because the instance held in _invoice came from an earlier
    // session.
    inInvoice = Invoice.hydrate(inInvoice.getInvoiceGkey());
    List<InvoiceParmValue> parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(inInvoice);
    List<InvoiceItem> sevtList = InvoiceItem.getInvoiceItemByInvoice(inInvoice);
    // Both lists are read while the session is still open and used only after it has ended.
    endHibernate();
    if (!parmList.isEmpty()) {
      for (InvoiceParmValue invoiceParmValue : parmList) {
        deleteTestData(_user, "InvoiceParmValue", invoiceParmValue.getPrimaryKey());
      }
    }
    // For each item, its InvoiceItemTax rows are deleted by a domain query in one session, and the
    // item is deleted in a second one, so the taxes are gone before the item.
    if (!sevtList.isEmpty()) {
      for (InvoiceItem setvt : sevtList) {
        startHibernateAtFcy111();
        setvt = InvoiceItem.hydrate(setvt.getItemGkey());
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
                                   .addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, setvt.getItemGkey()));
        _hibernateApi.deleteByDomainQuery(dq);
        endHibernate();

        startHibernateAtFcy111();
        // Deleting an item also deletes its sibling items, so a later item of the list may be gone.
        setvt = (InvoiceItem) _hibernateApi.get(InvoiceItem.class, setvt.getItemGkey());
        if (setvt != null) {
          ArgoUtils.carefulDelete(setvt);
        }
        endHibernate();
      }
    }
    startHibernateAtFcy111();
    // The invoice is reloaded and deleted only after all its parameter values and items are
    // removed.
    ArgoUtils.carefulDelete(Invoice.hydrate(inInvoice.getInvoiceGkey()));
    endHibernate();
  }

  /**
   * Finds or creates the STORAGE_TST1 invoice type for the INV extract entity and replaces its
   * filter with the predicate from createInvoiceTypeFilterCriteria.
   */
  private void createInvoiceType() {
    startHibernateAtFcy111();

    String invoiceType1 = "STORAGE_TST1";
    String invoiceTypeDesc = "STORAGE INVOIEC TYPE TEST 1";
    _invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceType1, invoiceTypeDesc, ExtractEntityEnum.INV);

    // Looks up the service type that createServiceTypes created under _serviceTypeIdOne;
    // createTariffRule reads this field.
    _servType = ServiceType.findServiceType(_serviceTypeIdOne);

    SavedPredicate predicate = createInvoiceTypeFilterCriteria();

    InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
    endHibernate();
  }

  /**
   * Replaces any rule for this service type on the effective day with a rule that maps the event
   * type _serviceTypeIdOne to _tariff1.
   */
  private void createTariffRule() {
    startHibernateAtFcy111();
    Date effectiveDate = _effectiveDate;

    // The effective date is widened to the whole day in the thread user's time zone; an effective
    // time of 14:30 gives 00:00:00.000 to 23:59:59.999 of the same date, so any rule saved at a
    // different time that day is matched.
    Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
    cal.setTime(effectiveDate);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);

    Date startOfDay = cal.getTime();
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.set(Calendar.MILLISECOND, 999);

    Date endOfDay = cal.getTime();

    DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule");
    dq.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, _servType.getSrvctypeGkey()));
    dq.addDqPredicate(PredicateFactory.between(BillingField.SRVCTAR_EFFECTIVE_DATE, startOfDay, endOfDay));

    // remove rules left over for the same day from earlier runs
    List staleRuleList = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    for (Object ruleObj : staleRuleList) {
      HibernateApi.getInstance().delete(ruleObj);
    }

    // Pushes the deletes to the database before findOrCreateServiceTariffRule looks for a rule for
    // that day.
    HibernateApi.getInstance().flush();

    _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
    // The mapping compares bexuEventType with _serviceTypeIdOne and carries the tariff's gkey,
    // with its id as display value.
    ValueHolder rule = createRule("bexuEventType", _serviceTypeIdOne, _tariff1.getTariffId(), _tariff1.getTariffGkey());

    // Sets the mapping on the rule; endHibernate then closes the session.
    _servTariffRule.setServiceTariffRuleDto(rule);
    endHibernate();
  }

  /**
   * Generates a storage invoice without a calendar and checks the tier amounts and taxes.
   * @throws BizViolation as described by the method's signature
   */
  public void testGenerateStorageNoCalendar() throws BizViolation {
    // Inserts the QUEUED event that generate is expected to pick up, and stores its key in
    // _bexuGkey.
    createStorageTestEvents();

    // Only primary keys are collected in the yard session; the entities themselves are loaded
    // again through loadEntity in the facility session in which the invoice is saved.
    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    endHibernate();

    startHibernateAtFcy111();
    InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
    Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
    Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

    // The same customer is passed as both customer arguments, and the contract customer field is
    // then set to that customer as well.
    Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
    invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());

    // The invoice is given the fixed calculation from setProposePaidThruDayResponseNoCalender
    // before it is saved and generated.
    TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
    invoice.setUnitTestTieredCalculation(calcInput);

    _hibernateApi.save(invoice);

    // The paid-thru day and equipment id are passed to generate as parameters keyed by extract
    // field.
    Map parmValues = new HashMap<>();
    parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
    parmValues.put(ArgoExtractField.BEXU_EQ_ID, EQ_ID);

    IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
    mgr.generate(invoice, parmValues);

    // Reloaded by draft number so that _invoice holds the generated invoice, which also lets
    // cleanUpData delete it.
    _invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
    List setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
    if (!setf.isEmpty()) {
      InvoiceItem setff = (InvoiceItem) setf.get(0);
      // Expected taxes are 7.25% sales and 5% VAT of the item amount: 10.0 gives 0.725 and 0.5,
      // and 60.0 (next item) gives 4.35 and 3.0.
      assertEquals("Computed amount of first Tier is not equal to 10.0", Double.valueOf(10.0), setff.getItemAmount());
      List<InvoiceItemTax> listtax = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
      // Each tax entry is checked against the value for whichever tax type it carries, so the test
      // passes whichever order the two taxes come back in.
      InvoiceItemTax tax = listtax.get(0);
      if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of first Tier SALES TAX is not equal to 0.725", Double.valueOf(0.725d), tax.getItemtaxAmount());
      }
      if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of first Tier VAT TAX is not equal to 0.5", Double.valueOf(0.5d), tax.getItemtaxAmount());
      }
      tax = listtax.get(1);
      if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of first Tier SALES TAX is not equal to 0.725", new Double(0.725), tax.getItemtaxAmount());
      }
      if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of first Tier VAT TAX is not equal to 0.5", new Double(0.5), tax.getItemtaxAmount());
      }
      setff = (InvoiceItem) setf.get(1);
      assertEquals("Computed amount of second Tier is not equal to 60.0", new Double(60.0), setff.getItemAmount());
      List<InvoiceItemTax> listtax2 = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
      tax = listtax2.get(0);
      if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of second Tier SALES TAX is not equal to 4.35", new Double(4.35), tax.getItemtaxAmount());
      }
      if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of second Tier VAT TAX is not equal to 3.0", new Double(3.0), tax.getItemtaxAmount());
      }
      tax = listtax2.get(1);
      if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of second Tier SALES TAX is not equal to 4.35", new Double(4.35), tax.getItemtaxAmount());
      }
      if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
        assertEquals("Computed tax amount of second Tier VAT TAX is not equal to 3.0", new Double(3.0), tax.getItemtaxAmount());
      }
    } else {
      // Comparing 1 with 0 always fails, which reports an invoice without items.
      assertEquals("There is no invoice record", 1, 0);
    }
  }

  /**
   * Generates a storage invoice for a payee without a tax group: its items carry no taxes.
   * @throws BizViolation as described by the method's signature
   */
  public void testGenerateStoragePayeeWithoutTaxGroup() throws BizViolation {
    createStorageTestEvents();

    startHibernateAtFcy111();
    Customer payeeCustomer = getCustomer1();
    // The tax group is cleared on the customer loaded in this session before the invoice is built
    // from it.
    payeeCustomer.setFieldValue(BillingField.CUST_TAX_GROUP, null);
    // Here the invoice type and currency are loaded straight by gkey, without the FieldChanges
    // step the other tests use.
    InvoiceType invoiceType = _hibernateApi.load(InvoiceType.class, _invoiceType.getInvtypeGkey());
    Currency currency = _hibernateApi.load(Currency.class, _canadianCurrency.getCurrencyGkey());
    Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
    invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    invoice.setUnitTestTieredCalculation(setProposePaidThruDayResponseNoCalender());
    _hibernateApi.save(invoice);

    Map parmValues = new HashMap<>();
    parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
    parmValues.put(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
    ((IInvoiceManager) Roastery.getBean("invoiceManager")).generate(invoice, parmValues);

    _invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
    List<InvoiceItem> items = InvoiceItem.getInvoiceItemByInvoice(_invoice);
    assertFalse("There is no invoice record", items.isEmpty());
    // Every item, not only the first, must come back without any InvoiceItemTax rows.
    for (InvoiceItem item : items) {
      assertTrue("An item of a payee without tax group has no tax", InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(item).isEmpty());
    }
    endHibernate();
  }

  public void testDeleteStorage() {
    createStorageTestEvents();

    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    endHibernate();

    startHibernateAtFcy111();
    InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
    Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
    Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

    Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
    invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());

    TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
    invoice.setUnitTestTieredCalculation(calcInput);

    _hibernateApi.save(invoice);

    Map<MetafieldId, Object> parmValues = new HashMap<>();
    parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
    parmValues.put(ArgoExtractField.BEXU_EQ_ID, EQ_ID);

    // A BizViolation from generate is turned into a test failure by failOnException.
    try {
      getInvoiceManager().generate(invoice, parmValues);
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }
    _invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
    List<InvoiceItem> setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
    assertTrue("There is no invoice record", !setf.isEmpty());

    // Generating the invoice is expected to move the event from QUEUED to DRAFT.
    String status = getCueStatus(_bexuGkey);
    assertEquals("Wrong status for extract event", "DRAFT", status);

    try {
      getInvoiceManager().delete(_invoice);
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }
    _invoice = null; //so that cleanUpData does not try to delete again
    // Deleting the invoice is expected to put the event back to QUEUED.
    status = getCueStatus(_bexuGkey);
    assertEquals("Wrong status for extract event", QUEUED, status);

    endHibernate();
  }

  /**
   * Batch id written on each test event.
   */
  private static final Long BATCH_ID = -1L;

  private ServiceType _serviceType1;
  /**
   * Service type id used as the event type of test events, as the value in the invoice type filter
   * and as the value the tariff rule maps to _tariff1.
   */
  private static String  _serviceTypeIdOne = "GEN_STOR_INV_SRV_TYPE";
  private ServiceType _serviceType2;

  private Tariff _tariff1;
  private Tariff _tariff2;
  private Tariff _tariff3;
  private Tariff _tariff4;
  private TariffTax _tariff1Tax1;
  private TariffTax _tariff1Tax2;
  private TariffIncludedTariff _tariff1Surcharge1;
  private TariffRate _contract1Tariff1Rate;
  private TariffRateTier _tariffRateTier1;
  private TariffRateTier _tariffRateTier2;
  /**
   * Quantity written on each test event.
   */
  public static final Double QUANTITY = 10.0;
  private String _customerId;

  @Override
  public String getCustomerId1() {
    if (_customerId == null) {
      _customerId = ArgoTestUtil.getUniqueId(super.getCustomerId1(), 5);
    }
    return _customerId;
  }
  /**
   *
   * @throws BizViolation as described by the method's signature
   */
  public void testDeleteStorageWithGuarantee() throws BizViolation {
    // Same flow as testDeleteStorage, except the event is inserted here with a guarantee gkey and
    // the facility key from the thread context; after the invoice is deleted the event is expected
    // in GUARANTEED status instead of QUEUED.
    String errorMsg = null;
    ChargeableUnitEvent cue = new ChargeableUnitEvent();
    startHibernateAtFcy111();

    cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _serviceTypeIdOne);
    cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
    cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
    cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, getCustomerId1());
    cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
    cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, QUANTITY);
    cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
    cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
    // The guarantee gkey on the event is what separates this case from testDeleteStorage.
    cue.setFieldValue(ArgoExtractField.BEXU_GUARANTEE_GKEY, new Long(1L));

    Session extractSession = null;

    try {

      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      // The terminal operator must be found in the extract database by the thread operator's id;
      // its gkey goes on the event.
      String threadOprId = ContextHelper.getThreadOperator().getOprId();
      DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(
          PredicateFactory.eq(ArgoField.OPR_ID, threadOprId));
      List<Operator> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      assertFalse("No operator " + threadOprId + " found in extract db!", extractOprList.isEmpty());
      Operator extractOpr = extractOprList.get(0);
      cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, extractOpr.getOprGkey());

      extractSession.saveOrUpdate(cue);
      extractSession.getTransaction().commit();
      // Stored only after the commit, so cleanUpData deletes the row only when it was saved.
      _bexuGkey = cue.getBexuGkey();

    } catch (Throwable t) {
      if (extractSession != null) {
        extractSession.getTransaction().rollback();
      }
      errorMsg = CarinaUtils.getCompactStackTrace(t);
    } finally {
      endHibernate();
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      assertNull(errorMsg);
    }

    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    endHibernate();

    startHibernateAtFcy111();
    InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
    Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
    Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

    Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
    invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());

    TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
    invoice.setUnitTestTieredCalculation(calcInput);

    _hibernateApi.save(invoice);

    Map<MetafieldId, Object> parmValues = new HashMap<>();
    parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
    parmValues.put(ArgoExtractField.BEXU_EQ_ID, EQ_ID);

    IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
    mgr.generate(invoice, parmValues);

    _invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
    List setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
    if (!setf.isEmpty()) {
      String status = getCueStatus(_bexuGkey);
      assertEquals("Wrong status for extract event", "DRAFT", status);
      // mgr.delete is called inside a session opened above, and the status is read afterwards in a
      // separate extract session.
      mgr.delete(_invoice);
      _invoice = null; //so that cleanUpData does not try to delete again
      status = getCueStatus(_bexuGkey);
      assertEquals("Wrong status for extract event", "GUARANTEED", status);
    } else {
      assertEquals("There is no invoice record", 1, 0);
    }
    endHibernate();
  }


  public void testRoundingHalfUp() {
    // Runs in a yard session, so the locale from the thread user context is available to
    // ArgoUtils.round.
    sessionForYard1111().invokeRunnable(() -> {
      // 2.835 has no exact double value, so this checks that HALF_UP rounding to 2 digits still
      // gives 2.84.
      Double value = 2.835;
      RoundingMode rm = RoundingMode.HALF_UP;
      int significantDigit = 2;
      assertEquals("Double value 2.835 not rounded properly for HALF_UP", Double.valueOf(2.84),
                   Double.valueOf(ArgoUtils.round(value.doubleValue(), significantDigit, rm,
                   ContextHelper.getThreadUserContext().getUserLocale())));
    }).throwIfError();
  }

  /**
   * Checks that the tax totals of all generated items add up to the invoice's total taxes.
   */
  public void testVerifyTaxesBetweenInvoiceItemAndInvoice() {
    createStorageTestEvents();

    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
    changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    endHibernate();

    startHibernateAtFcy111();
    InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
    Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
    Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

    Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
    invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
    invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());

    TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
    invoice.setUnitTestTieredCalculation(calcInput);

    _hibernateApi.save(invoice);

    Map<MetafieldId, Object> parmValues = new HashMap<>();
    parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
    parmValues.put(ArgoExtractField.BEXU_EQ_ID, EQ_ID);

    try {
      IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
      mgr.generate(invoice, parmValues);
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }

    _invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());

    Set<InvoiceItem> invoiceInvoiceItems = _invoice.getInvoiceInvoiceItems();
    // Sums getItemTaxTotal over all items; with the amounts asserted in
    // testGenerateStorageNoCalendar this is 0.725 + 0.5 + 4.35 + 3.0 = 8.575.
    Double totalTaxAmount = 0.0;
    for (InvoiceItem invoiceItem : invoiceInvoiceItems) {
      Double itemTaxTotal = invoiceItem.getItemTaxTotal();
      totalTaxAmount+=itemTaxTotal;
    }

    // Only the integer parts are compared, so 8.575 is checked as 8 and differences below the
    // truncation step do not fail the test.
    assertEquals("Taxes are different in Invoice Item and Invoice...", Integer.valueOf(totalTaxAmount.intValue()),
                 Integer.valueOf(invoice.getInvoiceTotalTaxes().intValue()));
  }

  /**
   * Builds the invoice type filter as one AND node over three conditions: bexuEqId equals EQ_ID,
   * bexuEventType equals _serviceTypeIdOne, and the status condition from
   * createQueuedOrPartialPredicateValueHolder.
   */
  private static SavedPredicate createInvoiceTypeFilterCriteria() {
    ValueHolder eqId = SavedPredicate.createPredicateValueHolder(
        MetafieldIdFactory.valueOf("bexuEqId"),
        PredicateVerbEnum.EQ, EQ_ID, null, 0, false,
        PredicateParmEnum.NO_PARM, null, null);

    ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(
        MetafieldIdFactory.valueOf("bexuEventType"),
        PredicateVerbEnum.EQ, _serviceTypeIdOne, null, 1, false,
        PredicateParmEnum.NO_PARM, null, null);

    ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);

    // The AND node has no field or value of its own; its three conditions are passed as the child
    // array.
    ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null,
        PredicateVerbEnum.AND, null, null, 1, false,
        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId,serviceType,queuedOrPartial});

    return new SavedPredicate(primAnd);
  }

  /**
   * Builds an EntityMappingPredicate value object: inMetafieldId compared by EQ with inValue, not
   * negated and with no next or sub predicate, carrying one mapped value that holds inRuleGkey
   * under TARIFF_RULE_TARIFF_GKEY with inRuleId as its display text.
   */
  private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
    ValueObject vao = new ValueObject("EntityMappingPredicate");

    FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
    FieldValue[] fv = new FieldValue[]{fv1};

    vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
    vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
    vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
    // The UI value is the same object as the compared value.
    vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
    vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
    vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
    vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
    return vao;
  }

  /**
   * findOrCreate lets a rerun reuse rows left in the database rather than failing on existing ids.
   */
  void createServiceTypes() {
    String serviceTypeDescription1 = "Service Type ONE";
    _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _serviceTypeIdOne, serviceTypeDescription1);
    String serviceTypeId2 = "SRVC2";
    String serviceTypeDescription2 = "Service Type TWO";
    _serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId2, serviceTypeDescription2);
  }

  /**
   * Tariffs 1 and 2 belong to the first service type and tariffs 3 and 4 to the second; only
   * tariff 1 gets taxes, a surcharge link, a rate and the rule mapping.
   */
  void createTariffs() {
    String tariffId1 = "GSI_TAR_1";
    String tariffDescription1 = "GSI Tariff ONE";
    _tariff1 = Tariff.findOrCreateTariff(_serviceType1, tariffId1, tariffDescription1);
    String tariffId2 = "GSI_TAR_2";
    String tariffDescription2 = "GSI Tariff TWO";
    _tariff2 = Tariff.findOrCreateTariff(_serviceType1, tariffId2, tariffDescription2);
    String tariffId3 = "GSI_TAR_3";
    String tariffDescription3 = "GSI Tariff THREE";
    _tariff3 = Tariff.findOrCreateTariff(_serviceType2, tariffId3, tariffDescription3);
    String tariffId4 = "GSI_TAR_4";
    String tariffDescription4 = "GSI Tariff FOUR";
    _tariff4 = Tariff.findOrCreateTariff(_serviceType2, tariffId4, tariffDescription4);
  }

  /**
   * Links VAT and sales tax to tariff 1, which gives the two tax entries the tests read per item.
   */
  void createTariffTaxes() {
    _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
    _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
  }

  /**
   * Links tariff 2 as an included tariff of tariff 1.
   */
  void createTariffSurcharges() {
    _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
  }

  void createTariffRates() {
    // A TIER rate for base contract 1 and tariff 1 from _lastMonth, in Canadian currency, the same
    // currency the tests put on the invoice.
    _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.TIER,
        null, null, null, null, "GenerateStorageInvoiceTest Rate", _canadianCurrency);
    Double rateOne = 1.0;
    // Two tiers are added to the rate: one with rate 1.0 and one with rate 2.0, with second
    // arguments 0.0 and 11.0.
    _tariffRateTier1 = TariffRateTier.findOrCreateTariffRateTier(_contract1Tariff1Rate, 0.0, 0.0, rateOne, 0.0, "tier 1", null);
    Double rateTwo = 2.0;
    _tariffRateTier2 = TariffRateTier.findOrCreateTariffRateTier(_contract1Tariff1Rate, 11.0, 0.0, rateTwo, 0.0, "tier 1", null);
  }

  TieredCalculation setProposePaidThruDayResponseNoCalender() {
    // A new instance on each call, with 0.0 and 40.0 as its first two arguments and the rest null,
    // so no two invoices share one calculation object.
    TieredCalculation calculation = new TieredCalculation(0.0, 40.0, null, null, null, null, null);
    return calculation;
  }

  /**
   * Reads an event's status in its own extract session and always ends that session. If the event
   * is missing, Session.get returns null and the status read throws a NullPointerException, which
   * is rolled back and rethrown; a Throwable that is not a RuntimeException is rolled back and the
   * method returns null.
   */
  private String getCueStatus(final Long inBexuGkey) {
    String status = null;
    Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
    try {
      ChargeableUnitEvent cue = (ChargeableUnitEvent) extractSession.get(ChargeableUnitEvent.class, inBexuGkey);
      status = cue.getBexuStatus();
    } catch (Throwable t) {
      extractSession.getTransaction().rollback();
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
    } finally {
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
    }
    return status;
  }

  /**
   * Reads the new value of one field change as a primary key and loads that entity of inClass in
   * the current session; returns null when the key is null.
   */
  private Object loadEntity(FieldChanges inChanges, Class inClass, MetafieldId inFieldId) {
    Serializable gkey = (Serializable) inChanges.getFieldChange(inFieldId).getNewValue();
    if (gkey != null) {
      return HibernateApi.getInstance().load(inClass, gkey);
    }
    return null;
  }

  /**
   * Inserts one QUEUED test event into the extract database, sets _bexuGkey and returns it. The
   * line operator id comes from _customerId, the field that getCustomerId1 fills.
   */
  private Long createStorageTestEvents() {

    String errorMsg = null;
    ChargeableUnitEvent cue = new ChargeableUnitEvent();

    // The domain session opened here is needed for ContextHelper.getThreadOperator below and is
    // ended in finally.
    startHibernateAtFcy111();
    cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _serviceTypeIdOne);
    cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
    cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
    cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, _customerId);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
    cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, QUANTITY);
    cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
    cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
    cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);

    Session extractSession = null;

    try {

      extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
      String threadOprId = ContextHelper.getThreadOperator().getOprId();
      DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(
          PredicateFactory.eq(ArgoField.OPR_ID, threadOprId));
      List<Operator> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
      assertFalse("No operator " + threadOprId + " found in extract db!", extractOprList.isEmpty());
      Operator extractOpr = extractOprList.get(0);

      // Looks through the operator's complexes for the facility whose id is _FACILITY. The break
      // leaves only the inner loop, so later complexes are still searched and a later match
      // replaces an earlier one; with no match the event's facility is null.
      Set<Complex> cpxSet = extractOpr.getOprCpxSet();
      Facility fcy = null;
      for (final Complex cp : cpxSet) {
        Set<Facility> fcySet = cp.getCpxFcySet();
        for (final Facility f : fcySet) {
          if (_FACILITY.equals(f.getFcyId())) {
            fcy = f;
            break;
          }
        }
      }
      cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, fcy);
      cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, extractOpr.getOprGkey());

      extractSession.saveOrUpdate(cue);
      extractSession.getTransaction().commit();
      _bexuGkey = cue.getBexuGkey();
      // An assertion failure here is caught below like any other Throwable and reported through
      // errorMsg.
      assertNotNull("CUE gkey must not be null !", _bexuGkey);


    } catch (Throwable t) {
      if (extractSession != null) {
        extractSession.getTransaction().rollback();
      }
      errorMsg = CarinaUtils.getCompactStackTrace(t);
    } finally {
      endHibernate();
      ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      // Fails with the captured stack trace only after the domain and extract sessions have both
      // been ended.
      assertNull("Found error: " + errorMsg, errorMsg);
    }
    return _bexuGkey;
  }
}
