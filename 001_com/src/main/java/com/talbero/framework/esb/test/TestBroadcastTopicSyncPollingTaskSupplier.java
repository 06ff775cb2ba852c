/*
 * Supplies one lazily built broadcast topic sync polling task per supplier instance, or null when
 * the helper reports that the current node is a center node. The constructor only stores its six
 * dependencies. get() checks the node role on every call, then uses double-checked locking on a
 * volatile field so the task is built at most once even under concurrent calls. All six
 * dependencies are handed to BroadcastTopicSyncPollingTaskTest, and later calls return that same
 * instance.
 */
package com.talbero.framework.esb.test;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.BroadcastTopicDelegate;
import com.talbero.framework.esb.server.IBroadcastTopicSyncPollingTask;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.portal.cache.LiveDataCacheMessageProcessingHelper;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Test Broadcast Topic Sync Polling Task supplier
 */
public class TestBroadcastTopicSyncPollingTaskSupplier implements Supplier<IBroadcastTopicSyncPollingTask> {
	public TestBroadcastTopicSyncPollingTaskSupplier(@NotNull BroadcastTopicDelegate inBroadcastTopicDelegate,
	                                                 @NotNull LiveDataCacheMessageProcessingHelper inLiveDataCacheMessageProcessingHelper,
	                                                 @NotNull CacheMBeanRegistry inCacheMBeanRegistry,
	                                                 @NotNull Supplier<BooleanTriStateEnum> inCenterNodeBooleanTriStateSupplier,
	                                                 @NotNull Supplier<ESBActiveMQConfigGenerator> inEsbActiveMQConfigGeneratorSupplier,
	                                                 @NotNull UnaryOperator<String> inFailoverUriProvider) {
		this._broadcastTopicDelegate = inBroadcastTopicDelegate;
		this._liveDataCacheMessageProcessingHelper = inLiveDataCacheMessageProcessingHelper;
		this._cacheMBeanRegistry = inCacheMBeanRegistry;
		this._centerNodeBooleanTriStateSupplier = inCenterNodeBooleanTriStateSupplier;
		this._esbActiveMQConfigGeneratorSupplier = inEsbActiveMQConfigGeneratorSupplier;
		this._failoverUriProvider = inFailoverUriProvider;
	}

	@Override
	@SuppressWarnings("sonarqube:S2168")
	public IBroadcastTopicSyncPollingTask get() {
		// The role check runs before the cached field is read, so even a task built earlier is
		// withheld, with an error logged, while the helper reports a center node; callers must
		// handle a null result.
		if (_liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode()) {
			final String message = "Broadcast topic polling task is disabled for the center node";
			LOGGER.error(message);

			return null;
		}

		// Reading the volatile field once into a local lets the common path, once the task exists,
		// return without taking the lock.
		IBroadcastTopicSyncPollingTask broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask;

		if (broadcastTopicSyncPollingTask == null) {
			synchronized (LOCK) {
				// Re-reading under the lock stops a thread that was waiting on LOCK from building
				// a second task after the first thread finished.
				broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask;

				if (broadcastTopicSyncPollingTask == null) {
					broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTask = new BroadcastTopicSyncPollingTaskTest(
							_broadcastTopicDelegate,
							_liveDataCacheMessageProcessingHelper,
							_cacheMBeanRegistry,
							_centerNodeBooleanTriStateSupplier,
							_esbActiveMQConfigGeneratorSupplier,
							_failoverUriProvider
					);
				}
			}
		}

		return broadcastTopicSyncPollingTask;
	}

	/**
	 * Being static, this lock serializes task creation across every supplier instance, although
	 * each instance caches its own task.
	 */
	private static final Object LOCK = new Object();
	private static final Logger LOGGER = Logger.getLogger(TestBroadcastTopicSyncPollingTaskSupplier.class);
	private final BroadcastTopicDelegate _broadcastTopicDelegate;
	private final LiveDataCacheMessageProcessingHelper _liveDataCacheMessageProcessingHelper;
	private final CacheMBeanRegistry _cacheMBeanRegistry;
	private final Supplier<BooleanTriStateEnum> _centerNodeBooleanTriStateSupplier;
	private final Supplier<ESBActiveMQConfigGenerator> _esbActiveMQConfigGeneratorSupplier;
	private final UnaryOperator<String> _failoverUriProvider;

	/**
	 * Volatile makes a task published by one thread fully visible to threads that read it outside
	 * the lock.
	 */
	private volatile IBroadcastTopicSyncPollingTask _broadcastTopicSyncPollingTask;
}
