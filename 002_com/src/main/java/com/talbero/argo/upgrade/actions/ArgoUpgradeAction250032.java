package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Upgrade for build 250032. It runs the Che enum logic, then the point-of-work logic, and reports
 * everything through one message collector.
 */
public class ArgoUpgradeAction250032 extends AbstractUpgradeAction {

    /**
     * The build number of this upgrade action.
     */
    private static final int BUILD_NUMBER = 250032;

    /**
     * Get the Build Number.
     *
     * @return BUILD_NUMBER The build number.
     */
    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    /**
     * Executes the upgrade task and returns any messages that may be generated.
     */
    public MessageCollector upgradeTask() {

        //SAVE THE ORIGINAL LEVEL OF THE LOGGER
        Level originalLevel = LOGGER.getLevel();

        //TEMPORARILY SET THE LOGGER LEVEL TO INFO
        LOGGER.setLevel(Level.INFO);
        // The level was forced to INFO above, so these begin and end lines are logged whatever
        // level is configured; the original level is put back at the end.
        LOGGER.info(logMessage("begin"));

        //INSTANTIATE MESSAGE COLLECTOR, WE WILL SEND IT'S CONTENTS BACK TO THE UPGRADER AT THE END
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        //TRY THE UPGRADE
        try {
            // Exceptions are recorded, not rethrown, so this method returns normally and the
            // caller must inspect the collector for failure.
            doUpgrade(messageCollector);

        } catch (Exception throwable) {

            //RECORD THE EXCEPTION(S) IN THE MESSAGE COLLECTOR
            messageCollector.registerExceptions(throwable);

        }

        //IF WE HAD ERRORS, LOG THE FAILURE
        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }

        //LOG THE END OF THE UPGRADE
        LOGGER.info(logMessage("end"));

        //RESET THE LOGGER LEVEL
        LOGGER.setLevel(originalLevel);

        return messageCollector;

    }

    /**
     * Perform the upgrade for Argo build 250032.
     *
     * @param inOutMessageCollector Accumulator for messages during upgrade.
     */
    private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {

        //SET CHE ENUM FIELDS FROM THEIR XPS VALUES
        ArgoUpgradeAction250032CheLogic cheUpgrade = new ArgoUpgradeAction250032CheLogic();
        // The Che step runs first. If it throws, the point-of-work step is skipped and the
        // exception ends up in the collector.
        cheUpgrade.upgrade(inOutMessageCollector);

        //UPDATE POINT OF WORK FIELDS
        ArgoUpgradeAction250032PointOfWorkLogic popWorkUpgrade = new ArgoUpgradeAction250032PointOfWorkLogic();
        popWorkUpgrade.upgrade(inOutMessageCollector);

    }

    /**
     * Helper method to append the standard prefix and suffix to log messages
     *
     * @param inMessage The message to surround with prefix and suffix.
     * @return The log message string.
     */
    @NotNull
    private String logMessage(@NotNull String inMessage) {
        // For "begin" this gives " :Upgrade 250032  begin :", with two spaces because the prefix
        // already ends in one.
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }


    /**
     * FIELDS **************************************************************************
     */

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250032.class);
    private static final String LOGPREFIX_ACTIONNAME = " :Upgrade " + BUILD_NUMBER + " ";
    private static final String LOGSUFFIX = " :";

}
