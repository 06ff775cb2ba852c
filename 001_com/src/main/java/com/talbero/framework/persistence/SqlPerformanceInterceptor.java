package com.talbero.framework.persistence;

import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.util.TransactionParms;
import org.hibernate.EmptyInterceptor;

/**
 * The entity interceptor that only looks at SQL: when SQL comments are switched on (system
 * property {@link #SQL_COMMENTS_PROPERTY}) each statement is marked with who runs it from where.
 */
public class SqlPerformanceInterceptor extends EmptyInterceptor {

  private static final long serialVersionUID = 1L;

  public static final String SQL_COMMENTS_PROPERTY = "com.talbero.sql.comments";

  @Override
  public String onPrepareStatement(String inSql) {
    if (!isSqlCommentsOn()) {
      // the query's own comment, which Hibernate puts first, stays off the statement
      int end = inSql.startsWith("/*") ? inSql.indexOf("*/") : -1;
      return end < 0 ? inSql : inSql.substring(end + 2).trim();
    }
    String comment = QueryUtils.buildDefaultComment(TransactionParms.isBound() ? TransactionParms.getBoundUserContext() : null);
    return "/* " + comment.replace("*/", "* /") + " */ " + inSql;
  }

  /**
   * @return true while SQL comments are switched on
   */
  public static boolean isSqlCommentsOn() {
    return Boolean.parseBoolean(System.getProperty(SQL_COMMENTS_PROPERTY));
  }
}
