/*
 * Builds a one-time picture of Quartz jobs across a cluster and sorts out the anomalies in it. The
 * constructor first registers every scheduled job with its triggers, then walks each node's
 * reported executions, attaching each one to its job and trigger and creating entries for jobs or
 * triggers that were never scheduled. After construction nothing changes the registries, so each
 * error query filters them once and caches the read-only result per JobErrorType. getErrorTypes
 * runs every registered query to list the error kinds that one job falls into.
 */
package com.talbero.carina.jobs.portal;

import com.talbero.framework.portal.Tuple;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.ScheduledJob;
import com.talbero.framework.rest.beans.ExecutionData;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.rest.beans.ExecutionsOfScheduler;
import com.talbero.framework.rest.beans.JobData;
import com.talbero.framework.rest.beans.JobKeyData;
import com.talbero.framework.rest.beans.SchedulerInstanceData;
import com.talbero.framework.rest.beans.SchedulerInstanceKey;
import com.talbero.framework.rest.beans.TriggerData;
import com.talbero.framework.rest.beans.TriggerKeyData;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobKey;

public class ClusterJobsSnapshot {

    /**
     * Scheduled jobs must be added first: addScheduledJob uses put, so running it after the
     * executions would replace the entries they built and drop their triggers and executions,
     * while matchExecution uses computeIfAbsent and keeps whatever is already registered.
     */
    public ClusterJobsSnapshot(@NotNull final Collection<ScheduledJob> inScheduledJobs,
                               @NotNull final List<ExecutionsOfNode> inActiveJobsInCluster) {

        inScheduledJobs.forEach(this::addScheduledJob);
        inActiveJobsInCluster.forEach(this::matchExecutionsOfNode);
    }

    /**
     * Read-only view of the live registry in insertion order, which puts scheduled jobs first and
     * jobs seen only in executions after them.
     */
    public Map<ClusterJobKey, JobValue> getAllJobs() {
        return Collections.unmodifiableMap(_clusterJobRegistry);
    }

