package com.talbero.framework.events.type;

/**
 * Distinct id to distinguish various component event types.
 *
 */
public interface IEventTypeId {

	/**
	 * This string is the key for both type lookup and handler registration.
	 */
	String getTypeId();
}
