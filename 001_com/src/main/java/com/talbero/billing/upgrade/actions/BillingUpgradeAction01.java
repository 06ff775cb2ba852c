/*
 * Upgrade step for build 2069 that, on SQL Server or MySQL only, lets two columns accept nulls and
 * returns the failures gathered in a message collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class BillingUpgradeAction01 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // With no database helper, or with any other database type, the step does nothing and
        // returns an empty collector.
        if (null != _dbHelper && (_dbHelper.databaseType() == DatabaseType.SQLSERVER ||
                _dbHelper.databaseType() == DatabaseType.MYSQL)) {
            LOGGER.info("Making a column nullable on SQL Server or MySql Server");
            // A BizFailure from the first call skips the second, because both share one try block.
            try {
                _dbHelper.makeColumnNullable("bil_discount_rates", "rate");

                _dbHelper.makeColumnNullable("bil_customer", "bizu_gkey");
            }
            catch (BizFailure bf) {
                messageCollector.registerExceptions(bf);
            }
        }
        return messageCollector;
    }
    private Integer _buildNumber = new Integer(2069);

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction01.class);
}
