/*
 * Trims leading and trailing spaces from bin_name in every xps_movekindallowed row with a single
 * SQL statement; a failure is logged and registered in the returned collector instead of thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction310021 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("ArgoUpgradeAction310021 action is started");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try {
      final JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      // With no WHERE clause every row is rewritten; nesting ltrim and rtrim strips both ends, so
      // ' A1 ' becomes 'A1', and a second run leaves values unchanged.
      jt.execute("update " +
          "xps_movekindallowed " +
          "set " +
          "bin_name=ltrim(rtrim(bin_name))");
    } catch (Exception upgradeException) {
      // The exception is added to the collector, so callers see that the trim failed.
      LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction310021 while executing the trim function.");
      messageCollector.registerExceptions(upgradeException);
    }
    LOGGER.warn("ArgoUpgradeAction310021 action is completed");
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(310021);
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310021.class);

}
