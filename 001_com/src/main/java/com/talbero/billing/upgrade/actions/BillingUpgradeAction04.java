/*
 * Upgrade step for build 5013 that widens bil_service_types.id to a varchar length of 50 through
 * the database helper and reports a BizFailure in the returned collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class BillingUpgradeAction04 extends AbstractUpgradeAction
{

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask()
    {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        DatabaseHelper dbHelper = _dbHelper;
        // With no helper set, the column is left unchanged and an empty collector is returned.
        if(dbHelper != null)
        {
            LOGGER.info("Increasing length of service event type id");
            try
            {
                dbHelper.alterVarcharColumnLength("bil_service_types", "id", 50);
            }
            catch(BizFailure bf)
            {
                // The failure is wrapped in a one-element array for registerExceptions, so the
                // caller sees it as a collected error rather than a thrown exception.
                messageCollector.registerExceptions(new BizFailure[] {
                        bf
                });
            }
        }
        return messageCollector;
    }

    private Integer _buildNumber;

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction04.class);

    public BillingUpgradeAction04()
    {
        _buildNumber = new Integer(5013);
    }
}
