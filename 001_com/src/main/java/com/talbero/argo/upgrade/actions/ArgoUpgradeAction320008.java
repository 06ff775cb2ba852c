/*
 * Build 320008 upgrade step. It widens nine varchar columns of argo_general_reference (id1 to id3
 * and value1 to value6) to a length of 255 through the database helper, one column at a time. The
 * first failing alter ends the loop; its exception is logged and registered in the returned
 * collector, and later columns keep their old length. HashSet iteration order is not fixed, so the
 * listing order does not tell which columns had been altered before a failure.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Increases the length of the id and value columns (id1 to id3, value1 to value6) of general reference table.
 *
 */

public class ArgoUpgradeAction320008 extends AbstractUpgradeAction {

  private static final String GENERAL_REFERENCE_TABLE_NAME = "argo_general_reference";
  private static final String REF_ID1 = "id1";
  private static final String REF_ID2 = "id2";
  private static final String REF_ID3 = "id3";
  private static final String REF_VALUE1 = "value1";
  private static final String REF_VALUE2 = "value2";
  private static final String REF_VALUE3 = "value3";
  private static final String REF_VALUE4 = "value4";
  private static final String REF_VALUE5 = "value5";
  private static final String REF_VALUE6 = "value6";
  /**
   * The length passed to alterVarcharColumnLength for every column in the set.
   */
  private static final int INCREASED_LENGTH = 255;
  private static final int BUILD_NUMBER = 320008;

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Nullable
  @Override
  public MessageCollector upgradeTask() {

    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320008: Start...");

    final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try {
      // A single try wraps the whole loop, so one failure skips every column still to come.
      for (String generalRefColumn : GENERAL_REFERENCE_COLUMN_SET) {
        LOGGER.info("Upgrade version= " + getModuleName() + "-" + BUILD_NUMBER + " end: " + " to increase " + generalRefColumn + " size to varchar " + INCREASED_LENGTH);
        _dbHelper.alterVarcharColumnLength(GENERAL_REFERENCE_TABLE_NAME, generalRefColumn, INCREASED_LENGTH);
        LOGGER.info("Upgrade version= " + getModuleName() + "-" + BUILD_NUMBER + " end: " + " to increase " + generalRefColumn + " size to varchar " + INCREASED_LENGTH);
      }
    } catch (Exception inEx) {
      LOGGER.error(inEx);
      messageCollector.registerExceptions(inEx);
    }
    LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction320008: End!");
    return messageCollector;
  }

  /**
   * Anonymous HashSet subclass filled by an instance initializer; 9 is only the initial capacity,
   * matching the nine names added.
   */
  private static Set<String> GENERAL_REFERENCE_COLUMN_SET = new HashSet<String>(9) {{
    add(REF_ID1);
    add(REF_ID2);
    add(REF_ID3);
    add(REF_VALUE1);
    add(REF_VALUE2);
    add(REF_VALUE3);
    add(REF_VALUE4);
    add(REF_VALUE5);
    add(REF_VALUE6);
  }};

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction320008.class);
}
