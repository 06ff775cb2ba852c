/*
 * Widens the id column of ref_bizunit_scoped to 100 characters through the database helper as
 * upgrade step 5075. Nothing is caught here, so a helper failure propagates to the caller, and the
 * returned collector is always empty.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ArgoUpgradeAction5075 extends AbstractUpgradeAction {

  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }


  @Override
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    _dbHelper.alterVarcharColumnLength("ref_bizunit_scoped", "id", 100);
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(5075);
}
