/*
 * Widens the email_address column of ref_bizunit_scoped to 255 characters, but only on SQL Server
 * and MySQL. On any other database type, upgradeTask does nothing and returns an empty collector.
 * upgradeTask picks the dialect, getIncreaseLengthSql builds the matching ALTER statement, and a
 * failure while running it is wrapped into the returned MessageCollector rather than thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

@SuppressWarnings("serial")
public class ArgoUpgradeAction2066 extends AbstractUpgradeAction {

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseType dbType = _dbHelper.databaseType();

        // This guard matters because getIncreaseLengthSql returns null for any database type other
        // than these two.
        if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
            LOGGER.info("Increasing length of ref_bizunit_scoped.email_address SQL Server");
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "ref_bizunit_scoped";
                // For SQL Server this yields "ALTER TABLE ref_bizunit_scoped ALTER COLUMN
                // email_address  nvarchar (255) NULL; ", while MySQL gets MODIFY COLUMN in place
                // of ALTER COLUMN.
                String updateSql = getIncreaseLengthSql(tableName, "email_address", 255, dbType);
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

    private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        String s = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        }
        return s;
    }

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    private Integer _buildNumber = new Integer(2066);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction2066.class);
}
