/*
 * Holds an event type as a persisted reference entity and gathers the code that finds, creates and
 * validates such rows. Lookups go by id through DomainQuery; createEventType builds user-defined
 * rows, also for findOrCreateEventType and updateOrCreateEventType, while createBuiltInEventType
 * builds rows for resolveIEventType, which returns an existing row untouched. An optional
 * SavedPredicate filter limits the entities an event type applies to: it is tested, explained leaf
 * by leaf, replaced with deletion of the old predicate, and edited as a ValueHolder through
 * setFieldValue. validateChanges and validateDeletion chain violations found in service rules and
 * recorded events.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * An event type: the id, description and entity class of the events that may be recorded, with
 * the flags telling whether such events are billable, notifiable, orderable or built in, an
 * optional filter restricting the entities the event applies to, and the event effects (fields the
 * event may or must update).
 */
@SuppressWarnings("serial")
public class EventType extends ReferenceEntity implements IEventType, IObsoleteable, Serializable {

    /**
     * Logs each built-in event type created and each rejected filter value in setFieldValue.
     */
    private static final Logger LOGGER = Logger.getLogger(EventType.class);

    /**
     * Primary key; equals, hashCode and getPrimaryKey rest on it, and several validation checks
     * below run only when it is non-null.
     */
    private Long evnttypeGkey;
    private String evnttypeId;
    private String evnttypeDescription;
    private LogicalEntityEnum evnttypeAppliesTo;
    private FunctionalAreaEnum evnttypeFunctionalArea;
    /**
     * The flags are Boolean and may be null; the is* readers below use Boolean.TRUE.equals, so
     * null reads as false.
     */
    private Boolean evnttypeIsBillable;
    private Boolean evnttypeIsNotifiable;
    private Boolean evnttypeIsOrderable;
    private Boolean evnttypeIsBuiltInEvent;
    private Boolean evnttypeIsAcknowledgeable;
    private Boolean evnttypeIsAutoExtractable;
    private Boolean evnttypeIsEventRecorded;
    private Boolean evnttypeIsFacilityService;
    private Boolean evnttypeCanBulkUpdate;
    /**
     * Null means no restriction: filterAppliesToEntity returns true and explainFilterFailure
     * returns an empty string.
     */
    private SavedPredicate evnttypeFilter;
    private EntitySet evnttypeScope;
    private LifeCycleStateEnum evnttypeLifeCycleState;
    /**
     * Unordered set of EventEffect; getEventEffects returns them sorted by field order.
     */
    private Set evnttypeEventEffects;

    /**
     * createEventType and createBuiltInEventType build through this constructor, so their rows get
     * these defaults; createBuiltInEventType then sets the built-in flag to TRUE.
     */
    public EventType() {
        super();
        // New event types start ACTIVE, are user defined and are recorded.
        setEvnttypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setEvnttypeIsBuiltInEvent(Boolean.FALSE);
        setEvnttypeIsEventRecorded(Boolean.TRUE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getEvnttypeGkey();
    }

    /**
     * Equal only when both keys are non-null and equal, so an unsaved event type equals only
     * itself.
     */
    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (!(inOther instanceof EventType)) {
            return false;
        }
        Object id = getEvnttypeGkey();
        return id != null && id.equals(((EventType) inOther).getEvnttypeGkey());
    }

