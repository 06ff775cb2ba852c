package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.rules.Flag;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * The services engine: events, holds and permissions (flags), and the service rules that connect them.
 */
public interface ServicesManager {

    BizViolation verifyEventAllowed(IEventType inEventType, Serviceable inServiceable);

    IEvent recordEvent(IEventType inEventType, String inNote, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit, Serviceable inServiceable) throws BizViolation;

    boolean isFlagValid(LogicalEntityEnum inTargetEntityType, String inFlagTypeId, String inPathToGuardian);

    void applyPermission(String inPermissionTypeId, LogicalEntity inTargetEntity, String inReference, String inNote, boolean inBypassSecurity) throws BizViolation;

    void releasePaymentHold(Long inEventGkey, LogicalEntity inUnitEntity) throws BizViolation;

    Serializable applyGuardedPermission(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    Flag applyHold(String inHoldTypeId, LogicalEntity inTargetEntity, String inReference, String inNote,boolean inBypassSecurity) throws BizViolation;

    Serializable applyGuardedHold(String inFlagTypeId, Serviceable inTargetServiceable, Guardian inReferencedGuardian, String inReference, String inNote) throws BizViolation;

    String getFlagReferenceIdForEntity(String inFlagTypeId, LogicalEntity inTargetEntity);

    String[] getActiveFlagIds(LogicalEntity inLogicalEntity);

    IImpediment convertToImpediment(Serializable inFlagGkey);

    void purgeEventAndFlagHistory(LogicalEntity inTargetLogicalEntity);

    Collection getEventTypesAffectedByFlagType(LogicalEntity inLogicalEntity, String inFlagTypeId, LogicalEntityEnum inFlagAppliedToEntity, Serializable inFlagAppliedToKey, LogicalEntityEnum inFlagGuardianEntity, Serializable inFlagGuardianKey);

    List getApplicableCustomEvents(LogicalEntityEnum[] inEntityTypes);

    IEventType getEventType(String inEventTypeId);

    Collection getFlagTypes(LogicalEntityEnum inEntityType, FlagPurposeEnum inFlagPurpose, FlagActionEnum inFlagAction, boolean inEnforceUserPrivileges);

    Collection getImpedimentsForEntity(LogicalEntity inEntity);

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
