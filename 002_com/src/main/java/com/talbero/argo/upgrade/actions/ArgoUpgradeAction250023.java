/*
 * Runs two steps for build 250023. The first is a JDBC update that gives bin level 1 to bins of
 * subclass YDM that have no level. The second is the stack-status logic that links each stack
 * status to its bin. Each step's exception is caught and registered in the same collector, so a
 * failure in the SQL step does not stop the stack-status step.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sets the missing bin level of yard bins and updates stack statuses:
 * sets each stack status to the bin that has its bin name.
 */
public class ArgoUpgradeAction250023 extends AbstractUpgradeAction {
  
  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  public MessageCollector upgradeTask() {
      Level previousLevel = LOGGER.getLevel();
      // Raising the level lets the begin message appear even when this logger is set quieter than
      // INFO.
      LOGGER.setLevel(Level.INFO);
      LOGGER.info(logMessage("begin"));
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

      try {
          JdbcTemplate jt  = new JdbcTemplate(_dbHelper.getDataSource());
          String updateSql = "UPDATE spatial_bins SET bin_level = 1 WHERE bin_subclass = 'YDM' "
                  + "and bin_level is null";
          jt.update(updateSql);
          LOGGER.info("Upgrade Bin Level end");
      } catch (Exception upgradeException) {
          LOGGER.error("upgradeTask for action ArgoUpgradeAction250023: failed upgrade - " + upgradeException.getMessage());
          messageCollector.registerExceptions(upgradeException);
      } finally {
          LOGGER.setLevel(previousLevel);
      }

      try {
          // doUpgrade runs whether or not the SQL update failed, and the logic appends its own
          // messages to this same collector.
          doUpgrade(messageCollector);
      } catch (Exception throwable) {
          messageCollector.registerExceptions(throwable);
      }

      // The collector holds the results of both steps, so a failure in either one leads to the
      // "upgrade failed" line.
      if (messageCollector.hasError()) {
          LOGGER.error(logMessage("upgrade failed"));
      }
      LOGGER.info(logMessage("end"));
      LOGGER.setLevel(previousLevel);
      return messageCollector;
  }

  private void doUpgrade(@NotNull MessageCollector inOutMessageCollector) {
      IArgoUpgradeActionLogic argoUpgradeActionLogic = new ArgoUpgradeAction250023StackStatusLogic();
      argoUpgradeActionLogic.upgrade(inOutMessageCollector);
  }

  @NotNull
  private String logMessage(@NotNull String inMessage) {
      // Example: "begin" gives " :Upgrade 250023  begin :", with two spaces from the prefix's
      // trailing space plus the one added here.
      return LOGPREFIX_ACTIONNAME + " " + inMessage + LOGSUFFIX;
  }

  private final static int BUILD_NUMBER = 250023;
  private final static String LOGPREFIX_ACTIONNAME = " :Upgrade 250023 ";
  private final static String LOGSUFFIX = " :";
  private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250023.class);
}
