/*
 * Static helpers that fill and clear rows in the Quartz tables through the dbHelper bean.
 * insertDummyDataIfNotExist keeps a fixed set of 10000 placeholder job and trigger pairs on SQL
 * Server only, leaving a complete set alone and replacing a partial one via dropDummyData.
 * deleteTestData empties three framework job-group and cluster tables and reports success as a
 * boolean.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;

import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.DateBuilder;

public class QuartzDatabaseHelper {
  private QuartzDatabaseHelper() {
  }

  public static void insertDummyDataIfNotExist() {
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    if (!dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
      return;
    }
    Integer count = dbHelper.queryForObject("select count(*) from qrtz_triggers where trigger_name like 'dummy%'", Integer.class);
    // Only an exact count of 10000 counts as complete; a null count or any other number, say 4000
    // rows left by an interrupted run, falls through to delete and reinsert the whole set.
    if (count != null && count == 10000) {//Inserting the data if not already inserted
      return;
    }
    //If table consist partial dummy data, remove it and add whole again
    dropDummyData();

    // Places the dummy triggers' start time a century ahead; it is written below as epoch
    // milliseconds via getTime.
    Date date = DateBuilder.futureDate(100, DateBuilder.IntervalUnit.YEAR);
    String triggerName;
    String insertJobDetails;
    String insertTriggers;
    // For i = 7 the name is dummy7, used as scheduler name, job name, group and description of the
    // job row and as the matching keys of its trigger row.
    for (int i = 1; i <= 10000; i++) {
      triggerName = "dummy" + i;
      insertJobDetails = "INSERT INTO qrtz_job_details (SCHED_NAME, JOB_NAME, JOB_GROUP," +
              " DESCRIPTION, JOB_CLASS_NAME, IS_DURABLE, IS_NONCONCURRENT, IS_UPDATE_DATA," +
              " REQUESTS_RECOVERY, JOB_DATA) VALUES ('" + triggerName + "','" + triggerName + "','" +
              triggerName + "','" + triggerName + "','default',0,1,1,0,null)";

      insertTriggers = "INSERT INTO qrtz_triggers (SCHED_NAME ,TRIGGER_NAME,TRIGGER_GROUP," +
              "JOB_NAME,JOB_GROUP,DESCRIPTION,NEXT_FIRE_TIME,PREV_FIRE_TIME,PRIORITY," +
              "TRIGGER_STATE,TRIGGER_TYPE, START_TIME,END_TIME,CALENDAR_NAME,MISFIRE_INSTR," +
              "JOB_DATA) " +
              " VALUES ('" + triggerName + "','" + triggerName + "','" + triggerName + "','" +
              triggerName + "','" + triggerName + "',null,null,null,null,'default','default',"
              + date.getTime() + ",null,null,null,null)";

      // The job row goes in before its trigger, which refers to that job by name and group;
      // dropDummyData deletes in the reverse order.
      dbHelper.execute(insertJobDetails);
      dbHelper.execute(insertTriggers);
    }
  }

  public static void dropDummyData() {
    try {
      DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
      // LOWER makes the match ignore the case of stored names; failures are only logged, so
      // callers carry on even if old rows remain.
      dbHelper.execute("delete from qrtz_triggers where LOWER(trigger_name) like 'dummy%'");
      dbHelper.execute("delete from qrtz_job_details where LOWER(job_name) like 'dummy%'");
    } catch (Exception exc) {
      LOGGER.error("Cannot delete quartz dummy data: " + exc);
    }
  }

  protected static boolean deleteTestData() {
    try {
      DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
      // Any exception stops the remaining deletes and yields false; true means all three deletes
      // ran.
      dbHelper.execute("delete from frm_job_group_node");
      dbHelper.execute("delete from frm_job_group");
      dbHelper.execute("delete from frm_cluster_service");
      return true;
    } catch (Exception exc) {
      return false;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(QuartzDatabaseHelper.class);
}
