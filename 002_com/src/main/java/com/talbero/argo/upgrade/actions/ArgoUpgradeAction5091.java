/*
 * Logs its start at info level and returns a new message collector with nothing added. No database
 * work is done, so build 5091 has nothing to report.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5091 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        LOGGER.info("Upgrade ArgoUpgradeAction5091 begin");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        return messageCollector;
    }
    private Integer _buildNumber = 5091;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5091.class);
}
