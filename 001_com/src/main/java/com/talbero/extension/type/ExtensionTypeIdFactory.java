/*
 * Interns extension type ids: valueOf returns one cached instance per type id string, and
 * readResolve sends each deserialized id back through valueOf, so equal strings still share one
 * instance after serialization.
 */
package com.talbero.extension.type;

import org.apache.commons.lang.ObjectUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the extension type ids. Each type id string maps to one shared instance.
 */
public final class ExtensionTypeIdFactory {

	public static IExtensionTypeId valueOf(String inTypeId) {
		if (inTypeId == null) {
			// no type chosen yet (a new extension): the id of no type, which no extension has
			return NO_TYPE;
		}
		IExtensionTypeId id = TYPE_IDS.get(inTypeId);
		if (id == null) {
			id = new ExtensionTypeId(inTypeId);
			// Two threads can both miss the lookup and build an id; putIfAbsent keeps whichever
			// was stored first, and the other thread returns that one.
			IExtensionTypeId existing = TYPE_IDS.putIfAbsent(inTypeId, id);
			if (existing != null) {
				id = existing;
			}
		}
		return id;
	}

	private ExtensionTypeIdFactory() {
	}

	private static final Map<String, IExtensionTypeId> TYPE_IDS = new ConcurrentHashMap<String, IExtensionTypeId>();
	/**
	 * Held apart from the map because ConcurrentHashMap rejects null keys.
	 */
	private static final IExtensionTypeId NO_TYPE = new ExtensionTypeId(null);

	private static final class ExtensionTypeId implements IExtensionTypeId, Serializable {

		private ExtensionTypeId(String inTypeId) {
			_typeId = inTypeId;
		}

		@Override
		public String getTypeId() {
			return _typeId;
		}

		@Override
		public boolean equals(Object inObj) {
			// Null-safe string comparison, so the no-type id equals any id whose type id is null;
			// hashCode gives 0 for null to match.
			return this == inObj || (inObj instanceof IExtensionTypeId && ObjectUtils.equals(_typeId, ((IExtensionTypeId) inObj).getTypeId()));
		}

		@Override
		public int hashCode() {
			return ObjectUtils.hashCode(_typeId);
		}

		@Override
		public String toString() {
			return _typeId;
		}

		private Object readResolve() {
			// Replaces the deserialized copy with the shared instance, a null id resolving to
			// NO_TYPE.
			return valueOf(_typeId);
		}

		private final String _typeId;
		private static final long serialVersionUID = 1L;
	}
}
