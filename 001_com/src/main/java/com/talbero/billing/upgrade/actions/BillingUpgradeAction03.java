/*
 * Upgrade step for build 5006 that makes bil_invoices.effective_date a nullable datetime column on
 * SQL Server or MySQL and reports SQL grammar errors through the returned collector.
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

public class BillingUpgradeAction03 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Requires _dbHelper to be set, since it is used here directly.
        DatabaseType dbType = _dbHelper.databaseType();
        String s = null;

        JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
        LOGGER.info("Making a column nullable on SQL Server, Oracle or MySql Server");
        // For any other database type s stays null and no statement runs, so the step returns an
        // empty collector.
        if (DatabaseType.SQLSERVER.equals(dbType))
            s = "ALTER TABLE bil_invoices ALTER COLUMN effective_date datetime NULL; ";
        else if (DatabaseType.MYSQL.equals(dbType))
            s = "ALTER TABLE bil_invoices MODIFY COLUMN effective_date datetime NULL; ";

        try {
            if (s != null)
                jt.update(s);
        } catch (BadSqlGrammarException e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5006);
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction03.class);
}
