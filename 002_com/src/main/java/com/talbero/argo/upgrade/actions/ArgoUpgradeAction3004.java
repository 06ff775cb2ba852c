/*
 * Upgrade step for build 3004 whose task logs one warning and returns a newly created message
 * collector; it runs no database statement.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction3004 extends AbstractUpgradeAction {

    /**
     * getBuildNumber
     * @return Integer
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("upgradeTask: adding index to argo_chargeable_ctr_events");
        // The collector is returned exactly as created, so this step reports no messages or
        // errors.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        return messageCollector;
    }

    private Integer _buildNumber = new Integer(3004);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction3004.class);

}
