/*
 * Upgrade step for build 2071 that, on SQL Server or MySQL, makes two columns nullable, widens
 * bil_invoices.final_nbr to a 64-bit integer and then makes that column nullable. Failures are
 * collected rather than thrown.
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

public class BillingUpgradeAction02  extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (null != _dbHelper && (_dbHelper.databaseType() == DatabaseType.SQLSERVER ||
                _dbHelper.databaseType() == DatabaseType.MYSQL)) {
            LOGGER.info("Making a column nullable on SQL Server or MySql Server");
            // The calls run in order. A BizFailure from a helper call skips the rest, while errors
            // from the type change are recorded inside changeFinalNbrToLong and do not stop the
            // final nullable step.
            try {
                _dbHelper.makeColumnNullable("bil_discount_rates", "rate");
                _dbHelper.makeColumnNullable("bil_customer", "bizu_gkey");
                changeFinalNbrToLong(messageCollector);
                _dbHelper.makeColumnNullable("bil_invoices", "final_nbr");
            }
            catch (BizFailure bf) {
                messageCollector.registerExceptions(bf);
            }
        }
        return messageCollector;
    }

    /**
     * Builds a dialect-specific ALTER statement for final_nbr and runs it through a JdbcTemplate
     * on the helper's data source. SQL grammar errors and any other exception are wrapped as
     * BizFailure and appended to the given collector; the second kind is also logged as a warning.
     */
    private void changeFinalNbrToLong(MessageCollector inMsgCollector) {
        String table = "bil_invoices";
        String column = "final_nbr";
        DatabaseType dbType = _dbHelper.databaseType();
        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        String s = null;
        try {
            if (DatabaseType.SQLSERVER.equals(dbType)) {
                s =  "ALTER TABLE " + table + " ALTER COLUMN " + column + "  bigint";
            }
            else if (DatabaseType.MYSQL.equals(dbType))  {
                s =  "ALTER TABLE " + table + " MODIFY COLUMN " + column + " bigint";
            }
            else if(DatabaseType.ORACLE.equals(dbType))  {
                s =  "ALTER TABLE " + table + " MODIFY ( " + column + " number )";
            }
            jt.update(s);
        } catch (BadSqlGrammarException e) {
            inMsgCollector.appendMessage(BizFailure.wrap(e));
        } catch (Exception e) {
            LOGGER.warn("bilUpgradeTask01: Problem change column from Integer to Long: " + e);
            inMsgCollector.appendMessage(BizFailure.wrap(e));
        }
    }

    private Integer _buildNumber = new Integer(2071);
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction02.class);
}
