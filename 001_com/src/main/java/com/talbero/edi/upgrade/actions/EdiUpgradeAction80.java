/*
 * Rewrites the match settings of edi_release_maps with plain SQL for upgrade build 80. unit_match
 * is set to ByUnitIdOnly on every row, and cv_match is set to NoGuardian only where it is null.
 * Hibernate logging is raised to WARN for the duration and restored in the finally block on every
 * exit path.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.CodeTimer;

import javax.sql.DataSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class EdiUpgradeAction80 extends AbstractUpgradeAction {

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    LOGGER.warn("upgradeTask: munging edi release maps");
    Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.WARN);
    try {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    // Without a database helper, the task logs the error and returns null rather than a collector.
    if (null == _dbHelper) {
      LOGGER.error("upgradeTask: Unable to do upgrade. dbHelper not available.");
      return null;
    }

    DataSource ds = _dbHelper.getDataSource();
    JdbcTemplate jt = new JdbcTemplate(ds);
    try {
      // The timer reports the combined time of both updates at WARN level.
      CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);
      jt.update("UPDATE edi_release_maps SET unit_match='ByUnitIdOnly'");
      jt.update("UPDATE edi_release_maps SET cv_match='NoGuardian' WHERE cv_match IS NULL");
      ct.report("update release maps");

    } catch (Exception e) {
      LOGGER.warn("upgradeTask: failed upgrade - " + e);
      messageCollector.appendMessage(MessageLevel.WARNING, AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE, null, null);
    }
    return messageCollector;
    } finally {
      LogUtils.setLogLevel("org.hibernate", prevLevel);
    }
  }

  private Integer _buildNumber = new Integer(80);
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction80.class);

}
