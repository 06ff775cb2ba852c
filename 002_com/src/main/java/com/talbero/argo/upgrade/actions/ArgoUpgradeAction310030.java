/*
 * Copies each xps_che row's autoche_battery_state value into che_energy_state_enum as the build
 * 310030 step, but only when the old column still exists; otherwise it logs and does nothing. Any
 * exception from the check or the update is recorded in the returned message collector instead of
 * propagating.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoUpgradeAction310030 extends AbstractUpgradeAction {
  private final static int BUILD_NUMBER = 310030;
  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }
  @Nullable
  public MessageCollector upgradeTask() {
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction310030: Start...");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    try {
      if (_dbHelper.columnExists("xps_che", "autoche_battery_state")) {
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction310030: copying data from autoche_battery_state to che_energy_state_enum...");
        // There is no WHERE clause, so every row's che_energy_state_enum is overwritten, including
        // rows that already had a value.
        String updateSql = "UPDATE xps_che SET che_energy_state_enum = autoche_battery_state";
        _dbHelper.jtUpdate(updateSql);
      }
      else {
        LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction310030: column autoche_battery_state does not exist, no data to copy to new column che_energy_state_enum, exit upgrade action!");
      }
    } catch (Exception ex) {
      // The End log line below still runs after a failure.
      messageCollector.registerExceptions(ex);
    }
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction310030: End!");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310030.class);

}
