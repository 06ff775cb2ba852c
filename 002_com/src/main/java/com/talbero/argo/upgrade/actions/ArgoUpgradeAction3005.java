/*
 * Drops the argo_reportjob_report_def table through the shared database helper, logging before and
 * after. No exception is caught here, so a failing drop propagates to the caller, and the returned
 * collector never holds messages.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction3005 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade action ArgoUpgradeAction3005 started: deletes table 'argo_reportjob_report_def'");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Because the drop depends on the table existing, running the step again on a database
        // without it does nothing.
        _dbHelper.dropTableIfExists("argo_reportjob_report_def");
        LOGGER.warn("Upgrade action ArgoUpgradeAction3005 completed");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(3005);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction3005.class);

}
