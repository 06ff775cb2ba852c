/*
 * Runs one update that strips leading and trailing spaces from every bin_name in
 * xps_movekindallowed.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Trims the bin names of the allowed move kinds.
 *
 */
public class ArgoUpgradeAction310021 extends AbstractUpgradeAction {

  /**
   * Build number reported by getBuildNumber.
   */
  private Integer _buildNumber = new Integer(310021);


  public Integer getBuildNumber() {
    return _buildNumber;
  }


  public MessageCollector upgradeTask() {
    LOGGER.warn("ArgoUpgradeAction310021 action is started");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try {
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      // ltrim and rtrim are nested to trim both ends in one statement; with no where clause, every
      // row is rewritten.
      jt.execute("update xps_movekindallowed set bin_name=ltrim(rtrim(bin_name))");
    } catch (Exception upgradeException) {
      // The exception is only logged and not added to the collector, so the returned collector
      // shows no error.
      LOGGER.error("upgradeTask: Problem in ArgoUpgradeAction310021 while executing the trim function.");
    }
    LOGGER.warn("ArgoUpgradeAction310021 action is completed");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310021.class);
}
