/*
 * Upgrade action that changes nothing: upgradeTask only creates and returns an empty message
 * collector, and getBuildNumber reports the value held in _buildNumber.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ServicesUpgradeAction8 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        return messageCollector;
    }

    /**
     * This value, 5, is the step number that getBuildNumber reports for this action.
     */
    private Integer _buildNumber = 5;
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction8.class);
}
