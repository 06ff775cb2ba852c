/*
 * Adapts the current thread's request context to a Supplier, so each get call fetches it afresh.
 */
package com.talbero.framework.presentation.context;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class RequestContextSupplier implements Supplier<RequestContext>{

	public static final String BEAN_ID = "requestContextSupplier";
	
	@Override
	@Nullable
	public RequestContext get() {
		return PresentationContextUtils.getRequestContext();
	}

}
