package com.talbero.services.business.api;

import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Provides methods to apply event types to units or users. This manager also allows querying previously applied event types.
 * 
 */
public interface EventManager {

	/**
	 * Keep this string equal to the name the implementation is registered under. Lookups through
	 * this constant depend on the two matching, so renaming only one side breaks them.
	 */
	String BEAN_ID = "eventManager";

	/**
	 * Creates an event of the given type for the serviceable and performs the event rules.
	 *
	 * @param inTaskDate The date for when the tasks should be run
	 * @param inEventType The Event type to add
	 * @param inNotes A note that is associated with the event
	 * @param inQuantity A number associated with this instance of the event type
	 * @param inQuantityUnit The unit of measurement for the quantity
	 * @param inEventAppliedTo The entity the eventType will be applied to such as Container or Truck
	 * @param inServiceContext Optional context values
	 * @param inDelta The field changes associated with the event
	 * @return Returns the Event created if the event was applied successfully
	 * @throws BizViolation Thrown if the event could not be created
	 */
	Event createEventAndPerformRules(Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes, 
                                     Double inQuantity, 
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     Serviceable inEventAppliedTo,
                                     final Map inServiceContext,
                                     FieldChanges inDelta
                                     ) throws BizViolation;
    
    /**
     * Creates an event of the given type for the serviceable and performs the event rules.
     *
     * @param inTaskDate          The date that the tasks should be run
     * @param inEventType         The event type to add
     * @param inNotes             Notes to associate with the event. May be used for creating additional information associated with an event.
     * @param inQuantity          A number to associate with this instance of the event.
     * @param inQuantityUnit      The unit of measurement for the quantity
     * @param inFacilityLink      facility link for events applied to Serviceable
     * @param inEventAppliedTo    The entity which the event is applied to.
     * @param inServiceContext    Optional context values
     * @param inDelta             Provides details regarding what data has changed.
     * @return returns the Event created if the event was successfully applied
     * @throws BizViolation Thrown if the event could not be created
     */
	Event createEventAndPerformRules(Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes, 
                                     Double inQuantity, 
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     final ScopedBizUnit inFacilityLink,
                                     Serviceable inEventAppliedTo,
                                     final Map inServiceContext,
                                     FieldChanges inDelta
                                     ) throws BizViolation;

    /**
     * Creates an event which matches the given event type and performs the corresponding event rules.
     *
     * @param inTaskDate          The date that the tasks should be run
     * @param inEventType         The event type to add
     * @param inNotes             Notes to associate with the event. May be used for creating additional information associated with an event.
     * @param inQuantity          A number to associate with this instance of the event.
     * @param inQuantityUnit      The unit of measurement for the quantity
     * @param inFacilityLink      facility link for events applied to Serviceable
     * @param inEventAppliedTo    The entity which the event is applied to.
     * @param inServiceContext    Optional context values
     * @param inDelta             Provides details regarding what data has changed.
     * @param inSourceClass       Optional - identifier if this is an imported entity
     * @param inFieldMappings     Optional field mappings
     * @return returns the Event created if the event was successfully applied
     * @throws BizViolation Thrown if the event could not be created
     */
	Event createEventAndPerformRules(Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes, 
                                     Double inQuantity, 
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     final ScopedBizUnit inFacilityLink,
                                     Serviceable inEventAppliedTo,
                                     final Map inServiceContext,
                                     FieldChanges inDelta,
                                     Entity inSourceClass,
                                     Map inFieldMappings
                                     ) throws BizViolation;

	/**
	 * This is the same as the overload taking inSourceClass, without that argument. The applied-to
	 * entity is called inBillableEntity here but sits where inEventAppliedTo sits in the other
	 * overloads. inServiceContext and inFieldMappings are both raw Maps, so passing them swapped
	 * still compiles; the service context comes first and the field mappings last. The create
	 * overloads take inServiceContext before inDelta, while the persist overloads take inDelta
	 * before inServiceContext.
	 */
	Event createEventAndPerformRules(Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes, 
                                     Double inQuantity, 
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     Map inServiceContext,
                                     FieldChanges inDelta, 
                                     Map inFieldMappings
                                     ) throws BizViolation;

    /**
     * The event will be persisted, and the rules of its event type will be performed.
     *
     * @param inEvent            The event to save to the database
     * @param inTaskDate         The date that the tasks should be run
     * @param inEventType        The type of the event to add
     * @param inNotes            A note that is associated with the event type
     * @param inQuantity         A quantity associated with this event
     * @param inQuantityUnit     The unit of measurement for the quantity associated with the event
     * @param inEventAppliedTo   The entity that the event is applied to
     * @param inDelta            Provides details regarding what data has changed.
     * @param inServiceContext   Optional context values
     */
	void persistEventAndPerformRules(final Event inEvent, 
                                     Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes, 
                                     Double inQuantity, 
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     Serviceable inEventAppliedTo,
                                     FieldChanges inDelta,
                                     Map inServiceContext
                                     ) throws BizViolation;

