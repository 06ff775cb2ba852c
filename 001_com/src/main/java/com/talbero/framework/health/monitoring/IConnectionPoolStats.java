package com.talbero.framework.health.monitoring;

/**
 * Usage statistics of a connection pool: current and cumulative loans, waits and denials.
 */
public interface IConnectionPoolStats extends IBorrowStats {

  /**
   * Connections on loan now.
   */
  int getCurrentLoanedCount();

  /**
   * Most connections that may be on loan at once.
   */
  int getAllowedLoanedCount();

  /**
   * Total time loans waited for a free connection, in milliseconds.
   */
  long getCumulativeLoanedWaitTimeMsec();

  /**
   * Total time connections were on loan, in milliseconds.
   */
  long getCumulativeLoanedDurationTimeMsec();

  long getCumulativeLoanedCount();

  /**
   * Longest a request waits for a free connection before it is denied, in milliseconds.
   */
  long getAllowedWaitMsec();

  /**
   * Number of requests denied because no connection came free in time.
   */
  long getCumulativeDeniedCount();
}
