package com.talbero.framework.quartz;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.InitializationFailure;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.concurrent.Computable;
import com.talbero.framework.util.concurrent.Memoizer;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.InterruptableJob;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.StdScheduler;
import org.quartz.impl.matchers.GroupMatcher;
import org.quartz.impl.matchers.KeyMatcher;
import org.quartz.impl.triggers.AbstractTrigger;

/**
 * Static helpers around the Quartz schedulers: lazily created per-job-group schedulers plus the
 * in-memory default scheduler, job lookup across all of them, scheduling, deletion, interruption
 * and progress tracking.
 */
public class QuartzHelper {

    /**
     * The job-state codes are negative so they can never collide with a progress value in the
     * range 0 to 100.
     */
    public static final int JOB_STATE_UNKNOWN = -3;
    public static final int JOB_NOT_RUNNING = -2;
    public static final int JOB_RUNNING_PROGRESS_UNKNOWN = -1;
    public static final String JOB_GROUP_LOAD_BALANCER_SCHEMES = "jobGroupLoadBalancerSchemes";

    public static final String PERSISTENT_SCHEDULER_BEAN_ID = "persistentQuartzScheduler";
    public static final String LOCAL_IN_MEMORY_NODE = "LOCAL_IN_MEMORY_NODE";
    public static final int NUMBER_OF_DUMMY_RECORDS = 10000;
    public static final String DUMMY_NAME = "dummy";
    public static final String JOB_TYPE = "jobType";
    private static final String PROGRESS_KEY = "quartzProgress";

    private static final Logger LOGGER = Logger.getLogger(QuartzHelper.class);

    private static final JobNameConflictDetector
            CLUSTER_JOB_NAME_CONFLICT_DETECTOR =
            new ClusterJobNameConflictDetector();
    private static final JobNameConflictDetector
            IN_MEMORY_JOB_NAME_CONFLICT_DETECTOR =
            new InMemoryJobNameConflictDetector();

    /**
     * Static helpers only; never instantiated.
     */
    private QuartzHelper() {
    }

    /**
     * Does the system have the configuration in place to support this node?
     *
     * @param inExecutionNode the node to check
     * @return true if the node is correctly configured, otherwise false
     */
    public static boolean isExecutionGroupValid(String inExecutionNode) {
        if (StringUtils.isBlank(inExecutionNode)) {
            LOGGER.warn("Job Execution Node name is blank, cannot execute job.");
            return false;
        }

        // The in-memory node is always valid and needs no job-group configuration.
        if (LOCAL_IN_MEMORY_NODE.equals(inExecutionNode)) {
            return true; // ok
        }

        // see if it matches any configured values
        Collection<String> allNodes = JobGroupUtils.getJobGroupNames();
        // Node names must match a configured job group exactly, including case.
        for (String node : allNodes) {
            if (inExecutionNode.equals(node)) {
                return true; // ok
            }
        }

        LOGGER.warn("Job Execution Node is not valid:" + inExecutionNode + " is not found in list of node names " + allNodes.toString());
        return false;
    }

    /**
     * Get or create the given scheduler.
     *
     * @param inSchedulerName Name of the scheduler
     * @return The requested scheduler, created if necessary.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException
     *          if it cannot be started.
     */
    @NotNull
    public static StdScheduler getRegisteredScheduler(@Nullable String inSchedulerName) {
        return getRegisteredScheduler(inSchedulerName, false);
    }

    /**
     * @return All schedulers
     */
    public static Collection<StdScheduler> getAllSchedulers() {
        // Only schedulers already created through getRegisteredScheduler are listed; this call
        // creates none.
        return SCHEDULER_REGISTRY.getCompletedValues();
    }

    public static List<StdScheduler> getAllNonDefaultSchedulers() {
        // The default scheduler is recognised by its metadata name.
        return getAllSchedulers().stream().filter(s -> !"defaultQuartzScheduler".equals(s.getMetaData().getSchedulerName())).collect(Collectors.toList());
    }

    /**
     * Get or create the given scheduler.
     *
     * @param inSchedulerName        Name of the scheduler
     * @param isForceLocalScheduling Indicates if a local scheduler should be
     *                               brought online, regardless of configuration
     *
     * @return The requested scheduler, created if necessary.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException
     *          if it cannot be started.
     */
    @NotNull
    public static StdScheduler getRegisteredScheduler(@Nullable final String inSchedulerName,
                                                      final boolean isForceLocalScheduling) {

        // Null, "" and LOCAL_IN_MEMORY_NODE all resolve to the in-memory default scheduler. A
        // whitespace-only name is not empty, so it falls through to the trim check below and is
        // rejected.
        final String schedName = StringUtils.isEmpty(inSchedulerName) || LOCAL_IN_MEMORY_NODE.equals(inSchedulerName) ? "defaultQuartzScheduler" : inSchedulerName;

        // Names with surrounding whitespace are refused before the registry is touched, so "GRP "
        // can never create a second entry beside "GRP".
        if (!schedName.trim().equals(schedName)) {
            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_NAME_WITH_LEADING_OR_TRAILING_SPACE, null, schedName);
        }

