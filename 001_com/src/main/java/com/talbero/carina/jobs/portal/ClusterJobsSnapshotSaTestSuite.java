/*
 * Tests ClusterJobsSnapshot, which combines scheduled Quartz jobs with per-node execution reports
 * into registries of schedulers, jobs, triggers and executions, and sorts jobs by JobErrorType.
 * Each test builds inputs with the factory methods near the end and passes them to a new snapshot.
 * It then checks the result with doTestRegistries, which walks the registry tree one level at a
 * time, or with doTestJobQueries, which runs every registered error query and compares it with
 * getErrorTypes. The remaining tests check equality, accessors and toString of the key and value
 * types. All fixtures share the static constants at the end, so lookups by SCHEDULER_1_NAME,
 * TRIGGER_1_NAME or SCHEDULER_INSTANCE_1_ID only match fixtures built with index 1 and the default
 * names.
 */
package com.talbero.carina.jobs.portal;

import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.ScheduledJob;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.rest.beans.ExecutionData;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.rest.beans.ExecutionsOfScheduler;
import com.talbero.framework.rest.beans.JobData;
import com.talbero.framework.rest.beans.JobKeyData;
import com.talbero.framework.rest.beans.SchedulerInstanceData;
import com.talbero.framework.rest.beans.SchedulerInstanceKey;
import com.talbero.framework.rest.beans.TriggerData;
import com.talbero.framework.rest.beans.TriggerKeyData;
import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;
import org.quartz.Trigger;
import org.quartz.TriggerKey;

public class ClusterJobsSnapshotSaTestSuite extends BaseTestCase {

	public ClusterJobsSnapshotSaTestSuite(String inS) {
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

	/**
	 * With no jobs and no executions, all three flags are true, so only the top level is checked:
	 * the scheduler registry and the job map must both be empty.
	 */
	public void testJobsEmptyExecutionsEmpty() throws Exception {
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(
				Collections.emptyList(), Collections.emptyList());

		doTestRegistries(clusterJobsSnapshot, true, true, true);
	}

	/**
	 * A job without triggers still has to register its scheduler and appear as job_Name_1/DEFAULT,
	 * but its trigger map must be empty; deeper levels are not reached.
	 */
	public void testJobsNotEmptyTriggersEmptyExecutionsEmpty() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithoutTriggers();
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(
				Arrays.asList(scheduledJob), Collections.emptyList());

		doTestRegistries(clusterJobsSnapshot, false, true, true);
	}

	/**
	 * One DEFAULT-group trigger and no execution reports: the trigger must be present, while its
	 * executions and the scheduler-instance map stay empty, so scheduler instances are expected to
	 * come only from execution data.
	 */
	public void testJobsNotEmptyTriggersNotEmptyExecutionsEmpty() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(
				Arrays.asList(scheduledJob), Collections.emptyList());

