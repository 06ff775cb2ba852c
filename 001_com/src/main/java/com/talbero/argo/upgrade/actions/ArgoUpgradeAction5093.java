/*
 * Widens two event-type columns to 50 characters as upgrade step 5093: first event_type_id in
 * argo_chargeable_marine_events, then event_type in argo_chargeable_unit_events. Both helper calls
 * share one try block, so if the first throws, the second is skipped. The Throwable is logged and
 * registered on the returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5093 extends AbstractUpgradeAction 
{

  public Integer getBuildNumber() 
  {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() 
  {
    LOGGER.warn("UpgradeAction5093 action is started");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try 
    {
      _dbHelper.alterVarcharColumnLength("argo_chargeable_marine_events", "event_type_id", 50);
      _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "event_type", 50);
      LOGGER.warn("UpgradeAction5093 action is done");
    } 
    catch (Throwable e) {
      LOGGER.error(e);
      messageCollector.registerExceptions(e);
    }
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(5093);
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5093.class);
}
