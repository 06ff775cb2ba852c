/*
 * Widens argo_chargeable_unit_events.fire_code to 12 characters through the database helper and
 * returns an empty message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction203014 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade 203014 begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Without a helper the change is skipped, and the collector still reports no error.
        if (null != _dbHelper) {
            _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "fire_code", 12);
        }

        LOGGER.info(" :Upgrade 203014 end: ");
        return messageCollector;
    }

    /**
     * Returned by getBuildNumber to identify this step as build 203014.
     */
    private Integer _buildNumber = new Integer(203014);

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203014.class);

}