    /**
     * Persists an event applied to a serviceable and performs the corresponding event rules.
     *
     * @param inEvent             The event to save to the database
     * @param inTaskDate          The date that the tasks should be run
     * @param inEventType         The event type to add
     * @param inNotes             Notes to associate with the event.
     * @param inQuantity          A number to associate with this instance of the event.
     * @param inQuantityUnit      The unit of measurement for the quantity
     * @param inFacilityLink      The facility link for the event
     * @param inBillableEntity    The entity which the event is applied to.
     * @param inDelta             Provides details regarding what data has changed.
     * @param inServiceContext    Optional context values
     */
	void persistEventAndPerformRules(final Event inEvent, 
                                     Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes,
                                     Double inQuantity,
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     FieldChanges inDelta,
                                     Map inServiceContext
                                     ) throws BizViolation;

    /**
     * Persists an event applied to a serviceable and performs the corresponding event rules.
     *
     * @param inEvent             The event to save to the database
     * @param inTaskDate          The date that the tasks should be run
     * @param inEventType         The event type to add
     * @param inNotes             Notes to associate with the event.
     * @param inQuantity          A number to associate with this instance of the event.
     * @param inQuantityUnit      The unit of measurement for the quantity
     * @param inFacilityLink      The facility link for the event
     * @param inBillableEntity    The entity which the event is applied to.
     * @param inDelta             Provides details regarding what data has changed.
     * @param inServiceContext    Optional context values
     * @param inSourceClass       Optional - identifier if this is an imported entity
     * @param inFieldMappings     Optional field mappings
     */
	void persistEventAndPerformRules(final Event inEvent,
                                     Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes,
                                     Double inQuantity,
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     FieldChanges inDelta,
                                     Map inServiceContext,
                                     Entity inSourceClass,
                                     Map inFieldMappings
                                     ) throws BizViolation;

	/**
	 * This is the widest persist overload. Compared with the overload ending in
	 * inAdditionalChanges, it adds inAduUpdateParams between inSourceClass and inFieldMappings. It
	 * takes three raw Maps (inServiceContext, inAduUpdateParams, inFieldMappings) and two
	 * FieldChanges (inDelta, inAdditionalChanges), so a swap among same-typed arguments compiles
	 * without complaint. The matching create overload takes the same extra arguments but places
	 * inServiceContext before inDelta.
	 */
	void persistEventAndPerformRules(final Event inEvent,
                                     Date inTaskDate,
                                     EventType inEventType,
                                     String inNotes,
                                     Double inQuantity,
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     FieldChanges inDelta,
                                     Map inServiceContext,
                                     Entity inSourceClass,
                                     Map inAduUpdateParams,
                                     Map inFieldMappings,
                                     FieldChanges inAdditionalChanges
                                     ) throws BizViolation;

    /**
     * This method persists the event if needed and performs the Event rules according to the event type
     *
     * @param inEvent             - An Instance of Event to save to the database
     * @param inTaskDate          - The date that the tasks should be run
     * @param inEventType         - The type of the event to add
     * @param inNotes             - A note that is associated with the event type
     * @param inQuantity          - A quantity associated with this event
     * @param inQuantityUnit      - The unit of measurement for the quantity associated with the event
     * @param inFacilityLink      - The facility link for the event
     * @param inBillableEntity    - The entity that the event is applied to
     * @param inDelta             - The field changes associated with the event
     * @param inServiceContext    - Allows passing in more control values
     * @param inSourceClass       - Optional - identifier if this is an imported entity
     */
    void persistEventAndPerformRules(final Event inEvent, 
                                     Date inTaskDate, 
                                     EventType inEventType,
                                     String inNotes,
                                     Double inQuantity,
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     FieldChanges inDelta,
                                     Map inServiceContext,
                                     Entity inSourceClass
                                     ) throws BizViolation;

