/*
 * Holds one recorded event as a persisted entity: its event type, the entity it was applied to
 * (logical class, primary key, natural key), who applied it and when, its quantity, note, related
 * entity, scope references and field changes. A new instance stamps the cluster node name at
 * construction, and identity and hashing follow the primary key evntGkey. The IEvent methods read
 * the same fields under their interface names, turning a missing event type or scope reference
 * into null. Billability is read from a per-instance value when one has been set, else from the
 * event type.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A recorded event: an event type applied to an entity (class, primary key and natural key) at a
 * time and by a principal, with the quantity, note and related entity of the occurrence and the
 * field changes it made.
 */
@SuppressWarnings("serial")
public class Event extends HibernatingEntity implements IEvent, Serializable {

    /**
     * Billing extract batch id of billable events that no extract has picked up yet.
     */
    public static final Long BILLING_EXTRACT_NEGATIVE_DEFAULT_VALUE = Long.valueOf(-1L);

    /**
     * Not part of the persisted-fields block below; it stays null until setEventTypeIsBillable is
     * called, and while null isEventTypeBillable reads the event type's current flag.
     */
    private Boolean _eventTypeIsBillable;

    /**
     * Every construction stamps the unique name of the cluster node it runs on; setEvntClusterNode
     * is public, so the value can be replaced afterwards.
     */
    public Event() {
        super();
        setEvntClusterNode(ClusterNodeUtils.getUniqueNodeName());
    }

    @Override
    public Serializable getPrimaryKey() {
        return getEvntGkey();
    }

