package com.talbero.framework.query.common.api;

/**
 * A query or result that may be limited to a window of rows.
 */
public interface Bounded {

  int getFirstResult();

  int getMaxResults();

  boolean isQueryBounded();
}
