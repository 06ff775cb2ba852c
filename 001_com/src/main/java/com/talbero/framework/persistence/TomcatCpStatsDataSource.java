/*
 * Reports connection pool statistics for a wrapped Tomcat JDBC pool. The constructor rejects any
 * other data source type. Each getter then casts the wrapped target back to the Tomcat class to
 * read the active count, pool size or maximum wait. The remaining figures are not read from the
 * pool and return -1.
 */
package com.talbero.framework.persistence;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * TomcatCpStatsDataSource provides connection pool statistics of a tomcat data source.
 */
public class TomcatCpStatsDataSource extends ConnectionBorrowerStatsDataSource implements ICpStatsDataSource {

  private static final Logger LOGGER = Logger.getLogger(TomcatCpStatsDataSource.class);
  private static final String EXCEPTION_S = "exception(%s)";


  @Override
  public final int getCurrentLoanedCount() {
    // Number of connections currently checked out of the pool.
    return getTomcatDataSource().getActive();
  }

  @Override
  public final int getAllowedLoanedCount() {
    try {
      // Only this getter guards against a runtime failure, logging it and returning -1.
      return getTomcatDataSource().getPoolSize();
    } catch (RuntimeException e) {
      LOGGER.error(String.format(EXCEPTION_S, e.getMessage()), e);
      return -1;
    }
  }

  @Override
  public final long getCumulativeLoanedWaitTimeMsec() {
    // -1 marks this figure as unavailable.
    return -1;
  }

  @Override
  public final long getCumulativeLoanedDurationTimeMsec() {
    return -1;
  }
  @Override
  public final long getCumulativeLoanedCount() {
    return -1;
  }
  @Override
  public final long getAllowedWaitMsec() {
    // Maximum time in milliseconds a borrower waits for a connection, as configured on the pool.
    return getTomcatDataSource().getMaxWait();
  }
  @Override
  public final long getCumulativeDeniedCount() {
    return -1;
  }

  /**
   * Helper method to return the tomcat datasource. The constructor only accepts a tomcat datasource,
   * so the target data source is cast to the tomcat type here.
   * @return - a tomcat datasource for use.
   */
  @NotNull
  private org.apache.tomcat.jdbc.pool.DataSource getTomcatDataSource() {
    final DataSource dataSource = getTargetDataSource();
    // Holds because the constructor throws for any other type; with assertions off, the cast alone
    // enforces it.
    assert dataSource instanceof org.apache.tomcat.jdbc.pool.DataSource;
    return (org.apache.tomcat.jdbc.pool.DataSource) dataSource;
  }

  public static boolean isSupported(@NotNull final  DataSource inDataSource) {
    inDataSource.getClass().getName();
    return (inDataSource instanceof org.apache.tomcat.jdbc.pool.DataSource);
  }

  public TomcatCpStatsDataSource(@NotNull final  DataSource inDataSource) {
    // super runs first, so the type check comes after the wrapper is built; a failed check throws
    // IllegalStateException naming the expected and actual classes.
    super(inDataSource);
    if (!isSupported(inDataSource)) {
      throw new IllegalStateException(String.format("unrecognized data source type; expected(%s), encountered(%s)", org.apache.tomcat.jdbc.pool.DataSource.class, inDataSource.getClass()));
    }
  }
}
