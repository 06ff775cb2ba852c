/*
 * Builds and runs domain queries over service events and their event-linked alarms, and records
 * new service events for carrier visit details. Most finders narrow the "Event" entity by
 * applied-to class and key, related-entity class and key, event type gkey and a null acknowledged
 * field. The Dq-returning builders are reused by the find-first variants, which cap results at one
 * row. Queries whose entity class equals CHE, ignoring case, are also limited by a shared helper
 * to events applied in the last seven days. The record methods write alarm field changes and hand
 * off to the services manager bean.
 */
package com.talbero.services.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.BaseFinder;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Services Site Specific Extension.
 * Put in methods required for querying purposes.
 */
public class ServicesFinder extends BaseFinder implements IServicesFinder {

	/**
	 * Finds the most recently created event for <code>inAppliedToEntity</code> of type <code>inEventType</code>.
	 * No check is made to verify that the event has been acknowledged.
	 * Returns the event or null if none found.
	 *
	 * @param inAppliedToEntity The entity to which the event is applied.
	 * @param inEventType       The type of the event.
	 * @return The event.
	 */
	@Override
	@Nullable
	public Event findLatestEventAppliedToEntity(Serviceable inAppliedToEntity, EventEnum inEventType) {
		// Null inputs give null rather than an exception, in line with the Nullable contract.
		if (inAppliedToEntity == null || inEventType == null) {
			return null;
		}
		// An event enum with no matching EventType also gives null, before any query runs.
		EventType type = EventType.resolveIEventType(inEventType);
		if (type == null) {
			return null;
		}
		// Ordering by gkey descending with a single result picks the event with the highest gkey
		// as the latest; gkeys 12, 40 and 31 yield 40.
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inAppliedToEntity.getLogicalEntityType().getKey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inAppliedToEntity.getPrimaryKey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, type.getEvnttypeGkey()))
				.addDqOrdering(Ordering.desc(ServicesField.EVNT_GKEY))
				.setDqMaxResults(1);
		List<com.talbero.services.business.event.Event> events = (List<com.talbero.services.business.event.Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (events.isEmpty()) {
			return null;
		}
		return events.get(0);
	}

	/**
	 * Returns alarms of EVENT sub type linked to the given service event gkey. The result is never
	 * null: an empty list is returned when nothing matches.
	 */
	@Override
	public List<EcAlarm> findEcAlarmsForServicEvent(@NotNull Serializable inServiceEventGkey) {
		List<EcAlarm> filteredAlarms = new ArrayList<EcAlarm>();
		DomainQuery dq = QueryUtils.createDomainQuery("EventEcAlarm")
				.addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.EVENT))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVENTECALARM_EVENT, inServiceEventGkey));
		List<EcAlarm> alarms = (List<EcAlarm>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (alarms.isEmpty()) {
			LOGGER.warn("No alarms found after running DomainQuery for ServiceEvent: " + inServiceEventGkey);
			return filteredAlarms;
		}

		LOGGER.warn("Not returning Unfiltered alarms from DomainQuery for ServiceEvent: " + inServiceEventGkey + " is " + alarms.size());

		// Keeps only alarms whose linked event resolves to a gkey through getEventGkey, so an
		// alarm with no event behind it is dropped.
		for (EcAlarm ecAlarm : alarms) {
			Long eventGkey = getEventGkey(ecAlarm);
			if (eventGkey != null) {
				filteredAlarms.add(ecAlarm);
			}
		}

		LOGGER.warn("Filtered alarms from DomainQuery for ServiceEvent: " + inServiceEventGkey + " is " + filteredAlarms.size());

		return filteredAlarms;
	}

	/**
	 * Finds all events related to <code>inServiceable</code> and other entities listed in related entities
	 * of the specified event types and returns them. If <code>inFilterAcknowledged</code> is true, only un-acknowledged events
	 * are returned.
	 *
	 * @param inServiceable         The entity to which the events are related.
	 * @param inRelatedEntities     A Map that maps entity classes and their gkeys that are related to the inServiceable.
	 * @param inEventTypes          The event types to be filtered on.
	 * @param inFilterAcknowledged  - If true, only un-acknowledged events are returned.
	 * @return                      list of all related events.
	 */
	@Override
	public List<Event> findEventsWithRelatedEntities(@NotNull Serviceable inServiceable,
													 @NotNull Map<Class, Long> inRelatedEntities,
													 @NotNull List<EventType> inEventTypes,
													 boolean inFilterAcknowledged) {
		LOGGER.debug("findEventsWithRelated Entities - Start");
		List<Event> foundEvents = new ArrayList<Event>();

		// Keyed by event gkey, with its applied date as the value. Because keys are unique, an
		// event found through two different related entities is kept once.
		Map<Serializable, Date> eventGkeyMap = new HashMap<>();

		// No query runs without a serviceable or at least one related entity, and the returned
		// empty list is a fresh mutable ArrayList.
		if (inServiceable == null || inRelatedEntities.isEmpty()) {
			return foundEvents;
		}
		// The base query fetches only the gkey and applied date columns, not whole events, and
		// only for events that carry a related entity id. Full entities are loaded later by gkey.
		DomainQuery dqEvents = QueryUtils.createDomainQuery("Event")
					.addDqField(ServicesField.EVNT_GKEY)
					.addDqField(ServicesField.EVNT_APPLIED_DATE)
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inServiceable.getLogicalEntityType().getKey()))
					.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inServiceable.getPrimaryKey()))
					.addDqPredicate(PredicateFactory.isNotNull(ServicesField.EVNT_RELATED_ENTITY_ID));
		// Adds the seven-day applied-date floor when the serviceable's logical type key is CHE.
		addCutOffDatePredicateAsNeeded(inServiceable.getLogicalEntityType().getKey(), dqEvents, CVD_DATE_RANGE_CUT_OFF);

		// Null entries in the type list are skipped. When no type list is given, events of every
		// type qualify.
		if (inEventTypes != null && !inEventTypes.isEmpty()) {
			List<Long> eventTypes = new ArrayList<>();
			for (EventType eventType : inEventTypes) {
				if (eventType != null) {
					eventTypes.add(eventType.getEvnttypeGkey());
				}
			}
			dqEvents.addDqPredicate(PredicateFactory.in(ServicesField.EVNT_EVENT_TYPE, eventTypes));
		}
		if (inFilterAcknowledged) {
			dqEvents.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
		}

		// Runs one query per related entity, matching the class by its simple name and skipping
		// entries with a null gkey.
		for (Map.Entry entry : inRelatedEntities.entrySet()) {
			String entityClass = ((Class) entry.getKey()).getSimpleName();
			Long entityKey = (Long) entry.getValue();
			if (entityClass != null && entityKey != null) {
				// Cloning keeps each entry's class and gkey predicates off the shared base query,
				// which would otherwise collect the predicates of every earlier entry as the loop
				// goes on.
				DomainQuery dqClone = (DomainQuery) dqEvents.createEnhanceableClone();
				dqClone.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, entityClass))
						.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, entityKey));

				QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dqClone);
				if (result != null) {
					for (int i = 0; i < result.getTotalResultCount(); i++) {
						Date appliedDate = (Date) result.getValue(i, ServicesField.EVNT_APPLIED_DATE);
						Serializable gkey = (Serializable) result.getValue(i, ServicesField.EVNT_GKEY);
						eventGkeyMap.put(gkey, appliedDate);
					}
				}
			}
		}
		if (eventGkeyMap.isEmpty()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("No related events found for " + inServiceable);
			}
			return foundEvents;
		}

		// Orders the gkeys by applied date, newest first, before they are split into key arrays.
		eventGkeyMap = sortByValue(eventGkeyMap);
		Serializable[] allRelatedGkeys = eventGkeyMap.keySet().toArray(new Serializable[eventGkeyMap.size()]);
		// Above 1000 keys, the key array is split by BatchKeys, one IN query is run per array it
		// yields, and the results are appended in turn.
		if (allRelatedGkeys.length > PKEY_QUERY_BATCH_LIMIT) {
			LOGGER.warn("Number of Related Events exceeds appropriate amount - Please consder Purging Events");
			BatchKeys br = new BatchKeys(allRelatedGkeys, PKEY_QUERY_BATCH_LIMIT);
			Iterator<Serializable[]> itr = br.getIterator();
			while (itr.hasNext()) {
				Serializable[] foundEventGkeys = itr.next();
				DomainQuery dq = QueryUtils.createDomainQuery("Event")
						.addDqPredicate(PredicateFactory.in(ServicesField.EVNT_GKEY, foundEventGkeys));
				foundEvents.addAll(HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
			}
		} else if (allRelatedGkeys.length > 0) {
			DomainQuery dq = QueryUtils.createDomainQuery("Event")
					.addDqPredicate(PredicateFactory.in(ServicesField.EVNT_GKEY, allRelatedGkeys));
			foundEvents = (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Total related events found for " + inServiceable + ": " + foundEvents.size());
		}
		return foundEvents;
	}

	/**
	 * Finds the un-acknowledged events related to <code>inRelatedEntity</code> and returns them.
	 *
	 * @param inRelatedEntityCls  The Class of related entity e.g. VisitDetails
	 * @param inRelatedEntityGkey The gkey of related entity e.g. VisitDetails.gkey
	 * @param inEventType         The type of the event.
	 * @return The events.
	 */
	@Nullable
	@Override
	public List<Event> findUnacknowledgedEventByRelatedEntity(String inRelatedEntityCls,
															  Serializable inRelatedEntityGkey, EventType inEventType) {

		// Unlike the overload that takes a primary entity, no applied-to predicates are added, so
		// matching events on any primary entity are returned.
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, inRelatedEntityCls))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, inRelatedEntityGkey))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
		// Here the cut-off check uses the related class, so the floor applies when that class is
		// CHE.
		addCutOffDatePredicateAsNeeded(inRelatedEntityCls, dq, CVD_DATE_RANGE_CUT_OFF);

		return (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Finds the un-acknowledged events related to <code>inRelatedEntity</code> for a given primary entity and returns
	 * them.
	 *
	 * @param inPrimaryEntityCls  The Class of primary entity e.g. VisitDetails.
	 * @param inPrimaryEntityGkey The gkey of the primary entity.
	 * @param inRelatedEntityCls  The Class of related entity e.g. VisitDetails
	 * @param inRelatedEntityGkey The gkey of related entity e.g. VisitDetails.gkey
	 * @param inEventType         The type of the event.
	 * @return The events.
	 */
	@Override
	@Nullable
	public List<Event> findUnacknowledgedEventByRelatedEntity(final String inPrimaryEntityCls, final Serializable inPrimaryEntityGkey,
															  final String inRelatedEntityCls,
															  final Serializable inRelatedEntityGkey, final EventType inEventType) {

		// Gets its predicates from findUnacknowledgedEventByRelatedEntityDq, so this method and
		// findFirstUnacknowledgedEventByRelatedEntity share one definition.
		DomainQuery dq = findUnacknowledgedEventByRelatedEntityDq(inPrimaryEntityCls, inPrimaryEntityGkey, inRelatedEntityCls, inRelatedEntityGkey, inEventType);

		return (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Builds, without running it, the query for unacknowledged events of one type that are applied
	 * to the given primary entity and tied to the given related entity. The primary class is
	 * upper-cased before comparison, so "visitDetails" is matched as "VISITDETAILS". The cut-off
	 * test uses the primary class.
	 */
	@Override
	@NotNull
	public DomainQuery findUnacknowledgedEventByRelatedEntityDq(final String inPrimaryEntityCls, final Serializable inPrimaryEntityGkey,
																final String inRelatedEntityCls,
																final Serializable inRelatedEntityGkey, final EventType inEventType) {
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inPrimaryEntityCls.toUpperCase()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inPrimaryEntityGkey))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, inRelatedEntityCls))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, inRelatedEntityGkey))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
		addCutOffDatePredicateAsNeeded(inPrimaryEntityCls, dq, CVD_DATE_RANGE_CUT_OFF);
		return dq;
	}


	/**
	 * Same as the related-entity builder but without the related-entity predicates and without the
	 * CHE cut-off. The primary class is upper-cased here too.
	 */
	@Override
	@NotNull
	public DomainQuery findUnacknowledgedEventsByPrimaryEntityDq(final String inPrimaryEntityCls, final Serializable inPrimaryEntityGkey,
																 final EventType inEventType) {
		return QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inPrimaryEntityCls.toUpperCase()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inPrimaryEntityGkey))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
	}


	/**
	 * Finds the unacknowledged events for an entity and a specific type of event out of a collection of event types.
	 *
	 * @param inRelatedEntityCls
	 * @param inRelatedEntityGkey
	 * @param inEventTypeGkeys
	 * @return The events.
	 */
	@Override
	public List<Event> findUnacknowledgedEventByRelatedEntity(String inRelatedEntityCls, Serializable inRelatedEntityGkey, List inEventTypeGkeys) {
		// inEventTypeGkeys holds event type gkeys, not EventType objects, and goes straight into
		// an IN predicate.
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, inRelatedEntityCls))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, inRelatedEntityGkey))
				.addDqPredicate(PredicateFactory.in(ServicesField.EVNT_EVENT_TYPE, inEventTypeGkeys))
				.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
		addCutOffDatePredicateAsNeeded(inRelatedEntityCls, dq, CVD_DATE_RANGE_CUT_OFF);
		return (List<com.talbero.services.business.event.Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Checks whether an available event of a specific type exists against an entity
	 *
	 * @param inRelatedEntity
	 * @param inEventType
	 * @return True if the event exists
	 */
	@Override
	public boolean doesUnacknowledgedEventByRelatedEntityExist(Entity inRelatedEntity, EventEnum inEventType) {
		// A null entity gives false without touching the database.
		if (inRelatedEntity == null) {
			return false;
		}
		// The related class is matched by entity name, and the type by resolving the enum to its
		// EventType gkey.
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, inRelatedEntity.getEntityName()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, inRelatedEntity.getPrimaryKey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, EventType.resolveIEventType(inEventType).getEvnttypeGkey()))
				.addDqPredicate(PredicateFactory.isNull(ServicesField.EVNT_ACKNOWLEDGED));
		// Runs an existence check rather than loading the matching events.
		return HibernateApi.getInstance().existsByDomainQuery(dq);
	}

	/**
	 * Runs the related-entity query capped at one row and returns that event, or null. The query
	 * has no ordering, so which of several matches comes back is not fixed here.
	 */
	@Override
	public Event findFirstUnacknowledgedEventByRelatedEntity(@NotNull String inPrimaryEntityCls,
															 @NotNull Serializable inPrimaryEntityGkey,
															 @NotNull String inRelatedEntityCls,
															 @NotNull Serializable inRelatedEntityGkey,
															 @NotNull EventType inEventType) {
		DomainQuery dq = findUnacknowledgedEventByRelatedEntityDq(inPrimaryEntityCls, inPrimaryEntityGkey, inRelatedEntityCls, inRelatedEntityGkey, inEventType);
		dq.setMaxResults(1);

		List<Event> eventsList = (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (eventsList.isEmpty()) {
			return null;
		}
		return eventsList.get(0);
	}

	/**
	 * Runs the same capped lookup over the primary-entity query, returning null when the visit has
	 * no unacknowledged event of the type.
	 */
	@Override
	public Event findFirstUnacknowledgedEventByPrimaryEntity(@NotNull String inPrimaryEntityCls, @NotNull Serializable inPrimaryEntityGkey,
															 @NotNull EventType inEventType) {
		DomainQuery dq = findUnacknowledgedEventsByPrimaryEntityDq(inPrimaryEntityCls, inPrimaryEntityGkey, inEventType);
		dq.setMaxResults(1);

		List<Event> eventsList = (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (eventsList.isEmpty()) {
			return null;
		}
		return eventsList.get(0);
	}

	/**
	 * Records an event for the visit only when no unacknowledged event of the same type already
	 * exists on it; otherwise the existing event is returned unchanged. The check ignores the
	 * related entity and the message, so a second call with a different message still returns the
	 * first event.
	 */
	@Override
	@Nullable
	public Event recordCvdServiceEventAfterCheckingForDuplicates(@NotNull Serviceable inVisitDetails,
				@Nullable Entity inRelatedEntity,
				@NotNull EventType inEventType,
				@Nullable EcAlarmPriorityEnum inPriorityEnum,
				@NotNull String inMessage) throws BizViolation
	{
		// getEntityName is passed as the primary class, and the query builder upper-cases it
		// before matching.
		Event event = findFirstUnacknowledgedEventByPrimaryEntity(inVisitDetails.getEntityName(), inVisitDetails.getPrimaryKey(), inEventType);
		if (event == null) {
			event = recordServiceEventOnCvdException(inVisitDetails, inRelatedEntity, inEventType, inPriorityEnum, inMessage);
		}
		return event;
	}

	/**
	 * Puts the alarm user, description, carrier visit id and optional priority into field changes.
	 * It then records the event through the services manager, passing inServiceable,
	 * inRelatedEntity and those changes.
	 */
	@Override
	public Event recordServiceEventOnCvdException(@NotNull Serviceable inServiceable,
				@Nullable Entity inRelatedEntity,
				@NotNull EventType inEventType,
				@Nullable EcAlarmPriorityEnum inPriorityEnum,
				@NotNull String inMessage) throws BizViolation
	{
		FieldChanges fcs = new FieldChanges();
		// The user name comes from the current thread's user id.
		fcs.setFieldChange(new FieldChange(ArgoField.ECALARM_USER_NAME, ContextHelper.getThreadUserId()));
		fcs.setFieldChange(new FieldChange(ArgoField.ECALARM_DESCRIPTION, inMessage));
		// inServiceable must be a VisitDetails, because it is cast to read the carrier visit id.
		// Any other Serviceable fails here with ClassCastException before anything is recorded.
		fcs.setFieldChange(new FieldChange(ArgoField.ECALARM_CARRIER_VISIT_ID, ((VisitDetails) inServiceable).getCvdCv().getCvId()));
		if(inPriorityEnum != null) {
			fcs.setFieldChange(new FieldChange(ArgoField.ECALARM_PRIORITY, inPriorityEnum));
		}

		// Stays empty when no related entity is given, so the log line ends after the visit.
		String relatedEntityStr = "";
		if (inRelatedEntity != null) {
			relatedEntityStr = ", related entity " + inRelatedEntity.toString();
		}
		LogUtils.forceLogAtInfo(LOGGER, "Recording service event \"" + inMessage + "\", " + inEventType.toString()
			+ " for Carrier Visit on " + inServiceable + relatedEntityStr);

		return (Event) getServicesManager().recordEvent(
				inEventType,
				inMessage,
				null, null, null, inServiceable, null, fcs, null, inRelatedEntity, null);

	}

	/**
	 * Looks the manager up by the bean name "servicesManager" on each call rather than holding it
	 * in a field.
	 */
	@NotNull
	private static ServicesManager getServicesManager() {
		return (ServicesManager) Roastery.getBean("servicesManager");
	}

	/**
	 * Returns the gkey of the event behind an EVENT sub-type alarm. It returns null for a null
	 * alarm, for any other sub type, and for an alarm with no event.
	 */
	private Long getEventGkey(EcAlarm inAlarm) {
		if (inAlarm != null && EcAlarmTypeEnum.EVENT.equals(inAlarm.getEcalarmSubType())) {
			// The cast depends on the EVENT sub-type check just above it.
			Event event = ((EventEcAlarm) inAlarm).getEventecalarmEvent();
			if (event != null) {
				return event.getEvntGkey();
			}
		}
		return null;
	}

	/**
	 * Restricts the query to events applied within the last <code>inCutOffDate</code> days when the entity class is CHE.
	 * @param inRelatedEntityCls The entity class; must not be null.
	 * @param inDq
	 * @param inCutOffDate Number of days to look back.
	 */
	private void addCutOffDatePredicateAsNeeded(final String inRelatedEntityCls, final DomainQuery inDq, long inCutOffDate){
		// The comparison ignores case, so "che" and "CHE" both add the floor. Other classes get no
		// date limit.
		if(inRelatedEntityCls.equalsIgnoreCase(ServicesFinder.CHE)) {
			// For the seven-day value the floor is now minus 7 × 86,400,000 = 604,800,000 ms, and
			// events applied at or after it are kept.
			Date cutOff = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(inCutOffDate));
			inDq.addDqPredicate(PredicateFactory.ge(ServicesField.EVNT_APPLIED_DATE, cutOff));
		}
	}

	private static Logger LOGGER = LogManager.getLogger(ServicesFinder.class);
	/**
	 * Largest number of gkeys that findEventsWithRelatedEntities places in one IN predicate.
	 */
	private static final int PKEY_QUERY_BATCH_LIMIT = 1000;
	/**
	 * Entity class name that turns on the applied-date cut-off.
	 */
	public static final String CHE = "CHE";

	/**
	 * Returns a LinkedHashMap that iterates by value, largest first; values 3, 9 and 5 come out as
	 * 9, 5, 3. Collections.sort is stable, so equal values keep their input order, but that order
	 * is itself unspecified when the input is a HashMap.
	 */
	private static <K, V extends Comparable<? super V>> Map<K, V>
	sortByValue(Map<K, V> inMap) {
		List<Map.Entry<K, V>> list =
				new LinkedList<Map.Entry<K, V>>(inMap.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
			@Override
			public int compare(Map.Entry<K, V> inEntry1, Map.Entry<K, V> inEntry2) {
				// Comparing the second entry to the first reverses the natural order, which gives
				// descending order.
				return inEntry2.getValue().compareTo(inEntry1.getValue());
			}
		});

		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> entry : list) {
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}


	/**
	 * Finds the events of the given type related to <code>inRelatedEntity</code> and returns them.
	 * <p/>
	 * Returns an empty list if <code>inRelatedEntity</code> is null.
	 *
	 * @param inRelatedEntity The related entity.
	 * @param inEventType     The type of the event.
	 * @return The events.
	 */
	@Override
	@NotNull
	public List<Event> findServiceEventsByRelatedEntity(Entity inRelatedEntity, EventEnum inEventType) {
		// A null entity gets an immutable empty list, so callers must not add to it.
		if (inRelatedEntity == null) {
			return Collections.emptyList();
		}
		// Matches acknowledged and unacknowledged events alike, because no acknowledged predicate
		// is added, and applies no CHE cut-off.
		DomainQuery dq = QueryUtils.createDomainQuery("Event")
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_CLASS, inRelatedEntity.getEntityName()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_RELATED_ENTITY_GKEY, inRelatedEntity.getPrimaryKey()))
				.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, EventType.resolveIEventType(inEventType).getEvnttypeGkey()));
		return (List<Event>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Days of history kept by the CHE applied-date cut-off.
	 */
	private static final int CVD_DATE_RANGE_CUT_OFF = 7;
}
