package com.talbero.argo.com.navis.external.argo;

import com.talbero.external.framework.EExtensionCallback;

/**
 * Base of the argo interceptors: code extensions that a handler runs at a point of the argo processing.
 */
public interface EArgoInterceptor extends EExtensionCallback {
}
