/*
 * Ties building and stopping of live data caches to the server lifecycle. On initialize it
 * consults LiveDataCacheMessageProcessingHelper and returns early with a warning if caching is off
 * for every yard, the node is a center node, or the node may not process LDC messages. Otherwise
 * it asks the reset-cache delegate to rebuild the caches for all active yards. On dispose it runs
 * the parent's dispose, then asks the delegate to stop this node's caches. The delegate is fetched
 * from the supplier on each call, and a null delegate makes either step do nothing.
 */
package com.talbero.framework.portal.cache;

import com.talbero.framework.portal.context.server.IResetCacheDelegate;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.util.LogUtils;

import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Initializes data caches for all active yards at application startup. Stops all caches on this
 * cluster node at the server shutdown.
 */
public class LiveDataCacheLifecycleService extends AbstractLifecycleService {

  /**
   * Identifier under which this service is registered as a bean.
   */
  public static final String BEAN_ID = "liveDataCacheLifecycleService";

  private static final Logger LOGGER = Logger.getLogger(LiveDataCacheLifecycleService.class);

  /**
   * Queried on each initialize and dispose rather than once at construction. It may yield null,
   * which both callers check.
   */
  private final Supplier<IResetCacheDelegate> _resetCacheDelegateSupplier;
  private final LiveDataCacheMessageProcessingHelper _liveDataCacheMessageProcessingHelper;

  public LiveDataCacheLifecycleService(@NotNull Supplier<IResetCacheDelegate> inResetCacheDelegateSupplier,
                                       @NotNull LiveDataCacheMessageProcessingHelper inLiveDataCacheMessageProcessingHelper) {
    _resetCacheDelegateSupplier = inResetCacheDelegateSupplier;
    _liveDataCacheMessageProcessingHelper = inLiveDataCacheMessageProcessingHelper;
  }

  /**
   * Initializes all data caches for all active yards, unless live data caching is disabled for this node.
   *
   * @param inConfig server configuration
   */
  @Override
  public void initialize(IServerConfig inConfig) {

    // The any-yard setting is checked first on its own to give a distinct warning, although the
    // check at 520 evaluates it again.
    if(!_liveDataCacheMessageProcessingHelper.isLiveDataCacheEnabledForAnyYard()) {
      LOGGER.warn("Skipping to build Live data cache." +
              "The setting FrameworkConfig.ENABLE_LIVE_DATA_CACHING is not enabled for any yard.");
      return;
    }

    if(_liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode()) {
      LOGGER.warn("Skipping to build Live data cache." +
              " Live data cache is disabled on the center node");
      return;
    }

    // This check also asks the message processing group facade whether this node handles LDC_ESB
    // messages.
    if(!_liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage()) {
      LOGGER.warn("Skipping to build Live data cache. Current node is not allowed to process live data cache messages");
      return;
    }
    createDataCachesForAllActiveYards();
  }

  private void createDataCachesForAllActiveYards() {

    IResetCacheDelegate resetCacheDelegate = _resetCacheDelegateSupplier.get();
    if (resetCacheDelegate != null) {
      LogUtils.forceLogAtInfo(LOGGER, "createDataCachesForAllActiveYards: Starting to build all"
          + " live data caches for all active yards");
      // Only reached when every check above passed and a delegate exists.
      resetCacheDelegate.resetAllCachesForAllActiveYards();
    }
  }

  /**
   * Instructs all data caches on this cluster node to stop.
   *
   * @param inConfig server configuration
   */
  @Override
  public void dispose(IServerConfig inConfig) {
    // The parent's dispose runs before the caches are stopped.
    super.dispose(inConfig);

    IResetCacheDelegate resetCacheDelegate = _resetCacheDelegateSupplier.get();
    if (resetCacheDelegate != null) {
      // Dispose repeats none of the initialize checks, so it asks to stop caches whenever a
      // delegate exists.
      resetCacheDelegate.stopAllCachesInTheClusterNode();
    }
  }
}
