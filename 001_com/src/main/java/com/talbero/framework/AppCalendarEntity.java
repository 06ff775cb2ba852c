package com.talbero.framework;

/**
 * Identifies entities related to the {@code Calendar} package.
 */
public interface AppCalendarEntity {

	/**
	 * Same strings as the table names in AppCalendarDbTable.
	 */
	public static final String APP_CALENDAR_EVENT = "AppCalendarEvent";
	public static final String APP_CALENDAR_EVENT_TYPE = "AppCalendarEventType";
}
