/*
 * Exercises ClustarableJobGroupUpdateHandler with PowerMock: the static QuartzHelper and
 * JobGroupUtils calls are replaced by expectations, and the handler's static logger is swapped for
 * a nice mock. Each test first records expectations on mock schedulers, then calls replayAll, runs
 * one handler method and calls verifyAll. The stop tests feed a scheduler list plus the current
 * server's group names, and expect interrupt and standby only for a scheduler that is started, not
 * in standby and not in the group set. The start tests expect start only when a scheduler is not
 * started or is in standby, and expect failures to be logged rather than thrown.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.easymock.IAnswer;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.core.classloader.annotations.SuppressStaticInitializationFor;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.reflect.Whitebox;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.SchedulerException;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.StdScheduler;

import static org.easymock.EasyMock.anyObject;
import static org.easymock.EasyMock.expect;
import static org.powermock.api.easymock.PowerMock.expectLastCall;

/**
 * Static mocking works only for classes listed here, and only when the tests run through the
 * PowerMock class loader that suite() sets up.
 */
@PrepareForTest({ QuartzHelper.class, JobGroupUtils.class, Logger.class, LogUtils.class })
@SuppressStaticInitializationFor("com.talbero.framework.configuration.LoggerClustarableJobGroupUpdateHandler")
public class ClustarableJobGroupUpdateHandlerSaTestSuite extends TestCase {

  // A nice mock, so log calls with no recorded expectation are accepted and return defaults
  // instead of failing.
  private Logger _mockLogger;

  public ClustarableJobGroupUpdateHandlerSaTestSuite(String inString) {
    super(inString);
  }

  // JUnit 3 runs the test methods through this PowerMockSuite, which loads the class under
  // PowerMock's class loader so that mockStatic on the prepared classes takes effect.
  public static TestSuite suite() throws Exception {
    return new PowerMockSuite("Unit tests for " + ClustarableJobGroupUpdateHandlerSaTestSuite.class.getSimpleName(),
                              new Class[]{ClustarableJobGroupUpdateHandlerSaTestSuite.class});
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
    _mockLogger = PowerMock.createNiceMock(Logger.class);
    // Whitebox fills the handler's static field whose type is Logger, which is its LOGGER, so
    // error calls can be expected on the mock.
    Whitebox.setInternalState(ClustarableJobGroupUpdateHandler.class, _mockLogger);
  }

  public void testInterruptAndStopScheduler() {

    List<StdScheduler> schedulers = new ArrayList<>();

    // scheduler1 is in the current server's group set, so the contains check short-circuits and
    // only its name is read.
    StdScheduler sched1 = PowerMock.createNiceMock(StdScheduler.class);
    expect(sched1.getSchedulerName()).andReturn("scheduler1").atLeastOnce();
    JobKey jobKey2 = new JobKey("Job2");
    // The started/standby flags are chosen to cover the four combinations; only scheduler2,
    // started and not in standby, passes the stop condition.
    StdScheduler sched2 = getStdSchedulerWithJob(jobKey2, "scheduler2", true, false);
    JobKey jobKey3 = new JobKey("Job3");
    StdScheduler sched3 = getStdSchedulerWithJob(jobKey3, "scheduler3", true, true);
    JobKey jobKey4 = new JobKey("Job4");
    StdScheduler sched4 = getStdSchedulerWithJob(jobKey4, "scheduler4", false, true);
    JobKey jobKey5 = new JobKey("Job5");
    StdScheduler sched5 = getStdSchedulerWithJob(jobKey5, "scheduler5", false, false);

    // Before replayAll, calling a method on a mock records an expectation instead of running it.
    sched2.standby();
    expectLastCall().times(1);
    sched3.standby();
    // Any standby call on schedulers 3 to 5 fails the test, because each is either already in
    // standby or not started.
    expectLastCall().andAnswer(new IAnswer() {
      @Override
      public Object answer() {
        fail("scheduler 3 should not get started");
        return null;
      }
    }).anyTimes();
    sched4.standby();
    expectLastCall().andAnswer(new IAnswer() {
      @Override
      public Object answer() {
        fail("scheduler 4 should not get started");
        return null;
      }
    }).anyTimes();
    sched5.standby();
    expectLastCall().andAnswer(new IAnswer() {
      @Override
      public Object answer() {
        fail("scheduler 5 should not get started");
        return null;
      }
    }).anyTimes();

    try {
      // scheduler2's single running job must be interrupted once before it goes into standby.
      expect(sched2.interrupt((JobKey) anyObject())).andReturn(true).times(1);
    }
    catch (UnableToInterruptJobException e) {
      fail("UnableToInterruptJobException thrown");
    }

    schedulers.add(sched1);
    schedulers.add(sched2);
    schedulers.add(sched3);
    schedulers.add(sched4);
    schedulers.add(sched5);

    PowerMock.mockStatic(QuartzHelper.class);
    expect(QuartzHelper.getAllNonDefaultSchedulers()).andReturn(schedulers);

    Set<String> jobGroupNames = new HashSet<>();
    jobGroupNames.add("scheduler1");

    PowerMock.mockStatic(JobGroupUtils.class);
    expect(JobGroupUtils.getJobGroupsForCurrentServer()).andReturn(jobGroupNames);

    PowerMock.replayAll();

    // The statics are called here so that their recorded expectations are consumed;
    // stopSchedulersIfNecessary takes the lists as arguments, and verifyAll would otherwise report
    // unmet calls.
    List<StdScheduler> allJobSchedulers = QuartzHelper.getAllNonDefaultSchedulers();
    Collection<String> jobGroupsForCurrentServer = JobGroupUtils.getJobGroupsForCurrentServer();

    ClustarableJobGroupUpdateHandler handler = new ClustarableJobGroupUpdateHandler();
    handler.stopSchedulersIfNecessary(allJobSchedulers, jobGroupsForCurrentServer);

    PowerMock.verifyAll();

  }

