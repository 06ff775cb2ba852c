/*
 * Exposes billing operations to the portal: each public method takes a user context and a message
 * collector, then delegates. Some methods call credit, invoice and batch managers looked up by
 * bean name. Others call static finders on billing and Argo entities, or build domain queries run
 * through HibernateApi. Two private helpers serve the public methods: enhanceInvoiceQuery narrows
 * the payment-driven invoice query, and invoiceExistsForDiscountRate decides whether a discount
 * rate may be edited. The only shared state is the static logger, so calls may come in any order.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IBatchInvoiceManager;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.calculators.TariffRateFactory;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.DiscountRate;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.print.PrintService;

import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 *  This class acts as API layer for Business functionality exposed to Portal.
 */
@SuppressWarnings("unchecked")
public class BillingBizFacadeImpl implements IBillingBizFacade {
    /**
     * Given a credit item and an invoice, create an invoice item in the credit invoice for the full amount
     * of that invoice.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inCreditGkey
     * @param inInvoiceGkey
     */
    @Override
    public void createCreditItemForInvoice(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                    Serializable inCreditGkey, Serializable inInvoiceGkey) {

        // The manager is fetched by bean name on every call, and no reference is kept in the
        // class.
        ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
        // The invoice is credited first. The follow-up update then receives only the invoice key,
        // with its item-key argument left null.
        creditMgr.creditInvoice(inCreditGkey, inInvoiceGkey);
        creditMgr.updateCreditInvoice(null, inInvoiceGkey);         // TODO should this happen at this level?
    }

    /**
     * Given a credit item, an invoice, an invoice item, and an amount, create an invoice item in the credit invoice
     * for the designated amount.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inCreditGkey
     * @param inInvoiceItemGkey
     * @param inAmount
     */
    @Override
    public void createCreditItemForInvoiceItem(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                        Serializable inCreditGkey, Serializable[] inInvoiceItemGkey, Double inQuantity,
                                        Double inRate, Double inAmount, CreditByEnum inCreditBy, String inNotes) {
        ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
        creditMgr.creditInvoiceItem(inCreditGkey, inInvoiceItemGkey, inQuantity, inRate, inAmount,
                                    inCreditBy, inNotes);
        // This mirrors createCreditItemForInvoice with the arguments swapped: here the item keys
        // are passed and the invoice-key slot is null.
        creditMgr.updateCreditInvoice(inInvoiceItemGkey, null);         // TODO should this happen at this level?
    }

    /**
     * Return the date when the invoice is due based on the first match due date rule that was matched.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inCustomerGkey
     * @param inFinalizedDate
     *
     * @return
     */
    @Override
    @Nullable
    public Date getDueDateBasedOnRule(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                      Serializable inCustomerGkey, Date inFinalizedDate) {
        // The customer is hydrated from its key, and the due-date rule evaluation is left entirely
        // to the invoice manager. The result may be null when no rule yields a date.
        Customer customer = Customer.hydrate(inCustomerGkey);
        IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
        Date dueDate = invoiceManager.getDueDateBasedOnRule(customer, inFinalizedDate);
        return dueDate;
    }

    /**
     * Narrows the given invoice keys to the invoices that have a parent invoice set, and returns
     * the draft numbers of those invoices.
     */
    @Override
    public List<Serializable> mergerHasRegeneratedInv(UserContext inUserContext,
                                                      MessageCollector inOutMessageCollector,
                                                      Serializable[] inInvoiceGkeys) {
        // The query matches invoices among the supplied keys whose parent-invoice field is not
        // null.
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                .addDqPredicate(PredicateFactory.in(BillingField.INVOICE_GKEY, inInvoiceGkeys))
                .addDqPredicate(PredicateFactory.isNotNull(BillingField.INVOICE_PARENT_INVOICE));

       final Serializable[] primarykeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // A null or empty key result returns an immutable empty list without querying for draft
        // numbers.
        if (primarykeys != null && primarykeys.length > 0) {
            return Invoice.findDraftNbrsByGkeys(primarykeys);
        }
        return Collections.emptyList();
    }

