/*
 * Builds the database-specific DatabaseHelper for Spring. It borrows one connection from the
 * injected DataSource, reads the JDBC metadata, maps the product name to a DatabaseType, and
 * constructs the matching helper subclass. The helper receives the metadata values, the DataSource
 * and the ApplicationContext. If the connection fails, a fatal banner is logged and a
 * SystemRuntimeException is thrown. If the product is not recognised, an IllegalStateException is
 * thrown instead.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.util.CarinaUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Wraps the creation of the correct DatabaseHelper.
 *
 */
public class DatabaseHelperFactoryBean implements FactoryBean, ApplicationContextAware {

  /**
   * Set by Spring through ApplicationContextAware and passed unchanged to every helper
   * constructor; it stays null if getDatabaseHelper runs before injection.
   */
  private ApplicationContext _applicationContext;

  public void setApplicationContext(ApplicationContext inApplicationContext) {
      _applicationContext = inApplicationContext;
  }

  public DatabaseHelperFactoryBean(DataSource inDataSource) {
    _dataSource = inDataSource;
  }

  /**
   * Delegates to getDatabaseHelper, which builds a new helper on each call; the container reuses
   * one instance only because isSingleton returns true.
   */
  public Object getObject() throws Exception {
    return getDatabaseHelper();
  }

  /**
   * Retrieve the database helper
   */
  public DatabaseHelper getDatabaseHelper() {
    DatabaseMetaData dbMeta;
    int dbMajorVersion;
    String driverName;
    String driverVersion;
    String url;
    String dbProductName;
    String dbProductVersion;
    DatabaseType dbType;

    // Try-with-resources closes the connection as soon as the metadata is read, so every value is
    // copied into a local first and the helper is built without an open connection.
    try (Connection conn = _dataSource.getConnection()) {
      dbMeta = conn.getMetaData();
      dbProductName = dbMeta.getDatabaseProductName();
      dbMajorVersion = dbMeta.getDatabaseMajorVersion();
      dbProductVersion = dbMeta.getDatabaseProductVersion();
      driverName = dbMeta.getDriverName();
      driverVersion = dbMeta.getDriverVersion();
      url = dbMeta.getURL();
      // Reads the product name a second time inside getDatabaseType; a failure there becomes an
      // IllegalStateException, not the connection banner below.
      dbType = getDatabaseType(dbMeta);
    } catch (SQLException e) {
      StringBuilder buf = new StringBuilder("\n\n\n" + "UNABLE TO CONNECT TO DATABASE\n\n " + "Please check your database configuration and ensure that your database is up and running. You may also be missing the database JDBC driver.  \n ");
      // The URL and username are looked up on the DataSource as named properties and appended only
      // when non-empty, so the banner still works for data sources without them.
      String connectionInfo = CarinaUtils.getPropertyWithErrorAsNull(_dataSource, "url");
      if (StringUtils.isNotEmpty(connectionInfo)) {
        buf.append("Specified URL= ").append(connectionInfo);
      }
      String userId = CarinaUtils.getPropertyWithErrorAsNull(_dataSource, "username");
      if (StringUtils.isNotEmpty(userId)) {
        buf.append(" User= ").append(userId);
      }
      buf.append("\n\n\n\n");
      LOGGER.fatal(buf.toString());
      // The original SQLException is kept as the cause, so the driver's own message survives in
      // the stack trace.
      throw new SystemRuntimeException(buf.toString(), e);
    }


    DatabaseHelper databaseHelper = null;

    // Exactly one branch matches each known type; for example, a "MariaDB" product name was
    // already mapped to MYSQL and gets a MysqlDatabaseHelper.
    if (DatabaseType.ORACLE == dbType) {
      databaseHelper = new OracleDatabaseHelper(
			_dataSource, dbType, dbProductName, dbProductVersion,
			driverName, driverVersion, url, dbMajorVersion, _applicationContext);
    } else if (DatabaseType.SQLSERVER == dbType) {
      databaseHelper = new SqlserverDatabaseHelper(
			_dataSource, dbType, dbProductName, dbProductVersion,
			driverName, driverVersion, url, dbMajorVersion, _applicationContext);
    } else if (DatabaseType.POSTGRES == dbType) {
      databaseHelper = new PostgresDatabaseHelper(
			_dataSource, dbType, dbProductName, dbProductVersion,
			driverName, driverVersion, url, dbMajorVersion, _applicationContext);
    } else if (DatabaseType.MYSQL == dbType) {
      databaseHelper = new MysqlDatabaseHelper(
			_dataSource, dbType, dbProductName, dbProductVersion,
			driverName, driverVersion, url, dbMajorVersion, _applicationContext);
    } else if (DatabaseType.HSQL == dbType) {
      databaseHelper = new HSQLDatabaseHelper(
			_dataSource, dbType, dbProductName, dbProductVersion,
			driverName, driverVersion, url, dbMajorVersion, _applicationContext);
    }
 	else {
      // Reached only for DatabaseType.UNKNOWN, so startup stops here instead of returning a null
      // helper.
      LOGGER.fatal("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n"
              + "This database type is not currently supported by Examplesoft.\n"
              + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
      throw new IllegalStateException("Unsupported database: " + dbType);
    }

    return databaseHelper;
  }

  public Class<?> getObjectType() {
    return DatabaseHelper.class;
  }

  /**
   * Tells Spring to call getObject once and cache the helper, so the metadata query runs one time
   * per container.
   */
  public boolean isSingleton() {
    return true;
  }

  /**
   * The match is exact and case-sensitive: "Oracle" gives ORACLE, but "oracle" or a null name
   * gives UNKNOWN. If reading the name fails, the exception message ends with the initial empty
   * string.
   */
  @NotNull
  private static DatabaseType getDatabaseType(DatabaseMetaData inMetaData) {
    String productName = "";
    try {
      productName = inMetaData.getDatabaseProductName();
    } catch (SQLException e) {
      LOGGER.error("initDatabaseType: Unable to get database metadata", e);
      throw new IllegalStateException("Unsupported database product name: " + productName);
    }
    if (productName != null) {
      switch (productName) {
        case "Oracle":
          return DatabaseType.ORACLE;
        case "MySQL":
        case "MariaDB":
          return DatabaseType.MYSQL;
        case "Microsoft SQL Server":
          return DatabaseType.SQLSERVER;
        case "PostgreSQL":
          return DatabaseType.POSTGRES;
        case "HSQL Database Engine":
          return DatabaseType.HSQL;
        default:
          return DatabaseType.UNKNOWN;
      }
    }
    return DatabaseType.UNKNOWN;
  }

  /**
   * Supplied through the constructor and used both for the metadata connection and as the helper's
   * own data source.
   */
  protected DataSource _dataSource;

  private final static Logger LOGGER = Logger.getLogger(DatabaseHelperFactoryBean.class);
}