    /**
     * Two events are equal only when both have the same non-null evntGkey, so an unsaved event
     * equals nothing but itself, not even another unsaved event with identical fields.
     */
    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (!(inOther instanceof Event)) {
            return false;
        }
        Object id = getEvntGkey();
        return id != null && id.equals(((Event) inOther).getEvntGkey());
    }

    /**
     * Matches equals: identity hash while the key is null, the key's hash once it is assigned. The
     * hash therefore changes when the key is set, so an unsaved event should not sit in a HashSet
     * or as a HashMap key across its save.
     */
    @Override
    public int hashCode() {
        Object id = getEvntGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Loads by primary key through HibernateApi.load; findEventByGkey is the lookup documented to
     * return null for a missing key.
     */
    public static Event hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(Event.class, inPrimaryKey);
    }

    /**
     * The event with the given key, or null when there is none.
     */
    @Nullable
    public static Event findEventByGkey(Long inGkey) {
        return (Event) Roastery.getHibernateApi().get(Event.class, inGkey);
    }

    /**
     * Marks the event as acknowledged now by the given user.
     */
    public void updateEventAcknowledged(String inAcknowledgedBy) {
        // The acknowledgement time is the clock at this call; a second call overwrites both the
        // time and the user.
        setEvntAcknowledged(new Date());
        setEvntAcknowledgedBy(inAcknowledgedBy);
    }

    /**
     * The set of field changes, created empty when the event has none yet.
     */
    public Set ensureFieldChangeSet() {
        // Stores the new HashSet on the event, so entries the caller adds land in the event's own
        // set; getFieldChanges, by contrast, hands back an empty set without storing it.
        if (getEvntFieldChanges() == null) {
            setEvntFieldChanges(new HashSet());
        }
        return getEvntFieldChanges();
    }

    public String getClusterNodeId() {
        return getEvntClusterNode();
    }

    public Date getEventCreated() {
        return getEvntCreated();
    }

    // ---- IEvent
    @Override
    public Serializable getEventGKey() {
        return getEvntGkey();
    }

    @Override
    public String getEventTypeId() {
        // Null when no event type is set; the other event-type readers below follow the same rule.
        return getEvntEventType() == null ? null : getEvntEventType().getEvnttypeId();
    }

    @Override
    public String getEventTypeDescription() {
        return getEvntEventType() == null ? null : getEvntEventType().getEvnttypeDescription();
    }

    @Override
    public LogicalEntityEnum getEventTypeAppliesTo() {
        return getEvntEventType() == null ? null : getEvntEventType().getEvnttypeAppliesTo();
    }

    /**
     * Whether the event type was billable when the event was recorded; falls back to the event
     * type for events recorded before this was kept.
     */
    @Override
    public boolean isEventTypeBillable() {
        // A set value wins even if the event type changes later: after
        // setEventTypeIsBillable(false), an event whose type is later made billable still reads
        // false.
        if (_eventTypeIsBillable != null) {
            return _eventTypeIsBillable.booleanValue();
        }
        return getEvntEventType() != null && getEvntEventType().isBillable();
    }

    public void setEventTypeIsBillable(boolean inBillable) {
        _eventTypeIsBillable = Boolean.valueOf(inBillable);
    }

    @Override
    public Date getEventTime() {
        // The event time is the applied date, not evntCreated, which getEventCreated returns; the
        // two are separate fields and can differ.
        return getEvntAppliedDate();
    }

    @Override
    public String getEventNote() {
        return getEvntNote();
    }

    @Override
    public Double getEventQuantity() {
        return getEvntQuantity();
    }

    @Override
    public ServiceQuantityUnitEnum getEventQuantityUnit() {
        return getEvntQuantityUnit();
    }

    @Override
    public String getEventPrincipal() {
        // The principal is the user stored as the applier, evntAppliedBy, not evntCreator.
        return getEvntAppliedBy();
    }

    @Override
    public LogicalEntityEnum getEventAppliedToClass() {
        return getEvntAppliedToClass();
    }

    @Override
    public Serializable getEventAppliedToGkey() {
        return getEvntAppliedToPrimaryKey();
    }

    @Override
    public String getEventAppliedToNaturalKey() {
        return getEvntAppliedToNaturalKey();
    }

    @Override
    public String getEventOperatorId() {
        // Each scope id (operator, complex, facility, yard) is null when its reference is unset
        // instead of failing on it.
        return getEvntOperator() == null ? null : getEvntOperator().getId();
    }

    @Override
    public String getEventComplexId() {
        return getEvntComplex() == null ? null : getEvntComplex().getId();
    }

    @Override
    public String getEventFacilityId() {
        return getEvntFacility() == null ? null : getEvntFacility().getId();
    }

    @Override
    public String getEventYardId() {
        return getEvntYard() == null ? null : getEvntYard().getId();
    }

    @Override
    public Set getFieldChanges() {
        // Collections.emptySet is immutable, so a caller that must add field changes uses
        // ensureFieldChangeSet instead of adding to this result.
        return getEvntFieldChanges() == null ? Collections.emptySet() : getEvntFieldChanges();
    }

    @Override
    public String toString() {
        // Gives "Event:" plus key and type id; an unsaved event with no type prints
        // "Event:null:null".
        return "Event:" + getEvntGkey() + ":" + getEventTypeId();
    }

    // ---- persisted fields
    private Long evntGkey;
    /**
     * Reference to the EventType row; the IEvent readers above derive id, description, entity
     * class and the billability fallback from it.
     */
    private EventType evntEventType;
    private String evntAppliedBy;
    /**
     * Reported as the event time; evntCreated holds the creation time separately.
     */
    private Date evntAppliedDate;
    private LogicalEntityEnum evntAppliedToClass;
    /**
     * Paired with evntAppliedToClass, since the applied-to entity is held by class and key instead
     * of as a reference.
     */
    private Long evntAppliedToPrimaryKey;
    private String evntAppliedToNaturalKey;
    private String evntNote;
    /**
     * Null until updateEventAcknowledged stamps it together with evntAcknowledgedBy.
     */
    private Date evntAcknowledged;
    private String evntAcknowledgedBy;
    private Long evntBillingExtractBatchId;
    private Double evntQuantity;
    private ServiceQuantityUnitEnum evntQuantityUnit;
    /**
     * The related entity is held as a class name, key and id triple instead of an entity
     * reference, so any entity class can be named.
     */
    private String evntRelatedEntityClass;
    private Long evntRelatedEntityGkey;
    private String evntRelatedEntityId;
    private Long evntRelatedBatchNbr;
    private ScopedBizUnit evntResponsibleParty;
    private Operator evntOperator;
    private Complex evntComplex;
    private Facility evntFacility;
    private Yard evntYard;
    /**
     * Set by the constructor to the current node's unique name.
     */
    private String evntClusterNode;
    private Date evntCreated;
    private String evntCreator;
    private Date evntChanged;
    private String evntChanger;
    /**
     * May be null until ensureFieldChangeSet creates it; getFieldChanges returns an empty set in
     * that case.
     */
    private Set evntFieldChanges;
    private Set evntEventEcAlarmSet;

    public Long getEvntGkey() {
        return evntGkey;
    }

    /**
     * Protected, so outside code cannot assign the key that equals and hashCode depend on.
     */
    protected void setEvntGkey(Long inEvntGkey) {
        evntGkey = inEvntGkey;
    }

    public EventType getEvntEventType() {
        return evntEventType;
    }

    public void setEvntEventType(EventType inEvntEventType) {
        evntEventType = inEvntEventType;
    }

    public String getEvntAppliedBy() {
        return evntAppliedBy;
    }

    public void setEvntAppliedBy(String inEvntAppliedBy) {
        evntAppliedBy = inEvntAppliedBy;
    }

    public Date getEvntAppliedDate() {
        return evntAppliedDate;
    }

    public void setEvntAppliedDate(Date inEvntAppliedDate) {
        evntAppliedDate = inEvntAppliedDate;
    }

    public LogicalEntityEnum getEvntAppliedToClass() {
        return evntAppliedToClass;
    }

    public void setEvntAppliedToClass(LogicalEntityEnum inEvntAppliedToClass) {
        evntAppliedToClass = inEvntAppliedToClass;
    }

    public Long getEvntAppliedToPrimaryKey() {
        return evntAppliedToPrimaryKey;
    }

    public void setEvntAppliedToPrimaryKey(Long inEvntAppliedToPrimaryKey) {
        evntAppliedToPrimaryKey = inEvntAppliedToPrimaryKey;
    }

    public String getEvntAppliedToNaturalKey() {
        return evntAppliedToNaturalKey;
    }

    public void setEvntAppliedToNaturalKey(String inEvntAppliedToNaturalKey) {
        evntAppliedToNaturalKey = inEvntAppliedToNaturalKey;
    }

    public String getEvntNote() {
        return evntNote;
    }

    public void setEvntNote(String inEvntNote) {
        evntNote = inEvntNote;
    }

    public Date getEvntAcknowledged() {
        return evntAcknowledged;
    }

    public void setEvntAcknowledged(Date inEvntAcknowledged) {
        evntAcknowledged = inEvntAcknowledged;
    }

    public String getEvntAcknowledgedBy() {
        return evntAcknowledgedBy;
    }

    public void setEvntAcknowledgedBy(String inEvntAcknowledgedBy) {
        evntAcknowledgedBy = inEvntAcknowledgedBy;
    }

    public Long getEvntBillingExtractBatchId() {
        return evntBillingExtractBatchId;
    }

    public void setEvntBillingExtractBatchId(Long inEvntBillingExtractBatchId) {
        evntBillingExtractBatchId = inEvntBillingExtractBatchId;
    }

    public Double getEvntQuantity() {
        return evntQuantity;
    }

    public void setEvntQuantity(Double inEvntQuantity) {
        evntQuantity = inEvntQuantity;
    }

    public ServiceQuantityUnitEnum getEvntQuantityUnit() {
        return evntQuantityUnit;
    }

    public void setEvntQuantityUnit(ServiceQuantityUnitEnum inEvntQuantityUnit) {
        evntQuantityUnit = inEvntQuantityUnit;
    }

    public String getEvntRelatedEntityClass() {
        return evntRelatedEntityClass;
    }

    public void setEvntRelatedEntityClass(String inEvntRelatedEntityClass) {
        evntRelatedEntityClass = inEvntRelatedEntityClass;
    }

    public Long getEvntRelatedEntityGkey() {
        return evntRelatedEntityGkey;
    }

    public void setEvntRelatedEntityGkey(Long inEvntRelatedEntityGkey) {
        evntRelatedEntityGkey = inEvntRelatedEntityGkey;
    }

    public String getEvntRelatedEntityId() {
        return evntRelatedEntityId;
    }

    public void setEvntRelatedEntityId(String inEvntRelatedEntityId) {
        evntRelatedEntityId = inEvntRelatedEntityId;
    }

    public Long getEvntRelatedBatchNbr() {
        return evntRelatedBatchNbr;
    }

    public void setEvntRelatedBatchNbr(Long inEvntRelatedBatchNbr) {
        evntRelatedBatchNbr = inEvntRelatedBatchNbr;
    }

    public ScopedBizUnit getEvntResponsibleParty() {
        return evntResponsibleParty;
    }

    public void setEvntResponsibleParty(ScopedBizUnit inEvntResponsibleParty) {
        evntResponsibleParty = inEvntResponsibleParty;
    }

    public Operator getEvntOperator() {
        return evntOperator;
    }

    public void setEvntOperator(Operator inEvntOperator) {
        evntOperator = inEvntOperator;
    }

    public Complex getEvntComplex() {
        return evntComplex;
    }

    public void setEvntComplex(Complex inEvntComplex) {
        evntComplex = inEvntComplex;
    }

    public Facility getEvntFacility() {
        return evntFacility;
    }

    public void setEvntFacility(Facility inEvntFacility) {
        evntFacility = inEvntFacility;
    }

    public Yard getEvntYard() {
        return evntYard;
    }

    public void setEvntYard(Yard inEvntYard) {
        evntYard = inEvntYard;
    }

    public String getEvntClusterNode() {
        return evntClusterNode;
    }

    public void setEvntClusterNode(String inEvntClusterNode) {
        evntClusterNode = inEvntClusterNode;
    }

    public Date getEvntCreated() {
        return evntCreated;
    }

    public void setEvntCreated(Date inEvntCreated) {
        evntCreated = inEvntCreated;
    }

    public String getEvntCreator() {
        return evntCreator;
    }

    public void setEvntCreator(String inEvntCreator) {
        evntCreator = inEvntCreator;
    }

    public Date getEvntChanged() {
        return evntChanged;
    }

    public void setEvntChanged(Date inEvntChanged) {
        evntChanged = inEvntChanged;
    }

    public String getEvntChanger() {
        return evntChanger;
    }

    public void setEvntChanger(String inEvntChanger) {
        evntChanger = inEvntChanger;
    }

    public Set getEvntFieldChanges() {
        return evntFieldChanges;
    }

    public void setEvntFieldChanges(Set inEvntFieldChanges) {
        evntFieldChanges = inEvntFieldChanges;
    }

    public Set getEvntEventEcAlarmSet() {
        return evntEventEcAlarmSet;
    }

    public void setEvntEventEcAlarmSet(Set inEvntEventEcAlarmSet) {
        evntEventEcAlarmSet = inEvntEventEcAlarmSet;
    }
}
