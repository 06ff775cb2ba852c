/*
 * Records events against serviceable entities and runs the rules attached to each event type, and
 * offers queries, purges and billing-extract updates over the stored events. Every
 * createEventAndPerformRules overload builds a new Event and, through overloads that fill absent
 * arguments with null, reaches the fullest persistEventAndPerformRules. That method fills the
 * event from its arguments and the thread context, saves it, applies the type's event effects and
 * auto-update rules, and records field changes. It then records related service events by calling
 * itself again. Query methods build DomainQuery objects over Event, mostly filtered by the
 * applied-to class and primary key, a date range, event type gkeys and facility, while purge
 * methods delete events as the ConfigDeleteUnitEventHistory settings allow and a nested Quartz job
 * stamps billable events below a date in batches of 1000.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ConfigDeleteUnitEventHistory;
import com.talbero.argo.business.api.ArgoEdiUtils;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IArgoCargoManager;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.IVgmAwareEntity;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.billing.IEventExtractor;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.api.EventManager;
import com.talbero.services.business.rules.AutoUpdateField;
import com.talbero.services.business.rules.AutoUpdateFlag;
import com.talbero.services.business.rules.AutoUpdateRule;
import com.talbero.services.business.rules.EventEffect;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.business.rules.Flag;
import com.talbero.services.business.rules.FlagType;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.type.ComponentType;
import org.hibernate.type.TimestampType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import static com.talbero.framework.portal.query.PredicateFactory.eq;
import static com.talbero.framework.portal.query.PredicateFactory.ge;
import static com.talbero.framework.portal.query.PredicateFactory.gt;
import static com.talbero.framework.portal.query.PredicateFactory.in;
import static com.talbero.framework.portal.query.PredicateFactory.lt;

/**
 * Session bean implementing EventManager; most saves and lookups go through the inherited
 * _hibernateApi, while several query and delete paths reach Hibernate through
 * Roastery.getHibernateApi() or HibernateApi.getInstance() instead.
 */
