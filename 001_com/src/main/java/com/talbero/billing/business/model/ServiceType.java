/*
 * Persisted billing service type that can be found by id, created on first use, and copied to
 * another service type together with its tariffs and its effective tariff rule.
 * copyTariffsAndRulesTo first refuses a target that already has a rule on the target day. It then
 * copies every tariff, builds a map from each source tariff's gkey to its copy, and passes that
 * map to the source rule's own copy method. findEffectiveServiceTariffRule picks the rule in force
 * at a date, and both the copy and the lookup methods rely on it. The validation hooks keep ids
 * unique and block deletion while tariffs refer to the type. The Serviceable hooks record an event
 * on every update.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.webservice.types.v1_0.BillableEventTypeWsType;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ServiceType extends ServiceTypeHbr implements Serviceable, IObsoleteable {
    /**
     * Appended to a copied tariff's id, and appended again each time the longer id is already used
     * by a tariff that has a service type.
     */
    private static String CPY_SUFFIX = "_CPY";

    /**
     * New instances start ACTIVE with the tiered-quantity flag off, so types made by createService
     * get both values without the caller setting them.
     */
    public ServiceType() {
        setSrvctypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setSrvctypeUseTieredFieldAsQuantity(Boolean.FALSE);//the default value is FALSE
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setSrvctypeLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getSrvctypeLifeCycleState();
    }

    /**
     * The lookup matches on id alone, so an existing type is returned even when its applies-to
     * differs from inExtractEntity, and its description is left unchanged; the extract entity and
     * description are used only on a miss.
     */
    public static ServiceType findOrCreateServiceType(ExtractEntityEnum inExtractEntity, String inServiceId, String inServiceDescription) {
        ServiceType service = findServiceType(inServiceId);
        if (service == null) {
            service = createService(inExtractEntity, inServiceId, inServiceDescription);
        }
        return service;
    }

    private static ServiceType createService(ExtractEntityEnum inExtractEntity, String inServiceId, String inServiceDescription) {
        ServiceType service = new ServiceType();
        service.setSrvctypeAppliesTo(inExtractEntity);
        service.setSrvctypeId(inServiceId);
        service.setSrvctypeDescription(inServiceDescription);
        // The new type is saved before it is returned, so callers receive a persisted instance.
        HibernateApi.getInstance().save(service);

        return service;
    }

    @Nullable
    public static ServiceType findServiceType(String inServiceId) {
        // Matches on id only and yields null when no row exists; validateChanges keeps ids unique,
        // so at most one row is expected.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_ID, inServiceId));

        return (ServiceType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);

    }

    /**
     * Copy service tarriffs and rules
     */
    public void copyTariffsAndRulesTo(Date inFromEffectiveDate, Date inToEffectiveDate, ServiceType inToServiceType) throws BizViolation {
        /*
         if exists already, give it a suffix "_CPY"
         Create a bunch of Tariffs
         Create a rule
        */
        Calendar startOfDay = Calendar.getInstance();
        Calendar endOfDay = Calendar.getInstance();
        // Both calendars start from the target date and are then widened to the whole calendar day
        // in the default time zone; a target time of 14:30 gives a window from 00:00:00.000 to
        // 23:59:59.999 of that same day.
        startOfDay.setTime(inToEffectiveDate);
        endOfDay.setTime(inToEffectiveDate);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);

        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);

        // Any rule of the target service type dated within that day makes the copy fail before a
        // single tariff is copied.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule")
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, inToServiceType.getSrvctypeGkey()))
                .addDqPredicate(PredicateFactory.ge(BillingField.SRVCTAR_EFFECTIVE_DATE, startOfDay))
                .addDqPredicate(PredicateFactory.le(BillingField.SRVCTAR_EFFECTIVE_DATE, endOfDay));

        List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        if (!results.isEmpty()) {
            throw BizViolation.create(BillingPropertyKeys.NON_UNIQUE_SERVICE_RULE_EFFECTIVE_DATE, null, inToEffectiveDate);
        }

        // Keys are the source tariffs' gkeys as strings and values are the new tariffs; the
        // finished map is handed to copyServiceTariffRule with the target date and type.
        Set tariffs = getSrvctypeTariffs();
        Map tariffMap = new HashMap();
        Iterator it = tariffs.iterator();
        while (it.hasNext()) {
            Tariff nextTariff = (Tariff) it.next();
            Tariff newTariff = copyTariffTo(inToServiceType, nextTariff);
            tariffMap.put(nextTariff.getTariffGkey().toString(), newTariff);
        }

        // The source rule is looked up only after all tariffs are copied, so when no rule is in
        // force at inFromEffectiveDate the BizViolation is thrown with the tariff copies already
        // created; a null from-date means now.
        ServiceTariffRule fromRule = findEffectiveServiceTariffRule(inFromEffectiveDate);
        if (fromRule == null) {
            throw BizViolation.create(BillingPropertyKeys.NO_SERVICE_TARIFF_RULE_TO_COPY, null, null);
        }

        fromRule.copyServiceTariffRule(inToEffectiveDate, inToServiceType, tariffMap);
    }

    private Tariff copyTariffTo(ServiceType inToServiceType, Tariff inTariff) {
        // The candidate id is the source id plus the suffix, so "WHARF" becomes "WHARF_CPY".
        StringBuilder newTariffId = new StringBuilder(inTariff.getTariffId()).append(CPY_SUFFIX);
        String newTariffDescription = inTariff.getTariffDescription();

        Tariff tariff = Tariff.findTariff(newTariffId.toString());
        // While the candidate id belongs to a tariff that has a service type, another suffix is
        // added and the lookup repeats: if "WHARF_CPY" is taken, "WHARF_CPY_CPY" is tried. The
        // loop also stops on an existing tariff with no service type, and that id is then passed
        // on.
        if (tariff != null) {
            while (tariff != null && tariff.getTariffServiceType() != null) {
                newTariffId.append(CPY_SUFFIX);
                tariff = Tariff.findTariff(newTariffId.toString());
            }
        }

        Tariff newTariff = Tariff.findOrCreateTariff(inToServiceType, newTariffId.toString(), newTariffDescription);
        // The description is passed at creation; the long description, GL code, zero-amount flag
        // and notes are copied here.
        newTariff.setTariffLongDescription(inTariff.getTariffLongDescription());
        newTariff.setTariffGlCode(inTariff.getTariffGlCode());
        newTariff.setTariffAddInvoiceItemIfZero(inTariff.getTariffAddInvoiceItemIfZero());
        newTariff.setTariffNotes(inTariff.getTariffNotes());

        // Each included-tariff link is recreated on the new tariff, pointing at the same included
        // tariff as the source rather than at a copy, and the link's notes are carried over.
        Iterator it = inTariff.getTariffIncludedTariffs().iterator();
        while (it.hasNext()) {
            TariffIncludedTariff nextInclTariff = (TariffIncludedTariff) it.next();
            Tariff includedTariff = nextInclTariff.getTartarTariff();
            TariffIncludedTariff tariffIncl = TariffIncludedTariff.findOrCreatencludedTariff(includedTariff, newTariff);

            tariffIncl.setTartarNotes(nextInclTariff.getTartarNotes());

        }

        // Each tax type of the source tariff is linked to the new tariff as well.
        Iterator it1 = inTariff.getTariffTaxTypes().iterator();
        while (it1.hasNext()) {
            TariffTax nextTariffTax = (TariffTax) it1.next();

            TariffTax.findOrCreateTariffTax(newTariff, nextTariffTax.getTartaxTaxType());
        }

        return newTariff;
    }

    @Nullable
    public ServiceTariffRule findCurrentServiceTariffRule(final Date inEffectiveDate) {
        // Same result as findEffectiveServiceTariffRule, including the null-means-now rule.
        return findEffectiveServiceTariffRule(inEffectiveDate);
    }

    @Nullable
    public ServiceTariffRule findEffectiveServiceTariffRule(Date inEffectiveDate) {
        Date effectiveDate = inEffectiveDate;
        // A null date means the current time.
        if (effectiveDate == null) {
            effectiveDate = ArgoUtils.timeNow();
        }

        // Rules of this type dated on or before the date, newest first, so the first row is the
        // rule in force. With rules dated day 1 and day 10, a query for day 7 returns the day-1
        // rule.
        final DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule")
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, getSrvctypeGkey()))
                .addDqPredicate(PredicateFactory.le(BillingField.SRVCTAR_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.SRVCTAR_EFFECTIVE_DATE));

        List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // Null when every rule is dated after the date or the type has no rules.
        return (!results.isEmpty()) ? (ServiceTariffRule) results.get(0) : null;
    }

    /* throws BizViolation if there is no ServiceType matching filter criteria */
    public static ServiceType findServiceTypeForExtractEvent(ExtractEntityEnum inExtractEntity, Object inServiceId) throws BizViolation {
        // Unlike findServiceType, this lookup matches on both applies-to and id.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, inExtractEntity))
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_ID, inServiceId));
        ServiceType type = (ServiceType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);

        if (type == null) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__UNKNOWN_SERVICE_TYPE_ID, null, inServiceId, inExtractEntity);
        }

        return type;
    }


    /**
     * Both table keys are the type's gkey.
     */
    public Object getSrvctypeTariffTableKey() {
        return this.getSrvctypeGkey();
    }

    public Object getSrvctypeTariffRuleTableKey() {
        return this.getSrvctypeGkey();
    }

    @Nullable
    public MetafieldId getPredicateMetafieldId() {
        String id = this.getSrvctypePredicateMetafield();
        // Null when no predicate metafield name is stored; otherwise the stored string is turned
        // into a MetafieldId.
        return id == null ? null : MetafieldIdFactory.valueOf(id);
    }

    @Nullable
    public String getSrvctypePredicateMetafieldValue() {
        // Returns the translated long label of the predicate metafield, not a field value, or null
        // when there is no predicate metafield or it is unknown.
        MetafieldId metafieldId = getPredicateMetafieldId();
        if (metafieldId == null) {
            return null;
        }
        Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(metafieldId);
        if (metafield == null) {
            return null;
        }

        return ViewHelper.getTranslation(metafield.getLongLabelKey());
    }

    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // Every update records a SERVICE_TYPE_UPDATE event carrying the field changes and no
        // message.
        recordFieldChangeEvent(inChanges, null);
    }

    public void recordFieldChangeEvent(FieldChanges inChanges, String inMessage) {
        ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
        try {
            srvcMgr.recordEvent(BillingEventEnum.SERVICE_TYPE_UPDATE, inMessage, null, null, this, inChanges);
        } catch (BizViolation inBizViolation) {
            MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
            if (messageCollector != null) {
                messageCollector.appendMessage(MessageLevel.SEVERE, inBizViolation.getMessageKey(), null, inBizViolation.getParms());
            }
        }
    }


    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        // An unset complex is filled from the thread's complex, and the value is also written into
        // inOutMoreChanges so the change is tracked.
        if (getSrvctypeComplex() == null) {
            setSelfAndFieldChange(BillingField.SRVCTYPE_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
        }
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // The uniqueness violation is chained onto whatever super reported, so both are returned
        // together.
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.SRVCTYPE_ID);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_SERVICE_TYPE_ID, bv, null, getSrvctypeId());
        }
        return bv;
    }

    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // Deletion is refused while any tariff still refers to this type by gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
                .addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_SERVICE_TYPE, getSrvctypeGkey()));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.SERVICE_TYPE_HAS_TARIFF_REFERENCE, bv);
        }
        return bv;
    }


    public static void createMissingEventType(BillableEventTypeWsType[] inBillableEventTypeArray) {
        for (BillableEventTypeWsType bilEventType : inBillableEventTypeArray) {
            String evntTypeId = bilEventType.getEvnttypeId();
            String evnttypeDescription = bilEventType.getEvnttypeDescription();
            ExtractEntityEnum evnttypeappliesTo = null;
            // Applies-to keys are mapped as follows: CTR and UNIT go to INV, VV goes to MARINE,
            // and GAPPT and TAPPT go to APPOINTMENT. Any other key is skipped and creates no type.
            if (LogicalEntityEnum.CTR.getKey().equals(bilEventType.getEvnttypeAppliesTo()) || LogicalEntityEnum.UNIT.getKey().equals(bilEventType.getEvnttypeAppliesTo())) {
                evnttypeappliesTo = ExtractEntityEnum.INV;
            } else if (LogicalEntityEnum.VV.getKey().equals(bilEventType.getEvnttypeAppliesTo())) {
                evnttypeappliesTo = ExtractEntityEnum.MARINE;
            } else if (LogicalEntityEnum.GAPPT.getKey().equals(bilEventType.getEvnttypeAppliesTo())) {
                evnttypeappliesTo = ExtractEntityEnum.APPOINTMENT;
            } else if (LogicalEntityEnum.TAPPT.getKey().equals(bilEventType.getEvnttypeAppliesTo())) {
                evnttypeappliesTo = ExtractEntityEnum.APPOINTMENT;
            }
            if (evnttypeappliesTo != null) {
                ServiceType.findOrCreateServiceType(evnttypeappliesTo, evntTypeId, evnttypeDescription);
            }
        }
    }

    /**
     * Serviceable defaults: there are no guardians and no LOV keys, event recording is never
     * skipped, and nothing extra is done after an event is created.
     */
    public List getGuardians() {
        return Collections.emptyList();
    }

    @Nullable
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        return null;
    }

    @Nullable
    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
        return null;
    }

    public Boolean skipEventRecording() {
        return false;  // default
    }

    /**
     * Allows for additional processing in the derived classes based on the newly created Event.
     * Default implementation does nothing. Derived classes can override if needed.
     *
     * @param inEventCreated - The newly created Event
     */
    public void postEventCreation(IEvent inEventCreated) {
    }

    public LogicalEntityEnum getLogicalEntityType() {
        return BillingLogicalEntityEnum.SERVICE_TYPE;
    }

    public String getLogEntityId() {
        // The logical id is the service id, and the parent id is the id of the type's complex.
        return getSrvctypeId();
    }

    public String getLogEntityParentId() {
        return getSrvctypeComplex().getCpxId();
    }

    public void calculateFlags() {
    }

    /**
     * Since this entity is not a logical entity for which a availableFlag can be applied (and
     * enforced), this is a special case where there is no validation done.
     *
     * @return always <code>null</code> - no validation is performed
     */
    @Nullable
    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

    /**
     * Get the Complex, if any, to which this Entity logically belongs
     */
    public
    @Nullable
    Complex getLogEntityComplex() {
        if (getSrvctypeComplex() == null) {
            return null;
        }
        return getSrvctypeComplex();
    }

    //---------------------------------------------------------------------
    // Convenience method

    public static ServiceType hydrate(Serializable inPrimaryKey) {
        // Loads the type by primary key, which is its gkey.
        return HibernateApi.getInstance().load(ServiceType.class, inPrimaryKey);
    }

}
