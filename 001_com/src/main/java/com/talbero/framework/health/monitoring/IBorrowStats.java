package com.talbero.framework.health.monitoring;

/**
 * Counts of the connections borrowed from a data source since it was created.
 */
public interface IBorrowStats {

  /**
   * Total time callers waited to get a connection, in milliseconds.
   */
  long getCumulativeBorrowWaitMsec();

  /**
   * Number of connections handed out.
   */
  long getCumulativeBorrowCount();

  /**
   * Number of requests for a connection that failed.
   */
  long getCumulativeBorrowFailureCount();
}
