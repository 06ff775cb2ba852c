/*
 * Widens commodity_id in argo_chargeable_unit_events to 255 characters as upgrade step 5009,
 * leaving the DDL to the database helper. Any Throwable from the helper is logged and registered
 * on the returned collector, so the step reports failure as messages instead of throwing.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5009 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    try {
      _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "commodity_id", 255);
      LOGGER.info("Upgrade ArgoUpgradeAction5009 end");
    } catch (Throwable e) {
      LOGGER.error(e);
      messageCollector.registerExceptions(e);
    }

    return messageCollector;
  }


  private Integer _buildNumber = new Integer(5009);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5009.class);
}
