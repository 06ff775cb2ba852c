package com.talbero.framework.portal;

/**
 * The type of the configured data source (bean "dataSourceDatabaseType"), for example "sqlserver"
 * or "mysql".
 */
public class DataSourceDatabaseType {

  private String _databaseType;

  public String getDatabaseType() {
    return _databaseType;
  }

  public void setDatabaseType(String inDatabaseType) {
    _databaseType = inDatabaseType;
  }
}
