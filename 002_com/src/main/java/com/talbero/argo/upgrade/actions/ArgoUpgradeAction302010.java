/*
 * Upgrade step for build 302010 that rewrites two extension type names in frm_extension using
 * plain SQL updates. Each update runs in its own try block, so a failure in the first still lets
 * the second run. Errors are only logged and never appended to the collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Renames the extension types OPTIMAL_TZ_SLOT_FINDER to RAIL_OPTIMAL_TZ_SLOT_FINDER
 * and UPDATE_WI_ESTIMATED_MOVE_TIME to INV_UPDATE_WI_ESTIMATED_MOVE_TIME.
 */
public class ArgoUpgradeAction302010 extends AbstractUpgradeAction {

    public ArgoUpgradeAction302010() {
    }
    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        // Nothing is ever appended to this collector, so the caller always gets back an empty one.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try{
            // Rows that do not match the where clause are untouched, so running the step again
            // changes nothing.
            _dbHelper.updateForObject("update frm_extension set ext_type = 'RAIL_OPTIMAL_TZ_SLOT_FINDER' where ext_type ='OPTIMAL_TZ_SLOT_FINDER'");
        }catch(Exception e){
            LOGGER.error(e);
        }
        try {
            _dbHelper.updateForObject("update frm_extension set ext_type = 'INV_UPDATE_WI_ESTIMATED_MOVE_TIME' where ext_type ='UPDATE_WI_ESTIMATED_MOVE_TIME'");
        } catch(Exception e){
            LOGGER.error(e);
        }
        LOGGER.warn(this.getClass().getSimpleName()  + " finished");

        return mc;
    }

    private static final Logger LOGGER = Logger.getLogger(com.talbero.argo.upgrade.actions.ArgoUpgradeAction302010.class);
    private static final Integer BUILD_NUMBER = 302010;
}
