package com.talbero.extension.handler;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.internationalization.UserMessage;

/**
 * Result of a code extension invocation: a status and the messages produced.
 */
public interface IExtensionResponse {

	ExtensionResponseStatus getStatus();

	void setStatus(ExtensionResponseStatus inStatus);

	boolean hasStatus(ExtensionResponseStatus inStatus);

	MessageCollector getMessageCollector();

	void appendError(UserMessage inError);
}
