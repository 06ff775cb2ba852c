package com.talbero.framework.presentation.context;

import com.talbero.framework.portal.context.IThreadContextManager;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the current RequestContext for each thread. Every container provides it under BEAN_ID, and
 * getContext never returns null.
 */
public interface IRequestContextManager extends IThreadContextManager<RequestContext> {

	/**
	 * Provide the bean id to be used for the {@link IRequestContextManager} bean which will be provided by all containers.
	 */
	static final String BEAN_ID = "requestContextManager";
	/**
	 * Provide the current thread-local {@link RequestContext}.
	 *
	 * @return - the current request context
	 */
	@Override
	@NotNull
	RequestContext getContext();

	/**
	 * Set the value to be retrieved via {@link #getContext}.
	 *
	 * @param inContext - the context to set on this thread
	 */
	@Override
	void setContext(@NotNull RequestContext inContext);

	/**
	 * Allows client code to clear out a previously set context.
	 */
	@Override
	void clearContext();
}
