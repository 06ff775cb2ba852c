package com.talbero.extension.handler;

/**
 * Runs a code extension of one kind for a context and returns its response.
 *
 * @param <T> context passed to the extension
 * @param <I> extension callback type
 * @param <R> response produced
 */
public interface ICodeExtensionHandler<T extends IExtensionContext, I, R extends IExtensionResponse> {

	R invoke(T inContext);
}
