/*
 * Runs a table-view command extension for a UI request. The three overrides fill in a generic
 * extension handler base class. getCodeExtension resolves the extension by the context's class
 * name, restricted to the table-view command type and to the caller's user context.
 * createExtensionResponse supplies a fresh UIExtensionResponse. safeInvoke hands the command the
 * entity id, gkeys and parameters, then marks the response OK.
 */
package com.talbero.extension.handler.business.uiinterception.tableview;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.ui.ETableViewCommand;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultTableViewCommandHandler extends AbstractExtensionHandler<UIExtensionContext, ETableViewCommand, UIExtensionResponse>
        implements ITableViewCommandHandler {

    @Override
    protected void safeInvoke(UIExtensionContext inContext, ETableViewCommand inInterceptor, UIExtensionResponse inResponse) {

        // The command gets the context's parameters as a read-only map, beside the entity id and
        // gkeys. OK is set only if execute returns without throwing.
        inInterceptor.execute(inContext.getEntityId(), inContext.getGkeys(), inContext.getIParameters());
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    protected IExtension getCodeExtension(UIExtensionContext inContext, UIExtensionResponse inOutResponse) {
        // The extension service is fetched from the portal application context on every lookup.
        // The raw cast adapts the bean to the generic service type.
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
        // The context's class name serves as the extension name. Paired with TABLE_VIEW_COMMAND,
        // it selects which extension runs for this user context.
        String extensionName = inContext.getClassName();
        // A fresh collector is made for each lookup to receive the service's messages. The
        // response is also passed to the service.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        return extensionService.findEffectiveScopedCodeExtensionByNameAndType(inContext.getUserContext(), mc, extensionName, FrameworkExtensionTypes.TABLE_VIEW_COMMAND, inOutResponse);
    }

    @Override
    @NotNull
    protected UIExtensionResponse createExtensionResponse() {
        return new UIExtensionResponse();
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultTableViewCommandHandler.class);
}
