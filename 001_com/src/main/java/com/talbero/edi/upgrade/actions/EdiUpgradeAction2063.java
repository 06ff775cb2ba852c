/*
 * Widens edi_mailbox.comm_address to a nullable nvarchar of length 255, but only when the database
 * is SQL Server or MySQL; on other databases upgradeTask returns an empty collector. upgradeTask
 * picks the dialect and builds the ALTER statement with getIncreaseLengthSql. It runs the
 * statement through a JdbcTemplate on the helper's data source and turns any failure into a
 * message on the returned collector.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This class provides an extension to edi_mailbox to increase
 * the comm_address column to 255 on MSSQL and Mysql.
 */
public class EdiUpgradeAction2063 extends AbstractUpgradeAction {

   @Override
   public Integer getBuildNumber() {
	   return _buildNumber;
   }
   
   /**
    * Returns the dialect's ALTER statement: for MySQL, edi_mailbox, comm_address and 255 it gives
    * ALTER TABLE edi_mailbox MODIFY COLUMN comm_address nvarchar (255) NULL; for any type other
    * than SQL Server or MySQL it returns null, so callers must check the type first, as
    * upgradeTask does.
    */
   private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
       String s = null;

       if (DatabaseType.SQLSERVER.equals(inDbType)) {
           s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength  + ") NULL; ";
       } else if (DatabaseType.MYSQL.equals(inDbType)) {
           s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength  + ") NULL; ";
       }
       return s;
   }

   @Override
   public MessageCollector upgradeTask() {
	   MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();

        // This column will be modified for mssql and mysql
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
            LOGGER.info("Increasing length of edi_mailbox.comm_address SQL Server");

            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

            try {
                String tableName = "edi_mailbox";
                String updateSql = getIncreaseLengthSql(tableName, "comm_address", 255, dbType);
                // Both catch branches wrap the exception in a BizFailure and add it to the
                // collector; only the general branch also logs a warning.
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
   
   private Integer _buildNumber = new Integer(2063);
   
   private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction2063.class);

}
