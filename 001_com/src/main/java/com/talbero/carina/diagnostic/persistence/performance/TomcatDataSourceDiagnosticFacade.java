/*
 * Reads the active-connection count of a Tomcat JDBC pool data source by calling getNumActive
 * through reflection. Only an exact class-name match is queried. Any other class, or any
 * reflective failure, is logged as an error and answered with -1, the same value the Oracle facade
 * uses.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import java.lang.reflect.Method;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class TomcatDataSourceDiagnosticFacade extends AbstractDataSourceDiagnosticFacade {

  @Override
  public int getNumberOfActiveConnections() {
    try {
      DataSource tomcatDataSource = getDataSource();
      Class<? extends DataSource> tomcatDataSourceClass = tomcatDataSource.getClass();
      String dataSourceClassName = tomcatDataSourceClass.getName();
      // A subclass of the pool class has a different name, so it takes the error branch.
      if (TOMCAT_DATASOURCE_CLASSNAME.equals(dataSourceClassName)) {
        Method m = tomcatDataSourceClass.getMethod(GET_NUM_ACTIVE_METHOD_NAME);
        m.setAccessible(true);
        int numberOfActiveConnections = (Integer) m.invoke(tomcatDataSource);
        return numberOfActiveConnections;
      } else {
        LOGGER.error("Expected class: " + TOMCAT_DATASOURCE_CLASSNAME + "; but got: " + dataSourceClassName);
        return -1;
      }
    } catch (Throwable t) {
      LOGGER.error("Unable getting number of active connections: " + t);
      return -1;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(TomcatDataSourceDiagnosticFacade.class);
  private static final String TOMCAT_DATASOURCE_CLASSNAME = "org.apache.tomcat.jdbc.pool.DataSource";
  private static final String GET_NUM_ACTIVE_METHOD_NAME = "getNumActive";
}
