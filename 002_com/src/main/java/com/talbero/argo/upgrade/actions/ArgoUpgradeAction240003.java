/*
 * Runs build 240003 as a sequence of portions, one per affected table group, and reports their
 * problems through one MessageCollector. upgradeTask raises this class's log level to INFO for the
 * run and calls doUpgrade. doUpgrade passes the shared collector through each
 * IArgoUpgradeActionLogic in turn, and upgradeTask then restores the previous level. An exception
 * from any portion is registered in the collector, and the portions after it are skipped.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Runs each portion of upgrade 240003.
 */
public class ArgoUpgradeAction240003 extends AbstractUpgradeAction {

    public MessageCollector upgradeTask() {
        // Log at INFO level for this class while the upgrade runs.
        Level previousLevel = LOGGER.getLevel();
        // getLevel returns null when the level is inherited, and that null is restored as is at
        // the end, which puts the logger back to inheriting.
        LOGGER.setLevel(Level.INFO);
        LOGGER.info(logMessage("begin"));

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            doUpgrade(messageCollector);
        }
        catch (Exception inThrowable) {
            messageCollector.registerExceptions(inThrowable);
        }
        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }
        LOGGER.info(logMessage("end"));

        LOGGER.setLevel(previousLevel);
        return messageCollector;
    }

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    /**
     * Do the upgrade for each portion of this upgrade action (e.g. Wa table).
     *
     * @param inOutMessageCollector - Collects error messages.
     */
    private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {
        // The order is fixed: Wa, CHE, work shift, then point of work. Each portion appends its
        // own messages to the shared collector.
        IArgoUpgradeActionLogic[] argoUpgradeActionLogicArray = {
                new ArgoUpgradeAction240003WaLogic(),
                new ArgoUpgradeAction240003CheLogic(),
                new ArgoUpgradeAction240003WorkShiftLogic(),
                new ArgoUpgradeAction240003PointOfWorkLogic()
        };
        for (IArgoUpgradeActionLogic argoUpgradeActionLogic : argoUpgradeActionLogicArray) { // for each portion of the upgrade
            argoUpgradeActionLogic.upgrade(inOutMessageCollector);
        }
    }

    @NotNull
    private String logMessage(@NotNull String inMessage) {
        // For "begin" this gives " :Upgrade 240003  begin :", with a double space because the
        // prefix already ends in a blank.
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240003.class);

    private static final int BUILD_NUMBER = 240003;
    private static final String LOGPREFIX_ACTIONNAME = " :Upgrade " + BUILD_NUMBER + " ";
    private static final String LOGSUFFIX = " :";

} // end ArgoUpgradeAction240003
