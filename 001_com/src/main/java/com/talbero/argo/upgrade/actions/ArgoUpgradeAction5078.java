/*
 * Sets the id column of ref_routing_point to a length of 5 characters through the database helper
 * as upgrade step 5078. Start and end are logged at WARN. Any Throwable from the helper is logged
 * and registered on the returned collector rather than thrown, so the end message appears only on
 * success.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5078 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("UpgradeAction5078 action is started");

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    try {
      _dbHelper.alterVarcharColumnLength("ref_routing_point", "id", 5);
      LOGGER.warn("UpgradeAction5078 action is done");
    } catch (Throwable e) {
      LOGGER.error(e);
      messageCollector.registerExceptions(e);
    }

    return messageCollector;
  }


  private Integer _buildNumber = new Integer(5078);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5078.class);
}
