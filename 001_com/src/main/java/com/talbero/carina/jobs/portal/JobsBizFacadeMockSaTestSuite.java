/*
 * Exercises JobsBizFacade by building it from five injected collaborators: a supplier of new
 * MessageCollectorFake instances, a group-status function that always answers ALL_UP, a supplier
 * of node configs, an EasyMock INodeRemoteFacade and a supplier of scheduled jobs. The tests cover
 * four paths: gathering job executions from remote nodes, turning a job key and value into a
 * ValueObject, reducing a list of JobErrorType values to one JobErrorTypeEnum, and listing
 * background jobs into a BizResponse. Every mock is put into replay state as it is built, and the
 * getAllBackgroundJobs tests verify the response, user context and logger mocks afterwards. The
 * static constants serve both as inputs and as expected values, and EXECUTIONS_OF_NODE is compared
 * by identity to tell whether the facade kept or replaced the remote answer.
 */
package com.talbero.carina.jobs.portal;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.JobErrorTypeEnum;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.QuartzJobPrimaryKey;
import com.talbero.framework.quartz.ScheduledJob;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.easymock.Capture;
import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

import static org.easymock.EasyMock.capture;
import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.eq;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.expectLastCall;
import static org.easymock.EasyMock.isNull;
import static org.easymock.EasyMock.matches;
import static org.easymock.EasyMock.notNull;
import static org.easymock.EasyMock.replay;
import static org.easymock.EasyMock.verify;

/**
 * Test suite for {@link JobsBizFacade} which uses easymock and powermock to mock interactions with remote services.
 */
@SuppressWarnings({"ConstantConditions", "UnusedDeclaration"})
@PrepareForTest({JobsBizFacade.class})
public class JobsBizFacadeMockSaTestSuite extends BaseTestCase {

  // Scheduler, job and group names shared by SCHEDULED_JOB and the ClusterJobKey of
  // testCreateValueObject, so primary-key assertions can compare against them.
  @NotNull
  private static final String SCHED_1_NAME = "SCHED_1_NAME";
  @NotNull
  private static final String JOB_1_NAME = "JOB_1_NAME";
  @NotNull
  private static final String JOB_1_GROUP = "JOB_1_GROUP";

  //*************************************************************
  //                       Shared Data
  //*************************************************************
  private static final class EmptyJob implements Job {
    /**
     * Empty body: the tests only need a Job class to hand to QuartzJobDetail, not any behavior.
     */
    @Override
    public void execute(JobExecutionContext inContext) {
    }
  }

  @NotNull
  private static final QuartzJobDetail QUARTZ_JOB_DETAIL = new QuartzJobDetail(JOB_1_NAME, JOB_1_GROUP, EmptyJob.class);
  // The one job the scheduled job supplier returns when it does not throw; checkQueryResult
  // compares the resulting primary key with its scheduler name, group and name.
  @NotNull
  private static final ScheduledJob SCHEDULED_JOB = new ScheduledJob(SCHED_1_NAME, QUARTZ_JOB_DETAIL, Collections.emptyList());
  @NotNull
  private static final String JOB_1_DESCRIPTION = "JOB_1_DESCRIPTION";
  @NotNull
  private static final String JOB_1_CLASS_NAME = "JOB_1_CLASS_NAME";
  @NotNull
  private static final String TRIGGER_1_NAME = "TRIGGER_1_NAME";
  @NotNull
  private static final String TRIGGER_1_GROUP = "TRIGGER_1_GROUP";
  // Taken once at class load; PREVIOUS_FIRE_TIME and NEXT_FIRE_TIME lie INTERVAL milliseconds
  // either side, e.g. with FIRE_TIME at t ms they are t - 10000 and t + 10000.
  @NotNull
  private static final Date FIRE_TIME = new Date();
  private static final long INTERVAL = 10_000;
  @NotNull
  private static final Date PREVIOUS_FIRE_TIME = new Date(FIRE_TIME.getTime() - INTERVAL);
  @NotNull
  private static final Date NEXT_FIRE_TIME = new Date(FIRE_TIME.getTime() + INTERVAL);
  // All three flags are true; they feed the TrigValue, JobValue and ExecValue built in
  // testCreateValueObject.
  private static final boolean SCHEDULED = true;
  private static final boolean CLUSTERED = true;
  private static final boolean CONCURRENT_EXECUTION_IS_DISALLOWED = true;

