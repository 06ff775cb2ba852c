/*
 * Upgrade action for build 32 that does no database work: getBuildNumber reports 32 and
 * upgradeTask hands back a newly created collector.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Upgrade action for build 32.
 *
 */
public class ServicesUpgradeAction32 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * No upgrade work; returns an empty message collector.
     * @return {@link com.talbero.framework.util.message.MessageCollector} or null
     */
    @Override
    public MessageCollector upgradeTask() {
        // A fresh collector with no registered messages is returned, so callers get a non-null
        // result even though nothing is done.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        return messageCollector;
    }

    private Integer _buildNumber = 32;

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction32.class);
}
