/*
 * Widens ref_routing_point.terminal to 35 characters through the base-class helper, between begin
 * and end log lines. The change is skipped when _dbHelper is null. Nothing is ever appended to the
 * returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * This upgrade action alter ref_routing_point table's terminal to 35 char wide
 *
 *
 */
public class ArgoUpgradeAction201005 extends AbstractUpgradeAction {
  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Override
  public MessageCollector upgradeTask() {

    LOGGER.info(" :Upgrade 201005 begin: ");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    // Any exception from the helper propagates, because nothing here catches it.
    if (_dbHelper != null) {
      _dbHelper.alterVarcharColumnLength("ref_routing_point" , "terminal", 35);
    }

    LOGGER.info(" :Upgrade 201005 end: ");
    return messageCollector;
  }



  /**
   * Build number 201005 returned by getBuildNumber.
   */
  private Integer _buildNumber = new Integer(201005);
  private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201005.class);
}
