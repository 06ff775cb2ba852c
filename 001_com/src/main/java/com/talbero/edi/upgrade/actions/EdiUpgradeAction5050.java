/*
 * Widens the interchange_nbr column of edi_interchange to 100 characters for upgrade build 5050.
 * upgradeTask asks getIncreaseLengthSql for the ALTER statement in the current database's dialect.
 * It then runs the statement through a JdbcTemplate on the helper's data source. Any failure is
 * wrapped as a BizFailure and added to the returned collector.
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

public class EdiUpgradeAction5050 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();

        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        try {
            String updateSql = getIncreaseLengthSql("edi_interchange", "interchange_nbr", 100, dbType);
            jt.update(updateSql);
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.warn("Problem in increasing the column length for interchange_nbr in edi_interchange" + e);
            messageCollector.appendMessage(BizFailure.wrap(e));
        }

        return messageCollector;
    }

    /**
     * Builds one dialect-specific ALTER statement: SQL Server and MySQL get an nvarchar column
     * marked NULL, and Oracle gets a VARCHAR2 of the new length. For example, Oracle with
     * edi_interchange, interchange_nbr and 100 gives "ALTER TABLE edi_interchange MODIFY (
     * interchange_nbr VARCHAR2 (100))". Any other database type returns null.
     */
    private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        String s = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.ORACLE.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY ( " + inColName + " VARCHAR2 (" + inNewLength + "))";
        }
        return s;
    }


    private Integer _buildNumber = new Integer(5050);
    private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction5050.class);
}
