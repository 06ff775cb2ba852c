/*
 * A JUnit 3 test case that builds marine billing reference data and writes one chargeable marine
 * event through a separate extract session. It then checks the invoice that the invoice manager
 * generates from that event. The data is a service type, two tariffs with taxes and an included
 * tariff, contract and addendum rates, a marine invoice type with an event-selection predicate,
 * and a vessel-class tariff rule. setUp builds the reference data inside a facility Hibernate
 * context, and each test adds the event and the invoice. tearDown deletes the created records,
 * with dependent rows removed before the rows they reference. Steps share state through instance
 * fields: setUp must fill _tariff1, _servType and the rates before a test, and _bexmGkey and
 * _invoice tell the cleanup what a test created. The export flow finalizes the invoice and runs
 * both a pea extract and an EDI session extract. JUnit never runs that flow because its method
 * name lacks the test prefix.
 */
package com.talbero.billing.business.marine;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.util.FileUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Currency;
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
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.operations.InvoiceExtractorPea;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiExtractManager;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.api.EdiManager;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageAgencyEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiMessageStandardEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiMessageMap;
import com.talbero.edi.business.entity.EdiMessageType;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.business.portal.communication.Outbox;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.xmlbeans.XmlObject;
import org.hibernate.classic.Session;

public class MarineInvoiceEdiInvoicSaTestSuite extends AbstractBillingTestCase {
    /**
     * The same id names the service type, the event type stored on the marine event and the
     * event-type condition of the invoice-type predicate. This lets the event meet that condition.
     */
    private static String _SERVICE_TYPE_ID1 = "INV_EDI_INVOIC_SRV_TYPE";
    private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";

    private ServiceType _serviceType1;

    /**
     * Status written onto the test event in createMarineTestEvents. The fourth condition of the
     * invoice-type predicate tests the same status field.
     */
    static final String _QUEUED = "QUEUED";
    /**
     * Ids of the EDI session and outbound message map that only the export flow finds or creates.
     */
    private static final String SESSION_INVOIC = "TESTINVOIC_SESSION";
    private static final String INVOIC_MAP = "TESTINVOIC_MAP";

    /**
     * The vessel-class rule maps to this tariff. It carries both tariff taxes, includes _tariff2
     * and has three of the four rates.
     */
    private Tariff _tariff1;
    private String _TARIFF_ID1 = "TAR1";
    private String _TARIFF_DESCRIPTION1 = "Tariff ONE";

    /**
     * Tariff included in _tariff1 as a surcharge, and rated only by the second addendum.
     */
    private Tariff _tariff2;
    private String _TARIFF_ID2 = "TAR2";
    private String _TARIFF_DESCRIPTION2 = "Tariff TWO";

    /**
     * Links _tariff1 to the inherited VAT and sales tax types; cleanup deletes them before the
     * tariffs.
     */
    private TariffTax _tariff1Tax1;
    private TariffTax _tariff1Tax2;
    private TariffIncludedTariff _tariff1Surcharge1;

    /**
     * Rates created by createTariffRates, one per contract or addendum; cleanup deletes them
     * before the tariffs they point at.
     */
    private TariffRate _contract1Tariff1Rate;
    private TariffRate _contract2Tariff1Rate;
    private TariffRate _addendum1Tariff1Rate;
    private TariffRate _addendum2Tariff2Rate;

    /**
     * Rate amounts. The 90.0 item amount the test expects equals the event quantity 10.0 times
     * _RATE9 (9.0), which is the first addendum's rate for _tariff1.
     */
    private Double _RATE1 = 1.0;
    private Double _RATE5 = 5.0;
    private Double _RATE9 = 9.0;
    private Double _RATE10 = 10.0;

    private InvoiceType _invoiceType;
    /**
     * Gkey of the event saved by createMarineTestEvents. Non-null means cleanUpData still has to
     * delete that event, and it is reset to null once the delete commits.
     */
    private Long _bexmGkey;
    /**
     * Invoice created by a test. Cleanup deletes its parameter values, item taxes and items before
     * the invoice itself.
     */
    private Invoice _invoice;
    /**
     * Id and description passed to the invoice type's find-or-create lookup, under the MARINE
     * extract entity.
     */
    private String _INVOICE_TYPE1 = "MARINE_TST2";
    private String _INVOICE_TYPE_DESC = "MARINE INVOICE TYPE TEST 2";

