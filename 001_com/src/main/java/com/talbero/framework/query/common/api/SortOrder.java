/*
 * Sort direction whose toHqlString gives the ASC or DESC keyword for HQL.
 */
package com.talbero.framework.query.common.api;

/**
 * Direction of a sort.
 */
public enum SortOrder {
  ASCENDING("ASC"),
  DESCENDING("DESC");

  private final String _hql;

  SortOrder(String inHql) {
    _hql = inHql;
  }

  public String toHqlString() {
    return _hql;
  }
}
