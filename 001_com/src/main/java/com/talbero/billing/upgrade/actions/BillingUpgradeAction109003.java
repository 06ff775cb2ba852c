/*
 * Upgrade step for build 109003 that widens bil_tariff_rate_tiers.gl_code to 30 characters on SQL
 * Server, MySQL or Oracle. It runs a dialect-specific ALTER TABLE through a JdbcTemplate and
 * collects any failure in the returned message collector.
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
 * increase the size of GL_Code field
 *
 */

public class BillingUpgradeAction109003 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Returns the ALTER statement for the given dialect. For example, table bil_tariff_rate_tiers,
     * column gl_code and length 30 on Oracle give ALTER TABLE bil_tariff_rate_tiers MODIFY gl_code
     * varchar2(30). Any other database type gives null.
     */
    private String getIncreaseLengthSql(String inTableName, String inColName, int inNewLength, DatabaseType inDbType) {
        String s = null;
        if (DatabaseType.SQLSERVER.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " ALTER COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL";
        } else if (DatabaseType.MYSQL.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + "  nvarchar (" + inNewLength + ") NULL; ";
        } else if (DatabaseType.ORACLE.equals(inDbType)) {
            s = "ALTER TABLE " + inTableName + " MODIFY " + inColName + "  varchar2(" + inNewLength + ")";
        }
        return s;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction109003: making field size (30) for BillingUpgradeAction109003.gl_code");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The type is looked up only when a helper exists, so a missing helper gives null and the
        // check below skips the step.
        DatabaseType dbType = null != _dbHelper ? _dbHelper.databaseType() : null;

        if (null != _dbHelper && (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType) || DatabaseType.ORACLE.equals(dbType))) {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
            try {
                String tableName = "bil_tariff_rate_tiers";
                String updateSql = getIncreaseLengthSql(tableName, "gl_code", 30, dbType);
                jt.update(updateSql);
            } catch (BadSqlGrammarException e) {
                messageCollector.appendMessage(BizFailure.wrap(e));
            } catch (Exception e) {
                LOGGER.warn("BillingUpgradeAction109003: Problem increasing size: " + e);
                messageCollector.appendMessage(BizFailure.wrap(e));
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(109003);

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction109003.class);
}
