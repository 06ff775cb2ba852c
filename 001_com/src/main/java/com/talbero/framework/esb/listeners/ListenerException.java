package com.talbero.framework.esb.listeners;

/**
 * Report errors during listener monitoring and event handling.
 * <p/>
 */
public final class ListenerException extends RuntimeException {

	/**
	 * Create a listener exception without a cause.
	 *
	 * @param inMessage error message
	 */
	public ListenerException(final String inMessage) {

		super(inMessage);
	}

	/**
	 * Create a listener exception with a cause.
	 *
	 * @param inMessage error message
	 * @param inThrowable error cause
	 */
	public ListenerException(final String inMessage, final Throwable inThrowable) {

		// AbstractEventListener uses this to rethrow callback failures unchecked, keeping the
		// original throwable as the cause.
		super(inMessage, inThrowable);
	}
}
