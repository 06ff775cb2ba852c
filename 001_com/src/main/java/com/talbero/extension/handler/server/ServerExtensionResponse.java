/*
 * Server extension response whose message collector is created once per instance and returned
 * unchanged by each getMessageCollector call.
 */
package com.talbero.extension.handler.server;

import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ServerExtensionResponse extends AbstractExtensionResponse
{
	@Override
	public MessageCollector getMessageCollector()
	{
		return _collector;
	}

	MessageCollector _collector = MessageCollectorFactory.createMessageCollector();
}
