/*
 * Lengthens bil_invoice_items.notes from 120 to 255 characters by running one vendor-specific
 * ALTER TABLE through a JdbcTemplate. upgradeTask logs a start line, and only if _dbHelper exists
 * and reports SQL Server, MySQL or Oracle does it build the statement with getIncreaseLengthSql
 * and execute it. Any exception is logged and wrapped into the returned MessageCollector rather
 * than thrown. An end line is always logged before returning.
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
 * Increase the length of the notes field for InvoiceItem from 120 to 255
 */
public class BillingUpgradeAction203012 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction203012: increasing field size of \'notes\' from (120) to (255) for \'bil_invoice_items\' table - START !");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Without a helper the method skips to the end log and returns an empty collector.
        if (null != _dbHelper) {
            DatabaseType dbType = _dbHelper.databaseType();
            // Only these three vendors have a branch in getIncreaseLengthSql, so this check keeps
            // a null statement from being executed.
            if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType)) {
                JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                try {
                    String tableName = "bil_invoice_items";
                    String columnName = "notes";

                    String updateSql = getIncreaseLengthSql(tableName, columnName, 255, dbType);
                    // The DDL runs via update(), and its return value is ignored.
                    jt.update(updateSql);

                } catch (BadSqlGrammarException e) {
                    // Grammar failures are logged and then collected, so the caller sees them in
                    // the returned collector.
                    LOGGER.warn("BillingUpgradeAction203012: Problem increasing size: " + e);
                    messageCollector.appendMessage(BizFailure.wrap(e));

                } catch (Exception e) {
                    // Every other exception is handled the same way, so the method never throws
                    // from the DDL step.
                    LOGGER.warn("BillingUpgradeAction203012: Problem increasing size: " + e);
                    messageCollector.appendMessage(BizFailure.wrap(e));
                }
            }
        }

        LOGGER.warn("BillingUpgradeAction203012: increasing field size of \'notes\' from (120) to (255) for \'bil_invoice_items\' table - END !");
        return messageCollector;
    }

    /**
     * Yields null for an unrecognised vendor. For example, (bil_invoice_items, notes, 255, MYSQL)
     * gives "ALTER TABLE bil_invoice_items MODIFY COLUMN notes  nvarchar (255) NULL; ", and the
     * Oracle form uses varchar2(255) with no NULL clause.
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
     * This is the value getBuildNumber reports.
     */
    private Integer _buildNumber = 203012;
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203012.class);
}
