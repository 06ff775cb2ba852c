/*
 * Declares the services engine, which Serviceable's default updateOrderStatus fetches by BEAN_ID
 * through Roastery.getBean. Callers check whether an event may be recorded on a serviceable
 * entity, record events through many overloads, apply holds and permissions to logical entities,
 * and query flags, impediments and event history. Further calls purge events, build flag
 * predicates and manage notice requests. Refusal comes back either as a returned BizViolation or
 * as a thrown one, depending on the call.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.rules.Flag;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The services engine: events, holds and permissions (flags), and the service rules that connect them.
 */
public interface ServicesManager {

    /**
     * Reports refusal as a returned BizViolation, not as an exception; isEventAllowed asks the
     * same kind of question with a boolean answer.
     */
    BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable);

    /**
     * Adds a boxed Boolean choosing whether covert holds take part in the check, so null can be
     * passed as well as true or false.
     */
    BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable, Boolean inIncludeCovertHolds);

    /**
     * Most recordEvent overloads below keep these five leading inputs and add more; every one but
     * the LogicalEntityIdentifier form returns an IEvent.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable) throws BizViolation;

    /**
     * Adds a FieldChanges that the parameter name marks as already applied to the entity.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields) throws BizViolation;

    /**
     * Adds an explicit event time.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity) throws BizViolation;

    /**
     * inOutMoreChanges follows the inOut naming also seen in IJobFacade's inOutResponse: a
     * FieldChanges the call may add to and the caller reads back.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity, FieldChanges inOutMoreChanges) throws BizViolation;

    /**
     * Takes updated fields as a raw Map rather than FieldChanges; the overloads with a
     * ScopedBizUnit keep this Map form.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Map inUpdatedFields) throws BizViolation;

    /**
     * Puts the ScopedBizUnit before the serviceable, so arguments must be reordered when moving
     * between overload families.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime, Map inExtraEventFields) throws BizViolation;

    /**
     * The widest Map form adds a related entity, extra event fields, flex fields and an in-out
     * FieldChanges, in that order, after the time.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation;

    /**
     * Takes both a Map of updated fields and a FieldChanges of updates already made, with the
     * time, related entity and extra fields after them.
     */
    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, FieldChanges inAlreadyUpdates, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields) throws BizViolation;

    /**
     * Returns nothing and takes neither an event type nor a loaded Serviceable: only a
     * LogicalEntityIdentifier and a FieldChanges.
     */
    void recordEvent(LogicalEntityIdentifier serviceableIdentifiers, FieldChanges inChanges) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Facility inFacility) throws BizViolation;

    /**
     * Answers with a primitive boolean from an entity type, a flag type id and a guardian path
     * given as a String.
     */
    boolean isFlagValid(LogicalEntityEnum inTargetEntityType, String inFlagTypeId, String inPathToGuardian);

    /**
     * There are two applyPermission shapes. This one takes a bypass-security choice and returns
     * nothing. The next takes a Guardian and returns a Serializable, the type that
     * IImpediment.getFlagGkey and convertToImpediment use.
     */
    void applyPermission(String inPermissionTypeId, LogicalEntity inTargetEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation;

    Serializable applyPermission(String inPermissionTypeId, LogicalEntity inTargetEntity, Guardian inGuardian, String inReference, String inNote) throws BizViolation;

    void releasePaymentHold(Long inEventGkey, LogicalEntity inUnitEntity) throws BizViolation;

    /**
     * The guarded forms take a Serviceable, not any LogicalEntity, plus the referenced Guardian.
     */
    Serializable applyGuardedPermission(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    /**
     * Mirrors applyPermission, except this form returns an Object rather than nothing.
     */
    Object applyHold(String inHoldTypeId, LogicalEntity inTargetEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation;

    Serializable applyHold(String inFlagTypeId, LogicalEntity inTargetEntity, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    Serializable applyGuardedHold(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    String getFlagReferenceIdForEntity(String inFlagTypeId, LogicalEntity inTargetEntity);

    /**
     * One entity gives an array of ids; the Guardian[] overload below gives a Set, so its ids come
     * back without duplicates.
     */
    String[] getActiveFlagIds(LogicalEntity inLogicalEntity);

    Set<String> getActiveFlagIds(Guardian[] inGuardians, LogicalEntity inAppliesToEntity);

    boolean hasEventTypeBeenRecorded(IEventType inEventType, Serviceable inTargetServiceable);

    /**
     * Turns a flag key into an IImpediment; the second form also takes a LogicalEntity.
     */
    IImpediment convertToImpediment(Serializable inFlagGkey);

    IImpediment convertToImpediment(Serializable inFlagGkey, LogicalEntity inLogicalEntity);

    void purgeEventAndFlagHistory(LogicalEntity inTargetLogicalEntity);

    /**
     * Describes the flag by its type id and by applied-to and guardian class-key pairs, the same
     * pairs IImpediment exposes.
     */
    Collection getEventTypesAffectedByFlagType(LogicalEntity inLogicalEntity, String inFlagTypeId, LogicalEntityEnum inFlagAppliedToEntity, Serializable inFlagAppliedToKey, LogicalEntityEnum inFlagGuardianEntity, Serializable inFlagGuardianKey);

    List getApplicableCustomEvents(LogicalEntityEnum[] inEntityTypes);

    IEventType getEventType(String inEventTypeId);

    IEventType getEventType(Serializable inPrimaryKey);

    /**
     * inEnforceUserPrivileges is primitive, so each caller must pass it explicitly.
     */
    Collection getFlagTypes(LogicalEntityEnum inEntityType, FlagPurposeEnum inFlagPurpose, FlagActionEnum inFlagAction, boolean inEnforceUserPrivileges);

    Collection getImpedimentsForEntity(LogicalEntity inEntity);

    Collection getImpedimentsForEntity(LogicalEntity inEntity, Collection inEntityRules, boolean inHasCovertAccess);

    List getEventHistory(LogicalEntity inTarget);

    IFlagType getFlagTypeById(String inFlagTypeId);

    IFlagType getFlagTypeByProxyId(String inFlagTypeId);

    List getNotifiableEventTypes(LogicalEntityEnum inEntityType);

    void redirectFlags(Serviceable inFromServiceable, Serviceable inToServiceable, boolean inIsCopy);

    /**
     * Declares no checked BizViolation; the outcome is the returned boolean.
     */
    boolean cancelEvent(Long inEventGKey);

    /**
     * Both enhance methods return a DomainQuery: one from an entity gkey plus type, one from a
     * LogicalEntityIdentifier.
     */
    DomainQuery enhanceDomainQueryByLogicalEntityEnum(DomainQuery inDomainQuery, Serializable inEntityGkey, LogicalEntityEnum inLogicalEntityEnum);

    DomainQuery enhanceDomainQueryByLogicalIdentifier(DomainQuery inDomainQuery, LogicalEntityIdentifier inIdentifier);

    /**
     * Target of Serviceable's default updateOrderStatus, which passes its arguments straight
     * through.
     */
    void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty);

    /**
     * Bean id for Roastery.getBean; as an interface field it is implicitly public static final.
     */
    String BEAN_ID = "servicesManager";

    boolean isEventAllowed(IEventType inEventType, Serviceable inServiceable);

    void applyFlag(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    boolean isEntityFlaggedWith(String inFlagTypeId, LogicalEntity inTargetEntity, Guardian inReferencedGuardian, Serviceable inConsideredServiceable, String inReference);

    /**
     * There are three copyActiveFlags overloads, each adding inputs: first a FunctionalAreaEnum,
     * then boxed Booleans for flag-type filtering and event stripping with the list of flag type
     * ids.
     */
    void copyActiveFlags(LogicalEntity inCopyFrom, LogicalEntity inCopyTo) throws BizViolation;

    void copyActiveFlags(LogicalEntity inCopyFrom, LogicalEntity inCopyTo, FunctionalAreaEnum inFunctionalArea) throws BizViolation;

    void copyActiveFlags(LogicalEntity inCopyFrom, LogicalEntity inCopyTo, FunctionalAreaEnum inFunctionalArea, Boolean inUseFlagTypeFilters, List<String> inFlagTypeList, Boolean inIsStripEvent) throws BizViolation;

    Date getMostRecentTimeForEvent(IEventType inEventType, Serviceable inTargetServiceable);

    IEvent getMostRecentEvent(IEventType inEventType, Serviceable inTargetServiceable);

    /**
     * By the inOut naming, inOutDeletedEventKeys is a caller-owned collection that the call fills
     * with keys of deleted events.
     */
    void purgeAllEventsAfterLastOccurrence(IEventType inEventType, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys);

    void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys);

    void purgeEventsAfterLastOccurrence(String[] inEventTypeIds, Serviceable inServicedEntity, Collection<Serializable> inOutDeletedEventKeys, Facility inFacility);

    /**
     * Vetoed-id lookups mirror getActiveFlagIds: an array for one entity, a Set for guardians.
     */
    String[] getVetoedFlagIds(LogicalEntity inLogicalEntity);

    Set<String> getVetoedFlagIds(Guardian[] inGuardians, LogicalEntity inAppliesToEntity);

    List<IEventType> getPreventedEventTypes(Serviceable inTargetServiceable, String[] inFlagTypeIds) throws BizViolation;

    Collection getImpedimentsForServiceOnEntity(LogicalEntity inEntity, IEventType inEventType);

    /**
     * Answers many event types at once, as a map from each type to its impediments.
     */
    Map<IEventType, Collection<IImpediment>> getImpedimentsForServiceOnEntityAndEventTypes(LogicalEntity inEntity, IEventType[] inEventTypes);

    Map<IEventType, Collection<IImpediment>> getImpedimentsForTypeMap(LogicalEntity inEntity, IEventType[] inEventTypes, Map<IEventType, Collection> inRulesByEventType);

    /**
     * getEventsByCreatedDate and getEventGkeysByDateAndType take the same date range and types;
     * the second returns keys only.
     */
    List getEventsByCreatedDate(Date inStartDate, Date inEndDate, IEventType[] inEventTypes);

    Serializable[] getEventGkeysByDateAndType(Date inStartDate, Date inEndDate, IEventType[] inEventTypes);

    IFlagType getFlagTypeByGkey(Serializable inFlagTypeGkey);

    /**
     * Given a String argument or a null literal, Java picks this overload over the Object one,
     * since String is more specific.
     */
    PredicateIntf createActiveFlagPredicate(String inFlagTypeId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey);

    PredicateIntf createActiveFlagPredicate(Object inFlagTypeId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey);

    PredicateIntf createVetoedFlagPredicate(Object inPermissionTypeIds, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey);

    PredicateIntf createActiveFlagPredicateForHpv(Object inFlagTypeHpvId, LogicalEntityEnum inLogicalEntity, MetafieldId inPathToGkey);

    /**
     * Notice requests can be loaded by key, listed for the user, created, updated by key and
     * deleted by key.
     */
    INoticeRequest loadNoticeRequest(Serializable inPrimaryKey);

    List findContainerNoticeRequestsForUser();

    INoticeRequest createContainerNoticeRequest(String inEventTypeId, String inCtrId, String inEmailAddress);

    void updateNoticeRequest(Serializable inPrimaryKey, String inEventTypeId, String inCtrId, String inEmailAddress);

    void deleteNoticeRequest(Serializable inPrimaryKey);

    void updateEventBillingExtractBatchId(Serializable inEventGkey, Long inBatchId);

    IFlagType findOrCreateTestFlagType(String inFlagId, FlagPurposeEnum inFlagPurpose, boolean inIsReferenceUnique, LogicalEntityEnum inAppliesToEntity);

    void deleteTestFlagType(String inFlagId);

    Guardian findReferencedGuardian(String inFlagTypeId, LogicalEntity inTarget);

    void updateAllEvents(LogicalEntityEnum inAppliedToClass, Serializable inAppliedToPrimaryKey, FieldChanges inFieldChanges);
}
