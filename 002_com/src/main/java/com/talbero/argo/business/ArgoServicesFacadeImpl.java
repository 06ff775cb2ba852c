/*
 * Serves portal requests for the services module by reading each method's arguments from a
 * BizRequest by metafield id and answering through the BizResponse. Each public method looks up
 * the services, cargo or service-order manager bean from Roastery and loads entities through
 * HibernateApi. It then answers with a ValueObject result, a query result of value objects, or a
 * plain return value. Most business problems are registered as BizViolations on the response
 * instead of being thrown, so one response can carry partial results together with several errors.
 * Several methods return LogicalEntityIdentifier arrays under SERVICEABLES or ENTITIES, which is
 * the same form that recordEvent, getEventTypes and lookupFlagTypes read back. The class holds no
 * instance state, only static constants.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoServicesUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IArgoCargoManager;
import com.talbero.argo.business.api.IArgoServiceOrderManager;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventEffect;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.IFlagTypeRuleUsage;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * The interface ArgoServicesFacade defines methods for portal interaction
 * with the services module.
 */
public class ArgoServicesFacadeImpl implements ArgoServicesFacade {


    /**
     * Returns possible entities that supplied logical entities are serviceables.
     * This method expects that input logical entities are either entities of type Serviceable
     * or proxies for such entities. If entity is not serviceable, appropriate error is returned in response.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getServiceables(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // The gkeys all refer to the single entity type named by BASE_ENTITY; when none are given
        // the method returns without setting any result or registering any error.
        Serializable[] gkeys = (Serializable[]) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId());
        if (gkeys == null || gkeys.length == 0) {
            // no base entity gkey has been specified -> nothing to do
            return;
        }

        String entity = (String) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY.getFieldId());
        List possibleServiceables = new ArrayList();
        //collect the Serviceables and generate appropriate error messages for the rest
        for (Serializable gkey : gkeys) {
            // The entity name is mapped to its mapped class on every pass, and each gkey is loaded
            // on its own; a missing row shows up here as a null entity.
            Entity ent = (Entity)HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(entity), gkey);

            // A null entity and an entity that does not implement Serviceable both produce the
            // same violation; only a non-null entity can supply its real name, so a failed load
            // reports INVALID_ENTITY_NAME instead.
            if (ent == null || !(ent instanceof Serviceable)) {
                String entityName = INVALID_ENTITY_NAME;
                if (ent != null) {
                    entityName = ent.getEntityName();
                }
                BizViolation bv = BizViolation.create(ArgoPropertyKeys.ENTITY_NOT_SERVICEABLE, null, entityName);
                inOutResponse.registerExceptions(bv);
            } else {
                possibleServiceables.add(ent);
            }
        }

        // This extra violation is added on top of the per-gkey ones, and the method still goes on
        // to set a result. For example, three gkeys with no Serviceable among them give three
        // ENTITY_NOT_SERVICEABLE violations, one NO_POSSIBLE_SERVICEABLE violation and an empty
        // identifier array.
        if (possibleServiceables.isEmpty()) {
           BizViolation bv = BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_SERVICEABLE, null);
           inOutResponse.registerExceptions(bv);
        }

        // Each accepted entity is reduced to its primary key and logical entity type, keeping the
        // input order, so the portal can send the identifiers back to later calls without holding
        // entity objects.
        LogicalEntityIdentifier[] possServArray = new LogicalEntityIdentifier[possibleServiceables.size()];
        for (int i= 0; i< possibleServiceables.size(); i++) {
            Serviceable serviceable = (Serviceable)possibleServiceables.get(i);
            possServArray[i] = new LogicalEntityIdentifier(
                serviceable.getPrimaryKey(),
                    serviceable.getLogicalEntityType());
        }
        // The identifiers travel under SERVICEABLES, the same field that getVerifiedServiceables,
        // getEventTypes and recordEvent read.
        ValueObject vao = new ValueObject("LogicalEntityIdentifiers");
        vao.setFieldValue(ArgoBizMetafield.SERVICEABLES, possServArray);
        inOutResponse.setResult(vao);
    }

    /**
     * Returns possible entities in this result.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getLogicalEntities(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Works like getServiceables but accepts any LogicalEntity and writes the identifiers
        // under ENTITIES, the field that lookupFlagTypes and getLovKeyForPathToGuardian read.
        Serializable[] gkeys = (Serializable[]) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId());
        if (gkeys == null || gkeys.length == 0) {
            // no base entity gkey has been specified -> nothing to do
            return;
        }

        String entity = (String) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY.getFieldId());
        List entities = new ArrayList();
        //collect the logical entities and generate appropriate error messages for the rest
        for (int i=0; i<gkeys.length; i++) {
            Serializable gkey = gkeys[i];
            Entity ent = (Entity)HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(entity), gkey);

            // A null load and a non-LogicalEntity are both reported with
            // ENTITY_NOT_LOGICAL_ENTITY, named with INVALID_ENTITY_NAME when nothing was loaded.
            if (ent == null || !(ent instanceof LogicalEntity)) {
                String entityName = INVALID_ENTITY_NAME;
                if (ent != null) {
                    entityName = ent.getEntityName();
                }
                BizViolation bv = BizViolation.create(ArgoPropertyKeys.ENTITY_NOT_LOGICAL_ENTITY, null, entityName);
                inOutResponse.registerExceptions(bv);
            } else {
                entities.add(ent);
            }
        }

        // As in getServiceables, the empty case adds one more violation but still returns an empty
        // array as the result.
        if (entities.isEmpty()) {
           BizViolation bv = BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null);
           inOutResponse.registerExceptions(bv);
        }

        LogicalEntityIdentifier[] possEntArray = new LogicalEntityIdentifier[entities.size()];
        for (int i= 0; i< entities.size(); i++) {
            LogicalEntity logEnt = (LogicalEntity)entities.get(i);
            possEntArray[i] = new LogicalEntityIdentifier(
                    logEnt.getPrimaryKey(),
                    logEnt.getLogicalEntityType());
        }
        ValueObject vao = new ValueObject("LogicalEntityIdentifiers");
        vao.setFieldValue(ArgoBizMetafield.ENTITIES, possEntArray);
        inOutResponse.setResult(vao);
    }

    /**
     * Returns possible entities that supplied logical entities on which operator can record service event.
     * This method expects that input logical entities are either entities of type Serviceable
     * or proxies for such entities. Based on proxy object and supplied event type, operator is allowed to record event
     * for real entity. However, user interface should only show name of proxy entity.
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getVerifiedServiceables(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        //process arguments
        LogicalEntityIdentifier[] possServ = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.SERVICEABLES.getFieldId());
        String serviceTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId());

        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // An unknown event type id ends the call silently: no violation is registered and no
        // result is set, so the caller sees an empty response.
        IEventType eventType = servicesMgr.getEventType(serviceTypeId);
        if (eventType == null) {
          return;
        }

        // The event type's target entity type is read here only so that its description key can be
        // named in the violation below.
        LogicalEntityEnum eventTypeEntity = eventType.getAppliesToEntityType();
        List verifiedServiceables = new ArrayList();
        //select from appropriate services manager the Serviceables for which operator
        //can create service event and generate appropriate error messages
        if (possServ == null || possServ.length <= 0) {
            // With no candidate identifiers, a single EVENT_TYPE_NOT_ALLOWED violation is
            // registered, naming the event type and the entity type it applies to.
            BizViolation bv = BizViolation.create(
                    ArgoPropertyKeys.EVENT_TYPE_NOT_ALLOWED, null,
                    eventType.getId(),
                    eventType.getDescription(),
                    eventTypeEntity.getDescriptionPropertyKey());
            inOutResponse.registerExceptions(bv);
        } else {
            for (int i= 0; i< possServ.length; i++) {
                LogicalEntityIdentifier servIdentifier = possServ[i];
                // The stored entity may be a proxy; the helper below swaps it for the real
                // serviceable when the event type needs it, so the check and the returned
                // identifiers refer to that real entity.
                Serviceable possibleServiceable = findServicableEntityForProxy(eventType, servIdentifier);
                // The manager answers null when the event is allowed and a violation otherwise;
                // each rejection is registered and the loop moves on, so allowed and rejected
                // candidates can be mixed in one response.
                BizViolation bv = servicesMgr.verifyEventAllowed(eventType, possibleServiceable);

                if (bv == null) {// allowed, add to collection
                    verifiedServiceables.add(possibleServiceable);
                } else {
                    inOutResponse.registerExceptions(bv);
                }
            }
        }

        // The result always carries an array, even an empty one, built from the verified
        // serviceables in input order.
        LogicalEntityIdentifier[] verServArray = new LogicalEntityIdentifier[verifiedServiceables.size()];
        for (int i= 0; i< verifiedServiceables.size(); i++) {
            Serviceable serviceable = (Serviceable)verifiedServiceables.get(i);
            verServArray[i] = new LogicalEntityIdentifier(
                serviceable.getPrimaryKey(),
                    serviceable.getLogicalEntityType());
        }
        ValueObject vao = new ValueObject("LogicalEntityIdentifiers");
        vao.setFieldValue(ArgoBizMetafield.SERVICEABLES, verServArray);
        inOutResponse.setResult(vao);
    }

    /**
     * Loads the entity named by the identifier and, for cargo-area unit event types only, asks the
     * cargo manager for the serviceable that stands behind it; every other event type gets the
     * loaded entity back unchanged.
     */
    private Serviceable findServicableEntityForProxy(IEventType inEventType, LogicalEntityIdentifier inServIdentifier) {
        Class clazz = inServIdentifier.getLogicalEntity().getDomainClass();
        // HibernateApi get is used here, so the value may be null when the gkey matches no row;
        // that null is passed on to the cargo manager and to verifyEventAllowed.
        Serviceable possibleServiceable = (Serviceable)HibernateApi.getInstance().get(clazz, inServIdentifier.getGkey());

        // for cargo unit event types, let the cargo manager resolve the serviceable behind the proxy
        if (LogicalEntityEnum.UNIT.equals(inEventType.getAppliesToEntityType()) &&
                FunctionalAreaEnum.CARGO.equals(inEventType.getFunctionalArea())) {
            IArgoCargoManager manager = (IArgoCargoManager) Roastery.getBean("cargoManager");
            possibleServiceable = manager.getServiceableProxyEntity(inEventType, possibleServiceable);
        }
        return possibleServiceable;

    }

