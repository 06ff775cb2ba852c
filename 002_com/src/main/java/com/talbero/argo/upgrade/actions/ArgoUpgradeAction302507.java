/*
 * Sets tank_rails to 'UNKNOWN' on each ref_equipment row of subclass CTR whose value is null,
 * using one SQL update through the database helper.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction302507 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() { return BUILD_NUMBER; }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try {
            // Rows of other subclasses and CTR rows that already hold a value are left alone, so
            // running the step twice gives the same result; errors are logged and not added to the
            // collector.
            String upgradeEQChangeStrategy = "update ref_equipment set tank_rails = 'UNKNOWN' where eq_subclass = 'CTR' and tank_rails is NULL";
            _dbHelper.updateForObject(upgradeEQChangeStrategy);
        }
        catch (Exception e) {
            LOGGER.error(e);
        }
        LOGGER.warn(this.getClass().getSimpleName() + " finished");
        return mc;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302507.class);
    private static final Integer BUILD_NUMBER = 302507;
}
