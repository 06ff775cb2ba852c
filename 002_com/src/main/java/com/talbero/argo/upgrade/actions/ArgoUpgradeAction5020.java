/*
 * Makes no database change. upgradeTask only logs a warning and returns a new message collector
 * with nothing added, so build 5020 has nothing to report.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5020 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.warn("UpgradeAction5020 currently doesn't do any database updates");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5020);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5020.class);
}
