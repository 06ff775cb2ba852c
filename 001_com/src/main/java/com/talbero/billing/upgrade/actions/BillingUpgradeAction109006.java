/*
 * Raises bil_payments.bank_name to 60 characters, noted as growing from 18, by executing one
 * vendor-specific ALTER TABLE through JDBC. upgradeTask takes the database type from the inherited
 * _dbHelper and builds the statement with getIncreaseLengthSql. It runs the statement and turns
 * any thrown exception into a message in the returned collector. Databases other than SQL Server,
 * MySQL and Oracle, or a missing helper, leave the table untouched.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Increase size of the bank_name column
 */
public class BillingUpgradeAction109006 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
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

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction109006: increasing field size from (18) to (60) for bil_payments.bank_name");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The helper is checked before it is dereferenced, so a missing helper leaves dbType null.
        DatabaseType dbType = null != _dbHelper ? _dbHelper.databaseType() : null;
        if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType))) {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "bil_payments";
                String columnName = "bank_name";
                String updateSql = getIncreaseLengthSql(tableName, columnName, 60, dbType);
                // This is only reached for a supported vendor, so updateSql is non-null here.
                jt.update(updateSql);
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("BillingUpgradeAction109006: Problem increasing size: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    /**
     * getBuildNumber returns this value.
     */
    private Integer _buildNumber = 109006;
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction109006.class);
}