  @NotNull
  private static final String SCHEDULER_1_INSTANCE = "SCHEDULER_1_INSTANCE";
  @NotNull
  private static final String FIRE_INSTANCE_1_ID = "FIRE_INSTANCE_1_ID";
  @NotNull
  private static final String NODE_1_ID = "NODE_1_ID";

  // The remote facade mock answers this node without error in every case, and
  // doTestGetExecutionsOfAllNodes always passes it first.
  @NotNull
  private static final String ALWAYS_OK_NODE_NAME = "alwaysOk";
  // The node whose remote answer may carry an error; it is also the only node the node config list
  // provider yields, and the logger expectations name it.
  @NotNull
  private static final String NODE_NAME = "testNodeName";
  // Appended as a BizFailure to the collector of the failing node; MESSAGE_COLLECTOR_CONTENT_REGEX
  // looks for it in the logged collector content.
  @NotNull
  private static final String REMOTE_NODE_ERROR_MESSAGE = "Cannot retrieve information about executing jobs.";
  // One shared instance returned by every remote call;
  // assertNewExecutionNodeInstanceForMcsWithErrors compares results to it with == to see whether
  // the facade kept it or made a new one.
  @NotNull
  private static final ExecutionsOfNode EXECUTIONS_OF_NODE = new ExecutionsOfNode();

  // Each get() yields a new MessageCollectorFake.
  @NotNull
  private static final Supplier<MessageCollector> FAKE_MESSAGE_COLLECTOR_SUPPLIER = MessageCollectorFake::new;
  // Ignores the group name and answers ALL_UP, which is why testCreateValueObject expects ALL_UP
  // in JOB_GROUP_STATUS.
  @NotNull
  private static final Function<String, JobGroupStatusTypeEnum> JOB_GROUP_STATUS_ALL_UP_FUNCTION = inJobGroup -> JobGroupStatusTypeEnum.ALL_UP;
  // Message of the BizFailure thrown by the failing scheduled job supplier; the fatal-problem test
  // checks that the propagated failure's message contains it.
  @NotNull
  private static final String PROBLEM_GETTING_LIST_OF_SCHEDULED_JOBS = "Problem getting list of scheduled jobs.";
  // EasyMock matches tests the whole string and '.' does not match a line break, so the logged
  // text must hold exactly one line break with the error message on the second line, e.g.
  // "x\nCannot retrieve information about executing jobs." matches, while the same text on one
  // line or with two line breaks does not.
  @NotNull
  private static final String MESSAGE_COLLECTOR_CONTENT_REGEX = ".*\n.*" + REMOTE_NODE_ERROR_MESSAGE + ".*";

  //*************************************************************
  //              Constructor and test suite
  //*************************************************************
  public JobsBizFacadeMockSaTestSuite(String inS) {
    // JUnit 3 creates one instance per test method and passes the method name here.
    super(inS);
  }

  public static TestSuite suite() throws Exception {
    // Running through PowerMockSuite makes the tests run under PowerMock, which applies the
    // @PrepareForTest preparation of JobsBizFacade.
    return new PowerMockSuite(JobsBizFacadeMockSaTestSuite.class.getSimpleName(), JobsBizFacadeMockSaTestSuite.class);
  }

  //*************************************************************
  //                         Tests
  //*************************************************************

  public void testGetExecutionsOfAllNodesOk() {
    //remote call is 'OK'...
    doTestGetExecutionsOfAllNodes(true, false, 0);
  }

  // The second node reports it is not connectable; exactly one result must carry an error, which
  // the facade has to produce itself because the remote mock adds none in this case.
  public void testGetExecutionsOfAllNodesNodeNotConnectable() {
    //node is not connectable...
    doTestGetExecutionsOfAllNodes(false, false, 1);
  }

