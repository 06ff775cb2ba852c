package com.talbero.framework.persistence;

import com.talbero.extension.model.ExtensionModelUtils;
import com.talbero.framework.persistence.ddl.ExecutedDDLHolder;
import com.talbero.framework.persistence.ddl.IExecutedDDL;
import com.talbero.framework.persistence.hibernate.ISessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.tool.hbm2ddl.DatabaseMetadata;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.core.io.Resource;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The factory of the Hibernate session factory (bean "hibernateSessionFactory"). It keeps the
 * mapping files it was given so that a configuration of the system mappings can be built again
 * later, and it can be told to update the schema when it finds the schema needs it. Once the
 * session factory is first built, it runs the session factory post initialisers of its bean factory.
 */
public class DefaultSessionFactory extends LocalSessionFactoryBean implements IReloadableSessionFactory, BeanFactoryAware {

  /**
   * System property giving the build number of the installed application; 0 when unknown.
   */
  public static final String BUILD_NUMBER_PROPERTY = "build.number";

  private DatabaseHelper _dbHelper;
  private final List<String> _mappingResources = new ArrayList<String>();
  private final List<Resource> _mappingLocations = new ArrayList<Resource>();
  private Properties _hibernateProperties = new Properties();
  private ListableBeanFactory _beanFactory;

  @Override
  public void setBeanFactory(BeanFactory inBeanFactory) {
    _beanFactory = (ListableBeanFactory) inBeanFactory;
  }

  public DatabaseHelper getDbHelper() {
    return _dbHelper;
  }

  public void setDbHelper(DatabaseHelper inDbHelper) {
    _dbHelper = inDbHelper;
  }

  @Override
  public void setMappingResources(String... inMappingResources) {
    super.setMappingResources(inMappingResources);
    _mappingResources.clear();
    _mappingResources.addAll(Arrays.asList(inMappingResources));
  }

  @Override
  public void setMappingLocations(Resource... inMappingLocations) {
    super.setMappingLocations(inMappingLocations);
    _mappingLocations.clear();
    _mappingLocations.addAll(Arrays.asList(inMappingLocations));
  }

  @Override
  public void setHibernateProperties(Properties inHibernateProperties) {
    super.setHibernateProperties(inHibernateProperties);
    _hibernateProperties = inHibernateProperties;
  }

  /**
   * Makes the schema be updated from the mappings once the session factory is built.
   */
  public void setForceSchemaUpdate(boolean inForceSchemaUpdate) {
    if (inForceSchemaUpdate) {
      LOGGER.warn("schema update forced");
    }
    setSchemaUpdate(inForceSchemaUpdate);
  }

  /**
   * The build number of the installed application (system property {@link #BUILD_NUMBER_PROPERTY},
   * else the implementation version of this package); 0 for a development build.
   */
  protected int findBuildNumber() {
    String version = System.getProperty(BUILD_NUMBER_PROPERTY);
    if (version == null && getClass().getPackage() != null) {
      version = getClass().getPackage().getImplementationVersion();
    }
    if (version == null) {
      return 0;
    }
    String digits = version.replaceAll("^.*?(\\d+)\\D*$", "$1");
    try {
      return Integer.parseInt(digits);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * A new configuration holding the mappings this factory was configured with.
   */
  @Override
  public Configuration createSystemLoadedConfiguration() {
    Configuration configuration;
    try {
      configuration = newConfiguration();
    } catch (HibernateException e) {
      throw BizFailure.wrap(e);
    }
    configuration.addProperties(_hibernateProperties);
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    for (String resource : _mappingResources) {
      configuration.addResource(resource.trim(), classLoader);
    }
    for (Resource location : _mappingLocations) {
      try {
        configuration.addInputStream(location.getInputStream());
      } catch (IOException e) {
        throw BizFailure.create("can not read mapping " + location + ": " + e.getMessage());
      }
    }
    return configuration;
  }

  /**
   * Builds the session factory again as at start (the configuration built becomes the one
   * {@link #getConfiguration()} returns), with the schema extensions the extension loader applies.
   */
  @Override
  public SessionFactory rebuildSessionFactory() throws Exception {
    _rebuilding = true;
    try {
      return buildSessionFactory();
    } finally {
      _rebuilding = false;
    }
  }

  /**
   * After the schema update, runs the beans of type {@link ISessionFactoryPostInitializer} of the
   * bean factory in the order they are defined. This bean is still being created: a post
   * initialiser that asks for the session factory gets the one just built.
   */
  @Override
  protected void afterSessionFactoryCreation() throws Exception {
    super.afterSessionFactoryCreation();
    for (String name : BeanFactoryUtil.beanNamesForTypeIncludingAncestors(_beanFactory, ISessionFactoryPostInitializer.class, false, false)) {
      ((ISessionFactoryPostInitializer) _beanFactory.getBean(name)).postInitialize(_beanFactory);
    }
  }

  @Override
  protected void postProcessConfiguration(Configuration inConfig) throws HibernateException {
    super.postProcessConfiguration(inConfig);
    if (_rebuilding) {
      ExtensionModelUtils.getSchemaExtensionLoader().applySchemaExtensionToConfigurationIfRequired(inConfig);
    }
  }

  /**
   * Runs the statements that bring the schema of the database up to the current configuration;
   * a statement that fails is recorded with its failure and the others still run.
   */
  @Override
  public IExecutedDDL executeSchemaExtensionDDL() {
    ExecutedDDLHolder holder = new ExecutedDDLHolder();
    Configuration configuration = getConfiguration();
    Dialect dialect = Dialect.getDialect(configuration.getProperties());
    Connection connection = null;
    try {
      connection = getDataSource().getConnection();
      DatabaseMetadata metadata = new DatabaseMetadata(connection, dialect);
      String[] script = configuration.generateSchemaUpdateScript(dialect, metadata);
      for (String statement : script) {
        Statement jdbcStatement = connection.createStatement();
        try {
          jdbcStatement.executeUpdate(statement);
          holder.addExecutedDDL(statement);
        } catch (SQLException e) {
          LOGGER.error("schema extension statement failed: " + statement + ": " + e.getMessage());
          holder.addException(statement, e);
        } finally {
          jdbcStatement.close();
        }
      }
      if (!connection.getAutoCommit()) {
        connection.commit();
      }
    } catch (SQLException e) {
      holder.addException("", e);
    } finally {
      if (connection != null) {
        try {
          connection.close();
        } catch (SQLException e) {
          LOGGER.warn("can not close connection: " + e.getMessage());
        }
      }
    }
    return holder;
  }

  private volatile boolean _rebuilding;

  private static final Logger LOGGER = Logger.getLogger(DefaultSessionFactory.class);
}
