package com.talbero.framework.persistence;

/**
 * Database product versions the helpers recognise; RAC variants are Oracle clusters.
 */
public enum DatabaseVersion {
  ORACLE10,
  ORACLE10_RAC,
  ORACLE11,
  ORACLE11_RAC,
  ORACLE12,
  ORACLE12_RAC,
  ORACLE18,
  ORACLE18_RAC,
  ORACLE19,
  ORACLE19_RAC,
  SQLSERVER_2008,
  SQLSERVER_2012,
  SQLSERVER_2014,
  SQLSERVER_2016,
  SQLSERVER_2017,
  SQLSERVER_2019,
  POSTGRES9_3,
  MYSQL5_6,
  HSQL,
  UNKNOWN;

  /**
   * The version key, for example "ORACLE19_RAC"; used as key in configuration maps.
   */
  public String getVersion() {
    return name();
  }
}