  // The second node is connectable but its remote answer appends an error to the captured
  // collector, so exactly one collector with errors is expected.
  public void testGetExecutionsOfAllNodesErrorInRemoteCall() {
    //remote call puts error collector...
    doTestGetExecutionsOfAllNodes(true, true, 1);
  }

  public void testCreateValueObject() {
    //noinspection ConstantConditions
    @NotNull final ClusterJobKey clusterJobKey = new ClusterJobKey(SCHED_1_NAME, JOB_1_NAME, JOB_1_GROUP);
    // Built without a remote error; only createValueObject is called on it.
    final JobsBizFacade jobsBizFacade = createJobsBizFacade(createUserContextMock(), false);

    final Map<TrigKey, TrigValue> triggerMap = new HashMap<>();
    final TrigKey trigKey = new TrigKey(TRIGGER_1_NAME, TRIGGER_1_GROUP);
    final TrigValue trigValue = new TrigValue(PREVIOUS_FIRE_TIME, NEXT_FIRE_TIME, SCHEDULED);

    // The execution goes into the map obtained from the TrigValue, and the later JOBS_FIRE_TIME
    // assertion depends on that map being the one the TrigValue holds.
    final Map<ExecKey, ExecValue> triggerExecutions = trigValue.getTriggerExecutions();
    final ExecValue execValue = new ExecValue(NODE_1_ID, SCHEDULER_1_INSTANCE, CONCURRENT_EXECUTION_IS_DISALLOWED, FIRE_TIME);
    triggerExecutions.put(new ExecKey(SCHEDULER_1_INSTANCE, FIRE_INSTANCE_1_ID), execValue);

    triggerMap.put(trigKey, trigValue);
    // The result is one job with one trigger holding one execution.
    final JobValue jobValue = new JobValue(JOB_1_DESCRIPTION, JOB_1_CLASS_NAME, CLUSTERED, SCHEDULED, triggerMap);

    // The error function ignores the key and always reports NO_EXECUTIONS.
    final ValueObject valueObject = jobsBizFacade.createValueObject(
        (inKey -> Collections.singletonList(JobErrorType.NO_EXECUTIONS)), clusterJobKey, jobValue
    );
    // The primary key must be a QuartzJobPrimaryKey whose scheduler name, group and name come from
    // the ClusterJobKey.
    final Serializable key = valueObject.getEntityPrimaryKey();
    assertTrue(key instanceof QuartzJobPrimaryKey);
    final QuartzJobPrimaryKey quartzJobPrimaryKey = (QuartzJobPrimaryKey) key;
    assertEquals(clusterJobKey.getSchedulerName(), quartzJobPrimaryKey.getSchedulerName());
    assertEquals(clusterJobKey.getGroup(), quartzJobPrimaryKey.getGroup());
    assertEquals(clusterJobKey.getName(), quartzJobPrimaryKey.getName());

    // JOB_GROUP is expected to hold the scheduler name, SCHED_1_NAME, while the job group appears
    // in the key and in JOB_FULL_NAME.
    assertEquals(clusterJobKey.getSchedulerName(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_GROUP));
    // ALL_UP comes from the injected JOB_GROUP_STATUS_ALL_UP_FUNCTION.
    assertEquals(JobGroupStatusTypeEnum.ALL_UP, valueObject.getFieldValue(FrameworkBizMetafield.JOB_GROUP_STATUS));

    assertEquals(clusterJobKey.getName(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_NAME));
    // Group and name joined by a dot, here "JOB_1_GROUP.JOB_1_NAME".
    assertEquals(clusterJobKey.getGroup() + "." + clusterJobKey.getName(),
        valueObject.getFieldValue(FrameworkBizMetafield.JOB_FULL_NAME));

    assertEquals(jobValue.getDescription(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_DESCRIPTION));
    assertEquals(jobValue.getClassName(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_CLASS));
    // Boxed so assertEquals compares a Boolean with the stored field value.
    assertEquals(Boolean.valueOf(jobValue.isClustered()), valueObject.getFieldValue(FrameworkBizMetafield.JOB_IS_CLUSTERED));

    // The status detail is expected to equal the JobValue's toString().
    assertEquals(jobValue.toString(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_STATUS_DETAIL));
    // With a single trigger and a single execution, the fire times come straight from that trigger
    // and that execution.
    assertEquals(trigValue.getPreviousFireTime(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_PREVIOUS_FIRE_TIME));
    assertEquals(trigValue.getNextFireTime(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_NEXT_FIRE_TIME));
    assertEquals(trigValue.getNextFireTime(), valueObject.getFieldValue(FrameworkBizMetafield.JOB_NEXT_FIRE_TIME));
    assertEquals(execValue.getFireTime(), valueObject.getFieldValue(FrameworkBizMetafield.JOBS_FIRE_TIME));
  }

