/*
 * Clears Quartz dummy data, then tries to drop indexes on qrtz_triggers and qrtz_fired_triggers.
 * Each index is named by its list of columns. Eleven index drops run on the triggers table and six
 * on the fired-triggers table, in that order. Each step is independent, because failures are
 * logged and skipped, so the returned collector is always empty.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.quartz.QuartzDatabaseHelper;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class FrameworkUpgradeAction720006 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 720006;
  private final static Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction720006.class);

  private static final String QRTZ_TRIGGERS_TABLE = "qrtz_triggers";
  private static final String QRTZ_FIRED_TRIGGERS_TABLE = "qrtz_fired_triggers";

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  @Override
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    LOGGER.info("Upgrade " + BUILD_NUMBER + " has begun: ");
    //drop dummy data
    try {
      // A failure here is only logged at error level, and the index drops still run.
      QuartzDatabaseHelper.dropDummyData();
    } catch (Exception e) {
      LOGGER.error("Cannot drop dummy data, need a DBA manual actions. Non fatal, continuing anyway: " + e);
    }

    //drop indexes on the quartz trigger tables
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "JOB_GROUP"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "CALENDAR_NAME"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_GROUP"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_STATE"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_GROUP", "TRIGGER_STATE"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "NEXT_FIRE_TIME"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_STATE", "NEXT_FIRE_TIME"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "MISFIRE_INSTR", "NEXT_FIRE_TIME"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "MISFIRE_INSTR", "NEXT_FIRE_TIME", "TRIGGER_STATE"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "MISFIRE_INSTR", "NEXT_FIRE_TIME", "TRIGGER_GROUP", "TRIGGER_STATE"});
    dropIndex(QRTZ_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "JOB_NAME", "JOB_GROUP", "TRIGGER_STATE"});

    // The fired-trigger drops run after all the trigger-table drops, in the same one-by-one
    // manner.
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "INSTANCE_NAME"});
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "INSTANCE_NAME", "REQUESTS_RECOVERY"});
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "JOB_NAME", "JOB_GROUP"});
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "JOB_GROUP"});
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_NAME", "TRIGGER_GROUP"});
    dropIndex(QRTZ_FIRED_TRIGGERS_TABLE, new String[] {"SCHED_NAME", "TRIGGER_GROUP"});

    LOGGER.info("Upgrade " + BUILD_NUMBER + " finished ");
    return messageCollector;
  }

  /**
   * The index is found by column names through dropIndexIfExists, so an index that is absent is
   * passed over by the helper.
   */
  private void dropIndex(String inTableName, String[] inColumnNames) {

    try {
      _dbHelper.dropIndexIfExists(inTableName, inColumnNames);
    } catch (Exception inE) {
      //non fatal, only logged
      LOGGER.info("Cannot drop index on table " + inTableName + " on columns; " + Arrays.toString(inColumnNames));
    }
  }

}
