/*
 * Drops the foreign key constraints on the fm_pos_bin and to_pos_bin columns of inv_ar_move_event
 * through the inherited assertDropFkConstraint, one call per column.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.Nullable;

public class ServicesUpgradeAction370001 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 370001;
  private static final String TABLE_NAME = "inv_ar_move_event";

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Override
  @Nullable
  public MessageCollector upgradeTask() {
    // Both drops record into this one collector, which is then returned, so the caller sees what
    // either call registered.
    final MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    // Drop the foreign keys on the from and to bin position columns.
    assertDropFkConstraint(mc, TABLE_NAME, new String[]{"fm_pos_bin"});
    assertDropFkConstraint(mc, TABLE_NAME, new String[]{"to_pos_bin"});

    return mc;
  }

}
