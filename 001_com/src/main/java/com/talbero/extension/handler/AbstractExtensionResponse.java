package com.talbero.extension.handler;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.internationalization.UserMessage;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of the extension responses: holds the status and the messages of one invocation.
 */
public class AbstractExtensionResponse implements IExtensionResponse {

	@Override
	public ExtensionResponseStatus getStatus() {
		return _status;
	}

	@Override
	public void setStatus(ExtensionResponseStatus inStatus) {
		_status = inStatus;
	}

	@Override
	public boolean hasStatus(ExtensionResponseStatus inStatus) {
		return _status == inStatus;
	}

	@Override
	public MessageCollector getMessageCollector() {
		if (_messageCollector == null) {
			_messageCollector = MessageCollectorFactory.createMessageCollector();
		}
		return _messageCollector;
	}

	@Override
	public void appendError(UserMessage inError) {
		if (inError != null) {
			getMessageCollector().appendMessage(inError);
		}
	}

	@Override
	public String toString() {
		// the status last, as the handler's log and diagnostic events name it: "Status=OK"
		MessageCollector collector = getMessageCollector();
		return new ToStringBuilder(this)
				.append("messages", collector == null ? null : collector.toCompactString())
				.toString() + " Status=" + _status;
	}

	/**
	 * Null until the handler sets a status.
	 */
	private ExtensionResponseStatus _status;
	private MessageCollector _messageCollector;
}
