package com.talbero.framework.persistence;

/**
 * JMX view of the JDBC connection pool statistics.
 */
public interface JdbcConnectionPoolStatsMBean {

  String getMBeanName();

  String getDescription();

  int getCurrentLoanedCount();

  int getAllowedLoanedCount();

  long getAllowedWaitMsec();

  long getCumulativeLoanedCount();

  long getCumulativeDeniedCount();

  long getCumulativeLoanedDurationTimeMsec();

  long getCumulativeLoanedWaitTimeMsec();

  long getCumulativeBorrowCount();

  long getCumulativeBorrowFailureCount();

  long getCumulativeBorrowWaitMsec();
}
