/*
 * Checks that BackgroundJobResource.getExecutionsOfSchedulers turns one scheduler running one job
 * into the expected bean tree. EasyMock mocks play the scheduler, the job execution context and
 * the trigger, while the job detail is a real QuartzJobDetail for the private EmptyJob class. The
 * assert helpers walk the result from the scheduler entry down to the job and trigger keys. Each
 * field is compared with the constant the mocks return, so a field the resource copies wrongly
 * fails in the helper for that part of the tree.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.rest.beans.ExecutionData;
import com.talbero.framework.rest.beans.ExecutionsOfScheduler;
import com.talbero.framework.rest.beans.JobData;
import com.talbero.framework.rest.beans.JobKeyData;
import com.talbero.framework.rest.beans.SchedulerInstanceData;
import com.talbero.framework.rest.beans.SchedulerInstanceKey;
import com.talbero.framework.rest.beans.TriggerData;
import com.talbero.framework.rest.beans.TriggerKeyData;
import com.talbero.framework.test.BaseTestCase;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.easymock.EasyMock;
import org.quartz.JobExecutionContext;
import org.quartz.StatefulJob;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.StdScheduler;

public class BackgroundJobResourceSaTestSuite extends BaseTestCase {

  private static final String JOB_1_DESCRIPTION = "JOB_1_DESCRIPTION";
  private static final String DEFAULT_GROUP = "DEFAULT";
  private static final String FIRE_INSTANCE_1_ID = "FIRE_INSTANCE_1_ID";
  private static final String TRIGGER_1_NAME = "TRIGGER_1_NAME";
  private static final String JOB_1_NAME = "JOB_1_NAME";
  private static final String SCHEDULER_1_INSTANCE_ID = "SCHEDULER_1_INSTANCE_ID";
  private static final String SCHEDULER_1_NAME = "SCHEDULER_1_NAME";

  public BackgroundJobResourceSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
  }

  @Override
  public void tearDown() throws Exception {
    super.tearDown();
  }

  public void testGetExecutionsOfSchedulers() throws Exception {

    StdScheduler schedulerMock = createSchedulerMock();

    // Passes a one-element list, so exactly one ExecutionsOfScheduler is expected back.
    List<ExecutionsOfScheduler> executionsOfSchedulers = BackgroundJobResource.getExecutionsOfSchedulers(Arrays.asList(schedulerMock));
    assertEquals(1, executionsOfSchedulers.size());
    ExecutionsOfScheduler executionsOfScheduler = executionsOfSchedulers.get(0);

    assertExecutionsOfScheduler(executionsOfScheduler);
  }

  private static void assertExecutionsOfScheduler(ExecutionsOfScheduler inExecutionsOfScheduler) {
    assertNotNull(inExecutionsOfScheduler);
    assertSchedulerInstanceData(inExecutionsOfScheduler);
    List<ExecutionData> executions = inExecutionsOfScheduler.getExecutions();
    assertNotNull(executions);
    // The scheduler mock reports one running job, so exactly one execution is expected.
    assertEquals(1, executions.size());
    ExecutionData executionData = executions.get(0);
    assertExecutionData(executionData);
  }

  private static void assertSchedulerInstanceData(ExecutionsOfScheduler inExecutionsOfScheduler) {
    SchedulerInstanceData schedulerInstance = inExecutionsOfScheduler.getSchedulerInstance();
    assertNotNull(schedulerInstance);
    SchedulerInstanceKey schedulerInstanceKey = schedulerInstance.getKey();
    assertSchedulerInstanceKeyData(schedulerInstanceKey);
  }

  private static void assertSchedulerInstanceKeyData(SchedulerInstanceKey inSchedulerInstanceKey) {
    assertNotNull(inSchedulerInstanceKey);
    assertEquals(SCHEDULER_1_NAME, inSchedulerInstanceKey.getName());
    assertEquals(SCHEDULER_1_INSTANCE_ID, inSchedulerInstanceKey.getInstanceId());
  }

  private static void assertExecutionData(ExecutionData inExecutionData) {
    assertEquals(FIRE_INSTANCE_1_ID, inExecutionData.getFireInstanceId());
    assertEquals(RECOVERING, inExecutionData.isRecovering());
    // The fire time is compared as milliseconds because the resource stores getTime() rather than
    // the Date.
    assertEquals(FIRE_TIME.getTime(), inExecutionData.getFireTime());
    assertNotNull(inExecutionData);
    JobData jobData = inExecutionData.getJobData();
    assertJobData(jobData);
    TriggerData triggerData = inExecutionData.getTriggerData();
    assertTriggerData(triggerData);
  }

  private static void assertTriggerData(TriggerData inTriggerData) {
    assertNotNull(inTriggerData);
    TriggerKeyData triggerKeyData = inTriggerData.getKey();
    assertTriggerKeyData(triggerKeyData);
    // Both trigger times are set on the mock, so the resource's null-to-zero mapping is not
    // exercised here; the expected values are NOW minus and NOW plus INTERVAL.
    assertEquals(PREVIOUS_FIRE_TIME.getTime(), inTriggerData.getPreviousFireTime());
    assertEquals(NEXT_FIRE_TIME.getTime(), inTriggerData.getNextFireTime());
  }

  private static void assertTriggerKeyData(TriggerKeyData inTriggerKeyData) {
    assertNotNull(inTriggerKeyData);
    assertEquals(TRIGGER_1_NAME, inTriggerKeyData.getName());
    assertEquals(DEFAULT_GROUP, inTriggerKeyData.getGroup());
  }

  private static void assertJobData(JobData inJobData) {
    assertNotNull(inJobData);
    JobKeyData jobKeyData = inJobData.getKey();
    assertJobKeyData(jobKeyData);
    // EmptyJob is a nested class, so getName gives the outer class name, a $ and EmptyJob.
    assertEquals(EmptyJob.class.getName(), inJobData.getClassName());
    assertEquals(JOB_1_DESCRIPTION, inJobData.getDescription());
    // No jobStatusKey entry was put in the job data map, so the status must be null.
    assertNull(inJobData.getStatus());
    assertEquals(JOB_CLUSTERED, inJobData.isJobClustered());
    assertEquals(CONCURRENT_EXECUTION_DISALLOWED, inJobData.isConcurrentExecutionDisallowed());
  }

  private static void assertJobKeyData(JobKeyData inJobKeyData) {
    assertNotNull(inJobKeyData);
    assertEquals(JOB_1_NAME, inJobKeyData.getName());
    assertEquals(DEFAULT_GROUP, inJobKeyData.getGroup());
  }

  /**
   * The identity and state getters accept any number of calls, while getCurrentlyExecutingJobs is
   * expected once, matching the single call in getExecutionsOfScheduler.
   */
  private static StdScheduler createSchedulerMock() {
    StdScheduler schedulerMock = EasyMock.createMock(StdScheduler.class);
    EasyMock.expect(schedulerMock.getSchedulerName()).andReturn(SCHEDULER_1_NAME).anyTimes();
    EasyMock.expect(schedulerMock.getSchedulerInstanceId()).andReturn(SCHEDULER_1_INSTANCE_ID).anyTimes();
    EasyMock.expect(schedulerMock.isStarted()).andReturn(true).anyTimes();
    EasyMock.expect(schedulerMock.isInStandbyMode()).andReturn(false).anyTimes();
    EasyMock.expect(schedulerMock.isShutdown()).andReturn(false).anyTimes();
    JobExecutionContext jobContext = createJobExecutionContextMock();
    EasyMock.expect(schedulerMock.getCurrentlyExecutingJobs()).andReturn(Arrays.asList(jobContext));

    // replay moves the mock from recording expectations to answering calls; before it, calls would
    // record expectations and return default values.
    EasyMock.replay(schedulerMock);
    return schedulerMock;
  }

  /**
   * Each expectation here keeps EasyMock's default of exactly one call, so if the resource read
   * any of these values twice the mock would report an unexpected call.
   */
  private static JobExecutionContext createJobExecutionContextMock() {
    JobExecutionContext jobContext = EasyMock.createMock(JobExecutionContext.class);
    // A real QuartzJobDetail is used because the resource casts to that type; the description and
    // clustered flag are set so they can be compared later.
    QuartzJobDetail quartzJobDetail = new QuartzJobDetail(JOB_1_NAME, DEFAULT_GROUP, EmptyJob.class);
    quartzJobDetail.setDescription(JOB_1_DESCRIPTION);
    quartzJobDetail.setJobClustered(JOB_CLUSTERED);
    EasyMock.expect(jobContext.getJobDetail()).andReturn(quartzJobDetail);
    Trigger trigger =createTriggerMock();
    EasyMock.expect(jobContext.getTrigger()).andReturn(trigger);
    EasyMock.expect(jobContext.getFireInstanceId()).andReturn(FIRE_INSTANCE_1_ID);
    EasyMock.expect(jobContext.isRecovering()).andReturn(RECOVERING);
    EasyMock.expect(jobContext.getFireTime()).andReturn(FIRE_TIME);
    EasyMock.replay(jobContext);
    return jobContext;
  }

  /**
   * The trigger key uses the DEFAULT group, so assertTriggerKeyData can compare both the name and
   * the group.
   */
  private static Trigger createTriggerMock() {
    Trigger trigger = EasyMock.createMock(Trigger.class);
    EasyMock.expect(trigger.getKey()).andReturn(TriggerKey.triggerKey(TRIGGER_1_NAME, DEFAULT_GROUP));
    EasyMock.expect(trigger.getPreviousFireTime()).andReturn(PREVIOUS_FIRE_TIME);
    EasyMock.expect(trigger.getNextFireTime()).andReturn(NEXT_FIRE_TIME);
    EasyMock.replay(trigger);
    return trigger;
  }

  /**
   * A job whose execute does nothing; it implements StatefulJob, which fixes the value of the
   * concurrency constant below.
   */
  private static final class EmptyJob implements StatefulJob {
    public void execute(JobExecutionContext context) {
    }
  }

  /**
   * NOW is read once when the class initialises, before any test runs, so the three dates are
   * exactly INTERVAL apart: previous is NOW - 1000, fire is NOW, and next is NOW + 1000.
   */
  private static final long NOW = System.currentTimeMillis();
  private static final int INTERVAL = 1000;
  private static final Date PREVIOUS_FIRE_TIME = new Date(NOW - INTERVAL);
  private static final Date FIRE_TIME = new Date(NOW);
  private static final Date NEXT_FIRE_TIME = new Date(NOW + INTERVAL);
  /**
   * Evaluates to true, since EmptyJob implements StatefulJob.
   */
  private static final boolean CONCURRENT_EXECUTION_DISALLOWED = StatefulJob.class.isAssignableFrom(EmptyJob.class);
  private static final boolean JOB_CLUSTERED = true;
  private static final boolean RECOVERING = false;

}
