package com.talbero.framework.persistence;

/**
 * The database products the persistence layer supports.
 */
public enum DatabaseType {
  ORACLE("oracle"),
  SQLSERVER("sqlserver"),
  POSTGRES("postgres"),
  MYSQL("mysql"),
  HSQL("hsql"),
  UNKNOWN("unknown");

  private final String _name;

  DatabaseType(String inName) {
    _name = inName;
  }

  /**
   * The lower case name, for example "sqlserver"; used as key in configuration maps.
   */
  public String getName() {
    return _name;
  }
}
