/*
 * Sets two event-type columns to varchar length 50: argo_chargeable_marine_events.event_type_id
 * first, then argo_chargeable_unit_events.event_type. Both calls share one try, so if the first
 * throws, the second is skipped. Any Throwable is logged and registered on the collector, and the
 * "done" warning is logged only when both calls succeed.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction5093 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        LOGGER.warn("UpgradeAction5093 action is started");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        try{
            _dbHelper.alterVarcharColumnLength("argo_chargeable_marine_events", "event_type_id", 50);
            _dbHelper.alterVarcharColumnLength("argo_chargeable_unit_events", "event_type", 50);
            LOGGER.warn("UpgradeAction5093 action is done");
        } catch (Throwable e) {
            LOGGER.error(e);
            messageCollector.registerExceptions(e);
        }
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5093);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction5093.class);
}
