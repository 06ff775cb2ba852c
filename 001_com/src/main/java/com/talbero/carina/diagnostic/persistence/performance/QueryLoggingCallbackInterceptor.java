package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.business.Roastery;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.apache.tomcat.jdbc.pool.interceptor.AbstractQueryReport;

/**
 * The connection pool's statement interceptor that times each query run on the primary data
 * source. While query logging is enabled ({@link QueryLoggingConfigurationUtils}), a query
 * that takes at least the threshold is handed to the diagnostic event logger as a
 * {@link SqlPerformanceEvent}: its time, its SQL (with the SQL comment, when comments are on) and
 * the call stack that ran it. While logging is disabled statements are not wrapped at all.
 */
public class QueryLoggingCallbackInterceptor extends AbstractQueryReport {

  @Override
  public Object createStatement(Object inProxy, Method inMethod, Object[] inArgs, Object inStatement, long inTime) {
    return QueryLoggingConfigurationUtils.getConfiguration().isLoggingEnabled()
            ? super.createStatement(inProxy, inMethod, inArgs, inStatement, inTime) : inStatement;
  }

  @Override
  protected String reportQuery(String inQuery, Object[] inArgs, String inName, long inStart, long inDelta) {
    String sql = super.reportQuery(inQuery, inArgs, inName, inStart, inDelta);
    // the events are SQL selects: only queries are logged, not the updates and inserts
    if ("executeQuery".equals(inName)) {
      logIfSlow(sql, inDelta);
    }
    return sql;
  }

  @Override
  protected String reportSlowQuery(String inQuery, Object[] inArgs, String inName, long inStart, long inDelta) {
    // the pool's own threshold is not used: every executed statement is measured against the
    // query logging threshold
    return reportQuery(inQuery, inArgs, inName, inStart, inDelta);
  }

  private static void logIfSlow(String inSql, long inDelta) {
    IQueryLoggingConfiguration configuration = QueryLoggingConfigurationUtils.getConfiguration();
    if (!configuration.isLoggingEnabled() || inDelta < configuration.getThresholdInMillis()) {
      return;
    }
    // diagnostics never abort the statement that was measured
    try {
      SqlPerformanceEvent event = new SqlPerformanceEvent(inDelta, inSql);
      event.appendStackTrace("Call stack");
      IDiagnosticEventLogger logger = Roastery.getBean(IDiagnosticEventLogger.BEAN_ID);
      logger.log(event);
    } catch (Throwable t) {
      LOGGER.error("Error occured while logging a slow query: " + t);
    }
  }

  @Override
  protected void prepareStatement(String inSql, long inTime) {
    // only executed statements are timed
  }

  @Override
  protected void prepareCall(String inSql, long inTime) {
    // only executed statements are timed
  }

  @Override
  public void closeInvoked() {
    // nothing is held per connection
  }

  private static final Logger LOGGER = Logger.getLogger(QueryLoggingCallbackInterceptor.class);
}
