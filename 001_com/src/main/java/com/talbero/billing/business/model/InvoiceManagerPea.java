/*
 * Manages the life of billing invoices: generating items from chargeable extract events,
 * finalizing, deleting, recalculating, discarding, and merging or unmerging draft invoices.
 * Generation selects events from the extract database with the invoice type's saved filter, prices
 * each one through TariffEvaluator, TariffRateFactory and TariffRateCalculator, then commits or
 * rolls back the extract changes. Finalizing and deleting move events between the QUEUED, PARTIAL
 * and INVOICED statuses, update paid thru days and payment holds through web services, and copy
 * events and their guarantees into the billing database. Extract work runs in its own session,
 * begun and ended through ExtractHibernateApi, committed on success and handed to
 * rollbackTransaction on any Throwable. Billing rows go through HibernateApi.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.business.model.ArgoLock;
import com.talbero.argo.business.model.ArgoLockProvider;
import com.talbero.argo.business.model.ArgoLockType;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.api.IVolumeDiscountManager;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.calculators.TariffEvaluator;
import com.talbero.billing.business.calculators.TariffRateCalculator;
import com.talbero.billing.business.calculators.TariffRateFactory;
import com.talbero.billing.extension.InvoiceInterceptor;
import com.talbero.billing.persistence.BillingSessionFactory;
import com.talbero.billing.webservice.BillingArgoClientServices;
import com.talbero.billing.webservice.BillingInventoryClientServices;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.entityinterception.EntityExtensionContext;
import com.talbero.extension.handler.business.entityinterception.EntityExtensionResponse;
import com.talbero.extension.handler.business.entityinterception.EntityLifecycleInterceptionPointEnum;
import com.talbero.extension.handler.business.entityinterception.IEntityInterceptionHandler;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jdom.Element;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements IInvoiceManager. The only instance state is the two running totals used by
 * updateInvoiceOnItemDelete. Every other method works from its arguments, the thread user context
 * and the two database sessions.
 */
public class InvoiceManagerPea extends BaseSessionPea implements IInvoiceManager {
    private static KeyValuePair[] _cuePredicateFieldValues;
    /**
     * Status of an event that is free to be billed again. Delete, discard and item removal write
     * it back to events, and storage inquiries search for it together with PARTIAL.
     */
    static final String QUEUED = "QUEUED";
    /**
     * Status of a time-based event that has been billed up to a paid thru day but is still open
     * past it. Several paths leave such events untouched when an invoice is deleted or an item is
     * queued.
     */
    static final String PARTIAL = "PARTIAL";
    /**
     * Target status passed when an invoice is finalized. Guarantees matching the invoice get this
     * value directly, while events go through setStatusInvoicedOrPartial.
     */
    static final String INVOICED = "INVOICED";
    private static final Logger LOGGER = Logger.getLogger(InvoiceManagerPea.class);
    /**
     * Pattern used only by updatePtdForUnit to send paid thru days to inventory. Its time zone is
     * never set, so it formats in the JVM default zone.
     */
    private static final SimpleDateFormat XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
    /**
     * Format for paid thru day and start day parameters stored as strings, for example 14 digits
     * followed by a zone name. Callers synchronize on it and set the thread user's zone before
     * each parse, because the instance is shared and its zone is changed per call.
     */
    private static final SimpleDateFormat PERSISTED_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssz");
    /**
     * Sum of all item amounts on the invoice, rounded to the currency's significant digits in one
     * branch. It is set by updateInvoiceOnItemDelete and compared with _totalInvItemAmt.
     */
    private double _totalChargesAmount = 0.0;
    /**
     * Sum of the amounts of the items that belong to the deleted item's extract event or to the
     * item itself. When it equals _totalChargesAmount, the invoice is marked paid in full.
     */
    private double _totalInvItemAmt = 0.0;

    //----------------------------------------------------------------------------
    //    IInvoiceManager implementation
    //----------------------------------------------------------------------------

    @Override
    public void generate(Invoice inInvoice,
                         Map inParmValues) throws BizViolation {
        // Two-argument form that always commits the extract changes made during generation.
        generate(inInvoice, inParmValues, Boolean.TRUE);
    }

    /**
     * Generates the invoice details. When inIsCommit is false the extract session changes are rolled back.
     */
    @Override
    public void generate(final Invoice inInvoice,
                         final Map inParmValues, final Boolean inIsCommit) throws BizViolation {
        // Parameters are saved on the invoice before processEvents runs. This order matters
        // because processEvents removes the paid thru day, start day and UnitFacilityVisitGkey
        // entries from the same map, and those values would otherwise be lost from the stored
        // parameters.
        InvoiceMessage.registerInfo(inInvoice, "Begin Invoice processing");

        inInvoice.saveAllNewParmValues(inParmValues);
        inInvoice.getInvoiceInvoiceType().getInvtypeSavedFields();
        inInvoice.saveAddress();

        // Extensions run before the extract session opens and again after it has ended, so neither
        // hook runs inside the extract transaction.
        preIntercept(inInvoice);
        Session extractSession = null;
        // Any Throwable from event processing is handed to rollbackTransaction together with the
        // invoice. This includes the no-data BizViolation thrown when no events qualify.
        try {
            // Select the qualified events
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

            processEvents(inInvoice, inParmValues, inIsCommit, extractSession);
        } catch (Throwable t) {
            ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
        } finally {
            // The session is ended on every path, including failure, and the closing message is
            // recorded even when processing failed.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            InvoiceMessage.registerInfo(inInvoice, "End of Invoice processing");
        }
        // Reached only when nothing escapes the try and finally blocks above.
        postIntercept(inInvoice);
    }

