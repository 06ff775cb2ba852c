/*
 * A test job that does a random amount of database work and then sleeps, logging its start and end
 * at forced info level. As a Quartz StatefulJob its runs are not executed concurrently, and
 * isInterruptable reports true.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.util.LogUtils;

import java.util.Random;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.StatefulJob;

public class QuartzForeverStartStopJob extends InterruptableQuartzJobBean implements StatefulJob {
  static final String TEST_JOB_NAME = "Test Forever Job";
  static final String TEST_JOB_GROUP = "DEFAULT";
  @Override
  public void executeInternal(JobExecutionContext inJobExecutionContext) {
   LogUtils.forceLogAtInfo(LOGGER, "## Job is started:" + inJobExecutionContext);
    try {
   LogUtils.forceLogAtInfo(LOGGER, "Job is running:" + inJobExecutionContext);
    final Random randSleep = new Random();
    // nextInt(4000) gives 0 to 3999, so the sleep lasts 1000 to 4999 ms.
    final long sleeptime = (long) (randSleep.nextInt(4000) + 1000);

      DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
      final Random random = new Random();
      // Runs 1 to 50 rounds of two count queries, so the database load differs from run to run.
      int limit = random.nextInt(50) + 1;
      for(int ii=0;ii<limit;ii++) {
        dbHelper.queryForList("select count(*) from base_user");
        dbHelper.queryForList("select count(*) from organization");
      }

    Thread.sleep(sleeptime);
    LogUtils.forceLogAtInfo(LOGGER, "## Job is interrupted:" + inJobExecutionContext);
    } catch (Throwable throwable) {
      LOGGER.error("Unexpected Exception:", throwable);
    }
  }

  @Override
  public boolean isInterruptable() {
    return true;
  }


  private static final Logger LOGGER = Logger.getLogger(QuartzForeverStartStopJob.class);
}
