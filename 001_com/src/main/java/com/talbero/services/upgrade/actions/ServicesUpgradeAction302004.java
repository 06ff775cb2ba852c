/*
 * Reassigns three CAS event types to apply to RV entities by setting applies_to in
 * srv_event_types, as the step for build 302004. A database error is logged and rethrown wrapped
 * as a business failure rather than collected, so the caller sees the upgrade stop. On success the
 * collector is returned empty.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Frameworks upgrade  action to move CAS entity event types to RailVisit entities.
 *
 *
 */


public class ServicesUpgradeAction302004 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.info("Upgrade ServicesUpgradeAction302004 begin : ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Ids not present are left alone, and repeating the statement leaves already reassigned
        // rows as they are.
        String query = "update srv_event_types set applies_to = 'RV' where id in ('CAS_TRAIN_VISIT_UPDATE', 'CAS_RV_REQUEST_CONTAINER_LIST', 'CAS_RV_REQUEST_GEOMETRY')";
        try {
            _dbHelper.updateForObject(query);
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction302004 failed");
            throw BizFailure.wrap(e);
        }

        LOGGER.info("Upgrade ServicesUpgradeAction302004 end : ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(302004);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction302004.class);
}
