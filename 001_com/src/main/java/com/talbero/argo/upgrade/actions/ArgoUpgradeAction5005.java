/*
 * Widens the event_quantity column of argo_chargeable_marine_events to a floating-point type as
 * upgrade step 5005. upgradeTask asks the database helper for the database type. Only for SQL
 * Server, MySQL or Oracle does it build a dialect-specific ALTER statement with
 * alterTypeFromLong2Double and run it through a JdbcTemplate over the helper's data source.
 * Failures are wrapped and appended to the returned collector instead of being thrown, so the
 * caller sees problems as messages.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction5005 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("upgradeTask5005: Replace eventQuantity field from Long to Double.");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    DatabaseType dbType = _dbHelper.databaseType();
    // Any other database type skips the change and gets an empty collector. This condition lists
    // the same three types that alterTypeFromLong2Double handles; any other type would yield a
    // null statement.
    if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType)) {
      LOGGER.info("Expanding length of saved_query.query_display_fields queryDisplayFields SQL Server");
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      try {
        String tableName = "argo_chargeable_marine_events";
        String colName = "event_quantity";
        jt.update(alterTypeFromLong2Double(tableName, colName, dbType));
      } catch (BadSqlGrammarException e) {
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.warn("upgradeTask5005: Problem change column from Long to Double: " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }


  /**
   * Picks the ALTER syntax by dialect: SQL Server uses ALTER COLUMN to float, MySQL uses MODIFY
   * COLUMN to double, and Oracle uses MODIFY ( col FLOAT ). Any other type leaves the result null.
   */
  private String alterTypeFromLong2Double(String inTableName, String inColName, DatabaseType inDbType) {
    String s = null;
    if (DatabaseType.SQLSERVER.equals(inDbType)) {
      s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  float";
    }
    else if (DatabaseType.MYSQL.equals(inDbType)) {
      s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + " double";
    }
    else if (DatabaseType.ORACLE.equals(inDbType)) {
      s = "ALTER TABLE " + inTableName + " MODIFY ( " + inColName + " FLOAT )";
    }
    return s;
  }


  private Integer _buildNumber = new Integer(5005);
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5005.class);
}
