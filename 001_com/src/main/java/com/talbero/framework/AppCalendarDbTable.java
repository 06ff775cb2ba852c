package com.talbero.framework;

/**
 * Identifies tables related to the {@code Calendar} Package.
 */
public interface AppCalendarDbTable {
	/**
	 * Values equal the entity names in AppCalendarEntity; keep both in step.
	 */
	public static final String FRM_CAL_EVENT = "AppCalendarEvent";
	public static final String FRM_CAL_EVENT_TYPE = "AppCalendarEventType";
}
