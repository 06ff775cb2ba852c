package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Upgrade action that drops the applied_to_class_gkey_idx index on the argo_guarantees table if it exists.
 */
public class ArgoUpgradeAction108007 extends AbstractUpgradeAction {

  /*
   * Get the appropriate build number.
   * @return the appropriate build number.
   */
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * To drop index on applied_to_class_gkey_idx
   * @return messages from this upgrade
   */
  @Nullable
  public MessageCollector upgradeTask() {
    LOGGER.info("Upgrade ArgoUpgradeAction108007 begin");
    // With no helper this returns null rather than an empty collector, so callers must handle
    // null.
    if (null == _dbHelper) {
      LOGGER.error("ArgoUpgradeAction108007 upgradeTask: Unable to do upgrade. dbHelper not available.");
      return null;
    }

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    String tableName = "argo_guarantees";
    String indexName = "applied_to_class_gkey_idx";
    try {
      //DROP INDEX IF IT'S ALREADY EXISTS...
      if (_dbHelper.indexExists(tableName, indexName)) {
        _dbHelper.dropIndex(tableName, indexName);
      }
      LOGGER.warn("ArgoUpgradeAction108007 upgradeTask: completed !");
    }
    catch (Exception e) {
      LOGGER.warn("upgradeTask for action ArgoUpgradeAction108007: failed upgrade - " + e);
      // The failure is registered in the collector and not rethrown, so the caller only learns of
      // it from the returned messages.
      messageCollector.registerExceptions(e);
    }
     return messageCollector;
  }

  private Integer _buildNumber = 108007;
  private static final Logger LOGGER  = Logger.getLogger(ArgoUpgradeAction108007.class);
}
