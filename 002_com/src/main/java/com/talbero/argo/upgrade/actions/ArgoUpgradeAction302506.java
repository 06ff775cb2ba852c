/*
 * Renames two extension type values in frm_extension to new identifiers, with one SQL update for
 * each.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction302506 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() { return BUILD_NUMBER; }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Each update has its own try block, so a failure in the first still lets the second run;
        // failures are logged and never registered in the returned collector.
        try {
            // Only rows still holding the old value match, so a rerun after success changes no
            // rows.
            String upgradeRailOpStrategy = "update frm_extension set ext_type = 'RAIL_OPTIMAL_TZ_SLOT_FINDER' where ext_type ='OPTIMAL_TZ_SLOT_FINDER'";
            _dbHelper.updateForObject(upgradeRailOpStrategy);
        }
        catch(Exception e)
        {
            LOGGER.error(e);
        }
        try{
            String upgradeWIETAStrategy = "update frm_extension set ext_type = 'INV_UPDATE_WI_ESTIMATED_MOVE_TIME' where ext_type ='UPDATE_WI_ESTIMATED_MOVE_TIME'";
            _dbHelper.updateForObject(upgradeWIETAStrategy);
        }
        catch(Exception e) {
            LOGGER.error(e);
        }
        LOGGER.warn(this.getClass().getSimpleName() + " finished");
        return mc;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302506.class);
    private static final Integer BUILD_NUMBER = 302506;
}
