/*
 * Removes the BOOK and SUSPEND rows from srv_event_types as upgrade step 5072, on SQL Server and
 * MySQL only. upgradeTask builds a DELETE with getDeleteBookSuspendEventTypeSql and runs it
 * through a JdbcTemplate. A grammar error is recorded in the returned collector. Any other failure
 * falls back to marking the same rows with life_cycle_state 'OBS' instead of deleting them.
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

public class ArgoUpgradeAction5072 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * Joins the arguments into "delete from T where C in (V); " with the value list inserted
   * verbatim, so callers pass quoted literals. For example, "'BOOK', 'SUSPEND'" gives "... id in
   * ('BOOK', 'SUSPEND'); ".
   */
  private String getDeleteBookSuspendEventTypeSql(String inTableName, String inColName, String inValue) {
    String s =
    "delete from " + inTableName + " where " + inColName + "  in (" + inValue + "); ";
    return s;
  }

  
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    
    DatabaseType dbType = _dbHelper.databaseType();
    if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
      LOGGER.info("Deleting the unwanted ids from srv_event_types table");
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      String tableName = "srv_event_types";
      String columnName = "id";
      String eventTypes = "'BOOK', 'SUSPEND'";
      try {
        String updateSql = getDeleteBookSuspendEventTypeSql(tableName, columnName, eventTypes);
        jt.update(updateSql);
        LOGGER.info("query executed: " + updateSql);
      } catch (BadSqlGrammarException e) {
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.info("Problem while deleting event id: " + e);
        LOGGER.info("Updating the old deprecated built-in event types " + eventTypes + " to OBSOLETE");
        String updateSql = "update " + tableName + " set life_cycle_state = 'OBS' where " + columnName + " in ("
                         + eventTypes + ");";
        jt.update(updateSql);
        LOGGER.info("query executed: " + updateSql);
      }      
    }
    return messageCollector;
  }
 

  private Integer _buildNumber = new Integer(5072);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5072.class);
}
