/*
 * Moves event type TZ_DECKER_FAIL_TO_DECK, and the notice requests tied to it, from applying to
 * CHE to applying to UNIT, using two SQL updates whose row counts are logged at the end. Each
 * update matches only rows still set to CHE, so a rerun changes zero rows. An exception is logged
 * and registered on the returned collector instead of thrown.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Changes TZ_DECKER_FAIL_TO_DECK and its notice requests to apply to UNIT instead of CHE.
 */
public class ServicesUpgradeAction330004 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 330004;
  private static final String TZ_DECKER_FAIL_TO_DECK_EVENT_TYPE = "TZ_DECKER_FAIL_TO_DECK";

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Override
  public MessageCollector upgradeTask() {
    LogUtils.forceLogAtInfo(LOGGER, "Upgrade Services Action " + BUILD_NUMBER + " has begun");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    int countEventTypesUpdated = 0;
    int countNoticeRequestsUpdated = 0;
    try {
      // jtUpdate returns the number of changed rows, which the finishing log line reports.
      countEventTypesUpdated = _dbHelper.jtUpdate("update srv_event_types set applies_to = 'UNIT'" +
                                                  " where applies_to = 'CHE' and id = '" +
                                                  TZ_DECKER_FAIL_TO_DECK_EVENT_TYPE + "'");
      // Notice requests are found through a subquery on the event type id, so this update matches
      // even though the event type's applies_to was already changed above.
      countNoticeRequestsUpdated = _dbHelper.jtUpdate("update srv_notice_requests set applied_to_class = 'UNIT'" +
                                                      " where applied_to_class = 'CHE' and event_type_gkey in" +
                                                      " (select gkey from srv_event_types where id = '" +
                                                      TZ_DECKER_FAIL_TO_DECK_EVENT_TYPE + "')");
    } catch (Exception e) {
      LOGGER.error("Upgrade Services Action " + BUILD_NUMBER + " failed: " + e.getMessage());
      // After a failure, the counts keep whatever was set before it: both zero, or only the first
      // count if the second update failed.
      messageCollector.registerExceptions(e);
    }
    LogUtils.forceLogAtInfo(LOGGER, "Upgrade Services Action " + BUILD_NUMBER + " finished, updated " +
                                    countEventTypesUpdated + " srv_event_types and " +
                                    countNoticeRequestsUpdated  + " srv_notice_requests");
    return messageCollector;
  }

  private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction330004.class);

}
