/*
 * Holds the outcome messages of one API call, creating the collector only when first asked for it.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ApiExecutionResponse {
	MessageCollector _messages;

	public boolean hasExecutionErrors() {
		// Checks for errors without creating a collector, so it is false while none exists.
		return _messages != null && _messages.hasError();
	}

	public MessageCollector getMessages() {
		if (_messages == null) {
			_messages = MessageCollectorFactory.createMessageCollector();
		}
		return _messages;
	}

	public void setMessages(MessageCollector inMessages) {
		_messages = inMessages;
	}

	@Override
	public String toString() {
		if (_messages != null) {
			return super.toString() + _messages.toString();
		} else {
			return super.toString();
		}
	}
}
