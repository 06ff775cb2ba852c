package com.talbero.argo.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Abstract class derived from AbstractUpgradeAction with standard fail handling.
 *
 */
public abstract class AbstractArgoUpgradeAction extends AbstractUpgradeAction{

  /*
   * Upgrade task described in UpgradeAction, wrapped with standard fail
   * handling
   * and exception tie-in.
   * @return A message collector including any exception thrown.  Null if
   * upgradeTask did not get instantiated (no DbHelper).
   */
  public MessageCollector upgradeTask() {
    //Lower the logging level for Hibernate since full printout of queries can get very voluminous,
    //and make the log file unreadable.
    Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
    getLogger().warn("upgradeTask: action number" + getBuildNumber());
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // With no db helper nothing runs and null is returned. The Hibernate level is restored here
    // because the restore at the end of the method is not reached.
    if (null == _dbHelper) {
      getLogger().error("upgradeTask: Unable to do upgrade. dbHelper not available.");
      LogUtils.setLogLevel("org.hibernate", prevLevel);
      return null;
    }
    try {
      doUpgrade();
    } catch (Exception e) {
      getLogger().warn("upgradeTask: failed upgrade - " + e);
      // Any exception from doUpgrade is recorded as a WARNING with the generic failure key, not as
      // an error. The exception text goes only to the log.
      messageCollector.appendMessage(MessageLevel.WARNING, AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE,null,null);
    }
    LogUtils.setLogLevel("org.hibernate", prevLevel);
    return messageCollector;
  }

  /*
  * Get the appropriate logger
  * @return the appropriate logger.
  */
  public abstract Logger getLogger();

  /**
   * The upgrade action itself.  Overridden in specific upgrade actions to
   * implement functionality.
   * @throws Exception If anything goes wrong (for later reporting.
   */
  public abstract void doUpgrade() throws Exception;



}
