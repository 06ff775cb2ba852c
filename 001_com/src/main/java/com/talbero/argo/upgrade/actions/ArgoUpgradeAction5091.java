/*
 * Upgrade step 5091 changes nothing: upgradeTask logs one info line and returns a new collector
 * with no messages, so running it leaves the database as it was.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5091 extends AbstractUpgradeAction
{

  public Integer getBuildNumber()
  {
        return _buildNumber;
  }

  public MessageCollector upgradeTask()
  {
    LOGGER.info("Upgrade ArgoUpgradeAction5091 begin");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    return messageCollector;
  }

  /**
   * Autoboxed build number returned by getBuildNumber.
   */
  private Integer _buildNumber = 5091;
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5091.class);
}
