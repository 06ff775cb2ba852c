/*
 * Applies four updates to srv_event_types for build 240002. It puts the split and reconsign cargo
 * events into the CARGO area, marks three cargo events billable and then notifiable, and clears
 * the functional area of two non-cargo events. Each statement has its own try, and a failure is
 * logged with its step number and rethrown wrapped. Later steps then do not run, and earlier ones
 * are not undone here.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Frameworks upgrade  action to adjust entity event types.
 */


public class ServicesUpgradeAction240002 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info("Upgrade ServicesUpgradeAction240002 begin : ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        String query = "update srv_event_types set functional_area = 'CARGO' where id in ('CARGO_SPLIT', 'CARGO_SPLIT_OFF', 'CARGO_RECONSIGN', 'CARGO_RECONSIGN_OFF')";
        try {
            _dbHelper.updateForObject(query);
            // Each block runs the query prepared by the block before it and then prepares the
            // next, so block (2) executes this billable update and block (4) executes the last
            // assignment.
            query = "update srv_event_types set is_billable=1 where id in ('CARGO_DAMAGE', 'CARGO_MANUFACTURED', 'CARGO_TRANSLOAD')";
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction240002 (1) failed");
            throw BizFailure.wrap(e);
        }
        try {
            _dbHelper.updateForObject(query);
            query = "update srv_event_types set is_notifiable=1 where id in ('CARGO_DAMAGE', 'CARGO_MANUFACTURED', 'CARGO_TRANSLOAD')";
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction240002 (2) failed");
            throw BizFailure.wrap(e);
        }
        try {
            _dbHelper.updateForObject(query);
            // Unlike the others, this statement clears the column instead of setting a value.
            query = "update srv_event_types set functional_area=NULL where id in ('DISCREPANCY_NOTED', 'CARGO_POSITION_UPDATED')";
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction240002 (3) failed");
            throw BizFailure.wrap(e);
        }
        try {
            _dbHelper.updateForObject(query);
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction240002 (4) failed");
            throw BizFailure.wrap(e);
        }

        LOGGER.info("Upgrade ServicesUpgradeAction240002 end : ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(240002);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction240002.class);

}
