package com.talbero.framework.portal.query;

/**
 * Database hints passed with a query as an SQL comment.
 */
public enum DomainQueryHint {
  SQLSERVER_OPTION_LOOP_JOIN("OPTION (LOOP JOIN)");

  private final String _value;

  DomainQueryHint(String inValue) {
    _value = inValue;
  }

  public String getValue() {
    return _value;
  }
}
