/*
 * Runs the same column drops as build 320008 under build number 320009 by delegating to the
 * parent's upgradeTask between its own begin and end log lines. The parent's existence checks make
 * this second run skip columns already removed, and a failure propagates as the parent's
 * RuntimeException.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Reruns the drop of obsolete columns from table srv_app_health_instruments.
 */
public class ServicesUpgradeAction320009 extends ServicesUpgradeAction320008 {

    /**
     * The parent's _buildNumber is private, so this override returns the field declared here;
     * without it the action would report 320008.
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade ServicesUpgradeAction320009 begin : ");
        MessageCollector messageCollector = super.upgradeTask();
        LOGGER.warn("Upgrade ServicesUpgradeAction320009 end : ");
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(320009);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction320009.class);
}