    /**
     * Order of steps: take the date parameters out of the map, build the executable filter from
     * what remains, select the events, fix the invoice facility, copy the saved fields from the
     * first event, price all events, and then commit or roll back. When no event qualifies, a
     * default facility is still set and a BizViolation is thrown listing the requested statuses
     * and entity ids.
     */
    private void processEvents(Invoice inInvoice, Map inParmValues, Boolean inIsCommit, Session inExtractSession) throws BizViolation {
        // Both date extractions remove their keys from inParmValues, so they must run before
        // removeNotNeededFields turns the remaining map into predicate parameters.
        Date paidThruDay = extractPaidThruDayParm(inInvoice, inParmValues);
        Date proposedStorgeStartDay = extractProposedStartDayParm(inInvoice, inParmValues);

        // The UFV gkey is applied as a direct predicate on the query, not as a filter parameter.
        Long ufvGkey = inParmValues != null && inParmValues.containsKey("UnitFacilityVisitGkey") ? (Long) inParmValues.get("UnitFacilityVisitGkey") : null;
        // This call also removes the UnitFacilityVisitGkey key, which was read just above. The key
        // therefore never reaches the predicate parameters.
        PredicateIntf predicateIntf = removeNotNeededFields(inInvoice.getInvoiceInvoiceType().getInvoiceTypeFilterVao(), inParmValues);
        List<IServiceExtract> events = selectEvents(inInvoice, predicateIntf, ufvGkey);
        if (!events.isEmpty()) {
            InvoiceMessage.registerInfo(inInvoice, "Selected " + events.size() + " extract records");
            // Only the first event whose facility exists in the billing database sets the invoice
            // facility. The null check on the invoice facility keeps later events from replacing
            // it. The facility is looked up again by id so that the billing instance, not the
            // extract one, is stored.
            for (IServiceExtract event : events) {
                InvoiceMessage.registerInfo(inInvoice, "Event: " + event);
                Facility eventFacility = event.getFacility();
                Facility facility = null;
                if (eventFacility != null) {
                    facility = Facility.findFacility(eventFacility.getFcyId());
                }
                if (inInvoice.getInvoiceFacility() == null && facility != null) {
                    inInvoice.setInvoiceFacility(facility);
                    HibernateApi.getInstance().saveOrUpdate(inInvoice);
                }
            }

            // Saved fields are copied from the first selected event only. The flag tells whether
            // the filter's inbound and outbound ids were both given, are equal, and match that
            // event's inbound id.
            if (inInvoice.getInvoiceInvoiceType() != null && inInvoice.getInvoiceInvoiceType().getInvtypeSavedFields() != null) {
                inInvoice.saveAllSavedFields(inInvoice.getInvoiceInvoiceType().getInvtypeSavedFields(), events.get(0), checkIfObSameAsIb(predicateIntf, events.get(0)));
            }
            generateDetails(inInvoice, events, paidThruDay, proposedStorgeStartDay);
            // The negated test is true for zero, for negative totals and for NaN. In each of these
            // cases the invoice is marked paid in full.
            if (!(inInvoice.getInvoiceTotalOwed() > 0.0)) {
                inInvoice.setInvoicePaidInFull(true);
                HibernateApi.getInstance().saveOrUpdate(inInvoice);
            }
            // With inIsCommit false, as used by storage inquiries, the invoice items are still
            // built, but the status changes made to extract events are rolled back.
            if (inIsCommit) {
                inExtractSession.getTransaction().commit();
            } else {    // the caller only wants the calculated amounts, so extract changes are rolled back
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, inExtractSession, null);
            }
        } else {
            // With no events, the invoice facility defaults to whichever facility of the thread's
            // complex the set iterator returns first.
            if (inInvoice.getInvoiceFacility() == null) {
                Complex complex = ContextHelper.getThreadComplex();
                Set<Facility> fcySet = complex.getCpxFcySet();
                if (fcySet != null && !fcySet.isEmpty()) {
                    inInvoice.setInvoiceFacility(fcySet.iterator().next());
                }
            }
            if (!(inInvoice.getInvoiceTotalOwed() > 0.0)) {
                inInvoice.setInvoicePaidInFull(true);
                HibernateApi.getInstance().saveOrUpdate(inInvoice);
            }
            // The error is recorded on the invoice before the throw, so it is kept even though
            // generate then hands the exception to rollbackTransaction.
            InvoiceMessage.registerError(inInvoice, "No qualified extract record found for billing");
            // The statuses and entity ids in the message come from the values the user entered in
            // the filter, not from the database. The predicate is null when the filter could not
            // be built.
            KeyValuePair[] userProvidedValues = predicateIntf != null ? predicateIntf.getFieldValues() : null;
            String entityIds = getEntityIds(inInvoice, userProvidedValues);
            String statuses = getStatuses(inInvoice, userProvidedValues);
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_NO_DATA, null, statuses, entityIds);
        }
    }

    /**
     * <p>
     *   Returns "paid through day" date object if parameter is specified,
     *   otherwise returns <code>null</code>. The parameter is removed from the map.
     * </p>
     *
     * @param inInvoice current invoice object
     * @param inParmValues Map containing parameters added to an invoice before generation
     * @return paid thru date parameter value
     */
    @Nullable
    public Date extractPaidThruDayParm(final Invoice inInvoice, final Map inParmValues) {
        // Looks up the parameter's internal name from the invoice type filter and removes the
        // entry. A String is parsed first with PERSISTED_DATE_FORMAT in the user's zone, then as
        // an XML date. If both parses fail, a BizFailure is thrown. A Date is returned as is, and
        // any other type yields null. Unlike extractProposedStartDayParm, this method removes the
        // entry without checking for the key first.
        Date ptd = null;
        if (inParmValues != null) {
            String ptdParmInternalName = getParamInternalName(inInvoice, ArgoExtractField.BEXU_PAID_THRU_DAY);
            final Object ptdObject = inParmValues.remove(ptdParmInternalName);
            if (ptdObject == null) {
                return null;
            } else if (ptdObject instanceof String) {
                try {
                    // The lock guards the shared format, since setTimeZone and parseObject change
                    // its state. Two threads could otherwise parse in each other's zones.
                    synchronized (PERSISTED_DATE_FORMAT) {
                        PERSISTED_DATE_FORMAT.setTimeZone(ContextHelper.getThreadUserTimezone());
                        ptd = (Date) PERSISTED_DATE_FORMAT.parseObject((String) ptdObject);
                    }
                } catch (ParseException pe) {
                    // Fallback for values given in XML date form instead of the compact persisted
                    // form.
                    try {
                        ptd = DateUtil.xmlDateStringToDate((String) ptdObject);
                    } catch (ParseException ape) {
                        throw BizFailure.create(BillingPropertyKeys.PTD_INVALID_FORMAT, null, ptdObject.toString());
                    }
                }
            } else if (ptdObject instanceof Date) {
                ptd = (Date) ptdObject;
            }
        }
        return ptd;
    }

    /**
     * Scans the parameter descriptions of the invoice type's saved filter and returns the internal
     * name of the first one bound to inMetafieldId. Returns null when the invoice is null or the
     * field is not a filter parameter. That internal name is the key under which the parameter
     * value sits in the generation map.
     */
    @Nullable
    public String getParamInternalName(Invoice inInvoice, MetafieldId inMetafieldId) {
        String internalName = null;
        if (inInvoice != null) {
            final InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
            final SavedPredicate sp = invoiceType.getInvtypeFilter();
            List<ValueHolder> paramVaos = new ArrayList<ValueHolder>();
            sp.getPredicateParameterFieldVaos(paramVaos);
            for (ValueHolder vao : paramVaos) {
                MetafieldId metafieldId = (MetafieldId) vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
                if (inMetafieldId.equals(metafieldId)) {
                    internalName = (String) vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
                    break;
                }
            }
        }
        return internalName;
    }

    /**
     * Returns the proposed storage start day given as a parameter, or null if it is not specified.
     * The parameter is removed from the map.
     */
    @Nullable
    public Date extractProposedStartDayParm(final Invoice inInvoice, final Map inParmValues) {
        // Same parsing rules as extractPaidThruDayParm, but the entry is only removed when the map
        // contains the key. A missing key and a stored null both give null.
        Date proposedStorgeStartDay = null;
        MetafieldId bexuRuleStartDay = ArgoExtractField.BEXU_RULE_START_DAY;
        String paramInternalName = getParamInternalName(inInvoice, bexuRuleStartDay);
        if (inParmValues != null && inParmValues.containsKey(paramInternalName)) {
            final Object proposedStartdayObject = inParmValues.remove(paramInternalName);
            if (proposedStartdayObject == null) {
                return null;
            } else if (proposedStartdayObject instanceof String) {
                try {
                    synchronized (PERSISTED_DATE_FORMAT) {
                        PERSISTED_DATE_FORMAT.setTimeZone(ContextHelper.getThreadUserTimezone());
                        proposedStorgeStartDay = (Date) PERSISTED_DATE_FORMAT.parseObject((String) proposedStartdayObject);
                    }
                } catch (ParseException pe) {
                    try {
                        proposedStorgeStartDay = DateUtil.xmlDateStringToDate((String) proposedStartdayObject);
                    } catch (ParseException ape) {
                        throw BizFailure.create(BillingPropertyKeys.PTD_INVALID_FORMAT, null, proposedStartdayObject.toString());
                    }
                }
            } else if (proposedStartdayObject instanceof Date) {
                proposedStorgeStartDay = (Date) proposedStartdayObject;
            }
        }
        return proposedStorgeStartDay;
    }

    /**
     * Prices each event. When the invoice has an effective date, the rate map is built once and
     * generation stops with error messages, but no exception, if the map is empty. Without an
     * effective date, each event's performed day becomes the effective date and the rate map is
     * rebuilt per event. Each event is then matched to a tariff, priced with its rate, and, unless
     * its value was overridden, every nested included tariff is priced as an additional charge.
     */
    private static void generateDetails(final Invoice inInvoice,
                                        final Collection<IServiceExtract> inEvents,
                                        final Date inPaidThruDay, @Nullable final Date inProposedStorgeStartDay) throws BizViolation {
        Date effectiveDate = inInvoice.getInvoiceEffectiveDate();
        Map rateMap = null;
        if (effectiveDate != null) {
            rateMap = TariffRateFactory.generateTariffRateMap(inInvoice, null);
        }
        // An empty map means no customer contract or valid primary contract applies on the
        // effective date. A null map, which is the case when there is no effective date, skips
        // this check.
        if (rateMap != null && rateMap.isEmpty() && effectiveDate != null) {
            InvoiceMessage.registerError(inInvoice, " There is no Customer contract or valid Primary contract for effective date " + effectiveDate.toString());
            InvoiceMessage.registerError(inInvoice, " Invoice generation is aborted");
            return;
        }
        for (final IServiceExtract inEvent : inEvents) {
            InvoiceMessage.registerDebug(inInvoice, inEvent.toString());

            //If a paid thru day is specified, time-based events are checked against it.
            //If a parent invoice is set, this check is skipped.
            if (inPaidThruDay != null && inEvent.isTimeBasedEvent() && inInvoice.getInvoiceParentInvoice() == null) {
                // Applies only to time-based events on invoices without a parent. An event is
                // skipped when its rule start falls on a later calendar day than the paid thru
                // day. For example, a rule start later in the day on the paid thru day itself is
                // not skipped, because isSameDay wins, while a rule start on the following day is
                // skipped.
                final Date ruleStartDate = inEvent.getRuleStartDate();
                //Skip events whose rule start date is after the paid thru day.
                if (ruleStartDate != null && !DateUtils.isSameDay(ruleStartDate, inPaidThruDay) && ruleStartDate.after(inPaidThruDay)) {
                    String infoMsg = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator().
                            getMessage(BillingPropertyKeys.EVENT_RULE_START_DATE_AHEAD_OF_PTD, new Object[]{inEvent.getServiceId(), ruleStartDate, inPaidThruDay});
                    InvoiceMessage.registerDebug(inInvoice, infoMsg);
                    continue;
                }
                //Skip partial events whose paid thru day is after the given paid thru day.
                else if (PARTIAL.equals(inEvent.getStatus()) && inEvent.getServicePaidThruDay() != null && inPaidThruDay.before(inEvent.getServicePaidThruDay())) {
                    // A partial event that has already been paid past the requested paid thru day
                    // is also skipped. For example, an event paid through a later day than the one
                    // asked for would otherwise be billed for a period that has already been
                    // covered.
                    String infoMsg = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator().
                            getMessage(BillingPropertyKeys.EVENT_PTD_AHEAD_OF_BILLING_PTD, new Object[]{
                                    inEvent.getServiceId(), inEvent.getServicePaidThruDay(), inEvent.getServiceEntityId()});
                    InvoiceMessage.registerDebug(inInvoice, infoMsg);
                    continue;
                }
            }
            // Evaluated per event, so each event without an invoice effective date is priced at
            // the rates in force on its own performed day.
            if (inInvoice.getInvoiceEffectiveDate() == null) {
                effectiveDate = inEvent.getPerformedDay();
                rateMap = TariffRateFactory.generateTariffRateMap(inInvoice, effectiveDate);
            }
            Tariff tariff = TariffEvaluator.identifyTariff(inEvent, inInvoice, effectiveDate);
            if (tariff != null) {
                InvoiceMessage.registerDebug(inInvoice, tariff.toString());
            } else {
                InvoiceMessage.registerError(inInvoice, "Tariff is not found for effective date " + effectiveDate + " for the service type " + inEvent.getServiceId());
            }
            if (tariff != null) {
                // The rate is looked up by tariff gkey. A missing rate is only logged, and the
                // calculator is still called with a null rate.
                TariffRate tariffRate = getTariffRate(rateMap, tariff);

                if (tariffRate != null) {
                    InvoiceMessage.registerDebug(inInvoice, "Found a valid tariff " + tariffRate.toString());
                } else {
                    InvoiceMessage.registerError(inInvoice, "There is no valid rate found for event " + inEvent.getEventType() + " effective date " + effectiveDate);
                }
                TariffRateCalculator.generateTariffForService(inInvoice, inEvent, tariffRate, inPaidThruDay, inProposedStorgeStartDay);
                //For already overridden value, additional tariffs must not be processed.
                if (!inEvent.isOverrideValue()) {
                    // Skipped when the event carries an overridden value. The flag is read after
                    // the calculator has run for the main tariff.
                    final Set<TariffIncludedTariff> includedTariffs = Tariff.pickAllNestedTariffs(tariff);
                    for (final TariffIncludedTariff includedTariff : includedTariffs) {
                        InvoiceMessage.registerDebug(inInvoice, "Process Included tariffs");
                        final Tariff additionalTariff = includedTariff.getTartarTariff();
                        if (additionalTariff != null) {
                            InvoiceMessage.registerDebug(inInvoice, "Found additional tariff " + additionalTariff.toString());
                        }
                        // Included tariffs take their rate from the same rate map when there is
                        // one, otherwise straight from the factory for the event. The final TRUE
                        // passed to the calculator marks the charge as coming from an included
                        // tariff, and the invoice is saved after each one.
                        if (rateMap != null) {
                            tariffRate = getTariffRate(rateMap, additionalTariff);
                        } else {
                            tariffRate = TariffRateFactory.getTariffRate(inInvoice, inEvent);
                        }
                        TariffRateCalculator.generateTariffForService(inInvoice, inEvent, tariffRate, inPaidThruDay, inProposedStorgeStartDay, Boolean.TRUE);
                        HibernateApi.getInstance().save(inInvoice);
                    }
                }

            }
        }
    }


    /**
     * Rate map lookup keyed by tariff gkey. Returns null when the contract has no rate for that
     * tariff.
     */
    private static TariffRate getTariffRate(final Map inRateMap, final Tariff inTariff) {
        return (TariffRate) inRateMap.get(inTariff.getTariffGkey());
    }

    /**
     * Rejects invoices that are not DRAFT with a violation, then delegates. doFinalize on its own
     * silently ignores non-draft invoices instead.
     */
    @Override
    public void finalize(Invoice inInvoice) throws BizViolation {
        if (!InvoiceStatusEnum.DRAFT.equals(inInvoice.getInvoiceStatus())) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, inInvoice.getInvoiceDraftNbr());
        }
        doFinalize(inInvoice);
    }

    /**
     * Events and inventory are updated before the status becomes FINAL, and the final number is
     * drawn last. A failure while drawing a number therefore comes after the event changes, which
     * were committed in their own extract sessions.
     */
    @Override
    public void doFinalize(Invoice inInvoice) throws BizViolation {
        LogUtils.forceLogAtInfo(LOGGER, String.format("Start finalize invoice draft Nbr [%s]", inInvoice.getInvoiceDraftNbr()));
        if (InvoiceStatusEnum.DRAFT.equals(inInvoice.getInvoiceStatus())) {
            updateServiceEventsAndInventoryDetails(inInvoice);
            LOGGER.debug("Setting Invoice Status as FINAL");
            inInvoice.setInvoiceStatus(InvoiceStatusEnum.FINAL);
            LOGGER.debug("Setting Invoice final number...");
            setInvoiceFinalNumber(inInvoice);
            LogUtils.forceLogAtInfo(LOGGER, String.format("End finalize invoice draft Nbr [%s]", inInvoice.getInvoiceDraftNbr()));
        }
    }

    /**
     * Sets the finalized date and due date first. For credit customers it then pushes paid thru
     * days and releases payment holds, the latter unless holds apply to OAC. For credit, cash and
     * check customers it adjusts time-based event statuses. Finally it marks the invoice's events
     * INVOICED and copies them into the billing database.
     */
    private void updateServiceEventsAndInventoryDetails(final Invoice inInvoice) throws BizViolation {
        updateFinalizeDetailsIfNeeded(inInvoice);

        // Only invoices for credit customers update the paid thru day.
        if (inInvoice.getInvoicePayeeCustomer().isCreditCustomer()) {
            updatePaidThroughDay(inInvoice);
            // Release payment holds through the web service unless payment holds apply to OAC.
            if (!ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC.isOn(ContextHelper.getThreadUserContext())) {
                releasePaymentHold(inInvoice);
            }
        }
        if (inInvoice.getInvoicePayeeCustomer().isCreditCustomer() ||
                inInvoice.getInvoicePayeeCustomer().isCashCustomer() || inInvoice.getInvoicePayeeCustomer().isCheckCustomer()) {
            updateExtractEventsForZeroOwed(inInvoice);
        }
        updateExtractEventsForInvoiceFinalize(inInvoice, INVOICED, true, false);

    }


    /**
     * Same as updateServiceEventsAndInventoryDetails but without setting the finalized and due
     * dates. On these paths fetchFinalNbrAndUpdateInvoiceStatus sets those dates later, in the
     * transaction that assigns the final number.
     */
    private void updateServiceEventsAndChargeableEventDetails(Invoice inInvoice) throws BizViolation {
        // Only invoices for credit customers update the paid thru day.
        if (inInvoice.getInvoicePayeeCustomer().isCreditCustomer()) {
            updatePaidThroughDay(inInvoice);
            // Release payment holds through the web service unless payment holds apply to OAC.
            if (!ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC.isOn(ContextHelper.getThreadUserContext())) {
                releasePaymentHold(inInvoice);
            }
        }
        if (inInvoice.getInvoicePayeeCustomer().isCreditCustomer() ||
                inInvoice.getInvoicePayeeCustomer().isCashCustomer() || inInvoice.getInvoicePayeeCustomer().isCheckCustomer()) {
            updateExtractEventsForZeroOwed(inInvoice);
        }
        updateExtractEventsForInvoiceFinalize(inInvoice, INVOICED, true, false);

    }

    /**
     * Second phase of doInvoiceFinal. Each draft number is finalized in its own transaction, so
     * one failure does not undo the others. An invoice that is no longer DRAFT when reloaded goes
     * into inNonInvoiceDraftNbrs. A transaction that reports errors adds its messages to
     * inGroovyMessageCollector and its draft number to inFailedGroovyDrafts.
     */
    private void fetchFinalNbrAndUpdateInvoiceStatus(final FieldChanges inFinalizeFcs,
                                                     final List<Long> inInvoiceDraftNbrs,
                                                     final Set<Long> inNonInvoiceDraftNbrs,
                                                     final Set<Long> inFailedGroovyDrafts,
                                                     MessageCollector inGroovyMessageCollector) {
        for (final Long invDraftNbr : inInvoiceDraftNbrs) {
            PersistenceTemplate pt = new PersistenceTemplate(ContextHelper.getThreadUserContext());
            MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {

                @Override
                protected void doInTransaction() {
                    // The invoice is reloaded by draft number inside the new transaction instead
                    // of using an instance from the caller's session.
                    Invoice invoice = Invoice.findInvoiceByDraftNbr(String.valueOf(invDraftNbr));
                    if (invoice != null && InvoiceStatusEnum.DRAFT.equals(invoice.getInvoiceStatus())) {
                        invoice.setFieldValuesIfNotNull(inFinalizeFcs);
                        updateFinalizeDetailsIfNeeded(invoice);
                        invoice.setInvoiceStatus(InvoiceStatusEnum.FINAL);
                        InvoiceManagerPea.setInvoiceFinalNumber(invoice);
                    } else {
                        inNonInvoiceDraftNbrs.add(invDraftNbr);
                    }
                }
            });
            if (mc.hasError() && mc != null && mc.hasError()) {
                MessageCollectorUtils.appendMessages(inGroovyMessageCollector, mc);
                inFailedGroovyDrafts.add(invDraftNbr);
            }
        }
    }

    /**
     * Single-invoice form used after payment. It has no field changes to apply, silently skips
     * invoices that are no longer DRAFT, and reports transaction errors on the thread's message
     * collector.
     */
    private void fetchFinalNbrAndUpdateInvoiceStatus(final Long inDraftNbr) {
        PersistenceTemplate pt = new PersistenceTemplate(ContextHelper.getThreadUserContext());
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                Invoice invoice = Invoice.findInvoiceByDraftNbr(String.valueOf(inDraftNbr));
                if (invoice != null && InvoiceStatusEnum.DRAFT.equals(invoice.getInvoiceStatus())) {
                    LOGGER.debug("Setting Final Nbr for draft Nbr- " + invoice.getInvoiceDraftNbr());
                    updateFinalizeDetailsIfNeeded(invoice);
                    invoice.setInvoiceStatus(InvoiceStatusEnum.FINAL);
                    InvoiceManagerPea.setInvoiceFinalNumber(invoice);
                }
            }
        });
        if (mc.hasError() && mc != null && mc.hasError()) {
            MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
            MessageCollectorUtils.appendMessages(messageCollector, mc);
        }
    }

    /**
     * releasePaymentHold will attempt to release payment hold for any extract entities associated with Invoice Item
     * @param inInvoice the Invoice to process
     */
    @Override
    public void releasePaymentHold(Invoice inInvoice) {
        // When billing runs standalone, no request is sent. Otherwise the invoice is reloaded and
        // a request is built as billing, then release-payment-hold-request, then extractGkeys,
        // with one extractGkey element per INV item. A BizViolation becomes a SEVERE message on
        // the thread collector when one exists.
        if (BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION.isOn(ContextHelper.getThreadUserContext())) {
            LOGGER.warn("N4Billing is set as standalone application - Payment Hold will not be released through web service !");
            return;
        }
        try {
            LOGGER.info("releasePaymentHold through web service started**********");

            // The invoice is reloaded by gkey so that its item set reflects the stored state.
            inInvoice = Invoice.hydrate(inInvoice.getInvoiceGkey());
            Set<InvoiceItem> invoiceItems = inInvoice.getInvoiceInvoiceItems();
            Element rootElement = new Element("billing");
            Element requestElement = new Element("release-payment-hold-request");
            Element gkeysElement = new Element("extractGkeys");
            // No request is sent for an invoice without items. If items exist but none are INV
            // items with an extract gkey, a request with an empty extractGkeys element is still
            // forwarded.
            if (invoiceItems != null && !invoiceItems.isEmpty()) {
                for (InvoiceItem invoiceItem : invoiceItems) {
                    if (ExtractEntityEnum.INV.equals(invoiceItem.getItemServiceExtractType())) {
                        Long extractGkey = invoiceItem.getItemServiceExtractGkey();
                        if (extractGkey == null) {
                            continue;
                        }
                        Element childElement = new Element("extractGkey");
                        Text childText = new Text(extractGkey.toString());
                        childElement.addContent(childText);
                        gkeysElement.addContent(childElement);
                    }
                }
                requestElement.addContent(gkeysElement);
                rootElement.addContent(requestElement);
                BillingArgoClientServices wsService = new BillingArgoClientServices();
                MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                wsService.forwardReleaseHoldRequestToArgo(inOutMessageCollector, rootElement);

            }
            LOGGER.info("releasePaymentHold through web service ended**********");

        } catch (BizViolation bv) {
            MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
            if (messageCollector != null)
                messageCollector.appendMessage(MessageLevel.SEVERE, bv.getMessageKey(), null, bv.getParms());
        }
    }

    /**
     * Updates the status of the time-based chargeable unit events drafted on the invoice or on invoices merged into it.
     * @param inInvoice the invoice being finalized
     */
    private void updateExtractEventsForZeroOwed(Invoice inInvoice) {
        // For each time-based storage, line storage or reefer event last drafted on this invoice
        // or on one merged into it, chooses INVOICED, PARTIAL or QUEUED by comparing the event's
        // end or rule end date with the paid thru day. All changes are made in one extract session
        // and committed together.
        LOGGER.debug("updateExtractEventsForZeroOwed started**********");

        // If the invoice type has been deleted, ignore event extraction.
        if (inInvoice.getInvoiceInvoiceType() != null) {
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                // The extract entity name is the simple class name, for example
                // ChargeableUnitEvent from its fully qualified name.
                Class<?> extractClass = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass();
                String dc = extractClass.getName();
                String extractEntity = dc.substring(dc.lastIndexOf('.') + 1);
                // A throwaway instance created by reflection only to ask which field holds the
                // draft invoice number. This requires a public no-argument constructor on the
                // extract class.
                IServiceExtract templateEvent = (IServiceExtract) extractClass.newInstance();
                MetafieldId metafieldId = templateEvent.getDraftInvNbrField();
                DomainQuery dq = QueryUtils.createDomainQuery(extractEntity);
                List<Invoice> mergedInvList = inInvoice.getMergedInvoices();
                List<String> draftNbrList = null;
                // With merged invoices, the query matches the draft numbers of every merged
                // invoice plus this one. The same list later tells whether an event belongs to a
                // merged invoice.
                if (mergedInvList != null && !mergedInvList.isEmpty()) {
                    draftNbrList = new ArrayList<String>(mergedInvList.size() + 1);
                    for (Invoice eachInv : mergedInvList) {
                        draftNbrList.add(eachInv.getInvoiceDraftNbr().toString());
                    }
                    draftNbrList.add(inInvoice.getInvoiceDraftNbr().toString());
                    dq.addDqPredicate(PredicateFactory.in(metafieldId, draftNbrList.toArray()));
                } else {
                    dq.addDqPredicate(PredicateFactory.eq(metafieldId, String.valueOf(inInvoice.getInvoiceDraftNbr())));
                }
                List<IServiceExtract> eventList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
                for (IServiceExtract nextEvent : eventList) {
                    if (nextEvent instanceof ChargeableUnitEvent) {
                        ChargeableUnitEvent event = (ChargeableUnitEvent) nextEvent;
                        if (ChargeableUnitEventTypeEnum.STORAGE.getKey().equals(event.getEventType()) ||
                                ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey().equals(event.getEventType()) ||
                                ChargeableUnitEventTypeEnum.REEFER.getKey().equals(event.getEventType())) {
                            boolean isMergedInvoice = false;
                            if (draftNbrList != null && !draftNbrList.isEmpty() && draftNbrList.contains(event.getBexuLastDraftInvNbr())) {
                                isMergedInvoice = true;
                            }
                            if ((event.getStatus().equals(InvoiceStatusEnum.DRAFT.getKey()) ||
                                    event.getStatus().equals(PARTIAL)) &&
                                    (inInvoice.getInvoiceDraftNbr().toString().equals(event.getBexuLastDraftInvNbr()) ||
                                            isMergedInvoice)) {
                                // The invoice's own paid thru day wins. The merged invoice's paid
                                // thru day is used only when this invoice has none. If neither is
                                // set, the event is left unchanged.
                                Date ptd = inInvoice.getInvoicePaidThruDay();
                                if (ptd == null && isMergedInvoice) {
                                    // Use the paid thru day of the merged invoice the event was last drafted on.
                                    Invoice mergedInv = Invoice.findInvoiceByDraftNbr(event.getLastDraftInvNbr());
                                    ptd = mergedInv != null ? mergedInv.getInvoicePaidThruDay() : null;
                                }
                                if (ptd != null) {
                                    if (event.getBexuEventEndTime() != null) {
                                        // Days are compared, not instants. For example, an end
                                        // time late in the day with a paid thru day earlier that
                                        // same day still counts as paid, and the event becomes
                                        // INVOICED.
                                        if (DateUtils.isSameDay(event.getBexuEventEndTime(), ptd) ||
                                                event.getBexuEventEndTime().before(ptd)) {
                                            event.setBexuStatus(INVOICED);
                                        } else if (event.getBexuPaidThruDay() != null) {
                                            // The event extends past the paid thru day but already
                                            // carries its own paid thru day, so it stays open as
                                            // PARTIAL.
                                            event.setBexuStatus(PARTIAL);
                                        } else if (InvoiceStatusEnum.DRAFT.getKey().equals(event.getStatus()) ||
                                                PARTIAL.equals(event.getStatus())) {
                                            // Every item on the invoice sets the event status in
                                            // turn, so the value left is the one written for the
                                            // last item visited. Storage and reefer items compare
                                            // the rule end date with the paid thru day, and other
                                            // items set QUEUED.
                                            Set invoiceInvoiceItems = inInvoice.getInvoiceInvoiceItems();
                                            for (Object invoiceItem : invoiceInvoiceItems) {
                                                InvoiceItem invItem = (InvoiceItem) invoiceItem;
                                                String itemEventTypeId = invItem.getItemEventTypeId();
                                                if (ChargeableUnitEventTypeEnum.STORAGE.getKey().equals(itemEventTypeId) ||
                                                        ChargeableUnitEventTypeEnum.REEFER.getKey().equals(itemEventTypeId)) {
                                                    // Both dates are reduced to local date-only strings
                                                    // and parsed back, so the time of day does not
                                                    // affect the result. For example, a rule end on the
                                                    // paid thru day counts as covered. A positive item
                                                    // amount is also required for INVOICED.
                                                    String convertedPtdDate = ArgoUtils.convertDateToLocalDateOnly(ptd);
                                                    if (event.getRuleEndDate() != null) {
                                                        String convertedRuleEndDate = ArgoUtils.convertDateToLocalDateOnly(event.getRuleEndDate());
                                                        Date ptdDate = DateUtil.dateStringToDate(convertedPtdDate);
                                                        Date ruleEndDate = DateUtil.dateStringToDate(convertedRuleEndDate);
                                                        if (invItem.getItemAmount() > 0.0 && (ruleEndDate.before(ptdDate) || ruleEndDate.equals(ptdDate))) {
                                                            event.setBexuStatus(INVOICED);
                                                        } else {
                                                            event.setBexuStatus(PARTIAL);
                                                        }
                                                    }
                                                } else {
                                                    event.setBexuStatus(QUEUED);
                                                }
                                            }
                                        }
                                    } else {
                                        // Open-ended time-based events (no end time) keep their status when the invoice
                                        // already holds a storage or reefer item for the event.
                                        if (inInvoice.getInvoiceParentInvoice() == null) {
                                            // Events without an end time are handled only for
                                            // invoices with no parent. The status is kept when a
                                            // storage or reefer item on this invoice points at the
                                            // event's gkey.
                                            Boolean itemExist = false;
                                            if (InvoiceStatusEnum.DRAFT.getKey().equals(event.getStatus()) ||
                                                    PARTIAL.equals(event.getStatus())) {
                                                Set<InvoiceItem> invoiceInvoiceItems = inInvoice.getInvoiceInvoiceItems();
                                                if (invoiceInvoiceItems != null && !invoiceInvoiceItems.isEmpty()) {
                                                    for (InvoiceItem invItem : invoiceInvoiceItems) {
                                                        if (invItem.getItemServiceExtractGkey() != null && invItem.getItemServiceExtractGkey().equals(event.getBexuGkey())) {
                                                            String itemEventTypeId = invItem.getItemEventTypeId();
                                                            if (ChargeableUnitEventTypeEnum.STORAGE.getKey().equals(itemEventTypeId) ||
                                                                    ChargeableUnitEventTypeEnum.REEFER.getKey().equals(itemEventTypeId)) {
                                                                itemExist = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Inside this branch the end time is always null, so
                                            // an event without a matching item becomes PARTIAL.
                                            if (!itemExist) {
                                                if (event.getBexuEventEndTime() == null) {
                                                    event.setBexuStatus(PARTIAL);
                                                } else {
                                                    event.setBexuStatus(QUEUED);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                extractSession.getTransaction().commit();
                LOGGER.debug("updateExtractEventsForZeroOwed ended**********");

            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }
        }

    }

    /**
     * Sets the invoice final number from the sequence of the invoice type.
     */
    private static void setInvoiceFinalNumber(Invoice inInvoice) {
        // Draws the next number from the invoice type's sequence, or from the default invoice
        // sequence when the type has none. It repeats until a lock named after the number is
        // acquired, then adds the prefix and zero-padding.
        Long invSeqGkey = null;
        String invSeqPrefix = null;
        if (inInvoice.getInvoiceInvoiceType() != null) {
            invSeqPrefix = inInvoice.getInvoiceInvoiceType().getInvtypeSeqPrefix();
            invSeqGkey = inInvoice.getInvoiceInvoiceType().getInvtypeSeqGkey();
        }

        // Get the final number from the corresponding sequence
        String seqId = null;
        Long maxdigits = null;
        BillingSequenceProvider seqProvider = new BillingSequenceProvider();
        if (invSeqGkey != null) {
            seqId = seqProvider.getSeqId(invSeqGkey);
            maxdigits = seqProvider.getSeqMaximumDigits(invSeqGkey);
        }
        LOGGER.debug("Obtained Invoice Sequence prefix and seqence ID");

        // Lock the obtained number; if the lock cannot be acquired, fetch the next number.
        Long finalNbr = null;
        boolean finalNbrLocked = false;
        // A number whose lock cannot be taken, whether the lock comes back null or creation
        // throws, is skipped and the next value is drawn. Skipped numbers leave gaps, and the loop
        // only ends once a lock is obtained.
        while (!finalNbrLocked) {
            LOGGER.debug(" Getting final Number from sequence for draft invoice " + inInvoice.getInvoiceDraftNbr());
            finalNbr = seqId != null ? seqProvider.getNextSeqValue(seqId) : seqProvider.getInvoiceFinalNextSeqValue();
            LOGGER.debug(" Got final Number from sequence " + finalNbr + " for draft invoice " + inInvoice.getInvoiceDraftNbr());
            // The qualifier concatenates the sequence id and the number with no separator. For
            // example, sequence S1 with number 42 gives FINALNBR_S142.
            String lockQualifier = seqId != null ? "FINALNBR_" + seqId + finalNbr : "FINALNBR_" + finalNbr;

            LOGGER.debug("Trying to acquire Lock for final number[" + lockQualifier + "]");
            try {
                ArgoLock argoLock = ArgoLockProvider.createLock(ArgoLockType.findLockTypeById(LockTypeEnum.INV_FINAL_NBR.getId()), lockQualifier);
                if (argoLock != null) {
                    finalNbrLocked = true;
                    LOGGER.debug("Acquired Lock for invoice final nbr [" + lockQualifier + "]");
                }
            } catch (BizViolation inBizViolation) {
                LOGGER.info("Error while trying to acquire lock for invoice final nbr for  " + lockQualifier + ".Fetching Next Number");
            } catch (Exception e) {
                LOGGER.info("Error while trying to acquire lock for invoice final nbr for  " + lockQualifier + ".Fetching Next Number");
            }
        }

        String computedStringFinalNbr = String.valueOf(finalNbr);
        // Padding applies only when the type has a prefix. For example, prefix INV, maximum digits
        // 6 and number 42 give INV000042. Without a prefix the plain number 42 is stored.
        if (invSeqPrefix != null) {
            LOGGER.debug(" About to set final Number " + finalNbr + " for draft invoice (with prefix) " + inInvoice.getInvoiceDraftNbr());
            String combinedFinalNbr = maxdigits != null ? formFinalNumber(finalNbr, maxdigits) : finalNbr.toString();
            // The trim removes the trailing space produced by formFinalNumber's pattern.
            computedStringFinalNbr = StringUtils.trim(invSeqPrefix + combinedFinalNbr);
        }
        inInvoice.setInvoiceFinalNbr(computedStringFinalNbr);
        LOGGER.debug(" Set final Number " + computedStringFinalNbr + " for draft invoice " + inInvoice.getInvoiceDraftNbr());
    }

    /**
     * Zero-pads to inMaxdigits with String.format and leaves a trailing space. For example, 42
     * with 6 gives 000042 followed by a space. Numbers longer than inMaxdigits are not cut, so
     * 1234567 with 6 stays 1234567.
     */
    private static String formFinalNumber(Long inFinalNbr, Long inMaxdigits) {
        String newFinalNbr = String.format("%0" + String.valueOf(inMaxdigits) + "d ", inFinalNbr);
        return newFinalNbr;
    }

    /**
     * Always throws, so no invoice can be cancelled through this manager. The CANCELLED status is
     * only set by recalc and by merging.
     */
    @Override
    public void cancel(Invoice inInvoice) throws BizViolation {
        throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_CANCEL_NOT_SUPPORTED, null, inInvoice.getInvoiceDraftNbr());
    }

    /**
     * Only draft invoices with no merged items can be deleted. OAC payees on invoices without a
     * parent first get the previous paid thru days pushed back to inventory. The events are then
     * reverted to QUEUED without being copied, the batch log is updated, and a parent invoice has
     * its events re-marked INVOICED and is set back to FINAL. The invoice row is deleted last,
     * since each earlier step reads its items or parent.
     */
    @Override
    public void delete(Invoice inInvoice) throws BizViolation {
        if (!InvoiceStatusEnum.DRAFT.equals(inInvoice.getInvoiceStatus())) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_DELETE_NOT_DRAFT, null, inInvoice.getInvoiceStatus().getName(), inInvoice.getInvoiceDraftNbr());
        }
        if (inInvoice.hasMergedInvoiceItems()) {
            throw BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS, null, inInvoice.getInvoiceDraftNbr());
        }
        // Restores each storage or reefer item's previous paid thru day in inventory before the
        // events are reverted.
        if (CreditStatusEnum.OAC.equals(inInvoice.getInvoicePayeeCustomer().getCustCreditStatus()) && inInvoice.getInvoiceParentInvoice() == null)
            updatePaidThroughDayToPrev(inInvoice);

        // Revert the extract events of the invoice to their previous status.
        updateExtractEventsForInvoiceDelete(inInvoice, QUEUED, false, true);

        // Invoice is deleted, so the item entry in the related batch needs to be amended accordingly.
        updateBatchInvoiceIfNeeded(inInvoice);

        // If the invoice has a parent invoice, the parent's events are updated and the parent is set back to final.
        if (inInvoice.getInvoiceParentInvoice() != null) {
            // A deleted child invoice hands its events back to the parent: they are re-marked
            // INVOICED and copied again before the parent returns to FINAL.
            Invoice parentInvoice = inInvoice.getInvoiceParentInvoice();
            updateExtractEventsForInvoiceFinalize(parentInvoice, INVOICED, true, false);
            parentInvoice.setInvoiceStatus(InvoiceStatusEnum.FINAL);
        }
        LOGGER.warn("Invoice deleted - Invoice Draft Nbr: " + inInvoice.getInvoiceDraftNbr());
        HibernateApi.getInstance().delete(inInvoice);
    }

    /**
     * Removes the item's quantity from the volume discount statistics of the rule that applied.
     * The contract customer is used when there is one, otherwise the payee.
     */
    @Override
    public void reverseInvItemCountFromVolumeDiscountStatistics(InvoiceItem inItem) {
        final Invoice invoice = inItem.getItemInvoice();
        final Date effectiveDate = invoice.getInvoiceEffectiveDate();
        final Customer customer = invoice.getInvoiceContractCustomer() != null ?
                invoice.getInvoiceContractCustomer() : invoice.getInvoicePayeeCustomer();
        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        final Contract contract = inItem.getItemTariffRate().getRateContract();
        VolumeDiscountRule discountRule = discountManger.getRule(customer, contract, inItem.getItemTariffRate(),
                inItem.getItemEventTypeId(), effectiveDate);
        if (discountRule != null) {
            IServiceExtract extractEvent = getExtractEventsForInvoiceItem(inItem);
            if (extractEvent != null) {
                String isoLength = (String) extractEvent.getFieldValue(ArgoExtractField.BEXU_ISO_LENGTH);
                Double extractQuantity = null;
                // With an ISO length, the extract event's quantity is used. Without one, the
                // billed quantity of the item is used instead.
                if (isoLength != null) {
                    extractQuantity = extractEvent.getServiceExtractQuantity();
                } else {
                    extractQuantity = inItem.getItemQuantityBilled();
                }
                CustomerContract customerContract = CustomerContract.findCustomerContract(customer, contract);
                // The assert is evaluated only when JVM assertions are enabled.
                assert customerContract != null;
                final Double extQty = discountManger.convertQuantityToCount(
                        discountRule.getVolmrVolumeDiscountType(), isoLength, extractQuantity, invoice);
                List<String> isoLengths = new ArrayList<String>();
                isoLengths.add(EquipNominalLengthEnum.NOM20.getKey());
                isoLengths.add(EquipNominalLengthEnum.NOM40.getKey());
                isoLengths.add(EquipNominalLengthEnum.NOM45.getKey());
                // Standard 20, 40 and 45 nominal lengths subtract the raw extract quantity. Every
                // other length, including none, subtracts the quantity converted to a count for
                // the rule's discount type.
                Double quantity = isoLengths.contains(isoLength) ? extractQuantity : extQty;
                discountManger.subtractVolumeDiscountStatistic(discountRule.getPrimaryKey(),
                        customerContract.getCusconBaseContract(),
                        inItem.getItemTariffRate().getRateTariff(), isoLength, quantity);
            }
        }
    }

    /**
     * Deletes only the item row. Invoice totals and event statuses are handled by
     * updateInvoiceOnItemDelete and queueExtractEventsForInvoiceItem.
     */
    @Override
    public void delete(InvoiceItem inInvoiceItem) throws BizViolation {
        LOGGER.info("executing delete invoice item " + inInvoiceItem);
        HibernateApi.getInstance().delete(inInvoiceItem);
    }

    /**
     * All items are assumed to belong to the invoice of the first one. The invoice is marked paid
     * in full when every item is being removed, when the items of the first item's extract event,
     * same related draft number, make up the whole invoice, or when the amounts of that event's
     * items, or of the single item, equal the invoice total. A null array returns at once.
     */
    @Override
    public void updateInvoiceOnItemDelete(InvoiceItem[] inInvoiceItems) throws BizViolation {
        if (inInvoiceItems == null) return;
        InvoiceItem invItem = inInvoiceItems[0];
        Invoice inv = invItem.getItemInvoice();
        DomainQuery totalDq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inv.getInvoiceGkey()));
        int totalGotItems = HibernateApi.getInstance().findCountByDomainQuery(totalDq);


        // The counts compare the invoice's stored item rows with the array length. For example, 3
        // rows and 3 items passed means nothing is left to pay.
        if (totalGotItems == inInvoiceItems.length) {
            LOGGER.info("executing update invoice " + inv);
            inv.setInvoicePaidInFull(true);
        } else if (invItem.getItemServiceExtractGkey() != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inv.getInvoiceGkey())).
                    addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, invItem.getItemServiceExtractGkey())).
                    addDqPredicate(PredicateFactory.eq(BillingField.ITEM_RELATED_INV_DRAFT_NBR, invItem.getItemRelatedInvDraftNbr()));
            int invRelatedItems = HibernateApi.getInstance().findCountByDomainQuery(dq);
            if ((invRelatedItems == inInvoiceItems.length) && invRelatedItems == totalGotItems) {
                LOGGER.info("executing update invoice " + inv);
                inv.setInvoicePaidInFull(true);
            } else if (invRelatedItems == totalGotItems) {
                LOGGER.info("executing update invoice " + inv);
                inv.setInvoicePaidInFull(true);
            } else {
                final Long fcyGkey = inv.getInvoiceFacility().getFcyGkey();
                final Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
                final RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);

                // The total query is reused. Its sum covers all items, and the extract gkey
                // predicate added afterwards narrows the same query for the second sum. For
                // example, items of 40.0 and 0.0 on the event with a total of 40.0 give equal
                // sums.
                totalDq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);
                _totalChargesAmount = QueryUtil.getQuerySum(totalDq);
                final Long currencySignificantDigits = inv.getInvoiceCurrency().getCurrencySignificantDigits();
                // Only the invoice total is rounded, to the currency's significant digits with the
                // facility's rounding mode and the user locale. The narrowed sum is compared as
                // queried.
                _totalChargesAmount = ArgoUtils.round(_totalChargesAmount, currencySignificantDigits.intValue(), roundingMode, userLocale);
                totalDq.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, invItem.getItemServiceExtractGkey()));
                _totalInvItemAmt = QueryUtil.getQuerySum(totalDq);
                if (_totalChargesAmount == _totalInvItemAmt) {
                    inv.setInvoicePaidInFull(true);
                }
            }
        } else {
            // Items without an extract event compare the invoice total with the amount of the
            // given item alone.
            totalDq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);
            _totalChargesAmount = QueryUtil.getQuerySum(totalDq);
            totalDq.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_GKEY, invItem.getItemGkey()));
            totalDq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);
            _totalInvItemAmt = QueryUtil.getQuerySum(totalDq);
            if (_totalChargesAmount == _totalInvItemAmt) {
                inv.setInvoicePaidInFull(true);
            }
        }
    }

    /**
     * Puts the item's extract event back in the queue, but only while the event's last draft
     * number is still this item's invoice. Time-based events in PARTIAL are left alone. Items
     * without an extract gkey do nothing.
     */
    @Override
    public void queueExtractEventsForInvoiceItem(InvoiceItem inInvoiceItem) {
        Long extractGkey = inInvoiceItem.getItemServiceExtractGkey();
        if (extractGkey != null) {
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                Class<?> extractClass = inInvoiceItem.getItemServiceExtractType().getDomainClass();
                IServiceExtract extractEntity = (IServiceExtract) ExtractHibernateApi.getInstance().getExtractSession(false).get(extractClass, extractGkey);
                Long invoiceDraftNbr = inInvoiceItem.getItemInvoice().getInvoiceDraftNbr();
                if (extractEntity != null) {
                    String lastDraftNbr = extractEntity.getLastDraftInvNbr(); // the event must still be on the invoice of the item
                    // partial time-based events keep their status
                    if (invoiceDraftNbr.toString().equals(lastDraftNbr) && (!extractEntity.isTimeBasedEvent() || !PARTIAL.equals(extractEntity.getStatus()))) {
                        extractEntity.setStatusQueued();
                    }
                }
                extractSession.getTransaction().commit();
            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoiceItem.getItemInvoice(), extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }
        }
    }

    /**
     * Loads the extract event for the item in a short extract session. Returns null when the item
     * has no extract gkey or no such row exists.
     */
    @Override
    @Nullable
    public IServiceExtract getExtractEventsForInvoiceItem(InvoiceItem inInvoiceItem) {
        Long extractGkey = inInvoiceItem.getItemServiceExtractGkey();
        IServiceExtract extractEntity = null;
        if (extractGkey != null) {
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                Class<IServiceExtract> extractClass = inInvoiceItem.getItemServiceExtractType().getDomainClass();
                extractEntity = (IServiceExtract) ExtractHibernateApi.getInstance().getExtractSession(false).get(extractClass, extractGkey);
                extractSession.getTransaction().commit();
            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoiceItem.getItemInvoice(), extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }
        }
        return extractEntity;
    }

    /**
     * Copies events into the billing database only when copying is asked for and the extract and
     * billing databases differ. Each event gets its facility and operator replaced with billing
     * instances, its old billing copy removed where needed, and is then merged. A null entry
     * aborts with a violation naming the applied class.
     */
    private static void mergeExtractEvents(Invoice inInvoice, List<IServiceExtract> inEventList, boolean inDoCopy) throws BizViolation {
        if (inDoCopy && !BillingSessionFactory.isExtractDbIsBillingDb()) {
            for (IServiceExtract nextEvent : inEventList) {
                if (nextEvent == null) {
                    ExtractEntityEnum invtypeAppliedToClass = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass();
                    throw BizViolation.create(BillingPropertyKeys.EVENT_REQUIRED_DATA_NOT_FOUND, null, invtypeAppliedToClass);
                }
                replaceN4EventFieldsWithBillingData(nextEvent);
                deleteExistingEvents(nextEvent);
                persistN4EventToBilling(inInvoice, nextEvent);
            }
        } else if (BillingSessionFactory.isExtractDbIsBillingDb()) {
            LOGGER.warn("Chargeable Unit Events can not be extracted to billing as URL or User names are same between ExtractDS and BillingDS...");
        }
    }

    /**
     * Guarantees are detached from the event before the merge and then copied one by one in
     * ascending gkey order, each with its references resolved against the billing database.
     * Guarantees sharing a gkey collapse into one entry of the sorted set. Other event types are
     * merged as they are.
     */
    private static void persistN4EventToBilling(Invoice inInvoice, IServiceExtract nextEvent) throws BizViolation {
        // Chargeable Unit events can have more than one Guarantee.
        // The guarantees are detached from the event before it is merged, and then copied
        // one by one in ascending order by Guarantee Gkey.

        if (nextEvent instanceof ChargeableUnitEvent) {
            final ChargeableUnitEvent cue = (ChargeableUnitEvent) nextEvent;
            final Set<Guarantee> bexuGuarantees = cue.getBexuGuarantees();
            SortedSet<Guarantee> sortedGuarantees = new TreeSet<Guarantee>(new GuaranteeComparator());
            sortedGuarantees.addAll(bexuGuarantees);
            cue.getBexuGuarantees().clear();
            ChargeableUnitEvent mergedCue = (ChargeableUnitEvent) HibernateApi.getInstance().getCurrentSession().merge(nextEvent);
            for (Guarantee gte : sortedGuarantees) {
                copyGuarantee(inInvoice, mergedCue, gte);
            }
        } else {
            HibernateApi.getInstance().getCurrentSession().merge(nextEvent);
        }
    }

    /**
     * Time-based unit events lose their billing copy so that the merge recreates it, guarantees
     * included. Appointment events are deleted by event type and event gkey. Other events are left
     * for the merge to overwrite.
     */
    private static void deleteExistingEvents(IServiceExtract nextEvent) {
        if (nextEvent instanceof ChargeableUnitEvent && nextEvent.isTimeBasedEvent()) {
            final Object o1 = HibernateApi.getInstance().get(ChargeableUnitEvent.class, nextEvent.getServiceExtractGkey());
            if (o1 != null) {
                HibernateApi.getInstance().delete(o1);
            }
            // Guarantee copies are to be created from scratch for invoices based on time-based events.
        } else if (nextEvent instanceof ChargeableAppointmentEvent) {
            deleteChargeableAppointmentEvent((ChargeableAppointmentEvent) nextEvent);
        }
    }

    /*
     * Replace the Operator of a Chargeable Unit Event and the Facility of any event
     * with their corresponding instances from the Billing DB.
     */
    private static void replaceN4EventFieldsWithBillingData(IServiceExtract nextEvent) {
        // Operators are replaced only on unit events, facilities on every event.
        if (nextEvent instanceof ChargeableUnitEvent) {
            replaceN4EventOperatorWithBillingOperator((ChargeableUnitEvent) nextEvent);
        }
        replaceN4EventFacilityWithBillingFacility(nextEvent);
    }

    /**
     * The facility is found by id in the billing database. An id unknown there sets the facility
     * to whatever findFacility returns for it.
     */
    private static void replaceN4EventFacilityWithBillingFacility(IServiceExtract nextEvent) {
        final String facilityId = nextEvent.getFacilityId();
        final Facility facility = Facility.findFacility(facilityId);
        nextEvent.setFacility(facility);
    }

    /**
     * Events without a terminal operator keep their null operator.
     */
    private static void replaceN4EventOperatorWithBillingOperator(ChargeableUnitEvent nextEvent) {
        ChargeableUnitEvent cue = nextEvent;
        if (cue.getBexuTerminalOperator() != null) {
            final String oprId = cue.getBexuTerminalOperator().getOprId();
            final Operator opr = Operator.findOperator(oprId);
            cue.setBexuTerminalOperator(opr);
        }
    }

    /**
     * Resets the status of the chargeable events of the given invoice when the invoice is deleted.
     *
     * @param inInvoice invoice
     * @param inStatus  target status of the events
     */
    private static void updateExtractEventsForInvoiceDelete(final Invoice inInvoice,
                                                            final String inStatus, final boolean inDoCopy, final boolean inUpdateEventDraftNbr) throws BizViolation {
        // On delete, guarantees tied to this invoice lose their invoice status and draft number
        // when the event is DRAFT or time-based. A child invoice's events get the parent's draft
        // number back when asked. Events of invoices without a parent are reverted through
        // updateChargeableExtractEvent or updateExtractEvent. The merge into billing runs after
        // the extract session has ended.
        LOGGER.info("executing updateExtractEventsForInvoiceDelete");
        // If the invoice type has been deleted, ignore event extraction.
        if (inInvoice.getInvoiceInvoiceType() != null) {
            List<IServiceExtract> eventList = null;
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                eventList = inInvoice.extractEventListForInvoiceDelete();
                if (eventList != null && !eventList.isEmpty()) {
                    for (IServiceExtract nextEvent : eventList) {
                        if (nextEvent instanceof ChargeableUnitEvent) {
                            final ChargeableUnitEvent cue = (ChargeableUnitEvent) nextEvent;
                            final String oprId = cue.getBexuTerminalOperator() != null ? cue.getBexuTerminalOperator().getOprId() : null;
                            final Set<Guarantee> guarantees = extractCueGuaranteesByInvoice(cue, inInvoice);
                            for (final Guarantee gte : guarantees) {
                                final String customerId = gte.getGnteGuaranteeCustomer() != null ? gte.getGnteGuaranteeCustomer().getBzuId() : null;
                                if (gte.getGnteInvDraftNbr() != null) {
                                    // The guarantee's draft number is parsed as a Long, so a
                                    // non-numeric value raises NumberFormatException, which
                                    // reaches the rollback handler.
                                    if (inInvoice.getInvoiceDraftNbr().equals(Long.valueOf(gte.getGnteInvDraftNbr()))) {
                                        final String cueStatus = cue.getBexuStatus();
                                        boolean cueInDraftOrInvoiced = (("DRAFT".equals(cueStatus) && INVOICED.equals(cueStatus)) || PARTIAL.equals(cueStatus));
                                        cueInDraftOrInvoiced = cueInDraftOrInvoiced || allowUpdateOfGuaranteeForNonDraftCue(inInvoice, cue);
                                        if ("DRAFT".equals(cueStatus) || cue.isTimeBasedEvent()) {
                                            gte.setGnteInvoiceStatus(null);
                                            gte.setGnteInvDraftNbr(null);
                                        }
                                    }
                                }
                            }
                        }
                        if (inUpdateEventDraftNbr && inInvoice.getInvoiceParentInvoice() != null) {
                            final MetafieldId field = nextEvent.getDraftInvNbrField();
                            final HibernatingEntity hent = (HibernatingEntity) nextEvent;
                            // go back to original draft number before merge
                            hent.setFieldValue(field, inInvoice.getInvoiceParentInvoice().getInvoiceDraftNbr().toString());
                        }
                        // Status changes apply only to invoices without a parent. Events of child
                        // invoices only get their draft number moved.
                        if (inInvoice.getInvoiceParentInvoice() == null) {
                            if (nextEvent instanceof ChargeableUnitEvent) {

                                updateChargeableExtractEvent(inInvoice, (ChargeableUnitEvent) nextEvent, inStatus);

                            } else {
                                updateExtractEvent(inStatus, nextEvent);
                            }
                        }
                    }
                }
                extractSession.getTransaction().commit();
            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }
            // Called by delete with inDoCopy false, so there this merge copies nothing into
            // billing.
            mergeExtractEvents(inInvoice, eventList, inDoCopy);
        }

    }

    /**
     * @param inInvoice    invoice
     * @param inStatus     target status of the events
     * @param inDoCopy     whether the events are copied into the billing DB
     * @param inUpdateEventDraftNbr : If draft nbr needs to be updated or not
     * @throws com.talbero.framework.util.BizViolation
     */
    private static void updateExtractEventsForInvoiceFinalize(final Invoice inInvoice,
                                                              final String inStatus, final boolean inDoCopy, final boolean inUpdateEventDraftNbr) throws BizViolation {
        // On finalize, guarantees tied to this invoice are marked INVOICED. Events of a child
        // invoice can be moved to the parent's draft number, and events of invoices without a
        // parent take inStatus. The events are then copied into the billing database once the
        // extract session has ended.
        LOGGER.info("executing updateExtractEventsForInvoiceFinalize");
        // If the invoice type has been deleted, ignore event extraction.
        if (inInvoice.getInvoiceInvoiceType() != null) {
            List<IServiceExtract> eventList = null;
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                eventList = inInvoice.extractEventList();
                if (eventList != null && !eventList.isEmpty()) {
                    for (IServiceExtract nextEvent : eventList) {
                        if (nextEvent instanceof ChargeableUnitEvent) {
                            final ChargeableUnitEvent cue = (ChargeableUnitEvent) nextEvent;
                            final String oprId = cue.getBexuTerminalOperator() != null ? cue.getBexuTerminalOperator().getOprId() : null;
                            final Set<Guarantee> guarantees = extractCueGuaranteesByInvoice(cue, inInvoice);
                            if (guarantees != null && !guarantees.isEmpty()) {
                                for (final Guarantee gte : guarantees) {
                                    // Guarantees are matched by this invoice's draft number as a
                                    // string. Setting the draft number again stores the same
                                    // value.
                                    if (gte.getGnteInvDraftNbr() != null && gte.getGnteInvDraftNbr().equals(String.valueOf(inInvoice.getInvoiceDraftNbr()))) {
                                        gte.setGnteInvoiceStatus(INVOICED);
                                        gte.setGnteInvDraftNbr(inInvoice.getInvoiceDraftNbr().toString());
                                    }
                                }
                            }
                        }
                        if (inUpdateEventDraftNbr && inInvoice.getInvoiceParentInvoice() != null) {
                            final MetafieldId field = nextEvent.getDraftInvNbrField();
                            final HibernatingEntity hent = (HibernatingEntity) nextEvent;
                            // set the parent invoice draft nbr on the event
                            hent.setFieldValue(field, inInvoice.getInvoiceParentInvoice().getInvoiceDraftNbr().toString());
                        }
                        if (inInvoice.getInvoiceParentInvoice() == null) {
                            if (nextEvent instanceof ChargeableUnitEvent) {

                                updateChargeableExtractEvent(inInvoice, (ChargeableUnitEvent) nextEvent, inStatus);
                            } else {
                                if (nextEvent != null) updateExtractEvent(inStatus, nextEvent);
                            }
                        }
                    }
                }
                extractSession.getTransaction().commit();
            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }

            // Copy the events into the billing DB
            mergeExtractEvents(inInvoice, eventList, inDoCopy);
        }
    }

    /**
     * Copies the given Guarantee into the billing DB, replacing its country, state and customer
     * with their billing DB instances.
     *
     * @param inInvoice invoice
     * @param inCue     chargeable unit event
     * @return copied Guarantee instance
     */
    @Nullable
    private static Guarantee copyGuarantee(Invoice inInvoice, ChargeableUnitEvent inCue, final Guarantee inGnte) throws BizViolation {
        // Reads the guarantee's customer and state in a separate extract session, maps its
        // country, state and customer to billing records, and merges it into the current billing
        // session with the event gkey as its applied-to key. Missing country or state in billing
        // is collected into one violation, thrown after the customer lookup. A null guarantee
        // returns null.
        final UserContext uc = ContextHelper.getThreadUserContext();
        if (inGnte != null) {
            Session extractSession = null;
            RefCountry country = null;
            RefState state = null;
            ScopedBizUnit customer = null;
            String customerId = null;
            BizRoleEnum customerRole = null;
            BizViolation bv = null;
            try {
                // Load the guarantee's references from the extract DB.
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                country = inGnte.getGnteExternalCountry();
                state = inGnte.getGnteExternalState();
                customer = inGnte.getGnteGuaranteeCustomer();
                if (customer != null) {
                    // load returns the customer from the extract session. Its id and role are read
                    // at once so that they are available after the session ends.
                    customer = (ScopedBizUnit) extractSession.load(ScopedBizUnit.class, customer.getBzuGkey());
                    customerId = customer.getBzuId();
                    customerRole = customer.getBzuRole();
                }
                if (state != null) {
                    state = (RefState) extractSession.load(RefState.class, state.getStateGkey());
                    // The getters are called only to load the state's fields before the extract
                    // session is ended.
                    state.getStateCode();
                    state.getStateCntry();
                }
                extractSession.getTransaction().commit();
            } catch (Throwable t) {
                ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            }
            RefCountry billingCountry = null;

            if (country != null) {
                billingCountry = RefCountry.findCountry(country.getCntryCode());
                if (billingCountry == null) {
                    bv = BizViolation.create(BillingPropertyKeys.GNTE_EXT_COUNTRY_NOT_FOUND, bv, country.getCntryCode());
                }
            }
            RefState billingState = null;
            // A state is resolved only together with its country, since findState looks it up by
            // country code and state code.
            if (state != null && country != null) {
                billingState = RefState.findState(country.getCntryCode(), state.getStateCode());
                if (billingState == null) {
                    bv = BizViolation.create(BillingPropertyKeys.GNTE_EXT_STATE_NOT_FOUND, bv, state.getStateCode());
                }
            }
            ScopedBizUnit scopedBizUnit = null;
            final Serializable[] scopedBizUnitGkey = new Serializable[1];
            if (customer != null) {
                final BizRoleEnum custRole = customerRole;
                final String custId = customer.getBzuId();

                // The customer is found or created by id and role in its own transaction. It is
                // committed even when a country or state violation is thrown next. The gkey is
                // passed out through a one-element array because the callback may only capture
                // final variables.
                PersistenceTemplate pt = new PersistenceTemplate(uc);
                pt.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        ScopedBizUnit newScopedBizUnit = null;
                        newScopedBizUnit = ScopedBizUnit.findOrCreateScopedBizUnit(custId, custRole);
                        scopedBizUnitGkey[0] = newScopedBizUnit.getBzuGkey();
                    }
                });
            }
            if (bv != null) {
                throw bv;
            }

            scopedBizUnit = ScopedBizUnit.hydrate(scopedBizUnitGkey[0]);

            inGnte.setGnteExternalCountry(billingCountry);
            inGnte.setGnteExternalState(billingState);
            inGnte.setGnteGuaranteeCustomer(scopedBizUnit);
            // Links the billing copy of the guarantee to the event's gkey, before the merge
            // returns the billing-side instance.
            inGnte.setGnteAppliedToPrimaryKey(inCue.getBexuGkey());
            return (Guarantee) HibernateApi.getInstance().getCurrentSession().merge(inGnte);
        } else {
            return null;
        }
    }

    /**
     * For QUEUED, a time-based PARTIAL event is left as it is, and a time-based DRAFT event with a
     * paid thru day becomes invoiced-or-partial. Everything else is queued. For INVOICED, the
     * event picks invoiced-or-partial itself. Any other status changes nothing. The cast assumes
     * time-based events are unit events.
     */
    private static void updateExtractEvent(String inStatus, IServiceExtract inEvent) {
        if (QUEUED.equals(inStatus)) {
            // a time-based event that has been partial to start with is not changed
            if (inEvent.isTimeBasedEvent() && PARTIAL.equals(inEvent.getStatus())) {
                return;
            }
            if (inEvent.isTimeBasedEvent() && "DRAFT".equals(inEvent.getStatus())
                    && ((ChargeableUnitEvent) inEvent).getBexuPaidThruDay() != null) {
                inEvent.setStatusInvoicedOrPartial();
                return;
            }
            inEvent.setStatusQueued();
        } else if (INVOICED.equals(inStatus)) {
            inEvent.setStatusInvoicedOrPartial();
        }
    }

    /**
     * Reverts the status of the event on invoice delete. For a cash customer, a time-based draft event
     * without a paid thru day goes back to partial on the most recent previous invoice, if there is one.
     *
     * @param inStatus
     * @param inEvent
     */
    private static void updateExtractEventOnDelete(String inStatus, ChargeableUnitEvent inEvent, boolean inIsCashCustomer) {
        // Delete-time reversal for unit events. A time-based PARTIAL event is unchanged. A cash
        // customer's time-based DRAFT event without a paid thru day goes back to PARTIAL on its
        // previous invoice when one exists, otherwise it is queued. A time-based DRAFT event with
        // a paid thru day becomes invoiced-or-partial and points at its previous invoice. Other
        // events are queued.
        if (QUEUED.equals(inStatus)) {
            if (!inEvent.isTimeBasedEvent() || !PARTIAL.equals(inEvent.getStatus())) {
                String invLastDrftNbr = null;
                if (inIsCashCustomer && inEvent.isTimeBasedEvent() && "DRAFT".equals(inEvent.getStatus()) && (inEvent.getBexuPaidThruDay() == null)) {
                    invLastDrftNbr = getMostRecentDraftNumber(inEvent);
                    if (invLastDrftNbr != null) {
                        inEvent.setBexuStatus(PARTIAL);
                        inEvent.setLastDraftInvNbr(invLastDrftNbr);
                        return;
                    }
                    else
                        inEvent.setStatusQueued();
                }
                // After the cash case has queued the event, its status is no longer DRAFT, so this
                // test fails and the event is queued again with the same result.
                if (inEvent.isTimeBasedEvent() && "DRAFT".equals(inEvent.getStatus()) && inEvent.getBexuPaidThruDay() != null) {
                    inEvent.setStatusInvoicedOrPartial();
                    // The previous draft number can be null when the event appears on only one
                    // invoice, and it is stored as null.
                    invLastDrftNbr = getMostRecentDraftNumber(inEvent);
                    inEvent.setLastDraftInvNbr(invLastDrftNbr);
                    return;
                } else
                    inEvent.setStatusQueued();
            }
        } else if (INVOICED.equals(inStatus)) {
            inEvent.setStatusInvoicedOrPartial();
        }
    }

    /**
     * Finds the event's invoice with the second-highest gkey among its items. For example, items
     * on invoices 7, 12 and 15 give the rows 15 and 12, and the draft number of invoice 12 is
     * returned. With a single invoice, null is returned.
     */
    @Nullable
    private static String getMostRecentDraftNumber(IServiceExtract inEvent) {
        String recentInvDraftNbr = null;
        if (inEvent != null) {
            final DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, inEvent.getServiceExtractGkey()))
                    .addDqField(BillingCompoundField.ITEM_INVOICE)
                    .addDqOrdering(Ordering.desc(BillingField.ITEM_INVOICE));
            // At most two distinct invoice gkeys, in descending order. The second row is used only
            // when exactly two rows come back.
            dq.setMaxResults(2);
            dq.setDqFieldsDistinct();
            QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            if (result.getCurrentResultCount() == 2) {
                ValueHolder vao = result.getValueHolder(1);
                final Long invGkey = (Long) vao.getFieldValue(BillingCompoundField.ITEM_INVOICE);
                Invoice invoice = Invoice.hydrate(invGkey);
                recentInvDraftNbr = invoice != null ? String.valueOf(invoice.getInvoiceDraftNbr()) : null;
            }
        }
        return recentInvDraftNbr;
    }

    /**
     * A FINAL invoice that is not extracted, has no payments or credits, and is not merged across
     * classes is replaced. Its extract events are collected, their old billing copies deleted and
     * their draft number set to this invoice. The invoice becomes CANCELLED and a new invoice with
     * the same settings and this one as parent is generated from those events. Manual items and
     * discounts are carried over and guarantees are repointed to the new draft number.
     */
    @Override
    public void recalc(Invoice inInvoice) throws BizViolation {
        // Check if invoice is Final
        if (!InvoiceStatusEnum.FINAL.equals(inInvoice.getInvoiceStatus())) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_RECALC_FINALIZED, null, inInvoice.getInvoiceDraftNbr());
        }

        // Check if invoice is already extracted
        if (inInvoice.isExtracted()) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_RECALC_INVOICE_ALREADY_EXTRACTED, null, inInvoice.getInvoiceFinalNbr(), inInvoice.getInvoiceInterfaceId());
        }

        // Check if invoice has any payments
        if (inInvoice.hasPayments()) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_RECALC_HAS_PAYMENTS, null, inInvoice.getInvoiceDraftNbr());
        }

        // Check if invoice has any credits
        if (inInvoice.hasCredits()) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_RECALC_HAS_CREDITS, null, inInvoice.getInvoiceDraftNbr());
        }

        //Check if invoice is Merged By Different Classes
        if (inInvoice.isMergedByDifferentClasses()) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_RECALC_HAS_DIFFERENT_INVOICE_CLASSES, null, null);
        }
        Session extractSession = null;
        try {
            // Get the extract entity for the given invoice
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            Class<?> extractClass = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass();
            Set<IServiceExtract> extractSet = new HashSet<IServiceExtract>();

            Set<InvoiceItem> manualInvoiceItems = new HashSet<InvoiceItem>();

            // Get all extract records for the given Invoice
            for (Object itemObj : inInvoice.getInvoiceInvoiceItems()) {
                InvoiceItem item = (InvoiceItem) itemObj;
                Long extractGkey = item.getItemServiceExtractGkey();
                // Items added manually on the invoice are kept aside
                if (extractGkey != null) {
                    // The event is read from the extract session. A missing event aborts the whole
                    // recalculation with the item's extract gkey in the message.
                    Object extractObj = extractSession.get(extractClass, extractGkey);
                    if (extractObj != null) {
                        extractSet.add((IServiceExtract) extractObj);

                        // Delete appointment events instead of copying the data
                        if (extractObj instanceof ChargeableAppointmentEvent) {
                            // Appointment events are deleted from billing by event type and event
                            // gkey. Other events are deleted from billing by their own gkey.
                            deleteChargeableAppointmentEvent((ChargeableAppointmentEvent) extractObj);

                        } else {
                            // Delete the old copy of the extract record from the billing DB
                            final Object billingObj = HibernateApi.getInstance().get(extractClass, extractGkey);
                            if (billingObj != null) {
                                HibernateApi.getInstance().delete(billingObj);
                            }
                        }

                        //In extract db change last draft inv nbr to current draft nbr.
                        IServiceExtract extract = (IServiceExtract) extractObj;
                        // Repoints the event's draft number field to this invoice in the extract
                        // database.
                        MetafieldId id = extract.getDraftInvNbrField();
                        HibernatingEntity hent = (HibernatingEntity) extractObj;
                        hent.setFieldValue(id, inInvoice.getInvoiceDraftNbr().toString());
                    } else {
                        throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_RECALC_NO_EXTRACT_ITEM, null, inInvoice.getInvoiceDraftNbr(), extractGkey);
                    }
                } else {
                    // Items with no extract gkey were added by hand. They are not regenerated but
                    // deep-cloned onto the new invoice after generation.
                    manualInvoiceItems.add(item);
                }
            }

            // Mark the existing invoice as cancelled
            inInvoice.setInvoiceStatus(InvoiceStatusEnum.CANCELLED);

            // Create a new Invoice for the same effective Date
            Date effectiveDate = inInvoice.getInvoiceEffectiveDate();
            InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
            Customer payeeCust = inInvoice.getInvoicePayeeCustomer();
            Currency currency = inInvoice.getInvoiceCurrency();
            // The payee is passed twice to createInvoice, and the contract customer and contract
            // are then copied from the old invoice.
            Invoice recalcInvoice = Invoice.createInvoice(effectiveDate, invoiceType, payeeCust, payeeCust, currency);

            // Copy the remaining fields to recalcInvoice
            recalcInvoice.setInvoiceContractCustomer(inInvoice.getInvoiceContractCustomer());
            recalcInvoice.setInvoiceContract(inInvoice.getInvoiceContract());
            recalcInvoice.setInvoiceFacility(inInvoice.getInvoiceFacility());
            recalcInvoice.setInvoiceAddressLine1(inInvoice.getInvoiceAddressLine1());
            recalcInvoice.setInvoiceAddressLine2(inInvoice.getInvoiceAddressLine2());
            recalcInvoice.setInvoiceAddressLine3(inInvoice.getInvoiceAddressLine3());
            recalcInvoice.setInvoiceCity(inInvoice.getInvoiceCity());
            recalcInvoice.setInvoiceCountry(inInvoice.getInvoiceCountry());
            recalcInvoice.setInvoiceContactName(inInvoice.getInvoiceContactName());
            recalcInvoice.setInvoiceFlexDate01(inInvoice.getInvoiceFlexDate01());
            recalcInvoice.setInvoiceFlexDate02(inInvoice.getInvoiceFlexDate02());
            recalcInvoice.setInvoiceFlexDate03(inInvoice.getInvoiceFlexDate03());
            recalcInvoice.setInvoiceFlexDate04(inInvoice.getInvoiceFlexDate04());
            recalcInvoice.setInvoiceFlexDate05(inInvoice.getInvoiceFlexDate05());
            recalcInvoice.setInvoiceFlexLong01(inInvoice.getInvoiceFlexLong01());
            recalcInvoice.setInvoiceFlexLong02(inInvoice.getInvoiceFlexLong02());
            recalcInvoice.setInvoiceFlexLong03(inInvoice.getInvoiceFlexLong03());
            recalcInvoice.setInvoiceFlexLong04(inInvoice.getInvoiceFlexLong04());
            recalcInvoice.setInvoiceFlexLong05(inInvoice.getInvoiceFlexLong05());
            recalcInvoice.setInvoiceFlexString01(inInvoice.getInvoiceFlexString01());
            recalcInvoice.setInvoiceFlexString02(inInvoice.getInvoiceFlexString02());
            recalcInvoice.setInvoiceFlexString03(inInvoice.getInvoiceFlexString03());
            recalcInvoice.setInvoiceFlexString04(inInvoice.getInvoiceFlexString04());
            recalcInvoice.setInvoiceFlexString05(inInvoice.getInvoiceFlexString05());
            recalcInvoice.setInvoiceFlexString06(inInvoice.getInvoiceFlexString06());
            recalcInvoice.setInvoiceFlexString07(inInvoice.getInvoiceFlexString07());
            recalcInvoice.setInvoiceFlexString08(inInvoice.getInvoiceFlexString08());
            recalcInvoice.setInvoiceFlexString09(inInvoice.getInvoiceFlexString09());
            recalcInvoice.setInvoiceFlexString10(inInvoice.getInvoiceFlexString10());
            recalcInvoice.setInvoiceKeyWord1(inInvoice.getInvoiceKeyWord1());
            recalcInvoice.setInvoiceKeyWord2(inInvoice.getInvoiceKeyWord2());
            recalcInvoice.setInvoiceKeyWord3(inInvoice.getInvoiceKeyWord3());
            for (Object nextMsgObj : inInvoice.getInvoiceMessages()) {
                InvoiceMessage nextMsg = (InvoiceMessage) nextMsgObj;
                InvoiceMessage.registerMessage(recalcInvoice, nextMsg.getInvmsgSeverity(), nextMsg.getInvmsgMessage());
            }
            recalcInvoice.setInvoiceNotes(inInvoice.getInvoiceNotes());
            // The new invoice keeps the cancelled one as its parent.
            recalcInvoice.setInvoiceParentInvoice(inInvoice);

            // Set the same parameter values collection
            for (Object nextParmObj : inInvoice.getInvoiceParmValues()) {
                InvoiceParmValue nextParm = (InvoiceParmValue) nextParmObj;
                InvoiceParmValue.createInvoiceParmValue(recalcInvoice, nextParm.getInvparmMetafield(),
                        nextParm.getInvparmReportableFieldValue(), nextParm.getInvparmValue());
            }

            recalcInvoice.setInvoiceState(inInvoice.getInvoiceState());

            // The tiered calculation is copied before generation. generateDetails then runs with
            // the old invoice's paid thru day and no proposed start day, so automatic items exist
            // before the manual clones are added.
            recalcInvoice.setUnitTestTieredCalculation(inInvoice.getUnitTestTieredCalculation());

            // Process auto items before manual invoice items
            generateDetails(recalcInvoice, extractSet, inInvoice.getInvoicePaidThruDay(), null);

            // Manually added items are copied to the newly generated invoice
            recalcInvoice.addInvoiceInvoiceItems(cloneInvoiceItems(manualInvoiceItems));

            // Add Discounts
            for (Object nextParmObj : inInvoice.getInvoiceDiscounts()) {
                // Discounts are recreated by type on the new invoice, not copied with their
                // amounts.
                InvoiceDiscount invoiceDiscount = (InvoiceDiscount) nextParmObj;
                InvoiceDiscount.findOrCreateInvoiceDiscount(recalcInvoice, invoiceDiscount.getInvdisDiscountType());
            }

            // Guarantees still carrying the cancelled invoice's draft number are moved to the new
            // invoice's draft number. Others keep theirs.
            for (Object serviceEvent : extractSet) {
                if (serviceEvent instanceof ChargeableUnitEvent) {
                    ChargeableUnitEvent cue = (ChargeableUnitEvent) serviceEvent;
                    final Set<Guarantee> gnteSet = cue.getBexuGuarantees();
                    for (Guarantee gnte : gnteSet) {
                        if (gnte.getGnteInvDraftNbr() != null) {
                            if (gnte.getGnteInvDraftNbr().equals(String.valueOf(inInvoice.getInvoiceDraftNbr()))) {
                                gnte.setGnteInvDraftNbr(String.valueOf(recalcInvoice.getInvoiceDraftNbr()));
                            }
                        }
                    }
                }

            }


            extractSession.getTransaction().commit();

        } catch (Throwable t) {
            LOGGER.error("Invoice recalculation thrown error in extract DB: " + t.getLocalizedMessage());
            // This rollback form is called without the invoice.
            ExtractHibernateApi.getInstance().rollbackTransaction(extractSession, t);
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
    }

    /**
     * Deletes every billing row sharing the event type id and event gkey, which can be more than
     * one row.
     */
    private static void deleteChargeableAppointmentEvent(ChargeableAppointmentEvent inAppointmentEvent) {
        DomainQuery dq = QueryUtils.createDomainQuery("ChargeableAppointmentEvent");
        dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXA_EVENT_TYPE_ID, inAppointmentEvent.getBexaEventTypeId()));
        dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXA_EVENT_GKEY, inAppointmentEvent.getBexaEventGkey()));
        HibernateApi.getInstance().deleteByDomainQuery(dq);
    }

    /**
     * Deep clones each item. A null set gives an empty set.
     */
    private Set<InvoiceItem> cloneInvoiceItems(Set<InvoiceItem> inInvoiceItems) {
        Set<InvoiceItem> clonedItems = new HashSet<InvoiceItem>();
        if (inInvoiceItems != null) {
            for (Object itemObj : inInvoiceItems) {
                InvoiceItem invoiceItem = ((InvoiceItem) itemObj).deepClone();
                clonedItems.add(invoiceItem);
            }
        }
        return clonedItems;
    }


    /**
     * Builds a query on the simple name of the type's extract class. The UFV gkey predicate is
     * added only for unit events, then the filter predicate, and the query runs against the
     * extract database.
     */
    private static List<IServiceExtract> selectEvents(Invoice inInvoice,
                                                      PredicateIntf predicate,
                                                      Long inUfvGkey) {

        final InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
        final Class<?> extractClass = invoiceType.getInvtypeAppliedToClass().getDomainClass();

        String dc = extractClass.getName();
        String entityName = dc.substring(dc.lastIndexOf('.') + 1);

        DomainQuery dq = QueryUtils.createDomainQuery(entityName);

        if (ChargeableUnitEvent.class.getSimpleName().equals(entityName) && inUfvGkey != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_UFV_GKEY, inUfvGkey));
        }

        if (predicate != null) {
            dq.addDqPredicate(predicate);
        }

        return (List<IServiceExtract>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
    }

    /**
     * Drops top-level filter clauses on paid thru day and rule start day, because generateDetails
     * and the tariff calculator apply those dates themselves. It also removes the UFV key and
     * builds the executable predicate from the remaining parameter values.
     */
    private static PredicateIntf removeNotNeededFields(final ValueHolder infilterVao, final Map inParmValues) {
        final SavedPredicate sp = new SavedPredicate(infilterVao);

        // Matches are collected first and removed afterwards, because removing from the child list
        // while iterating it would break the loop.
        final List<SavedPredicate> toRemoveObjList = new ArrayList<SavedPredicate>();
        for (final Object obj : sp.getPrdctChildPrdctList()) {
            final SavedPredicate pred = (SavedPredicate) obj;
            if (ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId().equals(pred.getPrdctMetafield())) {
                toRemoveObjList.add(pred);
            }
            if (ArgoExtractField.BEXU_RULE_START_DAY.getFieldId().equals(pred.getPrdctMetafield())) {
                toRemoveObjList.add(pred);
            }
        }

        if (!toRemoveObjList.isEmpty()) {
            for (final Object obj : toRemoveObjList) {
                sp.getPrdctChildPrdctList().remove(obj);
            }
        }
        if (inParmValues != null && inParmValues.containsKey("UnitFacilityVisitGkey")) {
            inParmValues.remove("UnitFacilityVisitGkey");
        }

        return sp.getExecutablePredicate(ContextHelper.getThreadUserContext(), inParmValues);
    }

    /**
     * Rekeys parameter values from metafield ids to the filter's internal names. A filter
     * parameter with no value is mapped to null. For example, a value given under the paid thru
     * day field ends up under that parameter's internal name, which is how generate finds it.
     */
    private static Map<Object, Object> mapParmsByInternalKey(final InvoiceType inInvoiceType,
                                                             final Map inParms) {

        SavedPredicate sp = inInvoiceType.getInvtypeFilter();

        List<ValueHolder> parmVaos = new ArrayList<ValueHolder>();
        sp.getPredicateParameterFieldVaos(parmVaos);

        Map<Object, Object> outParms = new HashMap<Object, Object>();
        for (final ValueHolder vao : parmVaos) {
            final Object internalName = vao
                    .getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
            final Object metafieldId = vao
                    .getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
            final Object parmValue = inParms.get(metafieldId);
            outParms.put(internalName, parmValue);
        }
        return outParms;
    }

    /**
     * Loads each distinct extract event referenced by the invoice items from the extract session,
     * keyed by extract gkey so that repeated items load the event once.
     */
    private static Collection selectExistingEvents(Invoice inInvoice) {
        final Set items = inInvoice.getInvoiceInvoiceItems();
        final Map<Long, Object> eventsById = new HashMap<Long, Object>();
        final Class extractClass = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass();
        final Session extractSession = ExtractHibernateApi.getInstance().getExtractSession(false);
        for (Object item1 : items) {
            final InvoiceItem item = (InvoiceItem) item1;
            if (!eventsById.containsKey(item.getItemServiceExtractGkey())) {
                eventsById.put(item.getItemServiceExtractGkey(), extractSession.get(extractClass, item.getItemServiceExtractGkey()));
            }
        }
        return eventsById.values();
    }

    /**
     * Clears the invoice's item collection in memory.
     */
    private static void deleteDetails(Invoice inInvoice) {
        inInvoice.getInvoiceInvoiceItems().clear();
    }


    /**
     * Returns the parameter descriptions of the type's filter. The list is empty when the type or
     * its filter is missing.
     */
    @Override
    public List getParametersForInvoiceType(Long inInvoiceTypeGkey) {
        final List parameters = new ArrayList();
        final InvoiceType invType = (InvoiceType) HibernateApi.getInstance().get(InvoiceType.class, inInvoiceTypeGkey);
        if (null != invType) {
            final SavedPredicate filter = invType.getInvtypeFilter();
            if (null != filter) {
                filter.getPredicateParameterFieldVaos(parameters);
            }
        }
        return parameters;
    }

    /**
     * Loads every event of the named entity type, with no filter, and copies only the entity's
     * predicate fields into value objects. Returns null when the load fails.
     */
    @Override
    @Nullable
    public List getChargableEvents(final String inEntityType) throws BizViolation {
        List<ValueHolder> valueHolders = null;
        Session extractSession = null;
        ExtractEntityEnum entityTypeEnum = ExtractEntityEnum.getEnum(inEntityType);
        Class entityClass = entityTypeEnum.getDomainClass();

        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            String dc = entityClass.getName();
            String extractEntity = dc.substring(dc.lastIndexOf('.') + 1);
            DomainQuery dq = QueryUtils.createDomainQuery(extractEntity);
            List list = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
            MetafieldIdList fields = entityTypeEnum.getPredicateFields();
            valueHolders = new ArrayList<ValueHolder>();
            for (Object aList : list) {
                ValueObject vo = new ValueObject(extractEntity);
                IServiceExtract extract = (IServiceExtract) aList;
                for (Iterator it2 = fields.iterator(); it2.hasNext();) {
                    MetafieldId metafieldId = (MetafieldId) it2.next();
                    vo.setFieldValue(metafieldId, extract.getFieldValue(metafieldId));
                }
                valueHolders.add(vo);
            }

        } catch (Throwable t) {
            ExtractHibernateApi.getInstance().rollbackTransaction(extractSession, t);
            return null;
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        return valueHolders;
    }

    /**
     * Sends the paid thru day of each invoice item to inventory through the web service.
     * @param inInvoice
     */
    @Override
    public void updatePaidThroughDay(Invoice inInvoice) {
        // When billing is not standalone, sends each item's paid thru day, formatted in the user's
        // zone, to inventory for the item's entity and extract gkey. Items missing the entity id,
        // paid thru day or event type are skipped. The invoice is reloaded by gkey first.
        if (BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION.isOn(ContextHelper.getThreadUserContext())) {
            LOGGER.warn("N4Billing is set as standalone application - PaidThruDay will not be updated through web service !");
            return;
        }

        LOGGER.info("Updating PaidThruDay through web service **********");
        inInvoice = Invoice.hydrate(inInvoice.getInvoiceGkey());
        Set<InvoiceItem> invoiceItems = inInvoice.getInvoiceInvoiceItems();
        if (invoiceItems == null || invoiceItems.isEmpty()) return;
        for (InvoiceItem item : invoiceItems) {
            Date ptdDate = item.getItemPaidThruDay();
            String vesselEqId = item.getItemEventEntityId();
            String eventType = item.getItemEventTypeId();
            // Event types that are not unit event types give a null enum, which is still sent.
            ChargeableUnitEventTypeEnum eventTypeEnum = ChargeableUnitEventTypeEnum.getEnum(eventType);
            if (vesselEqId == null || ptdDate == null || eventType == null) continue;
            Long itemSrvcExtrGkey = item.getItemServiceExtractGkey();
            BillingInventoryClientServices wsService = new BillingInventoryClientServices();
            String formattedPtdDate = DateUtil.getFormattedDateStringWithUserTimeZone(ptdDate, ContextHelper.getThreadUserTimezone(), "yyyy-MM-dd'T'HH:mm:ss Z");
            wsService.updatePaidThroughDay(vesselEqId, formattedPtdDate, eventTypeEnum, itemSrvcExtrGkey);
        }
    }

    /**
     * Sends the previous paid thru day of the invoice's storage and reefer items back to inventory.
     * @param inInvoice
     * @throws BizViolation
     */
    public void updatePaidThroughDayToPrev(Invoice inInvoice) throws BizViolation {
        // Sends the previous paid thru day of each distinct storage, line storage or reefer item
        // with an entity id back to inventory. It is called when an OAC invoice is deleted, and
        // items without a previous paid thru day are skipped.
        if (BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION.isOn(ContextHelper.getThreadUserContext())) {
            LOGGER.warn("N4Billing is set as standalone application - PaidThruDay will not be updated through web service !");
            return;
        }

        List itemsQuery;
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                .addDqField(BillingField.ITEM_EVENT_ENTITY_ID)
                .addDqField(BillingField.ITEM_PREV_PAID_THRU_DAY)
                .addDqField(BillingField.ITEM_EVENT_TYPE_ID)
                .addDqPredicate(PredicateFactory.isNotNull(BillingField.ITEM_EVENT_ENTITY_ID))
                .addDqPredicate(PredicateFactory.in(BillingField.ITEM_EVENT_TYPE_ID, ChargeableUnitEventTypeEnum.REEFER, ChargeableUnitEventTypeEnum.STORAGE, ChargeableUnitEventTypeEnum.LINE_STORAGE))
                .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoice.getInvoiceGkey()))
                .setDqFieldsDistinct();

        itemsQuery = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        InvoiceItem item;
        for (Object anItemsQuery : itemsQuery) {
            item = (InvoiceItem) anItemsQuery;
            String vesselEqId = item.getItemEventEntityId();
            if (item.getItemPrevPaidThruDay() != null) {
                Date ptdDate = item.getItemPrevPaidThruDay();
                ChargeableUnitEventTypeEnum eventType = ChargeableUnitEventTypeEnum.getEnum(item.getItemEventTypeId());
                if (vesselEqId == null || ptdDate == null || eventType == null) continue;
                BillingInventoryClientServices wsService = new BillingInventoryClientServices();
                String formattedPtdDate = DateUtil.getFormattedDateStringWithUserTimeZone(ptdDate, ContextHelper.getThreadUserTimezone(), "yyyy-MM-dd'T'HH:mm:ss Z");
                wsService.updatePaidThroughDay(vesselEqId, formattedPtdDate, eventType, item.getItemServiceExtractGkey());
            }
        }
    }

    /*
     * Calculates the storage amount owed using the given tiered calculation.
     */
    @Override
    public Map<MetafieldId, Object> testStorageAmountOwed(String inEquipmentId, Date inProposedPaidThruDay, TieredCalculation inTieredCal) throws BizViolation {
        // Storage inquiry using the given tiered calculation and no preset customer.
        return storageAmountOwed(inEquipmentId, inProposedPaidThruDay, inTieredCal, null);
    }

    /**
     * This method calculates the due date on an invoice based on customer's due
     * date rule.
     *
     * @param inCustomer
     *            customer object
     * @param inFinalizedDate
     *            invoice's finalized date
     * @return due date
     */
    @Override
    @Nullable
    public Date getDueDateBasedOnRule(Customer inCustomer, Date inFinalizedDate) {
        // Works on a calendar in the user's time zone. LAST_DAY_OF_THE_MONTH moves to the month's
        // last day, for example the 10th of a 30-day month becomes the 30th. ADD_DAYS adds the
        // customer's value in days. NTH_DAY_OF_NEXT_MONTH adds a month and sets the day. Any other
        // rule, or a null customer, gives null, and the time of day is kept.
        Date dueDate = null;
        if (null != inCustomer) {
            UserContext requestContext = ContextHelper.getThreadUserContext();
            Calendar calendar = getCalendar(inFinalizedDate, requestContext);

            DueDateRuleEnum custDueDateRule = inCustomer.getCustDueDateRule();
            Long dueDateValue = inCustomer.getCustDueDateValue();

            if (DueDateRuleEnum.LAST_DAY_OF_THE_MONTH
                    .equals(custDueDateRule)) {
                int lastDay = calendar
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, lastDay);
                dueDate = calendar.getTime();
            } else if (DueDateRuleEnum.ADD_DAYS.equals(custDueDateRule)) {
                calendar.add(Calendar.DAY_OF_MONTH, dueDateValue.intValue());
                dueDate = calendar.getTime();
            } else if (DueDateRuleEnum.NTH_DAY_OF_NEXT_MONTH
                    .equals(custDueDateRule)) {
                // Calendar.getInstance is lenient, so a day of 31 in a 30-day month rolls over to
                // the 1st of the month after.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, dueDateValue.intValue());
                dueDate = calendar.getTime();
            }
        }
        return dueDate;
    }

    /*
     * Calculates the storage amount owed.
     */
    @Override
    @Deprecated
    public Map<MetafieldId, Object> storageAmountOwed(String inEquipmentId, Date inProposedPaidThruDay, Customer inCustomer) throws BizViolation {
        // Inquiry with a preset customer and no tiered calculation.
        return storageAmountOwed(inEquipmentId, inProposedPaidThruDay, null, inCustomer);
    }

    /*
     * Finds the queued or partial storage event of the equipment and generates, without committing,
     * a query invoice for its customer up to the proposed paid through day. Returns the items and totals.
     */
    private Map<MetafieldId, Object> storageAmountOwed(String inEquipmentId, Date inProposedPaidThruDay, TieredCalculation inTieredCal, Customer inCustomer) throws BizViolation {
        // Finds the storage event to price, picks its secondary or primary customer and that
        // customer's storage invoice type for the event's category and freight kind, and generates
        // a query invoice dated now without committing extract changes. Returns the items, totals
        // and currency description. With no customer id the map is empty.
        IServiceExtract serviceExtract = getExtractRecordList(inEquipmentId, inProposedPaidThruDay);
        if (serviceExtract == null) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_NO_DATA, null, "QUEUED, PARTIAL", inEquipmentId);
        }
        //Use the secondary customer if it is set, otherwise the primary customer.
        String customerId = serviceExtract.getSecondaryCustomerId() != null ? serviceExtract.getSecondaryCustomerId() : serviceExtract.getPrimaryCustomerId();
        Invoice inv = null;
        Date effectiveDate = new Date();
        if (customerId != null) {
            Customer cust;
            if (inCustomer != null) {
                cust = inCustomer;
            } else {
                cust = Customer.findCustomer(customerId, null);
            }
            if (null == cust) {
                throw BizViolation.create(BillingPropertyKeys.NO_CUSTOMER_IN_BILLING, null, customerId);
            }
            String bexuCategory = (String) serviceExtract.getFieldValue(ArgoExtractField.BEXU_CATEGORY);
            String bexuFreightKind = (String) serviceExtract.getFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND);
            CustomerInvoiceType custInvType = CustomerInvoiceType.findCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.getEnum(bexuCategory), FreightKindEnum.getEnum(bexuFreightKind), cust);
            if (custInvType == null) {
                throw BizViolation.create(BillingPropertyKeys.NO_CUST_INVOICE_TYPE, null, customerId, cust.getCustName());
            }
            InvoiceType invTypeId = custInvType.getCustinvtypInvoiceType();
            inv = Invoice.createInvoiceForQuery(effectiveDate, invTypeId, cust, cust, cust.getCustPreferredCurrency());
        }
        if (inTieredCal != null && inv != null) {
            inv.setUnitTestTieredCalculation(inTieredCal);
        }
        Map<MetafieldId, Object> map = new HashMap<MetafieldId, Object>();
        if (inv != null) {

            Map<MetafieldId, Serializable> parmValues = new HashMap<MetafieldId, Serializable>();
            parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, inProposedPaidThruDay);
            parmValues.put(ArgoExtractField.BEXU_EQ_ID, inEquipmentId);
            // The manager is fetched as a bean and generate is called on it with the paid thru day
            // and equipment id mapped to the filter's internal names. FALSE rolls back extract
            // status changes, so the inquiry leaves events as they were.
            final IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
            try {
                mgr.generate(inv, mapParmsByInternalKey(inv.getInvoiceInvoiceType(), parmValues), Boolean.FALSE);
                if (inv.getInvoiceInvoiceItems() != null) {
                    if (inv.getInvoiceInvoiceItems().iterator().hasNext()) {
                        inv.getInvoiceInvoiceItems().iterator().next();
                    }
                    map.put(BillingField.INVOICE_INVOICE_ITEMS, inv.getInvoiceInvoiceItems());
                    map.put(BillingBizMetafield.INVOICE_TOTAL_CHARGES, inv.getInvoiceTotalCharges());
                    map.put(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS, inv.getInvoiceTotalDiscounts());
                    map.put(BillingBizMetafield.INVOICE_TOTAL_TAXES, inv.getInvoiceTotalTaxes());
                    map.put(BillingBizMetafield.INVOICE_TOTAL_TOTAL, inv.getInvoiceTotalTotal());
                    map.put(BillingBizMetafield.INVOICE_TOTAL_TOTAL_UN_ROUNDED, inv.getInvoiceTotalTotalUnRounded());
                    map.put(BillingField.CURRENCY_DESCRIPTION, inv.getInvoiceCurrency().getCurrencyDescription());
                }
            } catch (BizViolation outBizViolation) {
                LOGGER.error("ERROR when generating invoice for STORAGE INQUIRY ", outBizViolation);
                throw outBizViolation;
            }
        }
        return map;
    }

    /*
     * Finds the earliest queued or partial storage event of the equipment that covers the proposed paid through day.
     */
    @Nullable
    private static IServiceExtract getExtractRecordList(String inEquipmentId, Date inProposedPaidThruDay) {
        // Selects queued or partial storage events for the equipment that start on or before the
        // proposed paid thru day and end on or after it, or have no end. The earliest by start
        // time is returned. Failures are logged and give null.
        IServiceExtract serviceExtract = null;
        Session extractSession = null;
        String[] statusArray = {QUEUED, PARTIAL};
        try {
            // Select the qualified events
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            Disjunction disjunction = PredicateFactoryBase.disjunction();
            disjunction.add(PredicateFactory.ge(ArgoExtractField.BEXU_EVENT_END_TIME, inProposedPaidThruDay));
            disjunction.add(PredicateFactory.isNull(ArgoExtractField.BEXU_EVENT_END_TIME));
            DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EQ_ID, inEquipmentId))
                    .addDqPredicate(PredicateFactory.le(ArgoExtractField.BEXU_EVENT_START_TIME, inProposedPaidThruDay))
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EVENT_TYPE, InvoiceTypeClassEnum.STORAGE.getKey()))
                    .addDqPredicate(PredicateFactory.in(ArgoExtractField.BEXU_STATUS, statusArray))
                    .addDqPredicate(disjunction)
                    .addDqOrdering(Ordering.asc(ArgoExtractField.BEXU_EVENT_START_TIME));
            List events = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
            if (!events.isEmpty()) {
                serviceExtract = (IServiceExtract) events.get(0);
            }
        } catch (Throwable t) {
            LOGGER.error("Problem when getting the extract class for STORAGE event", t);
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
        return serviceExtract;
    }

    /**
     * This method will merge the invoices based on the draft numbers passed
     */
    @Override
    public Invoice mergeInvoice(final List<Long> inDraftNbrs) throws BizViolation {
        // Deep-clones the first draft invoice, clears its flex fields and keywords, and saves it
        // as the merged invoice. Each listed invoice, the first included, then has its items
        // cloned onto it and marked MERGED, and is CANCELLED with the new invoice as parent.
        // Errors are logged and not rethrown, and both invoices are saved afterwards.
        boolean sameGroup = validateTobeMergedInvoicesAreSameGroup(inDraftNbrs);
        if (!sameGroup) {
        }

        Invoice mergedInv = null;
        Invoice inputInvoice = null;
        try {

            if (!inDraftNbrs.isEmpty()) {
                Long draftNbr = inDraftNbrs.get(0);
                inputInvoice = Invoice.findInvoiceByDraftNbr(draftNbr.toString());
                if (inputInvoice != null) {
                    mergedInv = inputInvoice.deepClone();
                    mergedInv.nullifyFlexFields();
                    mergedInv.nullifyKeyWords();
                    HibernateApi.getInstance().save(mergedInv);
                }
            }

            Set<InvoiceItem> mergedInvItemSet = new HashSet<InvoiceItem>();
            if (mergedInv != null) {
                for (Long draftNbr : inDraftNbrs) {
                    inputInvoice = Invoice.findInvoiceByDraftNbr(draftNbr.toString());
                    if (inputInvoice != null) {
                        Set<InvoiceItem> clonedInvItemSet = inputInvoice.getClonedInvoiceItem(mergedInv);
                        registerInvoiceMessage(clonedInvItemSet, inputInvoice);
                        if (clonedInvItemSet != null) {
                            mergedInvItemSet.addAll(clonedInvItemSet);
                        }
                        inputInvoice.setInvoiceStatus(InvoiceStatusEnum.CANCELLED);
                        inputInvoice.setInvoiceParentInvoice(mergedInv);
                    }
                }
                if (!mergedInvItemSet.isEmpty()) {
                    mergedInv.setInvoiceInvoiceItems(mergedInvItemSet);
                }
            }
        } catch (Throwable t) {
            LOGGER.error("Error while merging the invoice ", t);
        }
        HibernateApi.getInstance().save(mergedInv);
        HibernateApi.getInstance().save(inputInvoice);
        return mergedInv;
    }

    /**
     * Merges the items of the given draft invoices into the target invoice.
     */
    @Override
    @Nullable
    public Invoice mergeInvoiceToTarget(final List<Serializable> inDraftNbrs, final Long inTargetInvoiceDraftNbr) throws BizViolation {
        // After checking that the target and the selected invoices are drafts with the same payee
        // and currency, clones the items of every other selected invoice onto the target, marks
        // them MERGED, and cancels each source with the target as parent. A null target draft
        // number returns null.
        Invoice targetInvoice = null;

        if (inTargetInvoiceDraftNbr != null) {
            targetInvoice = Invoice.findInvoiceByDraftNbr(inTargetInvoiceDraftNbr.toString());

            //Vaidate TargetInvoice and selected invoice to merge is Draft.
            //Vaidate TargetInvoice and selected invoice to merge is of same payee.
            //Vaidate TargetInvoice and selected invoice to merge is of same currency.
            validateTargetAndSelectedInvAreDraft(inDraftNbrs, inTargetInvoiceDraftNbr);
            validateTargetAndSelectedInvAreOfSamePayee(inDraftNbrs, inTargetInvoiceDraftNbr);
            validateTargetAndSelectedInvHasSameCurrency(inDraftNbrs, inTargetInvoiceDraftNbr);

            //Remove target invoice draft nbr from Selection list if present.
            inDraftNbrs.remove(inTargetInvoiceDraftNbr);
            // The target's draft number was removed from inDraftNbrs just before. Passing a Long
            // selects List.remove(Object), so the matching element goes, not an index.
            Set<InvoiceItem> allClonedInvoiceItems = new HashSet<InvoiceItem>();
            if (targetInvoice != null && !inDraftNbrs.isEmpty()) {
                for (final Serializable draftNbrObj : inDraftNbrs) {
                    Long draftNbr = (Long) draftNbrObj;
                    final Invoice mergingInvoice = Invoice.findInvoiceByDraftNbr(draftNbr.toString());
                    if (mergingInvoice != null) {
                        final Set<InvoiceItem> clonedInvoiceItems = mergingInvoice.getClonedInvoiceItem(targetInvoice);
                        registerInvoiceMessage(clonedInvoiceItems, mergingInvoice);
                        if (clonedInvoiceItems != null) {
                            allClonedInvoiceItems.addAll(clonedInvoiceItems);
                        }
                        mergingInvoice.setInvoiceStatus(InvoiceStatusEnum.CANCELLED);
                        mergingInvoice.setInvoiceParentInvoice(targetInvoice);
                    }
                }
                targetInvoice.addInvoiceInvoiceItems(allClonedInvoiceItems);
            }
        }

        HibernateApi.getInstance().saveOrUpdate(targetInvoice);
        return targetInvoice;
    }

    /**
     * This will merge all selected invoice items into a new invoice without a target invoice.
     */
    @Override
    @Nullable
    public Invoice mergeInvoicesToNewInvoice(final List<Serializable> inDraftNbrs, final String inInvoiceTypeId) throws BizViolation {
        // With no target, the first selected invoice sets the payee and currency every other one
        // must match. The invoices are merged with mergeInvoice and the result gets the requested
        // invoice type. An unknown type id gives null.
        Invoice targetInvoice = null;
        if (inInvoiceTypeId != null) {
            InvoiceType invoiceType = InvoiceType.findInvoiceType(inInvoiceTypeId);
            if (invoiceType != null) {
                //Vaidate selected invoices are Draft.
                //Vaidate selected invoices are of same payee.
                //Vaidate selected invoices are of same currency.
                validateTargetAndSelectedInvAreDraft(inDraftNbrs, null);
                validateTargetAndSelectedInvAreOfSamePayee(inDraftNbrs, null);
                validateTargetAndSelectedInvHasSameCurrency(inDraftNbrs, null);
                if (inDraftNbrs != null && !inDraftNbrs.isEmpty()) {
                    List<Long> draftNbrs = new ArrayList<Long>(inDraftNbrs.size());
                    for (Serializable draftNbr : inDraftNbrs) {
                        draftNbrs.add((Long) draftNbr);
                    }
                    targetInvoice = mergeInvoice(draftNbrs);
                }
                if (targetInvoice != null) {
                    targetInvoice.setInvoiceInvoiceType(invoiceType);
                }
            }
        }

        return targetInvoice;
    }

    /**
     * Each draft number must be a draft merged invoice with no regenerated invoice. Each is then
     * unmerged, and the draft numbers of the invoices found are returned. Null or empty input
     * returns an empty list.
     */
    @Override
    public List<Serializable> undoMerge(final List<Serializable> inDraftNbrs, final Boolean inIsDeleteTarget) throws BizViolation {
        if (inDraftNbrs != null && !inDraftNbrs.isEmpty()) {
            final List<Serializable> invDraftNbrs = new ArrayList<Serializable>(inDraftNbrs.size());
            //Validate All the selected InvoiceS  are Merged Invoices
            //Validate All the selected InvoiceS  are Drafts
            //Validate if Undo Merge need to be performed. (Cannot undo if underlying regenerated Invoice exists)
            validateInvoicesAreMerged(inDraftNbrs);
            validateTargetAndSelectedInvAreDraft(inDraftNbrs, null);
            validateMergeUndo(inDraftNbrs);
            for (Serializable drftNbrObj : inDraftNbrs) {
                Long drftNbr = (Long) drftNbrObj;
                Invoice invoice = undoMerge(drftNbr, inIsDeleteTarget);
                if (invoice != null) {
                    invDraftNbrs.add(invoice.getInvoiceDraftNbr());
                }
            }
            return invDraftNbrs;
        }
        return Collections.emptyList();
    }

    /**
     * For each invoice, the pre-update extension runs first. An error skips the invoice and keeps
     * the translated first severe message, so with several failures the last one is reported.
     * Otherwise field changes and finalize run in their own transaction through the manager bean.
     * Results are reported as three messages listing draft numbers.
     */
    @Override
    public void finalize(@NotNull final UserContext inUserContext,
                         final Invoice[] inOutInvoices, final FieldChanges inFinalizeFcs,
                         final MessageCollector inOutMessageCollector) {
        final IInvoiceManager mgr = (IInvoiceManager) Roastery
                .getBean("invoiceManager");
        final List<Serializable> finalizedInvoiceGkeys = new ArrayList<Serializable>(
                inOutInvoices.length);
        final Set<Long> nonFinalizedInvoiceDraftNbr = new HashSet<Long>(
                inOutInvoices.length);
        final Set<Long> invoicesFailedByGroovy = new HashSet<Long>(
                inOutInvoices.length);
        String errorMsg = null;

        for (final Invoice invoice : inOutInvoices) {
            IEntityInterceptionHandler extensionHandler = (IEntityInterceptionHandler) PortalApplicationContext
                    .getBean("entityExternalInterceptionHandler");
            final EntityExtensionContext context = new EntityExtensionContext(
                    inUserContext, invoice, inFinalizeFcs);
            context.setInterceptionPoint(EntityLifecycleInterceptionPointEnum.PREPROCESS_UPDATE);
            final EntityExtensionResponse response = extensionHandler.invoke
                    (context);
            MessageCollector mc = response.getMessageCollector();
            if (mc != null && mc.hasError()) {
                List<UserMessage> ums = mc.getMessages(MessageLevel.SEVERE);
                UserMessage um = ums.get(0);
                errorMsg = TranslationUtils.getTranslationContext(inUserContext)
                        .getMessageTranslator()
                        .getMessage(um.getMessageKey(), um.getParms());
                invoicesFailedByGroovy.add(invoice.getInvoiceDraftNbr());
            } else {
                final MessageCollector innerMc = MessageCollectorFactory
                        .createMessageCollector();
                PersistenceTemplate pt = new PersistenceTemplate<Invoice>(
                        inUserContext);
                pt.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        try {
                            invoice.setFieldValuesIfNotNull(inFinalizeFcs);
                            mgr.finalize(invoice);
                        } catch (BizViolation inBizViolation) {
                            innerMc.registerExceptions(inBizViolation);
                        }
                    }
                });
                // A violation from finalize, such as an invoice that is not DRAFT, is collected in
                // innerMc and only places the draft number in the non-finalized set.
                if (innerMc.hasError()) {
                    nonFinalizedInvoiceDraftNbr.add(invoice.getInvoiceDraftNbr());
                } else {
                    finalizedInvoiceGkeys.add(invoice.getInvoiceDraftNbr());
                }
            }
        }
        if (!finalizedInvoiceGkeys.isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.INFO,
                    BillingPropertyKeys.INVOICE_FINALIZE_SUCCESS,
                    "",
                    new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(finalizedInvoiceGkeys)});
        }
        if (!nonFinalizedInvoiceDraftNbr.isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.WARNING,
                    BillingPropertyKeys.INVOICES_ARE_NOT_DRAFT, null,
                    new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(nonFinalizedInvoiceDraftNbr)});
        }
        if (!invoicesFailedByGroovy.isEmpty()) {
            inOutMessageCollector
                    .appendMessage(MessageLevel.WARNING, BillingPropertyKeys.INVOICE_UPDATE_FAILED_BY_GROOVY, null,
                            new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(invoicesFailedByGroovy), errorMsg});
        }
    }

    /**
     * Draft invoices only. Events and inventory are updated first, then the final number and FINAL
     * status are set in a separate transaction through fetchFinalNbrAndUpdateInvoiceStatus.
     */
    @Override
    public void doInvoiceFinalOnPayment(Invoice inInvoice) throws BizViolation {
        if (InvoiceStatusEnum.DRAFT.equals(inInvoice.getInvoiceStatus())) {
            LOGGER.debug("doInvoiceFinalOnPayment - status " + inInvoice.getInvoiceStatus() + " draft nbr-" + inInvoice.getInvoiceDraftNbr());
            // Update service events and inventory details but dont update the invoice status
            updateServiceEventsAndChargeableEventDetails(inInvoice);
            // Now update the Invoice Status
            fetchFinalNbrAndUpdateInvoiceStatus(inInvoice.getInvoiceDraftNbr());
        }
    }

    /**
     * Three phases. First, extension checks and, in one transaction per invoice, the draft check
     * and event updates. Next, final numbers and status, each in its own transaction. Last,
     * reporting. Event changes from the first phase are committed before any final number is
     * drawn.
     */
    @Override
    public void doInvoiceFinal(final UserContext inUserContext, final Invoice[] inOutInvoices, final FieldChanges inFinalizeFcs,
                               final MessageCollector inOutMessageCollector) {
        final List<Long> finalizedInvoiceDraftNbrs = new ArrayList<Long>(inOutInvoices.length);
        final Set<Long> nonFinalizedInvoiceDraftNbrs = new HashSet<Long>(inOutInvoices.length);
        final Set<Long> invoicesFailedByGroovy = new HashSet<Long>(inOutInvoices.length);
        String errorMsg = null;
        // first invoke the groovy extensions
        for (final Invoice invoice : inOutInvoices) {
            IEntityInterceptionHandler extensionHandler = (IEntityInterceptionHandler) PortalApplicationContext.getBean("entityExternalInterceptionHandler");
            final EntityExtensionContext context = new EntityExtensionContext(inUserContext, invoice, inFinalizeFcs);
            context.setInterceptionPoint(EntityLifecycleInterceptionPointEnum.PREPROCESS_UPDATE);
            final EntityExtensionResponse response = extensionHandler.invoke(context);
            MessageCollector mc = response.getMessageCollector();
            if (mc != null && mc.hasError()) {
                // In this case we won't proceed with the Invoice final operation
                errorMsg = getErrorMessageFromMessageCollector(inUserContext, mc);
                invoicesFailedByGroovy.add(invoice.getInvoiceDraftNbr());
            } else {
                // Validate the invoice and update its chargeable events in a separate transaction.
                final MessageCollector innerMc = MessageCollectorFactory.createMessageCollector();
                PersistenceTemplate pt = new PersistenceTemplate<Invoice>(inUserContext);
                pt.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        try {
                            validateInvoice(invoice);
                            updateServiceEventsAndChargeableEventDetails(invoice);
                            // The draft number is recorded as a success here, and phase two
                            // decides whether it really becomes FINAL.
                            finalizedInvoiceDraftNbrs.add(invoice.getInvoiceDraftNbr());
                        } catch (BizViolation inBizViolation) {
                            innerMc.registerExceptions(inBizViolation);
                            nonFinalizedInvoiceDraftNbrs.add(invoice.getInvoiceDraftNbr());
                        }
                    }
                });
            }
        }
        MessageCollector groovyErrorCollector = MessageCollectorFactory.createMessageCollector();
        //Update the final Nbr and status
        fetchFinalNbrAndUpdateInvoiceStatus(inFinalizeFcs, finalizedInvoiceDraftNbrs, nonFinalizedInvoiceDraftNbrs,
                invoicesFailedByGroovy, groovyErrorCollector);
        // Drafts that failed in phase two were put into the failure sets by
        // fetchFinalNbrAndUpdateInvoiceStatus. They are removed here so that the success message
        // lists only finalized invoices.
        finalizedInvoiceDraftNbrs.removeAll(invoicesFailedByGroovy);
        finalizedInvoiceDraftNbrs.removeAll(nonFinalizedInvoiceDraftNbrs);
        if (!finalizedInvoiceDraftNbrs.isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.INFO, BillingPropertyKeys.INVOICE_FINALIZE_SUCCESS,
                    "", new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(finalizedInvoiceDraftNbrs)});
        }
        // Report the invoices that have not been finalized.
        if (!nonFinalizedInvoiceDraftNbrs.isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.WARNING, BillingPropertyKeys.INVOICES_ARE_NOT_DRAFT, null,
                    new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(nonFinalizedInvoiceDraftNbrs)});
        }
        // Report the invoices that have not been finalized because of a groovy error.
        if (!invoicesFailedByGroovy.isEmpty()) {

            // An extension error from phase one takes priority. Otherwise the message comes from
            // the errors collected while drawing final numbers.
            errorMsg = errorMsg == null ? (groovyErrorCollector != null && groovyErrorCollector.hasError() ?
                    getErrorMessageFromMessageCollector(inUserContext, groovyErrorCollector) : errorMsg) : errorMsg;
            inOutMessageCollector
                    .appendMessage(MessageLevel.WARNING, BillingPropertyKeys.INVOICE_UPDATE_FAILED_BY_GROOVY, null,
                            new Object[]{org.springframework.util.StringUtils.collectionToCommaDelimitedString(invoicesFailedByGroovy), errorMsg});
        }
    }

    /**
     * Same check as finalize, used inside the first-phase transaction of doInvoiceFinal.
     */
    private void validateInvoice(Invoice invoice) throws BizViolation {
        if (!InvoiceStatusEnum.DRAFT.equals(invoice.getInvoiceStatus())) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, invoice.getInvoiceDraftNbr());
        }
    }

    /**
     * Translates the first SEVERE message of the collector for the user.
     */
    private String getErrorMessageFromMessageCollector(UserContext inUserContext, MessageCollector inMessageCollector) {
        List<UserMessage> ums = inMessageCollector.getMessages(MessageLevel.SEVERE);
        UserMessage um = ums.get(0);
        return TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator().getMessage(um.getMessageKey(), um.getParms());
    }

    /**
     * Reverts the sources, cancelled invoices whose parent is this one, to DRAFT with no parent,
     * and removes this invoice's merged items. If no items remain and inIsDeleteTarget is set, the
     * invoice is deleted. Otherwise the merged items are deleted by gkey.
     */
    @Nullable
    private Invoice undoMerge(final Long inDrftNbr, final Boolean inIsDeleteTarget) {
        Invoice invoice = null;
        if (inDrftNbr != null) {
            invoice = Invoice.findInvoiceByDraftNbr(inDrftNbr.toString());
            if (invoice != null) {
                //updates source invoice status to draft.
                List<Invoice> sourceInvoices = getMergedInvoicesFor(invoice);
                updateUnMergeDetails(sourceInvoices);
                Set<InvoiceItem> items = invoice.getInvoiceInvoiceItems();
                Set itemsToDelete = getMergedItems(items);
                invoice.getInvoiceInvoiceItems().removeAll(itemsToDelete);
                if (!itemsToDelete.isEmpty()) {
                    List<Serializable> gkeys = updateItemUnMergeDetails(itemsToDelete);
                    if (items.isEmpty() && inIsDeleteTarget) {
                        DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice")
                                .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_GKEY, invoice.getInvoiceGkey()));
                        Roastery.getHibernateApi().deleteByDomainQuery(domainQuery);
                    } else {
                        // Deletes are issued in lists of at most 999 gkeys each. For example, 2500
                        // gkeys give three deletes of 999, 999 and 502.
                        final List<List<Serializable>> buckets = ArgoUtils.divideIntoBuckets(999, gkeys);
                        for (int i = 0; i < buckets.size(); i++) {
                            final List<Serializable> bucket = buckets.get(i);
                            DomainQuery domainQuery = QueryUtils.createDomainQuery("InvoiceItem")
                                    .addDqPredicate(PredicateFactory.in(BillingField.ITEM_GKEY, bucket));
                            Roastery.getHibernateApi().deleteByDomainQuery(domainQuery);
                        }
                    }
                }
            }
        }
        return invoice;
    }

    /**
     * Sets each source invoice back to DRAFT, clears its parent link and updates it.
     */
    private void updateUnMergeDetails(final List<Invoice> inSourceInvoices) {
        for (final Object invObj : inSourceInvoices) {
            final Invoice sourceInvoice = (Invoice) invObj;
            sourceInvoice.setInvoiceStatus(InvoiceStatusEnum.DRAFT);
            sourceInvoice.setInvoiceParentInvoice(null);
            Roastery.getHibernateApi().update(sourceInvoice);
        }
    }

    /**
     * Keeps the non-null items whose merged flag is set.
     */
    private Set getMergedItems(final Set<InvoiceItem> inItems) {
        final Set<InvoiceItem> mergedItems = new HashSet<InvoiceItem>();
        for (final Object itemObj : inItems) {
            final InvoiceItem item = (InvoiceItem) itemObj;
            if (item != null && item.getIsItemMerged()) {
                mergedItems.add(item);
            }
        }
        return mergedItems;
    }

    /**
     * Clears each item's status before it is deleted and returns the item gkeys.
     */
    private List<Serializable> updateItemUnMergeDetails(final Set<InvoiceItem> inItemsToDelete) {
        List<Serializable> gkeys = new ArrayList<Serializable>();
        for (final InvoiceItem item : inItemsToDelete) {
            item.setItemStatus(null);
            Roastery.getHibernateApi().update(item);
            gkeys.add(item.getItemGkey());
        }
        return gkeys;
    }

    /**
     * Source invoices of a merge are found as CANCELLED invoices whose parent is the given
     * invoice.
     */
    private List<Invoice> getMergedInvoicesFor(final Invoice inInvoice) {
        final DomainQuery dq = QueryUtils.createDomainQuery(inInvoice.getEntityName()).
                addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.CANCELLED)).
                addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PARENT_INVOICE, inInvoice.getInvoiceGkey()));
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Collects one chained violation for each draft number that is not merged or not found, and
     * throws them together. A null merged flag is accepted.
     */
    private void validateInvoicesAreMerged(final List<Serializable> inDraftNbrs) throws BizViolation {
        BizViolation bv = null;
        for (final Serializable draftNbr : inDraftNbrs) {
            final DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice")
                    .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, draftNbr))
                    .addDqField(BillingBizMetafield.IS_INVOICE_MERGED);
            final QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(domainQuery);
            if (result != null && result.getCurrentResultCount() > 0) {
                final ValueHolder vao = result.getValueHolder(0);
                final Boolean isMerged = (Boolean) vao.getFieldValue(BillingBizMetafield.IS_INVOICE_MERGED);
                if (isMerged != null && !isMerged) {
                    bv = BizViolation.create(BillingPropertyKeys.UN_MERGE_SELECTED_INV_NOT_MERGED, bv, draftNbr);
                }
            } else {
                bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_VALID, bv, draftNbr);
            }
        }
        if (bv != null) {
            throw bv;
        }
    }

    /**
     * Rejects merged invoices that already have a regenerated invoice, all reported together.
     */
    private void validateMergeUndo(final List<Serializable> inDraftNbrs) throws BizViolation {
        BizViolation bv = null;
        for (final Serializable draftNbr : inDraftNbrs) {
            if (Invoice.givenDraftNbrHasRegeneratedInvoice(draftNbr)) {
                bv = BizViolation.create(BillingPropertyKeys.MERGED_INVOICE_HAS_REGENERATED_INVOICE, bv, draftNbr);
            }
        }
        if (bv != null) {
            throw bv;
        }
    }


    /**
     * The payee of each selected invoice must equal the target's. With no target, the first
     * selected invoice's payee is the reference. For example, payees A, A and B give one violation
     * naming B. A target number that matches no invoice skips the check.
     */
    private void validateTargetAndSelectedInvAreOfSamePayee(final List<Serializable> inDraftNbrs, final Long inTargetInvDraftNbr) throws BizViolation {
        BizViolation bv = null;
        Invoice targetInvoice = null;
        Customer targetInvPayee = null;
        if (inTargetInvDraftNbr != null) {
            targetInvoice = Invoice.findInvoiceByDraftNbr(inTargetInvDraftNbr.toString());
            if (targetInvoice != null) {
                targetInvPayee = targetInvoice.getInvoicePayeeCustomer();
            }
        }
        //If no target Invoice Exists no validation needs to be performed.
        if (inTargetInvDraftNbr != null && targetInvoice == null) {
            return;
        }
        for (final Serializable draftNbr : inDraftNbrs) {
            final DomainQuery dq = QueryUtils.createDomainQuery("Invoice").
                    addDqField(BillingField.INVOICE_PAYEE_CUSTOMER).
                    addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, draftNbr));
            final QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            if (result != null && result.getCurrentResultCount() > 0) {
                final ValueHolder vao = result.getValueHolder(0);
                final Serializable payeeGkey = (Serializable) vao.getFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER);
                final Customer payee = (Customer) Roastery.getHibernateApi().get(Customer.class, payeeGkey);
                if (targetInvPayee == null)
                    targetInvPayee = payee;
                if (!(targetInvPayee.equals(payee))) {
                    bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_PAYEE_DIFFERS, bv, payee.getCustId());
                }
            } else {
                bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_VALID, bv, draftNbr);
            }
        }
        if (bv != null) {
            throw bv;
        }
    }


    /**
     * The target, when given, and every selected invoice must be DRAFT. Unknown draft numbers are
     * reported as not valid, and all problems are thrown at once.
     */
    private void validateTargetAndSelectedInvAreDraft(final List<Serializable> inDraftNbrs, final Long inTargetInvDraftNbr) throws BizViolation {
        BizViolation bv = null;
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        if (inTargetInvDraftNbr != null) {
            draftNbrs.add(inTargetInvDraftNbr);
        }
        draftNbrs.addAll(inDraftNbrs);
        for (final Serializable draftNbr : draftNbrs) {
            final DomainQuery dq = QueryUtils.createDomainQuery("Invoice").
                    addDqField(BillingField.INVOICE_STATUS).
                    addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, draftNbr));
            final QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            if (result != null && result.getCurrentResultCount() > 0) {
                final ValueHolder vao = result.getValueHolder(0);
                final InvoiceStatusEnum invoiceStatus = (InvoiceStatusEnum) vao.getFieldValue(BillingField.INVOICE_STATUS);
                if (!InvoiceStatusEnum.DRAFT.equals(invoiceStatus)) {
                    bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS, bv, draftNbr, invoiceStatus);
                }
            } else {
                bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_VALID, bv, draftNbr);
            }
        }
        if (bv != null) {
            throw bv;
        }
    }


    /**
     * Same rules as the payee check, applied to the invoice currency.
     */
    private void validateTargetAndSelectedInvHasSameCurrency(final List<Serializable> inDraftNbrs, final Long inTargetInvDraftNbr) throws BizViolation {
        BizViolation bv = null;
        Currency targetInvCurrency = null;
        Invoice targetInvoice = null;
        if (inTargetInvDraftNbr != null) {
            targetInvoice = Invoice.findInvoiceByDraftNbr(inTargetInvDraftNbr.toString());
            if (targetInvoice != null) {
                targetInvCurrency = targetInvoice.getInvoiceCurrency();
            }
        }
        //If no target Invoice Exists no validation needs to be performed.
        if (inTargetInvDraftNbr != null && targetInvoice == null) {
            return;
        }
        for (final Serializable draftNbr : inDraftNbrs) {
            final DomainQuery dq = QueryUtils.createDomainQuery("Invoice").
                    addDqField(BillingField.INVOICE_CURRENCY).
                    addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, draftNbr));
            final QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
            if (result != null && result.getCurrentResultCount() > 0) {
                final ValueHolder vao = result.getValueHolder(0);
                final Serializable currencyGkey = (Serializable) vao.getFieldValue(BillingField.INVOICE_CURRENCY);
                final Currency currency = (Currency) Roastery.getHibernateApi().get(Currency.class, currencyGkey);
                if (targetInvCurrency == null)
                    targetInvCurrency = currency;
                if (!(targetInvCurrency.equals(currency))) {
                    bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_CURRENCY_DIFFERS, bv, currency.getCurrencyId());
                }
            } else {
                bv = BizViolation.create(BillingPropertyKeys.MERGE_TARGET_OR_SELECTED_INV_NOT_VALID, bv, draftNbr);
            }
        }
        if (bv != null) {
            throw bv;
        }
    }


    /**
     * Marks each cloned item MERGED and logs the source draft number on the invoice the clone
     * belongs to, which is the merge target.
     */
    private void registerInvoiceMessage(final Set<InvoiceItem> inClonedInvItemSet, final Invoice inInputInvoice) {
        if (inClonedInvItemSet != null) {
            for (final InvoiceItem invoiceItem : inClonedInvItemSet) {
                invoiceItem.setItemStatus(InvoiceItemStatusEnum.MERGED);
                InvoiceMessage.registerInfo(invoiceItem.getItemInvoice(), "Merged Invoice Item from Draft Number: " + inInputInvoice.getInvoiceDraftNbr());
            }
        }
    }

    /**
     * Returns true for every input.
     */
    private Boolean validateTobeMergedInvoicesAreSameGroup(List<Long> inDraftNbrs) {
        return true;
    }

    /**
     * Calendar in the user's time zone, used so that due date rules count days and months in that
     * zone.
     */
    private Calendar getCalendar(Date inDate, UserContext inUserContext) {
        final Calendar calendar = Calendar.getInstance(inUserContext.getTimeZone());
        calendar.setTime(inDate);
        return calendar;
    }

    /**
     * Fills in only what is missing: the finalized date becomes now, and the due date is computed
     * from the payee's rule and the finalized date. A rule that gives null leaves the due date
     * null.
     */
    private void updateFinalizeDetailsIfNeeded(final Invoice inInvoice) {
        Date date = getThreadUserContextTimeNow();
        if (inInvoice.getInvoiceFinalizedDate() == null) {
            inInvoice.setInvoiceFinalizedDate(date);
        }
        if (inInvoice.getInvoiceDueDate() == null) {
            if (inInvoice.getInvoiceFinalizedDate() != null) {
                inInvoice.setInvoiceDueDate(getDueDateBasedOnRule(inInvoice.getInvoicePayeeCustomer(), inInvoice.getInvoiceFinalizedDate()));
            } else {
                inInvoice.setInvoiceDueDate(getDueDateBasedOnRule(inInvoice.getInvoicePayeeCustomer(), date));
            }
        }
    }

    /**
     * Returns the current instant, taken through a calendar in the user's zone.
     */
    private Date getThreadUserContextTimeNow() {
        final UserContext threadUserContext = ContextHelper.getThreadUserContext();
        final Calendar calendar = getCalendar(new Date(), threadUserContext);
        return calendar.getTime();
    }

    /**
     * Chooses the status field for the type's extract class and joins the user-entered values with
     * commas. For example, QUEUED and PARTIAL give QUEUED,PARTIAL. An unknown class gives an empty
     * string.
     */
    @Nullable
    private String getStatuses(final Invoice inInvoice, final KeyValuePair[] inUserProvidedValues) {
        final InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
        final Class<?> extractClass = invoiceType.getInvtypeAppliedToClass().getDomainClass();
        final List<String> values;
        // isAssignableFrom is true when the type's class is the event class itself or one of its
        // supertypes.
        if (extractClass.isAssignableFrom(ChargeableUnitEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXU_STATUS, inUserProvidedValues);
        } else if (extractClass.isAssignableFrom(ChargeableMarineEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXM_STATUS, inUserProvidedValues);
        } else if (extractClass.isAssignableFrom(ChargeableAppointmentEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXA_STATUS, inUserProvidedValues);
        } else {
            values = Collections.emptyList();
        }
        return StringUtils.join(values, ",");
    }

    /**
     * Same as getStatuses but with the equipment, vessel visit or appointment id field, wrapped in
     * brackets with spaces, for example [ A,B ].
     */
    @Nullable
    private String getEntityIds(final Invoice inInvoice, final KeyValuePair[] inUserProvidedValues) {
        final InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
        final Class<IServiceExtract> extractClass = invoiceType.getInvtypeAppliedToClass().getDomainClass();
        StringBuilder entityIds = new StringBuilder();
        final List<String> values;
        if (extractClass.isAssignableFrom(ChargeableUnitEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXU_EQ_ID, inUserProvidedValues);
        } else if (extractClass.isAssignableFrom(ChargeableMarineEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXM_VV_ID, inUserProvidedValues);
        } else if (extractClass.isAssignableFrom(ChargeableAppointmentEvent.class)) {
            values = getPredicateValues(ArgoExtractField.BEXA_APPT_NBR, inUserProvidedValues);
        } else {
            values = Collections.emptyList();
        }
        entityIds.append(" [ ").append(StringUtils.join(values, ",")).append(" ] ");
        return entityIds.toString();
    }

    /**
     * Collects the values of pairs whose metafield equals the given field, as strings. A null
     * array gives an empty list.
     */
    @Nullable
    private List<String> getPredicateValues(MetafieldId inEntityIdFieldId, final KeyValuePair[] inUserProvidedValues) {
        if (inUserProvidedValues == null) return Collections.emptyList();
        List<String> values = new ArrayList<String>(inUserProvidedValues.length);
        for (final KeyValuePair keyValue : inUserProvidedValues) {
            if (keyValue.getMetafieldId().equals(inEntityIdFieldId)) {
                values.add(keyValue.getValue().toString());
            }
        }
        return values;
    }

    /**
     * Appends a deletion note with the user and local time to the batch log, separated by a
     * semicolon, and detaches the invoice gkey from the batch.
     */
    private void updateBatchInvoiceIfNeeded(final Invoice inInvoice) {
        final Long invoiceGkey = inInvoice.getInvoiceGkey();
        BatchInvoice batch = BatchInvoice.getBatchInvoiceByInvoiceGkey(invoiceGkey);
        if (null != batch) {
            String newMessage = "Draft Invoice deleted by '" + ContextHelper.getThreadUserId() + "' on '" +
                    ArgoUtils.convertDateToLocalTime(ArgoUtils.timeNow()) + "'.";

            final String message = batch.getBatchLogMessage();
            if (null != message) {
                newMessage = message.concat(";").concat(newMessage);
            }
            batch.setBatchLogMessage(newMessage);
            batch.setBatchInvoiceGkey(null);
        }
    }

    /**
     * Keeps the event's guarantees whose id matches an invoice item's reference id or whose draft
     * number is this invoice's. When none match, the event's full guarantee set is returned, so
     * callers then act on every guarantee of the event.
     */
    @Nullable
    private static Set<Guarantee> extractCueGuaranteesByInvoice(final ChargeableUnitEvent inCue, final Invoice inInvoice) {
        Set<Guarantee> guarantees = inCue.getBexuGuarantees();
        if (guarantees != null && !guarantees.isEmpty()) {
            Set<Guarantee> invoiceGuarantee = new HashSet<Guarantee>();
            final Set<InvoiceItem> invItems = inInvoice.getInvoiceInvoiceItems();
            for (final Guarantee cueGnte : guarantees) {
                for (final InvoiceItem invoiceItem : invItems) {
                    if (cueGnte.getGnteGuaranteeId().equals(invoiceItem.getItemServiceExtractRefId())) {
                        invoiceGuarantee.add(cueGnte);
                    }
                }
                if (cueGnte.getGnteInvDraftNbr() != null && cueGnte.getGnteInvDraftNbr().equals(String.valueOf(inInvoice.getInvoiceDraftNbr()))) {
                    invoiceGuarantee.add(cueGnte);
                }
            }
            if (!invoiceGuarantee.isEmpty())
                guarantees = new HashSet<Guarantee>(invoiceGuarantee);
        }
        return guarantees;
    }

    /**
     * @param inInvoice the Invoice that has been finalized or deleted
     * @param inCue     the ChargeableUnitEvent associated with the invoice
     * @param inStatus  Target status for the updated CUE
     */
    private static void updateChargeableExtractEvent(Invoice inInvoice, ChargeableUnitEvent inCue, String inStatus) {

        // Only for invoices without a parent. QUEUED means delete. On delete, the event is
        // reverted only if every guarantee with an invoice status belongs to this invoice. For
        // example, one guarantee invoiced on another draft number keeps the event as it is. Any
        // other status is applied through updateExtractEvent.
        if (inInvoice.getInvoiceParentInvoice() == null) {

            // On invoice delete, the CUE is reverted only if none of its invoiced guarantees
            // belongs to another invoice.

            final boolean isDelete = QUEUED.equals(inStatus);

            boolean allowUpdateWhileDeleteInvoice = true;

            if (isDelete) {
                final Set<Guarantee> cueGntes = inCue.getBexuGuarantees();
                if (cueGntes != null && !cueGntes.isEmpty()) {
                    for (final Guarantee gnte : cueGntes) {
                        if (allowUpdateWhileDeleteInvoice && gnte.getGnteInvoiceStatus() != null) {
                            final String gnteInvDraftNbr = gnte.getGnteInvDraftNbr();
                            // A draft number that matches no invoice gives null, which is not
                            // equal to this invoice and so also blocks the revert.
                            final Invoice gnteInvoice = Invoice.findInvoiceByDraftNbr(gnteInvDraftNbr);
                            if (!inInvoice.equals(gnteInvoice)) {
                                allowUpdateWhileDeleteInvoice = false;
                            }
                        }
                    }
                }
                if (allowUpdateWhileDeleteInvoice) {
                    updateExtractEventOnDelete(inStatus, inCue, inInvoice.getInvoicePayeeCustomer().isCashCustomer());
                }
            } else {
                updateExtractEvent(inStatus, inCue);
            }
        }
    }

    /**
     * True only for INVOICED or PARTIAL events that have a guarantee on a different invoice which
     * exists and is finalized. The first such guarantee ends the search.
     */
    private static boolean allowUpdateOfGuaranteeForNonDraftCue(Invoice inInvoice, final ChargeableUnitEvent inCue) {

        boolean allowUpdateOfGuarantee = false;

        if (INVOICED.equals(inCue.getBexuStatus()) || PARTIAL.equals(inCue.getBexuStatus())) {
            final Set<Guarantee> cueGntes = inCue.getBexuGuarantees();
            if (cueGntes != null && !cueGntes.isEmpty()) {
                // Allowed if a guarantee points to another invoice that is finalized.
                for (final Guarantee gnte : cueGntes) {
                    final String gnteInvDraftNbr = gnte.getGnteInvDraftNbr();
                    final Invoice gnteInvoice = Invoice.findInvoiceByDraftNbr(gnteInvDraftNbr);
                    if (!inInvoice.equals(gnteInvoice)) {
                        allowUpdateOfGuarantee = (gnteInvoice != null && gnteInvoice.isFinalized());
                        if (allowUpdateOfGuarantee) return allowUpdateOfGuarantee;
                    }
                }
            }
        }
        return allowUpdateOfGuarantee;
    }

    /**
     * Runs the after-generate extension. Only the no-extension and disabled statuses are acted on,
     * by logging.
     */
    private void postIntercept(Invoice inInvoice) {
        ArgoExtensionResponse response = InvoiceInterceptor.invokeAfterInvoiceGenerate(getSafeUserContextForExtension(), inInvoice);
        if (noExtensionAvailable(response.getStatus())) {
            LOGGER.info("No post-intercept extension is available");
        }
    }

    /**
     * True for the NO_EXTENSION and EXTENSION_DISABLED statuses.
     */
    boolean noExtensionAvailable(ExtensionResponseStatus inResponseStatus) {
        return ExtensionResponseStatus.NO_EXTENSION.equals(inResponseStatus) || ExtensionResponseStatus.EXTENSION_DISABLED.equals(inResponseStatus);
    }

    /**
     * Runs the before-generate extension. Its response is only checked for absence.
     */
    private void preIntercept(Invoice inInvoice) {
        ArgoExtensionResponse response = InvoiceInterceptor.invokeBeforeInvoiceGenerate(getSafeUserContextForExtension(), inInvoice);
        if (noExtensionAvailable(response.getStatus())) {
            LOGGER.info("No pre-intercept extension is available");
        }
    }

    /**
     * Falls back to the system user context when the thread has none.
     */
    private UserContext getSafeUserContextForExtension() {
        final UserContext userContext = ContextHelper.getThreadUserContext() == null ?
                UserContextUtils.getSystemUserContext() : ContextHelper.getThreadUserContext();
        return userContext;
    }

    /**
     * Orders guarantees by ascending gkey so that persistN4EventToBilling copies them in a fixed
     * order.
     */
    private static class GuaranteeComparator implements Comparator<Guarantee> {
        @Override
        public int compare(final Guarantee inGnte1, final Guarantee inGnte2) {
            final Long gnteGkey1 = inGnte1.getGnteGkey();
            final Long gnteGkey2 = inGnte2.getGnteGkey();
            return gnteGkey1.compareTo(gnteGkey2);
        }
    }

    /**
     * Checks if the obId and ibId given in the filter are the same and equal to the Ib Id stored in the CUE.
     */
    private Boolean checkIfObSameAsIb(PredicateIntf inPredicateIntf, IServiceExtract inEvent) {
        // True only for unit events whose filter gives both an outbound and an inbound id that are
        // equal and also equal the event's inbound id, compared as strings. For example, outbound
        // V1, inbound V1 and event inbound V1 give true. An event inbound V2 gives false.
        if (inEvent instanceof ChargeableUnitEvent) {
            Object cueObjIbId = inEvent.getFieldValue(ArgoExtractField.BEXU_IB_ID);
            String cueIbId = cueObjIbId == null ? null : cueObjIbId.toString();
            if (inPredicateIntf != null && cueIbId != null) {
                KeyValuePair[] kvlPredPair = inPredicateIntf.getFieldValues();
                String obId = null;
                String ibId = null;
                for (final KeyValuePair kvlPair : kvlPredPair) {
                    if (ArgoExtractField.BEXU_OB_ID.getFieldId().equals(kvlPair.getKey()))
                        obId = kvlPair.getValue().toString();
                    if (ArgoExtractField.BEXU_IB_ID.getFieldId().equals(kvlPair.getKey()))
                        ibId = kvlPair.getValue().toString();
                }
                return obId != null && ibId != null && obId.equals(ibId) && obId.equals(cueIbId);
            }
        }
        return false;
    }

    /**
     * Refuses invoices with payments, credits or an extract. Otherwise it rolls the invoice's
     * events back, sets DISCARDED, and records the discard notes and user on the invoice.
     */
    @Override
    public void discardInvoice(Invoice inInvoice) throws BizViolation {
        if (inInvoice.hasPayments()) {
            throw BizViolation.create(BillingPropertyKeys.DISCARD_INVOICE_PAYMENT_FOUND, null, inInvoice.getInvoiceDraftNbr(), null);
        }
        if (inInvoice.hasCredits()) {
            throw BizViolation.create(BillingPropertyKeys.DISCARD_INVOICE_CREDIT_FOUND, null, inInvoice.getInvoiceDraftNbr(), null);
        }
        if (inInvoice.isExtracted()) {
            throw BizViolation.create(BillingPropertyKeys.DISCARD_INVOICE_ALREADY_EXTRACTED, null, inInvoice.getInvoiceDraftNbr(), null);
        }
        deleteOrUpdateExtractEventsInBilling(inInvoice);
        setInvoiceStatus(inInvoice);
        InvoiceMessage.registerInfo(inInvoice, "Invoice Discarded Reason: " + inInvoice.getInvoiceDiscardNotes() + " by " + getSafeUserContextForExtension().getUserId());
    }

    /**
     * Sets DISCARDED without checking the current status.
     */
    private void setInvoiceStatus(Invoice inInvoice) {
        inInvoice.setInvoiceStatus(InvoiceStatusEnum.DISCARDED);

    }


    /**
     * For each item, removes the event's billing copy and guarantee and resets the extract event.
     * A time-based unit event goes back to QUEUED when the item had no previous paid thru day, or
     * to PARTIAL at that previous day. This is refused when an undiscarded item continues from
     * this item's paid thru day. Every item ends DISCARDED, and the extract changes are committed
     * together.
     */
    private void deleteOrUpdateExtractEventsInBilling(final Invoice inInvoice) throws BizViolation {
        Session extractSession = null;
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            Long extractGkey = null;
            ExtractEntityEnum extractEntityEnum = null;
            final Set<InvoiceItem> invoiceItems = inInvoice.getInvoiceInvoiceItems();
            for (Iterator<InvoiceItem> iterator = invoiceItems.iterator(); iterator.hasNext(); ) {
                String invDraftNbr = null;
                Date paidThruDay = null;
                Long repeatExtractGkey = 0L;
                String extractEventStatus = null;
                InvoiceItem invoiceItem = iterator.next();
                extractGkey = invoiceItem.getItemServiceExtractGkey();
                extractEntityEnum = invoiceItem.getItemServiceExtractType();
                final String EqId = invoiceItem.getItemEventEntityId();
                if (extractGkey != null) {
                    if (ExtractEntityEnum.INV.equals(extractEntityEnum)) {
                        ChargeableUnitEvent cue = (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, extractGkey);
                        if (cue != null) {
                            final Long guarGkey = cue.getBexuGuaranteeGkey();
                            if (guarGkey != null) {
                                Guarantee guarantee = (Guarantee) HibernateApi.getInstance().get(Guarantee.class, guarGkey);
                                if (guarantee != null) {
                                    HibernateApi.getInstance().delete(guarantee);
                                }
                            }
                            ChargeableUnitEvent cuen4 = (ChargeableUnitEvent) ExtractHibernateApi.getInstance().getExtractSession(false).get(ChargeableUnitEvent.class, extractGkey);
                            final ChargeableUnitEventTypeEnum eventType = ChargeableUnitEventTypeEnum.getEnum(invoiceItem.getItemEventTypeId());
                            if (cue.isTimeBasedEvent()) {
                                if (!extractGkey.equals(repeatExtractGkey)) {
                                    repeatExtractGkey = extractGkey;
                                    // Looks for other undiscarded items of the same event whose
                                    // previous paid thru day equals this item's paid thru day,
                                    // meaning a later billing that starts where this one ended.
                                    DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                                            .addDqField(BillingField.ITEM_GKEY)
                                            .addDqField(BillingField.ITEM_INVOICE)
                                            .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_SERVICE_EXTRACT_GKEY, extractGkey))
                                            .addDqPredicate(PredicateFactory.isNull(BillingField.ITEM_STATUS))
                                            .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_PREV_PAID_THRU_DAY, invoiceItem.getItemPaidThruDay()));
                                    QueryResult results = HibernateApi.getInstance().findValuesByDomainQuery(dq);
                                    final Date invItemPrevPaidThruDay = invoiceItem.getItemPrevPaidThruDay();
                                    // No earlier and no later billing: the billing copy is deleted
                                    // and the event is queued with no draft number or paid thru
                                    // day.
                                    if (invItemPrevPaidThruDay == null && results.getTotalResultCount() <= 0) {
                                        HibernateApi.getInstance().delete(cue);
                                        invDraftNbr = null;
                                        paidThruDay = null;
                                        extractEventStatus = QUEUED;
                                    } else if (invItemPrevPaidThruDay != null && results.getTotalResultCount() <= 0) {
                                        cue.setBexuPaidThruDay(invItemPrevPaidThruDay);
                                        invDraftNbr = getMostRecentDraftNumber(cue);
                                        paidThruDay = invoiceItem.getItemPrevPaidThruDay();
                                        extractEventStatus = PARTIAL;
                                    } else {
                                        // A later billing continues from this one. The violation
                                        // names both invoices and reaches the rollback handler.
                                        throw BizViolation.create(BillingPropertyKeys.DISCARD_INVOICE_HAS_OTHER_RELATED_INVOICE, null, invoiceItem.getItemInvoice(),
                                                results.getValue(0, BillingField.ITEM_INVOICE));
                                    }
                                    if (cuen4 != null) {
                                        cuen4.setLastDraftInvNbr(invDraftNbr);
                                        cuen4.setBexuStatus(extractEventStatus);
                                        // Credit customers also get the restored or cleared paid
                                        // thru day pushed to inventory for the equipment.
                                        if (inInvoice.getInvoicePayeeCustomer().isCreditCustomer()) {
                                            cuen4.setBexuPaidThruDay(paidThruDay);
                                            updatePtdForUnit(EqId, paidThruDay, eventType, extractGkey);
                                        }
                                    }
                                }
                            } else {
                                HibernateApi.getInstance().delete(cue);
                                invDraftNbr = null;
                                extractEventStatus = QUEUED;
                                cuen4.setLastDraftInvNbr(invDraftNbr);
                                cuen4.setBexuStatus(extractEventStatus);
                            }
                        }
                    } else if (ExtractEntityEnum.MARINE.equals(extractEntityEnum)) {
                        // Marine events lose their billing copy and are queued with no draft
                        // number.
                        final ChargeableMarineEvent cme = (ChargeableMarineEvent) HibernateApi.getInstance()
                                .get(ChargeableMarineEvent.class, extractGkey);
                        if (cme != null) {
                            HibernateApi.getInstance().delete(cme);
                        }
                        final ChargeableMarineEvent cmen4 = (ChargeableMarineEvent) ExtractHibernateApi.getInstance().getExtractSession(false).get(ChargeableMarineEvent.class, extractGkey);
                        if (cmen4 != null) {
                            cmen4.setBexmStatus(QUEUED);
                            cmen4.setLastDraftInvNbr(null);
                        }
                    } else {
                        // Any other extract type is treated as an appointment event.
                        final ChargeableAppointmentEvent cae = (ChargeableAppointmentEvent) HibernateApi.getInstance().get(ChargeableAppointmentEvent.class, extractGkey);
                        if (cae != null) {
                            HibernateApi.getInstance().delete(cae);
                        }
                        final ChargeableAppointmentEvent caen4 = (ChargeableAppointmentEvent) ExtractHibernateApi.getInstance().getExtractSession(false).get(ChargeableAppointmentEvent.class, extractGkey);
                        if (caen4 != null) {
                            caen4.setBexaStatus(QUEUED);
                            caen4.setLastDraftInvNbr(null);
                        }
                    }
                }
                // Set for every item, including items without an extract event.
                invoiceItem.setItemStatus(InvoiceItemStatusEnum.DISCARDED);

            }
            extractSession.getTransaction().commit();
        } catch (Throwable t) {
            ExtractHibernateApi.getInstance().rollbackTransaction(extractSession, t);
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

    }

    /**
     * Sends a paid thru day for the equipment and extract event to inventory, formatted with
     * XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT. A null day is sent as an empty string.
     */
    private void updatePtdForUnit(String inEqId, Date inPtd, ChargeableUnitEventTypeEnum inExtractEntityEnum, Long inExtractGkey) {
        final BillingInventoryClientServices wsService = new BillingInventoryClientServices();
        if (inPtd != null) {
            wsService.updatePaidThroughDay(inEqId, XML_DATE_TIME_ZONE_SIMPLE_DATE_FORMAT.format(inPtd), inExtractEntityEnum, inExtractGkey);
        } else {
            wsService.updatePaidThroughDay(inEqId, "", inExtractEntityEnum, inExtractGkey);
        }

    }
}