    /**
     * Returns event types that apply to supplied serviceables.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getEventTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Without any serviceables there is nothing to match event types against, so the call
        // returns with no query result.
        LogicalEntityIdentifier[] serviceables = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.SERVICEABLES.getFieldId());
        if (serviceables == null || serviceables.length == 0) {
            // no serviceables specified -> nothing to do
            return;
        }
        // The HashSet drops repeated entity types; for example five identifiers covering units and
        // containers give an array of two types, in no set order.
        Set entityTypes = new HashSet();
        //Create unique set of logical entities
        for (int i= 0; i< serviceables.length; i++) {
            LogicalEntityIdentifier servIdentifier = serviceables[i];
            entityTypes.add(servIdentifier.getLogicalEntity());
        }
        LogicalEntityEnum[] logEntities = new LogicalEntityEnum[entityTypes.size()];
        entityTypes.toArray(logEntities);

        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        //Retrieve event Types for entities.
        List eventTypesVaoList = servicesMgr.getApplicableCustomEvents(logEntities);
        // The manager already returns value objects, so the list is wrapped as a query result
        // without further conversion.
        inOutResponse.setQueryResult(new QueryResultImpl(eventTypesVaoList));

    }

    /**
     * Returns fields on entity that need to be supplied when event is recorded.
     * If entity is supplied, predefined values will be returned. For proxy entities,
     * entity value will be null.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getEventTypeUpdateFields(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        LogicalEntityIdentifier[] serviceables = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.SERVICEABLES.getFieldId());
        String eventTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId());


        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // Unlike getVerifiedServiceables, an unknown event type id here is reported as
        // EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED.
        IEventType eventType = servicesMgr.getEventType(eventTypeId);
        if (eventType == null) {
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED,
                    null, eventTypeId);
            inOutResponse.registerExceptions(bv);
            return;
        }
        List eventEffects = eventType.getEventEffects();
        List eventEffectsVaoList = new ArrayList();
        Serviceable singleServiceable = null;
        // Current field values are read only when exactly one serviceable is given; with several
        // or none, non-automatic fields are returned with a null value, since no single entity can
        // supply one.
        if (serviceables != null && serviceables.length == 1) {
            LogicalEntityIdentifier servIdentifier = serviceables[0];
            Class clazz = servIdentifier.getLogicalEntity().getDomainClass();
            singleServiceable = (Serviceable)HibernateApi.getInstance().get(clazz, servIdentifier.getGkey());
        }
        //create value objects for update fields . For single entities, set predefined values.
        for (int i= 0; i< eventEffects.size(); i++) {
            IEventEffect eventEffect = (IEventEffect) eventEffects.get(i);

            // Effects that are not updatable are left out of the result entirely.
            if (eventEffect.isUpdatable()) {
                // get current value for updatable fields
                String metafieldIdName = eventEffect.getMetafieldName();
                MetafieldId metafieldId = MetafieldIdFactory.valueOf(metafieldIdName);
                // A metafield name that does not resolve stops the whole call with a violation,
                // and no query result is set even for effects already converted.
                if (metafieldId == null) {
                    BizViolation bv = BizViolation.create(ArgoPropertyKeys.EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED,
                            null, eventTypeId);
                    inOutResponse.registerExceptions(bv);
                    return;
                }

                ValueObject vao = new ValueObject("IEventEffect");
                vao.setFieldValue(ArgoBizMetafield.EVENT_EFFECT_METAFIELD_ID, metafieldId);
                Object predefinedValue = null;

                // An auto-update effect stores its value as text, which is converted to the
                // field's property type; this takes priority over the current value of a single
                // serviceable.
                if (eventEffect.isAutoUpdate()) {
                  String autoValue = eventEffect.getAutoValue();
                  predefinedValue = HiberCache.string2Property(metafieldId, autoValue);
                }
                else {
                  if (singleServiceable != null) {
                    predefinedValue = singleServiceable.getFieldValue(metafieldId);
                  }
                }
                vao.setFieldValue(ArgoBizMetafield.EVENT_EFFECT_VALUE, predefinedValue);
                // The required flag is copied per effect so the form can mark mandatory inputs.
                vao.setFieldValue(ArgoBizMetafield.EVENT_EFFECT_IS_REQUIRED, eventEffect.isRequired());
                eventEffectsVaoList.add(vao);
            }
        }
        // The list holds one value object per updatable effect, in the event type's effect order.
        inOutResponse.setQueryResult(new QueryResultImpl(eventEffectsVaoList));
    }

    /**
     * Returns notifiable event types by passing entity type.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getNotifiableEventTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        LogicalEntityEnum entityType = (LogicalEntityEnum) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO.getFieldId());
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");
        // The entity type is passed straight through; filtering is up to the services manager.
        List eventTypes = servicesMgr.getNotifiableEventTypes(entityType);
        List eventTypesVaoList = new ArrayList();
        Iterator itr = eventTypes.iterator();
        while (itr.hasNext()) {
            IEventType eventType = (IEventType) itr.next();
            // Only the id and description are exposed for each notifiable event type.
            ValueObject vao = new ValueObject("IEventType");
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_ID,eventType.getId());
            vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION,eventType.getDescription());
            eventTypesVaoList.add(vao);
        }

        inOutResponse.setQueryResult(new QueryResultImpl(eventTypesVaoList));

    }

    /**
     * Record's service event on logical entities in supplied request.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void recordEvent(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        //process arguments
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        String eventTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId());
        // The event type may be null when the id is unknown; it is still handed to the manager for
        // each target.
        IEventType eventType = servicesMgr.getEventType(eventTypeId);

        Serializable bizUnitGkey = inRequest.getParameterValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY.getFieldId());
        // The responsible party gkey is resolved to a ScopedBizUnit once and shared by every
        // target.
        ScopedBizUnit bizUnit = ScopedBizUnit.loadByPrimaryKey(bizUnitGkey);
        Double quantity = (Double) inRequest.getParameterValue(ArgoBizMetafield.EVENT_QUANTITY.getFieldId());
        ServiceQuantityUnitEnum quantityUnit = (ServiceQuantityUnitEnum) inRequest.getParameterValue(ArgoBizMetafield.EVENT_QUANTITY_UNIT.getFieldId());
        String note = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_NOTE.getFieldId());
        Date applyDate = (Date) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TIME.getFieldId());

        // The extra fields, mutated fields and flex field maps are passed unchanged to every
        // recorded event.
        Map extraEventFields = (Map) inRequest.getParameterValue(ArgoBizMetafield.EVENT_EXTRA_FIELDS.getFieldId());
        Map mutatedFields = (Map) inRequest.getParameterValue(ArgoBizMetafield.EVENT_MUTATED_FIELDS.getFieldId());
        LogicalEntityIdentifier[] targetServ = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.SERVICEABLES.getFieldId());
        Map eventFlexFields = (Map) inRequest.getParameterValue(ArgoBizMetafield.EVENT_FLEX_FIELDS.getFieldId());
        if (targetServ != null) {
            // A null event type counts as not bulk-capable. For example, three targets with
            // canBulkUpdate false register one EVENT_TYPE_NOT_ALLOWED_FOR_BULK_UPDATE violation
            // and nothing is recorded, while a single target passes.
            boolean canBulkUpdate = eventType == null ? false : eventType.canBulkUpdate();
            if (!canBulkUpdate && targetServ.length > 1) {
                BizViolation bv = BizViolation.create(
                        ArgoPropertyKeys.EVENT_TYPE_NOT_ALLOWED_FOR_BULK_UPDATE,
                        null,
                        eventTypeId
                    );
                inOutResponse.registerExceptions(bv);
                return;
            }
            //record the event on each target and generate appropriate error messages
            for (int i= 0; i< targetServ.length; i++) {
                LogicalEntityIdentifier servIdentifier = targetServ[i];
                Class clazz = servIdentifier.getLogicalEntity().getDomainClass();
                // Each target is loaded with get, so a missing row gives a null serviceable, which
                // the error messages below allow for.
                Serviceable serviceable = (Serviceable)HibernateApi.getInstance().get(clazz, servIdentifier.getGkey());

                try {
                  // A failure on one target is caught inside the loop, so the remaining targets
                  // are still recorded and every failure ends up as its own registered exception.
                  IEvent evnt = servicesMgr.recordEvent(eventType,note, quantity, quantityUnit,
                                                    bizUnit, serviceable, mutatedFields, applyDate,
                                                    null, extraEventFields, eventFlexFields, null);
                    // Update service order status
                    Serializable srvOrdrGkey = inRequest.getParameterValue(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId());
                    // When a service order gkey is given, the order status is updated from each
                    // recorded event and its serviceable, right after that event is recorded.
                    if(srvOrdrGkey != null) {
                        IArgoServiceOrderManager som
                                = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
                        som.updateServiceOrderStatus(evnt,srvOrdrGkey,serviceable);
                    }


                } catch (BizViolation e) {
                    // A BizViolation from the manager is wrapped as RECORD_EVENT_FAILED with the
                    // entity name, its id (or the raw gkey when nothing was loaded) and the event
                    // type id, keeping the original as cause.
                    BizViolation bv = BizViolation.create(
                        ArgoPropertyKeys.RECORD_EVENT_FAILED,
                        e,
                        serviceable == null ? INVALID_ENTITY_NAME : serviceable.getEntityName(),
                        serviceable == null ? servIdentifier.getGkey() : serviceable.getLogEntityId(),
                        eventTypeId);
                    inOutResponse.registerExceptions(bv);
                } catch (Exception e) {
                    // Other exceptions may wrap a business error, so the root cause is unwrapped;
                    // a BizViolation or BizFailure found there is registered as it is, and
                    // anything else becomes a generic RECORD_EVENT_FAILED without a cause.
                    Throwable rootCause = CarinaUtils.unwrap(e);
                    if (rootCause instanceof BizViolation || rootCause instanceof BizFailure) {
                        inOutResponse.registerExceptions(rootCause);
                    } else {
                        BizViolation bv = BizViolation.create(
                            ArgoPropertyKeys.RECORD_EVENT_FAILED,
                            null,
                            serviceable == null ? INVALID_ENTITY_NAME : serviceable.getEntityName(),
                            serviceable == null ? servIdentifier.getGkey() : serviceable.getLogEntityId(),
                            eventTypeId);
                        inOutResponse.registerExceptions(bv);
                    }
                }
            }
        }
    }

    /**
     * Returns event types affected by the supplied flag type on the base entity.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getEventTypesAffectedByFlag(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Fetch all required input parameters
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // The impediment and guardian keys and classes are forwarded unchanged to the manager to
        // narrow which flag applications count.
        String flagTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId());
        Serializable appliedToKey = inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY.getFieldId());
        LogicalEntityEnum appliedToEntity = (LogicalEntityEnum) inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS.getFieldId());
        Serializable guardianKey = inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY.getFieldId());
        LogicalEntityEnum guardianEntity = (LogicalEntityEnum) inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.getFieldId());

        LogicalEntityIdentifier logEntIdentifier = (LogicalEntityIdentifier) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY.getFieldId());
        List eventTypesVaoList = new ArrayList();

        // An explicit BASE_ENTITY_NAME wins; otherwise the name is taken from the identifier's
        // logical entity type.
        String baseEntityName = (String) inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY_NAME.getFieldId());
        if (baseEntityName == null && logEntIdentifier != null) {
            LogicalEntityEnum targetEntityType = logEntIdentifier.getLogicalEntity();
            baseEntityName = targetEntityType.getName();
        }

        // With neither a name nor an identifier, no lookup is made and an empty query result is
        // returned.
        if (baseEntityName != null) {
            // The gkey and class both prefer the identifier when one is given; otherwise the gkey
            // comes from BASE_ENTITY_GKEY and the class is resolved from the entity name.
            Serializable baseEntityGkey = logEntIdentifier != null ? logEntIdentifier.getGkey() :
                                          inRequest.getParameterValue(ArgoBizMetafield.BASE_ENTITY_GKEY.getFieldId());
            LogicalEntityEnum logEntType = null;
            if(logEntIdentifier != null) {
                 logEntType = logEntIdentifier.getLogicalEntity();
            }

            baseEntityGkey = logEntIdentifier == null?baseEntityGkey:logEntIdentifier.getGkey();
            Class baseEntityClass =  logEntType == null ?
                             HiberCache.entityName2EntityClass(baseEntityName) : logEntType.getDomainClass();

            // The loaded entity may be null for an unknown gkey; it is cast and passed on as it
            // is.
            Entity entity = (Entity)HibernateApi.getInstance().get(baseEntityClass, baseEntityGkey);
            // ask manager to retrieve potentially impacted EventType objects
            Collection eventTypes = servicesMgr.getEventTypesAffectedByFlagType((LogicalEntity) entity, flagTypeId,
                                      appliedToEntity, appliedToKey, guardianEntity, guardianKey);

            Iterator itr = eventTypes.iterator();
            while (itr.hasNext()) {
                IEventType eventType = (IEventType) itr.next();
                ValueObject vao = new ValueObject("IEventType");
                vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_ID,eventType.getId());
                vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION,eventType.getDescription());
                // The billable and built-in flags are stored as the strings "true" or "false", not
                // as Boolean objects.
                vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE,Boolean.toString(eventType.isBillable()));
                vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_IS_BUILT_IN,Boolean.toString(eventType.isBuiltInEventType()));
                vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO,eventType.getAppliesToEntityType());
                eventTypesVaoList.add(vao);
            }
        }
        // The query result is always set, empty when no base entity could be named.
        inOutResponse.setQueryResult(new QueryResultImpl(eventTypesVaoList));
    }

    /**
     * Returns flag whose action is included in supplied list and that apply to supplied serviceable.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void lookupFlagTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Fetch all required input parameters
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        LogicalEntityIdentifier[] possibleEntities = (LogicalEntityIdentifier[])inRequest.getParameterValue(ArgoBizMetafield.ENTITIES.getFieldId());
        // An empty ENTITIES array is reported as NO_POSSIBLE_ENTITIES and no query result is set.
        if (possibleEntities.length <= 0) {
           BizViolation bv =  BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null);
           inOutResponse.registerExceptions(bv);
           return;
        }
        else {
          // Flag types are looked up once per distinct entity type, not once per identifier.
          LogicalEntityEnum[] entityTypes = getEntityTypes(possibleEntities);

          FlagActionEnum flagAction = (FlagActionEnum) inRequest.getParameterValue(ArgoBizMetafield.FLAG_ACTION.getFieldId());
          // The flag action decides whether hold or permission flag types are asked for; the
          // action itself is also passed to the manager.
          FlagPurposeEnum flagPurpose = getFlagPurposeForAction(flagAction);
          // The TreeSet keeps one element for each value that compares equal and returns them in
          // natural order, so a flag type found for two entity types is listed once.
          Collection flagTypes = new TreeSet();
          for (int i=0; i < entityTypes.length; i++) {
            LogicalEntityEnum entityType = entityTypes[i];
            Collection flags = servicesMgr.getFlagTypes(
                entityType, flagPurpose, flagAction, true);
            // A null collection from the manager is skipped instead of being added.
            if(flags!=null){
                //do not allow duplicates of the same flagtype
                flagTypes.addAll(flags);
            }
          }
          List flagTypesVaoList = new ArrayList();
          Iterator itr = flagTypes.iterator();
          while (itr.hasNext()) {
              // The set holds flag type rule usages, so each value object combines fields from the
              // usage (label, rule type role) with fields from its flag type.
              IFlagTypeRuleUsage flagTypeRuleUsage = (IFlagTypeRuleUsage) itr.next();
              ValueObject vao = new ValueObject("IFlagType");
              IFlagType flagType = flagTypeRuleUsage.getFlagType();
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID,flagType.getId());
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_LABEL,flagTypeRuleUsage.getLabel());
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION,flagType.getDescription());
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE,flagTypeRuleUsage.getRuleTypeRole());
              // The reference id rules are boxed as Booleans here, unlike the string flags used
              // for event types.
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE,Boolean.valueOf(flagType.isFlagReferenceIdUnique()));
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED,Boolean.valueOf(flagType.isFlagReferenceIdRequired()));
              vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO,flagType.getAppliesTo());

              flagTypesVaoList.add(vao);
          }
          inOutResponse.setQueryResult(new QueryResultImpl(flagTypesVaoList));
        }
    }

    /**
     * Maps a flag action to the purpose used for the flag type lookup: ADD_HOLD and RELEASE_HOLD
     * give HOLD, while every other action, including null, gives PERMISSION.
     */
    private FlagPurposeEnum getFlagPurposeForAction (FlagActionEnum inFlagAction) {
        if (FlagActionEnum.ADD_HOLD.equals(inFlagAction) ||
                FlagActionEnum.RELEASE_HOLD.equals(inFlagAction)) {
            return FlagPurposeEnum.HOLD;
        } else {
            return FlagPurposeEnum.PERMISSION;
        }
    }