    /**
     * Delegates to the batch invoice manager; the result may be null.
     */
    @Override
    @Nullable
    public Serializable[] getBatchInvoiceGkeysForInvoices(UserContext inUserContext,
                                                          MessageCollector inOutMessageCollector,
                                                          Serializable[] inInvoiceGkeys) {
        IBatchInvoiceManager batchManager = (IBatchInvoiceManager) Roastery.getBean("batchInvoiceManager");
        return batchManager.getBatchInvoiceGkeysByInvoiceGkeys(inInvoiceGkeys);
    }

    @Override
    public RoundingMode getRoundingModeFromBillingSetting(UserContext inUserContext,
                                                          MessageCollector inOutMessageCollector) {
        return BillingSetting.getRoundingModeForCurrentFacility();
    }

    @Override
    @Nullable
    public BillingSetting getBillingSettingForFacility(UserContext inUserContext,
                                                       MessageCollector inOutMessageCollector,
                                                       Serializable inFacilityGkey) {
        // The facility key is cast to Long, so a key of any other Serializable type fails with
        // ClassCastException.
        return BillingSetting.findSettingsByFacility((Long) inFacilityGkey);
    }

    @Override
    public PrintService getPrintServiceByPrinterGkey(UserContext inUserContext,
                                                     MessageCollector inOutMessageCollector,
                                                     Serializable inPrinterGkey) {
        // The printer key is passed through unchanged to the Argo printer lookup.
        return ArgoPrinter.findPrinterService(inPrinterGkey);
    }

    @Override
    @Nullable
    public ArgoPrinter getDefaultPrinter(UserContext inUserContext, MessageCollector inOutMessageCollector) {
        return ArgoPrinter.getDefaultPrinter();
    }

    @Override
    public boolean isInvoiceGeneratedThroBatch(UserContext inUserContext,
                                               MessageCollector inOutMessageCollector,
                                               Serializable[] inInvoiceGkeys) {
        IBatchInvoiceManager batchManager = (IBatchInvoiceManager) Roastery.getBean("batchInvoiceManager");
        // Delegates the batch-membership check for the whole key array to the batch invoice
        // manager.
        return batchManager.isBatchInvoicesExistsByInvoiceGkeys(inInvoiceGkeys);
    }

    @Override
    @Nullable
    public BillingSetting getBillingSettingForCurrentFacility(UserContext inUserContext,
                                                       MessageCollector inOutMessageCollector) {
        // Unlike getBillingSettingForFacility, no facility key is needed; the current facility is
        // resolved inside BillingSetting.
        return BillingSetting.findSettingsForCurrentFacility();
    }

    @Override
    public DynamicLovKey getCreditItemTariffRateMapLov(UserContext inUserContext,
                                                       MessageCollector inOutMessageCollector,
                                                       Serializable inCustomerGkey,
                                                       Date inEffectiveDate) {
        // The tariff rate map is generated for this customer as of the effective date. When the
        // map is null or empty, the method throws NO_TARIFF_CONTRACT_FOR_DATE instead of returning
        // a key.
        Customer customer = Customer.hydrate(inCustomerGkey);
        Map<Long, TariffRate> rateMap = TariffRateFactory.generateTariffRateMap(customer, inEffectiveDate);
        if (rateMap != null && !rateMap.isEmpty()) {
            // The map holds a single entry keyed by TARIFF_GKEY. It is declared as Map, so it is
            // cast back to a raw LinkedHashMap for the DynamicLovKey constructor.
            Map<MetafieldId, Map<Long, TariffRate>> lhm = new LinkedHashMap<MetafieldId, Map<Long, TariffRate>>();
            lhm.put(BillingField.TARIFF_GKEY, rateMap);
            return new DynamicLovKey(BillingLovFactory.TARIFF_INVOICE_DATE.getKey(), (LinkedHashMap) lhm);
        }
        throw BizFailure.create(BillingPropertyKeys.NO_TARIFF_CONTRACT_FOR_DATE, null);
    }

