/*
 * Marks upgrade build 46 for the EDI module without changing any data: upgradeTask only returns a
 * new, empty message collector, and getBuildNumber reports 46.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class EdiUpgradeAction46 extends AbstractUpgradeAction {

    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        return messageCollector;
    }

    private Integer _buildNumber = new Integer(46);

}