        StdScheduler scheduler = null;
        try {
            scheduler = SCHEDULER_REGISTRY.compute(new SchedulerRequest(schedName, isForceLocalScheduling));
        } catch (Throwable t) {
            LOGGER.error("Error getting scheduler from registry: " + schedName, t);

            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_NOT_REGISTERED, t, schedName);
        }

        return scheduler;
    }

    private static StdScheduler createNewScheduler(final String inSchedName) {
        StdScheduler newSched;
        try {
            if ("defaultQuartzScheduler".equals(inSchedName)) {
                newSched = (StdScheduler) Roastery.getBean("defaultQuartzScheduler");
            } else {
                // The persistent bean takes the scheduler name as a constructor argument, so each
                // job group gets its own instance.
                newSched = (StdScheduler) Roastery.getBean(PERSISTENT_SCHEDULER_BEAN_ID, new Object[]{inSchedName});
            }
            // This check runs only when the JVM has assertions enabled; otherwise a bean whose
            // name differs from the request is accepted.
            assert (inSchedName.equals(newSched.getSchedulerName()));
            // Add job listeners to the scheduler for diagnostic purposes.
            newSched.getListenerManager().addSchedulerListener(new DiagnosticSchedulerListener(newSched));
            return newSched;
        }
        catch (Throwable t) {
            // Any bean lookup or listener failure is turned into a BizFailure carrying the
            // requested name.
            LOGGER.fatal("Cannot get scheduler bean. Most likely quartz datasource is not configured: ", t);
            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_COULD_NOT_BE_CREATED, t, inSchedName);
        }
    }

    private static void prepareScheduler(final boolean inIsLocalScheduler, @NotNull final StdScheduler inScheduler) {
        final String schedulerName = inScheduler.getSchedulerName();

        boolean jobGroupLocalScheduler = isLocalScheduler(schedulerName);
        boolean isLocalScheduler = inIsLocalScheduler || jobGroupLocalScheduler;

        LogUtils.forceLogAtInfo(LOGGER, "For scheduler " + schedulerName + " inIsLocalScheduler=" + inIsLocalScheduler);
        LogUtils.forceLogAtInfo(LOGGER, "For scheduler " + schedulerName + " jobGroupLocalScheduler=" + jobGroupLocalScheduler);
        // The scheme is stored in the shared map bean under the scheduler name before the
        // scheduler can be started, so the entry exists by the time it runs jobs. A second prepare
        // for the same name overwrites the entry.
        ConcurrentMap<String, JobGroupLoadBalancerSchemeEnum> jobGroupLoadBalancerScheme = (ConcurrentMap<String, JobGroupLoadBalancerSchemeEnum>) Roastery.getBean(JOB_GROUP_LOAD_BALANCER_SCHEMES);
        jobGroupLoadBalancerScheme.put(schedulerName, JobGroupUtils.getJobGroupsLoadBalancerScheme(schedulerName));

        // A scheduler is started here only if the caller forced local scheduling or its job group
        // is configured as local. Otherwise it is created but left stopped, and finding it already
        // started is logged as an error.
        if (isLocalScheduler) {
            startQuartzScheduler(inScheduler);
            LogUtils.forceLogAtInfo(LOGGER, " Created and started new persistent local scheduler " + schedulerName);
        } else {
            if (inScheduler.isStarted()) {
                LOGGER.error("Scheduler " + schedulerName + " was prematurely started.");
            } else {
                LogUtils.forceLogAtInfo(LOGGER, " Created new persistent scheduler " + schedulerName + " but did not start it.");
            }
        }
    }

    /**
     * Local means the job group is configured as local, which leads prepareScheduler to start the
     * scheduler.
     */
    private static boolean isLocalScheduler(@Nullable String inSchedulerName) {
        return JobGroupUtils.isJobGroupLocal(inSchedulerName);
    }

    public static void startQuartzScheduler(final StdScheduler inScheduler) {
        try {
            // Starting is skipped when the scheduler is already running, so repeated calls are
            // harmless. A start failure becomes an InitializationFailure.
            if (!inScheduler.isStarted()) {
                inScheduler.start();

                LogUtils.forceLogAtInfo(LOGGER, "Quartz '" + inScheduler.getSchedulerName() + "' started successfully. " +
                        CarinaUtils.getFormattedThreadStackTrace(Thread.currentThread().getStackTrace()));;
            }
        } catch (SchedulerException schedulerException) {
            throw InitializationFailure.createInitializationFailure("Unable to initialize Quartz Scheduler", schedulerException);
        }
    }

    /**
     * Gets all the scheduled jobs from all registered schedulers.
     *
     * @param inIncludeInMemoryJobs Indicates if jobs from the in-memory quartz
     *                              scheduler be included. The in-memory
     *                              scheduler often hosts temporary jobs that
     *                              should not be listed in GUIs, etc.
     *
     * @return An unordered Collection of all jobs currently scheduled in
     * registered schedulers. An empty Collection if no jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException
     *          if any error occurs.
     * @see #getAllScheduledJobs(boolean, java.util.Collection)
     */
    public static Collection<QuartzJobDetail> getAllScheduledJobs(boolean inIncludeInMemoryJobs) {
        return getAllScheduledJobs(inIncludeInMemoryJobs, null);
    }

    /**
     * Get all scheduled jobs from all schedulers. If inIncludeInMemoryJobs is
     * true then jobs from the in-memory scheduler will also be included.
     * <p/>
     * If inJobGroupNames is specified, then only those registered schedulers
     * are searched.
     *
     * @param inIncludeInMemoryJobs Indicates if jobs from the in-memory
     *                              scheduler should be included. The in-memory scheduler often hosts temporary
     *                              jobs that should not be listed in GUIs, etc.
     * @param inJobGroupNames       The job groups of those schedulers to search.
     *                              If null, all registered schedulers are searched.
     *
     * @return An unordered Collection of all jobs currently scheduled in
     * registered and in-memory schedulers. An empty Collection if no
     * jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException
     *          if any error occurs.
     */
    public static Collection<QuartzJobDetail> getAllScheduledJobs(boolean inIncludeInMemoryJobs,
                                                                  @Nullable Collection<String> inJobGroupNames) {
        return getAllScheduledJobsIncludingSchedulerName(inIncludeInMemoryJobs, inJobGroupNames).stream().map(ScheduledJob::getQuartzJobDetail).collect(Collectors.toList());
    }

    /**
     * Gets all the scheduled jobs along with the scheduler names from all registered schedulers.
     *
     * @param inIncludeInMemoryJobs Indicates if jobs from the in-memory quartz
     *                              scheduler be included. The in-memory
     *                              scheduler often hosts temporary jobs that
     *                              should not be listed in GUIs, etc.
     *
     * @return An unordered Collection of all jobs currently scheduled in
     * registered schedulers. An empty Collection if no jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @see #getAllScheduledJobsIncludingSchedulerName(boolean, java.util.Collection)
     */
    public static Collection<ScheduledJob> getAllScheduledJobsIncludingSchedulerName(boolean inIncludeInMemoryJobs) {
        return getAllScheduledJobsIncludingSchedulerName(inIncludeInMemoryJobs, null);
    }

    /**
     * Get all scheduled jobs along with the scheduler names from all schedulers. If inIncludeInMemoryJobs is true then jobs from the in-memory scheduler
     * will also be included.
     * <p/>
     * If inJobGroupNames is specified, then only those registered schedulers are searched.
     *
     * @param inIncludeInMemoryJobs Indicates if jobs from the in-memory scheduler should be included. The in-memory scheduler often hosts temporary
     *                              jobs that should not be listed in GUIs, etc.
     * @param inJobGroupNames       The job groups of those schedulers to search. If null, all registered schedulers are searched.
     *
     * @return An unordered Collection of all {@link com.talbero.framework.quartz.ScheduledJob} scheduled in registered and in-memory schedulers. An empty Collection if no jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    public static Collection<ScheduledJob> getAllScheduledJobsIncludingSchedulerName(boolean inIncludeInMemoryJobs, @Nullable Collection<String> inJobGroupNames) {
        Collection<String> groupNames = inJobGroupNames;
        // Null means every configured job group. An empty collection searches no registered
        // scheduler, only the default one if requested.
        if (groupNames == null) {
            groupNames = JobGroupUtils.getJobGroupNames();
        }
        Collection<ScheduledJob> scheduledJobs = new ArrayList<>();

        for (String groupName : groupNames) {
            // Looking a group up creates and prepares its scheduler if it is not registered yet,
            // so listing jobs can bring schedulers into existence.
            scheduledJobs.addAll(getAllScheduledJobs(getRegisteredScheduler(groupName)));
        }

        if (inIncludeInMemoryJobs) {
            // In-memory jobs are appended after all group schedulers. The list is not
            // de-duplicated across schedulers.
            scheduledJobs.addAll(getAllScheduledJobs(getRegisteredScheduler("defaultQuartzScheduler")));
        }
        return scheduledJobs;
    }

    public static boolean hasScheduledJobs(String inJobGroup) {
        // Creates the group's scheduler if it is not registered yet.
        Collection<ScheduledJob> scheduledJobs = getAllScheduledJobs(getRegisteredScheduler(inJobGroup));
        return !scheduledJobs.isEmpty();
    }

    /**
     * Configured job-group schedulers are searched before the in-memory default scheduler, and the
     * first scheduler holding an equal JobKey wins. Every configured group's scheduler is created
     * if it does not exist yet. Returns null if no scheduler holds the key.
     */
    @Nullable
    private static StdScheduler getSchedulerForJob(QuartzJobDetail inJobDetail) {
        Collection<String> groups = JobGroupUtils.getJobGroupNames();

        for (String group : groups) {
            StdScheduler scheduler = getRegisteredScheduler(group);
            Collection<ScheduledJob> jobs = getAllScheduledJobs(scheduler);
            for (ScheduledJob jobData : jobs) {
                if (jobData.getQuartzJobDetail().getKey().equals(inJobDetail.getKey())) {
                    return scheduler;
                }
            }
        }

        StdScheduler scheduler = getRegisteredScheduler("defaultQuartzScheduler");
        Collection<ScheduledJob> jobs = getAllScheduledJobs(scheduler);
        for (ScheduledJob jobData : jobs) {
            QuartzJobDetail quartzJobDetail = jobData.getQuartzJobDetail();
            // Only jobs from the default scheduler are checked for a null key; such a job is
            // logged and skipped.
            if (quartzJobDetail.getKey() != null) {
                if (quartzJobDetail.getKey().equals(inJobDetail.getKey())) {
                    return scheduler;
                }
            } else {
                LOGGER.error("Job returned from scheduler has no name:" + quartzJobDetail.getJobClass());
            }
        }

        return null;
    }

    /**
     * Gets all scheduled jobs for the given scheduler. If no jobs are found,
     * an empty Collection will be returned.
     *
     * @param inScheduler The scheduler to get jobs from.
     *
     * @return The jobs found on the scheduler. An empty Collection if no jobs
     * were found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    public static Collection<ScheduledJob> getAllScheduledJobs(StdScheduler inScheduler) {
        try {
            return getScheduledJobsFromScheduler(inScheduler);
        } catch (Exception schedulerException) {
            throw BizFailure.wrap(schedulerException);
        }
    }

    @NotNull
    static Set<ScheduledJob> getScheduledJobsFromScheduler(StdScheduler inScheduler) throws SchedulerException {
        Set<ScheduledJob> jobDetailList = new HashSet<>();
        // A null scheduler yields an empty set rather than an exception.
        if (inScheduler != null) {
            List<String>
                    groupNames =
                    inScheduler.getJobGroupNames();
            for (String groupName : groupNames) {
                Set<JobKey> jobKeys = inScheduler.getJobKeys(GroupMatcher.jobGroupEquals(groupName));
                for (JobKey jobKey : jobKeys) {
                    // Jobs stored with a plain JobDetail are logged and left out, so every
                    // returned ScheduledJob carries a QuartzJobDetail.
                    if (!(inScheduler.getJobDetail(jobKey) instanceof QuartzJobDetail)) {
                        LOGGER.error("Job Detail for job " + jobKey + " is not a QuartzJobDetail. Job not added to list of Scheduled jobs returned." +
                                "Scheduler is:" + inScheduler.getSchedulerName() + ":" + inScheduler.getContext());
                        continue;
                    }

                    QuartzJobDetail oneJobDetail = (QuartzJobDetail) inScheduler.getJobDetail(jobKey);
                    if (oneJobDetail != null) {
                        List<? extends Trigger> triggers = inScheduler.getTriggersOfJob(jobKey);
                        // Only the first trigger is copied onto the job detail, which changes the
                        // instance returned by the scheduler. The full trigger list is kept on the
                        // ScheduledJob.
                        if (!triggers.isEmpty()) {
                            Trigger trigger = triggers.get(0);
                            oneJobDetail.setTrigger(trigger);
                        }
                        jobDetailList.add(new ScheduledJob(inScheduler.getSchedulerName(), oneJobDetail, triggers));
                    }
                }
            }
        }
        return jobDetailList;
    }

    /**
     * Gets the QuartzJobDetail specified by the given job name and group name combo. If no match is found, null is returned.
     * If jobs are found on more than one scheduler, the first matching job is returned.
     *
     * @param inJobName   Name of the job to get.
     * @param inGroupName Name of the group the job belongs to.
     *
     * @return the QuartzJobDetail specified by the given job name and group
     * name combo, or null if no match is found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    @Nullable
    public static QuartzJobDetail getQuartzJobDetail(String inJobName, String inGroupName) {
        // In-memory jobs are included. Matching uses StringUtils.equals, so a null name or group
        // matches only a null key part. The first match in search order wins.
        Collection<QuartzJobDetail> scheduledJobs = getAllScheduledJobs(true);
        for (QuartzJobDetail jobDetail : scheduledJobs) {
            if (jobDetail != null && StringUtils.equals(inJobName, jobDetail.getKey().getName()) && StringUtils.equals(inGroupName, jobDetail.getKey().getGroup())) {
                return jobDetail;
            }
        }

        LOGGER.warn("Unable to retrieve job detail: " + inJobName + '/' + inGroupName);
        return null;
    }

    /**
     * Deletes a job based on the given job and group names.
     *
     * @param inJobName   Name of the job to delete.
     * @param inGroupName Name of the job group the job to be deleted
     *                    belongs to.
     *
     * @return true if the job was found and deleted, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    public static boolean deletedJob(String inJobName, String inGroupName) throws DeleteJobException {
        // find the quartz job
        QuartzJobDetail quartzJob = getQuartzJobDetail(inJobName, inGroupName);
        // A missing job is reported through an exception; false is returned only when deleteJob
        // itself reports no deletion.
        if (quartzJob == null) {
            throw new DeleteJobNotFoundException("Unable to delete job, job not found for job " + inJobName + " and group " + inGroupName);
        }
        Scheduler scheduler = getSchedulerForJob(quartzJob);
        String scheduleName = null;
        try {
            if (scheduler != null) {
                scheduleName = scheduler.getSchedulerName();
            }
        } catch (SchedulerException se) {
            throw new DeleteJobException("Unable to delete job, scheduler for job not found for job " + inJobName + " and group " + inGroupName);
        }

        if (scheduler == null) {
            throw new DeleteJobException("Unable to delete job, scheduler for job not found for job " + inJobName + " and group " + inGroupName);
        }

        boolean deleted;
        try {
            try {
                // A running instance is asked to stop before its job is deleted. If the job cannot
                // be interrupted, this is only logged and the delete still goes ahead.
                scheduler.interrupt(quartzJob.getKey());
            } catch (UnableToInterruptJobException e) {
                // now we can log the error
                LOGGER.info(e.getMessage());
            }

            deleted = scheduler.deleteJob(quartzJob.getKey());
        } catch (Exception schedulerException) {
            throw new DeleteJobException("Unable to delete job " + inJobName, schedulerException);
        }
        // Other nodes are notified only for jobs on a non-default scheduler, and the notice is
        // sent even when deleteJob returned false.
        if (scheduleName != null && !scheduleName.equals("defaultQuartzScheduler")) {
            broadcastDelete();
        }
        return deleted;
    }

    /**
     * Delete jobs based on a list of QuartzJobPrimayKeys, the deletions are added to a MessageCollector.
     * The user context and system context as well as scheduler context failures are reported as BizFailures.
     *
     * @param inOutMessageCollector the message collector which the failures are added to
     * @param inJobPrimaryKeys      the keys of the job to delete
     */
    public static void batchDeleteJobs(MessageCollector inOutMessageCollector, List<QuartzJobPrimaryKey> inJobPrimaryKeys) {
        // Each key is handled on its own: every failure adds a message and moves on to the next
        // key, so one bad key never aborts the batch. At most one broadcast is sent, and only if
        // some non-default job was actually deleted.
        boolean needsBroadcast = false;
        for (QuartzJobPrimaryKey primaryKey : inJobPrimaryKeys) {
            // find the quartz job
            QuartzJobDetail quartzJob = QuartzHelper.getQuartzJobDetail(primaryKey.getName(), primaryKey.getGroup());

            if (quartzJob == null) {
                inOutMessageCollector.appendMessage(BizFailure.create("Unable to delete job, job not found for job " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                continue;
            }
            Scheduler scheduler = QuartzHelper.getSchedulerForJob(quartzJob);
            if (scheduler == null) {
                LOGGER.error("Scheduler null for job " + primaryKey.getName() + " and group " + primaryKey.getGroup());
                inOutMessageCollector.appendMessage(BizFailure.create("Unable to delete job, job not found for job " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                continue;
            }
            String scheduleName = null;
            try {
                scheduleName = scheduler.getSchedulerName();
            } catch (SchedulerException se) {
                LOGGER.error(se.getMessage());
                inOutMessageCollector.appendMessage(BizFailure.create("Unable to delete job, job not found for job " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                continue;
            }
            try {
                try {
                    // An uninterruptible job is still deleted; the message warns that it may keep
                    // running.
                    scheduler.interrupt(quartzJob.getKey());
                } catch (UnableToInterruptJobException e) {
                    // now we can log the error
                    inOutMessageCollector.appendMessage(BizFailure.create("Unable to interrupt job, it may continue running even though it is removed from the jobs view, " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                    LOGGER.error(e.getMessage());
                }

                boolean deleted = scheduler.deleteJob(quartzJob.getKey());
                if (!deleted) {
                    inOutMessageCollector.appendMessage(BizFailure.create("Unable to delete job " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                    continue;
                }
            } catch (Exception schedulerException) {
                LOGGER.error(schedulerException);
                inOutMessageCollector.appendMessage(BizFailure.create("Unable to delete job, job not found for job " + primaryKey.getName() + " and group " + primaryKey.getGroup()));
                continue;
            }
            if (!scheduleName.equals("defaultQuartzScheduler")) {
                needsBroadcast = true;
            }
        }
        if (needsBroadcast) {
            broadcastDelete();
        }
    }

    private static void broadcastDelete() {
        UserContext uContext = null;
        // Without a request context, such as on a scheduler thread, the system user context is
        // used.
        if (PresentationContextUtils.getRequestContext() == null) {
            // If there is no user context, just pass in the system one since
            // the actual security level of the user preferences is not needed
            uContext = UserContextUtils.getSystemUserContext();
        } else {
            uContext = FrameworkPresentationUtils.getUserContext();
        }
        if (uContext != null) {
            ComponentEventMessageResponse resp = FrameworkComponentUtils.broadcastJobUpdate(uContext);
            if (!resp.isSuccess()) {
                LOGGER.error("Job update refresh failed. Job ");
            }
        } else {
            LOGGER.error("Job update refresh failed because User Context was null.");
        }
    }

    /**
     * Interrupts a job based on the given job and group names.
     *
     * @param inJobName   Name of the job to interrupt.
     * @param inGroupName Name of the job group the job to be interrupted
     *                    belongs to.
     *
     * @return true if the job was found and interrupted, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    public static boolean interruptJob(String inJobName, String inGroupName) {
        // find the quartz job
        QuartzJobDetail quartzJob = getQuartzJobDetail(inJobName, inGroupName);

        if (quartzJob == null) {
            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__QUARTZ_JOB_UNABLE_TO_DELETE, null, inJobName, inGroupName);
        }
        Scheduler scheduler = QuartzHelper.getSchedulerForJob(quartzJob);
        if (scheduler == null) {
            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__QUARTZ_JOB_UNABLE_TO_DELETE_NO_SCEDULER, null, inJobName, inGroupName);
        }

        try {
            boolean interrupted = false;
            try {
                // Returns false when the job cannot be interrupted; only other scheduler failures
                // are raised as BizFailure.
                interrupted = scheduler.interrupt(quartzJob.getKey());
            } catch (UnableToInterruptJobException e) {
                // now we can log the error
                LOGGER.info(e.getMessage());
            }

            return interrupted;
        } catch (Exception schedulerException) {
            throw BizFailure.wrap(schedulerException);
        }
    }

    /**
     * Gets a list of all currently executing jobs across all schedulers. If
     * inIncludeInMemoryJobs is true, then in-memory jobs are also included.
     *
     * @param inIncludeInMemoryJobs Indicates if in-memory jobs should be
     *                              included in the returned Collection. The in-memory
     *                              scheduler is commonly used for transient jobs not
     *                              worth presenting to users.
     *
     * @return A Collection of all currently executing jobs. The Collection will
     * be empty if no jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    public static Collection<JobExecutionContext> currentlyExecutingJobs(boolean inIncludeInMemoryJobs) {
        Collection<String> groups = JobGroupUtils.getJobGroupNames();
        if (inIncludeInMemoryJobs) {
            // LOCAL_IN_MEMORY_NODE resolves to the in-memory default scheduler in
            // getRegisteredScheduler.
            groups.add(LOCAL_IN_MEMORY_NODE);
        }
        Collection<JobExecutionContext> scheduledJobs = new ArrayList<>();
        for (String group : groups) {
            // Each group's scheduler is created if it is not registered yet.
            scheduledJobs.addAll(QuartzHelper.getRegisteredScheduler(group).getCurrentlyExecutingJobs());
        }
        return scheduledJobs;
    }

    /**
     * Gets a list of all currently executing jobs in all schedulers,
     * both registered and in-memory.
     *
     * @return A Collection of all currently executing jobs. The Collection will
     * be empty if no jobs are found.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @deprecated Use more explicit {@link #currentlyExecutingJobs(boolean)}.
     */
    @Deprecated
    public static Collection<JobExecutionContext> currentlyExecutingJobs() {
        return QuartzHelper.currentlyExecutingJobs(true);
    }

    /**
     * Convenience method for checking if a given jobName is already scheduled. Does not take into
     * account the message receiver name. If inJobGroup is null, then all groups are considered.
     * Does not check the in-memory scheduler.
     *
     * @param inJobName Name of the job to check.
     *
     * @return true if the job is already scheduled, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @see #isJobScheduled(String, String, boolean)
     */
    public static boolean isJobScheduled(@NotNull String inJobName) {
        return isJobScheduled(inJobName, null);
    }

    /**
     * Determines if the given job is already scheduled. Does not take into
     * account the message receiver name. If inJobGroup is null, then all groups
     * are considered.
     * <p/>
     * <p>DEPRECATED: Use more explicit {@link #isJobScheduled(String, String, boolean, java.util.Collection)}
     * that only checks non-local schedulers.</p>
     *
     * @param inJobName   Name of the job to check.
     * @param inJobGroup  Name of the job group to check, or null if no job group
     *                    should be checked.
     *
     * @return true if the job is already scheduled, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException
     *          if any error occurs.
     * @see #getAllScheduledJobs(boolean)
     */
    @Deprecated
    public static boolean isJobScheduled(@NotNull String inJobName, @Nullable String inJobGroup) {
        return isJobScheduled(inJobName, inJobGroup, false, null);
    }

    /**
     * Convenience method for checking if a given jobName is already scheduled. Does not take into
     * account the message receiver name. If inJobGroup is null, then all groups are considered.
     *
     * @param inJobName          Name of the job to check.
     * @param inCheckInMemoryJob Indicates if only in memory job should be checked rather than clustered jobs.
     *
     * @return true if the job is already scheduled, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @see #isJobScheduled(String, String, boolean, java.util.Collection)
     */
    public static boolean isJobScheduled(@NotNull String inJobName, @Nullable String inJobGroup, boolean inCheckInMemoryJob) {
        return isJobScheduled(inJobName, inJobGroup, inCheckInMemoryJob, null);
    }

    /**
     * Determines if the given job is already scheduled. Does not take into
     * account the message receiver name. If inJobGroup is null, then all groups
     * are considered.
     *
     * @param inJobName          Name of the job to check.
     * @param inCheckInMemoryJob Indicates if the in-memory job names should be checked instead of clustered jobs.
     * @param inAllJobs          All jobs to check against. If null, this param is ignored.
     * @param inJobGroup         Name of the job group to check, or null if no job group should be checked.
     *
     * @return true if the job is already scheduled, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @see #getAllScheduledJobs(boolean, java.util.Collection)
     */
    public static boolean isJobScheduled(@NotNull String inJobName,
                                         @Nullable String inJobGroup,
                                         boolean inCheckInMemoryJob,
                                         @Nullable Collection<QuartzJobDetail> inAllJobs) {
        return isJobScheduled(inJobName, inJobGroup, inCheckInMemoryJob, null, inAllJobs);
    }

    /**
     * Determines if the given job is already scheduled. Does not take into
     * account the message receiver name. If inJobGroup is null, then all groups
     * are considered.
     *
     * @param inJobName          Name of the job to check.
     * @param inCheckInMemoryJob Indicates if the in-memory job names should be checked instead of clustered jobs.
     * @param inAllJobs          All jobs to check against. If null, this param is ignored.
     * @param inJobGroupNames    The job groups of those schedulers to check. If null, all registered schedulers are checked.
     * @param inJobGroup         Name of the job group to check, or null if no job group should be checked.
     *
     * @return true if the job is already scheduled, otherwise false.
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     * @see #getAllScheduledJobs(boolean, java.util.Collection)
     */
    public static boolean isJobScheduled(@NotNull String inJobName,
                                         @Nullable String inJobGroup,
                                         boolean inCheckInMemoryJob,
                                         @Nullable Collection<String> inJobGroupNames,
                                         @Nullable Collection<QuartzJobDetail> inAllJobs) {
        Collection<QuartzJobDetail> scheduledJobs = inAllJobs;

        // A caller-supplied list is used as is, and inCheckInMemoryJob and inJobGroupNames are
        // then ignored.
        if (scheduledJobs == null) {
            if (inCheckInMemoryJob) {
                scheduledJobs = getAllInMemoryScheduledJobs();
            } else {
                // This branch also includes the in-memory scheduler's jobs, because true is
                // passed.
                scheduledJobs = getAllScheduledJobs(true, inJobGroupNames);
            }
        }

        // Name comparison uses the cluster detector in both branches, whichever job list was
        // chosen above.
        return isJobScheduledInternal(inJobName, scheduledJobs, getJobNameConflictDetector());
    }

    static boolean isJobScheduledInternal(String inJobName,
                                          @NotNull Collection<QuartzJobDetail> inAllJobs,
                                          @NotNull JobNameConflictDetector inJobNameConflictDetector) {
        for (QuartzJobDetail jobDetail : inAllJobs) {
            // Only job names are compared; the candidate's group plays no part in the match.
            if (inJobNameConflictDetector.hasJobNameConflict(inJobName, jobDetail.getKey().getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * return all in memory jobs that are scheduled
     *
     * @return a Collection of QuartzJobDetail
     */
    public static Collection<QuartzJobDetail> getAllInMemoryScheduledJobs() {
        Collection<ScheduledJob> allScheduledJobs =
                getAllScheduledJobs(getRegisteredScheduler("defaultQuartzScheduler"));

        return allScheduledJobs.stream().map(ScheduledJob::getQuartzJobDetail).collect(Collectors.toList());
    }

    /**
     * @param inJobExecutionContext The job context to check for clustered jobs. Cannot be null.
     *
     * @return True if the job is a clustered job
     *
     * @throws NullPointerException if inJobExecutionContext is null.
     */
    public static boolean isJobClustered(JobExecutionContext inJobExecutionContext) {
        boolean clustered = false;

        // Only a QuartzJobDetail carries the clustered flag; any other job detail is treated as not clustered.
        if (inJobExecutionContext.getJobDetail() instanceof QuartzJobDetail) {
            QuartzJobDetail quartzJob = (QuartzJobDetail) inJobExecutionContext.getJobDetail();
            clustered = quartzJob.isJobClustered();
        }
        return clustered;
    }

    public static void updateProgress(JobExecutionContext inJobExecutionContext, int inProgressPercent) {
        Map jobDataMap = inJobExecutionContext.getJobDetail().getJobDataMap();

        // The stored value is unboxed only after the null check, so a first update does not throw.
        // The map is written only when the percentage changes.
        Integer lastProgress = (Integer) jobDataMap.get(PROGRESS_KEY);
        if (lastProgress == null || lastProgress != inProgressPercent) {
            jobDataMap.put(PROGRESS_KEY, inProgressPercent);
        }
    }

    /**
     * Get the progress percent of the specified job. This method is expensive because it searches through all schedulers
     * available to service group load balancer.
     *
     * @param inJobName The name of the job to get progress info about.
     *
     * @return Values: 0 - 100 means percent of job that is done.<br>
     * -1 means the job is running but the progress could not be<br>
     * determined because the job is not updating its progress.<br>
     * -2 means the job it not currently running. It may be finished<br>
     * or just has not been started yet.<br>
     * -3 means the job does not exist anywhere in the quartz scheduler.
     * @deprecated Use more explicit {@link #getJobProgress(String, String)}.
     */
    @Deprecated
    public static int getJobProgress(String inJobName) {
        return getJobProgress(inJobName, "DEFAULT");
    }

    /**
     * Get the progress percent of the specified job on the specified
     * scheduler group. This method is expensive because it searches through
     * all schedulers available to service group load balancer.
     *
     * @param inJobName  The name of the job to get progress info about.
     * @param inSchedGrp The scheduler group where the job is running
     *
     * @return Values: 0 - 100 means percent of job that is done.<br>
     * -1 means the job is running but the progress could not be<br>
     * determined because the job is not updating its progress.<br>
     * -2 means the job it not currently running. It may be finished<br>
     * or just has not been started yet.<br>
     * -3 means the job does not exist anywhere in the quartz scheduler.
     */
    @Deprecated
    public static int getJobProgress(String inJobName, String inSchedGrp) {

        // inSchedGrp is used both as the job-group argument here and as the Quartz group name in
        // the lookup below.
        if (!isJobScheduled(inJobName, inSchedGrp, false)) {
            return JOB_NOT_RUNNING;
        }

        // Return codes: not scheduled gives JOB_NOT_RUNNING (-2) before any lookup. Found gives
        // the stored percentage, or -1 if none was stored. Not found under "DEFAULT" gives -2, and
        // not found under any other group stays -3. Any exception, including a non-Integer
        // progress value, also leaves -3.
        int result = JOB_STATE_UNKNOWN;
        try {
            QuartzJobDetail qj = getQuartzJobDetail(inJobName,  inSchedGrp);
            if (qj != null) {
                JobDataMap jobDataMap = qj.getJobDataMap();
                // A running job stores its progress in the job detail of its own execution
                // context, which the scheduler's stored copy does not share.
                for (JobExecutionContext context : currentlyExecutingJobs(true)) {
                    if (qj.getKey().equals(context.getJobDetail().getKey())) {
                        jobDataMap = context.getJobDetail().getJobDataMap();
                    }
                }
                Integer progress = (Integer) jobDataMap.get(PROGRESS_KEY);
                result = progress == null ? JOB_RUNNING_PROGRESS_UNKNOWN : progress;
            } else {
                if ("DEFAULT".equals(inSchedGrp)) {
                    LOGGER.info("Unable to find In Memory job with Name '" +
                            inJobName + "' - appears to have finished '");
                    result = JOB_NOT_RUNNING;
                } else {
                    LOGGER.error("Unable to find the QuartzJobDetail with Name '" +
                            inJobName + "' Group '" + inSchedGrp + "' in the cluster or the local scheduler.");
                }
            }
        } catch (Exception anyException) {
            LOGGER.error("getJobProgress: exception in trying to get Job info: " + anyException);
        }
        return result;
    }

    /**
     * Fire the quartz schedule job. If scheduling fails, the job is deleted from the scheduler.
     *
     * @param inQuartzJob the quartz job
     *
     * @throws com.talbero.framework.business.AbstractFrameworkMessageException if any error occurs.
     */
    static void fire(QuartzJobDetail inQuartzJob) {
        // A job bound to any node other than the local in-memory one is made clustered and
        // recoverable before the scheduler is chosen. A null execution node leaves both flags as
        // they were.
        String scheduleName = inQuartzJob.getExecutionNode();
        if (scheduleName != null && !LOCAL_IN_MEMORY_NODE.equals(scheduleName) && !scheduleName.equals("defaultQuartzScheduler")) {
            inQuartzJob.setJobClustered(true);
            inQuartzJob.setRequestsRecovery(true);
        }
        JobKey jobKey = inQuartzJob.getKey();

        Scheduler scheduler = null;
        try {
            Trigger trigger = inQuartzJob.getTrigger();
            List<JobListener> bindJobListeners = inQuartzJob.getJobListeners();
            // Clustered jobs go to the scheduler named by their execution node. Other jobs use the
            // "schedulerName" job parameter, and a null or empty value there resolves to the
            // in-memory default scheduler.
            if (inQuartzJob.isJobClustered()) {
                scheduler = QuartzHelper.getRegisteredScheduler(inQuartzJob.getExecutionNode());
            } else {
                scheduler = QuartzHelper.getRegisteredScheduler((String) inQuartzJob.getJobParmValue("schedulerName"));
            }
            // replace=true overwrites a stored job with the same key instead of failing on a
            // duplicate. A job that is not durable is kept only until its trigger, or the one
            // triggerJob makes below, is scheduled.
            scheduler.addJob(inQuartzJob, true, true); // overwrite when it exists
            // job listeners have to be added after the job is added since they are bound to the job key but not the job
            for (JobListener listener : bindJobListeners) {
                scheduler.getListenerManager().addJobListener(listener, KeyMatcher.keyEquals(jobKey));
            }
            if (trigger != null) {
                // Key, job key, group and start time must be complete before the trigger is handed
                // to Quartz.
                initializeTriggerDefaultAttributes((AbstractTrigger) trigger, inQuartzJob);
                // The job is already stored by addJob, so the default scheduler only needs the
                // trigger. Other schedulers receive job and trigger together with replace=true, so
                // an existing trigger of the same key is overwritten rather than raising a
                // conflict.
                if (scheduler.getSchedulerName().equals("defaultQuartzScheduler")) {
                    scheduler.scheduleJob(trigger);
                } else {
                    Map<JobDetail, Set<? extends Trigger>> jobsAndTriggers = new HashMap<>();
                    Set<Trigger> triggerset = new HashSet<>();
                    triggerset.add(trigger);
                    jobsAndTriggers.put(inQuartzJob, triggerset);
                    scheduler.scheduleJobs(jobsAndTriggers, true); // replace any existing job and triggers
                }
            } else {
                // With no trigger the stored job is fired once, immediately.
                scheduler.triggerJob(jobKey);
            }
        } catch (Exception schedulerException) {
            LOGGER.error("Failed to fire the job: " + jobKey.getName() + ", of group: " + jobKey.getGroup() + ". Error message: " + schedulerException.getMessage());
            // On any failure the job stored by addJob is removed if present, so a half-scheduled
            // job does not stay behind. A failure during this cleanup is only logged, and the
            // original exception is the one rethrown.
            try {
                if (scheduler != null && scheduler.checkExists(jobKey)) {
                    scheduler.deleteJob(jobKey);
                }
            } catch (SchedulerException e) {
                LOGGER.error("Failed to delete the job: " + jobKey.getName() + ", of group: " + jobKey.getGroup() + ". Error message: " + e.getMessage());
            }
            throw BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__JOB_SCHEDULE, schedulerException, schedulerException.getMessage());
        }

    }

    private static void initializeTriggerDefaultAttributes(AbstractTrigger inTrigger, QuartzJobDetail inQuartzJob) {
        // The key must be set before getKey().getName() is read below; otherwise that call would
        // dereference null.
        if (inTrigger.getKey() == null) {
            inTrigger.setKey(TriggerKey.triggerKey(inQuartzJob.getName(), inQuartzJob.getGroup()));
        }
        if (inTrigger.getJobKey() == null) {
            inTrigger.setJobKey(inQuartzJob.getKey());
        }
        if (inTrigger.getKey().getName() == null) {
            inTrigger.setName(inQuartzJob.getName());
        }
        if (inTrigger.getJobKey().getName() == null) {
            inTrigger.setJobName(inQuartzJob.getName());
        }
        // The trigger and job-key groups are always forced to the job's group. For example, a
        // trigger in group "X" for a job in group "Y" ends up in "Y".
        if (inTrigger.getKey().getGroup() == null || !(inTrigger.getKey().getGroup().equals(inQuartzJob.getGroup()))) {
            inTrigger.setGroup(inQuartzJob.getGroup());
        }
        if (inTrigger.getJobKey().getGroup() == null || !(inTrigger.getJobKey().getGroup().equals(inQuartzJob.getGroup()))) {
            inTrigger.setJobGroup(inQuartzJob.getGroup());
        }
        // A missing start time defaults to the current time from TimeUtils, so the trigger fires
        // as soon as it is scheduled.
        if (inTrigger.getStartTime() == null) {
            inTrigger.setStartTime(new Date(TimeUtils.getCurrentTimeMillis()));
        }
    }

    public static boolean isInterruptable(QuartzJobDetail inQuartzJob) {
        try {
            /* Jobs of the class InterruptableQuartzJobBean are only interruptable if isInterruptable() returns true */

            if (InterruptableQuartzJobBean.class.isAssignableFrom(inQuartzJob.getJobClass())) {
                // Answering means building a fresh instance through the no-argument constructor.
                // Any failure, including a missing constructor, yields false.
                return ((InterruptableQuartzJobBean) inQuartzJob.getJobClass().newInstance()).isInterruptable();
            } else {
                return InterruptableJob.class.isAssignableFrom(inQuartzJob.getJobClass());
            }
        } catch (Exception e) {
            LOGGER.warn("isQuartzJobInterruptable failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean isInterrupted(JobExecutionContext inJobExecutionContext) {
        if (inJobExecutionContext == null) {
            return false;
        }
        return isInterrupted(inJobExecutionContext.getJobDetail());
    }

    public static boolean isInterrupted(JobDetail inJobDetail) {
        if (inJobDetail == null) {
            return false;
        }
        // The flag lives in the job data map under "QuartzJobInterrupt". A null context, a null
        // detail or a missing entry all read as not interrupted.
        QuartzJobInterrupt quartzJobInterrupt = (QuartzJobInterrupt)inJobDetail.getJobDataMap().get("QuartzJobInterrupt");
        if (quartzJobInterrupt == null){
            return false;
        }
        return quartzJobInterrupt.isInterrupted();
    }




    public static String getSchedulerDebugInfo() {
        Collection<StdScheduler> jobSchedulers = getAllSchedulers();

        // This is only an initial capacity guess of about 300 characters per scheduler, e.g. 3
        // schedulers give 920; the builder grows as needed.
        StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 300));

        for (StdScheduler scheduler : jobSchedulers) {
            buf.append("Scheduler [" + scheduler.getSchedulerName() + "]:\n\n");
            buf.append(QuartzHelper.getSchedulerDebugInfo(scheduler) + "\n\n");
        }

        return buf.toString();
    }

    public static String getSchedulerDebugInfo(String inSchedulerName) {
        return getSchedulerDebugInfo(getRegisteredScheduler(inSchedulerName));
    }

    public static String getSchedulerDebugInfo(StdScheduler inScheduler) {
        StringBuilder buf = new StringBuilder();
        // Errors are logged and whatever was appended so far is returned.
        try {
            buf.append(inScheduler.getMetaData() + "\n");
            buf.append(QuartzHelper.getDebugForExecutingJobs(inScheduler));
            buf.append(QuartzHelper.getDebugForScheduledJobs(inScheduler));
            buf.append("\n");
        } catch (Exception e) {
            LOGGER.error("Error getting debug info: " + e);
        }

        return buf.toString();
    }

    public static String getDebugForScheduledJobs(@Nullable StdScheduler inScheduler) {
        StringBuilder buf = new StringBuilder();
        try {
            Set<ScheduledJob> scheduledJobs = QuartzHelper.getScheduledJobsFromScheduler(inScheduler);
            if (!scheduledJobs.isEmpty()) {
                // A null scheduler produces an empty set, so nothing is appended for it.
                buf.append("\nSCHEDULED JOBS ON SCHEDULER " + (inScheduler != null ? inScheduler.getSchedulerName() : null) + "(" + scheduledJobs.size() + ")\n");
                for (ScheduledJob scheduledJob : scheduledJobs) {
                    buf.append("  -").append(scheduledJob.getQuartzJobDetail() + "\n\n");
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error getting debug info: " + e);
        }

        return buf.toString();
    }

    public static String getDebugForExecutingJobs(String inSchedulerName) {
        return getDebugForExecutingJobs(getRegisteredScheduler(inSchedulerName));
    }

    public static String getDebugForExecutingJobs(StdScheduler inScheduler) {
        StringBuilder buf = new StringBuilder();

        try {
            // A copy is taken so that the count and the listing describe the same snapshot.
            Set<JobExecutionContext> executingJobs = new HashSet<>(inScheduler.getCurrentlyExecutingJobs());

            if (!executingJobs.isEmpty()) {
                buf.append("\nCURRENTLY EXECUTING JOBS ON SCHEDULER " + inScheduler.getSchedulerName() + " (" + executingJobs.size() + ")\n");

                for (JobExecutionContext job : executingJobs) {
                    buf.append("  -").append(job).append("\n\n");
                }
            } else {
                buf.append("\nNo jobs are currently executing on " + inScheduler.getSchedulerName() + ".\n");
            }
        } catch (Exception e) {
            LOGGER.error("Error getting debug info: " + e);
        }

        return buf.toString();
    }

    public static int getScheduledJobCount(String inSchedulerName) {
        return getScheduledJobCount(getRegisteredScheduler(inSchedulerName));
    }

    public static int getScheduledJobCount(StdScheduler inScheduler) {
        try {
            Set<ScheduledJob> localJobDetails = QuartzHelper.getScheduledJobsFromScheduler(inScheduler);
            return localJobDetails.size();
        } catch (SchedulerException e) {
            LOGGER.error("Error getting getScheduledJobCount for scheduler '" + inScheduler.getSchedulerName() + "': " + e);
            // -1 signals that the count could not be read; it is never a real job count.
            return -1;
        }
    }

    static JobNameConflictDetector getJobNameConflictDetector() {
        return getJobNameConflictDetector(false);
    }

    static JobNameConflictDetector getJobNameConflictDetector(boolean inForInMemoryJob) {
        @NotNull final JobNameConflictDetector jobNameConflictDetector;

        // Both detectors are single shared instances created once with the class.
        if (inForInMemoryJob) {
            jobNameConflictDetector = IN_MEMORY_JOB_NAME_CONFLICT_DETECTOR;
        } else {
            jobNameConflictDetector = CLUSTER_JOB_NAME_CONFLICT_DETECTOR;
        }

        return jobNameConflictDetector;
    }

    /**
     * Registry key for SCHEDULER_REGISTRY. Equality and hash use the scheduler name only, so two
     * requests for the same name with different local flags are the same key. Only the flag of the
     * request that first computes the entry is passed to prepareScheduler; later flags for that
     * name have no effect.
     */
    private static final class SchedulerRequest {
        private final String _schedulerName;
        private final boolean _local;

        private SchedulerRequest(@NotNull String inSchedulerName,
                                 boolean inLocal) {
            _schedulerName = inSchedulerName;
            _local = inLocal;
        }

        @NotNull
        public String getSchedulerName() {
            return _schedulerName;
        }

        public boolean isLocal() {
            return _local;
        }

        @Override
        public boolean equals(Object inO) {
            if (this == inO) {
                return true;
            }

            // Exact class comparison keeps equality symmetric.
            if (inO == null || getClass() != inO.getClass()) {
                return false;
            }

            SchedulerRequest that = (SchedulerRequest) inO;

            // The local flag is left out on purpose to match hashCode; adding it would let one
            // name map to two scheduler instances.
            return (_schedulerName.equals(that.getSchedulerName()));
        }

        @Override
        public int hashCode() {
            return _schedulerName.hashCode();
        }
    }

    /**
     * Declared last, but it is read only from method bodies, which run after class initialization,
     * so its position among the static fields does not matter. Each distinct name is built once
     * through createNewScheduler, and non-default schedulers also go through prepareScheduler.
     */
    private static final Memoizer<SchedulerRequest, StdScheduler> SCHEDULER_REGISTRY = new Memoizer<SchedulerRequest, StdScheduler>(new Computable<SchedulerRequest, StdScheduler>() {
        @Override
        @NotNull
        public StdScheduler compute(@NotNull SchedulerRequest inComputationKey) {
            final StdScheduler scheduler = createNewScheduler(inComputationKey.getSchedulerName());

            // The in-memory default scheduler skips prepareScheduler. It gets no load-balancer
            // scheme entry and is not started here.
            if (!"defaultQuartzScheduler".equals(scheduler.getSchedulerName())) {
                prepareScheduler(inComputationKey.isLocal(), scheduler);
            }

            return scheduler;
        }
    });
}
