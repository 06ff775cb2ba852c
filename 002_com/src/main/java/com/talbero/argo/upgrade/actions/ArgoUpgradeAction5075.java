/*
 * Sets the varchar length of ref_bizunit_scoped.id to 100 through the upgrade helper. Nothing is
 * caught here, so a helper exception propagates out of upgradeTask. On success the empty collector
 * is returned.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ArgoUpgradeAction5075  extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        _dbHelper.alterVarcharColumnLength("ref_bizunit_scoped", "id", 100);
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(5075);
}
