/*
 * Ensures geometry metadata for XPS_CHE and LAST_POS_ANCHOR through the helper inherited from
 * SpatialUpgradeActionBase, as the upgrade step for build 250029. An exception from that call is
 * registered in the returned collector rather than thrown. The logger is raised to INFO for the
 * run and set back on each of the three exit paths.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.spatial.upgrade.SpatialUpgradeActionBase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoUpgradeAction250029 extends SpatialUpgradeActionBase {

    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }
    /**
     * With no database helper nothing is upgraded and the empty collector is returned. The logger
     * level is restored on that path.
     */
    public MessageCollector upgradeTask() {
        Level previousLevel = LOGGER.getLevel();
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        LOGGER.setLevel(Level.INFO);
        LOGGER.info("Upgrade ArgoUpgradeAction250029 begin");
        if (null == _dbHelper) {
            LOGGER.error("ArgoUpgradeAction250029 upgradeTask: Unable to do upgrade. dbHelper not available.");
            LOGGER.setLevel(previousLevel);
            return messageCollector;
        }
        try {
            // This is the only work the action does, and the early return above keeps it from
            // running without a database helper.
            createGeometryMetadataIfNeeded("XPS_CHE", "LAST_POS_ANCHOR");
            LOGGER.info("Upgrade ArgoUpgradeAction250029 end");
        } catch (Exception upgradeException) {
            LOGGER.error("upgradeTask for action ControlUpgradeAction250011: failed upgrade - "
                    + upgradeException.getMessage());
            messageCollector.registerExceptions(upgradeException);
            // The finally block still runs on this return, so the level is restored before the
            // collector, now carrying the exception, goes back.
            return messageCollector;
        } finally {
            LOGGER.setLevel(previousLevel);
        }
        return messageCollector;
    }

    private static final Integer BUILD_NUMBER = 250029;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250029.class);
}
