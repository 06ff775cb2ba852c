/*
 * Adds the foreign key QRTZ_TRIGGERS_FK1 from QRTZ_TRIGGERS (SCHED_NAME, JOB_NAME, JOB_GROUP) to
 * the same columns of QRTZ_JOB_DETAILS, unless a foreign key on those columns already exists.
 * Failures are only logged as warnings, so the returned collector always stays empty and the
 * upgrade counts as done.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Adds Multi Column Foreign key constraints from Quartz Triggers to Quartz Job Details.
 */
public class FrameworkUpgradeAction620002 extends AbstractUpgradeAction {

    private static final Integer BUILD_NUMBER = 620002;
    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction620002.class);

    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.info("Upgrade " + BUILD_NUMBER + " has begun: ");

        try {
            // A null or empty name means no such key exists yet, so a rerun does not add a second
            // one.
            String existingIndex = _dbHelper.findFKConstraintNameByColumnNames("QRTZ_TRIGGERS", new String[]{"SCHED_NAME", "JOB_NAME", "JOB_GROUP"});
            if (StringUtils.isEmpty(existingIndex)) {
                _dbHelper.addFKConstraint("QRTZ_TRIGGERS", new String[]{"SCHED_NAME", "JOB_NAME", "JOB_GROUP"},
                                          "QRTZ_JOB_DETAILS", new String[]{"SCHED_NAME", "JOB_NAME", "JOB_GROUP"}, "QRTZ_TRIGGERS_FK1");
            }
        } catch (Exception e) {
            // The exception is not registered in the collector, so this failure does not stop the
            // upgrade.
            LOGGER.warn("Cannot add multi column foreign key constraints to quartz tables: Non fatal, continuing anyway: " + e);
        }
        LOGGER.info("Upgrade " + BUILD_NUMBER + " finished ");
        return messageCollector;
    }
}
