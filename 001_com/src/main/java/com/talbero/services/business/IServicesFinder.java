/*
 * Declares the lookups the services module offers for recorded Event rows and the EcAlarm rows
 * tied to them, plus two operations that record service events and may fail with a BizViolation.
 * Entities are named either as objects or as a class name and key pair. The Dq variants return a
 * DomainQuery for the caller to run or extend, where their counterparts return a list of Event or
 * a single Event.
 */
package com.talbero.services.business;

import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Finds service events and the alarms raised for them.
 */
public interface IServicesFinder {

    Event findLatestEventAppliedToEntity(Serviceable inAppliedToEntity, EventEnum inEventType);

    List<EcAlarm> findEcAlarmsForServicEvent(Serializable inServiceEventGkey);

    /**
     * Related entities come as a map from entity class to primary key, and event types as a list
     * of EventType rows.
     */
    List<Event> findEventsWithRelatedEntities(Serviceable inServiceable, Map<Class, Long> inRelatedEntities, List<EventType> inEventTypes, boolean inFilterAcknowledged);

    List<Event> findUnacknowledgedEventByRelatedEntity(String inRelatedEntityCls, Serializable inRelatedEntityGkey, EventType inEventType);

    List<Event> findUnacknowledgedEventByRelatedEntity(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey, String inRelatedEntityCls, Serializable inRelatedEntityGkey, EventType inEventType);

    DomainQuery findUnacknowledgedEventByRelatedEntityDq(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey, String inRelatedEntityCls, Serializable inRelatedEntityGkey, EventType inEventType);

    DomainQuery findUnacknowledgedEventsByPrimaryEntityDq(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey, EventType inEventType);

    /**
     * This overload takes event type keys in an untyped list instead of one EventType.
     */
    List<Event> findUnacknowledgedEventByRelatedEntity(String inRelatedEntityCls, Serializable inRelatedEntityGkey, List inEventTypeGkeys);

    boolean doesUnacknowledgedEventByRelatedEntityExist(Entity inRelatedEntity, EventEnum inEventType);

    Event findFirstUnacknowledgedEventByRelatedEntity(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey, String inRelatedEntityCls, Serializable inRelatedEntityGkey, EventType inEventType);

    Event findFirstUnacknowledgedEventByPrimaryEntity(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey, EventType inEventType);

    /**
     * Both record methods take an EcAlarmPriorityEnum and a message along with the event type, and
     * declare BizViolation for the caller to handle.
     */
    Event recordCvdServiceEventAfterCheckingForDuplicates(Serviceable inVisitDetails, Entity inRelatedEntity, EventType inEventType, EcAlarmPriorityEnum inPriorityEnum, String inMessage) throws BizViolation;

    Event recordServiceEventOnCvdException(Serviceable inServiceable, Entity inRelatedEntity, EventType inEventType, EcAlarmPriorityEnum inPriorityEnum, String inMessage) throws BizViolation;

    List<Event> findServiceEventsByRelatedEntity(Entity inRelatedEntity, EventEnum inEventType);
}

