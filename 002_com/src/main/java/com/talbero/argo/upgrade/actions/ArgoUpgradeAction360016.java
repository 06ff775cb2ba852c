/*
 * Empties the ARGO_PURGED_FAILED_ENTITIES and ARCHIVE_PURGE_STATE tables for build 360016 with two
 * unconditional deletes, logs the row count of each, and returns any failure as a message instead
 * of throwing.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Deletes all records from ARGO_PURGED_FAILED_ENTITIES and ARCHIVE_PURGE_STATE.
 */
public class ArgoUpgradeAction360016 extends AbstractUpgradeAction {
  public static final String BEAN_ID = "argoUpgradeAction360016";
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction360016.class);

  /**
   * Getter for the buildNumber property.
   *
   * @return Returns the buildNumber.
   */
  @Override
  public Integer getBuildNumber() {
    return 360016;
  }

  /**
   * Upgrade Logic to clear the purge data tables.
   *
   * @return Messages.
   */
  @Nullable
  public MessageCollector upgradeTask() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    try {
      LogUtils.forceLogAtInfo(LOGGER, "deleting records from ARGO_PURGED_FAILED_ENTITIES");
      // jtUpdate returns the number of rows affected, and that count is used only in the log line.
      int deleted = _dbHelper.jtUpdate("delete from ARGO_PURGED_FAILED_ENTITIES");
      LogUtils.forceLogAtInfo(LOGGER, "deleted " + deleted + " from ARGO_PURGED_FAILED_ENTITIES completed");
      LogUtils.forceLogAtInfo(LOGGER, "deleting records from ARCHIVE_PURGE_STATE");
      deleted = _dbHelper.jtUpdate("delete from ARCHIVE_PURGE_STATE");
      LogUtils.forceLogAtInfo(LOGGER, "deleted " + deleted + " from ARCHIVE_PURGE_STATE");
    } catch (Exception e) {
      // If the first delete throws, the second is never attempted; the error text goes into the
      // collector, and the method still logs completion and returns normally.
      mc.appendMessage(BizFailure.create("deletion failed due to the " + e.getMessage()));
    }
    LogUtils.forceLogAtInfo(LOGGER, "upgrade action completed");
    return mc;
  }
}
