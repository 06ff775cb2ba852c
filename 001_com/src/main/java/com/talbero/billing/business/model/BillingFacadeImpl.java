/*
 * Serves billing requests. Each public instance method reads keys from the request's first
 * CrudOperation or from named parameters, loads the entities and passes the work to a manager bean
 * fetched by name, or to static entity methods. Results go back through the BizResponse as crud
 * results, info messages, query results or return values, or as a BizViolation that is thrown or
 * registered. Tariff summaries share private helpers that total item amounts and taxes by the
 * facility's billing setting, rounding each item before adding or adding before rounding. Items
 * for included tariffs are built by a chain that sets the exchange rate, then the amount, then the
 * GL code.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.BillingFacade;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.BillingManager;
import com.talbero.billing.business.api.IBatchInvoiceManager;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.calculators.TariffRateCalculator;
import com.talbero.billing.business.calculators.TariffRateFactory;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.billing.business.jobs.BillingGenerateInvoiceForQueuedBatchInvoiceJob;
import com.talbero.billing.business.jobs.PurgeWorkingData;
import com.talbero.billing.business.reference.SnxBizUnitToCustomerImporter;
import com.talbero.billing.business.reference.SnxUniversalQueryClient;
import com.talbero.billing.webservice.BillingServicesClientServices;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.CrudResult;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QuartzClusterUtil;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.MessageCollectorType;
import com.talbero.services.webservice.types.v1_0.MessageType;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This class has all the event call backs for billing business objects.
 */

@SuppressWarnings("unused")
public class BillingFacadeImpl extends BaseSessionPea implements BillingFacade {


    private static final Logger LOGGER = Logger.getLogger(BillingFacadeImpl.class);
    private static final String SYSTEM_EXCEPTION_BILL_583 = "System exception occurred: class=class org.hibernate.ObjectNotFoundException, message=No row with the given identifier exists: [com.talbero.inventory.business.units.StorageRule";
    /**
     * Sequence ids that sequenceDelete refuses to delete. An id is matched by exact,
     * case-sensitive string comparison against the sequence's id.
     */
    private static String[] DEFAULT_BILLING_SEQUENCE =
            {"INVOICE_DRAFT", "INVOICE_FINAL", "CPX_INVOICE_FINAL", "CREDIT_DRAFT", "CREDIT_FINAL", "CPX_CREDIT_FINAL", "GUARANTEE_ID"};

    public void n4ApplicationVersionInformation(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    }

    /**
     * Generates an invoice from the field changes of the first crud operation.
     */
    public void invoiceGenerate(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Only the first crud operation is read, and any further operations in the request are
        // ignored. Iterator.next throws when the request carries no operation at all.
        Iterator operationIterator = inRequest.getCrudOperationIterator();
        CrudOperation crud = (CrudOperation) operationIterator.next();
        final FieldChanges changes = crud.getFieldChanges();
        // The effective date is required, because its field change is read with no null check. The
        // currency effective date below is optional and stays null when its field is absent.
        Date effectiveDate = (Date) changes.getFieldChange(BillingField.INVOICE_EFFECTIVE_DATE).getNewValue();
        Date currencyEffectiveDate = null;
        if (changes.getFieldChange(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE) != null) {
            currencyEffectiveDate = (Date) changes.getFieldChange(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE).getNewValue();
        }
        // Each loadEntity call turns a key field into an entity and removes that field. The
        // applyFieldChanges call further down therefore applies only the fields not consumed here.
        // A field that is present with a null key yields a null entity.
        InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
        Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
        Customer contractCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_CONTRACT_CUSTOMER);
        Contract invoiceContract = (Contract) loadEntity(changes, Contract.class, BillingField.INVOICE_CONTRACT);
        Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

