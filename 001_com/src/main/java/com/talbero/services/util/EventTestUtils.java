/*
 * Static, stateless helpers for event tests. They look up the services and event manager beans in
 * Roastery by name and map an IEventType to its built-in EventType. They also count the field
 * changes for one metafield across a list of events.
 */
package com.talbero.services.util;

import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.services.business.api.EventManager;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventFieldChange;
import com.talbero.services.business.rules.EventType;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class EventTestUtils {
	private EventTestUtils() {
	}

	public static ServicesManager sm() {
		return (ServicesManager) Roastery.getBean("servicesManager");
	}

	public static EventManager em() {
		return (EventManager) Roastery.getBean("eventManager");
	}

	/**
	 * Resolves an IEventType to the built-in EventType.
	 */
	@Nullable
	public static EventType evnttyp(final IEventType inEventType ) {
		return EventType.resolveIEventType(inEventType);
	}

	/**
	 * Every list element must be an Event, or the cast fails. Each field change whose metafield id
	 * equals inMetafieldId's field id adds one, so two events that each change the field once give
	 * 2, and an empty list gives 0.
	 */
	public static int getNoOfParticularEventRecorded(List inEvntList,MetafieldId inMetafieldId){
		int result = 0 ;
		for (Object anInEvntList : inEvntList) {
			Event event = (Event) anInEvntList;
			Iterator<EventFieldChange> iterator = event.getEvntFieldChanges().iterator();

			while (iterator.hasNext()) {
				EventFieldChange eventFieldChange = iterator.next();

				if (eventFieldChange.getEvntfcMetafieldId().equals(inMetafieldId.getFieldId())){
					result++;
				}
			}
		}
		return result;
	}
}
