/*
 * Renames one configuration setting id in config_settings with a single SQL update, as the upgrade
 * step for build 250016. When the database call fails, the error is logged and rethrown as
 * IllegalStateException instead of being registered, so the collector returned on success holds no
 * messages from this action.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction250016 extends AbstractUpgradeAction {

 @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  public MessageCollector upgradeTask() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    LOGGER.info(" :Upgrade 250016 begin: ");
    // If no row has the old id, the update changes nothing and still succeeds.
    String sql = "update config_settings set cfg_id = 'XPSCACHEDBCACHE003' where cfg_id = 'ARGOXPS005'";
    try {
      // A failure is logged and rethrown so the upgrade does not complete.
      _dbHelper.updateForObject(sql);
    } catch (Exception e) {
      LOGGER.error(e);
      throw new IllegalStateException("Upgrade 250016 failed to rename setting ARGOXPS005", e);
    }
    LOGGER.info(" :Upgrade 250016 end: ");
    return mc;
  }

  private static final int BUILD_NUMBER = 250016;
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250016.class);
}
