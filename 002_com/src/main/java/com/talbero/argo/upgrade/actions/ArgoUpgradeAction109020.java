/*
 * Upgrade step for build 109020 that changes no data: upgradeTask only creates a fresh message
 * collector from the factory and returns it with no messages.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction109020 extends AbstractUpgradeAction {


    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        return messageCollector;
    }

    private void buildIndexes(@NotNull MessageCollector inMessageCollector) {
    }

    private Integer _buildNumber = 109020;
}