        FieldChange parmValuesHolder = changes.getFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES);
        // The manager always gets a fresh map. It is empty when the request carries no predicate
        // parameter values and is filled by copying, so the request's own map is not passed on.
        Map parmValues = new HashMap();
        if (parmValuesHolder != null) {
            //noinspection unchecked
            parmValues.putAll((Map) parmValuesHolder.getNewValue());

        }

        // The invoice is created and given its contract, currency effective date and remaining
        // field changes before generate runs, so the manager works on a fully populated invoice.
        Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, payeeCustomer, contractCustomer, currency);

        invoice.setInvoiceContractCustomer(contractCustomer);
        invoice.setInvoiceContract(invoiceContract);
        invoice.updateInvCrrencyEffectiveDate(currencyEffectiveDate);
        invoice.applyFieldChanges(changes);

        // The invoice manager is looked up in the bean registry by name on every call; the facade
        // keeps no reference to it between requests.
        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        mgr.generate(invoice, parmValues);

        // See if we also have invoice Discount to be dealt with
        if (changes.hasFieldChange(BillingField.INVDIS_DISCOUNT_TYPE)
                && changes.getFieldChange(BillingField.INVDIS_DISCOUNT_TYPE).getNewValue() != null) {
            DiscountType discountType = (DiscountType) loadEntity(changes, DiscountType.class, BillingField.INVDIS_DISCOUNT_TYPE);
            InvoiceDiscount.findOrCreateInvoiceDiscount(invoice, discountType);
        }


    }

    /**
     * This will process an array of invoices.
     */
    public void invoiceFinalize(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // An absent or empty key array makes this a silent no-op. Otherwise every key is hydrated
        // in order, and the whole batch is finalized in one manager call that also gets the user
        // context, the field changes and the response to report into.
        Iterator operationIterator = inRequest.getCrudOperationIterator();
        CrudOperation crud = (CrudOperation) operationIterator.next();
        Serializable[] invoiceGkeys = crud.getPrimaryKeys();
        if (invoiceGkeys != null && invoiceGkeys.length != 0) {
            Invoice[] invoices = extractInvoiceList(invoiceGkeys);
            FieldChanges changes = crud.getFieldChanges();
            IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
            mgr.finalize(inRequest.getUserContext(), invoices, changes, inOutResponse);
        }
    }

    /**
     * Same flow as invoiceFinalize, but the batch goes to the manager's doInvoiceFinal instead of
     * finalize. Absent or empty keys are again ignored without a message.
     */
    public void finalizeInvoiceWithLock(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> ops = inRequest.getCrudOperationIterator();
        CrudOperation crud = ops.next();
        Serializable[] invoiceGkeys = crud.getPrimaryKeys();
        if (invoiceGkeys != null && invoiceGkeys.length != 0) {
            Invoice[] invoices = extractInvoiceList(invoiceGkeys);
            FieldChanges changes = crud.getFieldChanges();
            IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
            mgr.doInvoiceFinal(inRequest.getUserContext(), invoices, changes, inOutResponse);
        }
    }

    /**
     * This will validate all InvoiceStatus for a group of keys with the supplied status, if not, then
     * it will return a BizViolation with a list of all the invoices that dont have the same status. A
     * null key array is treated as a pass through.
     */
    private void validateInvoiceStatus(Serializable[] inInvoiceGkeys, InvoiceStatusEnum status, PropertyKey inErrorKey) throws BizViolation {

        // A null key array passes with no query. Otherwise the query picks, among the given keys,
        // the invoices whose status differs from the expected one, and any hit becomes one
        // BizViolation carrying their draft numbers. For example, keys 1, 2 and 3 where only 2 has
        // another status give a violation listing only the draft number of invoice 2.
        if (inInvoiceGkeys != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                    .addDqField(BillingField.INVOICE_DRAFT_NBR)
                    .addDqPredicate(PredicateFactory.in(BillingField.INVOICE_GKEY, inInvoiceGkeys))
                    .addDqPredicate(PredicateFactory.ne(BillingField.INVOICE_STATUS, status));

            // See if any draft nbr was inconsistent with status being passed
            Serializable[] primaryKeysByDomainQuery = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
            if (primaryKeysByDomainQuery.length > 0) {
                List<Serializable> draftNbrsByGkeys = Invoice.findDraftNbrsByGkeys(primaryKeysByDomainQuery);
                throw BizViolation.create(inErrorKey, null, draftNbrsByGkeys);
            }
        }
    }

    /**
     * A simple method that adapts to the request having the value or not.
     */
    private Object getOptionalField(MetafieldId inMetafieldId, FieldChanges inChanges) {
        // Returns the field change's new value, or null when the request has no change for that
        // field. A change whose new value is null looks the same to the caller as an absent
        // change.
        FieldChange fieldChange = inChanges.getFieldChange(inMetafieldId);
        if (fieldChange == null)
            return null;
        return fieldChange.getNewValue();
    }


    /**
     * The customer import handlers differ only in the entity name queried and the business role
     * given to the importer. getOtherCustomersFromN4 passes a null role with the generic
     * ScopedBizUnit entity.
     */
    public void getAgentCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, "Agent", BizRoleEnum.AGENT);
    }

    public void getLineOpCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, "LineOperator", BizRoleEnum.LINEOP);
    }

    public void getOtherCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, "ScopedBizUnit", null);
    }

    /**
     * Entity names handed to getCustomersFromN4 by the trucking and railroad handlers, where the
     * query client uses them as the entity to query.
     */
    private static final String TRUCKING_COMPANY = "TruckingCompany";
    private static final String RAILROAD = "Railroad";

    public void getTruckingCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, TRUCKING_COMPANY, BizRoleEnum.HAULIER);
    }

    public void getRailroadCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, RAILROAD, BizRoleEnum.RAILROAD);
    }

    public void getShipperCustomersFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        getCustomersFromN4(inRequest, inOutResponse, "Shipper", BizRoleEnum.SHIPPER);
    }

    public void getCommoditiesFromN4(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Only the first crud operation is read. Both credentials are optional: each stays null
        // unless its field change is present, and any nulls are passed unchanged to the query
        // client.
        CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
        FieldChanges fieldChanges = crudOperation.getFieldChanges();

        String userName = null;
        String userPassword = null;

        if (fieldChanges != null) {
            if (fieldChanges.hasFieldChange(SecurityField.BUSER_UID)) {
                userName = (String) fieldChanges.getFieldChange(SecurityField.BUSER_UID).getNewValue();
            }

            if (fieldChanges.hasFieldChange(BillingBizMetafield.APEX_USER_PASSWORD)) {
                userPassword = (String) fieldChanges.getFieldChange(BillingBizMetafield.APEX_USER_PASSWORD).getNewValue();
            }
        }

        // The query client and the commodity importer both come from the bean registry. execute
        // receives the importer, the two credentials and the entity name Commodity.
        SnxUniversalQueryClient universalQueryClient = (SnxUniversalQueryClient) Roastery.getBean("snxUniversalQueryClient");
        ISnxImporter snxCommodityImporter = (ISnxImporter) Roastery.getBean("snxCommodityImporter");
        universalQueryClient.execute(snxCommodityImporter, userName, userPassword, "Commodity");
    }

    private void getCustomersFromN4(BizRequest inRequest,
                                    BizResponse inOutResponse,
                                    String inEntity,
                                    BizRoleEnum inBizRoleEnum) throws BizViolation {
        // Unlike the commodity import, these values come from named request parameters, not field
        // changes. The credit status is cast to CreditStatusEnum, so that parameter must hold the
        // enum or null.
        Serializable currencyGkey = inRequest.getParameterValue(BillingField.CUST_PREFERRED_CURRENCY.getFieldId());
        Serializable taxGroupGkey = inRequest.getParameterValue(BillingField.CUST_TAX_GROUP.getFieldId());
        Serializable creditStatus = inRequest.getParameterValue(BillingField.CUST_CREDIT_STATUS.getFieldId());
        String userName = (String) inRequest.getParameterValue(SecurityField.BUSER_UID.getFieldId());
        String userPassword = (String) inRequest.getParameterValue(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId());

        // Currency and tax group are fetched by their keys and given to a new importer per call.
        // The role is set separately; a null role, as for ScopedBizUnit, is passed through as is.
        Currency currency = (Currency) HibernateApi.getInstance().get(Currency.class, currencyGkey);

        TaxGroup taxGroup = (TaxGroup) HibernateApi.getInstance().get(TaxGroup.class, taxGroupGkey);
        SnxBizUnitToCustomerImporter importer = new SnxBizUnitToCustomerImporter(currency, taxGroup, (CreditStatusEnum) creditStatus);
        importer.setRole(inBizRoleEnum);
        SnxUniversalQueryClient universalQueryClient = (SnxUniversalQueryClient) Roastery.getBean("snxUniversalQueryClient");
        universalQueryClient.execute(importer, userName, userPassword, inEntity);
    }

    /**
     * Deletes the selected invoices.
     */
    @SuppressWarnings("unchecked")
    public void invoiceDelete(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        CrudOperation crud = operationIterator.next();
        Serializable[] invoiceGkeys = crud.getPrimaryKeys();
        if (invoiceGkeys == null || invoiceGkeys.length == 0) {
            return; // assume that if not a single invoice is being deleted, the request can be silently ignored.
        }
        // Each invoice is hydrated and deleted one at a time through the manager. The response
        // then gets one CrudResult keyed by the operation and an INFO message whose parameter is
        // the key count, for example 3 when three invoices are selected.
        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        for (Serializable invoiceGkey : invoiceGkeys) {
            Invoice invoice = Invoice.hydrate(invoiceGkey);
            mgr.delete(invoice);
        }
        CrudResult result = new CrudResult(crud.getKey());
        inOutResponse.addCrudResult(result);
        Object[] parms = {invoiceGkeys.length};
        inOutResponse.appendMessage(MessageLevel.INFO, BillingPropertyKeys.INVOICE_DELETE_SUCCESS, "", parms);
    }

    /**
     * Deletes the selected invoice items.
     */
    public void invoiceItemDelete(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        CrudOperation crud = operationIterator.next();
        InvoiceItem[] invoiceItems = extractInvoiceItemList(crud);

        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        if (invoiceItems[0] == null)
            return; // assume that if not a single invoice item is being deleted, the request can be silently ignored.
        // The manager updates the invoices for the whole batch of items before any item is
        // deleted, so every item is still in place during that call.
        if (invoiceItems.length > 0) {
            mgr.updateInvoiceOnItemDelete(invoiceItems);
        }
        for (int i = 0; i < invoiceItems.length; i++) {
            InvoiceItem invoiceItem = invoiceItems[i];
            mgr.delete(invoiceItem);
        }
        CrudResult result = new CrudResult(crud.getKey());
        inOutResponse.addCrudResult(result);
        // The success message reports the array length, for example 4 when four items were
        // selected, wrapped as a Long.
        Object[] parms = {new Long(invoiceItems.length)};
        inOutResponse.appendMessage(MessageLevel.INFO, BillingPropertyKeys.INVOICE_ITEM_DELETE_SUCCESS, "", parms);
    }

    /**
     * Operation invoiceRecalc
     */
    public void invoiceRecalc(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        CrudOperation crud = operationIterator.next();
        Serializable[] invoiceGkeys = crud.getPrimaryKeys();

        Invoice[] invoices = extractInvoiceList(invoiceGkeys);
        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        // Each invoice is recalculated separately through the manager. The INFO message afterwards
        // carries the number of invoices processed, as a Long.
        for (int i = 0; i < invoices.length; i++) {
            Invoice invoice = invoices[i];
            mgr.recalc(invoice);
        }
        // Load the response with the number of invoices recalculated
        CrudResult result = new CrudResult(crud.getKey());
        inOutResponse.addCrudResult(result);
        Object[] parms = {new Long(invoices.length)};
        inOutResponse.appendMessage(MessageLevel.INFO, BillingPropertyKeys.INVOICE_RECALC_SUCCESS, "", parms);
    }

    /**
     * Hydrates the invoices for the given keys.
     */
    private Invoice[] extractInvoiceList(Serializable[] invoiceGkeys) {
        // Keys are hydrated in order, so invoices[i] matches invoiceGkeys[i]. The length check
        // runs after the loop, so only an empty key array reaches the find-by-primary-key failure,
        // which carries the keys as context.
        Invoice[] invoices = new Invoice[invoiceGkeys.length];
        for (int i = 0; i < invoiceGkeys.length; i++) {
            invoices[i] = Invoice.hydrate(invoiceGkeys[i]);
        }
        if (invoices.length == 0) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__FIND_BY_PK, null, "Invoice", invoiceGkeys);
        }
        return invoices;
    }

    /**
     * The crudOperation has a set of keys stored in this parameters for a list of InvoiceItem gkeys
     */
    @SuppressWarnings("unchecked")
    private InvoiceItem[] extractInvoiceItemList(CrudOperation crudOperation) {
        // Items keep the order of the primary keys and are fetched with get, one per key. An empty
        // key array raises the find-by-primary-key failure with the keys as context.
        Serializable[] invoiceItemGkeys = crudOperation.getPrimaryKeys();
        InvoiceItem[] invoiceItems = new InvoiceItem[invoiceItemGkeys.length];
        for (int i = 0; i < invoiceItemGkeys.length; i++) {
            Object obj = HibernateApi.getInstance().get(InvoiceItem.class, invoiceItemGkeys[i]);
            invoiceItems[i] = (InvoiceItem) obj;
        }
        if (invoiceItems.length == 0) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__FIND_BY_PK, null,
                    "Invoice", invoiceItemGkeys);
        }

        return invoiceItems;
    }

    /**
     * Loads the entity whose key is held by the given field change and removes that field change.
     */
    private Object loadEntity(FieldChanges inChanges, Class inClass, MetafieldId inFieldId) {
        // When the field is absent nothing is loaded or removed, and null is returned. When it is
        // present the change is removed even if its key is null, so the raw key can no longer be
        // applied from these changes. A non-null key is resolved with load, not get.
        Object object = null;
        if (inChanges.hasFieldChange(inFieldId)) {
            Serializable gkey = (Serializable) inChanges.getFieldChange(inFieldId).getNewValue();
            if (gkey != null)
                object = HibernateApi.getInstance().load(inClass, gkey);
            inChanges.removeFieldChange(inFieldId);
        }
        return object;
    }

    /**
     * Returns a query result with a set of valueobjects representing InvoiceTypeParamater
     */
    public void getParametersForInvoiceType(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // The invoice type key must arrive as a Long parameter. The manager's list of parameter
        // value objects is wrapped unchanged as the query result.
        IInvoiceManager invMgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        Long invoiceTypeGkey = (Long) inRequest.getParameterValue(BillingField.INVTYPE_GKEY.getFieldId());
        inOutResponse.setQueryResult(new QueryResultImpl(invMgr.getParametersForInvoiceType(invoiceTypeGkey)));
    }


    public void createBillableServiceEvent(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Each call creates a new web-service client and fetches the billable event types. A
        // common-response status of "3" converts the returned messages into a chained
        // BizViolation, which is wrapped in a BizFailure and thrown.
        BillingServicesClientServices wsService = new BillingServicesClientServices();
        GetBillableServiceEventTypesResponseWsType result = wsService.getBillableServiceEventTypes();
        if (result.getCommonResponse().getStatus().equals("3")) {
            throw BizFailure.wrap(convertToBizViolation(result.getCommonResponse().getMessageCollector()));
        } else {
            // With any other status, service types are created only for a non-null, non-empty
            // event type array. Otherwise nothing changes.
            if (result.getBillableEventTypeArray() != null && result.getBillableEventTypeArray().length > 0) {
                ServiceType.createMissingEventType(result.getBillableEventTypeArray());
            }
        }
    }

    /**
     * Copies the tariffs and rules of the first service type to the second one.
     */
    public void copyTariffsAndRulesTo(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Both parameters are parallel two-element arrays, with index 0 for the source and index 1
        // for the target. For example, keys {10, 20} with dates {d1, d2} make service type 10 copy
        // its tariffs and rules with d1 and d2 into service type 20.
        Serializable[] inTypeGKeys = (Serializable[]) inRequest.getParameterValue(BillingField.SRVCTYPE_GKEY.getFieldId());
        // The assert is checked only when assertions are enabled at run time. Without them, a null
        // array fails at the first index instead.
        assert inTypeGKeys != null;
        Serializable fromTypeId = inTypeGKeys[0]; // from
        Serializable toTypeId = inTypeGKeys[1];  // to

        Date[] inEffectiveDates = (Date[]) inRequest.getParameterValue(BillingField.SRVCTAR_EFFECTIVE_DATE.getFieldId());

        Date fromEffectiveDate = inEffectiveDates[0];
        Date toEffectiveDate = inEffectiveDates[1];

        ServiceType fromServiceType = (ServiceType) HibernateApi.getInstance().get(ServiceType.class, fromTypeId);
        ServiceType toServiceType = (ServiceType) HibernateApi.getInstance().get(ServiceType.class, toTypeId);

        fromServiceType.copyTariffsAndRulesTo(fromEffectiveDate, toEffectiveDate, toServiceType);
    }

    public void copyTariffRuleToToday(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();

        // Only the first selected rule is copied, whatever the number of keys in the operation.
        Serializable ruleGkey = crud.getPrimaryKeys()[0];

        ServiceTariffRule tariffRule = (ServiceTariffRule) HibernateApi.getInstance().get(ServiceTariffRule.class, ruleGkey);

        // The copy is dated with the DST-safe current date in the user's timezone and stays under
        // the rule's own service type.
        tariffRule.copyServiceTariffRule(ArgoUtils.getDSTSafeCurrentDate(ContextHelper.getThreadUserTimezone()),
                tariffRule.getSrvctarServiceType());
    }

    /**
     * Returns a Server Business Validation Exception For a MesageCollectorType
     *
     * @param inMessageCollector
     * @return Server Business Exception
     */
    public static BizViolation convertToBizViolation(MessageCollectorType inMessageCollector) {
        // The first message becomes the head violation, and later messages are appended to its
        // chain in order: messages A, B and C give A with B and C chained. An empty message array
        // returns null.
        BizViolation bv = null;
        MessageType[] msgs = inMessageCollector.getMessages();
        for (int i = 0; i < msgs.length; i++) {
            MessageType um = msgs[i];
            if (bv == null) {
                bv = BizViolation.create(BizFailure.create(um.getMessage()));
            } else {
                bv.appendToChain(BizViolation.create(BizFailure.create(um.getMessage())));
            }
        }
        return bv;
    }


    /**
     * Returns a map of tariff rates for the contract customer (or else the payee customer) at the
     * effective date of the invoice.
     */
    public void getTariffRateMap(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // The contract customer takes precedence; the payee customer is used only when no contract
        // customer key is sent.
        Long customerGkey = (Long) inRequest.getParameterValue(BillingField.INVOICE_CONTRACT_CUSTOMER.getFieldId());
        if (customerGkey == null) {
            customerGkey = (Long) inRequest.getParameterValue(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId());
        }
        Date date = (Date) inRequest.getParameterValue(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId());
        Customer customer = (Customer) HibernateApi.getInstance().get(Customer.class, customerGkey);

        Long invoiceGkey = (Long) inRequest.getParameterValue(BillingField.INVOICE_GKEY.getFieldId());
        Invoice invoice = (Invoice) HibernateApi.getInstance().get(Invoice.class, invoiceGkey);
        // The invoice, fetched by its key, is passed to the rate factory with the customer and
        // date. The returned map must be Serializable for the cast to the return value to succeed.
        Map map = TariffRateFactory.generateTariffRateMap(customer, date, invoice);
        inOutResponse.setReturnValue((Serializable) map);
    }

    /**
     * This will return the credits associated with an invoice.
     */
    @SuppressWarnings("unchecked")
    public void findCreditsByInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // The invoice key comes from a request parameter first, then from the finder query's
        // parameters. In that fallback the data query must be a FinderQuery for the cast to hold.
        Serializable invoiceGkey = inRequest.getParameterValue(BillingField.INVOICE_GKEY.getFieldId());
        if (invoiceGkey == null) {
            FinderQuery query = (FinderQuery)inRequest.getDataQuery();
            invoiceGkey = query.getQueryParameter(BillingField.INVOICE_GKEY.getFieldId());
        }

        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqField(BillingField.CRDITM_CREDIT)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, invoiceGkey));

        // The query returns one row per credit item, so a credit with several items on this
        // invoice shows up several times.
        List list = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // one value object per credit
        HashMap valueHolders = new HashMap();

        // Keying the map by the credit collapses those duplicates into one value object per
        // credit. The result list follows HashMap order, not the query order.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            CreditItem crdInv = (CreditItem) it.next();
            Credit credit = crdInv.getCrditmCredit();
            if (!valueHolders.containsKey(credit)) {
                ValueObject vo = new ValueObject("Credit");
                vo.setEntityPrimaryKey(credit.getCreditGkey());
                vo.setFieldValue(BillingField.CREDIT_CURRENCY, credit.getCreditCurrency());
                vo.setFieldValue(BillingField.CREDIT_STATUS, credit.getCreditStatus());
                vo.setFieldValue(BillingField.CREDIT_DATE, credit.getCreditDate());
                vo.setFieldValue(BillingField.CREDIT_DRAFT_NBR, credit.getCreditDraftNbr());
                vo.setFieldValue(BillingField.CREDIT_INTERFACE_ID, credit.getCreditInterfaceId());
                vo.setFieldValue(BillingField.CREDIT_FINAL_NBR, credit.getCreditFinalNbr());
                vo.setFieldValue(BillingField.CREDIT_NOTES, credit.getCreditNotes());
                valueHolders.put(credit, vo);
            }
        }
        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList(valueHolders.values())));
    }

    /**
     * This will return the credits associated with an archived invoice.
     */
    @SuppressWarnings("unchecked")
    public void findCreditsByArchiveInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Mirrors findCreditsByInvoice for archived data, but takes the invoice key only from the
        // archive request parameter, with no finder-query fallback. It also exposes the currency
        // id instead of a currency entity.
        Serializable invoiceGkey = inRequest.getParameterValue(BillingArchiveField.AR_INVOICE_GKEY.getFieldId());
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveCreditItem")
                .addDqField(BillingArchiveField.AR_CRDITM_CREDIT)
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CRDITM_INVOICE, invoiceGkey));
        List list = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // one value object per archived credit
        HashMap valueHolders = new HashMap();

        // Archived credit items are collapsed into one value object per archived credit in the
        // same way, so the result order again follows the map.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            ArchiveCreditItem crdInv = (ArchiveCreditItem) it.next();
            ArchiveCredit archiveCredit = crdInv.getArCrditmCredit();
            if (!valueHolders.containsKey(archiveCredit)) {
                ValueObject vo = new ValueObject("ArchiveCredit");
                vo.setEntityPrimaryKey(archiveCredit.getArCreditGkey());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_CURRENCY_ID, archiveCredit.getArCreditCurrencyId());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_STATUS, archiveCredit.getArCreditStatus());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_DATE, archiveCredit.getArCreditDate());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_DRAFT_NBR, archiveCredit.getArCreditDraftNbr());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_INTERFACE_ID, archiveCredit.getArCreditInterfaceId());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_FINAL_NBR, archiveCredit.getArCreditFinalNbr());
                vo.setFieldValue(BillingArchiveField.AR_CREDIT_NOTES, archiveCredit.getArCreditNotes());
                valueHolders.put(archiveCredit, vo);
            }
        }
        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList(valueHolders.values())));
    }


    public void findItemSummaryByArchiveInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        Serializable invoiceGkey = inRequest.getParameterValue(BillingArchiveField.AR_INVOICE_GKEY.getFieldId());
        // The facility key is read up front. A missing archived invoice or facility stops the
        // method here, before any query runs, and the later sum helpers need that facility anyway.
        ArchiveInvoice archiveInvoice = (ArchiveInvoice) Roastery.getHibernateApi().get(ArchiveInvoice.class, invoiceGkey);
        archiveInvoice.getArInvoiceFacility().getFcyGkey();
        // Returns one row per distinct pair of tariff id and description. Each row then drives
        // three more queries for that tariff id: the rounded amount total, the billed quantity sum
        // and the tax total.
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                .addDqField(BillingArchiveField.AR_ITEM_TARIFF_RATE_ID)
                .addDqField(BillingArchiveField.AR_ITEM_TARIFF_RATE_DESCRIPTION)
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, invoiceGkey))
                .setDqFieldsDistinct();
        // if distinct is not set the qresultimpl gets confused as it expects only 2 fields to be returned
        QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        List valueHolders = new ArrayList(queryResult.getTotalResultCount());
        Iterator iterator = queryResult.getIterator();
        // Reassigning queryResult inside the loop does not disturb iteration, because the iterator
        // was taken from the distinct-pairs result before the loop started.
        while (iterator.hasNext()) {
            Object o = iterator.next();
            Object[] tariffIdObj = (Object[]) o;
            // Column 0 holds the tariff id and column 1 the description, in the order the two
            // fields were added to the query.
            String tariffId = (String) tariffIdObj[0];
            String tariffDescription = (String) tariffIdObj[1];
            // If one tariff id appears with two descriptions, both rows carry totals over every
            // item of that tariff id, because the follow-up queries filter by id only.
            ValueObject vObject = new ValueObject("ArchiveInvoiceItem");
            vObject.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_ID, tariffId);
            vObject.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_DESCRIPTION, tariffDescription);
            //add amount total for the tariff
            DomainQuery dq2 = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, invoiceGkey))
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_TARIFF_RATE_ID, tariffId));
            // A new query is built for each helper call because the helper adds its own select
            // field or aggregate to whatever query it receives.
            Double roundedAmount = getItemAmountSumByBillingSetting(dq2, archiveInvoice);
            vObject.setFieldValue(BillingArchiveField.AR_ITEM_AMOUNT, roundedAmount);
            //add quantity bills total for the tariff
            dq2 = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                    .addDqAggregateField(AggregateFunctionType.SUM, BillingArchiveField.AR_ITEM_QUANTITY_BILLED)
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, invoiceGkey))
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_TARIFF_RATE_ID, tariffId));
            // The sum query yields a single row, and its value is read from holder 0 under the
            // summed field's id.
            queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq2);
            ValueHolder holder = queryResult.getValueHolder(0);
            vObject.setFieldValue(BillingArchiveField.AR_ITEM_QUANTITY_BILLED, holder.getFieldValue(BillingArchiveField.AR_ITEM_QUANTITY_BILLED));
            // add the sum of taxes for the item
            Double taxSum = getItemTaxSumByBillingSetting(archiveInvoice, tariffId);
            // The tax total comes from the archive overload, which filters archived item taxes by
            // archived invoice key and tariff id.
            vObject.setFieldValue(BillingCompoundField.AR_ITEM_TAX_AMOUNT, taxSum);
            valueHolders.add(vObject);
        }

        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList(valueHolders)));
    }


    /**
     * Returns value objects for the items of an archived invoice.
     */
    public void findItemsByArchiveInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Every archived item of the invoice becomes one value object keyed by its own gkey. The
        // map only guards against the same entity appearing twice, and the result order follows
        // HashMap order.
        Serializable invoiceGkey = inRequest.getParameterValue(BillingArchiveField.AR_INVOICE_GKEY.getFieldId());
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, invoiceGkey));
        List list = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        // one value object per archived invoice item
        HashMap valueHolders = new HashMap();

        for (Iterator it = list.iterator(); it.hasNext(); ) {
            ArchiveInvoiceItem arInvoiceItem = (ArchiveInvoiceItem) it.next();
            if (!valueHolders.containsKey(arInvoiceItem)) {
                ValueObject vo = new ValueObject("ArchiveInvoiceItem");
                vo.setEntityPrimaryKey(arInvoiceItem.getArItemGkey());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_EVENT_ENTITY_ID, arInvoiceItem.getArItemEventEntityId());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_EVENT_TYPE_ID, arInvoiceItem.getArItemEventTypeId());
                if (arInvoiceItem.getArItemTariffRateGkey() != null) {
                    QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                            .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, invoiceGkey));
                }
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_DESCRIPTION, arInvoiceItem.getArItemTariffRateDescription());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_EFFECTIVE_DATE, arInvoiceItem.getArItemTariffRateEffectiveDate());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_CURRENCY, arInvoiceItem.getArItemTariffRateCurrency());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_CONTRACT, arInvoiceItem.getArItemTariffRateContract());
                // The tariff rate, amount and tax fields are copied as stored on the archived
                // item; no current tariff rate is read.
                vo.setFieldValue(BillingArchiveField.AR_ITEM_QUANTITY, arInvoiceItem.getArItemQuantity());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_SERVICE_EXTRACT_REF_ID, arInvoiceItem.getArItemServiceExtractRefId());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_QUANTITY_UNIT, arInvoiceItem.getArItemQuantityUnit());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_EXCHANGE_RATE_VALUE, arInvoiceItem.getArItemExchangeRateValue());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_RATE_IS_FLAT_RATE, arInvoiceItem.getArItemRateIsFlatRate());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TARIFF_RATE_AMOUNT, arInvoiceItem.getArItemTariffRateAmount());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_RATE_MIN_AMOUNT, arInvoiceItem.getArItemRateMinAmount());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_FLAT_RATE_AMOUNT, arInvoiceItem.getArItemFlatRateAmount());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_RATE_MAX_AMOUNT, arInvoiceItem.getArItemRateMaxAmount());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_FROM_DATE, arInvoiceItem.getArItemFromDate());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TO_DATE, arInvoiceItem.getArItemToDate());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_AMOUNT, arInvoiceItem.getArItemAmount());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_TAX_TOTAL, arInvoiceItem.getArItemTaxTotal());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_RELATED_INV_DRAFT_NBR, arInvoiceItem.getArItemRelatedInvDraftNbr());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_GL_CODE, arInvoiceItem.getArItemGlCode());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_DESCRIPTION, arInvoiceItem.getArItemDescription());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_QUANTITY_BILLED, arInvoiceItem.getArItemQuantityBilled());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_NOTES, arInvoiceItem.getArItemNotes());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_RATE_BILLED, arInvoiceItem.getArItemRateBilled());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_CUSTOMER_TARIFF_ID, arInvoiceItem.getArItemCustomerTariffId());
                vo.setFieldValue(BillingArchiveField.AR_ITEM_STATUS, arInvoiceItem.getArItemStatus());
                valueHolders.put(arInvoiceItem, vo);
            }
        }
        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList(valueHolders.values())));
    }

    /**
     * This will find the credit items related to an invoice.
     */
    @SuppressWarnings("unchecked")
    public void findCreditItemsByInvoiceCredit(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Each key falls back to the finder query on its own, so one can come from parameters and
        // the other from the query. The cast happens before either check, so the data query must
        // be a FinderQuery or null.
        Serializable invoiceGkey = inRequest.getParameterValue(BillingField.INVOICE_GKEY.getFieldId());
        Serializable creditGkey = inRequest.getParameterValue(BillingField.CREDIT_GKEY.getFieldId());
        FinderQuery query = (FinderQuery)inRequest.getDataQuery();
        if (invoiceGkey == null) {
            invoiceGkey = query.getQueryParameter(BillingField.INVOICE_GKEY.getFieldId());
        }
        if (creditGkey == null) {
            creditGkey = query.getQueryParameter(BillingField.CREDIT_GKEY.getFieldId());
        }

        // The compound ids reach through the credit item's invoice item. Each row therefore holds
        // the invoice item amount, the invoice item description and the credit item amount, in
        // that order.
        MetafieldId invoiceitemAmount = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CRDITM_INVOICE_ITEM, BillingField.ITEM_AMOUNT);
        MetafieldId invoiceitemDesc = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CRDITM_INVOICE_ITEM, BillingField.ITEM_DESCRIPTION);

        DomainQuery dq = QueryUtils.createDomainQuery("CreditItem")
                .addDqField(invoiceitemAmount)
                .addDqField(invoiceitemDesc)
                .addDqField(BillingField.CRDITM_AMOUNT)
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, invoiceGkey))
                .addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, creditGkey));

        // The raw query result is returned as is, without being reshaped into value objects.
        QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);

        inOutResponse.setQueryResult(result);
    }

    /**
     * This will find the credit items related to an archived credit.
     */
    @SuppressWarnings("unchecked")
    public void findCreditItemsByArchiveInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Only the archived credit key filters the rows; no invoice key is read. Each row also
        // carries the credit item's own gkey as a fourth column.
        Serializable creditGkey = inRequest.getParameterValue(BillingArchiveField.AR_CREDIT_GKEY.getFieldId());

        MetafieldId invoiceitemAmount = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_CRDITM_INVOICE_ITEM, BillingArchiveField.AR_ITEM_AMOUNT);
        MetafieldId invoiceitemDesc = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_CRDITM_INVOICE_ITEM, BillingArchiveField.AR_ITEM_DESCRIPTION);

        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveCreditItem")
                .addDqField(invoiceitemAmount)
                .addDqField(invoiceitemDesc)
                .addDqField(BillingArchiveField.AR_CRDITM_AMOUNT)
                .addDqField(BillingArchiveField.AR_CRDITM_GKEY)
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CRDITM_CREDIT, creditGkey));

        QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);

        inOutResponse.setQueryResult(result);
    }


    public void getInvoiceItemSummary(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // get the results of the query. get the invoice gkey
        ExecutableQuery query = inRequest.getDataQuery();
        // The invoice key comes only from the finder query parameter, so the data query must be a
        // FinderQuery.
        FinderQuery fQuery = (FinderQuery) query;
        Serializable parameter = fQuery.getQueryParameter(BillingField.ITEM_INVOICE.getFieldId());
        Invoice invoice = (Invoice) Roastery.getHibernateApi().get(Invoice.class, parameter);
        // Reads the facility key up front, so a missing invoice or facility stops the method
        // before any summary query runs.
        invoice.getInvoiceFacility().getFcyGkey();
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                .addDqField(BillingCompoundField.ITEM_TARIFF_ID)
                .addDqField(BillingCompoundField.ITEM_TARIFF_DESCRIPTION)
                .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, parameter))
                .setDqFieldsDistinct();  // if distinct is not set the qresultimpl gets confused as it expects only 2 fields to be returned
        QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        List valueHolders = new ArrayList(queryResult.getTotalResultCount());
        Iterator iterator = queryResult.getIterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            Object[] tariffIdObj = (Object[]) o;
            String tariffId = (String) tariffIdObj[0];
            String tariffDescription = (String) tariffIdObj[1];
            ValueObject vObject = new ValueObject("InvoiceItem");
            vObject.setFieldValue(BillingCompoundField.ITEM_TARIFF_ID, tariffId);
            vObject.setFieldValue(BillingCompoundField.ITEM_TARIFF_DESCRIPTION, tariffDescription);
            // Each summary row carries the invoice's primary key under the invoice gkey field.
            // Selecting a row therefore identifies the invoice, not an individual item.
            vObject.setPrimaryKeyField(BillingField.INVOICE_GKEY);
            vObject.setEntityPrimaryKey(invoice.getPrimaryKey());
            //add amount total for the tariff
            DomainQuery dq2 = QueryUtils.createDomainQuery("InvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, parameter))
                    .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_TARIFF_ID, tariffId));
            // Worked example at two digits, with items of 10.004 and 5.004: rounded-item mode
            // gives 10.00 + 5.00 = 15.00, while the other mode rounds the sum 15.008 to 15.01.
            Double roundedAmount= getItemAmountSumByBillingSetting(dq2, invoice);
            vObject.setFieldValue(BillingField.ITEM_AMOUNT, roundedAmount);
            //add quantity bills total for the tariff
            dq2 = QueryUtils.createDomainQuery("InvoiceItem")
                    .addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_QUANTITY_BILLED)
                    .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, parameter))
                    .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_TARIFF_ID, tariffId));
            // queryResult is reassigned here, but the loop keeps the iterator it took from the
            // distinct-pairs result.
            queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq2);
            ValueHolder holder = queryResult.getValueHolder(0);
            vObject.setFieldValue(BillingField.ITEM_QUANTITY_BILLED, holder.getFieldValue(BillingField.ITEM_QUANTITY_BILLED));
            //add tax total for the item
            Double taxSum = getItemTaxSumByBillingSetting(invoice, tariffId);
            // The tax total comes from the live-invoice overload, filtered by invoice key and
            // tariff id.
            vObject.setFieldValue(BillingCompoundField.ITEM_TAX_AMOUNT, taxSum);
            valueHolders.add(vObject);
        }

        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList(valueHolders)));


    }


    public void cloneContract(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Only the first operation's keys are cloned. Selecting nothing raises a violation instead
        // of being ignored, unlike the delete handlers.
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();
        Serializable[] keys = crud.getPrimaryKeys();

        if (keys == null || keys.length == 0) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_NOT_SELECTED, null);
        }

        // Every selected contract is hydrated and cloned with the same effective date parameter,
        // one after another.
        Date effectiveDate = (Date) inRequest.getParameterValue(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE.getFieldId());

        for (Serializable contractGkey : keys) {
            Contract contract = Contract.hydrate(contractGkey);
            Contract.cloneContract(contract, effectiveDate);
        }
    }

    /**
     * This is used to move the credit into its finalized state
     */
    public void creditFinalize(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();
        Serializable[] creditGkeys = crud.getPrimaryKeys();
        // Status is checked for the whole batch before any credit is finalized. A single non-draft
        // credit blocks them all, and the violation lists the draft number of each non-draft
        // credit.
        validateCreditStatus(creditGkeys, InvoiceStatusEnum.DRAFT, BillingPropertyKeys.CREDITS_ARE_NOT_DRAFT);

        ICreditManager mgr = (ICreditManager) Roastery.getBean("creditManager");
        Credit credit;
        // Credits are finalized one at a time through the credit manager. The response then gets a
        // single CrudResult for the operation.
        for (Serializable creditGkey : creditGkeys) {
            credit = Credit.getCreditByGkey(creditGkey);
            mgr.finalizeCredit(credit);
        }
        CrudResult result = new CrudResult(crud.getKey());
        inOutResponse.addCrudResult(result);
    }

    /**
     * This will return the effective contract for a customer at a given invoice effective date.
     */
    public void getEffectiveContractByCustomerDate(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // The facility parameter is optional and falls back to the thread's facility.
        Serializable date = inRequest.getParameterValue(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId());
        Serializable custGkey = inRequest.getParameterValue(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId());
        Facility fcy = (Facility) inRequest.getParameterValue(BillingField.INVOICE_FACILITY.getFieldId());
        if (fcy == null) {
            fcy = ContextHelper.getThreadFacility();
        }

        // A customer-specific contract effective on the date wins, and its base contract is used.
        // Otherwise the facility's primary contract for that date is used, and having neither
        // raises a failure.
        CustomerContract contract = CustomerContract.findEffectiveCustomerContract((Date) date, custGkey, fcy);
        Contract baseContract;
        if (contract == null) {
            PrimaryContract primaryContract = PrimaryContract.findEffectivePrimaryContract((Date) date, fcy);
            if (primaryContract == null) {
                throw BizFailure.create(BillingPropertyKeys.ERRKEY__NO_PRIMARY_CONTRACT_DEFINED, null);
            }
            baseContract = primaryContract.getPriconContract();
        } else {
            baseContract = contract.getCusconBaseContract();
        }

        // Only the contract id is returned, not the contract entity.
        inOutResponse.setReturnValue(baseContract.getContractId());
    }


    /**
     * Business method used to get the total amount owed for a service event (container) regardless
     * of customer or payer.
     * 
     * @param inRequest record to get storage amount owed
     * @param inOutResponse response object
     */
    public void getStorageAmountOwed(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Equipment id and proposed paid-through day come from extract field parameters. The
        // manager's third argument is passed as null.
        String equipId = (String) inRequest.getParameterValue(ArgoExtractField.BEXU_EQ_ID.getFieldId());
        Date proposedPaidThruDay = (Date) inRequest.getParameterValue(ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId());

        IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
        Map<MetafieldId, Object> map = mgr.storageAmountOwed(equipId, proposedPaidThruDay, null);
        // The result map is copied into a HashMap and set as the return value first. Every call
        // that reaches this point then ends by throwing a BizViolation under the thank-you key.
        inOutResponse.setReturnValue(new HashMap<MetafieldId, Object>(map));
        throw BizViolation.create(BillingPropertyKeys.ERRKEY__THANK_YOU, null, null);
    }

    /**
     * Allows for the cancellation of billable service events from N4.
     */
    public void cancelEvent(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // The entity class is resolved from the operation's class name, and each key is loaded as
        // an IServiceExtract, so that class must implement it.
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();
        Object[] primaryKeys = crud.getPrimaryKeys();
        String className = crud.getClassName();

        // Violations are chained onto the previous one instead of being thrown at once. Every key
        // is processed, and one exception at the end carries all the problems found.
        BizViolation bizViolation = null;

        for (Object primaryKey : primaryKeys) {
            Class targetClass = HiberCache.entityName2EntityClass(className);

            IServiceExtract serviceExtract = (IServiceExtract) HibernateApi.getInstance().get(targetClass, (Serializable) primaryKey);
            String eventType = serviceExtract.getEventType();
            String status = serviceExtract.getStatus();
            // A status other than QUEUED records a violation. The comparison is an exact string
            // match against the extract's status.
            if (!status.equals("QUEUED")) {
                bizViolation = new BizViolation(
                        BillingPropertyKeys.BILLING_EVENT_CANCEL_NOT_IN_QUEUED_STATUS, null, bizViolation, null, new Object[]{eventType, status});
            }

            // Reefer, storage and line storage extracts are rejected by service id. One extract
            // can record both violations in the same pass.
            if (serviceExtract.getServiceId().equals(ChargeableUnitEventTypeEnum.REEFER.getKey()) ||
                    serviceExtract.getServiceId().equals(ChargeableUnitEventTypeEnum.STORAGE.getKey()) ||
                    serviceExtract.getServiceId().equals(ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey())) {
                bizViolation = new BizViolation(BillingPropertyKeys.BILLING_EVENT_CANCEL_NOT_ALLOWED_FOR_TYPE, null, bizViolation, null, new Object[]{eventType});
            }

            // clear the batch id for the associated event if it can be found
            Long eventGkey = serviceExtract.getEventGkey();
            // The batch id is cleared and the extract marked cancelled even when a violation was
            // recorded for it; the collected violation is thrown only after the loop.
            if (eventGkey != null) {
                Event event = (Event) HibernateApi.getInstance().get(Event.class, eventGkey);
                if (event != null) {
                    event.setFieldValue(ServicesField.EVNT_BILLING_EXTRACT_BATCH_ID, null);
                } else {
                    // A missing event is logged at error level and does not stop the extract from
                    // being cancelled.
                    LOGGER.error("Could not locate event for event type " + eventType + " (gkey " + eventGkey + ")");
                }
            }

            serviceExtract.setStatusCancelled();
        }

        if (bizViolation != null) {
            throw bizViolation;
        }
    }


    public void recalculateInvoiceDiscounts(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // With no invoice key the call does nothing. Otherwise each discount already on the
        // invoice is recalculated in place, and none are added or removed.
        Serializable invoiceGkey = inRequest.getParameterValue(BillingField.ITEM_INVOICE.getFieldId());
        if (invoiceGkey !=null){
        Invoice invoice = Invoice.findInvoiceByGkey(invoiceGkey);
        Set<InvoiceDiscount> existingDiscounts = invoice.getInvoiceDiscounts();

        for (InvoiceDiscount invoiceDiscount : existingDiscounts) {
            invoiceDiscount.calculateAndSetDiscount();
        }
        }

    }

    public void createItemsForIncludedTariffs(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Field changes and the rate map arrive as plain named parameters. The changes must
        // contain the item invoice field, because it is read with no check.
        FieldChanges fieldChanges = (FieldChanges)inRequest.getParameterValue("fieldChanges");
        Serializable tariffGkey = inRequest.getParameterValue(BillingField.TARIFF_GKEY.getFieldId());
        Map rateMap = (Map)inRequest.getParameterValue("rateMap");
        FieldChange invcFieldChange = fieldChanges.getFieldChange(BillingField.ITEM_INVOICE);
        Serializable invoiceGkey = (Serializable) invcFieldChange.getNewValue();
              Invoice invoice = null;
              // The invoice is optional at this point and stays null when its key is absent. It is
              // used for debug messages, and extractItemValues looks it up again.
              if(invoiceGkey !=null){
                   invoice = Invoice.findInvoiceByGkey(invoiceGkey);
              }
        if (tariffGkey!= null){
            Tariff tariff =  Tariff.loadTariffByGkey(tariffGkey);
            // Every nested included tariff of the given tariff is visited. A null tariff key or an
            // empty set creates nothing.
            Set<TariffIncludedTariff> includedTariffs = Tariff.pickAllNestedTariffs(tariff);
              if (!includedTariffs.isEmpty()){

                  for (Object nestedTariffObject : includedTariffs) {
                      InvoiceMessage.registerDebug(invoice, "Process Included tariffs");
                      TariffIncludedTariff includedTariff = (TariffIncludedTariff) nestedTariffObject;
                      Tariff additionalTariff = includedTariff.getTartarTariff();
                      if (additionalTariff != null) {
                          InvoiceMessage.registerDebug(invoice, "Found additional tariff " + additionalTariff.toString());
                          if (rateMap !=null){
                              // look up the rate of the included tariff
                              TariffRate tariffRate = (TariffRate)rateMap.get(additionalTariff.getTariffGkey());
                              if (tariffRate != null){
                                  // Each new item starts from the triggering item's field changes,
                                  // rebuilt around the included tariff's rate, and is saved as a
                                  // separate invoice item.
                                  FieldChanges newItemfieldChanges= updateItemFields(tariffRate,fieldChanges);
                                  InvoiceItem item = new InvoiceItem();
                                  item.applyFieldChanges(newItemfieldChanges);
                                  HibernateApi.getInstance().save(item);

                              }
                          }

                      }
                  }
          }

        }

    }

    public void generateInvoiceFromBatch(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

          CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();
          // All selected batch keys go to the batch invoice manager in one call. Nothing is
          // written to the response.
          Serializable[] primaryKeys = crud.getPrimaryKeys();
          IBatchInvoiceManager batchManager = (IBatchInvoiceManager)Roastery.getBean("batchInvoiceManager");
          batchManager.generateBatchInvoice(primaryKeys);

    }

    /**
     * Returns a query result with a set of valueobjects representing BatchInvoiceTypeParamater
     */
    public void getParametersForBatchInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {


        // The batch's saved filter fills the list with the value objects of its predicate
        // parameters, and that list becomes the query result.
        Long batchGkey = (Long) inRequest.getParameterValue(BillingField.BATCH_GKEY.getFieldId());
        BatchInvoice batchInv = Roastery.getHibernateApi().load(BatchInvoice.class, batchGkey);
           SavedPredicate filter = batchInv.getBatchFilter();
         List parameters = new ArrayList();
         filter.getPredicateParameterFieldVaos(parameters);
         inOutResponse.setQueryResult(new QueryResultImpl(parameters));
    }

    public void getBillingSettingForCurrentFacility(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        Facility facility = ContextHelper.getThreadFacility();
        // The setting is looked up for the thread's facility. Only its gkey and facility are
        // copied into the returned value object.
        BillingSetting setting = BillingSetting.findSettingsByFacility(facility.getFcyGkey());
        ValueObject vao = new ValueObject("BillingSetting");
        vao.setFieldValue(BillingField.BILSTNG_GKEY,setting.getBilstngGkey());
        vao.setFieldValue(BillingField.BILSTNG_FACILITY,setting.getBilstngFacility());
        inOutResponse.setResult(vao);
    }

    /**
     * This method launches a job GenerateInvoiceForQueuedBatchInvoice that iterates the batchInvoices
      * @param inRequest
     * @param inOutResponse
     * @throws BizViolation
     */
    public void launchGenerateInvoiceForQueuedBatchInvoiceJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        UserContext userContext = inRequest.getUserContext();
        ScopeCoordinates scope = userContext.getScopeCoordinate();
        final int scopeDepth = scope.getDepth();
         // The job is launched only when the user's scope depth reaches level 1 or deeper. A
         // shallower scope raises a violation instead.
         if(scopeDepth >= ScopeCoordinates.SCOPE_LEVEL_1.intValue()){
             // A new scope is built from the first four levels of the user's scope, and a user
             // context for the same user at that scope is handed to the job.
             ScopeCoordinates sc = new ScopeCoordinates(new Long[]{(Long) scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1.intValue()),(Long) scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2.intValue()),
                     (Long) scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3.intValue()), (Long) scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4.intValue())});
         UserContext uc = UserContextUtils.createUserContext(userContext.getUserGkey(), userContext.getUserId(), sc);
            Serializable opScope = scope.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
            Operator operator = (Operator) Roastery.getHibernateApi().get(Operator.class, opScope);
            Serializable cpxScope = scope.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());
            Complex complex = (Complex) Roastery.getHibernateApi().get(Complex.class, cpxScope);
            // The operator and complex loaded from the scope name the job: operator OPR and
            // complex CPX give "GenerateInvoiceForQueuedBatchInvoice for OPR.CPX".
            String jobName = "GenerateInvoiceForQueuedBatchInvoice" + " for " + operator.getOprId() + "." + complex.getCpxId();
            String node = QuartzClusterUtil.getClusterExecutionNode(inRequest);
            QuartzJobDetail qj = new QuartzJobDetail(jobName, BillingGenerateInvoiceForQueuedBatchInvoiceJob.class);
            // The configured frequency in minutes becomes a millisecond repeat interval, so 5
            // minutes gives 5 * 60 * 1000 = 300000 ms. The product is computed as a long because
            // repeatMinutes is a long.
            long repeatMinutes = BillingConfig.GENERATE_BATCH_INVOICE_FREQUENCY_IN_MINUTES.getValue(inRequest.getUserContext());
            qj.setTrigger(TriggerHelper.makeSecondlyTriggerInMillis(jobName, "DEFAULT", repeatMinutes * 60 * 1000));
            // The job receives the rebuilt scope's user context and its own name as job
            // parameters.
            qj.setJobParm("QuartzUserContext",uc);
            qj.setJobParm("GenerateInvoiceForQueuedBatchInvoice", jobName);
            qj.setDescription("Running at " + operator.getOprId());
             // When the request names a cluster execution node, the job is marked clustered and
             // bound to that node. A blank node leaves it unclustered.
             if (!(StringUtils.isBlank(node))){
                qj.setJobClustered(true);
                qj.setExecutionNode(node);
            }
            qj.fire();
         }else {
             throw BizViolation.create(BillingPropertyKeys.COULD_NOT_RUN_GEN_INV_FOR_BATCH_OTHER_THAN_COMPLEX_LEVEL, null);
         }
    }


    public void purgeWorkingData(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Raises this class's logger to DEBUG, then fires the purge job with the caller's user
        // context. The returned value object holds only the job name, stored under a null field
        // id.
        LogUtils.setLogLevel(this.getClass(), Level.DEBUG);
        String jobName = "purgeWorkingData";
        QuartzJobDetail qj = new QuartzJobDetail(jobName, PurgeWorkingData.class);
        qj.setJobParm("QuartzUserContext", inRequest.getUserContext());
        qj.fire();
        ValueObject vh = new ValueObject(null);
        vh.setFieldValue((MetafieldId) null, jobName);
        inOutResponse.setResult(vh);
    }

    public void mergeInvoiceToTarget(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        // Only the first operation is used, and nothing happens unless the merge-target invoice
        // field is present.
        if (operationIterator.hasNext()) {
            CrudOperation crudOperation = operationIterator.next();
            Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
            FieldChanges fieldChanges = crudOperation.getFieldChanges();
            if (fieldChanges.hasFieldChange(BillingBizMetafield.MERGE_TO_INVOICE)) {
                FieldChange targetInvChange = fieldChanges.getFieldChange(BillingBizMetafield.MERGE_TO_INVOICE);
                Serializable targetInvGkey = (Serializable) targetInvChange.getNewValue();
                // The manager identifies both the target and the selected invoices by draft
                // number, not by gkey.
                Invoice targetInvoice = Invoice.findInvoiceByGkey(targetInvGkey);
                Long targetInvDrftNbr = targetInvoice.getInvoiceDraftNbr();
                List<Serializable> draftNbrsToBeMerged = Invoice.findDraftNbrsByGkeys(primaryKeys);
                IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
                // A violation from the manager is registered on the response instead of thrown, so
                // the call returns normally and the caller reads the problem from the response.
                try {
                    mgr.mergeInvoiceToTarget(draftNbrsToBeMerged, targetInvDrftNbr);
                } catch (BizViolation bv) {
                    inOutResponse.registerExceptions(bv);
                }

            }

        }

    }

    public void mergeInvoiceToNewInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        if (operationIterator.hasNext()) {
            CrudOperation crudOperation = operationIterator.next();
            Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
            FieldChanges fieldChanges = crudOperation.getFieldChanges();
            // The new invoice's type is passed by its type id and the selected invoices as draft
            // numbers. A manager violation is registered on the response, as in
            // mergeInvoiceToTarget.
            if (fieldChanges.hasFieldChange(BillingBizMetafield.MERGE_TO_INVOICE_TYPE)) {
                FieldChange targetInvTypeChange = fieldChanges.getFieldChange(BillingBizMetafield.MERGE_TO_INVOICE_TYPE);
                Serializable invTypegkey = (Serializable) targetInvTypeChange.getNewValue();
                InvoiceType invoiceType = (InvoiceType) Roastery.getHibernateApi().get(InvoiceType.class, invTypegkey);
                String invTypeId = invoiceType.getInvtypeId();
                List<Serializable> draftNbrsToBeMerged = Invoice.findDraftNbrsByGkeys(primaryKeys);
                IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
                try {
                    mgr.mergeInvoicesToNewInvoice(draftNbrsToBeMerged, invTypeId);
                } catch (BizViolation bv) {
                    inOutResponse.registerExceptions(bv);
                }

            }

        }

    }

    public void unMergeInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Iterator<CrudOperation> operationIterator = inRequest.getCrudOperationIterator();
        if (operationIterator.hasNext()) {
            CrudOperation crudOperation = operationIterator.next();
            Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
            FieldChanges fieldChanges = crudOperation.getFieldChanges();
            if (fieldChanges.hasFieldChange(BillingBizMetafield.DELETE_MERGED_INVOICE)) {
                FieldChange deleteMergedChange = fieldChanges.getFieldChange(BillingBizMetafield.DELETE_MERGED_INVOICE);
                // The delete flag is passed as a Boolean straight from the field change, so it can
                // be null when the change has no value.
                Boolean deleteMergedInvoice = (Boolean)deleteMergedChange.getNewValue();
                List<Serializable> draftNbrsToUnMerge = Invoice.findDraftNbrsByGkeys(primaryKeys);
                IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
                try {
                    mgr.undoMerge(draftNbrsToUnMerge,deleteMergedInvoice );
                } catch (BizViolation bv) {
                    inOutResponse.registerExceptions(bv);
                }

            }

        }

    }

    public void copyTariffRateToToday(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();

        // Only the first selected rate is copied.
        Serializable rateGkey = crud.getPrimaryKeys()[0];

        TariffRate tariffRate = (TariffRate) HibernateApi.getInstance().get(TariffRate.class, rateGkey);

        // Builds midnight of today in the user's timezone, so 14:35:20.500 becomes 00:00:00.000 of
        // the same local day, and that instant dates the copy.
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        tariffRate.copyTariffRate(cal.getTime());
    }

    /**
     * Returns the tariff rate map of the customer the credit is issued to.
     */
    @SuppressWarnings("unchecked")
    public void getCreditItemTariffRateMap(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // The customer key comes through a compound credit-to-customer field. Unlike
        // getTariffRateMap, no invoice is passed to the rate factory.
        Long customerGkey = (Long) inRequest.getParameterValue(BillingCompoundField.CREDIT_ITEM_CREDIT_CUSTOMER_GKEY.getFieldId());
        Date date = (Date) inRequest.getParameterValue(BillingField.CRDITM_EFFECTIVE_DATE.getFieldId());
        Customer customer = (Customer) HibernateApi.getInstance().get(Customer.class, customerGkey);
        Map<Long, TariffRate> map = TariffRateFactory.generateTariffRateMap(customer, date);
        inOutResponse.setReturnValue((Serializable) map);

    }

    public void createCreditItem(BizRequest inRequest, BizResponse inOutResponse) {

        Iterator<CrudOperation> crudIterator = inRequest.getCrudOperationIterator();

        // Only the first crud operation is read, and nothing is created when there is none. The
        // credit comes from a request parameter, not from the field changes.
        if (crudIterator.hasNext()) {
            CrudOperation crud = crudIterator.next();
            FieldChanges fieldChanges = crud.getFieldChanges();

            // get credit
            Serializable creditGkey = inRequest.getParameterValue(BillingField.CRDITM_CREDIT.getFieldId());
            Credit credit = Credit.hydrate(creditGkey);

            // create object
            CreditItem item = CreditItem.create(credit);

            // The exchange-rate field can hold a plain Double. It is replaced by a
            // CurrencyExchangeRate entity only when the tariff rate and effective date are present
            // and the rate's currency differs from the credit's.
            if (fieldChanges.hasFieldChange(BillingField.CRDITM_EXCHANGE_RATE)) {
                Object exchangevalue = fieldChanges.getFieldChange(BillingField.CRDITM_EXCHANGE_RATE).getNewValue();
                if (exchangevalue instanceof Double) {

                    if (fieldChanges.hasFieldChange(BillingField.CRDITM_TARIFF_RATE) && fieldChanges.hasFieldChange(BillingField.CRDITM_EFFECTIVE_DATE)) {
                        Serializable crdItmTariffRateGkey = (Serializable) fieldChanges.getFieldChange(BillingField.CRDITM_TARIFF_RATE).getNewValue();
                        TariffRate rate = TariffRate.hydrate(crdItmTariffRateGkey);
                        Currency fromCurrency = rate.getRateCurrency();
                        Currency toCurrency = credit.getCreditCurrency();

                        // With equal currencies, or a value that is not a Double, the field change
                        // is left as sent.
                        if (!fromCurrency.equals(toCurrency)) {
                            Date effectiveDate = (Date) fieldChanges.getFieldChange(BillingField.CRDITM_EFFECTIVE_DATE).getNewValue();
                            CurrencyExchangeRate exchangeRate = CurrencyExchangeRate.
                                    findOrCreateExchangeRate(fromCurrency, toCurrency, effectiveDate, (Double) exchangevalue);
                            // Removing and then setting replaces the number with the rate entity
                            // found or created for that pair, date and value, for example 1.25
                            // from the rate currency into the credit currency.
                            fieldChanges.removeFieldChange(BillingField.CRDITM_EXCHANGE_RATE);
                            fieldChanges.setFieldChange(BillingField.CRDITM_EXCHANGE_RATE, exchangeRate);
                        }
                    }

                }
            }

            // Changes are applied after the substitution, so the item receives the entity. It is
            // then saved, and its gkey becomes the return value.
            item.applyFieldChanges(fieldChanges);

            HibernateApi.getInstance().save(item);

            inOutResponse.getCreatedPrimaryKey();

            inOutResponse.setReturnValue(item.getCrditmGkey());
        }

    }


    private static FieldChanges updateItemFields(TariffRate inTariffRate, FieldChanges inChanges) {
        // Wraps the values computed for the included tariff in a new FieldChanges; the caller's
        // changes are only read.
        ValueObject valueObject = extractItemValues(inTariffRate, inChanges);
        FieldChanges itemFieldChanges = new FieldChanges(valueObject);
        return itemFieldChanges;
    }

    private static ValueObject extractItemValues(TariffRate inTariffRate, FieldChanges inChanges) {
        ValueObject vao = new ValueObject("InvoiceItem");

        Invoice invoice = null;
        // Billing date and quantity billed are required, because their field changes are read with
        // no presence check.
        FieldChange billingDateFC = inChanges.getFieldChange(BillingBizMetafield.ITEM_BILLING_DATE);
        Date billingDate = (Date) billingDateFC.getNewValue();
        Object itemQtyBilled = inChanges.getFieldChange(BillingField.ITEM_QUANTITY_BILLED).getNewValue();

        // The invoice is looked up when its key is present. setExchangeRates below reads its
        // currency, so the item must carry an invoice.
        Serializable invoiceGkey = (Serializable) inChanges.getFieldChange(BillingField.ITEM_INVOICE).getNewValue();
        if ( invoiceGkey != null ){
            invoice = Invoice.findInvoiceByGkey(invoiceGkey);
            vao.setFieldValue(BillingField.ITEM_INVOICE, invoice);
        }

        vao.setFieldValue(BillingField.ITEM_TARIFF_RATE, inTariffRate);
        // Event entity id and the from and to dates are copied only when present, so absent fields
        // stay unset instead of being set to null.
        String eventEntityId = (String) getOptionalFieldValue(BillingField.ITEM_EVENT_ENTITY_ID, inChanges);
        if (null != eventEntityId) {
            vao.setFieldValue(BillingField.ITEM_EVENT_ENTITY_ID, eventEntityId);
        }

        Date fromDate = (Date) getOptionalFieldValue(BillingField.ITEM_FROM_DATE, inChanges);
        if (null != fromDate) {
            vao.setFieldValue(BillingField.ITEM_FROM_DATE, fromDate);
        }

        Date toDate = (Date) getOptionalFieldValue(BillingField.ITEM_TO_DATE, inChanges);
        if (null != toDate) {
            vao.setFieldValue(BillingField.ITEM_TO_DATE, toDate);
        }

        // Order matters here. The exchange rate value must be set before setItemAmount reads it,
        // and the tariff rate must be set before setProperGlCode reads its GL code.
        setExchangeRates(billingDate, invoice, inTariffRate, vao);

        vao.setFieldValue(BillingField.ITEM_DESCRIPTION, inTariffRate.getRateTariff().getTariffDescription());
        vao.setFieldValue(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateTariff().getTariffCustomerTariffId());
        vao.setFieldValue(BillingField.ITEM_RATE_IS_FLAT_RATE, inTariffRate.getRateIsFlatRate());
        vao.setFieldValue(BillingField.ITEM_RATE_BILLED, inTariffRate.getRateAmount());
        vao.setFieldValue(BillingField.ITEM_RATE_MAX_AMOUNT, inTariffRate.getRateMaxAmount());
        vao.setFieldValue(BillingField.ITEM_RATE_MIN_AMOUNT, inTariffRate.getRateMinAmount());
        // The billed quantity is also used as the item quantity.
        vao.setFieldValue(BillingField.ITEM_QUANTITY_BILLED, itemQtyBilled);
        vao.setFieldValue(BillingField.ITEM_QUANTITY, itemQtyBilled);
        setItemAmount(vao);
        setProperGlCode(vao);

        return vao;
    }

    @Nullable
    private static Object getOptionalFieldValue(MetafieldId inMetafieldId, FieldChanges inChanges) {
        // Presence is tested first, so an absent field and a field whose new value is null both
        // return null.
        if (inChanges.hasFieldChange(inMetafieldId)) {
            return inChanges.getFieldChange(inMetafieldId).getNewValue();
        }
        return null;
    }
    /**
     * The rate's GL code wins. The tariff's GL code is used only when the rate has none, and with
     * neither the GL code field stays unset.
     */
    private static void setProperGlCode(ValueObject inOutVao) {
        if (inOutVao != null) {
            TariffRate tariffRate = (TariffRate) inOutVao.getFieldValue(BillingField.ITEM_TARIFF_RATE);
            if (tariffRate != null) {
                if (tariffRate.getRateGlCode() != null) {
                    inOutVao.setFieldValue(BillingField.ITEM_GL_CODE, tariffRate.getRateGlCode());
                    // otherwise, if tariffRate has tariff, set it to the tariff's gl code. (Note if tariff's gl code is also null,
                    // leave it as null.)
                } else {
                    if ((tariffRate.getRateTariff() != null) && (tariffRate.getRateTariff().getTariffGlCode() != null)) {
                        inOutVao.setFieldValue(BillingField.ITEM_GL_CODE, tariffRate.getRateTariff().getTariffGlCode());
                    }
                }
            }
        }
    }

    /**
     * Nothing is set unless both the rate amount and the flat-rate flag are present.
     */
    private static void setItemAmount(ValueObject inOutVao) {
        Double itemRateAmount = (Double) inOutVao.getFieldValue(BillingField.ITEM_RATE_BILLED);
        Double itemRateMaxAmount = (Double) inOutVao.getFieldValue(BillingField.ITEM_RATE_MAX_AMOUNT);
        Double itemRateMinAmount = (Double) inOutVao.getFieldValue(BillingField.ITEM_RATE_MIN_AMOUNT);
        Double itemExchangeRateValue = (Double) inOutVao.getFieldValue(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE);
        Boolean isFlatRate = (Boolean) inOutVao.getFieldValue(BillingField.ITEM_RATE_IS_FLAT_RATE);
        Invoice invoice = (Invoice) inOutVao.getFieldValue(BillingField.ITEM_INVOICE);

        if ((itemRateAmount != null) && (isFlatRate != null)) {
            // A flat rate charges the rate once, whatever the quantity. Otherwise the charge is
            // rate times billed quantity, with quantity defaulting to 1, so rate 10.0 and quantity
            // 3 give 30.0.
            double totalAmount = itemRateAmount;
            Double itemQtyBilled = (Double) inOutVao.getFieldValue(BillingField.ITEM_QUANTITY_BILLED);
            if (!isFlatRate) {
                // non flat rates are charged per billed quantity, which defaults to 1
                Double itemQuantity;
                if (itemQtyBilled == null) {
                    itemQuantity = 1d;
                } else {
                    itemQuantity = itemQtyBilled;
                }
                totalAmount = (itemQuantity * itemRateAmount);
            }

            // Apply the boundaries on this
            if ((itemRateMaxAmount != null) && (itemRateMaxAmount < totalAmount)) {
                totalAmount = itemRateMaxAmount;
            }
            if ((itemRateMinAmount != null) && (itemRateMinAmount > totalAmount)) {
                totalAmount = itemRateMinAmount;
            }
            // A zero rate value marks equal currencies, as set by setExchangeRates, so no
            // conversion or rounding happens. Otherwise the total is multiplied and rounded to the
            // invoice currency's digits (30.0 at 1.5 gives 45.0), and the rate is recorded on the
            // item.
            if ((itemExchangeRateValue != null) && (!new Double(0).equals(itemExchangeRateValue))) {
                totalAmount *= itemExchangeRateValue;
                Long currencySignificantDigits = invoice.getInvoiceCurrency().getCurrencySignificantDigits();
                totalAmount = TariffRateCalculator.roundToSignificantDigits(currencySignificantDigits, totalAmount);
                inOutVao.setFieldValue(BillingField.ITEM_X_RATE_RATE, itemExchangeRateValue);
            }
            inOutVao.setFieldValue(BillingField.ITEM_AMOUNT, totalAmount);
        }
    }
    /**
     * The rate's currency is compared with the invoice's currency. If they differ, an exchange
     * rate effective on the billing date must exist; otherwise a BizFailure naming both currency
     * ids and the date is thrown.
     */
    private static void setExchangeRates(Date inBillingDate, Invoice inInvoice, TariffRate inTariffRate, ValueObject inOutVao) {
        Currency fromCurrency = inTariffRate.getRateCurrency();
        Currency toCurrency = inInvoice.getInvoiceCurrency();
        if (!fromCurrency.equals(toCurrency)) {
            CurrencyExchangeRate exchangeRate = fromCurrency.findEffectiveExchangeRate(toCurrency, inBillingDate);
            if (exchangeRate == null) {
                throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null, new Object[]{fromCurrency.getCurrencyId(), toCurrency.getCurrencyId(), inBillingDate});
            }
            inOutVao.setFieldValue(BillingField.ITEM_EXCHANGE_RATE, exchangeRate);
            inOutVao.setFieldValue(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE, exchangeRate.getXrateRate());
        } else {
            // Equal currencies store 0 as the rate value and clear the rate entity; setItemAmount
            // reads 0 as no conversion.
            inOutVao.setFieldValue(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE, 0d);
            inOutVao.setFieldValue(BillingField.ITEM_EXCHANGE_RATE, null);
        }
    }



    /**
     * Rounding mode and digits come from the invoice's facility settings and currency. The given
     * query is changed by adding a field or aggregate, so callers must pass a fresh query each
     * time.
     */
    private Double getItemAmountSumByBillingSetting(DomainQuery inDq, Invoice inInvoice) {
        Long fcyGkey = inInvoice.getInvoiceFacility().getFcyGkey();
        BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(fcyGkey);
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        Long currencySignificantDigits = inInvoice.getInvoiceCurrency().getCurrencySignificantDigits();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        Double totalCharges;
       // With item-total-on-rounded-amount enabled, each item amount is rounded and then added.
       // Otherwise, including when the facility has no settings, the database sum is rounded once.
       if ((settingsByFacility != null) && (settingsByFacility.getBilstngIsItemTotalOnRoundedAmt())) {
            inDq.addDqField(BillingField.ITEM_AMOUNT);
            List<Double> values = getValues(inDq, BillingField.ITEM_AMOUNT);
            totalCharges = sumEachRoundedAmount(values, currencySignificantDigits, roundingMode, userLocale);
        } else {
            inDq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);
            totalCharges = QueryUtil.getQuerySum(inDq);
            totalCharges = ArgoUtils.round(totalCharges, currencySignificantDigits.intValue(), roundingMode, userLocale);
        }
        return totalCharges;
    }

    /**
     * Same rule as the live overload, but the currency is loaded from the archived currency key.
     * Without that key, two significant digits are used.
     */
    private Double getItemAmountSumByBillingSetting(DomainQuery inDq, ArchiveInvoice inInvoice) {
        
        Long fcyGkey = inInvoice.getArInvoiceFacility().getFcyGkey();
        BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(fcyGkey);
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);        
        Long currencyGkey = inInvoice.getArInvoiceCurrencyGkey() == null ? null : inInvoice.getArInvoiceCurrencyGkey().longValue();
        Long currencySignificantDigits = Long.parseLong("2");  // default
        if(currencyGkey != null){
        	Currency curr = HibernateApi.getInstance().load(Currency.class, currencyGkey);
        	currencySignificantDigits = curr.getCurrencySignificantDigits();
        }

        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        Double totalCharges;
        if ((settingsByFacility != null) && (settingsByFacility.getBilstngIsItemTotalOnRoundedAmt())) {
            inDq.addDqField(BillingArchiveField.AR_ITEM_AMOUNT);
            List<Double> values = getValues(inDq, BillingArchiveField.AR_ITEM_AMOUNT);
            totalCharges = sumEachRoundedAmount(values, currencySignificantDigits, roundingMode, userLocale);
        } else {
            inDq.addDqAggregateField(AggregateFunctionType.SUM, BillingArchiveField.AR_ITEM_AMOUNT);
            totalCharges = QueryUtil.getQuerySum(inDq);
            totalCharges = ArgoUtils.round(totalCharges, currencySignificantDigits.intValue(), roundingMode, userLocale);
        }

        return totalCharges;
    }


    /**
     * Locates the column for the given field and collects its value from each row of the current
     * result, in row order. A null result gives an empty list.
     */
    private List<Double> getValues(DomainQuery inDq, MetafieldId inMetafieldId) {
        List<Double> itemAmounts = new ArrayList<Double>();
        QueryResult queryResult = Roastery.getHibernateApi().findValuesByDomainQuery(inDq);
        if (queryResult != null) {
            int index = queryResult.getIndexForMetafieldId(inMetafieldId);
            for (int i = 0; i < queryResult.getCurrentResultCount(); i++) {
                Double value = (Double) queryResult.getValue(i, index);
                itemAmounts.add(value);
            }
        }
        return itemAmounts;
    }

    /**
     * Rounds each amount before adding, so the total can differ from rounding the plain sum: three
     * amounts of 0.004 at two digits total 0.00, while their sum 0.012 rounds to 0.01. A null list
     * gives 0.0, and the total is not rounded again.
     */
    private Double sumEachRoundedAmount(List<Double> inItemAmounts, Long inCurrencySignificantDigits, RoundingMode inRoundingMode, Locale inUserLocale) {
        Double totalCharges = 0.0;
        if (inItemAmounts != null) {
            for (Double amount : inItemAmounts) {
                totalCharges = totalCharges + ArgoUtils.round(amount, inCurrencySignificantDigits.intValue(), inRoundingMode, inUserLocale);
            }
        }
        return totalCharges;
    }

    /**
     * By default this sums the stored item tax amounts for the invoice and tariff id and rounds
     * once. With taxed-on-item-rounded-amount enabled, the tax query is dropped and taxes are
     * recomputed from each matching item, then added without a final rounding.
     */
    private Double getItemTaxSumByBillingSetting(Invoice inInvoice, String inTariffid) {
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEMTAX_INVOICE, inInvoice.getInvoiceGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.TAX_ITEM_TARRIFF, inTariffid));

        Long fcyGkey = inInvoice.getInvoiceFacility().getFcyGkey();
        BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        Long currencySignificantDigits = inInvoice.getInvoiceCurrency().getCurrencySignificantDigits();
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        Double totalTaxes;
        if ((bilSet != null) && (bilSet.getBilstngIsTaxedOnItemRoundedAmt())) {
            dq = QueryUtils.createDomainQuery("InvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoice.getInvoiceGkey()))
                    .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_TARIFF_ID, inTariffid));
            //compute tax for each rounded item amount and add them
            List<Double> taxes = computeTaxesOnRoundedItemAmount(dq);
            totalTaxes = sum(taxes);
        } else {
            dq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEMTAX_AMOUNT);
            totalTaxes = QueryUtil.getQuerySum(dq);
            totalTaxes = ArgoUtils.round(totalTaxes, currencySignificantDigits.intValue(), roundingMode, userLocale);
        }

        return totalTaxes;
    }

    /**
     * Mirrors the live overload for archived taxes and items. It uses the archived currency's
     * digits, or two by default when no currency key is stored.
     */
    private Double getItemTaxSumByBillingSetting(ArchiveInvoice inInvoice, String inTariffid) {

        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItemTax")
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ARCHIVE_ITEMTAX_INVOICE, inInvoice.getArInvoiceGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.AR_TAX_ITEM_TARRIFF, inTariffid));

        Long fcyGkey = inInvoice.getArInvoiceFacility().getFcyGkey();
        BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
        Long currencyGkey = inInvoice.getArInvoiceCurrencyGkey() == null ? null : inInvoice.getArInvoiceCurrencyGkey().longValue();
        Long currencySignificantDigits = Long.parseLong("2");  // default
        if(currencyGkey != null){
        	Currency curr = HibernateApi.getInstance().load(Currency.class, currencyGkey);
        	currencySignificantDigits = curr.getCurrencySignificantDigits();
        }
        Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

        Double totalTaxes;
        if ((bilSet != null) && (bilSet.getBilstngIsTaxedOnItemRoundedAmt())) {
            dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, inInvoice.getArInvoiceGkey()))
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_TARIFF_RATE_ID, inTariffid));
            //compute tax for each rounded item amount and add them
            List<Double> taxes = computeTaxesOnRoundedItemAmount(dq);
            totalTaxes = sum(taxes);
        } else {
            dq.addDqAggregateField(AggregateFunctionType.SUM, BillingArchiveField.AR_ITEMTAX_AMOUNT);
            totalTaxes = QueryUtil.getQuerySum(dq);
            totalTaxes = ArgoUtils.round(totalTaxes, currencySignificantDigits.intValue(), roundingMode, userLocale);
        }

        return totalTaxes;
    }


    /**
     * Adds the taxes in list order; an empty list gives 0.0.
     */
    private Double sum(List<Double> inTaxes) {
        Double totalTax = 0.0d;
        for (Double tax : inTaxes) {
            totalTax = totalTax + tax;
        }
        return totalTax;
    }

    /**
     * Fetches the matching items and concatenates each item's tax list, which can hold several
     * taxes for one item.
     */
    private List<Double> computeTaxesOnRoundedItemAmount(DomainQuery inDq) {
        List<InvoiceItem> invoiceItems = Roastery.getHibernateApi().findEntitiesByDomainQuery(inDq);
        List<Double> allTaxes = new ArrayList<Double>();
        for (InvoiceItem item : invoiceItems) {
            List<Double> taxes = computeTaxesOnRoundedItemAmount(item);
            allTaxes.addAll(taxes);
        }
        return allTaxes;
    }

    private List<Double> computeTaxesOnRoundedItemAmount(InvoiceItem inItem) {
        List<Double> taxes = TaxCalulator.computeTaxesOnRoundedItemAmount(inItem);
        return taxes;
    }

    /**
     * Null keys pass unchecked. Otherwise credits among the keys whose status differs from the
     * expected one are collected by draft number and thrown as one BizViolation; three credits
     * with one already final yield a violation listing that one draft number.
     */
    private void validateCreditStatus(Serializable[] inCreditGkeys, InvoiceStatusEnum inStatus, PropertyKey inErrorKey) throws BizViolation {

        if (inCreditGkeys != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("Credit")
                    .addDqField(BillingField.CREDIT_DRAFT_NBR)
                    .addDqPredicate(PredicateFactory.in(BillingField.CREDIT_GKEY, inCreditGkeys))
                    .addDqPredicate(PredicateFactory.ne(BillingField.CREDIT_STATUS, inStatus));
            // See if any draft nbr was inconsistent with status being passed
            QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            if (result != null && result.getCurrentResultCount() > 0) {
                List<Serializable> draftNbrs = new ArrayList<Serializable>();
                // The index advances inside the getValueHolder call, so each row is read exactly
                // once.
                for (int i = 0; i < result.getCurrentResultCount(); ) {
                    ValueHolder vao = result.getValueHolder(i++);
                    draftNbrs.add((Serializable) vao.getFieldValue(BillingField.CREDIT_DRAFT_NBR));

                }
                throw BizViolation.create(inErrorKey, null, draftNbrs);
            }
        }
    }

    /**
     * Changes are applied to a new payment item before validation. The item is saved only when
     * validation returns no violation, and a violation is registered on the response instead of
     * thrown.
     */
    public void validateAndSubmitPaymentItem(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
        FieldChanges fieldChanges = crudOperation.getFieldChanges();
        PaymentItem item = new PaymentItem();
        item.applyFieldChanges(fieldChanges);

        BizViolation bv = item.validateChanges(fieldChanges);
        if (bv != null) {
            inOutResponse.registerExceptions(bv);
        } else {
            HibernateApi.getInstance().save(item);
        }

    }


    public void getChargeableUnitEventInfoFromN4(BizRequest inRequest, BizResponse inOutResponse) {
        // The three chargeable-event lookups differ only in the billing manager method they call.
        // Each passes the service extract key and sets the manager's answer as the response
        // result.
        Serializable extractGkey = inRequest.getParameterValue(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId());

        BillingManager billingManager = (BillingManager)Roastery.getBean("billingManager");
        inOutResponse.setResult(billingManager.getChargeableUnitEventInfoFromN4(extractGkey));
    }

    public void getChargeableMarineEventInfoFromN4(BizRequest inRequest, BizResponse inOutResponse) {
        Serializable extractGkey = inRequest.getParameterValue(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId());

        BillingManager billingManager = (BillingManager)Roastery.getBean("billingManager");
        inOutResponse.setResult(billingManager.getChargeableMarineEventInfoFromN4(extractGkey));
    }

    public void getChargeableAppoinmentEventInfoFromN4(BizRequest inRequest, BizResponse inOutResponse) {
        Serializable extractGkey = inRequest.getParameterValue(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId());

        BillingManager billingManager = (BillingManager)Roastery.getBean("billingManager");
        inOutResponse.setResult(billingManager.getChargeableAppoinmentEventInfoFromN4(extractGkey));
    }

    /**
     * Discards the finalized invoice of the first given gkey.
     */
    public void discardFinalizedInvoice(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
     // The key parameter is an array, but only its first element is discarded. When no array is
     // sent nothing happens.
     Serializable[] invoiceGkey = (Serializable[])inRequest.getParameterValue(BillingField.INVOICE_GKEY.getFieldId());
     if(invoiceGkey == null){
         return;
     }
     IInvoiceManager iInvoiceManager = (IInvoiceManager)Roastery.getBean("invoiceManager");
     Invoice invoice = Invoice.hydrate(invoiceGkey[0]);
     // Discard notes are set on the invoice before the manager's discard runs, so they are already
     // in place during that call.
     invoice.setInvoiceDiscardNotes(inRequest.getParameterStringValue(BillingField.INVOICE_DISCARD_NOTES.getFieldId()));
     iInvoiceManager.discardInvoice(invoice);
    }

    /**
     * This operation delete sequence
     */
    public void sequenceDelete(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        CrudOperation crud = (CrudOperation) inRequest.getCrudOperationIterator().next();
        Serializable[] sequenceGkeys = crud.getPrimaryKeys();

        if (sequenceGkeys == null || sequenceGkeys.length == 0) {
            return; // assume that if not a single sequence is being deleted, the request can be silently ignored.
        }

        // Keys are checked and deleted one at a time. A failure on a later key is thrown after the
        // earlier sequences have already been passed to delete.
        for (Serializable sequenceGkey : sequenceGkeys) {
            ArgoSequence deletingSeqeunce = (ArgoSequence) HibernateApi.getInstance().get(ArgoSequence.class,sequenceGkey);
            // A key that matches no sequence is skipped without error.
            if (deletingSeqeunce != null) {
                if(Arrays.stream(DEFAULT_BILLING_SEQUENCE).anyMatch(deletingSeqeunce.getSeqId()::equals)){
                    throw BizFailure.create(BillingPropertyKeys.CANNOT_DELETE_DEFAULT_SEQUENCE,null,deletingSeqeunce.getSeqId());
                }
                // a sequence used by an invoice type cannot be deleted
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType").addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_SEQ_GKEY, sequenceGkey));
                // Scoping is disabled, so an invoice type in any scope that uses this sequence
                // blocks the deletion.
                dq.setScopingEnabled(false);
                if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
                    throw BizFailure.create(BillingPropertyKeys.CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_INVOICE_TYPE,null, deletingSeqeunce.getSeqId());
                }
                //Referring to the Sequence in Billing Settings.
                Disjunction disjunction = PredicateFactoryBase.disjunction();
                // A billing setting that uses the sequence for credits or for payments blocks the
                // deletion, again across all scopes.
                disjunction.add(PredicateFactory.eq(BillingField.BILSTNG_CREDIT_SEQ_GKEY,sequenceGkey));
                disjunction.add(PredicateFactory.eq(BillingField.BILSTNG_PAYMENT_SEQ_GKEY,sequenceGkey));
                DomainQuery billingSettingdq = QueryUtils.createDomainQuery("BillingSetting").addDqPredicate(disjunction);
                billingSettingdq.setScopingEnabled(false);
                if (HibernateApi.getInstance().existsByDomainQuery(billingSettingdq)) {
                    throw BizFailure.create(BillingPropertyKeys.CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_BILLING_SETTING,null, deletingSeqeunce.getSeqId());
                }
                LOGGER.warn("Sequence deleted - Sequence: " + deletingSeqeunce.getSeqId());
                HibernateApi.getInstance().delete(deletingSeqeunce);
            }
        }
        CrudResult result = new CrudResult(crud.getKey());
        inOutResponse.addCrudResult(result);
        // The success count is the number of keys sent, including any that matched no sequence.
        Object[] parms = {sequenceGkeys.length};
        inOutResponse.appendMessage(MessageLevel.INFO, BillingPropertyKeys.SEQUENCE_DELETE_SUCCESS, "", parms);
    }
}
