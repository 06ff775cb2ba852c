package com.talbero.framework.portal.cache;

import com.talbero.framework.portal.context.server.IResetCacheDelegate;
import com.talbero.framework.portal.context.server.IResetCacheDelegateSupplier;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Null pattern implementation of {@link IResetCacheDelegateSupplier} to cover case when
 * {@link IResetCacheDelegateSupplier} is missed. Returns null
 * {@link IResetCacheDelegate} and logs error message.
 */
public class EmptyResetCacheDelegateSupplier implements IResetCacheDelegateSupplier {

  private static final Logger LOGGER = Logger.getLogger(EmptyResetCacheDelegateSupplier.class);

  /**
   *  Logs error message and return null {@link IResetCacheDelegate}.
   */
  @Nullable
  @Override
  public IResetCacheDelegate get() {
    // Logged on every call. Callers must handle the null result, and LiveDataCacheLifecycleService
    // then neither builds nor stops caches.
    LOGGER.error("Bean definition not found at framework module.");
    return null;
  }
}
