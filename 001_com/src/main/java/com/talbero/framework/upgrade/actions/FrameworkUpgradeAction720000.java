/*
 * The task checks whether a unique constraint already covers the three columns. If none does, it
 * adds one. A failure to add it is only logged, and the returned collector always stays empty.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Adds a unique constraint on frm_extension (ext_name, ext_scope_level, ext_scope_gkey) if none exists yet.
 */
public class FrameworkUpgradeAction720000 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 720000;
  private final static Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction720000.class);

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Override
  public MessageCollector upgradeTask() {

    LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    String[] columns = {"ext_name", "ext_scope_level", "ext_scope_gkey"};
    // This lookup is outside the try, so an exception from it passes out of upgradeTask.
    String constraint = _dbHelper.findUniqueConstraintNameByColumnNames("frm_extension", columns);
    // A null name means no constraint matched, so the add runs at most once across repeated
    // upgrades.
    if (constraint == null) {
      try {
        _dbHelper.addUniqueConstraint("frm_extension", columns, "frm_ext_name_lev_gkey_unq");
      } catch (Exception e) {
        LOGGER.error("Unique constraint on table frm_extension cannot be created: " + e);
      }
    }

    LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");

    return messageCollector;
  }
}
