/*
 * Runs one UI tier lifecycle extension. The extension comes directly from the context rather than
 * from a lookup. It receives the context's bean factory and is then told which tier that factory
 * belongs to. The run is logged at info level, and the response is marked OK once onInitialization
 * returns.
 */
package com.talbero.extension.handler.presentation.context;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.handler.server.ServerExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.ui.context.EServerUiTierLifecycle;
import com.talbero.framework.presentation.context.tier.UiTierUtils;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class UiServerContextLifecycleHandler extends AbstractExtensionHandler<FactoryAwareExtensionContext, EServerUiTierLifecycle, ServerExtensionResponse> implements ICustomUiServerContextLifecycleHandler {

    @Override
    protected void safeInvoke(FactoryAwareExtensionContext inContext, EServerUiTierLifecycle inInterceptor, ServerExtensionResponse inResponse) {
        LogUtils.forceLogAtInfo(LOGGER, "Custom Code Extension for UI Tier Initialization called: " + inContext.getBriefDescription());
        // The factory is set before onInitialization, so the extension can use it during that
        // call.
        inInterceptor.setBeanFactory(inContext.getBeanFactory());
        // The tier is read from the factory's tier attributes. OK follows only if onInitialization
        // returns normally.
        inInterceptor.onInitialization(UiTierUtils.getTierAttributes(inContext.getBeanFactory()).getTier());
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    protected IExtension getCodeExtension(FactoryAwareExtensionContext inContext, ServerExtensionResponse inResponse) {
        // No search is done here, because the post-initializer already picked this extension when
        // it built the context.
        return inContext.getExtension();
    }

    @NotNull
    @Override
    protected ServerExtensionResponse createExtensionResponse() {
        return new ServerExtensionResponse();
    }

    private static final Logger LOGGER = Logger.getLogger(UiServerContextLifecycleHandler.class);
}
