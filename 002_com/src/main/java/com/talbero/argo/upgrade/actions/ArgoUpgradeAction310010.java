/*
 * Clears the is_2x20NotAllowed flag on every equipment type by setting it to '0'; a failure is
 * logged and registered in the returned collector instead of being thrown.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction310010  extends AbstractUpgradeAction {

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310010.class);

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        try {
          // No where clause, so every row of ref_equip_type is updated.
          String sqlQuery = "update ref_equip_type set is_2x20NotAllowed ='0'";
          _dbHelper.updateForObject(sqlQuery);

        } catch (Exception e){
          // The failure is logged and added to mc, so callers see that the update failed.
          LOGGER.error(e);
          mc.registerExceptions(e);
        }
        LOGGER.warn(this.getClass().getSimpleName() + " finished");
        return mc;
    }

    /**
     * Build number reported by getBuildNumber.
     */
    private static final Integer BUILD_NUMBER = 310010;
}
