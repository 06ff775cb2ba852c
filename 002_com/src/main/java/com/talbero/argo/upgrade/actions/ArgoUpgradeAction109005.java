/*
 * Sets the consignee_id varchar column of argo_chargeable_unit_events to length 255 for upgrade
 * build 109005. It logs at the start and end and returns an empty message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction109005 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade " + _buildNumber + " begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // When the inherited _dbHelper is null, the column change is skipped silently and the step
        // still reports no messages.
        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "consignee_id", 255);
        }

        LOGGER.info(" :Upgrade " + _buildNumber + " end: ");
        return messageCollector;

    }


    private Integer _buildNumber = new Integer(109005);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109005.class);
}
