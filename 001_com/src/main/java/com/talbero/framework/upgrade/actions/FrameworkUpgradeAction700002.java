/*
 * Registers build 700002 with a task that changes nothing and always returns a new, empty
 * collector.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class FrameworkUpgradeAction700002 extends AbstractUpgradeAction
{

	private static final Integer BUILD_NUMBER = 700002;

    @Override
    public Integer getBuildNumber()
    {
        return BUILD_NUMBER;
    }

    @Override
    public MessageCollector upgradeTask()
    {
        // An empty collector reports no errors to the caller, so this build counts as a plain
        // success.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        return messageCollector;
    }
}
