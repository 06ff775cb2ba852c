/*
 * Changes the type of edi_segment.segment with a raw ALTER TABLE run through a Spring
 * JdbcTemplate, choosing MySQL or SQL Server syntax from the helper's database type. Other
 * databases get only a logged warning, and a JDBC failure becomes a warning message on the
 * returned collector instead of an exception.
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
 * Alters the type of the edi_segment table's segment column to text on MySQL and to ntext on SQL Server.
 *
 */
public class EdiUpgradeAction2006 extends AbstractUpgradeAction {

  public EdiUpgradeAction2006() {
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
    // With no database helper the method returns null instead of a collector, so the caller
    // receives no messages at all.
    if (null == _dbHelper) {
      LOGGER.error("upgradeTask: Unable to do upgrade. dbHelper not available.");
      return null;
    }
    DataSource ds = _dbHelper.getDataSource();
    JdbcTemplate jt = new JdbcTemplate(ds);

    try {
      if (_dbHelper.databaseType() == DatabaseType.MYSQL) {
        // MySQL uses MODIFY with the new type; the SQL Server branch below uses ALTER COLUMN.
        jt.update("alter table  edi_segment modify  segment text");
      } else if (_dbHelper.databaseType() == DatabaseType.SQLSERVER) {
        jt.update("alter table edi_segment alter column segment ntext");
      } else {
        LOGGER.warn("upgradeTask: This upgrade is only supported on SQL Server or MySQL.");
      }
    } catch (DataAccessException e) {
      LOGGER.warn("upgradeTask: failed upgrade - " + e);
      messageCollector.appendMessage(MessageLevel.WARNING,
                                     AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE,
                                     null,
                                     null);
    }
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(2006);
  //-----------------------------Logger-----------------------------
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction2006.class);
}
