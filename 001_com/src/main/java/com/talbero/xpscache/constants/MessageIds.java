package com.talbero.xpscache.constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The ids of the messages exchanged with the planning-system services.
 */
public class MessageIds {

	public static final int CHE_AVAILABILITY = 9;
	public static final int CHE_JOBS_LIST = 11;
	public static final int SELECT_EQUIPMENT = 20002;

	private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

	static {
		for (Field field : MessageIds.class.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (field.getType() == int.class && Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers)) {
				try {
					NAMES.put(field.getInt(null), field.getName());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private MessageIds() {
	}

	/**
	 * The name and number of the message id, e.g. "SELECT_EQUIPMENT(20002)"; the number alone when it has no name.
	 */
	public static String toString(int inMessageId) {
		String name = NAMES.get(inMessageId);
		return name == null ? String.valueOf(inMessageId) : name + "(" + inMessageId + ")";
	}
}
