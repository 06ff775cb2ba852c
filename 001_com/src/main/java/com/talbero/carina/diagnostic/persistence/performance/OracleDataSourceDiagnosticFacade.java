/*
 * Counts the active connections of an Oracle data source through reflection, so no driver type is
 * referenced at compile time. The exact runtime class name picks the path: the UCP data source is
 * asked for its borrowed-connection count directly. The ICP data source is resolved through the
 * static connection cache manager by its cache name. Any other class, or any failure along the
 * way, is logged and answered with -1.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import java.lang.reflect.Method;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class OracleDataSourceDiagnosticFacade extends AbstractDataSourceDiagnosticFacade {

  @Override
  public int getNumberOfActiveConnections() {
    try {
      DataSource oracleDataSource = getDataSource();
      Class<? extends DataSource> oracleDataSourceClass = oracleDataSource.getClass();
      String dataSourceClassName = oracleDataSourceClass.getName();
      // The names are compared exactly, so a subclass or wrapper of either pool class falls
      // through to the -1 branch.
      if (UCP_ORACLE_DATASOURCE_CLASSNAME.equals(dataSourceClassName)) {
        Class ucpDatasourceClass = Class.forName(UCP_ORACLE_DATASOURCE_CLASSNAME);
        Method m = ucpDatasourceClass.getMethod(UCP_GET_NUMBER_ACTIVE_CONNECTIONS_METHOD_NAME);
        m.setAccessible(true);
        return (Integer) m.invoke(oracleDataSource);
      } else if (ICP_ORACLE_DATASOURCE_CLASSNAME.equals(dataSourceClassName)) {
        // Three reflective steps: get the manager from a static factory method, read this data
        // source's cache name, then ask the manager for that cache's active count.
        Class oracleConnectionCacheManagerClass = Class.forName(ICP_CONNECTION_CACHE_MANAGER_CLASSNAME);
        Method m = oracleConnectionCacheManagerClass.getMethod(ICP_GET_CONNECTION_CACHE_MANAGER_INSTANCE_METHOD_NAME);
        m.setAccessible(true);
        Object oracleConnectionCacheManager = m.invoke(null/*is a static method*/);
        m = oracleDataSourceClass.getMethod(ICP_GET_CONNECTION_CACHE_NAME_METHOD_NAME);
        m.setAccessible(true);
        String connectionCacheName = (String) m.invoke(oracleDataSource);
        m = oracleConnectionCacheManager.getClass().getMethod(ICP_GET_NUMBER_ACTIVE_CONNECTIONS_METHOD_NAME, String.class);
        m.setAccessible(true);
        return (Integer) m.invoke(oracleConnectionCacheManager, connectionCacheName);
      } else {
        LOGGER.error("Wrong database driver class! Expected class: " + ICP_ORACLE_DATASOURCE_CLASSNAME + " or " + UCP_ORACLE_DATASOURCE_CLASSNAME + "; but got: " + dataSourceClassName);
        return -1;
      }
    } catch (Throwable t) {
      LOGGER.error("Unable getting number of active connections: " + t);
      return -1;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(OracleDataSourceDiagnosticFacade.class);
  private static final String ICP_ORACLE_DATASOURCE_CLASSNAME = "oracle.jdbc.pool.OracleDataSource";
  private static final String ICP_CONNECTION_CACHE_MANAGER_CLASSNAME = "oracle.jdbc.pool.OracleConnectionCacheManager";
  private static final String ICP_GET_CONNECTION_CACHE_MANAGER_INSTANCE_METHOD_NAME = "getConnectionCacheManagerInstance";
  private static final String ICP_GET_CONNECTION_CACHE_NAME_METHOD_NAME = "getConnectionCacheName";
  private static final String ICP_GET_NUMBER_ACTIVE_CONNECTIONS_METHOD_NAME = "getNumberOfActiveConnections";
  public static final String UCP_ORACLE_DATASOURCE_CLASSNAME = "oracle.ucp.jdbc.PoolDataSourceImpl";

  private static final String UCP_GET_NUMBER_ACTIVE_CONNECTIONS_METHOD_NAME = "getBorrowedConnectionsCount";

}
