package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/*
* Upgrade action that increases the length of ref_equip_serial_range.eqtyp_id on SQL Server and MySQL.
*/
public class ArgoUpgradeAction1004 extends AbstractUpgradeAction {

  /*
   * Get the appropriate build number.
   * @return the appropriate build number.
   */
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * Get the increase length sql
   * @param inTableName The name of the table to be altered, without schema prefix.
   * @param inColName The name of the column on which the length is to be increased.
   * @param inNewLength The new length.
   * @return sql string to increase the length
   * Does not support Oracle.
   */
  private static String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
    // This returns null for any database other than SQL Server or MySQL, so it must only be called
    // for those two.
    String s = null;
    if (DatabaseType.SQLSERVER.equals(inDbType)) {
      // SQL Server uses ALTER COLUMN and MySQL uses MODIFY COLUMN. Both redefine the column as
      // nullable nvarchar of the new length.
      s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
    } else if (DatabaseType.MYSQL.equals(inDbType)) {
      s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
    }
    return s;
  }

  /**
   * The upgrade action for increasing the column length.
   * @return An error messages
   */
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // _dbHelper must already be set, because it is used here without a null check.
    DatabaseType dbType = _dbHelper.databaseType();
    // On any other database type nothing runs, and an empty collector is returned.
    if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
      LOGGER.info("Increasing length of ref_equip_serial_range.eqsrlrngEqtypeId");
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      try {
        String tableName = "ref_equip_serial_range";
        String updateSql = getIncreaseLengthSql(tableName, "eqtyp_id", 6, dbType);
        jt.update(updateSql);
      } catch (BadSqlGrammarException e) {
        messageCollector.appendMessage(BizFailure.wrap(e));
      } catch (Exception e) {
        LOGGER.warn("addIndex: Problem increasing index: " + e);
        messageCollector.appendMessage(BizFailure.wrap(e));
      }
    }
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(1004);
  private static final Logger LOGGER  = Logger.getLogger(ArgoUpgradeAction1004.class);
}
