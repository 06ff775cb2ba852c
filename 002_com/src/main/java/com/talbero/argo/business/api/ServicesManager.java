package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;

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

    BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable);

    BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable, Boolean inIncludeCovertHolds);

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, FieldChanges inAlreadyUpdatedFields, Date inEventTime, Entity inRelatedEntity, FieldChanges inOutMoreChanges) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Map inUpdatedFields) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime, Map inExtraEventFields) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields, Map inEventFlexFields, FieldChanges inOutMoreChanges) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inBizUnit, Serviceable inServiceable, Map inUpdatedFields, FieldChanges inAlreadyUpdates, Date inEventTime, Entity inRelatedEntity, Map inExtraEventFields) throws BizViolation;

    void recordEvent(LogicalEntityIdentifier serviceableIdentifiers, FieldChanges inChanges) throws BizViolation;

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable, Facility inFacility) throws BizViolation;

    boolean isFlagValid(LogicalEntityEnum inTargetEntityType, String inFlagTypeId, String inPathToGuardian);

    void applyPermission(String inPermissionTypeId, LogicalEntity inTargetEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation;

    Serializable applyPermission(String inPermissionTypeId, LogicalEntity inTargetEntity, Guardian inGuardian, String inReference, String inNote) throws BizViolation;

    void releasePaymentHold(Long inEventGkey, LogicalEntity inUnitEntity) throws BizViolation;

    Serializable applyGuardedPermission(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    Object applyHold(String inHoldTypeId, LogicalEntity inTargetEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation;

    Serializable applyHold(String inFlagTypeId, LogicalEntity inTargetEntity, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    Serializable applyGuardedHold(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    String getFlagReferenceIdForEntity(String inFlagTypeId, LogicalEntity inTargetEntity);

    String[] getActiveFlagIds(LogicalEntity inLogicalEntity);

    Set<String> getActiveFlagIds(Guardian[] inGuardians, LogicalEntity inAppliesToEntity);

    boolean hasEventTypeBeenRecorded(IEventType inEventType, Serviceable inTargetServiceable);

    IImpediment convertToImpediment(Serializable inFlagGkey);

    IImpediment convertToImpediment(Serializable inFlagGkey, LogicalEntity inLogicalEntity);

    void purgeEventAndFlagHistory(LogicalEntity inTargetLogicalEntity);

    Collection getEventTypesAffectedByFlagType(LogicalEntity inLogicalEntity, String inFlagTypeId, LogicalEntityEnum inFlagAppliedToEntity, Serializable inFlagAppliedToKey, LogicalEntityEnum inFlagGuardianEntity, Serializable inFlagGuardianKey);

    List getApplicableCustomEvents(LogicalEntityEnum[] inEntityTypes);

    IEventType getEventType(String inEventTypeId);

    IEventType getEventType(Serializable inPrimaryKey);

    Collection getFlagTypes(LogicalEntityEnum inEntityType, FlagPurposeEnum inFlagPurpose, FlagActionEnum inFlagAction, boolean inEnforceUserPrivileges);

    Collection getImpedimentsForEntity(LogicalEntity inEntity);

    Collection getImpedimentsForEntity(LogicalEntity inEntity, Collection inEntityRules, boolean inHasCovertAccess);

    List getEventHistory(LogicalEntity inTarget);

    IFlagType getFlagTypeById(String inFlagTypeId);

    IFlagType getFlagTypeByProxyId(String inFlagTypeId);

    List getNotifiableEventTypes(LogicalEntityEnum inEntityType);

    void redirectFlags(Serviceable inFromServiceable, Serviceable inToServiceable, boolean inIsCopy);

    boolean cancelEvent(Long inEventGKey);

    DomainQuery enhanceDomainQueryByLogicalEntityEnum(DomainQuery inDomainQuery, Serializable inEntityGkey, LogicalEntityEnum inLogicalEntityEnum);

    DomainQuery enhanceDomainQueryByLogicalIdentifier(DomainQuery inDomainQuery, LogicalEntityIdentifier inIdentifier);

    void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty);

    String BEAN_ID = "servicesManager";
}