    /**
     * Looked up by _SERVICE_TYPE_ID1 in createInvoiceType, so it names the same service type as
     * _serviceType1. createTariffRule and the cleanup both use this field.
     */
    private ServiceType _servType;
    /**
     * Set to the current time in setUp. It dates both the service tariff rule and the invoice, so
     * the rule lookup and invoice generation see the same instant.
     */
    private Date _effectiveDate;
    /**
     * Rule created for _servType at _effectiveDate. Its single mapping sends vessel class
     * _VESSCLASSID1 to _tariff1.
     */
    private ServiceTariffRule _servTariffRule;

    /**
     * The vessel class that the rule of createTariffRule maps to _tariff1, and that the event
     * carries.
     */
    private static final String _VESSCLASSID1 = "VCLS1";
    /**
     * Vessel id written on the event and matched by the first condition of the invoice-type
     * predicate.
     */
    public static final String _VESSELID = "VSLID1";

    /**
     * Takes the test name, as JUnit 3 test cases do, and hands it to the base class.
     */
    public MarineInvoiceEdiInvoicSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite by reflection. Only public no-argument methods whose names start with test
     * are included, which leaves out the donottest export method.
     */
    public static Test suite() {
        return new TestSuite(MarineInvoiceEdiInvoicSaTestSuite.class);
    }

    /*
    * (non-Javadoc)
    *
    * @see junit.framework.TestCase#setUp()
    */
    protected void setUp() throws Exception {
        // The base class setup runs first, because the steps below read its fields: the contracts,
        // currencies, tax types and the _lastMonth/_lastWeek/_nextWeek dates.
        super.setUp();
        _effectiveDate = new Date();

        // The find-or-create calls below need an open facility context.
        startHibernateAtFcy111();

        // Order matters. Tariffs need _serviceType1, while taxes, surcharges and rates need the
        // tariffs. createTariffRule needs both _tariff1 and the _servType set by
        // createInvoiceType.
        createServiceTypes();
        createTariffs();
        createTariffTaxes();
        createTariffSurcharges();
        createTariffRates();
        createInvoiceType();
        createTariffRule();

        // The invoice type and tariff rule steps run a second time. Both go through find-or-create
        // lookups with the same ids and _effectiveDate, and each opens and ends its own context.
        createInvoiceType();

        createTariffRule();

        // Ends the context opened above, so each test must open its own before touching entities.
        endHibernate();
    }

    /*
     * (non-Javadoc)
     *
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        // Test data is removed before the base class tears down, because the deletes use the base
        // class's _user and entity fields.
        cleanUpData();
        super.tearDown();
    }

    /**
     * Deletes every record that setup or a test created, with dependent rows first, so no delete
     * hits a row another row still references. Each block is guarded by a null check, so a
     * partially built setup is cleaned only as far as it got.
     */
    private void cleanUpData() {
        try {
            // The event lives in the extract store, not the billing session, so it gets its own
            // extract session and transaction.
            if (_bexmGkey != null) {
                Session extractSession = null;
                try {
                    startHibernateAtFcy111();
                    extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                    ChargeableMarineEvent chgm = (ChargeableMarineEvent) extractSession.load(ChargeableMarineEvent.class, _bexmGkey);
                    extractSession.delete(chgm);
                    extractSession.getTransaction().commit();

                    // Cleared only after the commit, so a failed delete leaves the key set.
                    _bexmGkey = null;

                } catch (Throwable t) {
                    // The delete is rolled back on any failure. Only runtime exceptions are
                    // rethrown; other throwables stop here and the cleanup continues.
                    extractSession.getTransaction().rollback();
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }

                } finally {
                    // Runs on every path, so the extract session and the facility context are
                    // always ended.
                    ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                    endHibernate();
                }
            }
            // Turned off for the deletes below and switched back on in the outer finally, even
            // when a delete throws.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
            if (_invoice != null) {
                startHibernateAtFcy111();
                // Both child lists are read inside a context, which is ended before deleteTestData
                // runs.
                List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(_invoice);
                List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice);

                endHibernate();

                if (!parmList.isEmpty()) {
                    for (Object aParmList : parmList) {
                        InvoiceParmValue invParm = (InvoiceParmValue) aParmList;
                        deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
                    }
                }
                if (!sevtList.isEmpty()) {

                    for (Object aSevtList : sevtList) {
                        InvoiceItem setvt = (InvoiceItem) aSevtList;

                        // Each item's taxes are loaded in a short context of their own and deleted
                        // before the item itself.
                        startHibernateAtFcy111();
                        List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
                        endHibernate();

                        for (Object aSerEvnTaxList : serEvnTaxList) {
                            InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
                            deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
                        }
                        deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
                    }
                }
                // The invoice row goes last, after its parameter values, item taxes and items.
                deleteTestData(_user, "Invoice", _invoice.getInvoiceGkey());
            }

