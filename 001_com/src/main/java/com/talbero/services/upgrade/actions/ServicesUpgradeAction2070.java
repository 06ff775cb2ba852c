/*
 * An upgrade step for build 2070 that changes nothing: it returns a new, empty message collector
 * and never touches the database helper.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ServicesUpgradeAction2070 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Though marked nullable, the method always returns a freshly created collector.
     */
    @Nullable
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        return messageCollector;
    }

    private Integer _buildNumber = 2070;

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction2070.class);

}
