/*
 * Sets this node's cache shutdown strategy from a cluster event. The STRATEGY parameter of the
 * message is stored in the application module settings bean, and TERMINATE is used when the
 * message has no parameters or no STRATEGY entry.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 *
 * In clustered environments, it updates the cache shutdown strategy from the event message (TERMINATE by default).
 *
 */

public class ClusterableCacheShutdownStrategyRefreshHandler extends AbstractClusterableComponent {

    public ClusterableCacheShutdownStrategyRefreshHandler() {
        // Binds the handler to the cache-shutdown-strategy refresh event type.
        super(ClusterableEvents.CLUSTERABLE_CACHE_SHUTDOWN_STRATEGY_REFRESH);
    }

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        ApplicationModuleSettings applicationModuleSettings = (ApplicationModuleSettings)
                PortalApplicationContext.getBean("appModuleSettings");
        CacheShutdownStrategyEnum strategyEnum = CacheShutdownStrategyEnum.TERMINATE;
        // Example: params {STRATEGY=X} give X, while null params or params without STRATEGY give
        // TERMINATE. A STRATEGY key present with a null value yields null, because getOrDefault
        // falls back only when the key is absent.
        CacheShutdownStrategyEnum newStrategyEnum = inEventMsg.getParams() == null
                ? strategyEnum : (CacheShutdownStrategyEnum)inEventMsg.getParams().getOrDefault("STRATEGY", strategyEnum);
        applicationModuleSettings.setCacheShutdownStrategy(newStrategyEnum);
        LOGGER.info("Cache shutdown strategy updated as " + newStrategyEnum);
    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableCacheShutdownStrategyRefreshHandler.class);
}
