/*
 * Sets the varchar length of ref_routing_point.id to 5 through the upgrade helper. Any Throwable
 * is logged and registered on the returned collector instead of propagating. The "done" warning
 * appears only when the helper call returns normally.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5078 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("UpgradeAction5078 action is started");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            _dbHelper.alterVarcharColumnLength("ref_routing_point", "id", 5);
            LOGGER.warn("UpgradeAction5078 action is done");
        } catch (Throwable e) {
            LOGGER.error(e);
            messageCollector.registerExceptions(e);
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5078);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5078.class);
}
