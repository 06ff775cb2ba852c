/*
 * Upgrade step for build 260009. upgradeTask runs ArgoUpgradeAction260009CheLogic and gathers its
 * messages, plus any exception it throws, in one MessageCollector that is returned to the caller.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction260009 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    /**
     * Executes the upgrade task for the this upgrade action.
     *
     */
    public MessageCollector upgradeTask() {
        // The logger is raised to INFO for the run so the begin and end lines are written, then
        // restored to the saved level at the end.
        final Level previousLevel = LOGGER.getLevel();
        LOGGER.setLevel(Level.INFO);

        LOGGER.info(logMessage("begin"));

        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        try {
            // An exception is registered in the collector instead of propagating, so a failure
            // shows only through hasError on the returned collector.
            doUpgrade(messageCollector);
        } catch (Exception throwable) {
            messageCollector.registerExceptions(throwable);
        }

        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }

        LOGGER.info(logMessage("end"));
        LOGGER.setLevel(previousLevel);
        return messageCollector;
    }

    private void doUpgrade(@NotNull final MessageCollector inOutMessageCollector) {
        IArgoUpgradeActionLogic upgradeLogic = new ArgoUpgradeAction260009CheLogic();
        upgradeLogic.upgrade(inOutMessageCollector);
    }

    @NotNull
    private String logMessage(@NotNull String inMessage) {
        // For example, "begin" gives " :Upgrade 260009  begin :", with two spaces after the build
        // number.
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction260009.class);

    private static final int BUILD_NUMBER = 260009;
    private static final String LOGPREFIX_ACTIONNAME = " :Upgrade 260009 ";
    private static final String LOGSUFFIX = " :";


}
