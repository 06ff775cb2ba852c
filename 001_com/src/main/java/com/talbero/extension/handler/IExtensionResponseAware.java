package com.talbero.extension.handler;

/**
 * A context that carries the response its extension should fill.
 */
public interface IExtensionResponseAware {

	IExtensionResponse getExtensionResponse();
}