public class EventManagerPea extends BaseSessionPea implements EventManager {
    /**
     * The sixth argument is a Serviceable, so this resolves to the overload that takes a trailing
     * Facility, here null: no responsible party and no fallback facility are set, but the thread's
     * external user id still becomes the event creator.
     */
    @Override
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields) throws BizViolation {
        return createEventAndPerformRules(inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inServicedEntity, inUpdatedFields, inAlreadyUpdatedFields, null);
    }

    /**
     * Rejects a null serviced entity with a BizFailure before any Event exists. The returned event
     * may be unsaved, because persisting returns early for upgrade threads, a null type,
     * suppressed SNX events or entities that skip recording.
     */
    @Override
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields) throws BizViolation {
        if (inServicedEntity == null) {
            throw BizFailure.create("routine called with null inServicedEntity");
        }

        Event event = new Event();
        persistEventAndPerformRules(event, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields);
        return event;
    }

    /**
     * The null fills the related-entity slot, so this resolves to the overload that takes an
     * Entity before the extra event fields.
     */
    @Override
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields, Map inExtraEventFields) throws BizViolation {
        return createEventAndPerformRules(inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inUpdatedFields, inAlreadyUpdatedFields, null, inExtraEventFields);
    }

    /**
     * This method calls the other method with the same name which allows for an
     * inOutMoreChanges to be passed back so that the aggregate change history can be returned to the caller.
     */
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields, Map inExtraEventFields, Map inEventFlexFields,
                                            FieldChanges inOutMoreChanges
    ) throws BizViolation {
        // The null fills the related-entity slot, so this resolves to the fullest create overload;
        // the flex-field map and inOutMoreChanges pass through as given.
        return createEventAndPerformRules(inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inUpdatedFields, inAlreadyUpdatedFields, null, inExtraEventFields, inEventFlexFields, inOutMoreChanges);
    }

    /**
     * When this method is called alone, then the Entity side effect changes will be applied to the serviceable, but the related changed fields can't
     * be returned to the user. To return them you must use the version of this method that takes an inOutMoreChanges FieldChanges object.
     */
    @Override
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields) throws BizViolation {
        if (inServicedEntity == null) {
            throw BizFailure.create("routine called with null inServicedEntity");
        }

        Event event = new Event();
        // Passes no flex fields and no outbound change collection, so changes made by auto-update
        // rules are applied to the entity but stay inside the persist call.
        persistEventAndPerformRules(event, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields);
        return event;

    }

    /**
     * Creates and persists an event and applies its rules. Field changes made by the auto-update rules
     * are added to inOutMoreChanges so that the aggregate change history can be returned to the caller.
     */
    @Override
    public Event createEventAndPerformRules(Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, Map inUpdatedFields,
                                            FieldChanges inAlreadyUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation {
        if (inServicedEntity == null) {
            throw BizFailure.create("routine called with null inServicedEntity");
        }

        Event event = new Event();
        // inOutMoreChanges collects rule-driven changes only when the caller passes a non-null
        // object; when a rule changes something and the caller passed null, a local FieldChanges
        // replaces it inside the persist call and the caller never sees those changes.
        persistEventAndPerformRules(event, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields, inEventFlexFields, inOutMoreChanges);
        return event;

    }

    /**
     * Persists the event without a responsible party.
     */
    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields) throws BizViolation {
        // Fills the responsible party with null and goes on down the overload chain.
        persistEventAndPerformRules(inEvent, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, null, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields);
    }

    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields) throws BizViolation {
        // Fills the related entity with null, so the related-entity columns of the event stay
        // empty.
        persistEventAndPerformRules(inEvent, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, null);
    }

    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields, Entity inRelatedEntity) throws BizViolation {
        // Fills the extra event fields with null, so no extra values are written onto the event.
        persistEventAndPerformRules(inEvent, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, null);
    }

    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields) throws BizViolation {
        // Fills inOutMoreChanges with null, so rule-driven changes are recorded on the event but
        // not returned.
        persistEventAndPerformRules(inEvent, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields, null);
    }

    /**
     * Same as the full version of this method, without event flex fields.
     */
    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields, FieldChanges inOutMoreChanges) throws BizViolation {
        persistEventAndPerformRules(inEvent, inEventTime, inEventType, inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields, null, inOutMoreChanges);
    }

    /**
     * Fills in and persists the event, applies the event type's effects and auto-update rules and records the field changes.
     * Field changes made by the auto-update rules are added to inOutMoreChanges so that the aggregate change history
     * can be returned to the caller.
     */
    @Override
    public void persistEventAndPerformRules(Event inEvent, Date inEventTime, EventType inEventType, String inNote,
                                            Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                            ScopedBizUnit inBizUnit, Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation {

        // If running as part of an upgrade, don't run any event code
        if (ContextHelper.getThreadIsFromUpgrade()) {
            // An upgrade thread returns before anything is set or saved, so the Event passed in
            // stays transient and no rules, field changes or notices run.
            LOGGER.info("IS_UPGRADE is true or InEventType is null");
            return;
        }

        // A null event type also ends the call with nothing saved, since every later step reads
        // the type.
        if (inEventType == null) {
            LOGGER.info("IS_UPGRADE is true or InEventType is null");
            return;

        }

        DataSourceEnum dataSource = ContextHelper.getThreadDataSource();

        // For SNX data, the thread flag that suppresses internal unit events stops the event from
        // being recorded at all.
        if (DataSourceEnum.SNX.equals(dataSource)) {
            Boolean isSuppressRecUnitEvent = ContextHelper.isThreadSnxSupressInternalUnitEvents();
            if (isSuppressRecUnitEvent == true) {
                return;
            }
        }

        // The entity itself can veto recording; returning here also skips every effect, rule and
        // related service below.
        if (inServicedEntity.skipEventRecording()) {
            return;
        }

        // The applied-by user comes from getEventUserId: an external user id on the thread is
        // prefixed by data source, so an SNX id abc becomes snx:abc, and without one the thread's
        // own user id is used.
        String userId = getEventUserId();
        inEvent.setEvntAppliedBy(userId);


        // If this is an Ediposting and it has an activity date, use that
        EdiPostingContext postingContext = ContextHelper.getThreadEdiPostingContext();
        // The applied date is chosen in this order: the EDI posting's activity date, only for
        // EDI_ACTIVITY data and one of the event types listed in EDI_ACTIVITY; then inEventTime;
        // then the thread's external event time; then the current time. An EDI_ACTIVITY unit load
        // with a posting activity date therefore ignores any inEventTime passed in.
        if ((postingContext != null) && ContextHelper.getThreadDataSource().equals(DataSourceEnum.EDI_ACTIVITY) && isEdiActivityEvent(inEventType) && (postingContext.getActivityDate() != null)) {
            inEvent.setEvntAppliedDate(postingContext.getActivityDate());
        } else if (inEventTime != null) {
            inEvent.setEvntAppliedDate(inEventTime);
        } else if (ContextHelper.getThreadExternalEventTime() != null) {
            inEvent.setEvntAppliedDate(ContextHelper.getThreadExternalEventTime());
        } else {
            inEvent.setEvntAppliedDate(ArgoUtils.timeNow());
        }

        inEvent.setEvntEventType(inEventType);
        inEvent.setEvntNote(inNote);
        // The applied-to class, primary key (cast to Long) and natural key identify the serviced
        // entity; the history, most-recent and purge queries below match events on the class and
        // primary key pair.
        inEvent.setEvntAppliedToClass(inServicedEntity.getLogicalEntityType());
        inEvent.setEvntAppliedToPrimaryKey((Long) inServicedEntity.getPrimaryKey());
        inEvent.setEvntAppliedToNaturalKey(inServicedEntity.getLogEntityId());
        inEvent.setEvntQuantity(inQuantity);
        inEvent.setEvntQuantityUnit(inQuantityUnit);
        inEvent.setEvntResponsibleParty(inBizUnit);
        // Related-entity gkey, id and class are copied only when a related entity is given.
        if (inRelatedEntity != null) {
            inEvent.setEvntRelatedEntityGkey((Long) inRelatedEntity.getPrimaryKey());
            inEvent.setEvntRelatedEntityId(inRelatedEntity.getHumanReadableKey());
            inEvent.setEvntRelatedEntityClass(inRelatedEntity.getEntityName());
        }

        // The type has already been set on the event, so this reads its billable setting; a
        // billable event starts with the negative default batch id, which is the value
        // UpdateBillableEventsAsExtractedJob searches for.
        if (inEvent.isEventTypeBillable()) {
            inEvent.setEvntBillingExtractBatchId(Event.BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE);
        }

        // Extra fields are keyed by MetafieldId and written straight onto the event; any failure
        // on one of them becomes a BizFailure naming that field id, raised before the event is
        // saved.
        if (inExtraEventFields != null && !inExtraEventFields.isEmpty()) {
            Set fieldIds = inExtraEventFields.keySet();
            Iterator extraField = fieldIds.iterator();
            while (extraField.hasNext()) {
                MetafieldId customField = (MetafieldId) extraField.next();
                Object value = inExtraEventFields.get(customField);
                try {
                    inEvent.setFieldValue(customField, value);
                }
                catch (Exception e){
                    throw BizFailure.create(ArgoPropertyKeys.EVENT_DYNAMIC_FLEX_FIELD_NOT_DEFINED,e, customField.getFieldId());
                }
            }
        }

        FieldChanges inAlreadyUpdatedFieldsForAuditEvent = new FieldChanges();

        // Flex fields map each MetafieldId to a FieldChange: the new value goes onto the event and
        // the change is added to inAlreadyUpdatedFields, created here when null, so flex values
        // are later recorded as event field changes. This replaced local is what later steps,
        // including related service events, receive.
        if (inEventFlexFields != null && !inEventFlexFields.isEmpty()) {
            inAlreadyUpdatedFields = inAlreadyUpdatedFields == null ? new FieldChanges() : inAlreadyUpdatedFields;
            Set fieldIds = inEventFlexFields.keySet();
            Iterator flexFields = fieldIds.iterator();
            while (flexFields.hasNext()) {
                MetafieldId flexField = (MetafieldId) flexFields.next();
                FieldChange fc = (FieldChange) inEventFlexFields.get(flexField);
                Object value = fc.getNewValue();
                inEvent.setFieldValue(flexField, value);
                inAlreadyUpdatedFields.setFieldChange(fc);
            }
        }

        // Operator and complex come from the entity's complex, with the operator reloaded by its
        // gkey, and fall back to the thread's operator and complex only when the entity has none.
        Complex complex = inServicedEntity.getLogEntityComplex();
        if (complex != null) {
            inEvent.setEvntOperator(Operator.hydrate(complex.getCpxOperator().getOprGkey()));
            inEvent.setEvntComplex(complex);
        } else {
            inEvent.setEvntOperator(ContextHelper.getThreadOperator());
            inEvent.setEvntComplex(ContextHelper.getThreadComplex());
        }

        // Derive the facility when the event doesn't have one yet
        if (inEvent.getEvntFacility() == null) {
            // Needs both the event type and the entity to be VV, or both RV with a carrier visit
            // present, and then takes the facility of that carrier visit.
            if ((LogicalEntityEnum.VV.equals(inEventType.getEvnttypeAppliesTo()) && LogicalEntityEnum.VV.equals(
                    inServicedEntity.getLogicalEntityType()))
                    || (LogicalEntityEnum.RV.equals(inEventType.getEvnttypeAppliesTo()) && LogicalEntityEnum.RV.equals(
                    inServicedEntity.getLogicalEntityType()) && inServicedEntity.getField(ArgoField.CVD_CV) != null)) {
                inEvent.setEvntFacility(((CarrierVisit) inServicedEntity.getField(ArgoField.CVD_CV)).getCvFacility());
            } else if (LogicalEntityEnum.UNIT.equals(inEventType.getEvnttypeAppliesTo())
                    && EventEnum.UNIT_OUT_RAIL.getId().equals(inEvent.getEventTypeId())) {
                // For UNIT_OUT_RAIL the facility and its active yard come from the unit's outbound
                // carrier visit, read by metafield path; a generic or absent visit leaves the
                // facility null, since no later case of this chain runs.
                CarrierVisit cv = (CarrierVisit) inServicedEntity.getField(MetafieldIdFactory.valueOf(
                        "unitActiveUfv.ufvActualObCv"));
                if (cv != null && !cv.isGenericCv()) {
                    inEvent.setEvntFacility(cv.getCvFacility());
                    if (cv.getCvFacility() != null) {
                        inEvent.setEvntYard(cv.getCvFacility().getActiveYard());
                    }
                }
            } else if (ContextHelper.getThreadDataSource().getKey().startsWith("EDI")) {
                // Any data source whose key starts with EDI lands here: with no posting context
                // the thread facility is used; otherwise the posting's facility, or, when it has
                // none, the facility found by the EDI_FACILITY_FOR_POSTING config value, and null
                // when that value is empty.
                if (postingContext == null) {
                    inEvent.setEvntFacility(ContextHelper.getThreadFacility());
                } else {
                    Facility fcy = null;
                    if (postingContext.getFacility() == null) {
                        String configValue = (String) ArgoEdiUtils.getConfigValue(postingContext, ArgoConfig.EDI_FACILITY_FOR_POSTING);
                        if (ArgoEdiUtils.isNotEmpty(configValue)) {
                            fcy = Facility.findFacility(configValue);
                        }
                        inEvent.setEvntFacility(fcy);
                    } else {
                        inEvent.setEvntFacility(postingContext.getFacility());
                    }
                }
            } else if (isIftEvent(inEventType, inEvent)) {
                // IFT events take the facility of the unit's active visit
                Facility iftToFacility = (Facility) inServicedEntity.getField(MetafieldIdFactory.valueOf(
                        "unitActiveUfv.ufvFacility"));
                // IFT-in unit events take the facility of the unit's active visit and its active
                // yard; when that facility is null, nothing is set here.
                if (iftToFacility != null) {
                    inEvent.setEvntFacility(iftToFacility);
                    inEvent.setEvntYard(iftToFacility.getActiveYard());
                }
            } else {
                //  if cv_facility is part of the change fields then take that new value
                if (inAlreadyUpdatedFields != null && inAlreadyUpdatedFields.getFieldChange(
                        ArgoField.CV_FACILITY) != null) {
                    // A CV_FACILITY change among the passed-in or flex-extended changes wins over
                    // the thread facility, so an event that moves a visit to another facility is
                    // filed under the new one.
                    inEvent.setEvntFacility((Facility) inAlreadyUpdatedFields.getFieldChange(ArgoField.CV_FACILITY).getNewValue());
                } else {
                    inEvent.setEvntFacility(ContextHelper.getThreadFacility());
                }
            }
        }

        // The EDI batch number on the thread, if any, ties the event to that batch.
        Long batchNbr = ContextHelper.getThreadEdiBatchNbr();
        if (batchNbr != null) {
            inEvent.setEvntRelatedBatchNbr(batchNbr);
        }

        // Yard falls back to the thread yard only after the facility cases, since the outbound
        // rail and IFT cases may already have set it from their facility.
        if (inEvent.getEvntYard() == null) {
            inEvent.setEvntYard(ContextHelper.getThreadYard());
        }

        // The type's billable setting is also copied onto the event itself.
        inEvent.setEventTypeIsBillable(inEventType.isBillable());

        // Saving here, before any effect or rule runs, gives the event the gkey that the field
        // change rows, the EVENT_GKEYS list, hold flags and the prepay extract below all use.
        _hibernateApi.save(inEvent);

        // The entity is told of the new event right after the save and before any effect or rule
        // changes it.
        inServicedEntity.postEventCreation(inEvent);

        // update the order status for orderable built-in cargo events
        if (inEventType.getEvnttypeIsOrderable() != null) {
            // Only built-in, orderable event types update an order status, and only for cargo-lot
            // events or unit events in the CARGO functional area; the raw orderable flag is
            // checked for null before isOrderable is called.
            if (inEventType.isOrderable() && inEventType.isBuiltInEventType()) {

                if (LogicalEntityEnum.CARGOLOT.equals(inEventType.getEvnttypeAppliesTo())
                        || (LogicalEntityEnum.UNIT.equals(inEventType.getEvnttypeAppliesTo()) && FunctionalAreaEnum.CARGO.equals(inEventType.getFunctionalArea()))
                ) {
                    inServicedEntity.updateOrderStatus(inEventType, inServicedEntity, inQuantity);
                }
            }
        }

        UserContext userContext = ContextHelper.getThreadUserContext();
        // For SNX and SPARCS_IMPORT data, unless the SNX_SPARCS_IMPORT_RECORD_FIELD_CHANGES config
        // is on for the user context, this flag skips both the event effects below and all
        // field-change recording; the auto-update rules still run.
        boolean skipRecordingFieldChanges = (DataSourceEnum.SNX.equals(ContextHelper.getThreadDataSource()) || DataSourceEnum.SPARCS_IMPORT.equals(ContextHelper.getThreadDataSource())) &&
                !ArgoConfig.SNX_SPARCS_IMPORT_RECORD_FIELD_CHANGES.isOn(userContext);

        // do the "old-style" field calculate field, side effects, and traceable field logic
        Set fieldRules = inEventType.getEvnttypeEventEffects();
        boolean wasEntityUpdated = false;
        // Every effect runs even after an earlier one reports a change; wasEntityUpdated becomes
        // true if any effect changed its field's value.
        if (fieldRules != null && !skipRecordingFieldChanges) {
            Iterator iter = fieldRules.iterator();

            while (iter.hasNext()) {
                EventEffect fieldRule = (EventEffect) iter.next();

                if (applyEventEffect(fieldRule, inServicedEntity, inEvent, inUpdatedFields)) {
                    wasEntityUpdated = true;
                }
            }
        }
        // do the "new-style" auto-flag and update-field logic
        List autoUpdateRules = (List) AutoUpdateRule.getAutoUpdateRules(inEventType);
        // Each rule whose filter accepts the entity gets a fresh FieldChanges; only rules that
        // report an update have theirs merged into inOutMoreChanges, created on first use, so
        // later rules' changes follow earlier ones.
        if (autoUpdateRules != null) {
            Iterator iter = autoUpdateRules.iterator();

            while (iter.hasNext()) {
                AutoUpdateRule autoUpdateRule = (AutoUpdateRule) iter.next();

                if (autoUpdateRule.filterAppliesToEntity(inServicedEntity)) {
                    FieldChanges inOutFieldChanges = new FieldChanges();
                    if (applyAutoUpdateRule(autoUpdateRule, inServicedEntity, inEvent, inOutFieldChanges)) {
                        wasEntityUpdated = true;
                        if (inOutMoreChanges == null) {
                            inOutMoreChanges = new FieldChanges();
                        }
                        inOutMoreChanges.addFieldChanges(inOutFieldChanges);
                    }
                }
            }
        }

        // If "skipRecordingFieldChanges" is true, don't save anything off.
        // Then save off field changes (either the passed in ones, or the Entity side effect changes, or both.
        // For the former, drop the passed in changes that the Entity side effect changes overlap, to avoid duplicate event field changes).
        if (!skipRecordingFieldChanges) {
            // With no passed-in changes only the rule-driven changes are recorded, and nothing at
            // all when there are none.
            if (inAlreadyUpdatedFields == null) {
                if (inOutMoreChanges != null && inOutMoreChanges.getFieldChangeCount() > 0) {
                    recordAlreadyUpdatedFields(inEvent, inOutMoreChanges);
                }
            } else {
                // When both sets exist, each field a rule changed is first removed from the
                // passed-in changes, then the rest of the passed-in changes and then all rule
                // changes are recorded, so no field gets two rows: passed-in {A, B} and rule
                // changes {B, C} record A, then B and C from the rules.
                if (inOutMoreChanges != null && inOutMoreChanges.getFieldChangeCount() > 0) {
                    MetafieldIdList fieldIds = inOutMoreChanges.getFieldIds();
                    if (fieldIds != null && fieldIds.getSize() > 0) {
                        // newComputedChanges is the same object as inAlreadyUpdatedFields, so the
                        // removals below change the caller's own FieldChanges and what related
                        // service events receive.
                        FieldChanges newComputedChanges = inAlreadyUpdatedFields;  // start with the passed in changes
                        Iterator iterator = inOutMoreChanges.getIterator();
                        while (iterator.hasNext()) {
                            FieldChange	fieldChange = (FieldChange)iterator.next();
                            MetafieldId metafieldId = fieldChange.getMetafieldId();
                            if (newComputedChanges.hasFieldChange(metafieldId)) {
                                newComputedChanges.removeFieldChange(metafieldId);
                            }
                        }

                        recordAlreadyUpdatedFields(inEvent, newComputedChanges);
                        recordAlreadyUpdatedFields(inEvent, inOutMoreChanges);
                    }
                } else {
                    // Without rule changes the passed-in changes are recorded exactly as given.
                    recordAlreadyUpdatedFields(inEvent, inAlreadyUpdatedFields);
                }
            }
        }

        // if notifiable, remember the event gkey in the transaction parms
        boolean isSparcsImport = DataSourceEnum.SPARCS_IMPORT.equals(ContextHelper.getThreadDataSource());
        // Notifiable events add their gkey to an EVENT_GKEYS list on the transaction's bound
        // parms, created by the first such event, so every notifiable event saved in that
        // transaction lands in one list; SPARCS_IMPORT data and suppressed notices skip this.
        if (inEventType.isNotifiable() && !isSparcsImport && !ContextHelper.isThreadSuppressNotices()) {
            TransactionParms parms = TransactionParms.getBoundParms();
            List eventGkeys = (List) parms.getApplicationParm("EVENT_GKEYS");
            if (eventGkeys == null) {
                eventGkeys = new ArrayList();
                parms.putApplicationParm("EVENT_GKEYS", eventGkeys);
            }

            eventGkeys.add(inEvent.getEvntGkey());
        }

        // Flags are recalculated once, after all effects and rules, and only when at least one of
        // them changed the entity.
        if (wasEntityUpdated) {
            inServicedEntity.calculateFlags();
        }

        //If this event type is billable and is an Auto Extract event.
        if (inEventType.isBillable() && inEventType.isAutoExtractEvent() && inServicedEntity instanceof IEventExtractor) {

            ((IEventExtractor) inServicedEntity).extactPrePayEvent(inEvent.getEvntGkey());
        }

        //Check for related services for event.
        if (!ContextHelper.getThreadDataSource().getKey().startsWith("EDI")) {
            // Related service event types are looked up only when the data source key does not
            // start with EDI; each is recorded as its own event through recordRelatedServiceEvents
            // with this call's arguments, so a related event can trigger related services of its
            // own.
            Set<EventType> eventTypesSet = getRelatedServices(inEventType, inServicedEntity);
            if (!eventTypesSet.isEmpty()) {
                // recordRelatedServiceEvents puts each related type id in front of this note, so
                // main type X with related type Y gives the note Y event related to main event X.
                String relatedServiceNote = " event related to main event " + inEventType.getEvnttypeId();
                recordRelatedServiceEvents(eventTypesSet, inEventTime, relatedServiceNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields, inEventFlexFields, inOutMoreChanges);
            }
        }
    }

    /* Get all the related Auto Service eventType for which  the Set<EventType> has to be built */
    private Set<EventType> getRelatedServices(EventType inEventType, Serviceable inServicedEntity) {
        // Collects the target event types of every related service for the main type whose filter
        // accepts the entity; the HashSet keeps a type named by more than one service only once,
        // so it is recorded once.
        List<RelatedService> relatedServiceList = RelatedService.findRelatedServicesByEventType(inEventType.getEvnttypeGkey());
        if (relatedServiceList.isEmpty()) {
            return new HashSet<EventType>();
        }
        Iterator<RelatedService> itr = relatedServiceList.iterator();
        Set<EventType> eventTypeSet = new HashSet<EventType>();
        while (itr.hasNext()) {
            RelatedService relatedService = itr.next();
            if (relatedService.filterAppliesToEntity(inServicedEntity)) {
                Iterator<RelatedServiceEvents> it = relatedService.getRsRelatedEvents().iterator();
                while (it.hasNext()) {
                    RelatedServiceEvents rse = it.next();
                    eventTypeSet.add(rse.getRseRelatedServiceEvents());
                }
            }
        }
        return eventTypeSet;
    }

    private void recordRelatedServiceEvents(Set<EventType> inEventTypeSet, Date inEventTime, String inNote, Double inQuantity,
                                            ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit,
                                            Serviceable inServicedEntity, FieldChanges inAlreadyUpdatedFields,
                                            Map inUpdatedFields, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation {

        // Each related type must pass servicesManager.verifyEventAllowed; the first violation is
        // thrown wrapped as a BizFailure, after the related events before it in the set's
        // unspecified iteration order were already persisted. Each event gets the original
        // inEventTime, so a null time is derived again for each one.
        Iterator<EventType> itr = inEventTypeSet.iterator();
        ServicesManager servicesManager = (ServicesManager) Roastery.getBean("servicesManager");
        while (itr.hasNext()) {
            EventType eventType = itr.next();
            BizViolation bizViolation = servicesManager.verifyEventAllowed(eventType, inServicedEntity);
            if (bizViolation != null) {
                throw BizFailure.wrap(bizViolation);
            }
            // The passed-in changes and inOutMoreChanges go on to the related event, so its field
            // change rows repeat the fields already recorded under the main event.
            persistEventAndPerformRules(new Event(), inEventTime, eventType, eventType.getEvnttypeId() + inNote, inQuantity, inQuantityUnit, inBizUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields, inRelatedEntity, inExtraEventFields, inEventFlexFields, inOutMoreChanges);
        }
    }

    private String getEventUserId() {
        DataSourceEnum dataSource = ContextHelper.getThreadDataSource();
        String userId = ContextHelper.getThreadExternalUserId();
        String userSourcePrefix = getUserPrefixFromDataSource(dataSource);
        // An empty external id counts as absent; a present one gets the data source prefix, while
        // the thread user id is used as it is.
        if (userId != null && !userId.isEmpty()) {
            userId = userSourcePrefix + userId;
        } else {
            userId = ContextHelper.getThreadUserId();
        }
        return userId;
    }

    private String getUserPrefixFromDataSource(DataSourceEnum inDs) {
        // SNX maps to snx:, XPS to xps:, and any other or a null data source to user:.
        String result = "user:";
        if (inDs != null) {
            if (inDs.equals(DataSourceEnum.SNX)) {
                result = "snx:";
            } else if (inDs.equals(DataSourceEnum.XPS)) {
                result = "xps:";
            }
        }
        return result;
    }

    private void recordAlreadyUpdatedFields(Event inEvent, FieldChanges inAlreadyUpdatedFields) {
        // Writes records for each FieldChange through recordFieldChange, passing its prior and new
        // values as held.
        Iterator iterator = inAlreadyUpdatedFields.getIterator();

        while (iterator.hasNext()) {
            FieldChange fieldChange = (FieldChange) iterator.next();
            MetafieldId metafieldId = fieldChange.getMetafieldId();
            Object oldValue = fieldChange.getPriorValue();
            Object newValue = fieldChange.getNewValue();
            recordFieldChange(inEvent, metafieldId, oldValue, newValue);
        }
    }

    private void recordFieldChange(Event inEvent, MetafieldId inMetafieldId, Object inOldValue, Object inNewValue) {
        // The Hibernate type is looked up by the field id of the right-most node of the metafield,
        // so a compound path is typed by its last part alone.
        String propertyName = inMetafieldId.getMfidRightMostNode().getFieldId();
        Type propertyType = HiberCache.getFieldType(propertyName);
        // if this is a compound type, record the changes to each sub-field
        if (propertyType != null && propertyType.isComponentType()) {
            // For a component type each sub-property is compared, treating a null whole value as
            // null parts, and a row is written only for sub-properties that differ, under a
            // metafield id built from the sub-property name: a component with parts x and y where
            // only y changes writes one row for y.
            ComponentType compType = (ComponentType) propertyType;
            String[] subnames = compType.getPropertyNames();
            for (int j = 0; j < subnames.length; j++) {
                Object oldPropertyValue = inOldValue == null ? null : compType.getPropertyValue(inOldValue, j, EntityMode.POJO);
                Object newPropertyValue = inNewValue == null ? null : compType.getPropertyValue(inNewValue, j, EntityMode.POJO);
                if (!ObjectUtils.equals(oldPropertyValue, newPropertyValue)) {
                    MetafieldId propertyFieldId = MetafieldIdFactory.valueOf(subnames[j]);
                    persistOneChange(inEvent, propertyFieldId, oldPropertyValue, newPropertyValue);
                }
            }
        }
        // if this is a timestamp, store it as a Date value
        else if (propertyType != null && (propertyType instanceof TimestampType)) {
            // Timestamp fields are stored as plain Dates. A prior value that is any Date is
            // copied, and another non-null value is parsed from its toString with
            // Timestamp.valueOf, which accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form and
            // throws IllegalArgumentException otherwise; a new value is kept only when its class
            // is exactly Date, so a Timestamp goes through that parse.
            Date oldDate = null;
            Date newDate = null;

            if (inOldValue instanceof Date) {
                oldDate = new Date(((Date) inOldValue).getTime());
            } else if (inOldValue != null) {
                Timestamp oldTimestamp = Timestamp.valueOf(inOldValue.toString());
                oldDate = new Date(oldTimestamp.getTime());
            }

            if (inNewValue != null) {
                if (inNewValue.getClass() == Date.class) {
                    newDate = (Date) inNewValue;
                } else {
                    Timestamp newTimestamp = Timestamp.valueOf(inNewValue.toString());
                    newDate = new Date(newTimestamp.getTime());
                }
            }
            persistOneChange(inEvent, inMetafieldId, oldDate, newDate);
        }
        // otherwise, it's a primitive value.  persist them and we are done.
        else {
            // Any other type, including one HiberCache does not know, is written as a single row,
            // even when the two values are equal.
            persistOneChange(inEvent, inMetafieldId, inOldValue, inNewValue);
        }
    }

    private void persistOneChange(Event inEvent, MetafieldId inFieldId, Object inOldValue, Object inNewValue) {
        // Both values are turned into strings by HiberCache.property2String for the field, and the
        // row is saved linked to the event.
        EventFieldChange sefc = new EventFieldChange();
        sefc.setEvntfcMetafieldId(inFieldId.getFieldId());
        sefc.setEvntfcPrevVal(HiberCache.property2String(inFieldId, inOldValue));
        sefc.setEvntfcNewVal(HiberCache.property2String(inFieldId, inNewValue));
        sefc.setEvntfcEvent(inEvent);

        _hibernateApi.save(sefc);

        // Doing bidirectional persistence, so need to update the inEvent side of the relationship
        Set set = inEvent.ensureFieldChangeSet();
        // Adding the row to the event's own set keeps the in-memory event in step with the saved
        // row, so code reading the event's field changes in this session sees it.
        set.add(sefc);
    }

    /**
     * Alters the Serviceable inServicedEntity, as per the EventEffect's behavior.
     *
     * @param inEventEffect    The EventEffect describing the behavior to be applied
     * @param inServicedEntity The entity on which we're servicing the event. A WorkItem's order, for example.
     * @param inEvent          The event that is being serviced
     * @param inUpdateFields   if nonnull, the updates to be applied.
     * @return true if the field value changed.
     * @throws BizViolation on error
     */
    private boolean applyEventEffect(EventEffect inEventEffect, Serviceable inServicedEntity,
                                     Event inEvent, Map inUpdateFields) throws BizViolation {
        // The four EventEffect flags drive the steps below: auto-update writes a configured value,
        // updatable lets inUpdateFields override it, required forbids a null result and traceable
        // records the change.
        boolean needsAutoUpdate = inEventEffect.getEvnteffIsAutoUpdated();
        boolean needsPersist = inEventEffect.getEvnteffIsTraceable();
        boolean updateable = inEventEffect.getEvnteffIsUpdatable();
        boolean required = inEventEffect.getEvnteffIsRequired();

        // Do nothing if we don't have to apply either of the three behaviors.  No auto-updates, no persist. no update input field watching
        if (!needsAutoUpdate && !needsPersist && !updateable) {
            return false;
        }

        String fieldName = inEventEffect.getEvnteffFieldName();
        MetafieldId fieldId = MetafieldIdFactory.valueOf(fieldName);
        // The prior value is read before any write so that both the recorded change and the return
        // value compare against the value as it was.
        Object previousValue = inServicedEntity.getFieldValue(fieldId);

        // maybe do the auto-update, resulting in the updated serviceable value
        Object updateValue;
        if (needsAutoUpdate) {
            String autoValueStr = inEventEffect.getEvnteffAutoValue();
            // The auto value is parsed from its configured string for the field; a null result on
            // a Boolean field becomes FALSE, and the value is written to the entity at once.
            Object autoValue = HiberCache.string2Property(fieldId, autoValueStr);

            if (Boolean.class.equals(HiberCache.getFieldClass(fieldName)) && autoValue == null) {
                autoValue = Boolean.FALSE;
            }
            inServicedEntity.setFieldValue(fieldId, autoValue);
            updateValue = autoValue;
        }
        // Not auto-update, so the updated serviceable value is just its unchanged value
        else {
            updateValue = previousValue;
        }

        // if the update input field is being watched, and we have some values for it, do the update
        if (updateable && (inUpdateFields != null) && !inUpdateFields.isEmpty()) {
            // When updatable and inUpdateFields is non-empty, its entry wins over any auto value;
            // a field with no entry in a non-empty map is set to null.
            Object value = inUpdateFields.get(fieldId);
            inServicedEntity.setFieldValue(fieldId, value);
            updateValue = value;
        }

        // if the update value is required, but set to null, then stop immediately.
        if (required && (updateValue == null)) {
            // The required check runs after the writes, so the null value is already on the entity
            // when the BizViolation is thrown.
            throw BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_REQUIRES_FIELD_VALUE, null, fieldId.getQualifiedId());
        }

        // Returns true only if the resulting value differs from the prior one, so an auto value of
        // FALSE on a field already FALSE returns false; a traceable effect still calls
        // recordFieldChange either way.
        boolean isFieldUpdated = !ObjectUtils.equals(previousValue, updateValue);
        if (needsPersist) {
            recordFieldChange(inEvent, fieldId, previousValue, updateValue);
        }

        return isFieldUpdated;
    }

    private boolean applyAutoUpdateRule(AutoUpdateRule inAutoUpdateRule, Serviceable inServicedEntity, Event inEvent, FieldChanges inOutFieldChanges) throws BizViolation {
        // Becomes true once any field write succeeds or any flag is applied.
        boolean wasEntityUpdated = false;

        // apply auto-update fields
        Set autoUpdateFields = inAutoUpdateRule.getAutorlAutoUpdateFields();
        for (Object autoUpdateFieldObject : autoUpdateFields) {
            AutoUpdateField autoUpdateField = (AutoUpdateField) autoUpdateFieldObject;
            String fieldName = autoUpdateField.getAutofieldFieldName();
            MetafieldId fieldId = MetafieldIdFactory.valueOf(fieldName);
            // Each configured value is parsed from its string by HiberCache.string2Property for
            // the configured field.
            Object autoValue = HiberCache.string2Property(fieldId, autoUpdateField.getAutofieldUpdateValue());

            boolean isVgmRelated = inServicedEntity instanceof IVgmAwareEntity && ((IVgmAwareEntity)inServicedEntity).isVgmRelatedField(fieldId);
            // For a VGM-related field on an IVgmAwareEntity the parsed value is treated as a
            // metafield name: the write goes to the owning field, and the value becomes the
            // entity's updated value for that named field.
            if (isVgmRelated) {
                MetafieldId autoValueMetafield = MetafieldIdFactory.valueOf((String)autoValue);
                fieldId = ((IVgmAwareEntity)inServicedEntity).getOwingFieldId(fieldId);
                autoValue = ((IVgmAwareEntity)inServicedEntity).getUpdatedFieldValue(autoValueMetafield);
            }

            // a null value for a boolean field means false
            Class fieldClass = HiberCache.getFieldClass(fieldName);
            // The Boolean check uses the configured field name, not the owning field chosen above.
            if (Boolean.class.equals(fieldClass) && autoValue == null) {
                autoValue = Boolean.FALSE;
            }

            // record this update in inOutFieldChanges so that other code knows we changed it.
            Object prevValue = inServicedEntity.getFieldValue(fieldId);
            // The change is added before validation so validateChanges sees this field together
            // with every field the rule already applied; a violation is thrown at once, leaving
            // fields set earlier by the rule on the entity.
            inOutFieldChanges.setFieldChange(fieldId, prevValue, autoValue);

            BizViolation bv = inServicedEntity.validateChanges(inOutFieldChanges);
            if (bv != null) {
                throw bv;
            }

            try {
                // wasEntityUpdated turns true only after a write succeeds; a failed write leaves
                // it as it was.
                inServicedEntity.setFieldValue(fieldId, autoValue);
                wasEntityUpdated = true;
            } catch (Exception e) {
                // A field that can't be set is logged and dropped from the changes. The loop goes
                // on with the next field and the other fields still apply.
                LOGGER.warn(e.getLocalizedMessage());
                inOutFieldChanges.removeFieldChange(fieldId);
            }
        }

        // apply auto flags
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        // Each flag counts as an update: a release flag applies a permission, otherwise a hold is
        // applied and, when a Flag comes back, it is tagged with this event's gkey, which exists
        // because the event was saved before rules ran.
        Set autoFlags = inAutoUpdateRule.getAutorlAutoUpdateFlags();
        for (Object autoFlagObject : autoFlags) {
            AutoUpdateFlag autoFlag = (AutoUpdateFlag) autoFlagObject;
            FlagType flagType = autoFlag.getAutoflagFlagType();
            Boolean isRelease = autoFlag.getAutoflagIsRelease();
            String notes = autoFlag.getAutoflagNotes();
            if (isRelease) {
                srvcMgr.applyPermission(flagType.getFlgtypId(), inServicedEntity, null, notes, true);
            } else {
                Object flagObj = srvcMgr.applyHold(flagType.getFlgtypId(), inServicedEntity, null, notes, true);
                if (flagObj != null && flagObj instanceof Flag) {
                    Flag flag = (Flag) flagObj;
                    flag.setFieldValue(ServicesField.FLAG_ASSOCIATED_EVENT_GKEY, inEvent.getEventGKey());
                }
            }
            wasEntityUpdated = true;
        }

        return wasEntityUpdated;
    }

    @Override
    public boolean hasEventTypeBeenApplied(EventType inEventType, Serviceable inTargetServiceable) {
        // True when at least one event of this type was recorded against the entity's class and
        // primary key.
        return getMostRecentEventByType(inEventType, inTargetServiceable) != null;
    }

    @Override
    @Nullable
    public Event getMostRecentEventByType(EventType inEventType, Serviceable inTargetServiceable) {
        return getMostRecentEventByTypeFasterVersion(inEventType, inTargetServiceable);
    }

    @Override
    @Nullable
    public Event getMostRecentEventByTypeFasterVersion(EventType inEventType, Serviceable inTargetServiceable) {

        // Picks the event with the highest gkey, not the latest applied date, for the entity and
        // type; results are capped at one and no total count is taken, then the event is loaded by
        // that key, or null is returned when none matched.
        final DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType()))
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey()))
                .addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY))
                .addDqPredicate(eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()));
        dq.setDqMaxResults(1);
        //for improving performance
        dq.setRequireTotalCount(false);
        final Serializable[] eventGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
        if (eventGkeys == null || eventGkeys.length == 0) {
            return null;
        }
        return _hibernateApi.load(Event.class, eventGkeys[0]);
    }

    @Override
    @Nullable
    public Event getFirstEventByType(EventType inEventType, Serviceable inTargetServiceable) {
        return getFirstEventByTypeFasterVersion(inEventType, inTargetServiceable);
    }

    /**
     * Finds the primary key of the earliest event of the type and loads that event.
     */
    @Nullable
    public Event getFirstEventByTypeFasterVersion(EventType inEventType, Serviceable inTargetServiceable) {

        // Same as the most-recent lookup but ascending on gkey, so the event with the lowest gkey
        // is returned.
        final DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType()))
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey()))
                .addDqOrdering(Ordering.asc(ServicesField.EVNT_GKEY))
                .addDqPredicate(eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()));
        dq.setDqMaxResults(1);
        //for improving performance
        dq.setRequireTotalCount(false);
        final Serializable[] eventGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
        if (eventGkeys == null || eventGkeys.length == 0) {
            return null;
        }
        return _hibernateApi.load(Event.class, eventGkeys[0]);
    }

    @Override
    public List getEventHistory(EventType inEventType, LogicalEntity inTargetServiceable) {
        if (inTargetServiceable == null) {
            throw BizFailure.create("getEventHistory called with null Serviceable!");
        }

        DomainQuery dq = null;

        // Cargo lots get their query from the cargo manager bean; any other entity gets all events
        // applied to its class and primary key, highest gkey first.
        if (LogicalEntityEnum.CARGOLOT.equals(inTargetServiceable.getLogicalEntityType())) {
            dq = getDomainQueryWithProxyEntityEvents(inTargetServiceable);
        } else {
            dq = QueryUtils.createDomainQuery("Event")
                    .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS,
                            inTargetServiceable.getLogicalEntityType()))
                    .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey()))
                    .addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY));

        }

        // A null type means every type; otherwise the type filter is added to whichever query was
        // built, including the cargo manager's.
        if (inEventType != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()));
        }

        return _hibernateApi.findEntitiesByDomainQuery(dq);
    }

    @Override
    public List getEventsByCreatedDate(Date inStartDate, Date inEndDate, EventType[] inEventTypes, Facility inFacility) {
        // Matches created dates in [start, end), or from start on when end is null, ordered by
        // created date; a null start is rejected.
        if (inStartDate == null) {
            throw BizFailure.create("getEventsByCreatedDate: routine call invalid - no start Date defined!");
        }
        DomainQuery dq = buildGetEventsQuery(inStartDate, inEndDate, inEventTypes, inFacility);
        return _hibernateApi.findEntitiesByDomainQuery(dq);
    }

    @Override
    public Serializable[] getEventGkeysByDateAndType(Date inStartDate, Date inEndDate, EventType[] inEventTypes, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventGkeysByDateAndType: routine call invalid - no start Date defined!");
        }
        // Uses the same filters as getEventsByCreatedDate but returns only the primary keys.
        DomainQuery dq = buildGetEventsQuery(inStartDate, inEndDate, inEventTypes, inFacility);

        return _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    }

    /* Like getEventGkeysByDateAndType, but with the event types given as gkeys and limited to unit events. */
    @Override
    public Serializable[] getEventGkeysByDateAndTypeGkeys(Date inStartDate, Date inEndDate, Collection inEventTypeGkeys, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventGkeysByDateAndType: routine call invalid - no start Date defined!");
        }

        // Unlike the EventType-array versions, this is limited to UNIT events and takes type gkeys
        // as given; created dates fall in [start, end), or from start on when end is null.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_CREATED, inStartDate)).addDqPredicate(in(ServicesField.EVNT_EVENT_TYPE, inEventTypeGkeys)).addDqPredicate(
                eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT)).addDqOrdering(Ordering.asc(ServicesField.EVNT_CREATED));

        if (inEndDate != null) {
            dq.addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_CREATED, inEndDate));
        }

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }
        return _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public Serializable[] getEventGkeysByAppliedDateAndTypeGkeys(Date inStartDate, Date inEndDate, Collection inEventTypeGkeys, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventGkeysByDateAndType: routine call invalid - no start Date defined!");
        }

        // Same as the created-date version but on the applied date, both in the filter and in the
        // ordering.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_APPLIED_DATE, inStartDate)).addDqPredicate(in(ServicesField.EVNT_EVENT_TYPE, inEventTypeGkeys)).addDqPredicate(
                eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT)).addDqOrdering(Ordering.asc(ServicesField.EVNT_APPLIED_DATE));

        if (inEndDate != null) {
            dq.addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, inEndDate));
        }

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }
        return _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public int getEventCountByDateAndTypeGkeys(Date inStartDate, Date inEndDate, Collection inEventTypeGkeys, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventCountByDateAndType: routine call invalid - no start Date defined!");
        }

        if (inEndDate == null) {
            throw BizFailure.create("getEventCountByDateAndType: routine call invalid - no end Date defined!");
        }

        // Both ends are required here, giving a count of UNIT events of the given types created in
        // [start, end), optionally at one facility.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_CREATED, inStartDate)).addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_CREATED, inEndDate)).addDqPredicate(
                eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT)).addDqPredicate(in(ServicesField.EVNT_EVENT_TYPE, inEventTypeGkeys));


        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        return _hibernateApi.findCountByDomainQuery(dq);
    }

    /**
     * return the to Date from a given from date to limit the number of results.
     */
    @Override
    public Date getEventToDateByFromDateAndTypeGkeys(Date inStartDate, int inEventCount, Collection inEventTypeGkeys, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventCountByDateAndType: routine call invalid - no start Date defined!");
        }

        // Reads only the created dates of the first inEventCount UNIT events from the start date,
        // oldest first, and returns the created date of the last one read: with a count of 500 and
        // only 320 matches the 320th date is returned, and with none null. Type gkeys and facility
        // are optional here.
        DomainQuery innerQuery = QueryUtils.createDomainQuery("Event").addDqField(ServicesField.EVNT_CREATED).addDqPredicate(
                PredicateFactory.ge(ServicesField.EVNT_CREATED, inStartDate)).addDqPredicate(eq(ServicesField
                .EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT)).addDqOrdering(Ordering.asc(ServicesField.EVNT_CREATED)).setDqMaxResults(
                inEventCount);

        if (inEventTypeGkeys != null) {
            innerQuery.addDqPredicate(in(ServicesField.EVNT_EVENT_TYPE, inEventTypeGkeys));
        }

        if (inFacility != null) {
            innerQuery.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(innerQuery);

        if (qr.getCurrentResultCount() > 0) {
            return (Date) qr.getValue(qr.getCurrentResultCount() - 1, ServicesField.EVNT_CREATED);
        }

        return null;
    }

    private DomainQuery buildGetEventsQuery(Date inStartDate, Date inEndDate, EventType[] inEventTypes, Facility inFacility) {

        // Created dates from start, with optional end, facility and type filters added below.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_CREATED, inStartDate)).addDqOrdering(Ordering.asc(ServicesField.EVNT_CREATED));

        if (inEndDate != null) {
            dq.addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_CREATED, inEndDate));
        }

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        if (inEventTypes != null && inEventTypes.length > 0) {
            List eventTypeGkeys = new ArrayList();

            // Null entries are skipped; a type without a gkey is looked up by its id, and an id
            // with no EventType throws. If every entry was null no type filter is added and all
            // types match, as with a null or empty array.
            for (EventType eventType : inEventTypes) {
                Serializable eventTypeGkey = null;
                if (eventType != null) {
                    eventTypeGkey = eventType.getEvnttypeGkey();
                    if (eventTypeGkey == null) {
                        DomainQuery gkeydq = QueryUtils.createDomainQuery("EventType")
                                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_ID, eventType.getId()));

                        final EventType retrievedServiceType = (EventType) _hibernateApi.getUniqueEntityByDomainQuery(gkeydq);

                        if (retrievedServiceType == null) {
                            throw BizFailure.create(
                                    "getEventsByCreatedDate: A EventType of the defined array of EventTypes entered to the method is not valid. EventType id is " +
                                            eventType.getId());
                        } else {
                            eventTypeGkey = retrievedServiceType.getEvnttypeGkey();
                        }
                    }
                    eventTypeGkeys.add(eventTypeGkey);
                }
            }
            Serializable[] eventTypeGkeysArray = new Serializable[eventTypeGkeys.size()];
            eventTypeGkeysArray = (Serializable[]) eventTypeGkeys.toArray(eventTypeGkeysArray);

            if (eventTypeGkeysArray.length > 0) {
                dq.addDqPredicate(in(ServicesField.EVNT_EVENT_TYPE, eventTypeGkeysArray));
            }
        }

        return dq;
    }

    @Override
    public Serializable[] getUnitEventGkeysByDate(Date inStartDate, Date inEndDate, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventGkeysByDate: routine call invalid - no start Date defined!");
        }

        // All UNIT events created in [start, end), or from start on when end is null, optionally
        // at one facility, oldest first.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_CREATED, inStartDate)).addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS,
                LogicalEntityEnum.UNIT)).addDqOrdering(Ordering.asc(ServicesField.EVNT_CREATED));

        if (inEndDate != null) {
            dq.addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_CREATED, inEndDate));
        }

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        return _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public Serializable[] getUnitEventGkeysByEventAppliedDate(Date inStartDate, Date inEndDate, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getEventGkeysByDate: routine call invalid - no start Date defined!");
        }

        // Same as the created-date version but filtered and ordered on the applied date.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_APPLIED_DATE, inStartDate)).addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS,
                LogicalEntityEnum.UNIT)).addDqOrdering(Ordering.asc(ServicesField.EVNT_APPLIED_DATE));

        if (inEndDate != null) {
            dq.addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, inEndDate));
        }

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        return _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    }

    @Override
    public int getUnitEventCountByDate(Date inStartDate, Date inEndDate, Facility inFacility) {
        if (inStartDate == null) {
            throw BizFailure.create("getCountUnitEventGkeysByDate: routine call invalid - no start Date defined!");
        }

        if (inEndDate == null) {
            throw BizFailure.create("getCountUnitEventGkeysByDate: routine call invalid - no end Date defined!");
        }

        // Both dates are required, giving a count of all UNIT events created in [start, end).
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.ge(ServicesField
                .EVNT_CREATED, inStartDate)).addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_CREATED, inEndDate)).addDqPredicate(
                eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT));

        if (inFacility != null) {
            dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
        }

        return _hibernateApi.findCountByDomainQuery(dq);
    }

    @Override
    public void purgeEvents(Serviceable inTargetServiceable) {
        if (inTargetServiceable == null) {
            return;
        }

        // Deletes every event in the entity's history, of every type; for a cargo lot that history
        // comes from the cargo manager's query. A null entity does nothing.
        List events = getEventHistory(null, inTargetServiceable);
        for (Object eventObject : events) {
            Event event = (Event) eventObject;

            purgeOneEvent(event);
        }
    }

    @Override
    public void purgeCues(Serviceable inTargetServiceable) {
        if (inTargetServiceable == null) {
            return;
        }

        // Events stay; for each event in the history only its QUEUED chargeable unit events are
        // deleted.
        List events = getEventHistory(null, inTargetServiceable);
        for (Object eventObject : events) {
            Event event = (Event) eventObject;

            purgeCue(event);
        }
    }

    /**
     * @param inOutDeletedEventKeys events already in it are skipped and purged events are added to it
     */
    @Override
    public void purgeAllEventsAfterLastOccurrence(EventType inEventType, Serviceable inTargetServiceable, Collection<Serializable> inOutDeletedEventKeys) {
        if (inEventType == null || inTargetServiceable == null) {
            throw BizFailure.create("purgeAllEventsAfterLastOccurence: Method called with null inEventType or null Serviceable!");
        }
        // Both settings come from the delete-history config: with deletion off and an empty event
        // list there is nothing to purge.
        ConfigDeleteUnitEventHistory configValue = new ConfigDeleteUnitEventHistory();
        Boolean isDelete = configValue.getIsDeleteEvents();
        List<String> eventList = configValue.getEventList();

        if (!isDelete && eventList.isEmpty()) {
            return;
        }

        // Reads only the applied date and gkey of the event of this type with the highest gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqField(ServicesField.EVNT_APPLIED_DATE).addDqField(ServicesField.EVNT_GKEY).
                addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType())).
                addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey())).
                addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY)).
                addDqPredicate(eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()));

        dq.setDqMaxResults(1);
        //for improving performance
        dq.setRequireTotalCount(false);
        QueryResult result = _hibernateApi.findValuesByDomainQuery(dq);

        if (result.getCurrentResultCount() == 0) {
            // The event type has not been applied yet, so nothing to delete
            return;
        }

        Serializable lastTypeEventGkey = (Serializable) result.getValue(0, ServicesField.EVNT_GKEY);
        Date appliedDate = (Date) result.getValue(0, ServicesField.EVNT_APPLIED_DATE);

        // now that we have the last event of the type, gather all events applied after it
        // and delete them one by one as configured.
        if (lastTypeEventGkey != null) {

            // The collection is also the record of what was purged: keys already in it are
            // skipped, and when it is null nothing is purged at all.
            if (inOutDeletedEventKeys != null && !inOutDeletedEventKeys.contains(lastTypeEventGkey)) {
                purgeEvents(lastTypeEventGkey, isDelete, eventList, inOutDeletedEventKeys);
            }

            // Events applied strictly after that event's applied date are gathered next; with
            // deletion off the query is narrowed to the listed type ids, which purgeEvents checks
            // again for each event.
            dq = QueryUtils.createDomainQuery("Event").
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType())).
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey())).
                    addDqPredicate(gt(ServicesField.EVNT_APPLIED_DATE, appliedDate));

            if (!isDelete && !eventList.isEmpty()) {
                dq.addDqPredicate(PredicateFactory.in(MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNT_EVENT_TYPE, ServicesField.EVNTTYPE_ID), eventList));
            }

            Serializable[] eventGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

            // Keys purged by an earlier call sharing the collection, or earlier in this loop, are
            // skipped.
            for (Serializable eventGkey : eventGkeys) {
                if (inOutDeletedEventKeys != null && !inOutDeletedEventKeys.contains(eventGkey)) {
                    purgeEvents(eventGkey, isDelete, eventList, inOutDeletedEventKeys);
                }
            }
        }
    }

    /**
     * Purges, as configured, the last event of each given event type and all events applied since the earliest of them.
     */
    @Override
    public void purgeEventsAfterLastOccurrence(Serializable[] inEventTypeGkeys, Serviceable inTargetServiceable, Collection<Serializable> inOutDeletedEventKeys) {
        purgeEventsAfterLastOccurrence(inEventTypeGkeys, inTargetServiceable, inOutDeletedEventKeys, null);
    }

    @Override
    public void purgeEventsAfterLastOccurrence(Serializable[] inEventTypeGkeys, Serviceable inTargetServiceable, Collection<Serializable> inOutDeletedEventKeys, Facility inFacility) {
        // An empty type array is rejected like a null one or a null entity.
        if (inEventTypeGkeys == null || inEventTypeGkeys.length == 0 || inTargetServiceable == null) {
            throw BizFailure.create("purgeAllEventsAfterLastOccurence: Method called with null inEventTypeGkeys or null Serviceable!");
        }

        // minAppliedDate tracks the earliest applied date among the last events of each type.
        Date minAppliedDate = null;
        ConfigDeleteUnitEventHistory configValue = new ConfigDeleteUnitEventHistory();
        Boolean isDelete = configValue.getIsDeleteEvents();
        List<String> eventList = configValue.getEventList();

        if (!isDelete && eventList.isEmpty()) {
            return;
        }

        // Each type's last event, by highest gkey and optionally at the facility, is purged on its
        // own and its applied date feeds the minimum; types never applied are skipped.
        for (Serializable eventTypeGkey : inEventTypeGkeys) {
            DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqField(ServicesField.EVNT_APPLIED_DATE).addDqField(ServicesField.EVNT_GKEY).
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType())).
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey())).
                    addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY)).
                    addDqPredicate(eq(ServicesField.EVNT_EVENT_TYPE, eventTypeGkey));

            dq.setDqMaxResults(1);
            if (null != inFacility) {
                dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
            }
            //for improving performance
            dq.setRequireTotalCount(false);


            QueryResult result = _hibernateApi.findValuesByDomainQuery(dq);

            if (result.getCurrentResultCount() == 0) {
                // The event type has not been applied yet, so nothing to delete
                continue;
            }

            Serializable lastTypeEventGkey = (Serializable) result.getValue(0, ServicesField.EVNT_GKEY);
            // Keep the earliest of the applied dates, so that all events applied since then are purged below.

            Date appliedDate = (Date) result.getValue(0, ServicesField.EVNT_APPLIED_DATE);
            if (appliedDate != null) {
                // With type A last applied at 10:00 and type B at 09:30 the minimum is 09:30, and
                // the range purge below covers events from 09:30 on.
                if (minAppliedDate == null || appliedDate.before(minAppliedDate)) {
                    minAppliedDate = appliedDate;
                }
            }

            if (inOutDeletedEventKeys != null && !inOutDeletedEventKeys.contains(lastTypeEventGkey)) {
                purgeEvents(lastTypeEventGkey, isDelete, eventList, inOutDeletedEventKeys);
            }
        }

        if (minAppliedDate != null) {
            // Unlike the single-type method this range includes the minimum date itself, and when
            // no applied date was found only the per-type events above are purged.
            DomainQuery dq = QueryUtils.createDomainQuery("Event").
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType())).
                    addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey())).
                    addDqPredicate(ge(ServicesField.EVNT_APPLIED_DATE, minAppliedDate));

            if (!isDelete && !eventList.isEmpty()) {
                dq.addDqPredicate(PredicateFactory.in(MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNT_EVENT_TYPE, ServicesField.EVNTTYPE_ID), eventList));
            }

            if (null != inFacility) {
                dq.addDqPredicate(eq(ServicesField.EVNT_FACILITY, inFacility.getPrimaryKey()));
            }

            Serializable[] eventGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);

            if (eventGkeys != null && eventGkeys.length > 0) {
                for (Serializable eventGkey : eventGkeys) {
                    if (inOutDeletedEventKeys != null && !inOutDeletedEventKeys.contains(eventGkey)) {
                        purgeEvents(eventGkey, isDelete, eventList, inOutDeletedEventKeys);
                    }
                }
            }
        }
    }

    /**
     * With deletion on and an empty list every event is purged; with deletion on and a non-empty
     * list the list names types to keep; with deletion off only listed types are purged. Each
     * purged key is added to the collection before the delete, and callers pass a non-null
     * collection.
     */
    private void purgeEvents(Serializable inEventGkey, Boolean inIsDelete, List<String> inEventList, Collection<Serializable> inOutDeletedEventKeys) {
        Event event = Event.hydrate(inEventGkey);
        if (inIsDelete) {
            if (inEventList.isEmpty()) {
                inOutDeletedEventKeys.add(inEventGkey);
                purgeOneEvent(event);
            } else if (!inEventList.contains(event.getEventTypeId())) {
                inOutDeletedEventKeys.add(inEventGkey);
                purgeOneEvent(event);
            }
        } else if (!inEventList.isEmpty() && inEventList.contains(event.getEventTypeId())) {
            inOutDeletedEventKeys.add(inEventGkey);
            purgeOneEvent(event);
        }
    }

    private void purgeOneEvent(final Event inEvent) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("purgeEvents: purging <" + inEvent + '>');
        }

        // Deletes only the event through Hibernate; its chargeable unit events are not touched
        // here.
        HibernateApi.getInstance().delete(inEvent);
    }

    private void purgeCue(final Event inEvent) {
        // Finds chargeable unit events whose source gkey is this event's gkey and deletes only
        // those still QUEUED, leaving any in another status.
        DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent").addDqPredicate(eq(
                ArgoExtractField.BEXU_SOURCE_GKEY, inEvent.getEventGKey()));

        List<ChargeableUnitEvent> cues = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (ChargeableUnitEvent chargeableUnitEvent : cues) {
            if (chargeableUnitEvent != null && QUEUED.equals(chargeableUnitEvent.getBexuStatus())) {
                HibernateApi.getInstance().delete(chargeableUnitEvent);
            }
        }
    }

    @Override
    public void updateEventBillingExtractBatchId(Serializable inEventGkey, Long inBatchId) {
        if (inEventGkey == null) {
            throw BizFailure.create("updateEventBillingExtractBatchId: called with null inEventGkey!");
        }

        // Loads the event by key and updates it with the new batch id.
        Event evnt = Roastery.getHibernateApi().load(Event.class, inEventGkey);
        if (evnt != null) {
            evnt.setEvntBillingExtractBatchId(inBatchId);
            _hibernateApi.update(evnt);
        }
    }

    @Override
    public String updateAllBillableEventsAsExtracted(Date inDate) {
        if (inDate == null) {
            throw BizFailure.create("updateAllBillableEventAsExtracted: called with null inDate!");
        }
        // The fixed job name is returned so the caller can follow the job; the cut-off date and
        // the caller's user context travel in the job data.
        String jobName = UPDATE_BILLABLE_EVENTS_AS_EXTRACTED_JOB;

        QuartzJobDetail qj = new QuartzJobDetail(jobName, UpdateBillableEventsAsExtractedJob.class);
        qj.setJobParm(UpdateBillableEventsAsExtractedJob.TO_DATE, inDate);
        qj.setJobParm(UpdateBillableEventsAsExtractedJob.USER_CONTEXT, ContextHelper.getThreadUserContext());
        qj.fire();
        return jobName;

    }

    /**
     * This job runs within the application server to mark all events as extracted.
     */
    public static class UpdateBillableEventsAsExtractedJob implements Job {

        /**
         * State shared by execute and the persistence callbacks: the cut-off date, a batch size of
         * 1000, the size of the last batch and the running totals.
         */
        private Date _date;
        private int _maxResult = 1000;
        private int _eventsUpdated = -1;
        private int _totalEventsToUpdate;
        private int _totalUpdated;
        /**
         * Keys under which updateAllBillableEventsAsExtracted stores the cut-off date and user
         * context in the job data.
         */
        public static final String TO_DATE = "toDate";
        public static final String USER_CONTEXT = "userContext";

        public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
            // Progress starts at zero, and a missing toDate fails the job before any database
            // work.
            QuartzHelper.updateProgress(inJobExecutionContext, 0);
            JobDataMap mergedJobDataMap = inJobExecutionContext.getMergedJobDataMap();
            _date = (Date) mergedJobDataMap.get(TO_DATE);

            if (_date == null) {
                throw BizFailure.create("Must set toDate parameter before starting " + UPDATE_BILLABLE_EVENTS_AS_EXTRACTED_JOB);
            }

            UserContext uc = (UserContext) mergedJobDataMap.get(USER_CONTEXT);
            // first get the total number of events to execute
            PersistenceTemplate pt = new PersistenceTemplate(uc);

            // The number to update is counted once, in its own transaction, before any batch runs;
            // the loop then runs until the summed batch sizes reach that count.
            getTotalEventsToUpdate(pt);

            while (_totalUpdated < _totalEventsToUpdate) {
                pt = new PersistenceTemplate(uc);
                pt.invoke(new CarinaPersistenceCallback() {
                    protected void doInTransaction() {
                        // Each pass runs in a new transaction and loads up to 1000 events still
                        // carrying the negative default batch id and applied before the cut-off
                        // date, highest gkey first, then sets each one's batch id to -1.
                        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(
                                eq(ServicesField.EVNT_BILLING_EXTRACT_BATCH_ID, Event.BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE)).
                                addDqPredicate(lt(ServicesField.EVNT_APPLIED_DATE, _date)).
                                addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY));
                        dq.setMaxResults(_maxResult);
                        dq.setRequireTotalCount(false);
                        List events = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
                        Long batchId = -1L;

                        for (Object event1 : events) {
                            Event event = (Event) event1;
                            if (event != null) {
                                event.setEvntBillingExtractBatchId(batchId);
                                HibernateApi.getInstance().update(event);
                            }
                        }

                        _eventsUpdated = events.size();

                        _totalUpdated = _totalUpdated + _eventsUpdated;

                        // Progress is the running total over the initial count as a rounded
                        // percentage: 2500 to update with 1000 done gives 40.
                        double progress = ((double) _totalUpdated) / _totalEventsToUpdate;

                        int progressPercent = (int) Math.round(progress * 100);

                        QuartzHelper.updateProgress(inJobExecutionContext, progressPercent);
                    }
                });
            }

        }

        private void getTotalEventsToUpdate(PersistenceTemplate inPt) {
            inPt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // Counts events still carrying the negative default batch id and applied
                    // before the cut-off date, using the same filter as each batch.
                    DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(
                            eq(ServicesField.EVNT_BILLING_EXTRACT_BATCH_ID, Event.BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE)).
                            addDqPredicate(lt(ServicesField.EVNT_APPLIED_DATE, _date));
                    _totalEventsToUpdate = HibernateApi.getInstance().findCountByDomainQuery(dq);
                }
            });
        }
    }

    @Override
    public boolean cancelEvent(Long inEventGKey) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("In Method EventManagerPea:cancelEvent with gKey: " + inEventGKey);
        }
        // The event is found by gkey; one that no longer exists counts as cancelled and returns
        // true.
        DomainQuery dq = QueryUtils.createDomainQuery("Event").addDqPredicate(eq(ServicesField.EVNT_GKEY, inEventGKey));
        List events = _hibernateApi.findEntitiesByDomainQuery(dq);
        Event event = null;

        if (events.isEmpty()) {
            return true;
        }
        event = (Event) events.get(0);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("In Method EventManagerPea:cancelEvent after finding event: " + event.getEventGKey() + " : " + event.getEventTypeDescription());
        }

        Long extractBatchId = event.getEvntBillingExtractBatchId();

        // A one-element list holds the result because the anonymous callbacks can only use
        // effectively final locals; it starts true and is set false by a non-queued chargeable
        // unit event.
        final List<Boolean> queued = new ArrayList<Boolean>();
        queued.add(0, true);

        // An event with no billing extract batch id returns true without touching any chargeable
        // unit event.
        if (extractBatchId != null) {
            // 1. get all related CUE gkeys based on extractBatchId and eventType id.
            DomainQuery dqCUE = QueryUtils.createDomainQuery("ChargeableUnitEvent").
                    addDqPredicate(eq(ArgoExtractField.BEXU_BATCH_ID, extractBatchId)).
                    addDqPredicate(eq(ArgoExtractField.BEXU_EVENT_TYPE, event.getEventTypeId()));

            // set status to Cancelled for all CUEs which are in Queued state
            final UserContext uc = ContextHelper.getThreadUserContext();
            final PersistenceTemplate pt = new PersistenceTemplate(uc);

            // Chargeable unit events are matched by the event's batch id and type id, and their
            // keys are split into buckets of up to MAX_QUERY_RESULT_SIZE, each handled in its own
            // transaction through the same template.
            Serializable[] resultList = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dqCUE);
            List<Serializable> keysList = new ArrayList<Serializable>();
            keysList = Arrays.asList(resultList);

            int bucketLimit = MAX_QUERY_RESULT_SIZE;
            int numBuckets = 0;

            if (!keysList.isEmpty()) {
                List<List<Serializable>> buckets = ArgoUtils.divideIntoBuckets(bucketLimit, keysList);

                numBuckets = buckets.size();
                for (int i = 0; i < numBuckets; i++) {
                    List<Serializable> bucket = buckets.get(i);
                    final DomainQuery dq2 = QueryUtils.createDomainQuery("ChargeableUnitEvent").addDqPredicate(in(ArgoExtractField.BEXU_GKEY, bucket));

                    pt.invoke(new CarinaPersistenceCallback() {
                        protected void doInTransaction() {
                            List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq2);
                            ChargeableUnitEvent cue;
                            if (results != null && !results.isEmpty()) {

                                for (Object result : results) {
                                    cue = (ChargeableUnitEvent) result;

                                    // A QUEUED one is set to CANCELLED; the first in any other
                                    // status sets the result false and ends work on its bucket
                                    // only, so those before it in that bucket stay cancelled and
                                    // later buckets are still processed.
                                    if (cue.getBexuStatus().equals(QUEUED)) {
                                        cue.setBexuStatus(CANCELLED);
                                        EventManagerPea.this._hibernateApi.update(cue);
                                        continue;
                                    } else {
                                        queued.set(0, false);
                                        return;
                                    }
                                }   // end for(Object result : results)
                            }   // end if
                        }
                    });
                }
            }
        }
        return queued.get(0);
    }

    private static DomainQuery getDomainQueryWithProxyEntityEvents(LogicalEntity inTargetServiceable) {
        DomainQuery dq = null;
        // The cargo-lot history query is built by the cargoManager bean.
        IArgoCargoManager manager = (IArgoCargoManager) Roastery.getBean("cargoManager");
        dq = manager.getDomainQueryWithProxyEntityEvents(inTargetServiceable);
        return dq;
    }

    @Override
    public void purgeEventsLaterToRecentEvent(IEventType inEventType, Serviceable inTargetServiceable) {
        // Finds the event of the resolved type with the highest gkey and purges every event of the
        // entity at or after that event's time, with their queued chargeable unit events; with no
        // such event nothing is purged.
        EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        Event event = getMostRecentEventByType(resolvedEventType, inTargetServiceable);
        if (event == null) {
            return;
        }
        purgeEventsLaterThanAppliedDate(event.getEventTime(), inTargetServiceable);
    }

    @Override
    public Event findEventsLaterThanAppliedDate(Date inAppliedDate, IEventType inEventType, Serviceable inTargetServiceable) {
        List<Event> events;
        EventType resolvedEventType = EventType.resolveIEventType(inEventType);
        // Returns the first event, by lowest gkey, applied on or after the date whose type equals
        // the resolved type; the type is compared in memory over all the entity's events from that
        // date, not in the query.
        DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS,
                        inTargetServiceable.getLogicalEntityType()))
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey()))
                .addDqPredicate(ge(ServicesField.EVNT_APPLIED_DATE, inAppliedDate))
                .addDqOrdering(Ordering.asc(ServicesField.EVNT_GKEY));
        events = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for (Event event : events) {
            if (event.getEvntEventType().equals(resolvedEventType)) {
                return event;
            }
        }
        return null;
    }

    @Override
    public Event createEventAndPerformRules(Date inEvntEventTime, EventType inEvntEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServicedEntity, Map inUpdatedFields, FieldChanges inAlreadyUpdatedFields, Facility inFacility) throws BizViolation {

        if (inServicedEntity == null) {
            throw BizFailure.create("routine called with null inServicedEntity");
        }
        Event event = new Event();
        String extUserId = ContextHelper.getThreadExternalUserId();
        if (extUserId != null) {
            event.setEvntCreator(extUserId);
        }
        persistEventAndPerformRules(event, inEvntEventTime, inEvntEventType, inNote, inQuantity, inQuantityUnit, inServicedEntity, inAlreadyUpdatedFields, inUpdatedFields);
        // The facility passed in is used only when persisting left the event without one.
        if (event.getEvntFacility() == null) {
            event.setEvntFacility(inFacility);
        }

        return event;
    }

    //Event types whose applied date is taken from the EDI activity date
    private static final List<String> EDI_ACTIVITY = Arrays.asList(new String[]{
            EventEnum.UNIT_DELIVER.getId(), EventEnum.UNIT_RECEIVE.getId(), EventEnum.UNIT_LOAD.getId(), EventEnum
            .UNIT_DISCH.getId(), EventEnum.UNIT_RAMP.getId(), EventEnum.UNIT_DERAMP.getId(), EventEnum
            .UNIT_IN_GATE
            .getId(), EventEnum.UNIT_OUT_GATE.getId()});

    private static boolean isEdiActivityEvent(EventType inEventType) {

        // Matches the type's id against the eight unit event ids in EDI_ACTIVITY.
        if (EDI_ACTIVITY.contains(inEventType.getId())) {
            return true;
        }
        return false;
    }

    private boolean isIftEvent(EventType inEventType, Event inEvent) {
        // True only for UNIT events whose id is UNIT_IFT_IN; the id is read from the event, whose
        // type was set before the facility is derived.
        return LogicalEntityEnum.UNIT.equals(inEventType.getEvnttypeAppliesTo()) && EventEnum.UNIT_IFT_IN.getId().equals(inEvent.getEventTypeId());
    }

    /**
     * purge all events applied on or after the given applied date, with their queued CUEs
     * @param inAppliedDate
     */
    private void purgeEventsLaterThanAppliedDate(Date inAppliedDate, Serviceable inTargetServiceable) {
        // Applied dates at or after the given date match, so the event that supplied the date is
        // purged too; each event is deleted before its queued chargeable unit events are removed
        // by its gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_CLASS, inTargetServiceable.getLogicalEntityType()))
                .addDqPredicate(eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inTargetServiceable.getPrimaryKey()))
                .addDqPredicate(ge(ServicesField.EVNT_APPLIED_DATE, inAppliedDate));
        Serializable[] eventGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        for (Serializable eventGkey : eventGkeys) {
            Event event = _hibernateApi.load(Event.class, eventGkey);
            purgeOneEvent(event);
            purgeCue(event);
        }
    }

    private static final MetafieldId EVNT_IS_BILLABLE = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNT_EVENT_TYPE, ServicesField.EVNTTYPE_IS_BILLABLE);
    private static final Logger LOGGER = Logger.getLogger(EventManagerPea.class);
    /**
     * Bucket size for the chargeable unit event keys in cancelEvent.
     */
    private static final int MAX_QUERY_RESULT_SIZE = 1000;
    /**
     * Status strings compared with, and written to, chargeable unit events in cancelEvent and
     * purgeCue.
     */
    private static final String CANCELLED = "CANCELLED";
    private static final String QUEUED = "QUEUED";
    private static final String CUSTOM_PREFIX = "customFlexFields.";
    /**
     * Job name given to Quartz, returned to the caller and used in the missing-toDate error.
     */
    private static final String UPDATE_BILLABLE_EVENTS_AS_EXTRACTED_JOB = "Update Billable Events As Extracted Job";
}
