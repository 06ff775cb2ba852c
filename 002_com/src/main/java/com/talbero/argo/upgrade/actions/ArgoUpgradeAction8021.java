/*
 * Upgrade step for build 8021 that changes shipper_id in argo_chargeable_unit_events to a varchar
 * length of 100 through the inherited database helper.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction8021 extends AbstractUpgradeAction {

    private Integer _buildNumber = new Integer(8021);

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction8021.class);
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            LOGGER.info("Altering the column length of Shipper id in Chargeable Unit Events.");
            _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events","shipper_id",100);
        } catch (Throwable e) {
            LOGGER.error(e);
            messageCollector.registerExceptions(e);
        }
        return messageCollector;
    }

}
