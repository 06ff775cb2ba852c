package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This Upgrade action is to change the state of the Itinerary if it is observed and the service within that Itinerary is active.
 */

public class ArgoUpgradeAction380004 extends AbstractUpgradeAction {
  public static final String BEAN_ID = "argoUpgradeAction380004";
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380004.class);
  private Integer _buildNumber = new Integer(380004);

  /**
   * Getter for the buildNumber property.
   *
   * @return Returns the buildNumber.
   */
  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * Upgrade Logic to change the state of Itinerary.
   *
   * @return MessageCollector.
   */
  @Nullable
  public MessageCollector upgradeTask() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    LogUtils.forceLogAtInfo(LOGGER, "Updating the life cycle state of ITINERARY");
    try {
      // Only OBS itineraries referenced by at least one ACT service become ACT. Every other
      // itinerary is left as it is, and the updated row count is not used.
      String updateStatement = "update ref_carrier_itinerary set life_cycle_state = 'ACT' where life_cycle_state='OBS' " +
              "and gkey in (select itin_gkey from ref_carrier_service where life_cycle_state = 'ACT')";
      _dbHelper.jtUpdate(updateStatement);
    } catch (Exception inE) {
      // The exception detail is dropped. The failure shows only as this message in the returned
      // collector, and nothing is thrown.
      mc.appendMessage(BizFailure.create("Cannot update itinerary state"));
    }
    LogUtils.forceLogAtInfo(LOGGER, "upgrade action completed");
    return mc;
  }

}