    public Map<ClusterJobKey, JobValue> getJobsNotScheduledButExecuted() {
        return getFilteredJobs(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED, HAS_NOT_SCHEDULED_EXECUTION);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithoutExecutions() {
        return getFilteredJobs(JobErrorType.NO_EXECUTIONS, HAS_NO_EXECUTION);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithMultipleExecutions() {
        return getFilteredJobs(JobErrorType.MULTIPLE_EXECUTIONS, HAS_MULTIPLE_EXECUTIONS);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithMultipleTriggers() {
        return getFilteredJobs(JobErrorType.MULTIPLE_TRIGGERS, HAS_MULTIPLE_TRIGGERS);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithoutTriggers() {
        return getFilteredJobs(JobErrorType.NO_TRIGGERS, HAS_NO_TRIGGERS);
    }

    public Map<ClusterJobKey, JobValue> getJobsScheduledOnMultipleSchedulers() {
        return getFilteredJobs(JobErrorType.MULTIPLE_SCHEDULERS, _hasMultipleSchedulers);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithMultipleJobGroups() {
        return getFilteredJobs(JobErrorType.MULTIPLE_JOB_GROUPS, _hasMultipleJobGroups);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithDuplicateNames() {
        return getFilteredJobs(JobErrorType.NAME_DUPLICATES, _hasNameDuplicates);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithRecoveryTriggers() {
        return getFilteredJobs(JobErrorType.RECOVERY_TRIGGERS, HAS_RECOVERY_TRIGGERS);
    }

    public Map<ClusterJobKey, JobValue> getJobsWithRecoveryExecutions() {
        return getFilteredJobs(JobErrorType.RECOVERY_EXECUTIONS, HAS_RECOVERING_EXECUTIONS);
    }

    /**
     * Applies every query in ERROR__QUERY_MAP in JobErrorType declaration order and keeps the
     * types whose result contains the key, so a single call computes and caches all ten filtered
     * maps.
     */
    @NotNull
    public List<JobErrorType> getErrorTypes(@NotNull final ClusterJobKey inClusterJobKey) {

        // It returns empty List when inClusterJobKey has no errors, and it never returns NULL:

        List<JobErrorType> errorTypes = ERROR__QUERY_MAP
                .entrySet()
                .stream()
                .filter(errorQueryEntry -> errorQueryEntry.getValue().apply(this).containsKey(inClusterJobKey))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());

        return errorTypes;
    }

    /**
     * Scheduled jobs add bare scheduler entries here, while executions also record the scheduler
     * instances that reported them.
     */
    Map<String, SchedValue> getSchedulerRegistry() {
        return Collections.unmodifiableMap(_schedulerRegistry);
    }

    private void addScheduledJob(@NotNull final ScheduledJob inScheduledJob) {
        final String schedulerName = inScheduledJob.getSchedulerName();
        final QuartzJobDetail quartzJobDetail = inScheduledJob.getQuartzJobDetail();
        final JobKey jobKey = quartzJobDetail.getKey();

        // Create and register job entry with associated triggers but without executions:

        final JobValue jobOnSchedulerEntry = new JobValue(quartzJobDetail, inScheduledJob.getTriggers());

        // The scheduler gets an entry even when none of its jobs ever execute.
        _schedulerRegistry.computeIfAbsent(schedulerName, k -> new SchedValue(schedulerName));
        // If two scheduled jobs share scheduler, name and group, put keeps only the last one.
        _clusterJobRegistry.put(new ClusterJobKey(schedulerName, jobKey.getName(), jobKey.getGroup()), jobOnSchedulerEntry);

    }

    /**
     * Passes the node id down with every execution of every scheduler on that node, so each
     * execution records which node ran it.
     */
    private void matchExecutionsOfNode(@NotNull final ExecutionsOfNode inExecutionsOfNode) {

        final String nodeId = inExecutionsOfNode.getNodeId();
        final List<ExecutionsOfScheduler> executionsOfScheduler = inExecutionsOfNode.getExecutionsOfScheduler();

        for (ExecutionsOfScheduler executionOfScheduler : executionsOfScheduler) {
            matchExecutionsOfScheduler(nodeId, executionOfScheduler, executionOfScheduler.getSchedulerInstance());
        }
    }

    /**
     * Filters lazily on the first request for a type and caches the result per type. Later calls
     * return the cached map and ignore the predicate, so each type must always go with the same
     * predicate. The NAME_DUPLICATES predicate calls back in here for two other types, so this map
     * takes nested inserts during computeIfAbsent. Collectors.toMap does not keep the registry's
     * order.
     */
    private Map<ClusterJobKey, JobValue> getFilteredJobs(
            @NotNull final JobErrorType inJobErrorType,
            @NotNull final Predicate<Map.Entry<ClusterJobKey, JobValue>> inPredicate) {

        return _queryResultMap.computeIfAbsent(inJobErrorType,
                jet -> Collections.unmodifiableMap(_clusterJobRegistry.entrySet().stream()
                        .filter(inPredicate)
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))));
    }

    private void matchExecutionsOfScheduler(final String inNodeId, final ExecutionsOfScheduler inExecutionOfScheduler,
                                            final SchedulerInstanceData inScheduler) {
        final List<ExecutionData> executions = inExecutionOfScheduler.getExecutions();

        for (ExecutionData execution : executions) {
            matchExecution(inNodeId, inScheduler, execution);
        }
    }

    /**
     * The job key uses the scheduler name rather than the instance id, so executions from several
     * instances of one scheduler land on the same job.
     */
    private void matchExecution(
            final String inNodeId, final SchedulerInstanceData inSchedulerInstance, final ExecutionData inExecution) {

        final JobData jobData = inExecution.getJobData();
        final JobKeyData jobKeyData = jobData.getKey();

        final SchedulerInstanceKey schedulerInstanceKey = inSchedulerInstance.getKey();
        final String schedulerName = schedulerInstanceKey.getName();
        final String schedulerInstanceId = schedulerInstanceKey.getInstanceId();

        final ClusterJobKey jobKey = new ClusterJobKey(schedulerName, jobKeyData.getName(), jobKeyData.getGroup());
        final TriggerData triggerData = inExecution.getTriggerData();
        final TriggerKeyData triggerKeyData = triggerData.getKey();

        final TrigKey triggerKey = convert(triggerKeyData);

        final SchedValue schedValue = _schedulerRegistry.computeIfAbsent(schedulerName, sk -> new SchedValue(schedulerName));
        // A job that was never scheduled is created from the execution's job data, with an empty
        // trigger map that the next step fills.
        final JobValue jobValue = _clusterJobRegistry.computeIfAbsent(jobKey,
                jk -> createNonScheduledEntry(
                        jobData.getDescription(),
                        jobData.getClassName(),
                        jobData.isJobClustered(),
                        jobData.isConcurrentExecutionDisallowed()));


        // A trigger that scheduling did not attach is created here from the execution's trigger
        // data.
        @NotNull final TrigValue trigValue = jobValue.getTriggers().computeIfAbsent(triggerKey, tk -> new TrigValue(triggerData, false));
        // Every execution of the trigger overwrites both fire times, so the last execution matched
        // decides them; a reported 0 becomes null.
        trigValue.setPreviousFireTime(NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER.apply(triggerData.getPreviousFireTime()));
        trigValue.setNextFireTime(NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER.apply(triggerData.getNextFireTime()));

        final Map<ExecKey, ExecValue> triggerExecutions = trigValue.getTriggerExecutions();

        // Keyed by scheduler instance and fire instance id, so one firing reported twice by the
        // same instance counts once, while distinct firings each count toward MULTIPLE_EXECUTIONS.
        triggerExecutions.put(new ExecKey(schedulerInstanceId, inExecution.getFireInstanceId()), new ExecValue(inNodeId, schedulerInstanceId, inExecution));

        // The first execution that names an instance id decides its started, standby and shutdown
        // flags; later reports do not update them.
        schedValue.getSchedulerInstances().computeIfAbsent(schedulerInstanceId,
                sik -> new SchedInstValue(inNodeId, inSchedulerInstance.isStarted(), inSchedulerInstance.isInStandbyMode(), inSchedulerInstance.isShutdown()));

    }

    /**
     * Same group and name under more than one scheduler: (S1, sync, g) and (S2, sync, g) are both
     * returned.
     */
    private Set<ClusterJobKey> getJobKeysWithMultipleSchedulers() {
        return getJobKeyDuplicates(k -> Tuple.create(k.getGroup(), k.getName()));
    }

    /**
     * Same scheduler and name in more than one group: (S1, sync, g1) and (S1, sync, g2) are both
     * returned.
     */
    private Set<ClusterJobKey> getJobKeysWithMultipleJobGroups() {
        return getJobKeyDuplicates(k -> Tuple.create(k.getSchedulerName(), k.getName()));
    }

    /**
     * Groups by name alone, since the constant second element only fills the Tuple, so every key
     * whose name occurs more than once is returned.
     */
    private Set<ClusterJobKey> getJobKeysWithNameDuplicates() {
        return getJobKeyDuplicates(k -> Tuple.create(k.getName(), "IGNORE_THIS_PARAMETER"));
    }

    /**
     * Groups all registry keys by the classifier tuple, keeps the groups with more than one key
     * and returns their members together; with no collisions the set is empty.
     */
    private Set<ClusterJobKey> getJobKeyDuplicates(@NotNull final Function<ClusterJobKey, Tuple<String, String>> inClassifier) {
        final Map<Tuple<String, String>, List<ClusterJobKey>> jobKeyIllegalDuplicates = _clusterJobRegistry.entrySet().stream()
                .map(Map.Entry::getKey)
                .collect(Collectors.groupingBy(inClassifier))
                .entrySet()
                .stream()
                .filter(e -> e.getValue().size() > 1)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        return jobKeyIllegalDuplicates.values()
                .stream()
                .flatMap(List::stream)
                .distinct()
                .collect(Collectors.toSet());
    }

    /**
     * Scheduler name to its entry, in first-seen order.
     */
    private final Map<String, SchedValue> _schedulerRegistry = new LinkedHashMap<>();

    /**
     * Registry of every job, whether scheduled or seen only in executions; all filters read it.
     */
    private final Map<ClusterJobKey, JobValue> _clusterJobRegistry = new LinkedHashMap<>();

    /**
     * Filtered result per error type, filled on demand by getFilteredJobs.
     */
    private final Map<JobErrorType, Map<ClusterJobKey, JobValue>> _queryResultMap = new EnumMap<>(JobErrorType.class);

    /**
     * These are instance fields because they test each entry against the whole registry. Name
     * duplicates leave out keys already reported on multiple schedulers or in multiple groups:
     * (S1, a, g1) with (S2, a, g1) is a multi-scheduler case, but (S1, a, g1) with (S2, a, g2)
     * differs in both scheduler and group and appears only as a name duplicate.
     */
    private final Predicate<Map.Entry<ClusterJobKey, JobValue>>
            _hasMultipleSchedulers = e -> getJobKeysWithMultipleSchedulers().contains(e.getKey()),
            _hasMultipleJobGroups = e -> getJobKeysWithMultipleJobGroups().contains(e.getKey()),
            _hasNameDuplicates = e -> getJobKeysWithNameDuplicates().contains(e.getKey()) &&
                    !getJobsScheduledOnMultipleSchedulers().containsKey(e.getKey()) &&
                    !getJobsWithMultipleJobGroups().containsKey(e.getKey());

    /**
     * Entry for a job known only from an execution; its trigger map starts as an empty HashMap.
     */
    private static JobValue createNonScheduledEntry(
            @Nullable final String inJobDescription,
            @NotNull final String inJobClassName,
            final boolean inIsJobClustered,
            final boolean inIsConcurrentExecutionDisallowed) {
        return new JobValue(inJobDescription, inJobClassName, inIsJobClustered, inIsConcurrentExecutionDisallowed, new HashMap<>());
    }

    /**
     * Package-level read-only view that maps each error type to the getter that computes its jobs.
     */
    static Map<JobErrorType, Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>> getErrorQueryMap() {
        return Collections.unmodifiableMap(ERROR__QUERY_MAP);
    }

    /**
     * Reports where the actual count stands against the expected one: with expected 1, actual 0
     * gives TOO_FEW, 1 gives OK, and 2 or more give TOO_MANY.
     */
    private static ComparisonResult compare(final int inExpected, final int inActual) {
        return inExpected < inActual
                ? ComparisonResult.TOO_MANY
                : inExpected == inActual
                        ? ComparisonResult.OK
                        : ComparisonResult.TOO_FEW;
    }

    private static TrigKey convert(@NotNull final TriggerKeyData inKeyData) {
        return new TrigKey(inKeyData.getName(), inKeyData.getGroup());
    }

    /**
     * Tests the trigger count against exactly one, so 0 triggers yields NO_TRIGGERS and 2 or more
     * yield MULTIPLE_TRIGGERS.
     */
    private static Predicate<Map.Entry<ClusterJobKey, JobValue>> hasIncorrectTriggerCount(@NotNull final ComparisonResult inComparisonResult) {
        return e -> compare(ONE, e.getValue().getTriggers().size()) == inComparisonResult;
    }

    /**
     * True when at least one trigger has the given mismatch: triggers with 0 and 1 executions put
     * the job in NO_EXECUTIONS, while a job with no triggers is in neither execution list because
     * there is nothing to count.
     */
    private static Predicate<Map.Entry<ClusterJobKey, JobValue>> hasIncorrectExecutionCount(@NotNull final ComparisonResult inComparisonResult) {
        return e -> e.getValue().getTriggers().entrySet().stream().filter(trigger ->
                compare(ONE, trigger.getValue().getTriggerExecutions().size()) == inComparisonResult
        ).count() > 0;
    }

    private enum ComparisonResult {
        TOO_FEW, OK, TOO_MANY
    }

    private static final int ONE = 1;

    // A Trigger for Recovery Jobs always belongs to this Group:
    private static final Predicate<Map.Entry<ClusterJobKey, JobValue>>
            HAS_RECOVERY_TRIGGERS = e -> e.getValue().getTriggers().entrySet().stream().filter(
            trigger -> "RECOVERING_JOBS".equals(trigger.getKey().getGroup())
    ).count() > 0,
            HAS_RECOVERING_EXECUTIONS = e -> e.getValue().getTriggers().entrySet().stream().filter(
            trigger -> trigger.getValue().getTriggerExecutions().values().stream().filter(ExecValue::isRecovering).count() > 0
    ).count() > 0,
            HAS_NOT_SCHEDULED_EXECUTION = e -> e.getValue().getTriggers().values().stream().filter(tr -> !tr.isScheduled()).count() > 0,
            HAS_NO_TRIGGERS = hasIncorrectTriggerCount(ComparisonResult.TOO_FEW),
            HAS_MULTIPLE_TRIGGERS = hasIncorrectTriggerCount(ComparisonResult.TOO_MANY),
            HAS_NO_EXECUTION = hasIncorrectExecutionCount(ComparisonResult.TOO_FEW),
            HAS_MULTIPLE_EXECUTIONS = hasIncorrectExecutionCount(ComparisonResult.TOO_MANY);

    /**
     * The static block below fills this map, and it can only do so because this initializer runs
     * first in textual order; its iteration order fixes the order of getErrorTypes results.
     */
    private static final Map<JobErrorType, Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>> ERROR__QUERY_MAP = new EnumMap<>(JobErrorType.class);

    /**
     * Maps a fire time of 0 to null and any other value to a Date; the comparison unboxes the
     * Long, so a null argument throws NullPointerException.
     */
    static final Function<Long, Date> NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER;

    static {
        // Each function calls the matching instance getter, so applying it to a snapshot fills
        // that snapshot's cache for the type.
        ERROR__QUERY_MAP.put(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsNotScheduledButExecuted);

        ERROR__QUERY_MAP.put(JobErrorType.NO_EXECUTIONS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithoutExecutions);

        ERROR__QUERY_MAP.put(JobErrorType.MULTIPLE_EXECUTIONS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithMultipleExecutions);

        ERROR__QUERY_MAP.put(JobErrorType.NO_TRIGGERS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithoutTriggers);

        ERROR__QUERY_MAP.put(JobErrorType.MULTIPLE_TRIGGERS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithMultipleTriggers);

        ERROR__QUERY_MAP.put(JobErrorType.MULTIPLE_SCHEDULERS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsScheduledOnMultipleSchedulers);

        ERROR__QUERY_MAP.put(JobErrorType.MULTIPLE_JOB_GROUPS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithMultipleJobGroups);

        ERROR__QUERY_MAP.put(JobErrorType.NAME_DUPLICATES,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithDuplicateNames);

        ERROR__QUERY_MAP.put(JobErrorType.RECOVERY_TRIGGERS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithRecoveryTriggers);

        ERROR__QUERY_MAP.put(JobErrorType.RECOVERY_EXECUTIONS,
                (Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>)
                        ClusterJobsSnapshot::getJobsWithRecoveryExecutions);

        NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER = l -> l == 0L ? null : new Date(l);
    }
}