            if (_servTariffRule != null) {
                deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
            }

            if (_custContract1 != null) {
                // Invoices whose payee is the contract's customer are deleted before the customer
                // contract, including any invoice the test did not track.
                deleteStaleInvoices();
                deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
            }

            startHibernateAtFcy111();
            // Reading the first customer needs a context, so the lookup and its delete run inside
            // one.
            if (getCustomer1() != null) {
                deleteTestData(_user, "Customer", getCustomer1().getCustGkey());
            }
            endHibernate();
            if (_customer2 != null) {
                deleteTestData(_user, "Customer", _customer2.getCustGkey());
            }

            if (_canadianToUsExchangeRate != null) {
                deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
            }
            // Rates and the included-tariff link reference the tariffs, so they go before _tariff2
            // and _tariff1.
            if (_addendum1Tariff1Rate != null) {
                deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
            }
            if (_addendum2Tariff2Rate != null) {
                deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
            }
            if (_tariff1Surcharge1 != null) {
                deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
            }
            if (_contract1Tariff1Rate != null) {
                deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
            }
            if (_contract2Tariff1Rate != null) {
                deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
            }
            if (_tariff1Tax2 != null) {
                deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
            }
            if (_tariff1Tax1 != null) {
                deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
            }
            if (_tariff2 != null) {
                deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
            }
            if (_tariff1 != null) {
                deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
            }

            // Addendum and primary contract links go before the contract rows they join.
            if (_contract1Addendum2 != null) {
                deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
            }
            if (_contract1Addendum1 != null) {
                deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
            }
            if (_primaryContract1 != null) {
                deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
            }
            if (_addendumContract1 != null) {
                // Rows that reference _addendumContract1 as an addendum or as a customer contract
                // are removed before the contract itself.
                deleteStaleAddendums();
                deleteStaleCustomerContracts();
                deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
            }
            if (_addendumContract2 != null) {
                deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
            }
            if (_baseContract1 != null) {
                deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
            }
            if (_baseContract2 != null) {
                deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
            }
            // The invoice type and service type are deleted only after the rule, the invoices and
            // the tariffs that use them.
            if (_invoiceType != null) {
                deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
            }
            if (_servType != null) {
                deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
            }
            // Tax group memberships go before the groups, and the groups before the tax rates and
            // tax types.
            if (_taxGroupTax1Vat != null) {
                deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
            }
            if (_taxGroupTax2Vat != null) {
                deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
            }
            if (_taxGroupTax1Stx != null) {
                deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
            }
            if (_taxGroup2 != null) {
                // Customers still assigned to the group would block its delete, so they are
                // removed first.
                deleteStaleUser(_taxGroup2);
                deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
            }
            if (_taxGroup1 != null) {
                deleteStaleUser(_taxGroup1);
                deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
            }
            // Tax rates go before the tax types they belong to.
            if (_salesTaxRate != null) {
                deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
            }
            if (_vatTaxRate != null) {
                deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
            }
            if (_salesTax != null) {
                deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
            }
            if (_vatTax != null) {
                deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
            }

