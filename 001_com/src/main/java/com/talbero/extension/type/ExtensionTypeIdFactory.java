package com.talbero.extension.type;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the extension type ids. Each type id string maps to one shared instance.
 */
public final class ExtensionTypeIdFactory {

	public static IExtensionTypeId valueOf(String inTypeId) {
		if (inTypeId == null) {
			throw new IllegalArgumentException("An extension type id must not be null");
		}
		IExtensionTypeId id = TYPE_IDS.get(inTypeId);
		if (id == null) {
			id = new ExtensionTypeId(inTypeId);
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
			return this == inObj || (inObj instanceof IExtensionTypeId && _typeId.equals(((IExtensionTypeId) inObj).getTypeId()));
		}

		@Override
		public int hashCode() {
			return _typeId.hashCode();
		}

		@Override
		public String toString() {
			return _typeId;
		}

		private Object readResolve() {
			return valueOf(_typeId);
		}

		private final String _typeId;
		private static final long serialVersionUID = 1L;
	}
}
