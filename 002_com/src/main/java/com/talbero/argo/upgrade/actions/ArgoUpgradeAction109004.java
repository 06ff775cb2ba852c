package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * The upgrade action to increase the length of argo_chargeable_unit_events.commodity_id to 255.
 */
public class ArgoUpgradeAction109004 extends AbstractUpgradeAction {

  /**
   * Get the appropriate build number.
   *
   * @return the appropriate build number.
   */
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * The upgrade action for increasing length of commodityId column in table 'argo_chargeable_unit_events'.
   *
   * @return messageCollector
   */
  public MessageCollector upgradeTask() {
    LOGGER.info(" :Upgrade 109004 begin: ");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    // With no helper this returns an empty collector and does nothing.
    if (_dbHelper != null) {
      final String tableName = "argo_chargeable_unit_events";
      final String columnName = "commodity_id";
      // This call is not wrapped in a try, so any exception it throws leaves upgradeTask directly.
      // The returned collector never holds messages.
      _dbHelper.alterVarcharColumnLength(tableName, columnName, 255);
    }
    LOGGER.info(" :Upgrade 109004 end: ");
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(109004);

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109004.class);
}
