/*
 * Drops the index applied_to_idx from table srv_event as the upgrade step for build 108002. It
 * does nothing when no database helper has been injected. Any exception from the drop is logged as
 * a warning and swallowed, so the returned message collector comes back empty and the upgrade
 * carries on.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Frameworks upgrade  action to drop applied_to_idx on srv_event
 *
 *
 */
public class ServicesUpgradeAction108002 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            buildIndexes(messageCollector);
        }

        return messageCollector;
    }

    /**
     * The collector parameter is accepted, but nothing is appended to it, so a failed drop shows
     * up only in the log.
     */
    private void buildIndexes(@NotNull MessageCollector inMessageCollector) {
        // Drop the index if present
        try {
            _dbHelper.dropIndexIfExists("srv_event", new String[]{"applied_to_idx"});
        } catch (Exception e) {
            LOGGER.warn("index applied_to_idx doesn't exist");
        }
    }


    private Integer _buildNumber = 108002;

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction108002.class);

}