  // Builds a mock scheduler holding one running job. The job, its detail and the executing-jobs
  // list are expected only when the scheduler will pass the stop check (started and not in
  // standby), because only then does the handler read them.
  StdScheduler getStdSchedulerWithJob(JobKey inJobKey2, String inSchedulerName, boolean inIsStarted,
                                      boolean inIsInStandbyMode) {
    List<JobExecutionContext> sched2Jobs = new ArrayList<>();
    JobDetail jobDetail2 = PowerMock.createNiceMock(JobDetail.class);
    if (inIsStarted && !inIsInStandbyMode) {
      expect(jobDetail2.getKey()).andReturn(inJobKey2).atLeastOnce();
    }
    JobExecutionContext job2 = PowerMock.createNiceMock(JobExecutionContext.class);
    if (inIsStarted && !inIsInStandbyMode) {
      expect(job2.getJobDetail()).andReturn(jobDetail2).atLeastOnce();
    }
    sched2Jobs.add(job2);

    StdScheduler sched2 = PowerMock.createNiceMock(StdScheduler.class);
    // The name is read at least once for the group contains check, and again in the log lines of a
    // scheduler being stopped.
    expect(sched2.getSchedulerName()).andReturn(inSchedulerName).atLeastOnce();
    expect(sched2.isStarted()).andReturn(inIsStarted);
    // Zero or one call, because the handler's && short-circuits: a scheduler that reports not
    // started never has isInStandbyMode queried.
    expect(sched2.isInStandbyMode()).andReturn(inIsInStandbyMode).times(0, 1);
    if (inIsStarted && !inIsInStandbyMode) {
      expect(sched2.getCurrentlyExecutingJobs()).andReturn(sched2Jobs);
    }
    return sched2;
  }

  // Same stop path as above, but interrupt throws, and the handler must catch it, still place
  // scheduler2 in standby and not propagate.
  public void testInterruptFailedAndStopScheduler() {

    List<StdScheduler> schedulers = new ArrayList<>();

    StdScheduler sched1 = PowerMock.createNiceMock(StdScheduler.class);
    expect(sched1.getSchedulerName()).andReturn("scheduler1").atLeastOnce();
    JobKey jobKey2 = new JobKey("Job2");
    StdScheduler sched2 = getStdSchedulerWithJob(jobKey2, "scheduler2", true, false);

    sched2.standby();
    expectLastCall().times(1);

    try {
      expect(sched2.interrupt(jobKey2)).andThrow( new UnableToInterruptJobException("Sorry")).times(1);
    }
    catch (UnableToInterruptJobException e) {
      fail("UnableToInterruptJobException thrown");
    }

    schedulers.add(sched1);
    schedulers.add(sched2);

    PowerMock.mockStatic(QuartzHelper.class);
    expect(QuartzHelper.getAllNonDefaultSchedulers()).andReturn(schedulers);

    Set<String> jobGroupNames = new HashSet<>();
    jobGroupNames.add("scheduler1");

    PowerMock.mockStatic(JobGroupUtils.class);
    expect(JobGroupUtils.getJobGroupsForCurrentServer()).andReturn(jobGroupNames);

    // This one-argument expectation matches the "still running" line logged before interrupt. The
    // two-argument error from the catch block is an unrecorded call, which the nice mock allows.
    _mockLogger.error(EasyMock.anyObject());
    PowerMock.expectLastCall().times(1);

    PowerMock.replayAll();

    List<StdScheduler> allJobSchedulers = QuartzHelper.getAllNonDefaultSchedulers();
    Collection<String> jobGroupsForCurrentServer = JobGroupUtils.getJobGroupsForCurrentServer();

    ClustarableJobGroupUpdateHandler handler = new ClustarableJobGroupUpdateHandler();
    handler.stopSchedulersIfNecessary(allJobSchedulers, jobGroupsForCurrentServer);

    PowerMock.verifyAll();

  }

