package com.talbero.framework.portal.query;

/**
 * Comparison operators between a subquery result and a value.
 */
public enum CompareOperationType {
  EQUALS("="),
  NOT_EQUALS("!="),
  LESS_THAN("<"),
  LESS_OR_EQUALS("<="),
  GREATER_THAN(">"),
  GREATER_OR_EQUALS(">=");

  private final String _hql;

  CompareOperationType(String inHql) {
    _hql = inHql;
  }

  public String toHqlString() {
    return _hql;
  }
}
