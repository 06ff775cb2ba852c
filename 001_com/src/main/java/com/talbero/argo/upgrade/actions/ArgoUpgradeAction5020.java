/*
 * Upgrade step 5020 does no database work. upgradeTask only logs a warning and returns a freshly
 * created collector with nothing added, so the step always completes without messages.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5020 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    LOGGER.warn("UpgradeAction5020 currently doesn't do any database updates");

    return messageCollector;
  }
 

  /**
   * Build number handed back by getBuildNumber.
   */
  private Integer _buildNumber = new Integer(5020);

  @SuppressWarnings({"UnusedDeclaration"})
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5020.class);
}
