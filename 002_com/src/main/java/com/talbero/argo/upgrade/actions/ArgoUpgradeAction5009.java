/*
 * Sets the varchar length of argo_chargeable_unit_events.commodity_id to 255 through the upgrade
 * helper. Throwable is caught, so even Errors are logged and registered on the collector instead
 * of propagating. The completion line is logged only when the helper returns normally.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

@SuppressWarnings({"JavaDoc", "PointlessBooleanExpression", "UnusedDeclaration"})
public class ArgoUpgradeAction5009 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "commodity_id", 255);
            LOGGER.info("Upgrade ArgoUpgradeAction5009 end");
        } catch (Throwable e) {
            LOGGER.error(e);
            messageCollector.registerExceptions(e);
        }

        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5009);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5009.class);
}
