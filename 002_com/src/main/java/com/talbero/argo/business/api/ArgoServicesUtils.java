/*
 * Converts event, impediment (flag) and notice request domain objects into ValueObject snapshots
 * whose fields are keyed by ArgoBizMetafield ids. Event conversion can start from the entity's own
 * value object for a requested field list. It then overlays fixed event fields, a synthesized
 * field-changes string and a nested query result holding one VO per field change. Each change
 * value is decoded through HiberCache, and entity references are loaded through HibernateApi so
 * they show as human readable keys. Impediment conversion copies flag and flag-type fields and
 * describes at most one selected veto. All members are static and the class holds no fields.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArgoServicesUtils {

  /**
   * Creates list of value objects (VOs) for the events passed in.
   *
   * @param inEvents events you want VOs for.
   * @return list of EventsType value objects.
   */
  public static List createVosForEvents(final List inEvents) {
    // Passes a null field list, so each VO starts as a bare "IEvent" object holding only the
    // fields set explicitly in the two-argument overload.
    return createVosForEvents(inEvents, null);
  }

  /**
   * Creates list of VOs using the metafield Id list passed in.
   *
   * @param inEvents      events.
   * @param inFieldList   list of needed fields.
   * @return List of IEventType VaOs.
   */
  public static List createVosForEvents(final List inEvents, final MetafieldIdList inFieldList) {

    // inEvents must not be null, and every element must be an IEvent. When a field list is given,
    // every element must also be an Entity, or the casts below throw ClassCastException.
    Iterator it = inEvents.iterator();
    List<ValueObject> eventsVaoList = new ArrayList<ValueObject>( );
    while (it.hasNext()) {
      IEvent event = (IEvent) it.next();
      ValueObject vao;
      // With a field list, the entity builds its own VO for those fields. Any of the fixed event
      // fields set below that share an id with a requested field overwrite the entity's value.
      if (inFieldList != null) {
        vao = ((Entity) event).getValueObject(inFieldList);
      } else {
        vao = new ValueObject("IEvent");
      }
      // EVENT
      vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_ID,              event.getEventTypeId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION,     event.getEventTypeDescription());
      vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_APPLIES_TO,      event.getEventTypeAppliesTo());
      vao.setFieldValue(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE,     event.isEventTypeBillable());
      vao.setFieldValue(ArgoBizMetafield.EVENT_APPLIED_BY,           event.getEventPrincipal());
      vao.setFieldValue(ArgoBizMetafield.EVENT_APPLIED_TO_CLASS,     event.getEventAppliedToClass());
      vao.setFieldValue(ArgoBizMetafield.EVENT_APPLIED_TO_GKEY,      event.getEventAppliedToGkey());
      vao.setFieldValue(ArgoBizMetafield.EVENT_APPLIED_TO_NATURAL_KEY, event.getEventAppliedToNaturalKey());
      vao.setFieldValue(ArgoBizMetafield.EVENT_OPERATOR_ID,          event.getEventOperatorId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_COMPLEX_ID,           event.getEventComplexId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_FACILITY_ID,          event.getEventFacilityId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_YARD_ID,              event.getEventYardId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_TIME,                 event.getEventTime());
      vao.setFieldValue(ArgoBizMetafield.EVENT_NOTE,                 event.getEventNote());
      vao.setFieldValue(ArgoBizMetafield.EVENT_QUANTITY,             event.getEventQuantity());
      vao.setFieldValue(ArgoBizMetafield.EVENT_QUANTITY_UNIT,        event.getEventQuantityUnit());
      // The event gkey goes both into the field-changes table key field and into the VO primary
      // key. updateSrvcOrdNbrForEvntsInEvntHistory reads the gkey back from that field to find the
      // order number.
      vao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGES_TABLE_KEY, event.getEventGKey());
      vao.setEntityPrimaryKey(event.getEventGKey());

      // The synthesizer bean is fetched from Roastery once per event inside the loop. It receives
      // an empty MetafieldIdList together with the event itself.
      IFieldSynthesizer servicesSynthesizer = (IFieldSynthesizer) Roastery.getBean("servicesSynthesizer");
      Object fcsString = servicesSynthesizer.synthesizeFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGES_STRING, new MetafieldIdList(), event);
      vao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGES_STRING, fcsString);

      vao.setFieldValue(ArgoBizMetafield.EVENT_BILLING_EXTRACT_BATCH_ID, event.getEvntBillingExtractBatchId());
      // A missing responsible party yields a null id rather than a NullPointerException from
      // getBzuId.
      String respPartyId = event.getEvntResponsibleParty() != null ? event.getEvntResponsibleParty().getBzuId() : null;
      vao.setFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY, respPartyId);

      vao.setFieldValue(ArgoBizMetafield.EVENT_RELATED_ENTITY_ID, event.getEvntRelatedEntityId());
      vao.setFieldValue(ArgoBizMetafield.EVENT_RELATED_ENTITY_CLASS, event.getEvntRelatedEntityClass());
      vao.setFieldValue(ArgoBizMetafield.EVENT_RELATED_ENTITY_GKEY, event.getEvntRelatedEntityGkey());
      vao.setFieldValue(ArgoBizMetafield.EVENT_RELATED_BATCH_NBR, event.getEvntRelatedBatchNbr());

      // The per-change VOs are wrapped in a QueryResultImpl, so the field changes travel as one
      // query-result field. An event with no changes gets an empty result rather than null.
      List<ValueObject> fieldChangesVaoList = getFieldChangeList(event);
      vao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGES, new QueryResultImpl(fieldChangesVaoList));

      eventsVaoList.add(vao);
    }
    return eventsVaoList;
  }

  /**
   * Creates event VOs and sets on each the service order number mapped to the event's gkey.
   *
   * @param inEvents           list of events
   * @param inSrvoEvntMap      map of event gkey to service order number
   * @param inMetafieldIdList  metafields
   * @return list of event VOs
   */
  public static List updateSrvcOrdNbrForEvntsInEvntHistory(List inEvents, Map<Long,String> inSrvoEvntMap, MetafieldIdList inMetafieldIdList) {

    // The map lookup is applied after the full event VOs are built, so the caller's metafield list
    // only shapes the base fields.
    List eventsVaoList = createVosForEvents(inEvents, inMetafieldIdList);
    Iterator iter = eventsVaoList.iterator();
    while (iter.hasNext()) {
      ValueObject  eventsVao = (ValueObject) iter.next();
      // The gkey is the one stored under EVENT_FIELD_CHANGES_TABLE_KEY by createVosForEvents. For
      // example, with a map {101 -> "SO-7"}, an event with gkey 101 gets SRVO_NBR "SO-7", while an
      // event with gkey 102, or any event when the map is null, gets null.
      Long eventGkey = eventsVao.getFieldLong(ArgoBizMetafield.EVENT_FIELD_CHANGES_TABLE_KEY);
      String srvoNbr;
        srvoNbr = inSrvoEvntMap == null ? null : inSrvoEvntMap.get(eventGkey);
       eventsVao.setFieldValue(ArgoBizMetafield.SRVO_NBR, srvoNbr);
    }
    return eventsVaoList;
  }

  /**
   * Builds the VOs in the iteration order of the event's field changes. getFieldChanges must
   * return a collection, since it is iterated without a null check.
   */
  private static List<ValueObject> getFieldChangeList(IEvent inEvent) {
    Iterator fcIt = inEvent.getFieldChanges().iterator();
    List<ValueObject> fieldChangesVaoList = new ArrayList<ValueObject> ( );
    while (fcIt.hasNext()) {
      IServiceEventFieldChange fc = (IServiceEventFieldChange) fcIt.next();
      ValueObject fcVao = new ValueObject("IServiceEventFieldChange");

      // The persisted metafield id string is turned into a MetafieldId once. It is stored in the
      // VO and also used to decode both the previous and the new value.
      MetafieldId metafieldId = MetafieldIdFactory.valueOf(fc.getMetafieldId());
      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID,        metafieldId);
      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_PREV_VALUE,          getFieldChangeValue(metafieldId, fc.getPrevVal()));
      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_NEW_VALUE,           getFieldChangeValue(metafieldId, fc.getNewVal()));
      fieldChangesVaoList.add(fcVao);
    }
    return fieldChangesVaoList;
  }

  /**
   * Converts a persisted field change value to its property value; entity references
   * are resolved to the entity's human readable key when the entity exists.
   *
   * @param inMetafieldId     field of the change
   * @param inPersistedString persisted value
   * @return Object
   */
  private static Object getFieldChangeValue(MetafieldId inMetafieldId, String inPersistedString) {
    // string2Property turns the persisted text into the typed value for this field, so the result
    // may be a Long, a String or another property type.
    Object value = HiberCache.string2Property(inMetafieldId, inPersistedString);

    // A Long may be a foreign key. It is loaded as an entity only when the field's declared class
    // is a HibernatingEntity subtype. For example, 42 on an entity-typed field whose row exists
    // becomes that entity's human readable key. If no row is found, 42 is returned unchanged, and
    // a Long on a plain numeric field is never looked up.
    if(value instanceof Long) {
      Class propertyClass = HiberCache.getFieldClass(inMetafieldId.getFieldId());
      if (HibernatingEntity.class.isAssignableFrom(propertyClass)) {
        HibernatingEntity entity = (HibernatingEntity) HibernateApi.getInstance().get(propertyClass, (Long)value);
        if (entity != null) { 
          return entity.getHumanReadableKey();
        }
      }
    }
    return value;
  }

  /*
  * Creation for IImpediment
  */

  /**
   * Creates a list of IImpediment VaOs.
   *
   * @param inImpediments The list of impediments
   * @return a list of impediment Vaos.
   */
  public static List createVosForImpediments(Collection inImpediments) {
    // inImpediments must not be null. The result holds one VO per impediment, in iteration order.
    Iterator iterator = inImpediments.iterator();
    List flagTypesVaoList = new ArrayList();

    while (iterator.hasNext()) {
      IImpediment impediment = (IImpediment) iterator.next();
      ValueObject vao = createVaoForImpediment(impediment);
      flagTypesVaoList.add(vao);
    }
    return flagTypesVaoList;
  }

  /**
   * Creates a ValueObject for an impediment.
   *
   * @param inImpediment the impediment to create the VaO for
   * @return the corresponding IImpediment Vao.
   */
  public static ValueObject createVaoForImpediment(IImpediment inImpediment) {
    // The impediment's flag type and affected entity are dereferenced without null checks, so both
    // must be present.
    ValueObject vao = new ValueObject("IImpediment");
    IFlagType flagType = inImpediment.getFlagType();
    vao.setFieldValue(ArgoBizMetafield.FLAG_GKEY, inImpediment.getFlagGkey());
    vao.setEntityPrimaryKey(inImpediment.getFlagGkey());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS, inImpediment.getAffectedEntity().getLogicalEntityType());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY, inImpediment.getAffectedEntity().getPrimaryKey());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID, flagType.getId());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, flagType.getDescription());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_PURPOSE, flagType.getPurpose());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, flagType.isFlagReferenceIdUnique());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, flagType.isFlagReferenceIdRequired());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_DATE, inImpediment.getApplyDate());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_BY, inImpediment.getAppliedBy());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID, inImpediment.getReferenceId());
    vao.setFieldValue(ArgoBizMetafield.FLAG_NOTE, inImpediment.getNote());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS, inImpediment.getStatus());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE, inImpediment.getRuleTypeRole());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, inImpediment.getGuardianClass());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY, inImpediment.getGuardianPrimaryKey());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, inImpediment.getGuardianNaturalKey());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS, inImpediment.getAppliedToClass());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY, inImpediment.getAppliedToPrimaryKey());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID, inImpediment.getAppliedToNaturalKey());
    vao.setFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID, inImpediment.getAppliedToNaturalKey());
    vao.setFieldValue(ArgoBizMetafield.FLAG_ACTION, inImpediment.getFlagAction());
    vao.setFieldValue(ArgoBizMetafield.HP_VIEW_ID, flagType.getHpvId());
    vao.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_MULTIPLE_ALLOWED, inImpediment.isMultipleAllowed());

    // The veto is selected relative to the affected entity's logical type. When no veto is
    // selected, all six veto fields are still written as null, so the VO always carries those
    // keys.
    IVeto veto = getVetoForEntity(inImpediment.getAffectedEntity().getLogicalEntityType(), inImpediment.getVetoes());
    String vetoReference = null;
    String vetoNote = null;
    String vetoedBy = null;
    Serializable vetoCancelEntityId = null;
    LogicalEntityEnum vetoCancelEntityClass = null;
    Date vetoDate = null;
    if (veto != null) {
      vetoDate = veto.getDate();
      vetoedBy = veto.getVetoedBy();
      vetoReference = veto.getVetoedReferenceId();
      vetoNote = veto.getVetoedNote();
      vetoCancelEntityClass = veto.getVetoedEntityClass();
      vetoCancelEntityId = veto.getVetoedNaturalId();
    }
    vao.setFieldValue(ArgoBizMetafield.VETO_DATE, vetoDate);
    vao.setFieldValue(ArgoBizMetafield.VETO_BY, vetoedBy);
    vao.setFieldValue(ArgoBizMetafield.VETO_REFERENCE_ID, vetoReference);
    vao.setFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS, vetoCancelEntityClass);
    vao.setFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_ID, vetoCancelEntityId);
    vao.setFieldValue(ArgoBizMetafield.VETO_NOTE, vetoNote);
    return vao;
  }

  /**
   * Helper utility for getting the veto of an impediment.
   *
   * @param inEntityType Entity type
   * @param inVetoes     Set of vetoes for which the selection needs to be made
   * @return IVeto The veto that was selected. If multiple vetoes present, the first one not matching the entity type.
   */
  private static IVeto getVetoForEntity(LogicalEntityEnum inEntityType, Collection inVetoes) {

    // A null or empty collection yields null. A single veto is returned whatever its entity class.
    // With several vetoes, the first whose vetoed class differs from inEntityType is returned, and
    // null if all match. For example, with entity type A, classes [A, A, B] give the B veto and
    // [A, A] give null. In the multi-veto case, getVetoedEntityClass must not return null, or
    // equals throws.
    if (inVetoes != null && inVetoes.size() > 0) {
      Iterator it = inVetoes.iterator();
      if (inVetoes.size() == 1) {
        return (IVeto) it.next();
      }
      while (it.hasNext()) {
        IVeto currentVeto = (IVeto) it.next();
        LogicalEntityEnum vetoedEntityClass = currentVeto.getVetoedEntityClass();
        // if it is not the same return this one.
        if (!vetoedEntityClass.equals(inEntityType)) {
          return currentVeto;
        }
      }
      return null;
    } else {
      return null;
    }
  }


  /**
   * Methods for INoticeRequest creation
   */

  /**
   * This will create value objects for notice requests.
   *
   * @param inNoticeRequests The notice requests
   * @return The List of VOs.
   */
  public static List createVosForNoticeRequests(Collection inNoticeRequests) {

    // inNoticeRequests must not be null. Each element is converted with createVoForNoticeRequest,
    // so the list holds ValueHolder instances.
    Iterator it = inNoticeRequests.iterator();
    List requestsVaoList = new ArrayList();
    while (it.hasNext()) {
      INoticeRequest noticeRequest = (INoticeRequest) it.next();
      ValueHolder vao = createVoForNoticeRequest(noticeRequest);
      requestsVaoList.add(vao);
    }
    return requestsVaoList;
  }


  /**
   * This will create value object for notice requests.
   *
   * @param inNoticeRequest The notice request
   * @return The VO.
   */
  public static ValueHolder createVoForNoticeRequest(INoticeRequest inNoticeRequest) {
    ValueObject vao = new ValueObject("INoticeRequest");
    // NOTC_G_KEY is declared as the primary key field, and the same gkey is also set as the entity
    // primary key and as a normal field value. Consumers can therefore read the key either way.
    vao.setPrimaryKeyField(ArgoBizMetafield.NOTC_G_KEY);
    // The gkey is cast to Serializable, so getNoticeGKey must return a Serializable value or null,
    // or the cast throws.
    vao.setEntityPrimaryKey((Serializable) inNoticeRequest.getNoticeGKey());
    // NOTC_G_KEY
    vao.setFieldValue(ArgoBizMetafield.NOTC_G_KEY, inNoticeRequest.getNoticeGKey());
    vao.setFieldValue(ArgoBizMetafield.NOTC_APPLIED_TO_CLASS, inNoticeRequest.getNoticeAppliedToClass());
    vao.setFieldValue(ArgoBizMetafield.NOTC_EVENT_TYPE_ID, inNoticeRequest.getNoticeEventTypeId());
    vao.setFieldValue(ArgoBizMetafield.NOTC_APPLIED_TO_NATURAL_ID, inNoticeRequest.getNoticeAppliedToNaturalId());
    vao.setFieldValue(ArgoBizMetafield.NOTC_EMAIL_ADDRESS, inNoticeRequest.getNoticeEmailAddress());
    vao.setFieldValue(ArgoBizMetafield.NOTC_SENT_COUNT, inNoticeRequest.getNoticeSentCount());
    vao.setFieldValue(ArgoBizMetafield.NOTC_CREATED, inNoticeRequest.getNoticeCreated());

    return vao;
  }
}