    /**
     * @param inEvent             The event to save to the database
     * @param inTaskDate          The date that the tasks should be run
     * @param inEventType         The event type to add
     * @param inNotes             Notes to associate with the event.
     * @param inQuantity          A number to associate with this instance of the event.
     * @param inQuantityUnit      The unit of measurement for the quantity
     * @param inFacilityLink      The facility link for the event
     * @param inBillableEntity    The entity which the event is applied to.
     * @param inDelta             Provides details regarding what data has changed.
     * @param inServiceContext    Optional context values
     * @param inSourceClass       Optional - identifier if this is an imported entity
     * @param inFieldMappings     Optional field mappings
     * @param inAdditionalChanges Further field changes associated with the event
     */
    void persistEventAndPerformRules(final Event inEvent,
                                     Date inTaskDate,
                                     EventType inEventType,
                                     String inNotes,
                                     Double inQuantity,
                                     ServiceQuantityUnitEnum inQuantityUnit,
                                     ScopedBizUnit inFacilityLink,
                                     Serviceable inBillableEntity,
                                     FieldChanges inDelta,
                                     Map inServiceContext,
                                     Entity inSourceClass,
                                     Map inFieldMappings,
                                     FieldChanges inAdditionalChanges
                                     ) throws BizViolation;

    /**
     * Determines if an event has been applied to a unit or user previously
     *
     * @param inEventTypeName The event type to search for in the event history
     * @param inEventAppliedTo The entity the eventType was possibly applied to such as Container or Truck
     * @return True indicates the event is in the history
     */
    boolean hasEventTypeBeenApplied(EventType inEventTypeName, Serviceable inEventAppliedTo);

    /**
     * Returns the most recent event of the given type for the entity
     *
     * @param inEventTypeName The event type to search for in the event history
     * @param inEventAppliedTo The entity the eventType was possibly applied to
     * @return The event that was applied most recently that matched the type
     */
    Event getMostRecentEventByType(EventType inEventTypeName, Serviceable inEventAppliedTo);

    //Returns the most recent event of the given type for the entity
    Event getMostRecentEventByTypeFasterVersion(EventType inEventTypeName, Serviceable inEventAppliedTo);

    /**
     * Returns the first event of the given type for the entity
     *
     * @param inEventTypeName - The event type to search for in the event history
     * @param inEventAppliedTo - The entity the eventType was possibly applied to
     * @return The event that was applied first that matched the type
     */
    Event getFirstEventByType(EventType inEventTypeName, Serviceable inEventAppliedTo);

    /**
     * Returns the events of the given type for the logical entity.
     *
     * @param inEventHistory The event type to search for in the event history
     * @param inLogicalEntity the entity the events were applied to
     * @return A list of events
     */
    List getEventHistory(EventType inEventHistory, LogicalEntity inLogicalEntity);

    /**
     * Returns Events of the given types with a createDate between the start date and the end date.
     *
     * @return Events with a createDate between start date and end date.
     */
    List getEventsByCreatedDate(Date inStartDate, Date inEndDate, EventType[] inEventTypes, Facility inFacility);

	/**
	 * This returns event gkeys rather than Event entities, and it matches on EventType objects.
	 * getEventGkeysByDateAndTypeGkeys below takes a Collection of event type gkeys instead. Both
	 * take the range as inStartDate then inEndDate, and both also take inFacility.
	 */
	Serializable[] getEventGkeysByDateAndType(Date inStartDate, Date inEndDate,
											   EventType[] inEventTypes, Facility inFacility);

    /**
	 * Returns gkeys of events of the given types with a createDate between the start date and the end date.
	 *
	 * @return Events gkeys with a createDate between start date and end date.
	 */
	Serializable[] getEventGkeysByDateAndTypeGkeys(Date inStartDate, Date inEndDate,
                                                  final Collection inEventTypeGkeys, Facility inFacility);

	/**
	 * Returns gkeys of events of the given types with an appliedDate between the start date and the end date.
	 *
	 * @return Events gkeys with an appliedDate between start date and end date.
	 */
	Serializable[] getEventGkeysByAppliedDateAndTypeGkeys(Date inStartDate, Date inEndDate,
                                                          final Collection inEventTypeGkeys, Facility inFacility);

	/**
	 * Returns count of events of the given types with a createDate between the start date and the end date.
	 *
	 * @return count of events with a createDate between start date and end date.
	 */
	int getEventCountByDateAndTypeGkeys(Date inStartDate, Date inEndDate, Collection inEventTypeGkeys, Facility inFacility);

	/**
	 * Returns the To date needed to fetch inCursorCount events starting at inCursorTime
	 * @param inCursorCount int
	 * @return the To date
	 */
	Date getEventToDateByFromDateAndTypeGkeys(Date inCursorTime, int inCursorCount, Collection inEventTypeGkeys,  Facility inFacility);

