/*
 * Keeps a static registry from type id strings to IEventTypeId instances, shared across threads
 * through a ConcurrentHashMap. Types are registered once and later resolved by their string, as
 * the component event manager does when it dispatches events. An unknown string resolves to null.
 */
package com.talbero.framework.events.type;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;

public class ComponentEventTypeIdFactory {

	private ComponentEventTypeIdFactory() {
		// No instantiation.
	}

	public static void registerType(@NotNull IEventTypeId inTypeId) {
		// The first registration of a type id wins.
		CFC_TYPES.putIfAbsent(inTypeId.getTypeId(), inTypeId);
	}

	public static IEventTypeId valueOf(String inTypeId) {
		return CFC_TYPES.get(inTypeId);
	}

	public static Collection<IEventTypeId> getRegisteredEventTypes() {
		// The collection is a read-only view over the live map, so it reflects registrations made
		// later.
		return Collections.unmodifiableCollection(CFC_TYPES.values());
	}

	/**
	 * The simplest IEventTypeId, holding only the given string.
	 */
	public static class DefaultEventId implements IEventTypeId {

		public DefaultEventId(String inTypeId) {
			_typeId = inTypeId;
		}

		@Override
		public String getTypeId() {
			return _typeId;
		}

		private final String _typeId;
	}

	private static final ConcurrentMap<String, IEventTypeId> CFC_TYPES = new ConcurrentHashMap<String, IEventTypeId>(); // Thread-safe
}