		doTestRegistries(clusterJobsSnapshot, false, false, true);
	}

	/**
	 * Execution node 1 reports scheduler instance schedulerInstance_id_1 and fires
	 * trigger_Name_1/DEFAULT, the same key as the scheduled trigger, so the execution is expected
	 * to attach under that trigger and to fill the instance map.
	 */
	public void testJobsNotEmptyTriggersNotEmptyExecutionsNotEmpty() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		ExecutionsOfNode executionsOfNode = createExecutionsOfNode(1, DEFAULT_GROUP);
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(
				Arrays.asList(scheduledJob), Arrays.asList(executionsOfNode));

		doTestRegistries(clusterJobsSnapshot, false, false, false);
	}

	/**
	 * An empty EnumMap means every query in the error query map must return zero jobs.
	 */
	public void testJobQueriesNoJobsNoExecutions() throws Exception {
		final Map<JobErrorType, Integer> expectationMap = createExpectedResultSizeMap();

		doTestJobQueries(Collections.emptyList(), Collections.emptyList(), expectationMap);
	}

	public void testJobQueriesNoTriggers() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithoutTriggers();
		final Map<JobErrorType, Integer> expectationMap = createExpectedResultSizeMap();
		expectationMap.put(JobErrorType.NO_TRIGGERS, 1);

		doTestJobQueries(Arrays.asList(scheduledJob), Collections.emptyList(), expectationMap);
	}

	/**
	 * A triggered job that never ran is expected in NO_EXECUTIONS and in no other query, since all
	 * other expected sizes default to 0.
	 */
	public void testJobQueriesNoExecutions() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 1);

		doTestJobQueries(Arrays.asList(scheduledJob), Collections.emptyList(), expectedResultSizeMap);
	}

	/**
	 * The snapshot holds exactly one job here, so the first key of getAllJobs is that job's key.
	 */
	public void testGetErrorCodesNoExecutions() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(
				Arrays.asList(scheduledJob), Collections.emptyList());

		Map<ClusterJobKey, JobValue> allJobs = clusterJobsSnapshot.getAllJobs();
		ClusterJobKey clusterJobKey = allJobs.keySet().iterator().next();

		List<JobErrorType> errorTypes = clusterJobsSnapshot.getErrorTypes(clusterJobKey);
		assertTrue(errorTypes.contains(JobErrorType.NO_EXECUTIONS));
	}

	/**
	 * The same job name and group on scheduler_Name_1 and scheduler_Name_2 should flag both
	 * copies, hence a count of 2 for MULTIPLE_SCHEDULERS and for NO_EXECUTIONS.
	 */
	public void testJobQueriesMultipleSchedulers() throws Exception {
		ScheduledJob jobOnScheduler1 = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		ScheduledJob jobOnScheduler2 = createScheduledJobWithSimpleTriggers(
				SCHEDULER_2_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.MULTIPLE_SCHEDULERS, 2);
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 2);

		doTestJobQueries(Arrays.asList(jobOnScheduler1, jobOnScheduler2),
				Collections.emptyList(),
				expectedResultSizeMap);
	}

	/**
	 * Two jobs named job_Name_1 on one scheduler, in groups DEFAULT and SomeJobGroup, should both
	 * be reported as MULTIPLE_JOB_GROUPS.
	 */
	public void testJobQueriesMultipleJobGroups() throws Exception {
		List<ScheduledJob> jobsOnScheduler1 = createEquallyNamedJobsWithSimpleTriggers(
				SCHEDULER_1_NAME,
				Arrays.asList(DEFAULT_GROUP, SOME_JOB_GROUP),
				Arrays.asList(DEFAULT_GROUP));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.MULTIPLE_JOB_GROUPS, 2);
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 2);

		doTestJobQueries(
				jobsOnScheduler1,
				Collections.emptyList(),
				expectedResultSizeMap);
	}

	/**
	 * The two copies differ in both scheduler and group (scheduler_Name_1/DEFAULT and
	 * scheduler_Name_2/SomeJobGroup). Because the sizes for MULTIPLE_SCHEDULERS and
	 * MULTIPLE_JOB_GROUPS stay at 0, only NAME_DUPLICATES may flag them.
	 */
	public void testJobQueriesNameDuplicates() throws Exception {
		List<ScheduledJob> jobsOnSchedulers = createEquallyNamedJobsWithSimpleTriggers(
				SCHEDULER_1_NAME,
				Arrays.asList(DEFAULT_GROUP),
				Arrays.asList(DEFAULT_GROUP));
		jobsOnSchedulers.addAll(createEquallyNamedJobsWithSimpleTriggers(
				SCHEDULER_2_NAME,
				Arrays.asList(SOME_JOB_GROUP),
				Arrays.asList(DEFAULT_GROUP)));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.NAME_DUPLICATES, 2);
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 2);

		doTestJobQueries(
				jobsOnSchedulers,
				Collections.emptyList(),
				expectedResultSizeMap);
	}

	/**
	 * There are no scheduled jobs, yet the execution's job data names job_Name_1/DEFAULT. The
	 * snapshot is therefore expected to create a job entry from execution data alone and flag it.
	 */
	public void testJobQueriesNotScheduledButExecuted() throws Exception {
		ExecutionsOfNode executionsOfNode = createExecutionsOfNode(1, DEFAULT_GROUP);
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED, 1);

		doTestJobQueries(
				Collections.emptyList(),
				Arrays.asList(executionsOfNode),
				expectedResultSizeMap);
	}

	/**
	 * Trigger groups [DEFAULT, RECOVERING_JOBS] give trigger_Name_1/DEFAULT and
	 * trigger_Name_2/RECOVERING_JOBS. That is two triggers, so MULTIPLE_TRIGGERS applies, and one
	 * of them is in the recovery group, so RECOVERY_TRIGGERS applies as well.
	 */
	public void testJobQueriesRecoveryTriggers() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP, "RECOVERING_JOBS"));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.MULTIPLE_TRIGGERS, 1);
		expectedResultSizeMap.put(JobErrorType.RECOVERY_TRIGGERS, 1);
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 1);

		doTestJobQueries(Arrays.asList(scheduledJob), Collections.emptyList(), expectedResultSizeMap);
	}

	/**
	 * Passing DEFAULT twice still gives two distinct triggers, because createSimpleTriggers
	 * numbers names by position: trigger_Name_1 and trigger_Name_2.
	 */
	public void testJobQueriesMultipleTriggers() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP, DEFAULT_GROUP));
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.MULTIPLE_TRIGGERS, 1);
		expectedResultSizeMap.put(JobErrorType.NO_EXECUTIONS, 1);

		doTestJobQueries(
				Arrays.asList(scheduledJob),
				Collections.emptyList(),
				expectedResultSizeMap);
	}

	/**
	 * The only trigger is trigger_Name_1/RECOVERING_JOBS, and createExecutionData marks an
	 * execution of that group as recovering. The job has run, so NO_EXECUTIONS must stay at 0
	 * while both recovery types count 1.
	 */
	public void testJobQueriesRecoveringExecutions() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList("RECOVERING_JOBS"));
		ExecutionsOfNode executionsOfNode = createExecutionsOfNode(1, "RECOVERING_JOBS");
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.RECOVERY_TRIGGERS, 1);
		expectedResultSizeMap.put(JobErrorType.RECOVERY_EXECUTIONS, 1);


		doTestJobQueries(
				Arrays.asList(scheduledJob),
				Arrays.asList(executionsOfNode),
				expectedResultSizeMap);
	}

	/**
	 * Nodes 1 and 2 share fire instance id fireInstance_Id_1 but report schedulerInstance_id_1 and
	 * schedulerInstance_id_2. Their ExecKeys therefore differ, giving two executions of one job.
	 */
	public void testJobQueriesMultipleExecutions() throws Exception {
		ScheduledJob scheduledJob = createScheduledJobWithSimpleTriggers(
				SCHEDULER_1_NAME,
				DEFAULT_GROUP,
				Arrays.asList(DEFAULT_GROUP));
		ExecutionsOfNode executionsOfNode1 = createExecutionsOfNode(1, DEFAULT_GROUP);
		ExecutionsOfNode executionsOfNode2 = createExecutionsOfNode(2, DEFAULT_GROUP);
		final Map<JobErrorType, Integer> expectedResultSizeMap = createExpectedResultSizeMap();
		expectedResultSizeMap.put(JobErrorType.MULTIPLE_EXECUTIONS, 1);

		doTestJobQueries(Arrays.asList(scheduledJob), Arrays.asList(executionsOfNode1, executionsOfNode2), expectedResultSizeMap);
	}

	/**
	 * Sorting relies on the natural order of enum constants, which is their declaration order, so
	 * this pins down the order in which JobErrorType constants are declared.
	 */
	public void testJobErrorTypeOrder() {
		List<JobErrorType> expectedSortedJobErrorTypes = Arrays.asList(
				JobErrorType.MULTIPLE_EXECUTIONS,
				JobErrorType.MULTIPLE_TRIGGERS,
				JobErrorType.MULTIPLE_SCHEDULERS,
				JobErrorType.MULTIPLE_JOB_GROUPS,
				JobErrorType.NAME_DUPLICATES,
				JobErrorType.NO_TRIGGERS,
				JobErrorType.RECOVERY_TRIGGERS,
				JobErrorType.RECOVERY_EXECUTIONS,
				JobErrorType.NOT_SCHEDULED_BUT_EXECUTED,
				JobErrorType.NO_EXECUTIONS
		);

		List<JobErrorType> actualSortedJobErrorTypes = Arrays.asList(JobErrorType.values()).stream().sorted().
				collect(Collectors.toList());

		assertEquals(expectedSortedJobErrorTypes, actualSortedJobErrorTypes);
	}

	/**
	 * Checks accessors, reflexive equality, equal hash codes for equal keys, and inequality
	 * against null, a foreign type and a change in each single component.
	 */
	public void testQuartzJobKey() {
		String schedulerName = SCHEDULER_1_NAME;
		String group = DEFAULT_GROUP;
		String name = JOB_1_NAME;

		ClusterJobKey key = new ClusterJobKey(SCHEDULER_1_NAME, JOB_1_NAME, DEFAULT_GROUP);
		assertEquals(SCHEDULER_1_NAME, key.getSchedulerName());
		assertEquals(JOB_1_NAME, key.getName());
		assertEquals(DEFAULT_GROUP, key.getGroup());

		assertEquals(key, key);

		ClusterJobKey equalKey = new ClusterJobKey(SCHEDULER_1_NAME, JOB_1_NAME, DEFAULT_GROUP);
		assertEquals(key.hashCode(), equalKey.hashCode());
		assertEquals(key, equalKey);
		assertFalse(key.equals(null));
		assertFalse(key.equals(new Object()));

//		Check Scheduler Name
		ClusterJobKey differentSchedulerName = new ClusterJobKey(
				SCHEDULER_1_NAME + DIFFERENT,
				JOB_1_NAME,
				DEFAULT_GROUP);
		assertFalse(key.equals(differentSchedulerName));

//		Check name
		ClusterJobKey differentName = new ClusterJobKey(
				SCHEDULER_1_NAME,
				JOB_1_NAME + DIFFERENT,
				DEFAULT_GROUP);
		assertFalse(key.equals(differentName));

//		Check group
		ClusterJobKey differentGroup = new ClusterJobKey(
				SCHEDULER_1_NAME,
				JOB_1_NAME,
				DEFAULT_GROUP + DIFFERENT);
		assertFalse(key.equals(differentGroup));

		// Apart from the key's own fields, this also relies on assertOverriddenToString at the end
		// of the class.
		assertOverriddenToString(key);
	}

	public void testTrigKey() {
		String name = TRIGGER_1_NAME;
		String group = DEFAULT_GROUP;

		TrigKey key = new TrigKey(TRIGGER_1_NAME, DEFAULT_GROUP);
		assertEquals(TRIGGER_1_NAME, key.getName());
		assertEquals(DEFAULT_GROUP, key.getGroup());

		assertEquals(key, key);
		TrigKey equalKey = new TrigKey(TRIGGER_1_NAME, DEFAULT_GROUP);
		assertEquals(key.hashCode(), equalKey.hashCode());
		assertEquals(key, equalKey);
		assertFalse(key.equals(null));
		assertFalse(key.equals(new Object()));

//		Check name
		TrigKey differentName = new TrigKey(
				TRIGGER_1_NAME + DIFFERENT,
				DEFAULT_GROUP);
		assertFalse(key.equals(differentName));

//		Check group
		TrigKey differentGroup = new TrigKey(
				TRIGGER_1_NAME,
				DEFAULT_GROUP + DIFFERENT);
		assertFalse(key.equals(differentGroup));

		assertOverriddenToString(key);
	}

	public void testExecKey() {
		String schedulerInstanceId = SCHEDULER_INSTANCE_1_ID ;
		String fireInstanceId = FIRE_INSTANCE_1_ID;

		ExecKey key = new ExecKey(SCHEDULER_INSTANCE_1_ID, FIRE_INSTANCE_1_ID);
		assertEquals(SCHEDULER_INSTANCE_1_ID, key.getSchedulerInstanceId());
		assertEquals(FIRE_INSTANCE_1_ID, key.getFireInstanceId());

		assertEquals(key, key);

		ExecKey equalKey = new ExecKey(SCHEDULER_INSTANCE_1_ID, FIRE_INSTANCE_1_ID);
		assertEquals(key.hashCode(), equalKey.hashCode());
		assertEquals(key, equalKey);
		assertFalse(key.equals(null));
		assertFalse(key.equals(new Object()));

//		Check scheduler instance id
		ExecKey differentSchedulerInstanceId = new ExecKey(
				SCHEDULER_INSTANCE_1_ID + DIFFERENT, FIRE_INSTANCE_1_ID);
		assertFalse(key.equals(differentSchedulerInstanceId));

//		Check fire instance id
		ExecKey differentFireInstanceId = new ExecKey(
				SCHEDULER_INSTANCE_1_ID,
				FIRE_INSTANCE_1_ID + DIFFERENT);
		assertFalse(key.equals(differentFireInstanceId));

		assertOverriddenToString(key);
	}

	public void testSchedValue() {
		String schedulerName = SCHEDULER_1_NAME;

		SchedValue schedValue = new SchedValue(SCHEDULER_1_NAME);
		// assertSame checks that the constructor argument is kept by reference, not just equal.
		assertSame(SCHEDULER_1_NAME, schedValue.getSchedulerName());

		Map<String, SchedInstValue> schedulerInstances = schedValue.getSchedulerInstances();
		assertTrue(schedulerInstances.isEmpty());
		// Two calls must return the same map instance, so the snapshot can fill scheduler
		// instances in place.
		assertSame(schedulerInstances, schedValue.getSchedulerInstances());

		assertOverriddenToString(schedValue);
	}

	public void testSchedInstValue() {
		String nodeId = NODE_1_ID;
		boolean started = true;
		boolean inStandByMode = true;
		boolean shutDown = true;

		SchedInstValue schedInstValue = new SchedInstValue(NODE_1_ID, true, true, true);
		assertEquals(NODE_1_ID, schedInstValue.getNodeId());
		assertEquals(true, schedInstValue.isStarted());
		assertEquals(true, schedInstValue.isInStandByMode());
		assertEquals(true, schedInstValue.isShutdown());

		assertOverriddenToString(schedInstValue);
	}

	public void testJobValue() {
		String name = JOB_1_NAME;
		String group = DEFAULT_GROUP;
		Class<? extends Job> jobClass = EmptyClusterJob.class;
		String description = JOB_1_DESCRIPTION;
		boolean clustered = JOB_CLUSTERED;

		// Two triggers in DEFAULT named trigger_Name_1 and trigger_Name_2, so the JobValue must
		// keep both; the size check below catches collapsed entries.
		List<Trigger> originalTriggers = createSimpleTriggers(Arrays.asList(DEFAULT_GROUP, DEFAULT_GROUP));

		QuartzJobDetail quartzJobDetail = new QuartzJobDetail(JOB_1_NAME, DEFAULT_GROUP, jobClass, CONCURRENT_EXECUTION_DISALLOWED);
		quartzJobDetail.setDescription(JOB_1_DESCRIPTION);
		quartzJobDetail.setJobClustered(JOB_CLUSTERED);

		JobValue jobValue = new JobValue(quartzJobDetail, originalTriggers);

		assertEquals(quartzJobDetail.getDescription(), jobValue.getDescription());
		assertEquals(jobClass.getName(), jobValue.getClassName());
		assertEquals(quartzJobDetail.isJobClustered(), jobValue.isClustered());

		List<TriggerKey> originalTriggerKeys = originalTriggers.stream().map(Trigger::getKey).collect(Collectors.toList());
		Map<TrigKey, TrigValue> triggers = jobValue.getTriggers();
		// Each TrigKey is turned back into a Quartz TriggerKey so it can be looked up among the
		// original triggers' keys.
		for (Map.Entry<TrigKey, TrigValue> triggerEntry : triggers.entrySet()) {
			assertTrue(originalTriggerKeys.contains(TriggerKey.triggerKey(triggerEntry.getKey().getName(), triggerEntry.getKey().getGroup())));
		}
		assertEquals(originalTriggers.size(), triggers.size());

		assertOverriddenToString(jobValue);
	}

	public void testDataTriggered() {
		TriggerData triggerData = createTriggerData(DEFAULT_GROUP);
		// The second argument is passed as true and read back through isScheduled; the fire times
		// are stored as Dates whose getTime must equal the long millis in TriggerData.
		TrigValue trigValue = new TrigValue(triggerData, true);
		assertTrue(trigValue.isScheduled());
		assertEquals(triggerData.getPreviousFireTime(), trigValue.getPreviousFireTime().getTime());
		assertEquals(triggerData.getNextFireTime(), trigValue.getNextFireTime().getTime());

		// As with scheduler instances, the executions map must be empty at first and the same
		// instance on every call.
		Map<ExecKey, ExecValue> triggerExecutions = trigValue.getTriggerExecutions();
		assertTrue(triggerExecutions.isEmpty());
		assertSame(triggerExecutions, trigValue.getTriggerExecutions());

		assertOverriddenToString(trigValue);
	}

	public void testExecValue() {
		ExecutionData executionData = createExecutionData(DEFAULT_GROUP);
		String nodeId = NODE_1_ID;
		String schedulerInstanceId = SCHEDULER_INSTANCE_1_ID ;

		ExecValue execValue = new ExecValue(NODE_1_ID, SCHEDULER_INSTANCE_1_ID, executionData);
		assertEquals(NODE_1_ID, execValue.getNodeId());
		assertEquals(SCHEDULER_INSTANCE_1_ID, execValue.getSchedulerInstanceId());
		// The fire time comes from the ExecutionData, which createExecutionData sets to NOW.
		assertEquals(executionData.getFireTime(), execValue.getFireTime().getTime());

		assertOverriddenToString(execValue);
	}

	/**
	 * @param inClusterJobsSnapshot snapshot to be used for testing.
	 * @param inJobListEmpty if {@code true}, then the scheduler registry and the job map are expected to be empty.
	 * @param inTriggerListEmpty if {@code true}, then {@link JobValue#getTriggers()} is expected to be empty.
	 * @param inExecutionListEmpty if {@code true}, then {@link TrigValue#getTriggerExecutions()} and the scheduler instances are expected to be empty.
	 */
	private static void doTestRegistries(
			@NotNull ClusterJobsSnapshot inClusterJobsSnapshot, boolean inJobListEmpty,
			boolean inTriggerListEmpty, boolean inExecutionListEmpty
	) throws Exception {
		// Each flag is checked only if the level above it is non-empty; for example,
		// inTriggerListEmpty is ignored when inJobListEmpty is true.
		final Map<String, SchedValue> schedulerRegistry = inClusterJobsSnapshot.getSchedulerRegistry();
		Map<ClusterJobKey, JobValue> allJobs = inClusterJobsSnapshot.getAllJobs();
		if (inJobListEmpty) {
			assertTrue(schedulerRegistry.isEmpty());
			assertTrue(allJobs.isEmpty());
		} else {
			assertJobsNotEmpty(inTriggerListEmpty, inExecutionListEmpty, schedulerRegistry, allJobs);
		}
	}

	/**
	 * The scheduler-instance map is read here but checked only in assertTriggersNotEmpty, because
	 * its expected contents depend on whether executions exist.
	 */
	private static void assertJobsNotEmpty(
			boolean inTriggerListEmpty, boolean inExecutionListEmpty, Map<String, SchedValue> inSchedulerRegistry,
			Map<ClusterJobKey, JobValue> inAllJobs
	) {
		SchedValue schedValue = assertSchedValue(inSchedulerRegistry);

		Map<String, SchedInstValue> schedulerInstances = schedValue.getSchedulerInstances();
		assertNotNull(schedulerInstances);

		JobValue jobValue = assertJobValue(inAllJobs);

		Map<TrigKey, TrigValue> triggers = jobValue.getTriggers();
		assertNotNull(triggers);
		if (inTriggerListEmpty) {
			assertTrue(triggers.isEmpty());
		} else {
			assertTriggersNotEmpty(inExecutionListEmpty, schedulerInstances, triggers);
		}
	}

	/**
	 * Every registry test uses a single scheduler, so exactly one entry keyed by SCHEDULER_1_NAME
	 * is required.
	 */
	private static SchedValue assertSchedValue(Map<String, SchedValue> inSchedulerRegistry) {
		assertEquals(1, inSchedulerRegistry.size());
		final SchedValue schedValue = inSchedulerRegistry.get(SCHEDULER_1_NAME);
		assertNotNull(schedValue);
		return schedValue;
	}

	/**
	 * The expected key is built fresh, so the lookup also depends on ClusterJobKey equality and
	 * hashing matching testQuartzJobKey.
	 */
	private static JobValue assertJobValue(Map<ClusterJobKey, JobValue> inAllJobs) {
		assertEquals(1, inAllJobs.size());

		ClusterJobKey jobKey = new ClusterJobKey(SCHEDULER_1_NAME, JOB_1_NAME, DEFAULT_GROUP);
		final JobValue jobValue = inAllJobs.get(jobKey);
		assertNotNull(jobValue);
		assertEquals(EmptyClusterJob.class.getName(), jobValue.getClassName());
		assertEquals(JOB_1_DESCRIPTION, jobValue.getDescription());
		assertEquals(JOB_CLUSTERED, jobValue.isClustered());
		assertEquals(CONCURRENT_EXECUTION_DISALLOWED, jobValue.isConcurrentExecutionIsDisallowed());
		return jobValue;
	}

	/**
	 * Without executions, both the trigger's executions and the scheduler instances must be empty.
	 * With executions, both must hold exactly the node-1 entries.
	 */
	private static void assertTriggersNotEmpty(
			boolean inExecutionListEmpty,
			Map<String, SchedInstValue> inSchedulerInstances,
			Map<TrigKey, TrigValue> inTriggers
	) {
		final TrigValue trigValue = assertTrigValue(inTriggers);
		Map<ExecKey, ExecValue> triggerExecutions = trigValue.getTriggerExecutions();
		if (inExecutionListEmpty) {
			assertTrue(triggerExecutions.isEmpty());
			assertTrue(inSchedulerInstances.isEmpty());
		} else {
			assertSchedInstValue(inSchedulerInstances);
			assertExecValue(triggerExecutions);
		}
	}

	/**
	 * The previous fire time is expected only when the trigger has executions: null for a
	 * scheduled-only trigger, set once an execution attached its TriggerData. The next fire time
	 * is always required.
	 */
	private static TrigValue assertTrigValue(@NotNull Map<TrigKey, TrigValue> inTriggers) {
		assertEquals(1, inTriggers.size());

		TrigKey triggerKey = new TrigKey(TRIGGER_1_NAME, DEFAULT_GROUP);
		final TrigValue trigValue = inTriggers.get(triggerKey);
		assertNotNull(trigValue);
		if (trigValue.getTriggerExecutions().isEmpty()) {
			assertNull(trigValue.getPreviousFireTime());
		} else {
			assertNotNull(trigValue.getPreviousFireTime());
		}
		assertNotNull(trigValue.getNextFireTime());
		return trigValue;
	}

	/**
	 * The key mirrors createExecutionsOfNode(1, …): schedulerInstance_id_1 with fireInstance_Id_1.
	 */
	private static void assertExecValue(Map<ExecKey, ExecValue> inTriggerExecutions) {
		assertEquals(1, inTriggerExecutions.size());

		ExecKey execKey = new ExecKey(SCHEDULER_INSTANCE_1_ID, FIRE_INSTANCE_1_ID);
		final ExecValue execValue = inTriggerExecutions.get(execKey);
		assertNotNull(execValue);
		assertEquals(NOW, execValue.getFireTime().getTime());
	}

	/**
	 * The instance map is keyed by instance id, not by scheduler name. The expected flags mirror
	 * SCHED_INSTANCE_STARTED, SCHED_INSTANCE_STANDBY and SCHED_INSTANCE_SHUTDOWN.
	 */
	private static void assertSchedInstValue(Map<String, SchedInstValue> inSchedulerInstances) {
		assertEquals(1, inSchedulerInstances.size());

		final SchedInstValue schedInstValue = inSchedulerInstances.get(SCHEDULER_INSTANCE_1_ID);
		assertNotNull(schedInstValue);
		assertEquals(NODE_1_ID, schedInstValue.getNodeId());
		assertEquals(true, schedInstValue.isStarted());
		assertEquals(false, schedInstValue.isInStandByMode());
		assertEquals(false, schedInstValue.isShutdown());
	}

	/**
	 * Every query registered in getErrorQueryMap is run, not only those listed in the
	 * expectations. For each error type, the jobs a query returns must carry that type in
	 * getErrorTypes, and all other jobs of the snapshot must not.
	 */
	private static void doTestJobQueries(
			@NotNull List<ScheduledJob> inScheduledJobs,
			@NotNull List<ExecutionsOfNode> inExecutionsOfNodes,
			@NotNull Map<JobErrorType, Integer> inExpectations
	) throws Exception {
		ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(inScheduledJobs, inExecutionsOfNodes);
		Set<ClusterJobKey> allJobKeys = clusterJobsSnapshot.getAllJobs().keySet();
		for (Map.Entry<JobErrorType, Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>> jobErrorQueryEntry
				: ClusterJobsSnapshot.getErrorQueryMap().entrySet()
		) {
			JobErrorType jobErrorType = jobErrorQueryEntry.getKey();
			Map<ClusterJobKey, JobValue> jobQueryResult =
					createAndCheckQueryResult(inExpectations, clusterJobsSnapshot, jobErrorQueryEntry);

			// check if the jobs returned by the query contain the error type
			Set<ClusterJobKey> queryResultKeys = jobQueryResult.keySet();
			assertContainsErrorType(clusterJobsSnapshot, jobErrorType, queryResultKeys);

			// check if the jobs not returned by the query do not contain the error type
			Set<ClusterJobKey> allOthersKeys = new HashSet<>(allJobKeys);
			allOthersKeys.removeAll(queryResultKeys);
			assertDoesNotContainErrorType(clusterJobsSnapshot, jobErrorType, allOthersKeys);
		}
	}

	private static void assertContainsErrorType(ClusterJobsSnapshot inClusterJobsSnapshot, JobErrorType inJobErrorType, Set<ClusterJobKey> inQueryResultKeys) {
		checkContainsErrorType(inClusterJobsSnapshot, inJobErrorType, inQueryResultKeys, true);
	}

	private static void assertDoesNotContainErrorType(ClusterJobsSnapshot inClusterJobsSnapshot, JobErrorType inJobErrorType, Set<ClusterJobKey> inQueryResultKeys) {
		checkContainsErrorType(inClusterJobsSnapshot, inJobErrorType, inQueryResultKeys, false);
	}

	/**
	 * The message names the key and the error type, so a failure shows which job disagreed with
	 * which query.
	 */
	private static void checkContainsErrorType(ClusterJobsSnapshot inClusterJobsSnapshot, JobErrorType inJobErrorType, Set<ClusterJobKey> inQueryResultKeys, boolean inExpected) {
		for (ClusterJobKey clusterJobKey : inQueryResultKeys) {
			assertEquals("wrong result for key " + clusterJobKey + " and error type: " + inJobErrorType,
					inExpected, inClusterJobsSnapshot.getErrorTypes(clusterJobKey).contains(inJobErrorType));
		}
	}

	/**
	 * A missing expectation counts as 0, so callers only list the types they expect to be
	 * non-empty. The result must also be unmodifiable, and a second call must return the identical
	 * cached map.
	 */
	private static Map<ClusterJobKey, JobValue> createAndCheckQueryResult(
			Map<JobErrorType, Integer> inExpectations,
			ClusterJobsSnapshot inClusterJobsSnapshot, Map.Entry<JobErrorType,
			Function<ClusterJobsSnapshot, Map<ClusterJobKey, JobValue>>> jobErrorQueryEntry
	) {
		JobErrorType key = jobErrorQueryEntry.getKey();
		Integer expectedValue = inExpectations.get(key);
		expectedValue = (null == expectedValue) ? 0 : expectedValue;
		Map<ClusterJobKey, JobValue> jobQueryResult = jobErrorQueryEntry.getValue().apply(inClusterJobsSnapshot);
		assertEquals("wrong query result for " + key, (int) expectedValue, jobQueryResult.size());

		// remove is called with the error type rather than a job key, so the test relies on the
		// map rejecting any removal. A map that accepts it reaches fail.
		try {
			jobQueryResult.remove(key);
			fail("Query result can be modified.");
		} catch (UnsupportedOperationException e) {
			// expected: query results are unmodifiable
		}

		// assertSame, not assertEquals: the query must not rebuild its result on the second call.
		Map<ClusterJobKey, JobValue> jobQueryResultForSameKey =
				jobErrorQueryEntry.getValue().apply(inClusterJobsSnapshot);
		assertSame("Query result is not cached.", jobQueryResult, jobQueryResultForSameKey);
		return jobQueryResult;
	}

	/**
	 * A job class that does nothing; its class name is what the job assertions compare against
	 * getClassName.
	 */
	private static class EmptyClusterJob implements StatefulJob {
		public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
		}
	}

	/**
	 * Same name, group, description and clustered flag as the triggered fixtures, but an empty
	 * trigger list.
	 */
	private static ScheduledJob createScheduledJobWithoutTriggers() {
		final QuartzJobDetail quartzJobDetail =
				new QuartzJobDetail(JOB_1_NAME, DEFAULT_GROUP, EmptyClusterJob.class, !CONCURRENT_EXECUTION_DISALLOWED);
		quartzJobDetail.setDescription(JOB_1_DESCRIPTION);
		quartzJobDetail.setJobClustered(JOB_CLUSTERED);
		return new ScheduledJob(SCHEDULER_1_NAME, quartzJobDetail, Collections.emptyList());
	}

	// creates one job per job group, all with the same job name, on the given scheduler
	private static List<ScheduledJob> createEquallyNamedJobsWithSimpleTriggers(
			@NotNull String inSchedulerName, @NotNull List<String> inJobGroups, @NotNull List<String> inTriggerGroups
	) {
		List<ScheduledJob> scheduledJobs = new ArrayList<>(inJobGroups.size());
		for (String jobGroup : inJobGroups) {
			scheduledJobs.add(createScheduledJobWithSimpleTriggers(inSchedulerName, jobGroup, inTriggerGroups));
		}
		return scheduledJobs;
	}

	private static ScheduledJob createScheduledJobWithSimpleTriggers(
			@NotNull String inSchedulerName, @NotNull String inJobGroup, @NotNull List<String> inTriggerGroups
	) {
		final QuartzJobDetail quartzJobDetail =
				new QuartzJobDetail(JOB_1_NAME, inJobGroup, EmptyClusterJob.class, !CONCURRENT_EXECUTION_DISALLOWED);
		quartzJobDetail.setDescription(JOB_1_DESCRIPTION);
		quartzJobDetail.setJobClustered(JOB_CLUSTERED);
		List<Trigger> triggers = createSimpleTriggers(inTriggerGroups);
		return new ScheduledJob(inSchedulerName, quartzJobDetail, triggers);
	}

	/**
	 * Trigger names are numbered by position starting at 1, so [DEFAULT, RECOVERING_JOBS] gives
	 * trigger_Name_1/DEFAULT and trigger_Name_2/RECOVERING_JOBS. Only the first one matches
	 * TRIGGER_1_NAME.
	 */
	@NotNull
	private static List<Trigger> createSimpleTriggers(List<String> inTriggerGroups) {
		int i = 0;
		List<Trigger> triggers = new ArrayList<>();
		for (String triggerGroup : inTriggerGroups) {
			i++;
			triggers.add(createSimpleTrigger(i, triggerGroup));
		}
		return triggers;
	}

	private static Trigger createSimpleTrigger(int inTriggerNameIndex, @NotNull String inTriggerGroupName) {
		Trigger trigger = createTrigger(TRIGGER_NAME_PREFIX + inTriggerNameIndex, inTriggerGroupName);
		// A start time is required of every created trigger before it goes into a ScheduledJob.
		assertNotNull(trigger.getStartTime());
		return trigger;
	}

	private static Trigger createTrigger(
			@NotNull String inTriggerName, @NotNull String inTriggerGroup) {
		return TriggerHelper.makeSecondlyTriggerInMillis(inTriggerName, inTriggerGroup, 1L);
	}

	/**
	 * Node id and scheduler instance id share the same index. For example, index 2 gives node_Id_2
	 * and schedulerInstance_id_2, always under scheduler name scheduler_Name_1, with exactly one
	 * execution.
	 */
	private static ExecutionsOfNode createExecutionsOfNode(int inNodeIndex, @NotNull String inTriggerGroup) {
		ExecutionsOfNode executionsOfNode = new ExecutionsOfNode();
		executionsOfNode.setNodeId(NODE_ID_PREFIX + inNodeIndex);

		ExecutionsOfScheduler executionsOfScheduler = new ExecutionsOfScheduler();
		SchedulerInstanceData schedulerInstanceData = createSchedulerInstanceData(inNodeIndex);
		executionsOfScheduler.setSchedulerInstance(schedulerInstanceData);

		ExecutionData executionData = createExecutionData(inTriggerGroup);
		executionsOfScheduler.getExecutions().add(executionData);

		executionsOfNode.getExecutionsOfScheduler().add(executionsOfScheduler);

		return executionsOfNode;
	}

	/**
	 * Each execution fires at NOW with fireInstance_Id_1 and is marked recovering exactly when the
	 * trigger group is RECOVERING_JOBS. It points at job_Name_1/DEFAULT and at trigger_Name_1 in
	 * the given group.
	 */
	private static ExecutionData createExecutionData(@NotNull String inTriggerGroup) {
		ExecutionData executionData = new ExecutionData();
		executionData.setFireTime(NOW);
		executionData.setFireInstanceId(FIRE_INSTANCE_1_ID);
		executionData.setRecovering("RECOVERING_JOBS".equals(inTriggerGroup));
		JobData jobData = createJobData();
		executionData.setJobData(jobData);
		TriggerData triggerData = createTriggerData(inTriggerGroup);
		executionData.setTriggerData(triggerData);
		return executionData;
	}

	/**
	 * The previous and next fire times are NOW minus and plus one second.
	 */
	private static TriggerData createTriggerData(@NotNull String inTriggerGroup) {
		TriggerData triggerData = new TriggerData();

		TriggerKeyData triggerKeyData = new TriggerKeyData();
		triggerKeyData.setName(TRIGGER_1_NAME);
		triggerKeyData.setGroup(inTriggerGroup);
		triggerData.setKey(triggerKeyData);

		triggerData.setPreviousFireTime(PREVIOUS_FIRE_TIME);
		triggerData.setNextFireTime(NEXT_FIRE_TIME);
		return triggerData;
	}

	/**
	 * The job key matches the scheduled fixtures' job_Name_1/DEFAULT, so reported executions
	 * attach to that job instead of forming a separate one.
	 */
	private static JobData createJobData() {
		JobData jobData = new JobData();

		JobKeyData jobKeyData = new JobKeyData();
		jobKeyData.setName(JOB_1_NAME);
		jobKeyData.setGroup(DEFAULT_GROUP);
		jobData.setKey(jobKeyData);

		jobData.setClassName(EmptyClusterJob.class.getName());
		jobData.setConcurrentExecutionDisallowed(true);
		jobData.setJobClustered(true);
		jobData.setDescription(JOB_1_DESCRIPTION);
		jobData.setStatus("OK");
		return jobData;
	}

	private static SchedulerInstanceData createSchedulerInstanceData(int schedulerInstanceIndex) {
		SchedulerInstanceData schedulerInstanceData = new SchedulerInstanceData();

		SchedulerInstanceKey schedulerInstanceKey = new SchedulerInstanceKey();
		schedulerInstanceKey.setName(SCHEDULER_1_NAME);
		schedulerInstanceKey.setInstanceId(SCHEDULER_INSTANCE_ID_PREFIX + schedulerInstanceIndex);
		schedulerInstanceData.setKey(schedulerInstanceKey);

		schedulerInstanceData.setStarted(SCHED_INSTANCE_STARTED);
		schedulerInstanceData.setInStandbyMode(SCHED_INSTANCE_STANDBY);
		schedulerInstanceData.setShutdown(SCHED_INSTANCE_SHUTDOWN);
		return schedulerInstanceData;
	}

	/**
	 * An EnumMap keyed by JobErrorType; tests put only non-zero expectations into it.
	 */
	private static Map<JobErrorType, Integer> createExpectedResultSizeMap() {
		return new EnumMap<>(JobErrorType.class);
	}

	/**
	 * Object's default toString has the form ClassName@hash, so an '@' means it was not
	 * overridden. The text must also start with the simple class name followed by '{'.
	 */
	private static void assertOverriddenToString(@NotNull Object inInstance) {
		String toString = inInstance.toString();
		assertFalse(toString.contains("@"));
		assertTrue("toString() not properly overridden for: " + inInstance.getClass(),
				toString.startsWith(inInstance.getClass().getSimpleName() + GENERATED_TO_STRING_START_CHAR));
	}

	/**
	 * NOW is read once when the class loads, so every fixture and assertion in a run uses the same
	 * instant.
	 */
	private static final long NOW = System.currentTimeMillis();
	private static final long TRIGGER_FIRE_INTERVAL = 1000;
	private static final long PREVIOUS_FIRE_TIME = NOW - TRIGGER_FIRE_INTERVAL;
	private static final long NEXT_FIRE_TIME = NOW + TRIGGER_FIRE_INTERVAL;

	private static final boolean CONCURRENT_EXECUTION_DISALLOWED = true;
	private static final boolean JOB_CLUSTERED = true;
	private static final String SCHEDULER_NAME_PREFIX = "scheduler_Name_";
	private static final String SCHEDULER_1_NAME = "scheduler_Name_1";
	private static final String SCHEDULER_2_NAME = "scheduler_Name_2";
	private static final String JOB_NAME_PREFIX = "job_Name_";
	private static final String JOB_1_NAME = JOB_NAME_PREFIX + 1;
	private static final String DEFAULT_GROUP = "DEFAULT";
	private static final String SOME_JOB_GROUP = "SomeJobGroup";
	private static final String TRIGGER_NAME_PREFIX = "trigger_Name_";
	private static final String DIFFERENT = "different";
	private static final String TRIGGER_1_NAME = TRIGGER_NAME_PREFIX + 1;
	private static final String JOB_DESCRIPTION_PREFIX = "job_Description_";
	private static final String JOB_1_DESCRIPTION = JOB_DESCRIPTION_PREFIX + 1;

	private static final String SCHEDULER_INSTANCE_ID_PREFIX = "schedulerInstance_id_";
	private static final String SCHEDULER_INSTANCE_1_ID = SCHEDULER_INSTANCE_ID_PREFIX + 1;
	private static final String NODE_ID_PREFIX = "node_Id_";
	private static final String NODE_1_ID = NODE_ID_PREFIX + 1;
	private static final String FIRE_INSTANCE_ID_PREFIX = "fireInstance_Id_";
	private static final String FIRE_INSTANCE_1_ID = FIRE_INSTANCE_ID_PREFIX + 1;
	private static final boolean SCHED_INSTANCE_STARTED = true;
	private static final boolean SCHED_INSTANCE_STANDBY = false;
	private static final boolean SCHED_INSTANCE_SHUTDOWN = false;

	// character that follows the simple class name in an overridden toString()
	private static final String GENERATED_TO_STRING_START_CHAR = "{";
}