            // Currencies go last, after the rates and the exchange rate that use them.
            if (_usCurrency != null) {
                deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
            }
            if (_canadianCurrency != null) {
                deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
            }
        } finally {
            // Restores the obsoletable-delete setting on every exit, including after a failed
            // delete.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Queries customers whose tax group is the given group and deletes each one. The first column
     * of each result row is used as the primary key, and an empty result deletes nothing.
     */
    private void deleteStaleUser(TaxGroup inTaxGroup) {
        DomainQuery dq = QueryUtils.createDomainQuery("Customer").addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();

        for (Iterator it = queryResult.getIterator(); it.hasNext(); ) {
            Object[] nextObj = (Object[]) it.next();

            Serializable nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "Customer", nextId);
        }
    }

    /**
     * Deletes every customer contract whose contract field points at _addendumContract1, taking
     * each row's first column as the key. It must only be called while _addendumContract1 is
     * non-null.
     */
    private void deleteStaleCustomerContracts() {
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract").addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, _addendumContract1.getContractGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();

        for (Iterator it = queryResult.getIterator(); it.hasNext(); ) {
            Object[] nextObj = (Object[]) it.next();

            Serializable nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "CustomerContract", nextId);
        }
    }

    /**
     * Deletes every addendum link whose addendum is _addendumContract1, taking each row's first
     * column as the key.
     */
    private void deleteStaleAddendums() {
        DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();

        for (Iterator it = queryResult.getIterator(); it.hasNext(); ) {
            Object[] nextObj = (Object[]) it.next();

            Serializable nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "AddendumContract", nextId);
        }
    }

    /**
     * Deletes every invoice whose payee is the customer on _custContract1, taking each row's first
     * column as the key. It must only be called while _custContract1 is non-null.
     */
    private void deleteStaleInvoices() {
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();

        for (Iterator it = queryResult.getIterator(); it.hasNext(); ) {
            Object[] nextObj = (Object[]) it.next();

            Serializable nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "Invoice", nextId);
        }
    }

    /**
     * Finds or creates the marine invoice type and attaches the event-selection predicate to it.
     * It also sets _servType, which createTariffRule and the cleanup need.
     */
    private void createInvoiceType() {
        startHibernateAtFcy111();
        _invoiceType = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE1, _INVOICE_TYPE_DESC, ExtractEntityEnum.MARINE);
        _servType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);
        // The predicate requires the vessel id, visit id, event type and status that
        // createMarineTestEvents writes onto the event.
        SavedPredicate predicate = createVesselIdVisitIdPredicate();
        // The predicate is applied by invoice type id, so repeated calls update the same invoice
        // type.
        InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
        endHibernate();
    }

    /**
     * Creates or finds the service tariff rule for _servType and gives it one mapping. Both
     * _servType and _tariff1 must already be set, or this throws on null.
     */
    private void createTariffRule() {
        startHibernateAtFcy111();
        _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
        // The mapping tests the event's vessel class field with EQ against _VESSCLASSID1 and maps
        // a match to _tariff1 by id and gkey.
        ValueHolder rule = createRule("bexmVslClassId", _VESSCLASSID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
        _servTariffRule.setServiceTariffRuleDto(rule);
        endHibernate();
    }

    /**
     * Generates an invoice from the single test event and checks each item's amount and its VAT
     * tax amount.
     */
    public void testSimpleMarineInvoice() {

        createMarineTestEvents();
        startHibernateAtFcy111();
        // setUp ended its context, so the currency and invoice type are reloaded by gkey inside
        // this one before the invoice uses them.
        _usCurrency = Currency.hydrate(_usCurrency.getCurrencyGkey());
        _invoiceType = InvoiceType.hydrate(_invoiceType.getInvtypeGkey());

        // The first customer fills both customer arguments, and the invoice is in US currency.
        _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

        try {
            // Generation gets an empty parameter map. A BizViolation fails the test rather than
            // propagating.
            getInvoiceManager().generate(_invoice, new HashMap());
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        }
        List<InvoiceItem> setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);

        // Generation must produce at least one item; otherwise the loop below would pass
        // vacuously.
        assertTrue("There is no invoice record", !setf.isEmpty());

        for (InvoiceItem setff : setf) {
            // Every item must total 90.0, matching 10.0 units at the addendum rate of 9.0.
            assertEquals("Computed amount is not equal to 90.0", Double.valueOf(90.0), setff.getItemAmount());
            List<InvoiceItemTax> listtax = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
            for (InvoiceItemTax tax : listtax) {
                // Only taxes whose tax type id is VAT_TAX_ID are checked; sales tax rows pass
                // without assertion.
                if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
                    assertEquals("Computed tax amount is not equal to 4.5 for  vat tax " + VAT_TAX_ID, Double.valueOf(4.5), tax.getItemtaxAmount());
                }
            }
        }
        endHibernate();
    }

    // test Invoice to edi invoic message and Xmobile extract
    public void donottestSimpleMarineInvoiceExport() {
        // Export flow from invoice to EDI message. It opens a yard-level context and sets up the
        // partner, map, outbox and session. It then generates, finalizes and saves the invoice
        // before running both extracts.
        startHibernateAtYard1111();

        // The trading partner is keyed by the line operator's id, and that operator is found or
        // created from the first customer's name.
        LineOperator lineOp = LineOperator.findOrCreateLineOperator(getCustomer1().getCustName());
        String partnerId = lineOp.getBzuId();
        EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerId, lineOp);

        // The outbox uses no communication type and writes to an OUT folder under the build path
        // named by the partner id.
        EdiMessageMap InvoicMap = createInvoicOutMap(INVOIC_MAP);
        Outbox outbox = Outbox.findOrCreateOutbox(partner, partnerId, FileUtil.getBuildFolderPath() + partnerId + File.separator + "OUT", EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE, "192.168.192.162", "testuser", "<password>", "/home/testuser/test/PARTNER/OUT");

        // The outbound session links the partner to the map. It is marked with the INVOICE message
        // class so that invoice extracts run through it.
        EdiSession invoiceOutSession = EdiSession.findOrCreateEdiSession(SESSION_INVOIC, partner, "Session for Outbound messages", EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN, "DAT", InvoicMap);
        invoiceOutSession.setFieldValue(EdiField.EDISESS_MESSAGE_CLASS, EdiMessageClassEnum.INVOICE);
        EdiFinder finder = (EdiFinder) Roastery.getBean("EdiFinder");
        // The session is added to the outbox only when it has no primary mailbox yet, so reruns do
        // not attach it twice.
        if (finder.findPrimaryMailboxBySession(invoiceOutSession) == null) {
            EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
            ediMgr.addSessionToMailbox(invoiceOutSession, outbox, Boolean.TRUE);
        }

        // Writes the EDI setup to the database before the session's last-run timestamp is changed
        // and saved.
        HibernateApi.getInstance().flush();

        EdiSession session = invoiceOutSession;
        session.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
        HibernateApi.getInstance().saveOrUpdate(session);

        // The event is written through its own extract session, separate from this context.
        createMarineTestEvents();

        // The currency and invoice type were created under another context, so they are loaded by
        // gkey in this one.
        _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
        _invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

        _invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
        // The invoice is tied to the current facility before generation.
        _invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility);

        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");

        try {
            mgr.generate(_invoice, new HashMap());
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        }

        // The finalized date is set before finalizing. Both extracts use it as the start of their
        // date window.
        _invoice.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, new Date());
        try {
            mgr.finalize(_invoice);
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        }

        // Saves the finalized invoice so the extract queries can find it.
        HibernateApi.getInstance().save(_invoice);

        // Use the INV pea extract for the created invoice
        try {
            // The pea extract runs first and checks the billing XML. The EDI session extract then
            // runs through the manager.
            extractWithInvoiceExtractorPea();
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        }

        // try running the edi extract
        extractInvoiceThroughEdiManager(lineOp, session);

    }

    /**
     * create outbound edi map, this map is used to  transform xmobile xml to edi invoic message
     */
    public static EdiMessageMap createInvoicOutMap(String inInvoicMap) {
        // Finds or creates the EDIFACT INVOIC D 95B message type for the invoice message class.
        EdiMessageType msg_Invoic = EdiMessageType.findOrCreate(EdiMessageClassEnum.INVOICE, "INVOIC", "D", "95B", EdiMessageStandardEnum.EDIFACT, EdiMessageAgencyEnum.ANSI, LifeCycleStateEnum.ACTIVE);

        // The map and dictionary are read as text from the system file lookup; they become the
        // map's body and dictionary.
        String mapAsString = FileUtil.getFileAsStringFromSystem("invoic_D_95B.mgt");
        String dicAsString = FileUtil.getFileAsStringFromSystem("invoic.dic");

        // Finds or creates the outbound map under the given id with the loaded dictionary and map
        // text.
        EdiMessageMap InvoicOutMap = EdiMessageMap.findOrCreate(inInvoicMap,
                "TESTINVOIC_OUT",
                EdiMessageDirectionEnum.S,
                dicAsString,
                Boolean.TRUE,
                mapAsString, msg_Invoic);

        return InvoicOutMap;
    }

    /* InvoiceExtractorPea from EDI Project is used here just
       to help us test our edi invoice extract functionality.
     */
    private void extractWithInvoiceExtractorPea() throws BizViolation {
        // Fetches the invoice extractor from the bean registry under its target name, rather than
        // constructing one.
        InvoiceExtractorPea extractorPea = (InvoiceExtractorPea) Roastery.getBean("ediExtractorINVOICETarget");

        EdiExtractDao ediExtractDao = new EdiExtractDao();
        // The window runs from the invoice's finalized date to one minute after now, so it covers
        // the invoice just finalized.
        ediExtractDao.setBatchNbr("-1");
        ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());

        Calendar oneMinuteAfter = Calendar.getInstance();
        oneMinuteAfter.add(Calendar.MINUTE, 1);
        Date toDate = oneMinuteAfter.getTime();

        ediExtractDao.setToDate(toDate);


        // select fills the DAO's primary keys with the invoices in the window. Exactly one key is
        // expected, the test invoice's gkey.
        extractorPea.select(ediExtractDao);

        // if BizViolation is thrown on the above call, the following assertions should not execute
        // Validate DAO
        Object[] primaryKeys = ediExtractDao.getPrimaryKeys();
        assertEquals("Wrong number of primary keys in DAO: ", 1, primaryKeys.length);
        assertEquals("Wrong primary key extracted: ", _invoice.getInvoiceGkey(), primaryKeys[0]);


        // Extract and validate the xml
        extractorPea.extractTransaction(ediExtractDao, (Serializable) primaryKeys[0]);

        // The extracted document must be a BillingTransactionDocument holding exactly one invoice.
        XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();
        if (!(xmlObject instanceof BillingTransactionDocument)) {
            fail("Wrong class for extracted xml object: " + xmlObject.getClass() + " instead of " +
                    BillingTransactionDocument.class.getName());
        }
        BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;
        BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();
        assertNotNull("No Billing Transactions in extract", billingTransaction);
        EdiInvoice[] ediInvoices = billingTransaction.getInvoiceArray();
        assertEquals("Wrong number of Invoices in transaction", 1, ediInvoices.length);
        EdiInvoice ediInvoice = ediInvoices[0];
        // Despite the message text, this compares the EDI invoice's total with the invoice's
        // total.
        assertEquals("Wrong id for facility", Double.valueOf(ediInvoice.getTotalTotal()), _invoice.getInvoiceTotalTotal());
        // The EDI invoice must carry one charge per invoice item.
        assertEquals("Wrong number of charges on edi invoice", _invoice.getInvoiceInvoiceItems().size(), ediInvoice.getInvoiceChargeArray().length);
    }


    // extract invoice to edi invoic message using EdiExtractManager
    private void extractInvoiceThroughEdiManager(LineOperator inLineOp, EdiSession inSession) {
        // Now let's try running the extract

        // Get the session gkey
        Serializable sessGkey = inSession.getEdisessGkey();

        // Same one-minute-past-now window as the pea extract, but scoped to the EDI session's gkey
        // so the manager runs that session's extract.
        EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
        EdiExtractDao ediExtractDao = new EdiExtractDao();
        ediExtractDao.setBatchNbr("-1");
        ediExtractDao.setSessionGkey(sessGkey);
        ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());

        Calendar oneMinuteAfter = Calendar.getInstance();
        oneMinuteAfter.add(Calendar.MINUTE, 1);
        Date toDate = oneMinuteAfter.getTime();

        ediExtractDao.setToDate(toDate);

        // Any severe message fails the test. fail throws, so only the first severe message is
        // reported.
        MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
        if (mc.containsMessageLevel(MessageLevel.SEVERE)) {
            for (Iterator it = mc.getMessages(MessageLevel.SEVERE).iterator(); it.hasNext(); ) {
                UserMessage um = (UserMessage) it.next();
                fail("Invoice Extract failed due to these errors :" + um.toString());
            }
        }

        // Check dao for empty extract
        assertFalse("Empty Extract, No Invoice to Extract", ediExtractDao.isEmptyExtract());

        // A fresh user context is opened before reading back the session and batch records.
        startHibernateWithUser(_user);

        // The session is reloaded by gkey to read the status the extract wrote: its last run must
        // be COMPLETE.
        inSession = HibernateApi.getInstance().load(EdiSession.class, sessGkey);
        assertTrue("The last run status of edi session is not COMPLETE."
                , EdiStatusEnum.COMPLETE.equals(inSession.getEdisessLastRunStatus()));

        // Batches for the session are sorted newest first, so index 0 is the batch this extract
        // just wrote.
        DomainQuery dq = QueryUtils.createDomainQuery("EdiBatch")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION,
                        inSession.getEdisessGkey()))
                .addDqOrdering(Ordering.desc(EdiField.EDIBATCH_CREATED));

        List batches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        assertNotNull("EdiBatches List is Null", batches);
        assertTrue("Batch size is equal to Zero.", batches.size() > 0);

        // The newest batch needs a non-null segment set and at least one transaction.
        EdiBatch batch = (EdiBatch) batches.get(0);

        Set ediSegments = batch.getEdiSegmentSet();

        assertNotNull("EdiSegment set is Null", ediSegments);

        Set ediTransactionSet = batch.getEdiTransactionSet();

        assertNotNull("EdiTransaction set is Null", ediTransactionSet);
        assertTrue("Transactions size is greater than zero.", ediTransactionSet.size() > 0);

    }

    /**
     * Builds one chargeable marine event and saves it through an extract session. Its fields are
     * set to match the invoice-type predicate and the tariff rule. It stores the new gkey in
     * _bexmGkey for cleanup and also returns it. This method leaves the facility context it opens
     * for the caller to end.
     */
    private Long createMarineTestEvents() {
        ChargeableMarineEvent cme = new ChargeableMarineEvent();

        // The context is opened before the fields are set, because the facility key at the end is
        // read from the current thread.
        startHibernateAtFcy111();
        cme.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, _BATCH_ID);
        cme.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, _SERVICE_TYPE_ID1);
        cme.setFieldValue(ArgoExtractField.BEXM_EVENT_GKEY, _EVENT_GKEY);
        cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY, _QUANTITY);
        cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, _QUANTITY_UNIT);
        cme.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, _FACILITY);
        cme.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, _COMPLEX);
        cme.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, getCustomerId1());
        // The vessel visit gkey reuses the event gkey value of -1.
        cme.setFieldValue(ArgoExtractField.BEXM_VVD_GKEY, _EVENT_GKEY);

        cme.setFieldValue(ArgoExtractField.BEXM_VV_ID, _VV_ID1);
        cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, _lastWeek);
        cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, _nextWeek);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, _VSL_NAME1);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_ID, _VESSELID);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, _VSL_TYPE_ID1);
        // The vessel class must equal _VESSCLASSID1 for the tariff rule to map the event to
        // _tariff1.
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, _VESSCLASSID1);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, _VSL_LOA_CM);
        // The beam is left null; no shown rule or predicate reads it.
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS, _VSL_NET_REVENUE_TONS);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS, _VSL_GROSS_REVENUE_TONS);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, getCustomerId1());
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, _VSL_OPERATOR_NAME1);
        cme.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);
        cme.setFieldValue(ArgoExtractField.BEXM_STATUS, _QUEUED);
        cme.setFieldValue(ArgoExtractField.BEXM_FACILITY, ContextHelper.getThreadFacilityKey());

        Session extractSession = null;
        try {
            // The event is saved and committed through its own extract session, separate from the
            // billing context.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cme);
            extractSession.getTransaction().commit();
            // Set only after the commit, so cleanUpData tries to delete only an event that was
            // saved.
            _bexmGkey = cme.getBexmGkey();
        } catch (Throwable t) {
            assert extractSession != null;
            // On failure the save is rolled back; only runtime exceptions are rethrown. The assert
            // takes effect only when Java assertions are enabled.
            extractSession.getTransaction().rollback();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        // Returns _bexmGkey, which stays null if the save failed without a runtime exception.
        return _bexmGkey;
    }

    /**
     * Builds a saved predicate that ANDs four conditions: vessel id equals _VESSELID, visit id
     * equals _VV_ID1, event type equals _SERVICE_TYPE_ID1, plus a status condition from the base
     * class. Each condition is passed an integer 0 to 3 in the order of the AND's child array.
     */
    private static SavedPredicate createVesselIdVisitIdPredicate() {


        ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVslId")
                , PredicateVerbEnum.EQ, _VESSELID, null, 0, false, PredicateParmEnum.NO_PARM, null, null);

        ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVvId")
                , PredicateVerbEnum.EQ, _VV_ID1, null, 1, false, PredicateParmEnum.NO_PARM, null, null);

        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmEventTypeId")
                , PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1, null, 2, false, PredicateParmEnum.NO_PARM, null, null);

        // The status condition is built on the event status field that createMarineTestEvents sets
        // to _QUEUED.
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXM_STATUS, 3);

        // The AND node has no metafield or value of its own; its four children carry the
        // conditions.
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(
                null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null
                , new ValueHolder[]{vesselId, visitlId, serviceType, queuedOrPartial}
        );

        SavedPredicate savedPred = new SavedPredicate(primAnd);

        return savedPred;


    }

    /**
     * Builds one entity-mapping predicate as a ValueObject. It tests the named metafield with EQ
     * against the value, unnegated and with no next or sub predicate, and maps a match to the
     * record given by the gkey and id. The value is also stored as the UI value.
     */
    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {

        ValueObject vao = new ValueObject("EntityMappingPredicate");
        // The single mapped value carries the target gkey, with its id as the display value.
        FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
        FieldValue[] fv = new FieldValue[]{fv1};
        vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
        vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
        vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
        vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
        vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
        vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
        vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
        vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);

        return vao;

    }

    /**
     * Finds or creates the service type under the INV extract entity. Both tariffs are created
     * under it.
     */
    public void createServiceTypes() {
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
    }

    /**
     * Both tariffs are set ACTIVE after the lookup, including when an existing tariff is found.
     */
    public void createTariffs() {
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);

        Tariff[] tariffArray = {_tariff1, _tariff2};

        for (Tariff tariff : tariffArray) {
            tariff.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
        }
    }

    /**
     * Attaches both inherited tax types, VAT and sales tax, to _tariff1; _tariff2 gets no taxes.
     */
    public void createTariffTaxes() {
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
    }

    /**
     * Makes _tariff2 an included tariff of _tariff1.
     */
    public void createTariffSurcharges() {
        _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
    }

    /**
     * Four REGULAR rates. Base contract 1 rates _tariff1 at 1.0 in Canadian currency from
     * _lastMonth. Base contract 2 rates _tariff1 at 5.0 USD from _lastMonth. Addendum 1 rates
     * _tariff1 at 9.0 USD from _lastWeek. Addendum 2 rates _tariff2 at 10.0 USD from _nextWeek.
     */
    public void createTariffRates() {
        _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1,
                _tariff1,
                _lastMonth,
                RateTypeEnum.REGULAR,
                _RATE1,
                null,
                null,
                null,
                null,
                _canadianCurrency);
        _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2,
                _tariff1,
                _lastMonth,
                RateTypeEnum.REGULAR,
                _RATE5,
                null,
                null,
                null,
                null,
                _usCurrency);

        // This is the 9.0 rate that matches the test's 90.0 item amount for 10.0 units.
        _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1,
                _tariff1,
                _lastWeek,
                RateTypeEnum.REGULAR,
                _RATE9,
                null,
                null,
                null,
                null,
                _usCurrency);
        _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2,
                _tariff2,
                _nextWeek,
                RateTypeEnum.REGULAR,
                _RATE10,
                null,
                null,
                null,
                null,
                _usCurrency);
    }

    // Marine Test Event Constants
    public static final Long _BATCH_ID = -1L;
    /**
     * The event gkey also fills the event's vessel visit gkey field.
     */
    public static final Long _EVENT_GKEY = -1L;
    /**
     * Event quantity; times _RATE9 it gives the 90.0 the test asserts.
     */
    public static final Double _QUANTITY = 10.0;

    /**
     * Visit id written on the event and matched by the second predicate condition.
     */
    public static final String _VV_ID1 = "VVID1";
    public static final String _VSL_NAME1 = "TEST VESSEL 1";
    public static final String _VSL_TYPE_ID1 = "VTP1";
    public static final Long _VSL_LOA_CM = 1700L;
    public static final Double _VSL_NET_REVENUE_TONS = 2000.0;
    public static final Double _VSL_GROSS_REVENUE_TONS = 2500.0;
    public static final String _VSL_OPERATOR_NAME1 = "OPR1 NAME";

    /**
     * The quantity unit set on the event.
     */
    public static final String _QUANTITY_UNIT = "MT";


}
