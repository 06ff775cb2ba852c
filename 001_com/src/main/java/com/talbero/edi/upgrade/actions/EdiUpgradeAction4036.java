/*
 * Makes the edimap_gkey column of the edi_session table nullable through the database helper for
 * upgrade build 4036. When no helper is set, the step does nothing. A failure is registered in the
 * returned collector instead of being thrown.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class EdiUpgradeAction4036 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    if (null != _dbHelper) {
      LOGGER.info("UpgradeTask4036, make column edi_session.edimap_gkey nullable");
      try {
        _dbHelper.makeColumnNullable("edi_session", "edimap_gkey");
      } catch (BizFailure e) {
        messageCollector.registerExceptions(e);
      }
    }
    return messageCollector;
  }


  private Integer _buildNumber = new Integer(4036);
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction4036.class);
}
