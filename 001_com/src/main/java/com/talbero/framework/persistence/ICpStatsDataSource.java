package com.talbero.framework.persistence;

/**
 * A data source that counts the connections it lends.
 */
public interface ICpStatsDataSource {

  int getCurrentLoanedCount();

  int getAllowedLoanedCount();

  long getAllowedWaitMsec();

  long getCumulativeLoanedCount();

  long getCumulativeDeniedCount();

  long getCumulativeLoanedDurationTimeMsec();

  long getCumulativeLoanedWaitTimeMsec();
}
