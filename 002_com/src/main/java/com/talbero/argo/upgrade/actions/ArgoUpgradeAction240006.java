/*
 * Runs the CHE upgrade logic as one upgrade action and reports the outcome through a message
 * collector. upgradeTask raises this class's logger to INFO for its begin and end lines, runs each
 * logic object in order against one shared collector, and turns any exception into collector
 * errors. It puts the logger level back before returning.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Upgrade action that runs the CHE enum upgrade logic, migrating legacy XPS values to the persistent enum fields.
 */

public class ArgoUpgradeAction240006 extends AbstractUpgradeAction {

    // Constants
    private static final int BUILD_NUMBER = 240006;
    /**
     * logMessage("begin") yields " :Upgrade 240006  begin :", with two spaces because logMessage
     * adds its own.
     */
    private static final String LOGPREFIX_ACTIONNAME = " :Upgrade " + BUILD_NUMBER + " ";
    private static final String LOGSUFFIX = " :";
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240006.class);

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {

        Level previousLevel = LOGGER.getLevel();
        LOGGER.setLevel(Level.INFO);
        LOGGER.info(logMessage("begin"));
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Exceptions from the logic are recorded, so the caller gets a collector instead of an
        // exception.
        try {
            this.doUpgrade(messageCollector);
        } catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        }

        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }

        LOGGER.info(logMessage("end"));
        LOGGER.setLevel(previousLevel);
        return messageCollector;
    }

    private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {

        // Holds one entry, the CHE logic; entries run in array order and all append to the same
        // collector.
        IArgoUpgradeActionLogic[] argoUpgradeActionLogicArray = new IArgoUpgradeActionLogic[]{
                new ArgoUpgradeAction240006CheLogic(),
        };

        for (IArgoUpgradeActionLogic argoUpgradeActionLogic : argoUpgradeActionLogicArray) {
            argoUpgradeActionLogic.upgrade(inOutMessageCollector);
        }
    }

    @NotNull
    private String logMessage(@NotNull String inMessage) {
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }
}
