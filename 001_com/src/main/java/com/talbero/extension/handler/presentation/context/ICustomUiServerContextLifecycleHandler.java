/*
 * Handler contract for UI tier lifecycle extensions, run with a factory-aware context and
 * returning a server extension response.
 */
package com.talbero.extension.handler.presentation.context;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.extension.handler.server.ServerExtensionResponse;
import com.talbero.external.framework.ui.context.EServerUiTierLifecycle;

public interface ICustomUiServerContextLifecycleHandler extends ICodeExtensionHandler<FactoryAwareExtensionContext, EServerUiTierLifecycle, ServerExtensionResponse> {
     /**
      * Name under which the post-initializer fetches this handler from the bean factory.
      */
     String BEAN_ID = "customExtensionServerUiTierLifecycleHandler";
}
