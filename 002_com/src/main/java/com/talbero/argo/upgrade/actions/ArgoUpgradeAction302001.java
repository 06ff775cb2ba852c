/*
 * Runs a two-part upgrade for build 302001: a direct SQL update giving yard bins a default level,
 * then the move-kind-allowed logic that links entries to yard bins. Each part has its own try
 * block, so a failure in the first is registered and the second still runs. This class's logger is
 * raised to INFO for the duration and set back before returning.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction302001 extends AbstractUpgradeAction {

    private static final int BUILD_NUMBER = 302001;
    private static final String LOGPREFIX_ACTIONNAME = " :Upgrade 302001 ";
    private static final String LOGSUFFIX = " :";
    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    public MessageCollector upgradeTask() {

        // Temporarily change the logging level of this class to be sure that this class's events will be logged.
        Level previousLevel = LOGGER.getLevel();
        // getLevel returns null when the level is inherited; passing that value back to setLevel
        // at the end restores inheritance.
        LOGGER.setLevel(Level.INFO);
        LOGGER.info(logMessage("begin"));

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        try {
            JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

            // Only YDM bins whose level is still null receive level 1, so rows that already have a
            // level keep it and a second run finds nothing to change.
            String updateSql = "UPDATE spatial_bins SET bin_level = 1 WHERE bin_subclass = 'YDM' and bin_level is null";

            jt.update(updateSql);

            LOGGER.info("Upgrade Bin Level end");
        } catch (Exception upgradeException) {
            LOGGER.error("upgradeTask for action ArgoUpgradeAction302001: failed upgrade - " + upgradeException.getMessage());
            messageCollector.registerExceptions(upgradeException);
        }

        // Upgrade, part 2 of 2.
        try {
            doUpgrade(messageCollector);
        }
        catch (Exception throwable) {
            messageCollector.registerExceptions(throwable);
        }

        // Both parts register into this one collector, so hasError reflects a failure in either.
        if (messageCollector.hasError()) {
            LOGGER.error(logMessage("upgrade failed"));
        }
        LOGGER.info(logMessage("end"));

        // Revert to previous level.
        LOGGER.setLevel(previousLevel);

        return messageCollector;
    }

    /**
     * Resolves the yard bin of each MoveKindAllowed from its bin name.
     */
    private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {
        IArgoUpgradeActionLogic argoUpgradeActionLogic = new ArgoUpgradeAction302001MoveKindAllowedLogic();
        argoUpgradeActionLogic.upgrade(inOutMessageCollector);
    }


    @NotNull
    private String logMessage(@NotNull String inMessage) {
        // For example, "begin" becomes " :Upgrade 302001  begin :", with two spaces because the
        // prefix already ends in one.
        return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302001.class);
}
