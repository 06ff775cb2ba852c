/*
 * Satisfies the ServicesManager contract with methods that read none of their arguments and keep
 * no state. Query methods return a fixed true, false, null or zero-length String array, and the
 * recording, flagging, purging and updating methods either return null or do nothing. No method
 * throws, even where BizViolation is declared. No field is declared, so calls share nothing and
 * may come in any order. A caller using this class gets every event allowed, no flag or impediment
 * reported, and nothing stored, whatever it applied or recorded earlier.
 */
package com.talbero.argo.business.services;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.IImpediment;
import com.talbero.argo.business.api.INoticeRequest;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Stub ServicesManager: does no work and returns fixed default values.
 */
public class DummyServicesManagerPea extends BaseSessionPea implements ServicesManager {
    /**
     * Returns true for any event type and serviceable, null arguments included, because neither
     * argument is read.
     */
    @Override
    public boolean isEventAllowed(IEventType inEvent, Serviceable inServiceable) {
        return true;
    }

    /**
     * Returns null and never a BizViolation object, whatever the inputs. The three-argument
     * overload below does the same, so inStopAllHolds changes nothing.
     */
    @Override
    public BizViolation verifyEventAllowed(IEventType inEvent, Serviceable inServiceable) {
        return null;
    }

    @Override
    public BizViolation verifyEventAllowed(IEventType inEvent, Serviceable inServiceable, Boolean inStopAllHolds) {
        return null;
    }

    /**
     * Every recordEvent overload that returns IEvent returns null and throws nothing despite
     * declaring BizViolation. A caller that dereferences the result gets a NullPointerException.
     */
    @Override
    public IEvent recordEvent(IEventType inEvent, String inNotes, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable)
            throws BizViolation {
        return null;
    }

