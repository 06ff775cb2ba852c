/*
 * Rewrites archive_purge_state so that its complex_name column holds the complex id instead of the
 * complex name, after clearing ARGO_PURGED_FAILED_ENTITIES and dropping purge-state rows that have
 * no complex name. The SQL depends on the database type read from _dbHelper: SQL Server and MySQL
 * use an UPDATE with a join, Oracle uses a correlated subquery, and any other type gets only the
 * first delete. Failures are collected as messages rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * Clears ARGO_PURGED_FAILED_ENTITIES, deletes any records in the archive_purge_state table that have a null
 * complex_name, and updates complex_name with the complex_id.
 */
public class ArgoUpgradeAction380022 extends AbstractUpgradeAction {
  public static final String BEAN_ID = "argoUpgradeAction380022";
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380022.class);
  private Integer _buildNumber = new Integer(380022);

  /**
   * Getter for the buildNumber property.
   *
   * @return Returns the buildNumber.
   */
  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Nullable
  public MessageCollector upgradeTask() {
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction380022: Updating archive_purge_state to use complex_id within complex_name column.");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Read once before the try so that both branches compare against the same value.
    DatabaseType dbType = _dbHelper.databaseType();
    try {
      LogUtils.forceLogAtInfo(LOGGER, "Deleting records from ARGO_PURGED_FAILED_ENTITIES");
      int deleted = _dbHelper.jtUpdate("DELETE FROM ARGO_PURGED_FAILED_ENTITIES");
      LogUtils.forceLogAtInfo(LOGGER, "Deleted " + deleted + " from ARGO_PURGED_FAILED_ENTITIES completed");
      if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
        LogUtils.forceLogAtInfo(LOGGER,"Updating archive_purge_state drop data with null value complex_name");
        // Removes both empty and null names before the join-based update.
        deleted = _dbHelper.jtUpdate("DELETE FROM archive_purge_state WHERE complex_name = '' or complex_name is null");
        LogUtils.forceLogAtInfo(LOGGER,"Finished deleting " + deleted + " archive_purge_state records where complex_name is null");
        LogUtils.forceLogAtInfo(LOGGER,"Updating archive_purge_state to use complex_id within complex_name column with join.");
        // Joins on the current name: each row whose complex_name equals an argo_complex name gets
        // that complex's id, and the inner join leaves rows with no matching name unchanged.
        int updated = _dbHelper.jtUpdate(
                "UPDATE archive_purge_state  SET archive_purge_state.complex_name = c.id " +
                " FROM archive_purge_state s INNER JOIN argo_complex c ON s.complex_name = c.name");
        LogUtils.forceLogAtInfo(LOGGER,"Finished updating " + updated + " archive_purge_state to use complex_id in complex_column");
      }
      else if (DatabaseType.ORACLE.equals(dbType)) {
        LogUtils.forceLogAtInfo(LOGGER,"Updating archive_purge_state drop data with null value complex_name");
        // Only null is tested here because Oracle stores an empty string as null.
        deleted = _dbHelper.jtUpdate("DELETE FROM archive_purge_state WHERE complex_name is null");
        LogUtils.forceLogAtInfo(LOGGER,"Finished deleting " + deleted + " archive_purge_state records where complex_name is null");
        LogUtils.forceLogAtInfo(LOGGER,"Updating archive_purge_state to use complex_id within complex_name column with join.");
        // The subquery matches either on the name or on an id already in place, so a row converted
        // earlier maps to the same id again; a row named after the complex with id 7 becomes 7 and
        // stays 7 on a second run.
        int updated = _dbHelper.jtUpdate("update archive_purge_state s set (complex_name) =  (select id from argo_complex c where c.name = s.complex_name or s.complex_name = c.id)");
        LogUtils.forceLogAtInfo(LOGGER,"Finished updating " + updated + "  archive_purge_state to use complex_id in complex_column");
      }
    } catch (BadSqlGrammarException e) {
      // Grammar errors are wrapped into the collector without the warning log that other
      // exceptions get.
      messageCollector.appendMessage(BizFailure.wrap(e));
    } catch (Exception e) {
      LOGGER.warn("ArgoUpgradeAction380022: Problem in updating the complex_id to complex_name column: " + e);
      messageCollector.appendMessage(BizFailure.wrap(e));
    }
    // Logged on every path, including after a failure.
    LogUtils.forceLogAtInfo(LOGGER, "Upgrade action completed");
    return messageCollector;
  }
}
