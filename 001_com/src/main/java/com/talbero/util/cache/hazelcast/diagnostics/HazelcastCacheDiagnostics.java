/*
 * Exposes Hazelcast cache diagnostics and the cache shutdown strategy as a management bean. The
 * fetch operations pass straight through to HazelcastDebugUtils and return its text reports. The
 * strategy operations either read or change the strategy on this node's appModuleSettings bean, or
 * broadcast a change to the whole cluster over REST through the framework component refresher.
 * Both update paths parse input through toUpper and report a bad name as text instead of throwing.
 */
package com.talbero.util.cache.hazelcast.diagnostics;

import com.google.common.collect.ImmutableMap;
import com.talbero.framework.configuration.CacheShutdownStrategyEnum;
import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.handler.EventMessageTransportTypeEnum;
import com.talbero.framework.persistence.BaseHibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 *
 * A MBean for Cache Status, e.g. get current Hazelcast cluster configuration.
 * <p>
 * Note: remember to register this bean with the framework's MBeanServer
 * via {@code JMXUtils.registerMBean}.
 *
 */
public class HazelcastCacheDiagnostics implements HazelcastCacheDiagnosticsMBean {


    public HazelcastCacheDiagnostics() {
    }

    /**
     * Returns the simple class name, so the service is reported as HazelcastCacheDiagnostics
     * unless a subclass is used.
     */
    @Override
    @NotNull
    public String getServiceName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String fetchAllDebugInfo() {
        return HazelcastDebugUtils.getAllDebugInfo();
    }

    @Override
    public String fetchCurrentClusterInfo() {
        return HazelcastDebugUtils.getBasicDebugInfo();
    }

    @Override
    public String fetchClusterConfig() {
        return HazelcastDebugUtils.getClusterConfigurationDebugInfo();
    }

    @Override
    public String fetchMapDebugInfo() {
        return HazelcastDebugUtils.getMapDebugInfo();
    }

    @Override
    public String fetchCacheShutdownStrategy() {
        ApplicationModuleSettings applicationModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        // String.valueOf turns a null strategy into the text "null" instead of failing.
        return String.valueOf(applicationModuleSettings.getCacheShutdownStrategy());
    }

    @Override
    public String updateCacheShutdownStrategy(String inStrategy) {
        final ApplicationModuleSettings applicationModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        try {
            // Input is trimmed and upper-cased before lookup, so " abc " and "Abc" both match a
            // constant named ABC. An unknown name makes valueOf throw IllegalArgumentException,
            // which is turned into a usage message below.
            applicationModuleSettings.setCacheShutdownStrategy(CacheShutdownStrategyEnum.valueOf(toUpper(inStrategy)));
            return "Success: CacheShutdownStrategy updated as " + applicationModuleSettings.getCacheShutdownStrategy();
        } catch (IllegalArgumentException ex) {
            return usageAndErrorDetails(ex);
        }
    }

    @Override
    public String updateClusterWideCacheShutdownStrategy(String inStrategy) {
        CacheShutdownStrategyEnum shutdownStrategyEnum;
        try {
            // Parsing happens before any cluster call, so an invalid name returns the usage text
            // without touching the context class loader or sending anything.
            shutdownStrategyEnum = CacheShutdownStrategyEnum.valueOf(toUpper(inStrategy));
        } catch (IllegalArgumentException ex) {
            return usageAndErrorDetails(ex);
        }
        // The caller's class loader is saved so the finally block can restore it even if the
        // refresh throws.
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            //switch the current classLoader to the class loader which was used to create the BaseHibernateApi class.
            Thread.currentThread().setContextClassLoader(BaseHibernateApi.class.getClassLoader());
            final UserContext context = UserContextUtils.getSystemUserContext();
            final IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
            final ComponentEventMessageResponse componentEventMessageResponse =
                    componentRefresher.refreshFrameworkComponentForCluster(
                            context,
                            ClusterableEvents.CLUSTERABLE_CACHE_SHUTDOWN_STRATEGY_REFRESH,
                            ImmutableMap.of("STRATEGY", shutdownStrategyEnum),
                            EventMessageTransportTypeEnum.REST
                    );

            // The reply combines the refresher's status with its messages in compact form.
            return String.format("Status: %s, messages: %s",
                                                     componentEventMessageResponse.getStatus(),
                                                     componentEventMessageResponse.getMessageCollector().toCompactString());
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader);
        }
    }

    /**
     * Returns null unchanged; any other value is trimmed and upper-cased in the default locale.
     */
    private static String toUpper(String inStrategy) {
        if (inStrategy != null) {
            inStrategy = inStrategy.trim().toUpperCase();
        }
        return inStrategy;
    }

    /**
     * Builds a three-line error reply: a fixed header, the exception message, and the list of
     * every valid strategy from CacheShutdownStrategyEnum.values().
     */
    private static String usageAndErrorDetails(IllegalArgumentException inException) {
        return "Error: Invalid shutdown strategy" +
                "\n" + inException.getMessage() +
                "\nValid strategies are : " + Arrays.toString(CacheShutdownStrategyEnum.values());
    }
}
