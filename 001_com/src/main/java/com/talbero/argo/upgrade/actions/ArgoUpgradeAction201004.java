/*
 * Widens the ct_name varchar column to 35 characters in both ref_bizunit_master and
 * ref_bizunit_scoped through the base-class helper, with begin and end log lines around the work.
 * Neither table is touched when _dbHelper is null. Nothing is ever appended to the returned
 * collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * This upgrade action alters ref_bizunit_master and ref_bizunit_scoped table's ct_name to 35 chars wide
 *
 *
 */
public class ArgoUpgradeAction201004 extends AbstractUpgradeAction {
  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Override
  public MessageCollector upgradeTask() {

    LOGGER.info(" :Upgrade 201004 begin: ");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Each table has its own null check. Either ALTER can throw out of upgradeTask, because
    // nothing here catches it.
    if (_dbHelper != null) {
      _dbHelper.alterVarcharColumnLength("ref_bizunit_master" , "ct_name", 35);
    }

    if (_dbHelper != null) {
      _dbHelper.alterVarcharColumnLength("ref_bizunit_scoped" , "ct_name", 35);
    }
    LOGGER.info(" :Upgrade 201004 end: ");
    return messageCollector;
  }



  /**
   * Build number 201004 returned by getBuildNumber.
   */
  private Integer _buildNumber = new Integer(201004);
  private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201004.class);
}