  // The name is expected exactly once only for schedulers that will start successfully, because
  // the name is read solely for the success log line. A failing start skips it, and a running
  // scheduler is never started.
  StdScheduler getStdScheduler(String inSchedulerName, boolean inIsStarted,
                               boolean inIsInStandbyMode, boolean inThrowsException) {
    StdScheduler sched2 = PowerMock.createNiceMock(StdScheduler.class);
    if ((!inIsStarted || inIsInStandbyMode) && !inThrowsException) {
      expect(sched2.getSchedulerName()).andReturn(inSchedulerName).times(1);
    }
    // anyTimes, since the handler's || short-circuits and may skip isInStandbyMode when isStarted
    // is false.
    expect(sched2.isStarted()).andReturn(inIsStarted).anyTimes();
    expect(sched2.isInStandbyMode()).andReturn(inIsInStandbyMode).anyTimes();
    return sched2;
  }

  public void testStartScheduler() {

    // The cases are: 1 not started, 2 running (skipped), 3 not started in standby, 4 started in
    // standby, 5 start throws SchedulerException, 6 start throws BizFailure.
    StdScheduler sched1 = getStdScheduler("scheduler1", false, false, false);
    StdScheduler sched2 = getStdScheduler("scheduler2", true, false, false);
    StdScheduler sched3 = getStdScheduler("scheduler3", false, true, false);
    StdScheduler sched4 =  getStdScheduler("scheduler4", true, true, false);
    StdScheduler sched5 = getStdScheduler("scheduler5", false, false, true);
    StdScheduler sched6 = getStdScheduler("scheduler6", false, false, true);

    try {
      sched1.start();
      expectLastCall().times(1);
      sched2.start();
      expectLastCall().andAnswer(new IAnswer() {
        @Override
        public Object answer() {
          fail("scheduler 2 should not get started");
          return null;
        }
      }).anyTimes();
      sched3.start();
      expectLastCall().times(1);
      sched4.start();
      expectLastCall().times(1);
      sched5.start();
      // A SchedulerException is caught by the inner catch, which logs one single-argument error
      // naming the group.
      expectLastCall().andThrow(new SchedulerException()).times(1);
      _mockLogger.error(EasyMock.anyObject());
      PowerMock.expectLastCall().times(1);
      BizFailure testFailure = PowerMock.createNiceMock(BizFailure.class);
      sched6.start();
      // The BizFailure escapes the inner SchedulerException catch and reaches the outer one, which
      // logs the message together with the throwable.
      expectLastCall().andThrow( testFailure).times(1);
      _mockLogger.error(EasyMock.anyObject(), (Throwable)EasyMock.eq(testFailure));
      PowerMock.expectLastCall().times(1);

    }
    catch (SchedulerException e) {
      fail(e.toString());
    }

    PowerMock.mockStatic(QuartzHelper.class);
    expect(QuartzHelper.getRegisteredScheduler("scheduler1", true)).andReturn(sched1);
    expect(QuartzHelper.getRegisteredScheduler("scheduler2", true)).andReturn(sched2);
    expect(QuartzHelper.getRegisteredScheduler("scheduler3", true)).andReturn(sched3);
    expect(QuartzHelper.getRegisteredScheduler("scheduler4", true)).andReturn(sched4);
    expect(QuartzHelper.getRegisteredScheduler("scheduler5", true)).andReturn(sched5);
    expect(QuartzHelper.getRegisteredScheduler("scheduler6", true)).andReturn(sched6);

    Set<String> jobGroupNames = new HashSet<>();
    jobGroupNames.add("scheduler1");
    jobGroupNames.add("scheduler2");
    jobGroupNames.add("scheduler3");
    jobGroupNames.add("scheduler4");
    jobGroupNames.add("scheduler5");
    jobGroupNames.add("scheduler6");

    PowerMock.mockStatic(JobGroupUtils.class);
    expect(JobGroupUtils.getJobGroupsForCurrentServer()).andReturn(jobGroupNames);

    PowerMock.mockStatic(LogUtils.class);
    LogUtils.forceLogAtInfo((Logger) anyObject(), anyObject());
    // Three success logs: schedulers 1, 3 and 4 start. Scheduler 2 is skipped, and 5 and 6 fail
    // before logging.
    PowerMock.expectLastCall().times(3);

    PowerMock.replayAll();

    // Only the group lookup is consumed here; getRegisteredScheduler is reached through the
    // handler for each of the six names.
    Collection<String> jobGroupsForCurrentServer = JobGroupUtils.getJobGroupsForCurrentServer();

    ClustarableJobGroupUpdateHandler handler = new ClustarableJobGroupUpdateHandler();
    handler.startSchedulersIfNecessary(jobGroupsForCurrentServer);

    PowerMock.verifyAll();

  }

