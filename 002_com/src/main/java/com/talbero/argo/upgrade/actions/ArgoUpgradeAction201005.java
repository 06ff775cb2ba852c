/*
 * Sets the varchar length of the terminal column in ref_routing_point to 35 for upgrade build
 * 201005. It logs at the start and end and returns an empty message collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction201005 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade " + _buildNumber + " begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // When the inherited _dbHelper is null, the change is skipped and nothing is reported.
        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("ref_routing_point", "terminal", 35);
        }

        LOGGER.info(" :Upgrade " + _buildNumber + " end: ");
        return messageCollector;

    }


    private Integer _buildNumber = new Integer(201005);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201005.class);
}
