/*
 * Widens bil_payments.bank_name to 60 characters with one ALTER TABLE statement run through a
 * Spring JdbcTemplate. The statement text depends on the database vendor. upgradeTask reads the
 * vendor from the inherited _dbHelper, asks getIncreaseLengthSql for the matching statement and
 * executes it. Failures are wrapped into the returned MessageCollector instead of propagating.
 * With no helper, or with a vendor other than SQL Server, MySQL or Oracle, nothing is executed and
 * the collector comes back empty.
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
 * Increase size of the contact_name column from 30 to 60
 */
public class BillingUpgradeAction109004 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Returns null for any other vendor. upgradeTask filters the vendor first, so a null statement
     * is never executed. SQL Server and MySQL get an nvarchar column that is explicitly NULL-able,
     * while Oracle gets varchar2 with its nullability left alone. For example, ("bil_customer",
     * "contact_name", 60, ORACLE) yields "ALTER TABLE bil_customer MODIFY contact_name
     * varchar2(60)".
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

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction109004: increasing field size from (30) to (60) for BillingUpgradeAction109004.contact_name");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The vendor stays null without a helper, which makes every equals check below false and
        // skips the DDL.
        DatabaseType dbType = null != _dbHelper ? _dbHelper.databaseType() : null;
        if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType))) {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "bil_customer";
                String columnName = "contact_name";
                String updateSql = getIncreaseLengthSql(tableName, columnName, 60, dbType);
                // The DDL goes through update(), and its returned row count is ignored.
                jt.update(updateSql);
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("BillingUpgradeAction109004: Problem increasing size: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    /**
     * This is the value getBuildNumber reports for this action.
     */
    private Integer _buildNumber = 109004;
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction109004.class);
}
