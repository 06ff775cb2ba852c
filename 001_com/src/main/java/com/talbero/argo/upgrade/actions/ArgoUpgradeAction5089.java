/*
 * Converts the two revenue-ton columns of argo_chargeable_marine_events from long to double as
 * upgrade step 5089, on SQL Server, MySQL and Oracle only. upgradeTask walks CHANGELIST in order
 * and passes each table and column pair to the database helper's alterLongToDouble.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5089 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
        return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.info("upgradeTask5089: Replace fields from Long to Double.");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    DatabaseType dbType = _dbHelper.databaseType();
    if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType)) {
      try {
        // All pairs share one try, so the first failure ends the loop. If the first pair fails,
        // the second is never attempted, and the wrapped exception is appended to the collector.
        for (String[] changelist : CHANGELIST) {
          String tableName = changelist[0];
          String columnName = changelist[1];
          _dbHelper.alterLongToDouble(tableName, columnName);
        }
      } catch (Exception e) {
        LOGGER.warn("upgradeTask5089: Problem change column from Long to Double: " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }

  private Integer _buildNumber = 5089;

  /**
   * Each row is {table, column}; a new row here is converted by the loop in upgradeTask.
   */
  private final static String[][] CHANGELIST = {
      {"argo_chargeable_marine_events", "vsl_net_revenue_tons"},
      {"argo_chargeable_marine_events", "vsl_gross_revenue_tons"},
  };

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5089.class);
}
