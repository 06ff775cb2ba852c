package com.talbero.framework.persistence;

import com.talbero.framework.util.FuzzyBoolean;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.KeyValue;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;

/**
 * Augmenting the hibernate sessionfactory configuration objects. The hibernate configuration
 * cannot programmatically be modified prior to the session factory build.
 *
 */
public class GeneratorOverrideSessionFactory extends DefaultSessionFactory {

  /**
   * Switches the identifier generator of the given class to "assigned" so the entity does not rely on
   * identity column behavior.
   */
  protected void convertNativeIndexToAssigned(Configuration inConfig, String inClassName) {
    // inClassName must name a mapped entity in this configuration.
    PersistentClass classMapping = inConfig.getClassMapping(inClassName);
    KeyValue value = classMapping.getIdentifier();
    // Only a SimpleValue identifier can take a generator strategy; any other identifier type
    // raises HibernateException.
    if (value instanceof SimpleValue) {
      SimpleValue simpleValue = (SimpleValue) value;
      simpleValue.setIdentifierGeneratorStrategy("assigned");
    } else {
      throw new HibernateException("Index generator not of SimpleValue but " + value.getClass());
    }
  }

  /**
   * On SQL Server, drops the table if its key field was created as an identity column so it can be recreated.
   * This code logs an error to startup log if we execute code
   * @param inTableName table to check on
   * @param inGkeyField which is automatic assigned field
   */
  protected void forceTableRebuildIfColumnIsIdentity(String inTableName, String inGkeyField) {
    DatabaseHelper helper = getDbHelper();

    // Only SQL Server tables that already exist are examined; other databases are left untouched.
    if (helper.isDatabaseType(DatabaseType.SQLSERVER)) {
      if (helper.tableExists(inTableName)) {
        final FuzzyBoolean isIdentity = helper.isSqlServerIdentityColumn(inTableName, inGkeyField);
        // The table is dropped only when the column is positively an identity column and
        // findBuildNumber() is non-zero.
        if (FuzzyBoolean.TRUE == isIdentity && findBuildNumber() != 0) {
          LOGGER.error(inGkeyField + " was found to be an identity column. We are dropping this table so it can be recreated correctly.");
          Long count = helper.getCount(inTableName);
          // Dropping requires an empty table; a null count or any rows raise HibernateException
          // and the table and its data are kept.
          if (count == null || count != 0) {
            if (count == null) {
              throw new HibernateException("Failed to get count from table " + inTableName);
            }
            throw new HibernateException(inTableName + " has " + count + " entry(entries). This table needs to be empty before " +
                    "it can be dropped." +
                    "Please investigate and delete these entries.");

          }
          helper.dropTableIfExists(inTableName);
          // Forces a schema update so the dropped table is recreated.
          setForceSchemaUpdate(true);
        } else if (isIdentity == FuzzyBoolean.UNSPECIFIED) {
          final String error = "There was trouble ascertaining if" + inGkeyField + " is an identity columnThis application requires the " + inGkeyField + "  field to be correctly identified. Please see the log statement above for more details. ";
          LOGGER.error(error);
          throw new HibernateException(error);
        }
      }
    }
  }

  private final static Logger LOGGER = Logger.getLogger(GeneratorOverrideSessionFactory.class);

}
