/*
 * Moves twelve cargo event types into the CARGO functional area by updating srv_event_types in one
 * statement, for build 203004. A failure is logged and rethrown wrapped as a business failure, so
 * this step aborts the caller instead of collecting messages. On success the returned collector is
 * empty.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Frameworks upgrade  action to change functional_area to CARGO for the new entity event types.
 */


public class ServicesUpgradeAction203004 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info("Upgrade ServicesUpgradeAction203004 begin : ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Ids absent from the table are simply not matched, and running the statement again
        // changes nothing further.
        String query = "update srv_event_types set functional_area = 'CARGO' where id in ('CARGO_DISCH', 'CARGO_LOAD', 'CARGO_DELIVER', 'CARGO_RECEIVE', 'CARGO_RAMP', 'CARGO_DERAMP', 'CARGO_STRIP', 'CARGO_STUFF','CARGO_MANUFACTURED', 'CARGO_TRANSLOAD', 'CARGO_DAMAGED', 'CARGO_DAMAGE')";
        try {
            _dbHelper.updateForObject(query);
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction203004 failed");
            throw BizFailure.wrap(e);
        }

        LOGGER.info("Upgrade ServicesUpgradeAction203004 end : ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(203004);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction203004.class);

}