	//Returns a list of unit event gkeys, filtering on created date
	Serializable[] getUnitEventGkeysByDate(Date inStartDate, Date inEndDate, Facility inFacility);

    //Returns a list of unit event gkeys, filtering on applied date
	Serializable[] getUnitEventGkeysByEventAppliedDate(Date inStartDate, Date inEndDate, Facility inFacility);

	//Returns the count of unit events by date
	int getUnitEventCountByDate(Date inStartDate, Date inEndDate, Facility inFacility);

    /**
     * Purges all events from this Serviceable
     *
     * @param inPurgeFrom event applied to
     */
    void purgeEvents(Serviceable inPurgeFrom);

	/**
	 * Purges all event cues from this Serviceable. Only cues, the event itself is left unaffected.
	 *
	 * @param inPurgeFrom event applied to entity
	 */
	void purgeCues(Serviceable inPurgeFrom);

    /**
     * Purge all events after the last occurrence of the event type
     *
     * @param inEventTypeName - The event type to search for in the events.
     * @param inEventAppliedTo - The Serviceable the eventType must be applied to
     */
    void purgeAllEventsAfterLastOccurrence(final EventType inEventTypeName, Serviceable inEventAppliedTo, Collection<Serializable> inEventAppliedDateTime);

    /**
     * Purge all events as provided in the event Gkey array.
     *
     * @param inEventGkeysToPurge - list of events (Event.gkey) to purge
     * @param inEventAppliedTo    - The Serviceable the eventType must be applied to
     */
    void purgeEventsAfterLastOccurrence(Serializable[] inEventGkeysToPurge, Serviceable inEventAppliedTo, Collection<Serializable> inEventAppliedDateTime);

	/**
	 * Purge all events as provided in the event Gkey array.
	 *
	 * @param inEventGkeysToPurge - list of events (Event.gkey) to purge
	 * @param inEventAppliedTo    - The Serviceable the eventType must be applied to
	 * @param inFacility 			- the facility
	 */
	void purgeEventsAfterLastOccurrence(Serializable[] inEventGkeysToPurge,  Serviceable inEventAppliedTo, Collection<Serializable> inEventAppliedDateTimes, Facility inFacility);

	/**
	 * Updates the billing extract batch id of the event.
	 *
	 * @param inEventGkey The Event Gkey to update
	 * @param inExtractBatchId The batch id
	 */
	void updateEventBillingExtractBatchId(Serializable inEventGkey, Long inExtractBatchId);

	/**
	 * Updates the extract batch id for all billable events matching the finalize date.
	 */
	String updateAllBillableEventsAsExtracted(Date inFinalizeDate);

	/**
	 * Cancels an event.
	 *
	 * @param inEventGkey
	 * @return boolean | success
	 */
	boolean cancelEvent(Long inEventGkey);
	/**
	 * Purge all events after Last Occurrence
	 * @param inEventType
	 * @param inServiceable
	 */
	void purgeEventsLaterToRecentEvent(IEventType inEventType, Serviceable inServiceable);

	/**
	 * This is the create counterpart of the widest persist overload, with the same extra arguments
	 * inSourceClass, inAduUpdateParams, inFieldMappings and inAdditionalChanges. Unlike that
	 * persist method, it returns the created Event and takes inServiceContext before inDelta, so
	 * arguments cannot be passed through to it in the same order. It accepts three raw Maps and
	 * two FieldChanges, and a swap among them compiles silently.
	 */
	Event createEventAndPerformRules(Date inTaskDate, EventType inEventType, String inNotes, Double inQuantity,
									 ServiceQuantityUnitEnum inQuantityUnit, ScopedBizUnit inFacilityLink, Serviceable inBillableEntity,
									 Map inServiceContext, FieldChanges inDelta, Entity inSourceClass, Map inAduUpdateParams, Map inFieldMappings,
									 FieldChanges inAdditionalChanges) throws BizViolation;

    /**
     * This is the only overload taking a Facility instead of a ScopedBizUnit facility link, and
     * the Facility comes last. It has the same argument count as the overload with inFacilityLink,
     * but the serviceable is sixth here and seventh there. A call passing bare null for the sixth
     * to ninth arguments therefore matches both and needs casts to compile.
     */
    Event createEventAndPerformRules(Date inTaskDate, EventType inEventType, String inNotes, Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit,
                                     Serviceable inBillableEntity, Map inServiceContext, FieldChanges inDelta,
                                     Facility inFacility) throws BizViolation;

	//Event appliedDate needs to be greater than inAppliedDate
	Event findEventsLaterThanAppliedDate(Date inAppliedDate, IEventType inEventType, Serviceable inServiceable);
}
