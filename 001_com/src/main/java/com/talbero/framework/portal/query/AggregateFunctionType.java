package com.talbero.framework.portal.query;

/**
 * Aggregate functions a query field may be wrapped in.
 */
public enum AggregateFunctionType {
  SUM("sum"),
  COUNT("count"),
  MIN("min"),
  MAX("max"),
  AVG("avg");

  private final String _hql;

  AggregateFunctionType(String inHql) {
    _hql = inHql;
  }

  public String toHqlString() {
    return _hql;
  }
}
