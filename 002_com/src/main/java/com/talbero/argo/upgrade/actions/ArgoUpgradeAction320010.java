/*
 * Empties ARGO_PURGED_FAILED_ENTITIES as the build 320010 step. When truncateTable returns false,
 * it logs an error and appends a SEVERE FAILURE__UPGRADE message with null arguments to the
 * returned collector; on success the collector stays empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction320010 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 320010;

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  public MessageCollector upgradeTask() {

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    LOGGER.info("Upgrade " + BUILD_NUMBER + " has begun: ");

    // There is no try block here, so an exception thrown by truncateTable leaves upgradeTask
    // instead of being recorded; only a false result is reported.
    if (!_dbHelper.truncateTable("ARGO_PURGED_FAILED_ENTITIES")) {
      LOGGER.error(
          "Cannot truncate ARGO_PURGED_FAILED_ENTITIES table. Archiving process may fail. Contact Harbor Systems PS, please.");
      mc.appendMessage(MessageLevel.SEVERE,
                       AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE,
                       null,
                       null);
    }

    LOGGER.info("Upgrade " + BUILD_NUMBER + " finished ");
    return mc;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction320010.class);

}