  // An empty list yields EXECUTING and NO_EXECUTIONS alone yields SCHEDULED; every other single
  // value maps to the JobErrorTypeEnum constant of the same name.
  public void testGetErrorTypeEnum() {
    // "Executing job" - no errors...
    assertEquals(JobErrorTypeEnum.EXECUTING,
        JobsBizFacade.getJobErrorTypeEnum(Collections.emptyList())
    );

    // job is scheduled but not executed...
    assertEquals(
        JobErrorTypeEnum.SCHEDULED,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.NO_EXECUTIONS))
    );

    assertEquals(JobErrorTypeEnum.MULTIPLE_EXECUTIONS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.MULTIPLE_EXECUTIONS))
    );
    assertEquals(JobErrorTypeEnum.MULTIPLE_JOB_GROUPS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.MULTIPLE_JOB_GROUPS))
    );
    assertEquals(JobErrorTypeEnum.MULTIPLE_SCHEDULERS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.MULTIPLE_SCHEDULERS))
    );
    assertEquals(JobErrorTypeEnum.MULTIPLE_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.MULTIPLE_TRIGGERS))
    );
    assertEquals(JobErrorTypeEnum.NAME_DUPLICATES,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.NAME_DUPLICATES))
    );
    assertEquals(JobErrorTypeEnum.NO_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.NO_TRIGGERS))
    );
    assertEquals(JobErrorTypeEnum.NOT_SCHEDULED_BUT_EXECUTED,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED))
    );
    assertEquals(JobErrorTypeEnum.RECOVERY_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.RECOVERY_TRIGGERS))
    );
    assertEquals(JobErrorTypeEnum.RECOVERY_EXECUTIONS,
        JobsBizFacade.getJobErrorTypeEnum(Collections.singletonList(JobErrorType.RECOVERY_EXECUTIONS))
    );

    // In each pair the expected value is the mapping of the second element, and the pairs chain
    // MULTIPLE_EXECUTIONS over MULTIPLE_TRIGGERS over MULTIPLE_SCHEDULERS over MULTIPLE_JOB_GROUPS
    // over NAME_DUPLICATES over NO_TRIGGERS over RECOVERY_TRIGGERS over RECOVERY_EXECUTIONS over
    // NOT_SCHEDULED_BUT_EXECUTED over NO_EXECUTIONS.
    assertEquals(
        JobErrorTypeEnum.MULTIPLE_EXECUTIONS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.MULTIPLE_TRIGGERS,
            JobErrorType.MULTIPLE_EXECUTIONS))
    );
    assertEquals(
        JobErrorTypeEnum.MULTIPLE_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.MULTIPLE_SCHEDULERS,
            JobErrorType.MULTIPLE_TRIGGERS))
    );
    assertEquals(
        JobErrorTypeEnum.MULTIPLE_SCHEDULERS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.MULTIPLE_JOB_GROUPS,
            JobErrorType.MULTIPLE_SCHEDULERS))
    );
    assertEquals(
        JobErrorTypeEnum.MULTIPLE_JOB_GROUPS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.NAME_DUPLICATES,
            JobErrorType.MULTIPLE_JOB_GROUPS))
    );
    assertEquals(
        JobErrorTypeEnum.NAME_DUPLICATES,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.NO_TRIGGERS,
            JobErrorType.NAME_DUPLICATES))
    );
    assertEquals(
        JobErrorTypeEnum.NO_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.RECOVERY_TRIGGERS,
            JobErrorType.NO_TRIGGERS))
    );
    assertEquals(
        JobErrorTypeEnum.RECOVERY_TRIGGERS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.RECOVERY_EXECUTIONS,
            JobErrorType.RECOVERY_TRIGGERS))
    );
    assertEquals(
        JobErrorTypeEnum.RECOVERY_EXECUTIONS,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED,
            JobErrorType.RECOVERY_EXECUTIONS))
    );
    assertEquals(
        JobErrorTypeEnum.NOT_SCHEDULED_BUT_EXECUTED,
        JobsBizFacade.getJobErrorTypeEnum(Arrays.asList(JobErrorType.NO_EXECUTIONS,
            JobErrorType.NOT_SCHEDULED_BUT_EXECUTED))
    );
  }

  public void testGetAllBackgroundJobsInternalProblemInRemoteCall() throws Exception {
    final UserContext userContextMock = createUserContextMock();
    // The request mock allows its user context to be asked for exactly once.
    final BizRequest bizRequestMock = createBizRequestMock(userContextMock);
    // false means setQueryResult is expected once and its answer checks the single job in the
    // result.
    final BizResponse bizResponseMock = createBizResponseMock(false);

    // The flag both makes the remote answer for NODE_NAME append an error and makes the logger
    // mock expect two entries about that node, so a remote error must be logged while the job list
    // is still delivered.
    final boolean errorInRemoteCall = true;
    final Logger bizFacadeLogger = mockBizFacadeLogger(errorInRemoteCall);
    final JobsBizFacade jobsBizFacade = createJobsBizFacade(userContextMock, errorInRemoteCall);
    //noinspection ConstantConditions
    jobsBizFacade.getAllBackgroundJobs(bizRequestMock, bizResponseMock);
    // Checks that setQueryResult ran and that the logger received the calls recorded for it.
    verify(bizResponseMock, userContextMock, bizFacadeLogger);
  }

  public void testGetAllBackgroundJobsInternalFatalProblem() throws Exception {
    final UserContext userContextMock = createUserContextMock();
    final BizRequest bizRequestMock = createBizRequestMock(userContextMock);
    // true records no expectations on the response, so any call to it, including setQueryResult,
    // fails the test.
    final BizResponse bizResponseMock = createBizResponseMock(true);

    final boolean errorInRemoteCall = false;
    final Logger bizFacadeLogger = mockBizFacadeLogger(errorInRemoteCall);
    // The last argument makes the scheduled job supplier throw a BizFailure when the facade calls
    // get().
    final JobsBizFacade jobsBizFacade = createJobsBizFacade(userContextMock, errorInRemoteCall, true);
    //noinspection ConstantConditions
    try {
      jobsBizFacade.getAllBackgroundJobs(bizRequestMock, bizResponseMock);
      // Reached only if the failure does not propagate out of getAllBackgroundJobs.
      fail("BizFailure should have been thrown.");
    } catch (BizFailure bf) {
      assertTrue(bf.getMessage().contains(PROBLEM_GETTING_LIST_OF_SCHEDULED_JOBS));
    }
    verify(bizResponseMock, userContextMock, bizFacadeLogger);
  }

  //*************************************************************
  //                    Method Implementations
  //*************************************************************

  private static JobsBizFacade createJobsBizFacade(UserContext inUserContextMock, boolean inErrorInRemoteCall) {
    // Defaults to a scheduled job supplier that returns SCHEDULED_JOB instead of throwing.
    return createJobsBizFacade(inUserContextMock, inErrorInRemoteCall, false);
  }

  private static JobsBizFacade createJobsBizFacade(UserContext inUserContextMock, boolean inErrorInRemoteCall, boolean inOtherError) {
    // Each call builds a new node config mock and remote facade mock, so no mock state carries
    // over between tests.
    return new JobsBizFacade(
        FAKE_MESSAGE_COLLECTOR_SUPPLIER,
        JOB_GROUP_STATUS_ALL_UP_FUNCTION,
        createNodeConfigListProvider(),
        createNodeRemoteFacadeMock(inUserContextMock, inErrorInRemoteCall),
        createScheduledJobListProvider(inOtherError)
    );
  }

  // Always passes two configs, the always-ok node first and NODE_NAME second; the cases
  // (connectable, remote error, expected errors) are (true, false, 0), (false, false, 1) and
  // (true, true, 1).
  private static void doTestGetExecutionsOfAllNodes(boolean inNodeConnectable, boolean inErrorInRemoteCall, int inExpectedErrors) {
    final UserContext testUser = createUserContextMock();
    final NodeConfig nodeConfig = createNodeConfigMock(NODE_NAME, inNodeConnectable);
    final JobsBizFacade jobsBizFacade = createJobsBizFacade(testUser, inErrorInRemoteCall);
    final List<NodeRequestResult> executionsOfAllNodes = jobsBizFacade.getExecutionsOfAllNodes(
        testUser,
        Arrays.asList(createAlwaysOkNodeConfigMock(), nodeConfig)
    );
    checkMcsAndNodeIdsFromRemoteNodes(executionsOfAllNodes, inExpectedErrors);
  }

  /**
   * Asserts following:
   * 1. if there is error (as detected by the message collector), then a new {@link ExecutionsOfNode} instance is created,
   * otherwise the original {@link ExecutionsOfNode} instance is kept.
   * 2. checks any node ids are set (and not null)
   * 3. check number of message collectors with errors
   *
   * @param inExpectedNumberOfMcsWithErrors number of message collectors held by {@link NodeRequestResult} which
   * have errors.
   */
  private static void checkMcsAndNodeIdsFromRemoteNodes(@NotNull List<NodeRequestResult> inExecutionsOfAllNodes, int inExpectedNumberOfMcsWithErrors) {
    // Checks in turn that the ExecutionsOfNode was replaced exactly when its collector has an
    // error, that each result carries a node id, and how many collectors have errors.
    assertNewExecutionNodeInstanceForMcsWithErrors(inExecutionsOfAllNodes);
    assertNodeIdsAreSet(inExecutionsOfAllNodes);
    final Stream<MessageCollector> messageCollectors = inExecutionsOfAllNodes.stream().map(NodeRequestResult::getMessageCollector);
    checkMessageCollectors(messageCollectors, inExpectedNumberOfMcsWithErrors);
  }

  private static void assertNewExecutionNodeInstanceForMcsWithErrors(List<NodeRequestResult> inExecutionsOfAllNodes) {
    assertEquals("In case of error, " + JobsBizFacade.class + " is expected to create new instance of " +
            ExecutionsOfNode.class + ", otherwise original instance is expected.",
        0L,
        inExecutionsOfAllNodes.stream()
            .filter(r -> {
              // A result fails the check if its collector has an error yet it still holds the
              // shared instance, or has no error yet holds another one; e.g. a failing node whose
              // mock answer was EXECUTIONS_OF_NODE must come back with a new instance, else the
              // count is 1 and the assertion fails.
              final boolean mcHasError = r.getMessageCollector().hasError();
              final ExecutionsOfNode executionsOfNode = r.getExecutionsOfNode();
              return (mcHasError && executionsOfNode == EXECUTIONS_OF_NODE) ||
                     (!mcHasError && executionsOfNode != EXECUTIONS_OF_NODE);
            }).count());
  }

  private static void assertNodeIdsAreSet(List<NodeRequestResult> inExecutionsOfAllNodes) {
    assertEquals("Not all node ids are set.",
        0L,
        inExecutionsOfAllNodes.stream().filter(r -> r.getExecutionsOfNode().getNodeId() == null).count()
    );
  }

  private static void checkMessageCollectors(@NotNull Stream<MessageCollector> inMessageCollectors, int inMcsWithErrorsExpected) {
    // Consumes the stream; it cannot be reused after this count.
    assertEquals(inMcsWithErrorsExpected, inMessageCollectors.filter(MessageCollector::hasError).count());
  }

  @NotNull
  private static NodeConfig createAlwaysOkNodeConfigMock() {
    return createNodeConfigMock(ALWAYS_OK_NODE_NAME, true);
  }

  @NotNull
  private static NodeConfig createNodeConfigMock(@NotNull String inNodeName, boolean inConnectable) {
    // A default EasyMock mock, so any call without an expectation throws an AssertionError.
    @NotNull final NodeConfig nodeConfig = createMock(NodeConfig.class);

    // Each expectation defaults to one call, so the facade may ask a config for its name and its
    // connectable flag at most once each.
    expect(nodeConfig.getNodecfgNodeName()).andReturn(inNodeName);
    expect(nodeConfig.isNodeConnectable()).andReturn(inConnectable);
    // Switches to replay state; calls before this would record expectations instead of answering.
    replay(nodeConfig);
    return nodeConfig;
  }

  @NotNull
  private static INodeRemoteFacade createNodeRemoteFacadeMock(@NotNull UserContext inTestUser, boolean inMcHasError) {
    @NotNull final INodeRemoteFacade nodeRemoteFacade = createMock(INodeRemoteFacade.class);

    //first node is always ok...
    expect(
        nodeRemoteFacade.getExecutionsOfNode(eq(inTestUser), notNull(MessageCollector.class), eq(ALWAYS_OK_NODE_NAME))
    ).andReturn(EXECUTIONS_OF_NODE);

    // second node may or may not have error...
    // the message collector is captured so that the answer can append an error to it
    final Capture<MessageCollector> messageCollectorCapture = new Capture<>();
    // The second expectation captures the collector the facade passes so the answer can write into
    // that same object.
    expect(nodeRemoteFacade.getExecutionsOfNode(
        eq(inTestUser),
        capture(messageCollectorCapture),
        eq(NODE_NAME))).andAnswer(
        () -> {
          // When an error is wanted, the BizFailure goes into the facade's own collector, so the
          // facade sees it after the call returns.
          if (inMcHasError) {
            @NotNull final MessageCollector messageCollector = messageCollectorCapture.getValue();
            messageCollector.appendMessage(BizFailure.create(REMOTE_NODE_ERROR_MESSAGE));
          }
          // Both answers return the shared instance, which lets the identity check see whether the
          // facade replaced it.
          return EXECUTIONS_OF_NODE;
        });

    // The mock is neither kept nor verified, so expectations the facade never triggers, such as
    // the always-ok node in getAllBackgroundJobs, do not fail a test.
    replay(nodeRemoteFacade);
    return nodeRemoteFacade;
  }

  @NotNull
  private static UserContext createUserContextMock() {
    // No expectations are recorded, so any method call on this user context fails; the facade may
    // only pass it along, as the remote mock's eq(inTestUser) matchers expect.
    @NotNull final UserContext testUser = createMock(UserContext.class);
    replay(testUser);
    return testUser;
  }

  @NotNull
  private static BizRequest createBizRequestMock(@NotNull UserContext inUserContext) {
    @NotNull final BizRequest bizRequestMock = createMock(BizRequest.class);
    //noinspection ConstantConditions
    expect(bizRequestMock.getUserContext()).andReturn(inUserContext).once();
    replay(bizRequestMock);
    return bizRequestMock;
  }

  @NotNull
  private static BizResponse createBizResponseMock(boolean inFatalProblem) {
    @NotNull final BizResponse bizResponseMock = createMock(BizResponse.class);

    // Only without a fatal problem is setQueryResult expected, once; its answer runs
    // checkQueryResult on the captured argument during the facade's call, so a wrong result fails
    // inside getAllBackgroundJobs.
    if (!inFatalProblem) {
      final Capture<QueryResultImpl> queryResultCapture = new Capture<>();
      bizResponseMock.setQueryResult(capture(queryResultCapture));
      // setQueryResult is void, so the expectation is attached with expectLastCall and the answer
      // returns null.
      expectLastCall().andAnswer(() -> {
        // The capture is typed QueryResultImpl, so a result of any other QueryResult type fails
        // here with a ClassCastException.
        checkQueryResult(queryResultCapture.getValue());
        return null;
      }).once();
    }

    replay(bizResponseMock);

    return bizResponseMock;
  }

  private static void checkQueryResult(QueryResultImpl inQueryResult) {
    assertNotNull(inQueryResult);
    // Exactly one job is expected, matching the single SCHEDULED_JOB from the supplier.
    assertEquals(1, inQueryResult.getTotalResultCount());

    // Reads the holder at the first result index and checks its key against SCHEDULED_JOB.
    @SuppressWarnings("unchecked") final ValueHolder valueHolder = inQueryResult.getValueHolder(inQueryResult.getFirstResult());
    assertNotNull(valueHolder);
    final Serializable serializableKey = valueHolder.getEntityPrimaryKey();
    assertTrue(serializableKey instanceof QuartzJobPrimaryKey);
    final QuartzJobPrimaryKey quartzJobPrimaryKey = (QuartzJobPrimaryKey) serializableKey;
    assertEquals(SCHEDULED_JOB.getSchedulerName(), quartzJobPrimaryKey.getSchedulerName());
    assertEquals(SCHEDULED_JOB.getQuartzJobDetail().getGroup(), quartzJobPrimaryKey.getGroup());
    assertEquals(SCHEDULED_JOB.getQuartzJobDetail().getName(), quartzJobPrimaryKey.getName());
  }

  private static Supplier<List<NodeConfig>> createNodeConfigListProvider() {
    // Built once, so every get() hands back the same mock, whose two getters each allow one call
    // in total.
    final NodeConfig nodeConfigMock = createNodeConfigMock(NODE_NAME, true);
    return () -> Collections.singletonList(nodeConfigMock);
  }

  private static Supplier<Collection<ScheduledJob>> createScheduledJobListProvider(boolean inProblemDuringExecution) {
    final Supplier<Collection<ScheduledJob>> scheduledJobListProvider;
    if (inProblemDuringExecution) {
      scheduledJobListProvider = () -> {
        // Thrown when the facade calls get(), not when the supplier is built, so
        // createJobsBizFacade itself succeeds.
        throw BizFailure.create(PROBLEM_GETTING_LIST_OF_SCHEDULED_JOBS);
      };
    } else {
      // Returns the same SCHEDULED_JOB on every call.
      scheduledJobListProvider = () -> Collections.singletonList(SCHEDULED_JOB);
    }
    return scheduledJobListProvider;
  }

  @NotNull
  private static Logger mockBizFacadeLogger(boolean inErrorsWithRemoteCalls) {
    // The callback records expectations on the logger mock for JobsBizFacade; with no remote error
    // it records none.
    return MockTestUtils.createMockLoggerForClass(JobsBizFacade.class, inlogger -> {
      if (inErrorsWithRemoteCalls) {
        //two log entries are expected: one naming the failing remote node and one with the collected messages
        inlogger.log(eq(LogUtils.FQCN), eq(LogUtils.FORCED_INFO),
            eq("Problem requesting job execution info from remote node: " + NODE_NAME), (Throwable) isNull());
        // Exactly one entry naming the failing node, at FORCED_INFO with a null throwable.
        expectLastCall().times(1);
        // The second entry carries the collector content and must match
        // MESSAGE_COLLECTOR_CONTENT_REGEX: two lines with the remote error message on the second.
        inlogger.log(eq(LogUtils.FQCN), eq(LogUtils.FORCED_INFO), matches(MESSAGE_COLLECTOR_CONTENT_REGEX), (Throwable) isNull());
        expectLastCall().times(1);
      }
    });
  }
}