    /**
     * Identity hash until a key is assigned, the key's hash afterwards; the value changes when the
     * row is saved.
     */
    @Override
    public int hashCode() {
        Object id = getEvnttypeGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Loads by primary key through HibernateApi.load; the finders below look up by id instead.
     */
    public static EventType hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EventType.class, inPrimaryKey);
    }

    /**
     * Finds the event type with the given id, or null.
     */
    @Nullable
    public static EventType findEventType(String inId) {
        // Expects at most one row per id, which validateChanges enforces through
        // checkUniqueFieldViolation on EVNTTYPE_ID.
        DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_ID, inId));
        return (EventType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Like findEventType, but returns an uninitialized proxy, so the row is read only when a field
     * is used.
     */
    @Nullable
    public static EventType findEventTypeProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_ID, inId));
        // Reads only the matching keys; when several match, the first key returned is used.
        Serializable[] keys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        // A null or empty key array means no event type has this id.
        if (keys == null || keys.length == 0) {
            return null;
        }
        return hydrate(keys[0]);
    }

    /**
     * Active billable event types, ordered by id.
     */
    public static List getBillableEventTypes() {
        // Keeps only rows whose billable flag equals TRUE and whose state is ACTIVE, so obsolete
        // billable types are left out.
        DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.TRUE))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Creates and saves a user defined event type.
     */
    public static EventType createEventType(String inId, String inDescription, LogicalEntityEnum inAppliesTo,
                                            @Nullable SavedPredicate inFilter) {
        // Sets billable, notifiable, orderable and bulk-update to FALSE, while acknowledgeable,
        // auto-extractable and facility-service stay null. The id is not looked up first;
        // findOrCreateEventType and updateOrCreateEventType do that.
        EventType eventType = new EventType();
        eventType.setEvnttypeId(inId);
        eventType.setEvnttypeDescription(inDescription);
        eventType.setEvnttypeAppliesTo(inAppliesTo);
        eventType.setEvnttypeFilter(inFilter);
        eventType.setEvnttypeIsBillable(Boolean.FALSE);
        eventType.setEvnttypeIsNotifiable(Boolean.FALSE);
        eventType.setEvnttypeIsOrderable(Boolean.FALSE);
        eventType.setEvnttypeCanBulkUpdate(Boolean.FALSE);
        Roastery.getHibernateApi().save(eventType);
        return eventType;
    }

    public static EventType findOrCreateEventType(String inId, String inDescription, LogicalEntityEnum inAppliesTo,
                                                  @Nullable SavedPredicate inFilter) {
        // An existing row is returned unchanged even when the given description, entity class or
        // filter differ; updateOrCreateEventType applies them.
        EventType eventType = findEventType(inId);
        if (eventType == null) {
            eventType = createEventType(inId, inDescription, inAppliesTo, inFilter);
        }
        return eventType;
    }

    /**
     * Finds the event type and brings its description, entity class and filter up to the given
     * values, creating it when it does not exist.
     */
    public static EventType updateOrCreateEventType(String inId, String inDescription, LogicalEntityEnum inAppliesTo,
                                                    @Nullable SavedPredicate inFilter) {
        EventType eventType = findEventType(inId);
        if (eventType == null) {
            // The new row is already saved with the given values, so the update below is needed
            // only for an existing row.
            return createEventType(inId, inDescription, inAppliesTo, inFilter);
        }
        eventType.setEvnttypeDescription(inDescription);
        eventType.setEvnttypeAppliesTo(inAppliesTo);
        // Goes through updateFilter so a replaced predicate is deleted; passing the same filter
        // object changes nothing.
        eventType.updateFilter(inFilter);
        Roastery.getHibernateApi().update(eventType);
        return eventType;
    }

    /**
     * Returns the persisted event type for the given event type: the argument itself when it is
     * one, else the row with the same id, created from the given values when it does not exist.
     */
    public static EventType resolveIEventType(IEventType inEventType) {
        if (inEventType == null) {
            return null;
        }
        // An EventType argument is returned as given, without any lookup, even when it has not
        // been saved.
        if (inEventType instanceof EventType) {
            return (EventType) inEventType;
        }
        // Other IEventType implementations are matched by id; a missing row is created as built
        // in, copying description, entity class, billable and notifiable, with facility service
        // false.
        EventType eventType = findEventType(inEventType.getId());
        if (eventType == null) {
            eventType = createBuiltInEventType(inEventType.getId(), inEventType.getDescription(), inEventType.getAppliesToEntityType(),
                    inEventType.isBillable(), inEventType.isNotifiable(), false);
        }
        return eventType;
    }

    /**
     * Returns the persisted event type of the built-in event, creating it when it does not exist.
     */
    public static EventType resolveIEventType(EventEnum inEventEnum) {
        if (inEventEnum == null) {
            return null;
        }
        // Same as the IEventType overload, except the EventEnum also supplies the facility-service
        // flag.
        EventType eventType = findEventType(inEventEnum.getId());
        if (eventType == null) {
            eventType = createBuiltInEventType(inEventEnum.getId(), inEventEnum.getDescription(), inEventEnum.getAppliesToEntityType(),
                    inEventEnum.isBillable(), inEventEnum.isNotifiable(), inEventEnum.isFacilityService());
        }
        return eventType;
    }

    /**
     * Makes sure every built-in event (every non obsolete EventEnum) has its event type row.
     */
    public static void resolveAllBuiltInEventTypes() {
        resolveBuiltInEventTypes(false);
    }

    /**
     * Makes sure every built-in event that applies to an EDI entity has its event type row.
     */
    public static void resolveAllBuiltInEdiEventTypes() {
        resolveBuiltInEventTypes(true);
    }

    /**
     * Walks every EventEnum value, skipping items that are not EventEnum and obsolete values; with
     * inEdiOnly it also skips values whose entity class is null or whose key does not start with
     * "EDI". Outside EDI mode a null entity class causes no skip.
     */
    private static void resolveBuiltInEventTypes(boolean inEdiOnly) {
        for (Iterator it = EventEnum.iterator(); it.hasNext();) {
            Object o = it.next();
            if (!(o instanceof EventEnum)) {
                continue;
            }
            EventEnum eventEnum = (EventEnum) o;
            if (eventEnum.isObsolete()) {
                continue;
            }
            if (inEdiOnly) {
                LogicalEntityEnum appliesTo = eventEnum.getAppliesToEntityType();
                if (appliesTo == null || !appliesTo.getKey().startsWith("EDI")) {
                    continue;
                }
            }
            // Creates a row only when none has this id, so a second run adds nothing and an
            // existing row keeps its stored description and flags.
            resolveIEventType(eventEnum);
        }
    }

    /**
     * The boolean arguments are boxed into the Boolean fields; orderable is FALSE and built-in
     * TRUE, while bulk-update, acknowledgeable and auto-extractable stay null, unlike
     * createEventType, which sets bulk-update to FALSE.
     */
    private static EventType createBuiltInEventType(String inId, String inDescription, LogicalEntityEnum inAppliesTo,
                                                    boolean inBillable, boolean inNotifiable, boolean inFacilityService) {
        EventType eventType = new EventType();
        eventType.setEvnttypeId(inId);
        eventType.setEvnttypeDescription(inDescription);
        eventType.setEvnttypeAppliesTo(inAppliesTo);
        eventType.setEvnttypeIsBillable(inBillable);
        eventType.setEvnttypeIsNotifiable(inNotifiable);
        eventType.setEvnttypeIsFacilityService(inFacilityService);
        eventType.setEvnttypeIsOrderable(Boolean.FALSE);
        eventType.setEvnttypeIsBuiltInEvent(Boolean.TRUE);
        Roastery.getHibernateApi().save(eventType);
        LOGGER.info("created built-in event type " + inId);
        return eventType;
    }

    /**
     * True when the event type has no filter or its filter is satisfied by the entity.
     */
    public boolean filterAppliesToEntity(LogicalEntity inEntity) {
        SavedPredicate filter = getEvnttypeFilter();
        if (filter == null) {
            return true;
        }
        // The executable predicate is obtained from the saved filter on each call and tested
        // against the given entity.
        PredicateIntf predicate = filter.getExecutablePredicate();
        return predicate.isSatisfiedBy(inEntity);
    }

    /**
     * Describes the parts of the filter the entity does not satisfy, for the violation message.
     */
    public String explainFilterFailure(Serviceable inServiceable) {
        SavedPredicate filter = getEvnttypeFilter();
        if (filter == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        explainFailure(filter, inServiceable, sb);
        return sb.toString();
    }

    /**
     * Recurses through the saved predicate tree and tests only leaves, the nodes with no children;
     * how a parent combines its children is not evaluated, so every failing leaf is listed. For
     * example, a failing leaf with metafield m1, verb key K and UI value 5, then one with
     * metafield m2, no verb and raw value 7, give "m1 K 5; m2  7".
     */
    private static void explainFailure(SavedPredicate inPredicate, Serviceable inServiceable, StringBuilder inOutText) {
        List children = inPredicate.getPrdctChildPrdctList();
        if (children == null || children.isEmpty()) {
            if (!inPredicate.getExecutablePredicate().isSatisfiedBy(inServiceable)) {
                // The separator goes only between entries, never before the first, since the
                // builder starts empty.
                if (inOutText.length() > 0) {
                    inOutText.append("; ");
                }
                // The UI value is preferred; the raw value is used when it is null.
                inOutText.append(inPredicate.getPrdctMetafield()).append(' ')
                        .append(inPredicate.getPrdctVerb() == null ? "" : inPredicate.getPrdctVerb().getKey()).append(' ')
                        .append(inPredicate.getPrdctUiValue() != null ? inPredicate.getPrdctUiValue() : inPredicate.getPrdctValue());
            }
            return;
        }
        for (Object child : children) {
            explainFailure((SavedPredicate) child, inServiceable, inOutText);
        }
    }

    /**
     * Replaces the filter; the old predicate is deleted after its reference is cleared.
     */
    public void updateFilter(@Nullable SavedPredicate inNewFilter) {
        SavedPredicate oldFilter = getEvnttypeFilter();
        // The same object, including null to null, is a no-op, so the predicate still in use is
        // not deleted. Passing null while a filter is set removes it, and the type then applies to
        // every entity.
        if (oldFilter == inNewFilter) {
            return;
        }
        setEvnttypeFilter(inNewFilter);
        if (oldFilter != null) {
            ArgoUtils.carefulDelete(oldFilter);
        }
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Each check passes the violation so far to BizViolation.create, chaining all findings
        // into the one returned value.
        BizViolation bv = super.validateChanges(inChanges);
        // the id names the event type, so no two event types share it
        bv = checkUniqueFieldViolation(bv, inChanges, ServicesField.EVNTTYPE_ID);
        // Only saved built-in rows are protected (key non-null), so a built-in row can be given
        // its id and entity class when first created.
        if (Boolean.TRUE.equals(getEvnttypeIsBuiltInEvent())
                && (inChanges.hasFieldChange(ServicesField.EVNTTYPE_ID) || inChanges.hasFieldChange(ServicesField.EVNTTYPE_APPLIES_TO))
                && getEvnttypeGkey() != null) {
            bv = BizViolation.create(ServicesPropertyKeys.CAN_NOT_CHANGE_BUILT_IN_EVENT, bv, getEvnttypeId());
        }
        // Refuses to make the type OBSOLETE while ServiceRule.findServiceRulesForEventType(this,
        // true) returns rules; validateDeletion asks with false instead.
        if (getEvnttypeGkey() != null && inChanges.hasFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE)
                && LifeCycleStateEnum.OBSOLETE.equals(getEvnttypeLifeCycleState())
                && !ServiceRule.findServiceRulesForEventType(this, true).isEmpty()) {
            bv = BizViolation.create(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE, bv, getEvnttypeId());
        }
        if (getEvnttypeGkey() != null && inChanges.hasFieldChange(ServicesField.EVNTTYPE_APPLIES_TO)) {
            // Reports the first non-guardian rule whose service type is this event type and whose
            // flag type applies to a different entity class than the new one, then stops, so at
            // most one such violation is added. A null new entity class skips the check.
            for (Object o : ServiceRule.findServiceRulesForEventType(this, true)) {
                ServiceRule rule = (ServiceRule) o;
                FlagType flagType = rule.getSrvrulFlagType();
                if (!rule.isGuardianRule() && flagType != null && this.equals(rule.getSrvrulServiceType())
                        && getEvnttypeAppliesTo() != null && !getEvnttypeAppliesTo().equals(flagType.getFlgtypAppliesTo())) {
                    bv = BizViolation.create(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_FLAG_TYPE_APPLIES_TO_ENTITY,
                            bv, getEvnttypeId(), rule.getSrvrulName());
                    break;
                }
            }
        }
        // an event type extracted for billing in advance must be billable
        if ((inChanges.hasFieldChange(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE) || inChanges.hasFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE))
                && Boolean.TRUE.equals(getEvnttypeIsAutoExtractable()) && !Boolean.TRUE.equals(getEvnttypeIsBillable())) {
            // Checked only when one of the two flags is among the changes; for example, clearing
            // billable on an auto-extractable type adds this violation.
            bv = BizViolation.create(ServicesPropertyKeys.PREPAYABLE_EVENT_TYPE_MUST_BE_BILLABLE, bv);
        }
        return bv;
    }

    @Override
    public BizViolation validateDeletion() {
        // All three checks run and their violations are chained, so a built-in type with rules and
        // recorded events yields three findings.
        BizViolation bv = super.validateDeletion();
        if (Boolean.TRUE.equals(getEvnttypeIsBuiltInEvent())) {
            bv = BizViolation.create(ServicesPropertyKeys.CAN_NOT_DELETE_BUILT_IN_EVENT_TYPE, bv, getEvnttypeId());
        }
        if (!ServiceRule.findServiceRulesForEventType(this, false).isEmpty()) {
            bv = BizViolation.create(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE, bv, getEvnttypeId());
        }
        // The query is built in any case, but the count runs only when the key is non-null,
        // because of the && short circuit.
        DomainQuery events = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, getEvnttypeGkey()));
        if (getEvnttypeGkey() != null && HibernateApi.getInstance().findCountByDomainQuery(events) > 0) {
            bv = BizViolation.create(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_EVENT, bv, getEvnttypeId());
        }
        return bv;
    }

    // ---- filter editing through the value holder of the predicate editor
    @Nullable
    public ValueHolder getEventTypeFilterVao() {
        // Null when no filter is set; otherwise the predicate's own value holder for the editor.
        SavedPredicate predicate = getEvnttypeFilter();
        return predicate == null ? null : predicate.getPredicateVao();
    }

    @Override
    public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
        // Intercepts the filter value-holder metafield; every other metafield goes to the
        // inherited setter.
        if (ServicesBizMetafield.EVENT_TYPE_FILTER_VAO.equals(inMetafieldId)) {
            // A value of the wrong type is logged and ignored: no exception is thrown and the
            // current filter stays.
            if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
                LOGGER.error("setFieldValue: invalid input " + inFieldValue);
                return;
            }
            // A fresh SavedPredicate is built from the holder each time, so updateFilter sees a
            // different object and deletes the old predicate; null removes the filter.
            updateFilter(inFieldValue == null ? null : new SavedPredicate((ValueHolder) inFieldValue));
            return;
        }
        super.setFieldValue(inMetafieldId, inFieldValue);
    }

    /**
     * The effects table is keyed by this type's primary key.
     */
    public Object getEvnttypeEventEffectsTableKey() {
        return getEvnttypeGkey();
    }

    // ---- IEventType
    @Override
    public String getId() {
        return getEvnttypeId();
    }

    @Override
    public String getDescription() {
        return getEvnttypeDescription();
    }

    @Override
    public LogicalEntityEnum getAppliesToEntityType() {
        return getEvnttypeAppliesTo();
    }

    @Override
    public FunctionalAreaEnum getFunctionalArea() {
        return getEvnttypeFunctionalArea();
    }

    /**
     * Like the other flag readers here, a null flag counts as false.
     */
    @Override
    public boolean isBillable() {
        return Boolean.TRUE.equals(getEvnttypeIsBillable());
    }

    @Override
    public boolean isAutoExtractEvent() {
        return Boolean.TRUE.equals(getEvnttypeIsAutoExtractable());
    }

    @Override
    public boolean isBuiltInEventType() {
        return Boolean.TRUE.equals(getEvnttypeIsBuiltInEvent());
    }

    @Override
    public boolean isNotifiable() {
        return Boolean.TRUE.equals(getEvnttypeIsNotifiable());
    }

    @Override
    public boolean isOrderable() {
        return Boolean.TRUE.equals(getEvnttypeIsOrderable());
    }

    @Override
    public boolean canBulkUpdate() {
        return Boolean.TRUE.equals(getEvnttypeCanBulkUpdate());
    }

    /**
     * The event effects ordered by their field order.
     */
    @Override
    public List getEventEffects() {
        // Copies into a new list, empty when the set is null, so sorting leaves the persisted set
        // untouched.
        List<EventEffect> effects = new ArrayList<EventEffect>();
        if (getEvnttypeEventEffects() != null) {
            for (Object o : getEvnttypeEventEffects()) {
                effects.add((EventEffect) o);
            }
        }
        Collections.sort(effects, new Comparator<EventEffect>() {
            @Override
            public int compare(EventEffect inFirst, EventEffect inSecond) {
                // A null field order counts as Long.MAX_VALUE and sorts last: orders 2, null and 1
                // come out as 1, 2, null. The explicit comparison avoids subtraction, which would
                // overflow against MAX_VALUE; ties keep the set's iteration order.
                long first = inFirst.getEvnteffFieldOrder() == null ? Long.MAX_VALUE : inFirst.getEvnteffFieldOrder();
                long second = inSecond.getEvnteffFieldOrder() == null ? Long.MAX_VALUE : inSecond.getEvnteffFieldOrder();
                return first < second ? -1 : (first == second ? 0 : 1);
            }
        });
        return effects;
    }

    // ---- IObsoleteable
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getEvnttypeLifeCycleState();
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEvnttypeLifeCycleState(inLifeCycleState);
    }

    /**
     * The reference-entity framework gets the scope field here and the id as natural key below.
     */
    @Override
    public MetafieldId getScopeFieldId() {
        return ServicesField.EVNTTYPE_SCOPE;
    }

    @Override
    public MetafieldId getNaturalKeyField() {
        return ServicesField.EVNTTYPE_ID;
    }

    /**
     * The external id is the event type id.
     */
    public String getExternalId() {
        return getEvnttypeId();
    }

    @Override
    public String toString() {
        return "EventType:" + getEvnttypeId();
    }

    // ---- persisted fields
    @Override
    public Long getEvnttypeGkey() {
        return evnttypeGkey;
    }

    /**
     * Protected, so only this class, subclasses or the package can set the key that equality
     * depends on.
     */
    protected void setEvnttypeGkey(Long inEvnttypeGkey) {
        evnttypeGkey = inEvnttypeGkey;
    }

    @Override
    public String getEvnttypeId() {
        return evnttypeId;
    }

    public void setEvnttypeId(String inEvnttypeId) {
        evnttypeId = inEvnttypeId;
    }

    public String getEvnttypeDescription() {
        return evnttypeDescription;
    }

    public void setEvnttypeDescription(String inEvnttypeDescription) {
        evnttypeDescription = inEvnttypeDescription;
    }

    @Override
    public LogicalEntityEnum getEvnttypeAppliesTo() {
        return evnttypeAppliesTo;
    }

    public void setEvnttypeAppliesTo(LogicalEntityEnum inEvnttypeAppliesTo) {
        evnttypeAppliesTo = inEvnttypeAppliesTo;
    }

    public FunctionalAreaEnum getEvnttypeFunctionalArea() {
        return evnttypeFunctionalArea;
    }

    public void setEvnttypeFunctionalArea(FunctionalAreaEnum inEvnttypeFunctionalArea) {
        evnttypeFunctionalArea = inEvnttypeFunctionalArea;
    }

    public Boolean getEvnttypeIsBillable() {
        return evnttypeIsBillable;
    }

    public void setEvnttypeIsBillable(Boolean inEvnttypeIsBillable) {
        evnttypeIsBillable = inEvnttypeIsBillable;
    }

    public Boolean getEvnttypeIsNotifiable() {
        return evnttypeIsNotifiable;
    }

    public void setEvnttypeIsNotifiable(Boolean inEvnttypeIsNotifiable) {
        evnttypeIsNotifiable = inEvnttypeIsNotifiable;
    }

    @Override
    public Boolean getEvnttypeIsOrderable() {
        return evnttypeIsOrderable;
    }

    public void setEvnttypeIsOrderable(Boolean inEvnttypeIsOrderable) {
        evnttypeIsOrderable = inEvnttypeIsOrderable;
    }

    public Boolean getEvnttypeIsBuiltInEvent() {
        return evnttypeIsBuiltInEvent;
    }

    public void setEvnttypeIsBuiltInEvent(Boolean inEvnttypeIsBuiltInEvent) {
        evnttypeIsBuiltInEvent = inEvnttypeIsBuiltInEvent;
    }

    public Boolean getEvnttypeIsAcknowledgeable() {
        return evnttypeIsAcknowledgeable;
    }

    public void setEvnttypeIsAcknowledgeable(Boolean inEvnttypeIsAcknowledgeable) {
        evnttypeIsAcknowledgeable = inEvnttypeIsAcknowledgeable;
    }

    public Boolean getEvnttypeIsAutoExtractable() {
        return evnttypeIsAutoExtractable;
    }

    public void setEvnttypeIsAutoExtractable(Boolean inEvnttypeIsAutoExtractable) {
        evnttypeIsAutoExtractable = inEvnttypeIsAutoExtractable;
    }

    public Boolean getEvnttypeIsEventRecorded() {
        return evnttypeIsEventRecorded;
    }

    public void setEvnttypeIsEventRecorded(Boolean inEvnttypeIsEventRecorded) {
        evnttypeIsEventRecorded = inEvnttypeIsEventRecorded;
    }

    public Boolean getEvnttypeIsFacilityService() {
        return evnttypeIsFacilityService;
    }

    public void setEvnttypeIsFacilityService(Boolean inEvnttypeIsFacilityService) {
        evnttypeIsFacilityService = inEvnttypeIsFacilityService;
    }

    public Boolean getEvnttypeCanBulkUpdate() {
        return evnttypeCanBulkUpdate;
    }

    public void setEvnttypeCanBulkUpdate(Boolean inEvnttypeCanBulkUpdate) {
        evnttypeCanBulkUpdate = inEvnttypeCanBulkUpdate;
    }

    public SavedPredicate getEvnttypeFilter() {
        return evnttypeFilter;
    }

    public void setEvnttypeFilter(SavedPredicate inEvnttypeFilter) {
        evnttypeFilter = inEvnttypeFilter;
    }

    public EntitySet getEvnttypeScope() {
        return evnttypeScope;
    }

    public void setEvnttypeScope(EntitySet inEvnttypeScope) {
        evnttypeScope = inEvnttypeScope;
    }

    public LifeCycleStateEnum getEvnttypeLifeCycleState() {
        return evnttypeLifeCycleState;
    }

    public void setEvnttypeLifeCycleState(LifeCycleStateEnum inEvnttypeLifeCycleState) {
        evnttypeLifeCycleState = inEvnttypeLifeCycleState;
    }

    @Override
    public Set getEvnttypeEventEffects() {
        return evnttypeEventEffects;
    }

    public void setEvnttypeEventEffects(Set inEvnttypeEventEffects) {
        evnttypeEventEffects = inEvnttypeEventEffects;
    }
}
