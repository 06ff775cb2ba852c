package com.talbero.framework.test.quartz;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.test.BaseTestCase;

import org.apache.log4j.Logger;
import org.quartz.SchedulerException;
import org.quartz.impl.StdScheduler;

public abstract class QuartzBaseTestCase extends BaseTestCase {
  /**
   * Both schedulers are looked up during class initialisation, so the beans must already be
   * available when this class first loads. Otherwise class loading fails.
   */
  private static final StdScheduler DEFAULT_SCHEDULER = (StdScheduler)Roastery.getBean("defaultQuartzScheduler");
  private static final StdScheduler PERSISTED_SCHEDULER = QuartzHelper.getRegisteredScheduler("Test_persistentQuartzScheduler");
  private static final Logger LOGGER = Logger.getLogger(QuartzBaseTestCase.class);

  public QuartzBaseTestCase(String inTestName) {
    super(inTestName);
  }

  public static void startQuartzSchedulers() throws SchedulerException {
    // Starting only when in standby (not yet started, or stopped by stopQuartzScheduler) keeps
    // repeated calls harmless.
    if (DEFAULT_SCHEDULER.isInStandbyMode()) {
      DEFAULT_SCHEDULER.start();
    }
    if (PERSISTED_SCHEDULER.isInStandbyMode()) {
      PERSISTED_SCHEDULER.start();
    }
  }

  public static void stopQuartzScheduler() {

    try {
      // standby() does not wait for running jobs and, unlike a shutdown, lets a later
      // startQuartzSchedulers start the scheduler again. Each scheduler has its own try, so a
      // failure on the first still lets the second stop.
      DEFAULT_SCHEDULER.standby();
    } catch (Throwable anyException) {
      LOGGER.error("Encountered the following exception trying to shutdown the default quartz scheduler. ", anyException);
    }
    try {
      PERSISTED_SCHEDULER.standby();
    } catch (Throwable anyException) {
      LOGGER.error("Encountered the following exception trying to shutdown the persistent quartz scheduler. ", anyException);
    }

  }

}
