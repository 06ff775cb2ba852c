package com.talbero.extension.portal;

/**
 * A condition polled until the awaited event has occurred.
 */
public interface IEventCheck {

	/**
	 * @return true once the event has occurred
	 */
	boolean eventOccurred();
}
