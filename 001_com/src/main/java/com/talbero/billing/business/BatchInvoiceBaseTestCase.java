/*
 * Provides a JUnit base for batch-invoice tests. setUp builds, in a fixed order, a service type,
 * two tariffs, their taxes and included tariff, four tariff rates, a marine invoice type with a
 * saved filter predicate, and a service tariff rule. tearDown removes everything the run created.
 * Subclasses call createMarineTestEvents to store one chargeable marine event in a separate
 * extract session, and createBatchInvoiceRecord to store a batch invoice that points at the
 * filter, the invoice type and the first customer. The constants written into the event are the
 * same ones the filter predicate and the tariff rule compare against. State is shared through
 * protected fields, many of them inherited, and cleanUpData deletes each non-null one, removing
 * referencing rows before the rows they refer to.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BatchInvoice;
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
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

public abstract class BatchInvoiceBaseTestCase extends AbstractBillingTestCase {

    /**
     * Service type created by createServiceTypes; createTariffs attaches both tariffs to it.
     */
    protected ServiceType _serviceType1;

    public BatchInvoiceBaseTestCase(String inS) {
        super(inS);
    }

    /*
     * (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        // Runs before any creation step. The create methods below read inherited fields such as
        // _vatTax, _salesTax, the contracts, the currencies and the date fields, none of which are
        // assigned in this class.
        super.setUp();

        // set up effective date
        _effectiveDate = new Date();

        // The effective date set above is used by both createTariffRule and
        // createBatchInvoiceRecord. The call order matters: the tariffs need _serviceType1; the
        // taxes, surcharges and rates need the tariffs; and createTariffRule needs _servType from
        // createInvoiceType and _tariff1 from createTariffs. createInvoiceType and
        // createTariffRule also start and end their own session inside this one.
        startHibernateAtFcy111();
        createServiceTypes();
        createTariffs();
        createTariffTaxes();
        createTariffSurcharges();
        createTariffRates();
        createInvoiceType();
        createTariffRule();
        endHibernate();
    }

    /**
     * (non-Javadoc)
     * @see com.talbero.billing.business.AbstractBillingTestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        cleanUpData();
        super.tearDown();
    }

    /**
     * Clears all entity context based data created during tests.
     */
    protected void cleanUpData() {
        // The outer try exists for its finally, which turns obsoletable delete back on even when a
        // delete throws.
        try {
            startHibernateAtFcy111();
            // A marine event exists only if createMarineTestEvents stored one. It lives in the
            // extract store, so it is loaded, deleted and committed through its own extract
            // session rather than through deleteTestData.
            if (_bexmGkey != null) {
                Session extractSession = null;
                try {
                    extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                    ChargeableMarineEvent chgm = (ChargeableMarineEvent) extractSession.load(ChargeableMarineEvent.class,
                            _bexmGkey);
                    extractSession.delete(chgm);
                    extractSession.getTransaction().commit();
                    // Clearing the key means a second cleanup pass skips the event instead of
                    // loading a row that has been deleted.
                    _bexmGkey = null;
                } catch (Throwable t) {
                    extractSession.getTransaction().rollback();
                    LOGGER.error(t.getLocalizedMessage());
                } finally {
                    // Both the success and failure paths end the extract session and the session
                    // started above, so neither stays open when the invoice deletes begin.
                    ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                    endHibernate();
                }
            } else {
                // With no event there is nothing to delete, but the session opened above must
                // still be ended.
                endHibernate();
            }

            // Every delete after this point runs with obsoletable delete disabled; the finally at
            // the end restores it.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

            if (_invoice != null) {
                startHibernateAtFcy111();

                // Both lists are read in one short session, and the deletes that use them run
                // after that session is ended.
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
                    // For each item, its item taxes are fetched in a fresh session and deleted
                    // first, then the item itself is deleted. Parameter values are removed before
                    // any item, and the invoice is removed only after all items, so rows that
                    // point at an item or invoice go before the row they point at.
                    for (Object aSevtList : sevtList) {
                        InvoiceItem setvt = (InvoiceItem) aSevtList;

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

                deleteTestData(_user, "Invoice", _invoice.getInvoiceGkey());
            }

            // clear batch filter, then delete the batch invoice
            if (_batInv != null) {
                // The batch is reloaded rather than taken from _batInv. Its filter is set to null
                // and saved before deleteTestData removes the batch, so the batch no longer refers
                // to the saved predicate that is deleted later in this method.
                startHibernateAtFcy111();

                HibernateApi api = Roastery.getHibernateApi();

                BatchInvoice batch = api.load(BatchInvoice.class, _batInv.getBatchGkey());

                batch.getBatchFilter();
                batch.setFieldValue(BillingField.BATCH_FILTER, null);

                api.saveOrUpdate(batch);

                endHibernate();

                deleteTestData(_user, "BatchInvoice", _batInv.getBatchGkey());
            }

            // Deleted before the service type and tariffs it was built from.
            if (_servTariffRule != null) {
                deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
            }

            if (_custContract1 != null) {
                // Removes every invoice whose payee is this contract's customer, not only
                // _invoice, before the customer contract itself is deleted.
                deleteStaleInvoices();
                deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
            }

            startHibernateAtYard1111();
            // Runs unconditionally, in its own session started at a different scope from the rest
            // of cleanup.
            ArgoUtils.carefulDelete(getCustomer1());
            endHibernate();

            if (_customer2 != null) {
                deleteTestData(_user, "Customer", _customer2.getCustGkey());
            }

            // clear finance entity context based data
            if (_canadianToUsExchangeRate != null) {
                deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
            }
            // Rates and the included-tariff link are deleted before the tariffs they name, and
            // before the contracts and currencies the rates refer to.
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
            // Tariff taxes are removed before both tariffs and before the tax types deleted near
            // the end.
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

            // clear contract context based data
            if (_contract1Addendum2 != null) {
                // Addenda and primary contracts are deleted before the contracts they refer to
                // further down.
                deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
            }
            if (_contract1Addendum1 != null) {
                deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
            }
            if (_primaryContract1 != null) {
                deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
            }

            if (_addendumContract1 != null) {
                // Only reached when _addendumContract1 is set, which both stale helpers read. Any
                // addendum and customer-contract rows still pointing at it are cleared before the
                // contract itself is deleted.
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

            // clear invoice type filter, then delete the invoice type
            if (_invoiceType != null) {
                // Same pattern as the batch: reload, null the filter, save, then delete. This
                // leaves no invoice type pointing at the saved predicate, which is deleted right
                // after.
                startHibernateAtFcy111();

                HibernateApi api = Roastery.getHibernateApi();

                InvoiceType invType = api.load(InvoiceType.class, _invoiceType.getInvtypeGkey());

                invType.getInvtypeFilter();
                invType.setFieldValue(BillingField.INVTYPE_FILTER, null);

                api.saveOrUpdate(invType);

                endHibernate();

                deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
            }

            if (_predicate != null) {
                deleteTestData(_user, "SavedPredicate", _predicate.getPrdctGkey());
            }

            // The service type goes after the tariff rule that refers to it.
            if (_servType != null) {
                deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
            }

            // tax entity context based data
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
                // Customers that still carry this tax group are deleted first, so the group is
                // unreferenced when it is removed; the tax-group taxes are already gone by this
                // point.
                deleteStaleUser(_taxGroup2);
                deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
            }
            if (_taxGroup1 != null) {
                deleteStaleUser(_taxGroup1);
                deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
            }
            // Tax rates go before their tax types, and the currencies come last, after every rate
            // and exchange rate that names them.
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

            if (_usCurrency != null) {
                deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
            }
            if (_canadianCurrency != null) {
                deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
            }
        } finally {
            // Restored in finally so that a failure during cleanup does not leave the flag off for
            // the next test.
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Deletes the customers that reference the given tax group.
     *
     * @param inTaxGroup
     */
    protected void deleteStaleUser(TaxGroup inTaxGroup) {
        // Queries Customer rows whose tax group equals this group's gkey. Each result row is an
        // Object array whose first element is taken as the primary key passed to deleteTestData.
        // With no match, the loop does nothing.
        DomainQuery dq = QueryUtils.createDomainQuery("Customer").addDqPredicate(
                PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        Iterator it = queryResult.getIterator();
        Object[] nextObj;
        Serializable nextId;
        while (it.hasNext()) {
            nextObj = (Object[]) it.next();
            nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "Customer", nextId);
        }
    }

    /**
     * Deletes every CustomerContract whose customer-contract field equals _addendumContract1's
     * gkey, using each row's first element as the id. The query reads that field, so
     * _addendumContract1 must be non-null when this is called.
     */
    protected void deleteStaleCustomerContracts() {
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract").addDqPredicate(
                PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, _addendumContract1.getContractGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        Iterator it = queryResult.getIterator();
        Object[] nextObj;
        Serializable nextId;
        while (it.hasNext()) {
            nextObj = (Object[]) it.next();
            nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "CustomerContract", nextId);
        }
    }

    /**
     * Same query-then-delete loop as deleteStaleCustomerContracts, matching AddendumContract rows
     * on the addendum field; it also reads _addendumContract1's gkey.
     */
    protected void deleteStaleAddendums() {
        DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(
                PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        Iterator it = queryResult.getIterator();
        Object[] nextObj;
        Serializable nextId;
        while (it.hasNext()) {
            nextObj = (Object[]) it.next();
            nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "AddendumContract", nextId);
        }
    }

    /**
     * Finds invoices whose payee customer is the customer of _custContract1 and deletes each one
     * by the id in the first column. _custContract1 and its customer must both be non-null.
     */
    protected void deleteStaleInvoices() {
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
                PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        Iterator it = queryResult.getIterator();
        Object[] nextObj;
        Serializable nextId;
        while (it.hasNext()) {
            nextObj = (Object[]) it.next();
            nextId = (Serializable) nextObj[0];
            deleteTestData(_user, "Invoice", nextId);
        }
    }

    /**
     * Creates the invoice type with its predicate filter
     */
    protected void createInvoiceType() {
        // _servType is looked up, not created, by the same id createServiceTypes used, so it
        // relies on that step having run earlier in setUp.
        startHibernateAtFcy111();
        _invoiceType = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE1, _INVOICE_TYPE_DESC, ExtractEntityEnum.MARINE);
        _servType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);

        // set the predicate filter
        _predicate = createVesselIdVisitIdPredicate();
        // The predicate is applied by invoice-type id rather than through the loaded _invoiceType
        // object. _predicate is also kept for the batch filter and for cleanup.
        InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), _predicate);
        endHibernate();
    }

    /**
     * Creates the service tariff rule
     */
    protected void createTariffRule() {
        startHibernateAtFcy111();
        // The rule maps one condition to _tariff1: bexmVslClassId equal to VCLS1.
        // createMarineTestEvents writes the same VCLS1 into the event's vessel class field.
        _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
        ValueHolder rule = createRule("bexmVslClassId", _VESSCLASSID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
        _servTariffRule.setServiceTariffRuleDto(rule);
        endHibernate();
    }

    /**
     * Creates a chargeable marine event
     */
    protected Long createMarineTestEvents() {

        // The event object is built before any session starts. Its last field takes the facility
        // key from the thread context, which is read after startHibernateAtFcy111 has run.
        ChargeableMarineEvent cme = new ChargeableMarineEvent();

        // Nothing in this method ends this session, so it is still open on return and the caller
        // owns ending it.
        startHibernateAtFcy111();

        // The values line up with setUp. Event type _SERVICE_TYPE_ID1, vessel id VSLID1 and visit
        // VVID1 are the values the invoice-type predicate tests, vessel class VCLS1 is the value
        // the tariff rule tests, and the operator is the first customer.
        cme.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, _BATCH_ID);
        cme.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, _SERVICE_TYPE_ID1);
        cme.setFieldValue(ArgoExtractField.BEXM_EVENT_GKEY, _EVENT_GKEY);
        cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY, _QUANTITY);
        cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, _QUANTITY_UNIT);
        cme.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, _FACILITY);
        cme.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, _COMPLEX);
        cme.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, getCustomerId1());
        // The same -1 value is written as both the event gkey and the visit gkey.
        cme.setFieldValue(ArgoExtractField.BEXM_VVD_GKEY, _EVENT_GKEY);
        cme.setFieldValue(ArgoExtractField.BEXM_VV_ID, BatchInvoiceBaseTestCase._VV_ID1);
        cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, _lastWeek);
        cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, _nextWeek);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, BatchInvoiceBaseTestCase._VSL_NAME1);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_ID, _VESSELID);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, BatchInvoiceBaseTestCase._VSL_TYPE_ID1);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, BatchInvoiceBaseTestCase._VESSCLASSID1);
        cme.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, _VSL_LOA_CM);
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
            // The event is saved and committed through its own extract session. On success its
            // generated gkey is kept in _bexmGkey so that cleanUpData can delete it.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cme);
            extractSession.getTransaction().commit();
            _bexmGkey = cme.getBexmGkey();
        } catch (Throwable t) {
            assert extractSession != null;
            // A failure is rolled back and only logged, so the method returns whatever _bexmGkey
            // already held, which is null on a fresh instance.
            extractSession.getTransaction().rollback();
            LOGGER.error(t.getLocalizedMessage());
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        return _bexmGkey;
    }

    protected void createBatchInvoiceRecord() {
        // Must run after setUp, because the batch reads _predicate and _invoiceType from
        // createInvoiceType and _effectiveDate from setUp. Every field below is set whether the
        // batch was found or created.
        startHibernateAtFcy111();
        _batInv = BatchInvoice.findOrCreateBatchInvoice("TEST NAVIS BATCH INVOICE ID",
                "Test Navis Batch navis description", ContextHelper.getThreadComplex());
        assertNotNull("Batch invoice is not created ", _batInv);

        _batInv.setFieldValue(BillingField.BATCH_COMPLEX, ContextHelper.getThreadComplex());
        _batInv.setFieldValue(BillingField.BATCH_CURRENCY, _usCurrency);
        _batInv.setFieldValue(BillingField.BATCH_EFFECTIVE_DATE, _effectiveDate);
        _batInv.setFieldValue(BillingField.BATCH_FACILITY, ContextHelper.getThreadFacility());
        _batInv.setFieldValue(BillingField.BATCH_FILTER, _predicate);
        _batInv.setFieldValue(BillingField.BATCH_INVOICE_TYPE, _invoiceType);
        _batInv.setFieldValue(BillingField.BATCH_PAYEE_CUSTOMER, getCustomer1());
        // Saved in the same session, and the gkey is copied into _batchInvGkey before the session
        // ends.
        HibernateApi.getInstance().saveOrUpdate(_batInv);
        _batchInvGkey = _batInv.getBatchGkey();

        endHibernate();
    }

    /**
     * @return a saved predicate test object with vesselID condition & visitId condition.
     */
    protected static SavedPredicate createVesselIdVisitIdPredicate() {
        // Builds four equality conditions with order indexes 0 to 3 under one AND node: vessel id
        // VSLID1, visit id VVID1, event type _SERVICE_TYPE_ID1, and the status condition from
        // createQueuedOrPartialPredicateValueHolder. The method is static, so every constant it
        // reads has to be static too.
        ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory
                .valueOf("bexmVslId"), PredicateVerbEnum.EQ, _VESSELID, null, 0, false,
                PredicateParmEnum.NO_PARM, null, null);
        ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory
                .valueOf("bexmVvId"), PredicateVerbEnum.EQ, _VV_ID1, null, 1, false,
                PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory
                .valueOf("bexmEventTypeId"), PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1,
                null, 2, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXM_STATUS, 3);
        // The AND node has no field or value of its own and carries the four conditions as its
        // children array.
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1,
                false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{vesselId, visitlId, serviceType,
                queuedOrPartial});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * Create the predicate structure for rule saving
     */
    protected static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
        // Builds an EntityMappingPredicate value object with one condition, inMetafieldId EQ
        // inValue, not negated and with no next or sub predicate. The same value goes into both
        // the value and UI value fields. Its mapped values hold one FieldValue pairing the tariff
        // gkey with the tariff id. For example, createTariffRule passes bexmVslClassId, VCLS1,
        // TAR1 and _tariff1's gkey.
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
        FieldValue[] fv = {fv1};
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

    public void createServiceTypes() {
        // Creates a service type of entity INV with id _SERVICE_TYPE_ID1. It runs inside the
        // session opened by setUp, as do the other create methods up to createTariffRates.
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1,
                _SERVICE_TYPE_DESCRIPTION1);
    }

    public void createTariffs() {
        // Both tariffs belong to _serviceType1, so createServiceTypes must run first.
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);
    }

    public void createTariffTaxes() {
        // Tariff one gets two taxes, the VAT and sales tax types held in inherited fields; tariff
        // two gets none.
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
    }

    public void createTariffSurcharges() {
        // Links tariff two into tariff one; cleanUpData deletes this link before either tariff.
        _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
    }

    /**
     * Creates tariff rates used by tests.
     */
    public void createTariffRates() {
        // Creates four rates. Base contract one prices tariff one at 1.0 in the Canadian currency,
        // dated last month; base contract two prices it at 5.0 USD, last month; addendum one at
        // 9.0 USD, last week; and addendum two prices tariff two at 10.0 USD, next week.
        _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth,
                RateTypeEnum.REGULAR, _RATE1, null, null, null, null, _canadianCurrency);
        _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth,
                RateTypeEnum.REGULAR, _RATE5, null, null, null, null, _usCurrency);
        _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek,
                RateTypeEnum.REGULAR, _RATE9, null, null, null, null, _usCurrency);
        _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek,
                RateTypeEnum.REGULAR, _RATE10, null, null, null, null, _usCurrency);
    }

    /**
     * Static and not final. The static predicate builder and the event both read it, and
     * createInvoiceType looks up the service type by it.
     */
    protected static String _SERVICE_TYPE_ID1 = "BACH_INV_SRV_TYPE";

    /**
     * Shared test data.
     */
    protected String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";

    /**
     * Event processor state.
     */
    static final String _QUEUED = "QUEUED";

    /**
     * EDI test related data.
     */
    protected static final String EDI_PARTNER = "ETES35";

    /**
     * Session name.
     */
    protected static final String INVOICE_SESSION = "TESTINVOICE_SESSION";

    /**
     * Map name.
     */
    protected static final String INVOICE_MAP = "TESTINVOICE_MAP";

    protected Tariff _tariff1;

    protected String _TARIFF_ID1 = "TAR1";

    protected String _TARIFF_DESCRIPTION1 = "Tariff ONE";

    protected Tariff _tariff2;

    protected String _TARIFF_ID2 = "TAR2";

    protected String _TARIFF_DESCRIPTION2 = "Tariff TWO";

    protected TariffTax _tariff1Tax1;

    protected TariffTax _tariff1Tax2;

    protected TariffIncludedTariff _tariff1Surcharge1;

    protected TariffRate _contract1Tariff1Rate;

    protected TariffRate _contract2Tariff1Rate;

    protected TariffRate _addendum1Tariff1Rate;

    protected TariffRate _addendum2Tariff2Rate;

    /**
     * Rate values used in createTariffRates: 1.0 for contract one, 5.0 for contract two, 9.0 for
     * addendum one and 10.0 for addendum two.
     */
    protected Double _RATE1 = 1.0;

    protected Double _RATE5 = 5.0;

    protected Double _RATE9 = 9.0;

    protected Double _RATE10 = 10.0;

    protected InvoiceType _invoiceType;

    /**
     * gkey of the test chargeable marine event.
     */
    protected Long _bexmGkey;

    /**
     * test invoice entity to invoice marine event to.
     */
    protected Invoice _invoice;

    /**
     * invoice type context to create the invoice type from.
     */
    protected String _INVOICE_TYPE1 = "MARINE_TST1";

    protected String _INVOICE_TYPE_DESC = "MARINE INVOIEC TYPE TEST 1";

    /**
     * Looked up by id in createInvoiceType; the tariff rule is built on it, and cleanUpData
     * deletes it.
     */
    protected ServiceType _servType;

    /**
     * Effective date used for the tariff rule and the batch invoice.
     */
    protected Date _effectiveDate;

    /**
     * ServiceType rule used in tariff.
     */
    protected ServiceTariffRule _servTariffRule;

    /**
     * Tariff Rule class/vessel data.
     */
    protected static final String _VESSCLASSID1 = "VCLS1";

    /**
     * Tariff Rule properties.
     */
    public static final String _VESSELID = "VSLID1";

    /**
     * The quantity unit set on the test event.
     */
    public static final String _QUANTITY_UNIT = "MT";

    public static final String _VV_ID1 = "VVID1";

    public static final String _VSL_NAME1 = "TEST VESSEL 1";

    public static final String _VSL_TYPE_ID1 = "VTP1";

    public static final String _VSL_OPERATOR_NAME1 = "OPR1 NAME";

    /**
     * Written to the event's batch id field; the next constant, also -1, is written to both its
     * event gkey and visit gkey.
     */
    public static final Long _BATCH_ID = -1L;

    public static final Long _EVENT_GKEY = -1L;

    /**
     * This quantity and the vessel size values below are only stored on the test event in this
     * class.
     */
    public static final Double _QUANTITY = 10.0;

    public static final Long _VSL_LOA_CM = 1700L;

    public static final Double _VSL_NET_REVENUE_TONS = 2000.0;

    public static final Double _VSL_GROSS_REVENUE_TONS = 2500.0;

    /**
     * Saved filter predicate created in createInvoiceType and set on both the invoice type and the
     * batch. cleanUpData deletes it only after both have had their filter cleared.
     */
    protected SavedPredicate _predicate;

    /**
     * Copy of the batch gkey, made in createBatchInvoiceRecord.
     */
    protected Long _batchInvGkey;

    protected BatchInvoice _batInv;

    /**
     * Used only to log extract-session failures in createMarineTestEvents and cleanUpData.
     */
    private static final Logger LOGGER = Logger.getLogger(BatchInvoiceBaseTestCase.class);

}
