/*
 * Runs a UI command provider extension and returns the command it builds. The extension is looked
 * up by the context's class name under the UI command provider type, within the caller's user
 * context. safeInvoke asks the extension to create a command from the context's parameters, stores
 * it on the response and marks the response OK. createExtensionResponse supplies the
 * command-carrying response subtype that both other methods receive.
 */
package com.talbero.extension.handler.presentation.command;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.ui.command.EUiCommandProvider;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DefaultUiCommandProviderHandler extends AbstractExtensionHandler<UIExtensionContext, EUiCommandProvider, UiCommandProviderUiExtensionResponse > implements IUiCommandProviderHandler {
    public DefaultUiCommandProviderHandler() {
    }

    @Override
    protected void safeInvoke(UIExtensionContext inContext, EUiCommandProvider inInterceptor, UiCommandProviderUiExtensionResponse  inResponse) {
        // A null parameter map is replaced by an empty HashMap, so the provider always receives a
        // map. A non-null map is passed on as is.
        Map<String, Object> attributes = inContext.getIParameters() != null ? inContext.getIParameters() : new HashMap<>();
        // Whatever the provider returns is stored, including null. OK is reached only when
        // createCommand returns without throwing.
        inResponse.setCommand(inInterceptor.createCommand(attributes));
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    protected IExtension getCodeExtension(UIExtensionContext inContext, UiCommandProviderUiExtensionResponse inOutResponse) {
        // The extension service bean is fetched from the portal context on each lookup. The raw
        // cast fits it to the generic service type.
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService)PortalApplicationContext.getBean("extensionService");
        String extensionName = inContext.getClassName();
        // A fresh collector receives the lookup's messages, and the response is handed to the
        // service as well.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        return extensionService.findEffectiveScopedCodeExtensionByNameAndType(inContext.getUserContext(), mc, extensionName, FrameworkExtensionTypes.UI_COMMAND_PROVIDER, inOutResponse);
    }

    @NotNull
    @Override
    protected UiCommandProviderUiExtensionResponse createExtensionResponse() {
        return new UiCommandProviderUiExtensionResponse();
    }
}
