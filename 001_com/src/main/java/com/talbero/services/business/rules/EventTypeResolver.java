/*
 * Supplies an EventType on demand by resolving the stored EventEnum through
 * EventType.resolveIEventType on each call to get.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.EventEnum;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class EventTypeResolver implements Supplier<EventType> {

	private final EventEnum _event;

	public EventTypeResolver(@NotNull EventEnum inEventEnum) {
		_event = inEventEnum;
	}

	@Override
	public EventType get() {
		return EventType.resolveIEventType(_event);
	}
}
