package com.talbero.argo.business.api;

import org.apache.log4j.Logger;

/**
 * Fallback callback: before completion it does nothing but log one line, and only at debug level.
 */
public class DefaultIArgoTransactionCallback implements IArgoTransactionCallback {

  private static final Logger LOGGER = Logger.getLogger(DefaultIArgoTransactionCallback.class);

  /**
   * Default callback; only logs at debug level. Please see {@link IArgoTransactionLifeCycleInterceptor}.
   *
   * @param inIArgoTransactionLifeCycleInterceptor
   */
  @Override
  public void beforeCompletion(IArgoTransactionLifeCycleInterceptor inIArgoTransactionLifeCycleInterceptor) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("default implementation got called.");
    }
  }
}
