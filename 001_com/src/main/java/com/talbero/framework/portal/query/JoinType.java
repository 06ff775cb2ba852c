/*
 * Maps each explicit join kind to the HQL keywords that Join writes before the joined association
 * path.
 */
package com.talbero.framework.portal.query;

/**
 * Kinds of explicit HQL join.
 */
public enum JoinType {
  INNER_JOIN("inner join"),
  LEFT_OUTER_JOIN("left outer join"),
  RIGHT_OUTER_JOIN("right outer join");

  private final String _hql;

  JoinType(String inHql) {
    _hql = inHql;
  }

  public String toHqlString() {
    return _hql;
  }
}