    @Override
    public boolean isRateUsedInInvoice(UserContext inUserContext,
                                       MessageCollector inOutMessageCollector,
                                       Serializable inRateGKey) {
        // A null rate key counts as unused without running a query.
        if (inRateGKey == null) {
            return false;
        }
        // Checks for the existence of any InvoiceItem row whose tariff rate is this key; no rows
        // are loaded.
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_TARIFF_RATE, inRateGKey));
        return HibernateApi.getInstance().existsByDomainQuery(dq);
    }

    // ----------------------------------------------------------------------------------------

    /**
     * Retrieve the invoice value object for the primary key supplied.
     *
     * @param inUserContext
     * @param inOutMessageCollector The message collector; generally issues would be returned via an exception, but in
     *                              the event that "business rules" are violated but are not considered to be errors
     *                              (typically in batch processing) the messageCollector can be utilized.
     * @param inInvoiceGkey         The invoice primary key.
     *
     * @return                      The invoice value object
     */
    @Override
    public ValueObject getInvoiceVao(UserContext inUserContext,
                                     MessageCollector inOutMessageCollector,
                                     Serializable inInvoiceGkey) throws BizViolation {
        // An unknown key makes hydrate return null. That case raises INVOICE_WITH_GKEY_NOT_FOUND
        // with the key as its argument, whereas the draft-number and final-number lookups below
        // return null.
        final Invoice invoice = Invoice.hydrate(inInvoiceGkey);
        if (invoice == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND, null, inInvoiceGkey);
        }
        return invoice.getValueObject();
    }


    /**
     * Retrieve the invoice value object for the passed draft nbr
     *
     * @param inUserContext
     * @param inOutMessageCollector The message collector; generally issues would be returned via an exception, but in
     *                              the event that "business rules" are violated but are not considered to be errors
     *                              (typically in batch processing) the messageCollector can be utilized.
     * @param invoiceDraftNbr       The invoice draftNbr
     *
     * @return                      The invoice value object
     */
    @Override
    public ValueObject getInvoiceFromDraftNbrVao(UserContext inUserContext,
                                                 MessageCollector inOutMessageCollector,
                                                 Long invoiceDraftNbr) {
        // The draft number is turned into text for the finder. When no invoice matches, the method
        // returns null instead of throwing.
        final Invoice inv = Invoice.findInvoiceByDraftNbr(String.valueOf(invoiceDraftNbr));
        return inv == null ? null : inv.getValueObject();
    }


    /**
     * Retrieve the invoice value object for the passed final nbr
     *
     * @param inUserContext
     * @param inOutMessageCollector  The message collector; generally issues would be returned via an exception, but in
     *                               the event that "business rules" are violated but are not considered to be errors
     *                               (typically in batch processing) the messageCollector can be utilized.
     * @param inInvoiceFinalNbr      The invoice finalNbr
     *
     * @return                       The invoice value object
     */
    @Override
    public ValueObject getInvoiceFromFinalNbrVao(UserContext inUserContext,
                                                 MessageCollector inOutMessageCollector,
                                                 final String inInvoiceFinalNbr) {
        // Returns null when no invoice carries this final number.
        final Invoice inv = Invoice.findInvoiceByFinalNbr(inInvoiceFinalNbr);
        return ((inv == null) ? null : inv.getValueObject());
    }


    /**
     * Used to stamp values from the invoice value object out onto a print form.
     *
     * @param inUserContext
     * @param inOutMessageCollector
     * @param inInvoiceGkey         The invoice whose value object is to be parsed
     *
     * @return                      A nearly complete list of values obtained from the invoice to be stamped onto the
     *                              form.
     */
    @Override
    public Map<String, Object> getInvoiceParamValues(UserContext inUserContext,
                                                     MessageCollector inOutMessageCollector,
                                                     Serializable inInvoiceGkey) {
        // Despite its name, inInvoiceVao holds the hydrated Invoice entity; every value below is
        // read from it field by field.
        final Invoice inInvoiceVao = Invoice.hydrate(inInvoiceGkey);
        final Object invoiceEffectiveDate = inInvoiceVao.getFieldValue(BillingField.INVOICE_EFFECTIVE_DATE);
        Object invoiceCurrencyEffectiveDate = inInvoiceVao.getFieldValue(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE);
        final Object invoiceStatus = inInvoiceVao.getFieldValue(BillingField.INVOICE_STATUS);
        Object invoiceDraftNbr = inInvoiceVao.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
        Object invoiceFinalNbr = inInvoiceVao.getFieldValue(BillingField.INVOICE_FINAL_NBR);
        Object invoiceFinalizedDate = inInvoiceVao.getFieldValue(BillingField.INVOICE_FINALIZED_DATE);
        Object invoiceRevenueMonth = inInvoiceVao.getFieldValue(BillingField.INVOICE_REVENUE_MONTH);
        Object invoiceAddressLine1 = inInvoiceVao.getFieldValue(BillingField.INVOICE_ADDRESS_LINE1);
        Object invoiceAddressLine2 = inInvoiceVao.getFieldValue(BillingField.INVOICE_ADDRESS_LINE2);
        Object invoiceAddressLine3 = inInvoiceVao.getFieldValue(BillingField.INVOICE_ADDRESS_LINE3);
        Object invoiceCity = inInvoiceVao.getFieldValue(BillingField.INVOICE_CITY);
        Object invoiceCountryCode = inInvoiceVao.getFieldValue(BillingField.INVOICE_COUNTRY);
        Object invoiceNotes = inInvoiceVao.getFieldValue(BillingField.INVOICE_NOTES);
        Object invoiceDueDate = inInvoiceVao.getFieldValue(BillingField.INVOICE_DUE_DATE);
        //compound fields mapping

        Object invoiceStateCode = inInvoiceVao.getFieldValue(BillingCompoundField.INVOICE_STATE_CODE);
        // Compound fields are read through the same getFieldValue call as the plain fields.
        Object invoiceStateName = inInvoiceVao.getFieldValue(BillingCompoundField.INVOICE_STATE_NAME);
        Object invoiceCountryName = inInvoiceVao.getFieldValue(BillingCompoundField.INVOICE_COUNTRY_NAME);
        Object invoiceTypeDescription = inInvoiceVao.getFieldValue(BillingCompoundField.INVOICE_TYPE_DESCRIPTION);

        // Dates are stored as toString() text, and only when present, so a missing date leaves no
        // key at all. Every other field is put even when its value is null, which HashMap allows.
        Map<String, Object> parametersMap = new HashMap<String, Object>();
        parametersMap.put("InvoiceTypeDescription", invoiceTypeDescription);
        if (invoiceEffectiveDate != null) {
            parametersMap.put("InvoiceEffectiveDate", invoiceEffectiveDate.toString());
        }
        if (invoiceCurrencyEffectiveDate != null) {
            parametersMap.put("InvoiceCurrencyEffectiveDate", invoiceCurrencyEffectiveDate.toString());
        }
        parametersMap.put("InvoiceStatus", invoiceStatus);
        // An absent draft number becomes an empty string, so the toString() calls on it further
        // down never see null.
        if (invoiceDraftNbr == null) {
            invoiceDraftNbr = "";
        }
        // The flag starts as FALSE and is overwritten only for DRAFT status. InvoiceNumber follows
        // the same choice. For example, a DRAFT invoice with draft number 1234 gives
        // InvoiceIsDraft TRUE and InvoiceNumber "1234". Any other status gives the final number,
        // which may be null.
        parametersMap.put("InvoiceIsDraft", Boolean.FALSE);
        if (InvoiceStatusEnum.DRAFT.equals(invoiceStatus)) {
            parametersMap.put("InvoiceIsDraft", Boolean.TRUE);
            parametersMap.put("InvoiceNumber", invoiceDraftNbr.toString());
        }
        else  {
            parametersMap.put("InvoiceNumber", invoiceFinalNbr);
        }
        parametersMap.put("InvoiceDraftNbr", invoiceDraftNbr.toString());
        parametersMap.put("InvoiceFinalNbr", invoiceFinalNbr);
        if (invoiceFinalizedDate != null) {
           // The finalized date is added only once it exists, matching the other dates.
           parametersMap.put("InvoiceFinalizedDate", invoiceFinalizedDate.toString()); 
        }

        parametersMap.put("InvoiceRevenueMonth", invoiceRevenueMonth);
        parametersMap.put("InvoiceAddressLine1", invoiceAddressLine1);
        parametersMap.put("InvoiceAddressLine2", invoiceAddressLine2);
        parametersMap.put("InvoiceAddressLine3", invoiceAddressLine3);
        parametersMap.put("InvoiceCity", invoiceCity);
        parametersMap.put("InvoiceStateCode", invoiceStateCode);
        parametersMap.put("InvoiceStateName", invoiceStateName);
        parametersMap.put("InvoiceCountryCode", invoiceCountryCode);
        parametersMap.put("InvoiceCountryName", invoiceCountryName);
        parametersMap.put("InvoiceNotes", invoiceNotes);
        parametersMap.put("InvoiceDueDate", invoiceDueDate);

        // Parameter values are added last, so they overwrite fixed keys. A parm whose reportable
        // field value is "InvoiceNotes" replaces the invoice's own notes in the map.
        Set<InvoiceParmValue> invParamValues = inInvoiceVao.getInvoiceParmValues();
        if (invParamValues != null && !invParamValues.isEmpty()) {
            for (InvoiceParmValue invParam : invParamValues) {
                parametersMap.put(invParam.getInvparmReportableFieldValue(), invParam.getInvparmValue());
            }
        }
        return parametersMap;
    }


    /**
     * Builds and runs the report data query for one invoice. The design's stored filter is read
     * from the ReportDesign entity. The report manager builds a query over the InvoiceLineItem
     * reportable entity with the requested fields, no extra orderings and no parameters. The query
     * is then limited to the items of the given invoice.
     */
    public QueryResult getReportValueHolder(UserContext inUserContext, MetafieldIdList inReportQueryFieldIds,
                                                Serializable inInvoicePrimaryKey, Serializable inReportDesignGkey) throws BizViolation {
        ValueHolder designFilter = (ValueHolder)FrameworkPresentationUtils.getEntityFieldValue("ReportDesign",
                                        inReportDesignGkey, ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

        DomainQuery domainQuery = new ReportManager().createQuery(inUserContext,
                getReportableEntity(inUserContext, "InvoiceLineItem"),
                new ValueHolder[] {designFilter},
                inReportQueryFieldIds,
                Collections.<MetafieldId>emptyList(),
                Collections.<String, Object>emptyMap());
        // The invoice restriction is added after the report manager builds the query, so it
        // applies on top of the design filter.
        domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoicePrimaryKey));
        final BizResponse response = CrudDelegate.doDomainQuery(inUserContext, domainQuery);
        final QueryResult queryResult = response.getQueryResult();

        // A response error and a missing result both surface as the same BizViolation, and no
        // partial data is returned.
        if (response.hasError() || queryResult == null) {
            throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null);
        }
        return queryResult;
    }


    /**
     *  Examine Jasper report parameters .  If any are an image parm (digital asset), load it from the database
     */
    @Override
    public void fillInImages(UserContext inUserContext,
                             MessageCollector inMessageCollector,
                             JasperReport inReport,
                             Map<String,Object> inParms) throws BizViolation {

        // Each parameter whose value class is java.awt.Image is treated as a digital asset whose
        // id is the parameter's name. Other parameters are left untouched, and the caller's map is
        // filled in place.
        final JRParameter[] parameters = inReport.getParameters();
        for (JRParameter parameter : parameters) {
            if (Image.class.equals(parameter.getValueClass())) {
                final String digitalAssetId = parameter.getName();
                byte[] result = DigitalAsset.findImage(digitalAssetId);
                // A missing asset stops the loop with a BizViolation, so any images after it are
                // not loaded.
                if (result == null) {
                    throw BizViolation.create(ArgoPropertyKeys.DIGITAL_ASSET_DOES_NOT_EXIST, null, digitalAssetId);
                }
                // The stream is declared outside the try so that the finally block can close it. A
                // failure on close is only logged and does not replace a failure already thrown.
                BufferedInputStream inputStream = null;
                try {
                    final ByteArrayInputStream inputByteArrayStream  = new ByteArrayInputStream(result);
                    inputStream = new BufferedInputStream(inputByteArrayStream);
                    // ImageIO.read returns null when no registered reader recognises the bytes. In
                    // that case the parameter is simply not put, and no error is raised.
                    final Image image = ImageIO.read(inputStream);
                    if (image != null) {
                        inParms.put(parameter.getName(), image);
                    }
                } catch (Exception e) {
                    // Any exception while decoding is logged and rethrown as
                    // DIGITAL_ASSET_IMAGE_FORMAT_ERROR, with the asset id as the message argument.
                    LOGGER.error("Problem occured when reading the digital asset (image) with id " + digitalAssetId + " used in invoice. Maybe id was misspelled in template file...",e);
                    throw BizFailure.create(ArgoPropertyKeys.DIGITAL_ASSET_IMAGE_FORMAT_ERROR, e, null, null, new Object[]{digitalAssetId});
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            LOGGER.error("Problem occured when closing input stream. ", e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isCreditItemInCredit(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                        Serializable inInvoiceGkey) {
        // The credit check is left entirely to the credit manager.
        ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
        return creditMgr.isCreditItemInCredit(inInvoiceGkey);
    }

    @Override
    @Nullable
    public ValueHolder getReportDesignFilterVao(UserContext inUserContext,
                                                MessageCollector inOutMessageCollector,
                                                Serializable inReportDesignGkey) {
        // The design is hydrated by key, and its stored filter value holder is returned as is.
        ReportDesign reportDesign = ReportDesign.hydrate(inReportDesignGkey);
        return reportDesign.getRepDesignFilterVao();
    }

    @Override
    public TimeZone getTimeZoneInUserContext(UserContext inUserContext, MessageCollector inOutMessageCollector) {
        ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
        TimeZone timezone = null;
        // The level-2 scope coordinate is read as the complex key and cast to Long to load the
        // complex.
        Serializable complexGkey = scopeCoordinate.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2);
        if (complexGkey != null) {
            Complex complex = Complex.loadByGkey((Long)complexGkey);
            String timeZoneId = complex.getCpxTimeZoneId();
            // TimeZone.getTimeZone never returns null and falls back to GMT for an id it does not
            // know. A complex without a time zone id leaves the user context's time zone.
            if (timeZoneId != null) {
                timezone = TimeZone.getTimeZone(timeZoneId);
            }
        }
        if (timezone == null) {
            // Reached when the scope has no level-2 coordinate or its complex has no time zone id.
            timezone = inUserContext.getTimeZone();
        }
        return timezone;
    }

    @Override
    public boolean canEditDiscountRate(UserContext inUserContext,
                                       MessageCollector inOutMessageCollector,
                                       Serializable inDiscountRateGkey) {
        // A discount rate is editable only while no invoice discount attached to an invoice refers
        // to it.
        DiscountRate rate = DiscountRate.hydrate(inDiscountRateGkey);
        return !invoiceExistsForDiscountRate(rate);
    }

    @Override
    public DomainQuery extractInvoiceDomainQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inPaymentGkey) {
        // The start time is taken here so that the elapsed time of the whole extraction can be
        // logged at the end.
        long inStartTime = TimeUtils.getCurrentTimeMillis();

        // The query returns the draft number, the payee customer id and the key of each invoice,
        // ordered by effective date from oldest to newest.
        DomainQuery invoiceDomainQuery = QueryUtils.createDomainQuery("Invoice")
                .addDqField(BillingField.INVOICE_DRAFT_NBR)
                .addDqField(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID)
                .addDqField(BillingField.INVOICE_GKEY)
                .addDqOrdering(Ordering.asc(BillingField.INVOICE_EFFECTIVE_DATE));

        // With no payment key, the query is returned with no key restriction and without the
        // active-only filter.
        if(inPaymentGkey == null)
        {
            LOGGER.error("payment gkey is null hence returning");
            return invoiceDomainQuery;
        }

        Payment payment = Payment.hydrate(inPaymentGkey);
        Customer customer = payment.getPayCustomer();

        List<Serializable> invGkeys = new ArrayList<Serializable>();
        // The candidate invoices come from the payment's customer. When the customer has none, the
        // base query is returned without the active-only filter.
        Serializable[] invGkeyArray = customer.findInvoicesForCustomer();

        if(invGkeyArray == null || invGkeyArray.length == 0)
        {

            return invoiceDomainQuery;
        }

        // An invoice is kept when it still has an amount owed above zero. When nothing is owed, it
        // is kept only if no payment item was made against it. For example, owed 50 gives kept;
        // owed 0 with no payment gives kept; owed 0 with a payment gives dropped.
        for (Serializable invGkey : invGkeyArray) {

            Invoice invoice = Invoice.hydrate(invGkey);
            Double owed = invoice.extractInvoiceOwed();
            if(owed > 0.0) // If still invoice amount owed is greater than zero, then just add it
            {
                invGkeys.add(invoice.getInvoiceGkey());
            }
            else if(!PaymentItem.isPaymentDoneAgainstInvoice(invoice))
            {
                invGkeys.add(invoice.getInvoiceGkey());
            }
        }

        // When no invoice qualified, the list is empty and no key predicate is added. In that case
        // the query is limited only by the active filter set next.
        enhanceInvoiceQuery(invGkeys, invoiceDomainQuery);
        invoiceDomainQuery.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        // Logs the elapsed time since the start of the method, at error level.
        LOGGER.error(DateUtil.formElapsedTimeMsg(inStartTime, "processRequest: extractInvoiceDomainQuery "));
        return invoiceDomainQuery;
    }


    /**
     * This methods splits the list of ids into buckets of at most 999 and encloses each list in a predicate. The
     * predicates are included in a disjunction.
     *
     * @param inInvGkeys
     * @param inInvoiceOutDq
     */
    private void enhanceInvoiceQuery(List<Serializable> inInvGkeys, DomainQuery inInvoiceOutDq) {

        // Keys are split into IN lists of at most 999. For example, 2500 keys need at least three
        // IN predicates, such as 999, 999 and 502, which are then ORed together.
        int bucketLimit = 999 ;
        // A null or empty list adds no predicate and leaves the query unchanged.
        if (inInvGkeys != null && !inInvGkeys.isEmpty()) {
            List<List<Serializable>> buckets =
                    ArgoUtils.divideIntoBuckets(bucketLimit, inInvGkeys);
            int numBuckets = buckets.size();

            PredicateIntf[] predicateIntfs = new PredicateIntf[numBuckets];
            for (int i = 0; i < numBuckets; i++) {
                List<Serializable> bucket = buckets.get(i);

                predicateIntfs[i] = PredicateFactory
                        .in(BillingField.INVOICE_GKEY, bucket);
            }

            // This is true whenever at least one bucket was produced. The disjunction lets an
            // invoice match if its key is in any bucket.
            if (predicateIntfs.length > 0) {
                final Junction junction = PredicateFactoryBase.disjunction();

                for (PredicateIntf predicateIntf : predicateIntfs) {
                    junction.add(predicateIntf);
                }

                inInvoiceOutDq.addDqPredicate(junction);
            }
        }
    }

    private boolean invoiceExistsForDiscountRate(DiscountRate inDiscountRate) {
        // Only invoice discounts that are attached to an invoice and point at this rate's key are
        // counted.
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount")
                .addDqPredicate(PredicateFactory.isNotNull(BillingField.INVDIS_INVOICE))
                .addDqPredicate(PredicateFactory.eq(BillingField.INVDIS_DISCOUNT_RATE, inDiscountRate.getDisrateGkey()));
        return HibernateApi.getInstance().existsByDomainQuery(dq);
    }

    @Override
    public void validatePaymentItem(UserContext inUserContext, MessageCollector inOutMessageCollector, FieldChanges inFieldChanges) {
        // A fresh PaymentItem receives the changes only so that they can be validated; nothing in
        // this method saves it.
        PaymentItem item = new PaymentItem();
        item.applyFieldChanges(inFieldChanges);
        BizViolation bv = item.validateChanges(inFieldChanges);
        // A violation is registered in the caller's collector instead of being thrown, so the
        // caller must inspect the collector.
        if(bv != null){
           inOutMessageCollector.registerExceptions(bv);
        }
    }
    
    private IReportableEntity getReportableEntity(UserContext inUserContext, String inEntityName) {
        // The report facade is obtained from the portal application context, not through Roastery.
        final IReportBizFacade reportBizFacade =
                (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
        // A throwaway collector is used for the lookup, so any messages it gathers never reach the
        // caller.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        return reportBizFacade.getReportableEntity(inUserContext, mc, inEntityName);
    }

    @Override
    public void purgeArgoLock(UserContext inUserContext, MessageCollector inOutMessageCollector) {
        // Deletes every ArgoLock row whose lock type is INV_FINAL_NBR, whichever record or user
        // holds it.
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoLock")
                .addDqPredicate(PredicateFactory.eq(ArgoCompoundField.ARGO_LOCK_LOCK_TYPE_ID, LockTypeEnum.INV_FINAL_NBR.getId()));
        HibernateApi.getInstance().deleteByDomainQuery(dq);
    }

    /**
     * The logger is static, so it is initialised when the class loads even though it is declared
     * last.
     */
    private static final Logger LOGGER = Logger.getLogger(BillingBizFacadeImpl.class);

}