    /**
     * Collects the distinct logical entity types of the identifiers; for example three unit
     * identifiers and one container identifier give a two-element array in no fixed order.
     */
    private LogicalEntityEnum[] getEntityTypes(LogicalEntityIdentifier[] inEntityIdentyfiers) {
        Set entityTypes = new HashSet();
        for (int i=0; i < inEntityIdentyfiers.length; i++) {
            LogicalEntityIdentifier entityIdentifier = inEntityIdentyfiers[i];
            entityTypes.add(entityIdentifier.getLogicalEntity());
        }
        return (LogicalEntityEnum[])entityTypes.toArray(new LogicalEntityEnum[entityTypes.size()]);
    }

    /**
     * Checks if supplied possible flag is valid based on supplied entity and path to guardian.
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void checkFlagValidity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        String pathToGuardian = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId());
        String flagTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId());
        LogicalEntityEnum flagAppliesTo = (LogicalEntityEnum) inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId());
        // The check asks whether a service rule supports this flag type on the entity type through
        // the given guardian path; only a negative answer adds anything to the response.
        boolean flagValid = servicesMgr.isFlagValid(flagAppliesTo, flagTypeId, pathToGuardian);
        if(!flagValid) {
          BizViolation bv = BizViolation.create(
              ArgoPropertyKeys.APPLIED_FLAG_HAS_NO_SUPPORTING_SERVICE_RULE,
              null);
          inOutResponse.registerExceptions(bv);
        }
    }

    /**
     * Finds an identifier whose logical entity type equals the target type and loads that entity.
     * The loop never breaks, so with several matches the last one is loaded; with no match the
     * result is null.
     */
    private LogicalEntity getFirstLogEntIdentyfierOfCorrectType(LogicalEntityIdentifier[] inEntityIdentifiers,
                                                                LogicalEntityEnum inTargetEntityType) {
        LogicalEntityIdentifier entityIdent = null;
        LogicalEntity entity = null;

        if (inEntityIdentifiers.length > 0) {
            for (int i = 0; i < inEntityIdentifiers.length; i++) {
                LogicalEntityIdentifier currentEntId = inEntityIdentifiers[i];
                if (currentEntId.getLogicalEntity().equals(inTargetEntityType)) {
                    entityIdent = currentEntId;
                }
            }
        }
        // Loading happens only after the scan, so at most one entity is read from storage.
        if (entityIdent != null) {
            entity = (LogicalEntity) HibernateApi.getInstance().load(
                    entityIdent.getLogicalEntity().getDomainClass(),
                    entityIdent.getGkey());
        }
        return entity;

    }

