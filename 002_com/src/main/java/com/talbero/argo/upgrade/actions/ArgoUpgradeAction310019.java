/*
 * Sets transit_time_min to 0 on ref_point_calls rows where it is null, only on SQL Server, MySQL
 * and Oracle; other database types get an empty collector with nothing done. Errors are wrapped as
 * failures in the returned collector, and only non-grammar errors are logged.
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

public class ArgoUpgradeAction310019 extends AbstractUpgradeAction {
  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("ArgoUpgradeAction310019: Updating the value of transit_time_min to 0");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    DatabaseType dbType = _dbHelper.databaseType();
    if (DatabaseType.SQLSERVER.equals(dbType) ||
        DatabaseType.MYSQL.equals(dbType)     ||
        DatabaseType.ORACLE.equals(dbType)) {
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      try {
        // Rows that already hold a value are left alone, so running this again changes nothing.
        String deleteSql = "UPDATE ref_point_calls SET transit_time_min=0 WHERE transit_time_min IS NULL";
        jt.update(deleteSql);
      } catch (BadSqlGrammarException e) {
        // Grammar errors are wrapped without a log line.
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.warn("ArgoUpgradeAction310019: Problem in updating the value to the column transit_time_min: " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310019.class);
  private static final Integer BUILD_NUMBER = 310019;
}
