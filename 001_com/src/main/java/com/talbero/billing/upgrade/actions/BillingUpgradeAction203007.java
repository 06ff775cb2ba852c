/*
 * Widens bil_invoice_items.event_type_id to 50 characters with one JDBC ALTER TABLE statement
 * chosen per database vendor. upgradeTask logs a start line and then checks for the inherited
 * _dbHelper and a supported vendor: SQL Server, MySQL or Oracle. It builds the statement with
 * getIncreaseLengthSql and runs it. Any exception is logged and wrapped into the returned
 * MessageCollector. The end line is logged whether or not the DDL ran.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Increasing size of 'event_type_id' from (30) to (50) for 'bil_invoice_items' table in the backend.
 */
public class BillingUpgradeAction203007 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction203007: increasing field size \'bil_invoice_items\' of from (30) to (50) for \'bil_invoice_items\' table - START !");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The helper is tested before any use, so a missing helper skips straight to the end log
        // with an empty collector.
        if (null != _dbHelper) {
            DatabaseType dbType = _dbHelper.databaseType();
            // This vendor filter matches the branches of getIncreaseLengthSql, so the statement
            // built below is never null.
            if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType)) {
                JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                try {
                    String tableName = "bil_invoice_items";
                    String columnName = "event_type_id";

                    String updateSql = getIncreaseLengthSql(tableName, columnName, 50, dbType);
                    // update() executes the DDL, and its row-count result is discarded.
                    jt.update(updateSql);

                } catch (BadSqlGrammarException e) {
                    // Bad-grammar errors are both logged and collected here, unlike in some
                    // sibling actions that skip the log line.
                    LOGGER.warn("BillingUpgradeAction203007: Problem increasing size: " + e);
                    messageCollector.appendMessage(BizFailure.wrap(e));

                } catch (Exception e) {
                    LOGGER.warn("BillingUpgradeAction203007: Problem increasing size: " + e);
                    messageCollector.appendMessage(BizFailure.wrap(e));
                }
            }
        }

        // This is reached on every path, including skipped and failed runs.
        LOGGER.warn("BillingUpgradeAction203007: increasing field size of \'bil_invoice_items\' from (30) to (50) for \'bil_invoice_items\' table - END !");
        return messageCollector;
    }

    /**
     * Produces vendor-specific DDL, or null for unknown vendors. SQL Server gives "ALTER TABLE
     * bil_invoice_items ALTER COLUMN event_type_id  nvarchar (50) NULL". MySQL uses MODIFY COLUMN
     * with a trailing semicolon. Oracle uses MODIFY with varchar2 and no NULL clause.
     */
    private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        String sql = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.ORACLE.equals(inDbType)) {
            sql = "ALTER TABLE " + inTableName + " MODIFY " + inColName + "  varchar2(" + inNewLength + ")";
        }
        return sql;
    }

    /**
     * This is the number returned by getBuildNumber.
     */
    private Integer _buildNumber = 203007;

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203007.class);
}
