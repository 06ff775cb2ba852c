/*
 * Makes the regex column of ref_equip_serial_range nullable through the upgrade helper. A
 * BizFailure from the helper is registered on the returned collector instead of propagating.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction4070 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.info("Making a column nullable on SQL Server, Oracle or MySql Server");
        // Only BizFailure is caught; any other runtime exception leaves upgradeTask.
        try {
            _dbHelper.makeColumnNullable("ref_equip_serial_range", "regex");
        } catch (BizFailure e) {
            messageCollector.registerExceptions(e);
        }
        return messageCollector;
    }
    private Integer _buildNumber = new Integer(4070);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction4070.class);
}
