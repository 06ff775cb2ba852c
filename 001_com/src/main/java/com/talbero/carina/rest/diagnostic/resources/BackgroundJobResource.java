/*
 * Reports, as XML, which Quartz jobs are running right now on this node. getCurrentExecutions
 * takes the schedulers from QuartzHelper.getAllNonDefaultSchedulers and builds one
 * ExecutionsOfScheduler per scheduler, in the collection's order. Each entry holds the scheduler's
 * identity and state flags plus one ExecutionData per currently executing job, and each
 * ExecutionData combines job, trigger and fire details read from that job's JobExecutionContext.
 * The helpers are static, package-private and keep no state, and the test suite in the same
 * package calls getExecutionsOfSchedulers directly with mocked schedulers.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.rest.beans.ExecutionData;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.rest.beans.ExecutionsOfScheduler;
import com.talbero.framework.rest.beans.JobData;
import com.talbero.framework.rest.beans.JobKeyData;
import com.talbero.framework.rest.beans.SchedulerInstanceData;
import com.talbero.framework.rest.beans.SchedulerInstanceKey;
import com.talbero.framework.rest.beans.TriggerData;
import com.talbero.framework.rest.beans.TriggerKeyData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.jetbrains.annotations.NotNull;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.StdScheduler;

@Path("diagnostics/backgroundJob")
public class BackgroundJobResource {

  @GET
  @Path("getCurrentExecutions")
  @Produces("application/xml")
  public ExecutionsOfNode getCurrentExecutions() {
    ExecutionsOfNode executionsOfNode = new ExecutionsOfNode();
    Collection<StdScheduler> allPersistentSchedulers = getPersistentSchedulers();
    executionsOfNode.getExecutionsOfScheduler().addAll(getExecutionsOfSchedulers(allPersistentSchedulers));
    return executionsOfNode;
  }

  /**
   * An empty collection yields an empty list, and the XML then carries no scheduler entries.
   */
  static List<ExecutionsOfScheduler> getExecutionsOfSchedulers(Collection<StdScheduler> inAllSchedulers) {
    List<ExecutionsOfScheduler> executionsOfSchedulers = new ArrayList<ExecutionsOfScheduler>();
    for (StdScheduler scheduler : inAllSchedulers) {
      executionsOfSchedulers.add(getExecutionsOfScheduler(scheduler));
    }
    return executionsOfSchedulers;
  }

  /**
   * Reads getCurrentlyExecutingJobs once; with nothing running, the scheduler entry still appears,
   * with an empty executions list.
   */
  static ExecutionsOfScheduler getExecutionsOfScheduler(@NotNull StdScheduler inScheduler) {
    ExecutionsOfScheduler executionsOfScheduler = new ExecutionsOfScheduler();
    SchedulerInstanceData schedulerData = getSchedulerInstanceData(inScheduler);
    executionsOfScheduler.setSchedulerInstance(schedulerData);

    List<JobExecutionContext> currentlyExecutingJobs = inScheduler.getCurrentlyExecutingJobs();
    for (JobExecutionContext jobExecutionContext : currentlyExecutingJobs) {
      ExecutionData executionData = getExecutionData(jobExecutionContext);
      executionsOfScheduler.getExecutions().add(executionData);
    }
    return executionsOfScheduler;
  }

  /**
   * Copies the name, the instance id and the started, standby and shutdown flags into a bean; no
   * job data is read here.
   */
  static SchedulerInstanceData getSchedulerInstanceData(@NotNull StdScheduler inScheduler) {
    SchedulerInstanceData schedulerData = new SchedulerInstanceData();
    SchedulerInstanceKey schedulerKey = new SchedulerInstanceKey();
    schedulerKey.setName(inScheduler.getSchedulerName());
    schedulerKey.setInstanceId(inScheduler.getSchedulerInstanceId());
    schedulerData.setKey(schedulerKey);
    schedulerData.setStarted(inScheduler.isStarted());
    schedulerData.setInStandbyMode(inScheduler.isInStandbyMode());
    schedulerData.setShutdown(inScheduler.isShutdown());
    return schedulerData;
  }

  static ExecutionData getExecutionData(@NotNull JobExecutionContext inJobExecutionContext) {
    ExecutionData executionData = new ExecutionData();
    executionData.setJobData(getJobData(inJobExecutionContext));
    executionData.setTriggerData(getTriggerData(inJobExecutionContext));
    executionData.setFireInstanceId(inJobExecutionContext.getFireInstanceId());
    executionData.setRecovering(inJobExecutionContext.isRecovering());
    // The fire time is sent as epoch milliseconds rather than as a Date.
    executionData.setFireTime(inJobExecutionContext.getFireTime().getTime());
    return executionData;
  }

  static JobData getJobData(@NotNull JobExecutionContext inJobExecutionContext) {
    // The job detail must be a QuartzJobDetail, because isJobClustered is called on that type
    // below; any other JobDetail type fails this cast.
    QuartzJobDetail jobDetail = (QuartzJobDetail) inJobExecutionContext.getJobDetail();
    JobKey jobKey = jobDetail.getKey();
    JobData jobData = new JobData();
    JobKeyData jobKeyData = new JobKeyData();
    jobKeyData.setName(jobKey.getName());
    jobKeyData.setGroup(jobKey.getGroup());
    jobData.setKey(jobKeyData);
    // The status is read from the job data map under jobStatusKey and must be a String; when the
    // key is absent the status is null, which is what the test expects.
    jobData.setStatus((String) jobDetail.getJobDataMap().get("jobStatusKey"));
    jobData.setDescription(jobDetail.getDescription());
    jobData.setClassName(jobDetail.getJobClass().getName());
    jobData.setJobClustered(jobDetail.isJobClustered());
    jobData.setConcurrentExecutionDisallowed(jobDetail.isConcurrentExectionDisallowed());
    return jobData;
  }

  static TriggerData getTriggerData(@NotNull JobExecutionContext inJobExecutionContext) {
    Trigger trigger = inJobExecutionContext.getTrigger();
    TriggerKey key = trigger.getKey();
    TriggerKeyData triggerKeyData = new TriggerKeyData();
    triggerKeyData.setName(key.getName());
    triggerKeyData.setGroup(key.getGroup());

    TriggerData triggerData = new TriggerData();
    triggerData.setKey(triggerKeyData);
    // Previous and next fire times can be null, for example before the first firing or after the
    // last, and the mapper turns such a null into 0 so the bean always receives a number.
    triggerData.setPreviousFireTime(NULLABLE_DATE_TO_NOTNULL_LONG_MAPPER.apply(trigger.getPreviousFireTime()));
    triggerData.setNextFireTime(NULLABLE_DATE_TO_NOTNULL_LONG_MAPPER.apply(trigger.getNextFireTime()));
    return triggerData;
  }

  private static Collection<StdScheduler> getPersistentSchedulers() {
    return QuartzHelper.getAllNonDefaultSchedulers();
  }

  /**
   * Maps a Date to its epoch milliseconds and null to 0. For example, null gives 0, and a date one
   * second past the epoch gives 1000.
   */
  private static final Function<Date, Long> NULLABLE_DATE_TO_NOTNULL_LONG_MAPPER = new Function<Date, Long>() {
    @Override
    public Long apply(Date inDate) {
      return inDate == null ? 0 : inDate.getTime();
    }
  };

}
