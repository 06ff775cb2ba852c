/*
 * Turns a RequestContext supplier into a MessageTranslator supplier, so each get call reads the
 * translator of whatever request context is current.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.presentation.context.RequestContext;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class MessageTranslatorSupplier implements Supplier<MessageTranslator>
{
	private Supplier<RequestContext> _requestContext;

	public MessageTranslatorSupplier(@NotNull final Supplier<RequestContext> inRequestContextSupplier)
	{
		_requestContext = inRequestContextSupplier;
	}

	@Override
	public MessageTranslator get()
	{
		// Nothing is cached; each call asks the supplier again.
		return _requestContext.get().getMessageTranslator();
	}
}
