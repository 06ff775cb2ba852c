/*
 * Wraps the Che enum repair logic for build 250030. upgradeTask raises the logger to INFO and runs
 * ArgoUpgradeAction250030CheLogic with a fresh collector. It logs begin and end lines, plus a
 * failure line when the collector reports an error. Exceptions from the logic are registered in
 * the collector instead of propagating, so callers learn of failures through the returned
 * messages.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction250030 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {
        Level previousLevel = LOGGER.getLevel();
        LOGGER.setLevel(Level.INFO);
        LOGGER.info(logMessage("begin"));
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        try {
            // The logic copies its callback messages into this collector, and this catch adds any
            // exception that escapes it, so both feed the hasError check below.
            doUpgrade(messageCollector);
        } catch (Exception throwable) {
            messageCollector.registerExceptions(throwable);
        }

        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }
        LOGGER.info(logMessage("end"));
        // The level is restored here rather than in a finally block, which holds up because
        // doUpgrade's exceptions are all caught above.
        LOGGER.setLevel(previousLevel);
        return messageCollector;
    }

    private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {
        ArgoUpgradeAction250030CheLogic action250030CheLogic = new ArgoUpgradeAction250030CheLogic();
        action250030CheLogic.upgrade(inOutMessageCollector);
    }

    @NotNull
    private String logMessage(@NotNull String inMessage) {
        // Example: "end" gives " :Upgrade 250030  end :".
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }

    private static final int BUILD_NUMBER = 250030;
    private final static String LOGPREFIX_ACTIONNAME = " :Upgrade 250030 ";
    private final static String LOGSUFFIX = " :";
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250030.class);
}
