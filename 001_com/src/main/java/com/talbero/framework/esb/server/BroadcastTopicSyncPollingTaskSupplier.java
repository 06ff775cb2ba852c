/*
 * Hands out one lazily built BroadcastTopicSyncPollingTask per supplier, or null when the current
 * node is a center node or live data caching is enabled for no yard. Both checks run on every
 * call, before the cached instance is read.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.portal.cache.LiveDataCacheMessageProcessingHelper;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This supplier is responsible for supplying a singleton instance of BroadcastTopicSyncPollingTask.
 */
public class BroadcastTopicSyncPollingTaskSupplier implements Supplier<IBroadcastTopicSyncPollingTask> {
    public static final String BEAN_ID = "broadcastTopicSyncPollingTaskSupplier";
    /**
     * Static, so creation is serialized across all supplier instances, while each instance keeps
     * its own cached task.
     */
    private static final Object LOCK = new Object();
    private static final Logger LOGGER = Logger.getLogger(BroadcastTopicSyncPollingTaskSupplier.class);

    private final BroadcastTopicDelegate _broadcastTopicDelegate;
    private final LiveDataCacheMessageProcessingHelper _liveDataCacheMessageProcessingHelper;
    private final CacheMBeanRegistry _cacheMBeanRegistry;
    private final Supplier<BooleanTriStateEnum> _centerNodeBooleanTriStateSupplier;
    private final Supplier<ESBActiveMQConfigGenerator> _esbActiveMQConfigGeneratorSupplier;
    private final UnaryOperator<String> _failoverUriProvider;
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed task.
     */
    private volatile BroadcastTopicSyncPollingTask _broadcastTopicSyncPollingTask;


    public BroadcastTopicSyncPollingTaskSupplier(@NotNull final BroadcastTopicDelegate inBroadcastTopicDelegate,
                                                 @NotNull final LiveDataCacheMessageProcessingHelper inLiveDataCacheMessageProcessingHelper,
                                                 @NotNull final CacheMBeanRegistry inCacheMBeanRegistry,
                                                 @NotNull final Supplier<BooleanTriStateEnum> inCenterNodeBooleanTriStateSupplier,
                                                 @NotNull final Supplier<ESBActiveMQConfigGenerator> inESBActiveMQConfigGeneratorSupplier,
                                                 @NotNull final UnaryOperator<String> inFailoverUriProvider) {
        _broadcastTopicDelegate = inBroadcastTopicDelegate;
        _liveDataCacheMessageProcessingHelper = inLiveDataCacheMessageProcessingHelper;
        _cacheMBeanRegistry = inCacheMBeanRegistry;
        _centerNodeBooleanTriStateSupplier = inCenterNodeBooleanTriStateSupplier;
        _esbActiveMQConfigGeneratorSupplier = inESBActiveMQConfigGeneratorSupplier;
        _failoverUriProvider = inFailoverUriProvider;
    }

    /**
     * Lazily creates the broadcastTopicSyncPollingTask with double-checked locking, so that only one instance
     * of IBroadcastTopicSyncPollingTask is created.
     */
    @Override
    public IBroadcastTopicSyncPollingTask get() {

        // The center-node check comes first, so for a center node no other helper method is
        // called.
        if (_liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode()) {
            String message = "Broadcast topic polling task is disabled for the center node";
            LOGGER.error("Broadcast topic polling task is disabled for the center node");
            return null;
        }

        if (!_liveDataCacheMessageProcessingHelper.isLiveDataCacheEnabledForAnyYard()) {
            LOGGER.error("Broadcast topic polling task is disabled as the setting FrameworkConfig.ENABLE_LIVE_DATA_CACHING is not enabled for any yard.");
            return null;
        }

        // This is read once into a local, so the common path after creation takes no lock.
        IBroadcastTopicSyncPollingTask broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask;
        if (broadcastTopicSyncPollingTask == null) {
            // The value is read again under the lock, because another thread may have created the
            // task between the first read and taking the lock.
            synchronized (LOCK) {
                broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask;
                if (broadcastTopicSyncPollingTask == null) {
                    // The task's constructor calls init, so broker and thread setup can start here
                    // while the lock is held.
                    broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask =
                            new BroadcastTopicSyncPollingTask(_broadcastTopicDelegate, _liveDataCacheMessageProcessingHelper, _cacheMBeanRegistry, _centerNodeBooleanTriStateSupplier, _esbActiveMQConfigGeneratorSupplier, _failoverUriProvider);
                }
            }
        }

        return broadcastTopicSyncPollingTask;
    }

}
