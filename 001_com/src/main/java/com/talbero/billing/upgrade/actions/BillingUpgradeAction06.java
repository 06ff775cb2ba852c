/*
 * Upgrade step for build 7001 that makes no database change. It logs its start, creates an empty
 * message collector, logs that collector and returns it, so the step always finishes with no
 * messages.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class BillingUpgradeAction06 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.info("Upgrade BillingUpgradeAction06 begin ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.info("Upgrade BillingUpgradeAction06 end : " + messageCollector);
        return messageCollector;
    }

    /**
     * Build number this no-op step reports.
     */
    private Integer _buildNumber = new Integer(7001);

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction06.class);
}
