/*
 * Handles a cluster event asking this node to drop one extension from its in-memory extension
 * service. onEvent requires a non-empty parameter map holding a non-null extension gkey and a
 * non-blank entity name, read under the ExtensionConstants key names. It then calls
 * removeExtension on the extensionService bean with both values. If either check fails, it logs
 * the whole message as an error and returns without touching the service or the collector.
 */
package com.talbero.framework.configuration;

import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.portal.ExtensionConstants;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Extension handlers are kept in memory, to ensure they are refreshed we call cache eviction through event message in cluster
 * This class processes the event message with extension remove request and evict it locally.
 */
public class ClusterableCachedExtensionRemoveHandler extends AbstractClusterableComponent {

    /**
     * Binds the handler to the cached-extension-remove event type.
     */
    public ClusterableCachedExtensionRemoveHandler() {
        super(ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER);
    }

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        Map<String, Serializable> params = inEventMsg.getParams();
        // Rejecting a null or empty map first keeps the key lookups below from running on a null
        // map.
        if (params == null || params.isEmpty()) {
            LOGGER.error(String.format("Didn't process message %s as there are no needed message parameters", inEventMsg));
            return;
        }
        String extensionEntityName = (String) params.get(ExtensionConstants.EXTENSION_ENTITY_NAME.name());
        Serializable extensionGKey = params.get(ExtensionConstants.EXTENSION_GKEY.name());
        // Example: a gkey of 42 with an entity name of "  " is rejected, because isBlank treats
        // whitespace-only text as blank.
        if (Objects.isNull(extensionGKey) || StringUtils.isBlank(extensionEntityName)) {
            LOGGER.error(String.format("Didn't process message %s as there are no needed message parameters", inEventMsg));
            return;
        }
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
                (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>)
                        PortalApplicationContext.getBean("extensionService");
        // The gkey is passed as the raw Serializable from the message, with no conversion.
        extensionService.removeExtension(extensionGKey, extensionEntityName);
    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableCachedExtensionRemoveHandler.class);
}
