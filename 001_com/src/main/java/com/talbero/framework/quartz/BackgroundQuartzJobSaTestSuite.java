/*
 * Exercises BackgroundQuartzJob against a running Quartz scheduler. Each test starts the
 * schedulers, schedules an anonymous IBackgroundTask with a null user context, and waits on the
 * test thread for the effect the task has on the scheduler thread. Results cross threads through
 * latches, an AtomicBoolean or the volatile _testInterrupted field. Every wait is bounded at 15 or
 * 50 seconds, so a task that never runs fails the test instead of hanging it. Jobs are looked up
 * in the "DEFAULT" group under the name that scheduleTask returns.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.quartz.QuartzBaseTestCase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;

public class BackgroundQuartzJobSaTestSuite extends QuartzBaseTestCase {

  /**
   * Written by the task thread in testTaskInterruption and polled by the test thread; volatile
   * makes that write visible to the polling loop.
   */
  private volatile boolean _testInterrupted;

  public BackgroundQuartzJobSaTestSuite(String inString) {
    super(inString);
  }

  public void testProgressOfRunningTask() throws Exception {
    startQuartzSchedulers();
    final CountDownLatch progressed = new CountDownLatch(1);
    final CountDownLatch checked = new CountDownLatch(1);
    String jobName = BackgroundQuartzJob.scheduleTask(
        new IBackgroundTask() {
          @Override
          public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
            // Progress is reported while the task is still running. The task then blocks on
            // checked, so the job stays alive while the test reads 42 back through the scheduler;
            // the finally block releases it even when an assertion fails.
            QuartzHelper.updateProgress(inJobExecutionContext, 42);
            progressed.countDown();
            try {
              checked.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
              // The test is over.
            }
          }
        },
        null,
        0);
    try {
      assertTrue(progressed.await(15, TimeUnit.SECONDS));
      assertEquals(42, QuartzHelper.getJobProgress(jobName, "DEFAULT"));
    } finally {
      checked.countDown();
    }
  }

  public void testTaskExecution() {

    try {
      startQuartzSchedulers();

      long currentTime = System.currentTimeMillis();
      // An AtomicBoolean lets the anonymous task set a result that the test method reads.
      final AtomicBoolean testExecuted = new AtomicBoolean(false);

      BackgroundQuartzJob.scheduleTask(
          new IBackgroundTask() {
            @Override
            public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
              testExecuted.set(true);
            }
          },
          null,
          1000);
      // Polls once per second; with the 1000 ms initial delay, the task should run well before the
      // 15 second limit.
      while (!testExecuted.get()) {
        Thread.sleep(1000);
        if (currentTime + 15000 < System.currentTimeMillis()) {
          fail("Background task has not executed in time!");
          break;
        }
      }
      assertTrue(testExecuted.get());
    } catch (SchedulerException | InterruptedException e) {
      fail(e.getMessage());
    }
  }

  public void testTaskInterruption() {

    try {
      startQuartzSchedulers();

      final long currentTime = System.currentTimeMillis();
      final String jobName =
          BackgroundQuartzJob.scheduleTask(
              new IBackgroundTask() {
                @Override
                public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
                  // Busy-waits for up to 50 seconds from the start of the test, checking
                  // QuartzHelper.isInterrupted on each pass; seeing the interrupt sets
                  // _testInterrupted and ends the task early.
                  while (currentTime + 50000 > System.currentTimeMillis()) {
                    if (QuartzHelper.isInterrupted(inJobExecutionContext)) {
                      _testInterrupted = true;
                      break;
                    }
                  }
                }
              },
              null,
              0);
      while (!_testInterrupted) {
        Thread.sleep(1000);
        // Interrupts only while the scheduler still knows the job by this name, and repeats the
        // interrupt each second until the task reports it.
        if (QuartzHelper.isJobScheduled(jobName, "DEFAULT")) {
          QuartzHelper.interruptJob(jobName, "DEFAULT");
        }
        if (currentTime + 50000 < System.currentTimeMillis()) {
          fail("Background task was not interrupted in time!");
          break;
        }
      }
      assertTrue(_testInterrupted);
    } catch (SchedulerException | InterruptedException e) {
      fail(e.getMessage());
    }
  }

  /**
   * The scheduler is stopped and restarted before the task is scheduled, so this checks that
   * scheduleTask still fires jobs after a restart.
   */
  public void testTaskRunsAfterSchedulersAreStoppedAndStartedAgain() throws Exception {
    startQuartzSchedulers();
    stopQuartzScheduler();
    startQuartzSchedulers();
    final CountDownLatch ran = new CountDownLatch(1);
    BackgroundQuartzJob.scheduleTask(
        new IBackgroundTask() {
          @Override
          public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
            ran.countDown();
          }
        },
        null,
        0);
    assertTrue("the task runs on the restarted scheduler", ran.await(15, TimeUnit.SECONDS));
  }
}
