/*
 * Sets the id column of ref_routing_point to 6 characters as upgrade step 7009, logging start and
 * end messages that include the build number. The helper call has no try around it, so a failure
 * propagates and the end message is not logged.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction7009 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("UpgradeAction " + _buildNumber + " action is started");

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    _dbHelper.alterVarcharColumnLength("ref_routing_point", "id", 6);
    LOGGER.warn("UpgradeAction " + _buildNumber + " action is done");

    return messageCollector;
  }


  private Integer _buildNumber = new Integer(7009);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction7009.class);
}