    /**
     * inAlreadyUpdatedFields is neither read nor changed, and the result is null as above.
     */
    @Override
    public IEvent recordEvent(IEventType inEvent, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inEntity, FieldChanges inAlreadyUpdatedFields)
            throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEvent, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inEntity, FieldChanges inAlreadyUpdatedFields, Date inEventTime)
            throws BizViolation {
        return null;
    }

    /**
     * inOutMoreChanges is left untouched. A caller that expects extra changes to be added to it
     * finds it holding exactly what it passed in.
     */
    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity, FieldChanges inOutMoreChanges)
            throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity) throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEvent, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Map inUpdatedFields) throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inMutatedFields) throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inMutatedFields, Date inEventTime) throws BizViolation {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inMutatedFields, Date inEventTime, Map inExtraEventFields) throws BizViolation {
        return null;
    }

    /**
     * This is the widest overload, taking twelve arguments. None of them is read, and the result
     * is null like the shorter forms.
     */
    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inMutatedFields, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation {
        return null;
    }

    /**
     * Returns true for any target type, flag id and guardian path, so no flag id is ever rejected
     * here.
     */
    @Override
    public boolean isFlagValid(LogicalEntityEnum inTargetEntityType, String inFlagTypeId, String inPathToGuardian) {
        return true;
    }

    /**
     * Applies nothing. The overload below, which returns Serializable, returns null instead of a
     * key.
     */
    @Override
    public void applyPermission(String inReleaseTypeId, LogicalEntity inEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation {

    }

    @Override
    public Serializable applyPermission(String inFlagTypeId, LogicalEntity inTargetEntity, Guardian inGuardian, String inReference, String inNote) throws BizViolation {
        return null;
    }

    @Override
    public Serializable applyGuardedPermission(String inReleaseTypeId, Serviceable inServiceable, Guardian inGuardian, String inReference, String inNote) throws BizViolation {
        return null;
    }

    @Override
    public Object applyHold(String inHoldTypeId, LogicalEntity inEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation {
        return null;
    }

    /**
     * The Nullable annotation marks the null this method always returns as an allowed result. The
     * same holds for applyGuardedHold below.
     */
    @Nullable
    @Override
    public Serializable applyHold(String inFlagTypeId, LogicalEntity inTargetEntity, Guardian inGuardian, String inReference, String inNote) throws BizViolation {
        return null;
    }

    @Nullable
    @Override
    public Serializable applyGuardedHold(String inHoldTypeId, Serviceable inServiceable, Guardian inGuardian, String inReference, String inNote) throws BizViolation {
        return null;
    }

    /**
     * Always false. Calling applyHold or applyFlag and then this method still yields false,
     * because neither call records anything.
     */
    @Override
    public boolean isEntityFlaggedWith(String inFlagTypeId, LogicalEntity inEntity, Guardian inGuardian, Serviceable inServiceable, String inReference) {
        return false;
    }

    @Override
    public String getFlagReferenceIdForEntity(String inFlagTypeId, LogicalEntity inTargetEntity) {
        return null;
    }

    /**
     * Does nothing, so the target serviceable keeps no new flag.
     */
    @Override
    public void applyFlag(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation {

    }

    /**
     * Returns false even right after a recordEvent call for the same type and entity, since
     * nothing is stored.
     */
    @Override
    public boolean hasEventTypeBeenRecorded(IEventType inEvent, Serviceable inEntity) {
        return false;
    }

    /**
     * Removes nothing. Event and flag history held elsewhere is left as it was.
     */
    @Override
    public void purgeEventAndFlagHistory(LogicalEntity inServicedEntity) {

    }

    /**
     * inOutDeletedEventKeys is never added to. For example, an empty collection passed in is still
     * empty afterwards, which looks the same as a purge that deleted no events.
     */
    @Override
    public void purgeAllEventsAfterLastOccurrence(IEventType inEventType, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys) {

    }

    /**
     * Behaves like the single-type purge above; the eventTypeIds array is not read.
     */
    @Override
    public void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys) {

    }

    @Override
    public void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys, Facility inFacility) {

    }

    /**
     * Returns null rather than an empty list, so iterating the result needs a null check first.
     */
    @Override
    public List<IEventType> getPreventedEventTypes(Serviceable inServiceable, String[] inFlagTypeIds) {
        return null;
    }

    @Override
    public Collection getEventTypesAffectedByFlagType(LogicalEntity inLogicalEntity, String inFlagTypeId, LogicalEntityEnum inFlagAppliedToEntity, Serializable inFlagAppliedToKey, LogicalEntityEnum inFlagGuardianEntity, Serializable inFlagGuardianKey) {
        return null;
    }

    @Override
    public List getApplicableCustomEvents(LogicalEntityEnum[] inEntityTypes) {
        return null;
    }

    /**
     * Both getEventType overloads return null, whether they are looked up by id string or by
     * primary key.
     */
    @Override
    public IEventType getEventType(String inServiceTypeId) {
        return null;
    }

    @Override
    public IEventType getEventType(Serializable inPrimaryKey) {
        return null;
    }

    /**
     * Returns null for every combination of entity type, purpose, action and privilege setting.
     */
    @Override
    public Collection getFlagTypes(LogicalEntityEnum inEntityType, FlagPurposeEnum inFlagPurpose, FlagActionEnum inFlagAction, boolean inEnforceUserPrivileges) {
        return null;
    }

    @Override
    public Collection getImpedimentsForEntity(LogicalEntity inEntity) {
        return null;
    }

    @Override
    public Collection getImpedimentsForServiceOnEntity(LogicalEntity inEntity, IEventType inServiceType) {
        return null;
    }

    /**
     * Returns null rather than a map keyed by the given event types.
     */
    @Override
    public Map<IEventType, Collection<IImpediment>> getImpedimentsForServiceOnEntityAndEventTypes(LogicalEntity inEntity, IEventType[] inEventTypes) {
        return null;
    }

    @Override
    public Map<IEventType, Collection<IImpediment>> getImpedimentsForTypeMap(LogicalEntity inEntity, IEventType[] inEventTypes, Map<IEventType, Collection> inRulesByEventType) {
        return null;
    }

    @Override
    public List getEventHistory(LogicalEntity inServicedEntity) {
        return null;
    }

    public List getEventsByApplyDate(Date inStartDate, Date inEndDate, IEventType[] inServiceTypes) {
        return null;
    }

    @Override
    public Serializable[] getEventGkeysByDateAndType(Date inStartDate, Date inEndDate, IEventType[] inServiceTypes) {
        return null;
    }

    @Override
    public Date getMostRecentTimeForEvent(IEventType inEventType, Serviceable inTargetServiceable) {
        return null;
    }


    public void createTestData() {

    }

    /**
     * Returns a new zero-length array rather than null, so a loop over the result runs zero times.
     * Each call allocates a fresh array.
     */
    @Override
    public String[] getActiveFlagIds(LogicalEntity inLogicalEntity) {
        return new String[0];
    }

    /**
     * None of the copyActiveFlags overloads copies anything, so the target entity's flags stay as
     * they were.
     */
    @Override
    public void copyActiveFlags(LogicalEntity inCopyFrom, LogicalEntity inCopyTo, FunctionalAreaEnum inFunctionalArea, Boolean inUseFlagTypeFilters, List<String> inFlagTypeList, Boolean inIsStripEvent) {

    }

    @Override
    public void copyActiveFlags(LogicalEntity inCopyFromServiceable, LogicalEntity inCopyToServiceable, FunctionalAreaEnum inFunctionalArea) {

    }

    @Override
    public void copyActiveFlags(LogicalEntity inCopyFromServiceable, LogicalEntity inCopyToServiceable) {

    }

    @Override
    public PredicateIntf createActiveFlagPredicate(String inFlagTypeId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey) {
        return null;
    }

    @Override
    public List getNotifiableEventTypes(LogicalEntityEnum inEntityType) {
        return null;
    }

    /**
     * Loading a notice request returns null. The create, update and delete methods below neither
     * persist nor remove anything.
     */
    @Override
    public INoticeRequest loadNoticeRequest(Serializable inPrimaryKey) {
        return null;
    }

    @Override
    public List findContainerNoticeRequestsForUser() {
        return null;
    }

    @Override
    public INoticeRequest createContainerNoticeRequest(String inEventTypeId, String inCtrId, String inEmailAddress) {
        return null;
    }

    @Override
    public void updateNoticeRequest(Serializable inPrimaryKey, String inEventTypeId, String inCtrId, String inEmailAddress) {

    }

    @Override
    public void deleteNoticeRequest(Serializable inPrimaryKey) {

    }

    /**
     * Flag type lookups by gkey, by id and by proxy id all return null.
     */
    @Override
    public IFlagType getFlagTypeByGkey(Serializable inFlagTypeId) {
        return null;
    }

    @Override
    public IFlagType getFlagTypeById(String inFlagTypeId) {
        return null;
    }

    @Override
    public IFlagType getFlagTypeByProxyId(String inFlagTypeId) {
        return null;
    }

    @Override
    public List getEventsByCreatedDate(Date inStartDate, Date inEndDate, IEventType[] inEventTypes) {
        return null;
    }

    /**
     * Moves no flags, and inMoveVetos has no effect.
     */
    @Override
    public void redirectFlags(Serviceable inFromServiceable, Serviceable inToServiceable, boolean inMoveVetos) {

    }

    @Override
    public void updateEventBillingExtractBatchId(Serializable inEventGkey, Long inBatchId) {

    }

    /**
     * Neither finds nor creates a flag type and returns null. deleteTestFlagType below likewise
     * removes nothing.
     */
    @Override
    public IFlagType findOrCreateTestFlagType(String inFlagId, FlagPurposeEnum inFlagPurpose, boolean inIsReferenceUnique, LogicalEntityEnum inAppliesToEntity) {
        return null;
    }

    @Override
    public void deleteTestFlagType(String inFlagId) {

    }

    /**
     * Returns false for any key, null included.
     */
    @Override
    public boolean cancelEvent(Long inEventGKey) {
        return false;
    }

    /**
     * This Set overload returns null, while the LogicalEntity-only overload returns an empty
     * array. Callers of this form need a null check before iterating.
     */
    @Override
    public Set<String> getActiveFlagIds(Guardian[] inGuardians, LogicalEntity inLogicalEntity) {
        return null;
    }

    @Override
    public void recordEvent(LogicalEntityIdentifier inServiceables, FieldChanges inChanges) throws BizViolation {

    }

    /**
     * Returns null, unlike the array form just below it.
     */
    @Override
    public Set<String> getVetoedFlagIds(Guardian[] inGuardians, LogicalEntity inAppliesToEntity) {
        return null;
    }

    /**
     * Like getActiveFlagIds(LogicalEntity), this returns a fresh empty array and not null.
     */
    @Override
    public String[] getVetoedFlagIds(LogicalEntity inLogicalEntity) {
        return new String[0];
    }

    /**
     * Each predicate factory returns null, so there is no predicate that could be added to a
     * query.
     */
    @Override
    public PredicateIntf createVetoedFlagPredicate(Object inFlagTypeId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey) {
        return null;
    }

    @Override
    public PredicateIntf createActiveFlagPredicate(Object inFlagTypeId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey) {
        return null;
    }

    @Nullable
    @Override
    public PredicateIntf createActiveFlagPredicateForHpv(Object inFlagTypeHpvId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey) {
        return null;
    }

    /**
     * Releases nothing and throws nothing, despite declaring BizViolation.
     */
    @Override
    public void releasePaymentHold(Long inEventGkey, LogicalEntity inUnitEntity) throws BizViolation {

    }

    @Override
    public Guardian findReferencedGuardian(String inFlagId, LogicalEntity inTarget) {
        return null;
    }

    /**
     * The field changes are not applied to any event.
     */
    @Override
    public void updateAllEvents(LogicalEntityEnum inAppliedToClass, Serializable inAppliedToPrimaryKey, FieldChanges inFieldChanges) {

    }

    @Override
    public IEvent getMostRecentEvent(IEventType inEventType, Serviceable inTargetServiceable) {
        return null;
    }

    /**
     * Both convertToImpediment overloads return null for any flag key.
     */
    @Override
    public IImpediment convertToImpediment(Serializable inFlagGkey) {
        return null;
    }

    @Override
    public IImpediment convertToImpediment(Serializable inFlagGkey, LogicalEntity inLogicalEntity) {
        return null;
    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, FieldChanges inRecordOtherChanges, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields) throws BizViolation {
        return null;
    }

    /**
     * Returns null instead of the DomainQuery passed in. A caller that assigns the result back to
     * its query variable therefore ends up holding null.
     */
    @Override
    public DomainQuery enhanceDomainQueryByLogicalEntityEnum(DomainQuery inDomainQuery, Serializable inEntityGkey, LogicalEntityEnum inLogicalEntityEnum) {
        return null;
    }

    @Override
    public void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty) {

    }

    @Override
    public IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Facility inFacility) throws BizViolation {
        return null;
    }

    /**
     * Behaves the same as the LogicalEntityEnum form above: the given query is not returned.
     */
    @Override
    public DomainQuery enhanceDomainQueryByLogicalIdentifier(DomainQuery inDomainQuery, LogicalEntityIdentifier inIdentifier) {
        return null;
    }

    /**
     * Returns null like the one-argument form; inEntityRules and inHasCovertAccess are ignored.
     */
    @Override
    public Collection getImpedimentsForEntity(LogicalEntity inEntity, Collection inEntityRules, boolean inHasCovertAccess) {
        return null;
    }
}
