package com.talbero.framework.persistence;

import com.talbero.framework.health.monitoring.IConnectionPoolStats;

/**
 * JMX view of the JDBC connection pool statistics: the pool's usage counters plus the name and
 * description under which the bean is registered.
 */
public interface JdbcConnectionPoolStatsMBean extends IConnectionPoolStats {

  String getMBeanName();

  String getDescription();

  @Override
  int getCurrentLoanedCount();

  @Override
  int getAllowedLoanedCount();

  @Override
  long getAllowedWaitMsec();

  @Override
  long getCumulativeLoanedCount();

  @Override
  long getCumulativeDeniedCount();

  @Override
  long getCumulativeLoanedDurationTimeMsec();

  @Override
  long getCumulativeLoanedWaitTimeMsec();

  @Override
  long getCumulativeBorrowCount();

  @Override
  long getCumulativeBorrowFailureCount();

  @Override
  long getCumulativeBorrowWaitMsec();
}
