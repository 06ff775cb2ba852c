/*
 * Widens the varchar column placed_by to 30 characters on both srv_flags and srv_vetos for build
 * 109004, and skips both changes when no database helper is set. No exceptions are caught here, so
 * a failure in either alteration propagates to the caller. The returned collector carries no
 * messages.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Frameworks upgrade  action to increase length of placed_by field on srv_flags and srv_vetos tables
 *
 *
 */
public class ServicesUpgradeAction109004 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        LOGGER.info(" :Upgrade 109004 begin: ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        if (_dbHelper != null) {
            _dbHelper.alterVarcharColumnLength("srv_flags", "placed_by", 30);
            // Runs only after the srv_flags alteration has succeeded, because an exception from
            // the first call leaves this one unexecuted.
            _dbHelper.alterVarcharColumnLength("srv_vetos", "placed_by", 30);
        }

        LOGGER.info(" :Upgrade 109004 end: ");
        return messageCollector;
    }



    private Integer _buildNumber = 109004;

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction109004.class);

}
