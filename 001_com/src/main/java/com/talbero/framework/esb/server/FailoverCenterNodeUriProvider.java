package com.talbero.framework.esb.server;

import java.util.function.UnaryOperator;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the failover center node URIs for a given prefetch size.
 * @see ESBServerHelper#getFailoverCenterNodeUris(java.lang.String)
 *
 */
public class FailoverCenterNodeUriProvider implements UnaryOperator<String> {

  /**
   * Exposes the helper's failover URI lookup wherever a UnaryOperator<String> is expected.
   */
  @Override
  public String apply(@NotNull String inPrefetchSize) {
    return ESBServerHelper.getFailoverCenterNodeUris(inPrefetchSize);
  }
}
