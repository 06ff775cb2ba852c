/*
 * Upgrade step for build 302019 that sets is_2x20NotAllowed to '0' on every ref_equip_type row.
 * Any exception is logged, and the returned collector stays empty in every case.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Sets is_2x20NotAllowed to false for all existing equipment types.
 */
public class ArgoUpgradeAction302019 extends AbstractUpgradeAction {

    public ArgoUpgradeAction302019() {
    }
    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try{
            // The update has no where clause, so every equipment type is changed, whatever its
            // current value.
            _dbHelper.updateForObject("update ref_equip_type set is_2x20NotAllowed ='0'");
        }catch(Exception e){
            LOGGER.error(e);
        }
        LOGGER.warn(this.getClass().getSimpleName()  + " finished");

        return mc;
    }

    private static final Logger LOGGER = Logger.getLogger(com.talbero.argo.upgrade.actions.ArgoUpgradeAction302019.class);
    private static final Integer BUILD_NUMBER = 302019;
}
