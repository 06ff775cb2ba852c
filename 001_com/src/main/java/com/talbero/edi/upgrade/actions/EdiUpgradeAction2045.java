/*
 * Changes edi_segment.segment to varchar(3000) with a raw ALTER COLUMN run through a Spring
 * JdbcTemplate, on SQL Server only. Any other database type gets a logged warning and an empty
 * collector, and a DataAccessException becomes a warning message on the collector instead of
 * propagating.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Alters the type from ntext to varchar(3000), for the edi_segment table's segment column.
 *
 */
public class EdiUpgradeAction2045 extends AbstractUpgradeAction {

  public EdiUpgradeAction2045() {
  }

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * Upgrades existing data to be compatible with this build.
   * @return MessageCollector with messages indicating how the upgrade performed
   */
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Without a database helper nothing runs, and null is returned in place of a collector.
    if (null == _dbHelper) {
      LOGGER.error("upgradeTask: Unable to do upgrade. dbHelper not available.");
      return null;
    }
    DataSource ds = _dbHelper.getDataSource();
    JdbcTemplate jt = new JdbcTemplate(ds);

    try {
      // The database type is read from the helper, so on MySQL or any other database the column is
      // left unchanged.
      if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
        LOGGER.info("Changing edi_segment.segment column type from ntext to varchar(3000)...");
        jt.update("alter table edi_segment alter column segment varchar(3000)");
      } else {
        LOGGER.warn("upgradeTask: This upgrade is only supported on SQL Server.");
      }
    } catch (DataAccessException e) {
      // The failure is recorded only at warning level, with no arguments passed alongside the
      // failure key, so the exception text itself appears only in the log.
      LOGGER.warn("upgradeTask: failed upgrade - " + e);
      messageCollector.appendMessage(MessageLevel.WARNING,
                                     AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE,
                                     null,
                                     null);
    }
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(2045);
  //-----------------------------Logger-----------------------------
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction2045.class);
}
