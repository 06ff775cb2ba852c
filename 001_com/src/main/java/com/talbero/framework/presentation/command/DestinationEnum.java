/*
 * Maps each UI command destination to a lowercase string key and looks destinations up by key
 * regardless of case, with an optional fallback.
 */
package com.talbero.framework.presentation.command;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Gives possible destinations of ui commands
 */

public enum DestinationEnum {
	TAB("tab"), DIALOG("dialog"), OVERLAPPED("overlapped"), EMBEDDED("embedded"), NONE("none");

	/**
	 * Filled once in the static block from every constant's key; all keys are lowercase, which is
	 * why lookups lowercase the input first.
	 */
	private static final Map<String, DestinationEnum> LOOK_UP;


	static {
		LOOK_UP = new HashMap<String, DestinationEnum>();
		for (DestinationEnum se : EnumSet.allOf(DestinationEnum.class)) {
			LOOK_UP.put(se.getKey(), se);
		}

	}

	private final String _key;

	DestinationEnum(final String inKey) {
		_key = inKey;
	}

	public String getKey() {
		return _key;
	}

	public static DestinationEnum get(String inKey) {
		// A null or unknown key returns null; "Dialog" and "DIALOG" both find DIALOG.
		return LOOK_UP.get(null == inKey ? null : inKey.toLowerCase());
	}

	@NotNull
	public static DestinationEnum get(String inKey, @NotNull final DestinationEnum inDefaultEnum) {
		// A null or unknown key yields the default, e.g. get("x", TAB) returns TAB, so the result
		// is never null.
		DestinationEnum value = get(null == inKey ? null : inKey.toLowerCase());
		if (value == null) {
			value = inDefaultEnum;
		}
		return value;
	}
}
