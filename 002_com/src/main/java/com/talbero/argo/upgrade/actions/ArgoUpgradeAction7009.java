/*
 * Upgrade step for build 7009 that sets the varchar id column of ref_routing_point to length 6
 * through the inherited _dbHelper, logging at warn level before and after.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Upgrade action that changes the length of the id column of ref_routing_point.
 */
public class ArgoUpgradeAction7009 extends AbstractUpgradeAction {
  private Integer _buildNumber = new Integer(7009);

  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("UpgradeAction " + _buildNumber + " action is started");
    String tableName = "ref_routing_point";
    String colName = "id";
    int newLength = 6;
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // There is no try/catch, so any exception from the helper propagates out of upgradeTask. When
    // the method does return, the collector has had nothing added to it.
    _dbHelper.alterVarcharColumnLength(tableName, colName, newLength);
    LOGGER.warn("UpgradeAction " + _buildNumber + " action is done");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction7009.class);

}