  // Runs the whole onEvent flow, where the stop step runs before the start step. scheduler2 is
  // outside the group set and running, so it is interrupted and put in standby. scheduler1 is in
  // the set and already running, so it is neither stopped nor restarted, and scheduler3 is
  // registered but not started, so it is started once.
  public void testOnEventMethod() {

    List<StdScheduler> schedulers = new ArrayList<>();

    StdScheduler sched1 = getStdScheduler("scheduler1", true, false, false);
    // getStdScheduler records no name for a running scheduler, so the one read made by the stop
    // step's contains check is added here.
    expect(sched1.getSchedulerName()).andReturn("scheduler1").times(1);
    JobKey jobKey2 = new JobKey("Job2");
    StdScheduler sched2 = getStdSchedulerWithJob(jobKey2, "scheduler2", true, false);

    sched2.standby();
    expectLastCall().times(1);

    sched1.standby();
    expectLastCall().andAnswer(new IAnswer() {
      @Override
      public Object answer() {
        fail("scheduler 1 should not get stopped");
        return null;
      }
    }).anyTimes();
    try {
      expect(sched2.interrupt((JobKey) anyObject())).andReturn(true).times(1);
    }
    catch (UnableToInterruptJobException e) {
      fail("UnableToInterruptJobException thrown");
    }

    schedulers.add(sched1);
    schedulers.add(sched2);

    PowerMock.mockStatic(QuartzHelper.class);
    expect(QuartzHelper.getAllNonDefaultSchedulers()).andReturn(schedulers);

    // This scheduler is reached only by the start step, through getRegisteredScheduler, and its
    // name is read once for the success log.
    StdScheduler sched3 = getStdScheduler("scheduler3", false, false, false);

    try {
      sched3.start();
      expectLastCall().times(1);
      sched1.start();
      expectLastCall().andAnswer(new IAnswer() {
        @Override
        public Object answer() {
          fail("scheduler 1 should not get started");
          return null;
        }
      }).anyTimes();
    }
    catch (SchedulerException e) {
      fail(e.toString());
    }

    // Both names in the group set are looked up in the start step. sched1 reports started and not
    // in standby, so its start answer must never run.
    expect(QuartzHelper.getRegisteredScheduler("scheduler1", true)).andReturn(sched1);
    expect(QuartzHelper.getRegisteredScheduler("scheduler3", true)).andReturn(sched3);

    Set<String> jobGroupNames = new HashSet<>();
    jobGroupNames.add("scheduler1");
    jobGroupNames.add("scheduler3");

    PowerMock.mockStatic(JobGroupUtils.class);
    expect(JobGroupUtils.getJobGroupsForCurrentServer()).andReturn(jobGroupNames);

    // The collector gets no expectations, so as a nice mock it accepts whatever calls reach it.
    MessageCollector mc = PowerMock.createNiceMock(MessageCollector.class);

    PowerMock.replayAll();

    ComponentEventMessage eventMessage = new ComponentEventMessage(new ComponentEvent());

    ClustarableJobGroupUpdateHandler handler = new ClustarableJobGroupUpdateHandler();
    handler.onEvent(eventMessage, mc);

    PowerMock.verifyAll();

  }

}
