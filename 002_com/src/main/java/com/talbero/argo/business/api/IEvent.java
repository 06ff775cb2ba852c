/*
 * Declares read access to a recorded event. This covers its type's id, description, scope and
 * billability, and its time, note, and quantity with unit. It also covers the entity it applies
 * to, the operator, complex, facility and yard ids, a responsible party, a related entity and
 * batch numbers. applyFieldChanges is the only declared method that takes input.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * An event recorded against a serviceable entity.
 */
public interface IEvent extends ValueSource {

    Serializable getEventGKey();

    String getEventTypeId();

    String getEventTypeDescription();

    LogicalEntityEnum getEventTypeAppliesTo();

    boolean isEventTypeBillable();

    Date getEventTime();

    String getEventNote();

    Double getEventQuantity();

    ServiceQuantityUnitEnum getEventQuantityUnit();

    /**
     * The user who recorded the event.
     */
    String getEventPrincipal();

    LogicalEntityEnum getEventAppliedToClass();

    /**
     * Class, key and natural key together name the applied-to entity. This key is Serializable
     * while the related-entity key is a Long.
     */
    Serializable getEventAppliedToGkey();

    String getEventAppliedToNaturalKey();

    String getEventOperatorId();

    String getEventComplexId();

    String getEventFacilityId();

    String getEventYardId();

    ScopedBizUnit getEvntResponsibleParty();

    String getEvntRelatedEntityClass();

    Long getEvntRelatedEntityGkey();

    String getEvntRelatedEntityId();

    /**
     * Both batch numbers are boxed Longs, so callers that unbox them should allow for null.
     */
    Long getEvntRelatedBatchNbr();

    Long getEvntBillingExtractBatchId();

    /**
     * The field changes recorded with the event.
     */
    Collection getFieldChanges();

    void applyFieldChanges(FieldChanges inFieldChanges);
}