    /**
     * Add flag to supplied entity with given path to guardian key and value.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */

    public void addFlagToEntity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");
        LogicalEntityIdentifier entityIdentifier = (LogicalEntityIdentifier)inRequest.getParameterValue(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId());

        // A missing target is a caller error, so it is thrown as a BizFailure instead of being
        // registered on the response.
        if(entityIdentifier  == null){
            throw BizFailure.create("addFlagToEntities: Facade method called with null target entity.");
        }
        FlagActionEnum flagAction = (FlagActionEnum) inRequest.getParameterValue(ArgoBizMetafield.FLAG_ACTION.getFieldId());
        String flagTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId());
        String note = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_NOTE.getFieldId());
        ServiceRuleTypeRoleEnum role = (ServiceRuleTypeRoleEnum) inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId());
        // The guardian gkey and class are both optional; a guardian is loaded only when both are
        // present.
        Serializable guardianGkey = inRequest.getParameterValue(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId());


        // the guardian class may come either as a LogicalEntityEnum or as an entity name
        Class guardianClass = null;
        // The guardian class parameter may be either a LogicalEntityEnum or an entity name; the
        // cast to the enum fails on a string, and the catch block reads it again as a name and
        // resolves its class through HiberCache.
        try {
           LogicalEntityEnum guardianLogicalEntity =
                   (LogicalEntityEnum)inRequest.getParameterValue(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId());
           if (guardianLogicalEntity != null) {
            guardianClass = guardianLogicalEntity.getDomainClass();
           }
        }
        catch (Exception e) {
            String guardianEntity = (String)inRequest.getParameterValue(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId());
            if (guardianEntity != null) {
                    guardianClass = HiberCache.entityName2EntityClass(guardianEntity);
            }
        }




        String referenceId = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId());
        Serializable gkey = entityIdentifier.getGkey();
        LogicalEntityEnum logicalEntity = entityIdentifier.getLogicalEntity();

        // The target entity is loaded from its identifier's domain class; when nothing is loaded
        // the method does nothing and sets no return value.
        LogicalEntity targetEntity = (LogicalEntity) HibernateApi.getInstance().load(
                logicalEntity.getDomainClass(),
                gkey);

        if (targetEntity != null) {//Create flag for target
            Guardian guardian = null;
            if (guardianGkey != null && guardianClass != null) {
                guardian = (Guardian) HibernateApi.getInstance().load(guardianClass, guardianGkey);
                // A guardian gkey that no longer loads stops the call with GUARDIAN_DOES_NOT_EXIST
                // before any flag is applied.
                if (guardian == null) {//guardian must not be deleted
                    BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_DOES_NOT_EXIST, null);
                    inOutResponse.registerExceptions(bv);
                    return;
                }
            }
            Serializable flagGkey = null;
            // The GUARDED role routes to the guarded variants, which need the target as a
            // Serviceable; any other role, including null, uses the plain hold and permission
            // calls.
            if (ServiceRuleTypeRoleEnum.GUARDED.equals(role)) {
                try {
                    // ADD_HOLD and CANCEL_PERMISSION both apply a hold, while GRANT_PERMISSION and
                    // RELEASE_HOLD both apply a permission; any other action applies nothing and
                    // leaves the flag gkey null.
                    if (FlagActionEnum.ADD_HOLD.equals(flagAction) || FlagActionEnum.CANCEL_PERMISSION.equals(flagAction)) {
                        flagGkey = servicesMgr.applyGuardedHold(flagTypeId, (Serviceable) targetEntity, guardian, referenceId, note);
                    }
                    if (FlagActionEnum.GRANT_PERMISSION.equals(flagAction) || FlagActionEnum.RELEASE_HOLD.equals(flagAction)) {
                        flagGkey = servicesMgr.applyGuardedPermission(flagTypeId, (Serviceable) targetEntity, guardian, referenceId, note);
                    }
                } catch (DataAccessException e) {
                    // A data access error may wrap a business violation, which is registered as it
                    // is; anything else becomes a generic COULD_NOT_ADD_FLAG violation.
                    Throwable t = CarinaUtils.unwrap(e);
                    if (t instanceof BizViolation) {
                        inOutResponse.registerExceptions((BizViolation) t);
                    } else {
                        BizViolation bv = BizViolation.create(ArgoPropertyKeys.COULD_NOT_ADD_FLAG, null);
                        inOutResponse.registerExceptions(bv);

                    }
                } catch (BizViolation bv) {
                    inOutResponse.registerExceptions(bv);

                }

            } else {
                // Same action mapping as the guarded branch, using the non-guarded manager calls
                // on the logical entity.
                try {
                    if (FlagActionEnum.ADD_HOLD.equals(flagAction) || FlagActionEnum.CANCEL_PERMISSION.equals(flagAction)) {
                        flagGkey = servicesMgr.applyHold(flagTypeId, targetEntity, guardian, referenceId, note);
                    }
                    if (FlagActionEnum.GRANT_PERMISSION.equals(flagAction) || FlagActionEnum.RELEASE_HOLD.equals(flagAction)) {
                        flagGkey = servicesMgr.applyPermission(flagTypeId, targetEntity, guardian, referenceId, note);
                    }
                } catch (DataAccessException e) {
                    Throwable t = CarinaUtils.unwrap(e);
                    if (t instanceof BizViolation) {
                        inOutResponse.registerExceptions((BizViolation) t);
                    } else {
                        BizViolation bv = BizViolation.create(ArgoPropertyKeys.COULD_NOT_ADD_FLAG, null);
                        inOutResponse.registerExceptions(bv);

                    }
                } catch (BizViolation bv) {
                    inOutResponse.registerExceptions(bv);

                }
            }
            // The new flag gkey is returned whenever a target was loaded; after a caught failure
            // or an unmapped action it is null.
            inOutResponse.setReturnValue(flagGkey);
        }
    }

    /**
     * Returns prompt short key for path to guardian from supplied entity instance.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getLovKeyForPathToGuardian(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        //process arguments
        LogicalEntityIdentifier[] entityIdentiefiers = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.ENTITIES.getFieldId());
        String pathToGuardian = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId());
        LogicalEntityEnum targetType = (LogicalEntityEnum)inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId());
        // The reference entity is picked from ENTITIES by the flag type's applies-to type, loading
        // only the matching identifier.
        LogicalEntity refEntity = getFirstLogEntIdentyfierOfCorrectType(entityIdentiefiers, targetType);

        Object preselectedGuardian = null;
        String lovKeyName = null;
        // Without a guardian path, both output values stay null and are still returned as a
        // one-row query result.
        if (pathToGuardian == null) {
            //do nothing
        } else {
            if (refEntity != null) {
                // Only a Serviceable can name its guardian LOV key; a non-serviceable reference
                // entity leaves the key null and ends in the violation below.
                if (refEntity instanceof Serviceable) {
                    // The guardian path is itself a metafield id, so the guardian is read directly
                    // as a field of the reference entity.
                    MetafieldId path = MetafieldIdFactory.valueOf(pathToGuardian);
                    Object guardianObject = refEntity.getField(path);
                    if (guardianObject != null) {
                        // A single guardian entity is preselected by its primary key.
                        if (guardianObject instanceof Entity) {//single guardian
                            preselectedGuardian = ((Entity) guardianObject).getPrimaryKey();
                        } else if (guardianObject instanceof Collection && !((Collection) guardianObject).isEmpty()) {
                            //more than one guardian. Choose first one to display
                            Object firstGuardian = ((Collection) guardianObject).iterator().next();
                            // For a collection of guardians, the first element in the collection's
                            // iteration order is preselected, but only if it is an Entity.
                            if (firstGuardian != null && firstGuardian instanceof Entity) {
                                preselectedGuardian = ((Entity) firstGuardian).getPrimaryKey();
                            }
                        }
                    }
                    // The LOV key is looked up even when no guardian could be preselected, so the
                    // prompt can still be shown empty.
                    lovKeyName = ((Serviceable) refEntity).getLovKeyNameForPathToGuardian(pathToGuardian);
                }
                if (lovKeyName == null) {// could not get short key. fire appropriate error
                    String entityName = refEntity.getEntityName();
                    BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_LOV_KEY_NOT_FOUND,
                            null, pathToGuardian, entityName);
                    inOutResponse.registerExceptions(bv);
                    return;
                }
            } else {//could not execute lov key look up.Fire appropriate error
                // With no reference entity of the target type, the violation is created with that
                // null entity as its second argument.
                BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_LOV_KEY_NOT_FOUND,
                        null, pathToGuardian, refEntity);
                inOutResponse.registerExceptions(bv);
                return;
            }
        }
        // The reply is a single value object holding the preselected guardian key and the LOV key
        // name.
        ValueObject vao = new ValueObject("");
        vao.setFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_KEY, preselectedGuardian);
        vao.setFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY, lovKeyName);
        List values = new ArrayList();
        values.add(vao);
        inOutResponse.setQueryResult(new QueryResultImpl(values));
    }

    /**
     * Returns prompt short key for path to guardian from supplied guardian class.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getLovKeyByGuardianClass(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        LogicalEntityEnum guardianLogicalEntity = (LogicalEntityEnum)inRequest.getParameterValue(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId());
        String flagTypeId = (String) inRequest.getParameterValue(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId());
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        // The sample is built from the flag type's applies-to entity, not from the guardian class,
        // since the LOV key belongs to the flagged entity type.
        IFlagType flagType = servicesMgr.getFlagTypeById(flagTypeId);
        LogicalEntityEnum flagEntityType = flagType.getAppliesTo();
        Class domainClass = flagEntityType.getDomainClass();

        Object sampleInstance;
        // A throwaway instance is built through the class's no-argument constructor only to call
        // instance methods that return type-specific LOV keys; it is never saved.
        try {
           // Create sample of given flag to get hold of type specific LOV keys
           sampleInstance = domainClass.newInstance();

        }
        catch(Exception e) {
           // A failed instantiation is logged with the entity type key and rethrown wrapped as a
           // BizFailure.
           LOGGER.error("Could not create sample instance for flag entity type " + flagEntityType.getKey(), e);
           throw BizFailure.wrap(e);
        }



        String lovKeyName = null;

        if (guardianLogicalEntity != null) {
                // Only a Serviceable sample can answer the LOV key query; for any other type the
                // key stays null and a violation follows.
                if (sampleInstance instanceof Serviceable) {
                    lovKeyName = ((Serviceable) sampleInstance).getLovKeyNameForLogicalEntityType(guardianLogicalEntity);
                }
                if (lovKeyName == null) {// could not get short key. fire appropriate error
                    // The violation names the sample's entity name when it is a Serviceable,
                    // otherwise the entity type's name.
                    String entityName = sampleInstance instanceof Serviceable ?
                            ((Serviceable) sampleInstance).getEntityName() : flagEntityType.getName();
                    BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_LOV_KEY_NOT_FOUND,
                            null, entityName, guardianLogicalEntity);
                    inOutResponse.registerExceptions(bv);
                    return;
                }
                ValueObject vao = new ValueObject("");
                vao.setFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY, lovKeyName);
                List values = new ArrayList();
                values.add(vao);
                inOutResponse.setQueryResult(new QueryResultImpl(values));
        } else {//could not execute lov key look up.Fire appropriate error
            // A missing guardian class is reported with the same GUARDIAN_LOV_KEY_NOT_FOUND key,
            // with null as its first argument.
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_LOV_KEY_NOT_FOUND,
                    null, guardianLogicalEntity, flagEntityType);
            inOutResponse.registerExceptions(bv);
        }
    }

    /**
     * Gets impediment info for given entity type and is gkey. Entity must be logical entity such as container or unit.
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void findAllEntityImpediments(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        //Fetch entity
        Serializable entityGkey = inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY.getFieldId());
        String entityName = (String) inRequest.getParameterValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS.getFieldId());

        // The entity is fetched by a domain query on the primary key, built from the entity name
        // in the request.
        DomainQuery dq = QueryUtils.createDomainQuery(entityName)
                .addDqPredicate(PredicateFactory.eq(MetafieldId.PRIMARY_KEY, entityGkey));

        Entity entity = HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);

        // Only a loaded entity that is not a LogicalEntity is rejected; a null entity is not
        // checked here and is passed on to the manager.
        if (entity != null && !(entity instanceof LogicalEntity)) {
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.ENTITY_NOT_LOGICAL_ENTITY,
                    null, entity.getEntityName());
            inOutResponse.registerExceptions(bv);
            return;
        }
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");
        Collection impedimentInfos = servicesMgr.getImpedimentsForEntity((LogicalEntity) entity);
        // The impediment infos are turned into value objects by the shared utility and returned as
        // a query result.
        List flagTypesVaoList = ArgoServicesUtils.createVosForImpediments(impedimentInfos);
        inOutResponse.setQueryResult(new QueryResultImpl(flagTypesVaoList));
    }

    /**
     * Get Event history for supplied entity that will be used in entity manager view.
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getEventHistory(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Serializable entityGkey = inRequest.getParameterValue(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_KEY.getFieldId());
        String entityName = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_CLASS.getFieldId());
        MetafieldIdList fieldlist = (MetafieldIdList) inRequest.getParameterValue(ArgoBizMetafield.EVENT_VIEWABLE_FIELDS.getFieldId());
        // The entity class comes from the entity name, and get may return null for an unknown
        // gkey.
        Serviceable serviceable = (Serviceable) HibernateApi.getInstance().get(HiberCache.entityName2EntityClass(entityName), entityGkey);
        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");


        // The history is requested before the null check, so the manager receives the serviceable
        // even when it is null.
        List events = servicesMgr.getEventHistory(serviceable);
        IArgoServiceOrderManager som
                = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
        // A query result is set only for a loaded serviceable; otherwise the response stays empty.
        if(serviceable != null ) {
           // The service-order map from the manager is combined with the event list so each
           // history row can show its service order number, limited to the requested viewable
           // fields.
           Map<Long,String> srvoEvntMap =  som.getServiceOrderForServiceable(serviceable);
           List eventsVaoList = ArgoServicesUtils.updateSrvcOrdNbrForEvntsInEvntHistory(events,srvoEvntMap,fieldlist);
           inOutResponse.setQueryResult(new QueryResultImpl(eventsVaoList));
        }

    }

    /**
     * Get Recorded Service Events for Supplied Collection of Cargo Lots.
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getRecordedServiceEventsForCargoLots (BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Serializable[] cargoLotGkeys = (Serializable[]) inRequest.getParameterValue(ArgoBizMetafield.CARGO_LOT_GKEYS.getFieldId());
        Serializable evntTypeGkey = inRequest.getParameterValue(ArgoBizMetafield.CRGWOI_EVNT_TYP.getFieldId());
        // work order filter
        Serializable workOrderGkey = inRequest.getParameterValue(ArgoBizMetafield.CRGWOI_ORDER.getFieldId());
        IArgoCargoManager cargoManager = (IArgoCargoManager)Roastery.getBean("cargoManager");
        // The work order gkey acts as an extra filter alongside the event type and cargo lot
        // gkeys; the cargo manager does the selection.
        List eventsList = cargoManager.getRecordedServiceEventsForCargoLots(evntTypeGkey, cargoLotGkeys, workOrderGkey);
        // The returned events are converted into value objects by the shared utility.
        List eventsVaoList = ArgoServicesUtils.createVosForEvents(eventsList);
        inOutResponse.setQueryResult(new QueryResultImpl(eventsVaoList));
    }

    /**
     * Get Responsible party for supplied service order.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void getResponsibleParty(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Serializable serviceOrderGkey = inRequest.getParameterValue(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId());

        IArgoServiceOrderManager som
                = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
        // The billing party of the service order is returned as the event's responsible party.
        ScopedBizUnit bp = som.getBillingParty(serviceOrderGkey);
        ValueObject vao = new ValueObject("ServiceOrder");
        // The field is set explicitly in both branches, so the value object always carries the
        // responsible-party field, null when there is no billing party.
        if(bp != null) {
            vao.setFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY,bp.getBzuGkey());
        }
        else {
            vao.setFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY, null);
        }
        // The value object is set as the return value, not as a query result.
        inOutResponse.setReturnValue(vao);
    }

    /**
     * Records event for supplied work order object.
     *
     * @param inRequest contains method arguments
     * @param inOutResponse contains method result
     * @throws com.talbero.framework.util.BizViolation
     */
    public void crgWrkOrdRecordEvent (BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        //process arguments

        ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");

        CrudOperation crudOperation = (CrudOperation)inRequest.getCrudOperationIterator().next();
        LogicalEntityIdentifier[] targetServ = (LogicalEntityIdentifier[]) inRequest.getParameterValue(ArgoBizMetafield.SERVICEABLES.getFieldId());
        // Get the event type Gkey.
        Serializable eventTypeGkey = inRequest.getParameterValue(ArgoBizMetafield.CRGWOI_EVNT_TYP.getFieldId());
        // Unlike recordEvent, the event type is looked up here by its gkey, not by its string id.
        IEventType eventType = servicesMgr.getEventType(eventTypeGkey);

        Double quantity = (Double) inRequest.getParameterValue(ArgoBizMetafield.EVENT_QUANTITY.getFieldId());
        ServiceQuantityUnitEnum quantityUnit = (ServiceQuantityUnitEnum) inRequest.getParameterValue(ArgoBizMetafield.EVENT_QUANTITY_UNIT.getFieldId());
        String note = (String) inRequest.getParameterValue(ArgoBizMetafield.EVENT_NOTE.getFieldId());
        Date applyDate = (Date) inRequest.getParameterValue(ArgoBizMetafield.EVENT_TIME.getFieldId());

        if (targetServ != null && targetServ.length > 0) {
            // Only the first target identifier is used; any further identifiers are ignored.
            LogicalEntityIdentifier servIdentifier = targetServ[0];
            Class clazz = servIdentifier.getLogicalEntity().getDomainClass();
            Serviceable serviceable = (Serviceable)HibernateApi.getInstance().get(clazz, servIdentifier.getGkey());

            // The event is recorded with no responsible party and no mutated, extra or flex
            // fields; only the note, quantity, unit and time come from the request.
            try {
                // No bill party is passed for this event.
                IEvent evnt = servicesMgr.recordEvent(eventType, note, quantity, quantityUnit,
                                                null, serviceable, null, applyDate,
                                                null, null, null, null);

                // Update the Work Order if one is given.
                Serializable wrkOrdGkey = inRequest.getParameterValue(ArgoBizMetafield.WRK_ORD_NBR.getFieldId());
                // With a work order gkey, the event is first linked to the work order as its
                // related entity, then the work order status is updated from the event type, the
                // serviceable and the quantity.
                if (wrkOrdGkey != null) {
                    IArgoServiceOrderManager som
                            = (IArgoServiceOrderManager)Roastery.getBean("serviceOrderManager");
                    // Update the related entity of the event.
                    som.updateRelatedEntity(evnt, wrkOrdGkey);
                    // Update the work order status based on the event.
                    som.updateWorkOrderStatus(eventType,wrkOrdGkey, serviceable, quantity);
                }
            } catch (BizViolation e) {
                // Only BizViolations are caught and wrapped as RECORD_EVENT_FAILED; any other
                // exception leaves this method.
                BizViolation bv = BizViolation.create(
                    ArgoPropertyKeys.RECORD_EVENT_FAILED,
                    e,
                    ENTITY_NAME_CARGO_LOT, //"Cargo Lot" string constant instead of serviceable.getEntityName() for explicit display of "Cargo Lot"
                    serviceable.getLogEntityId(),
                    eventType.getId());
                inOutResponse.registerExceptions(bv);
            }
        }
    }

    /**
     * Used only to log failed sample instantiation in getLovKeyByGuardianClass.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoServicesFacadeImpl.class);
    /**
     * Used as the entity name in violations when a gkey loaded no entity.
     */
    private static final String INVALID_ENTITY_NAME = "invalid entity";
    /**
     * Fixed entity name shown in work order event failures in place of the serviceable's own
     * entity name.
     */
    private static final String ENTITY_NAME_CARGO_LOT = "Cargo Lot";
 }
