package com.talbero.framework.util;

import com.talbero.framework.util.message.MessageCollector;

/**
 * Unchecked exception that wraps a {@link MessageCollector}; its message and string form are those of the collector.
 */
public class MessageCollectorWrapperException extends RuntimeException {

	private final MessageCollector _messages;

	/**
	 * Nothing is passed to the superclass. getMessage and toString both read the collector, so it
	 * must not be null.
	 */
	public MessageCollectorWrapperException(MessageCollector inMessages) {
		_messages = inMessages;
	}

	public MessageCollector getMessages() {
		return _messages;
	}

	public String getMessage() {
		return _messages.toString();
	}
	
	public String toString() {
		return _messages.toString();
	}

}
