package com.talbero.carina.jobs.portal;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.JobErrorTypeEnum;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzJobPrimaryKey;
import com.talbero.framework.quartz.ScheduledJob;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * BizFacade for all jobs operations. Calling {@link #getAllBackgroundJobs(BizRequest, BizResponse)} calls every
 * cluster node to get job status information. "Jobs" term is used instead of "Scheduler", "Quartz", "ScheduledJob",
 * "Scheduler Instance" and other synonyms of "continuously running code" job for the sake of simpleness.
 */
public class JobsBizFacade {

    /**
     * Constructor of {@link JobsBizFacade}.
     * @param inMessageCollectorSupplier {@link Supplier} which provides message collector operations since 2 things are needed
     *                                   from a {@link MessageCollector}; a failure indicator and error log in case of
     *                                   remote request failure.
     * @param inJobGroupStatusTypeEnumFunction {@link Function} which calculates "job group status" using job group
     *                                         name. This is used for determine ON/OFF status of a job.
     * @param inNodeConfigListProvider         {@link Supplier} which lists of all node configs in cluster.
     * @param inRemoteFacade                   {@link INodeRemoteFacade} which provides {@link ExecutionsOfNode} of a node.
     *                                         There will be 1 {@link ExecutionsOfNode} for each node.
     * @param inScheduledJobsProvider          {@link Supplier} which provides all scheduled jobs in configuration.
     */
    public JobsBizFacade(@NotNull Supplier<MessageCollector> inMessageCollectorSupplier,
                         @NotNull Function<String, JobGroupStatusTypeEnum> inJobGroupStatusTypeEnumFunction,
                         @NotNull Supplier<List<NodeConfig>> inNodeConfigListProvider,
                         @NotNull INodeRemoteFacade inRemoteFacade,
                         @NotNull Supplier<Collection<ScheduledJob>> inScheduledJobsProvider) {
        _messageCollectorSupplier = inMessageCollectorSupplier;
        _jobGroupStatusTypeEnumFunction = inJobGroupStatusTypeEnumFunction;
        _nodeConfigListProvider = inNodeConfigListProvider;
        _remoteFacade = inRemoteFacade;
        _scheduledJobsProvider = inScheduledJobsProvider;
    }

    /**
     * See {@link #getAllBackgroundJobsInternal(UserContext, BizResponse)} for more information.
     * @param inRequest Request providing the user context.
     * @param inOutResponse BizResponse to fill.
     */
    public void getAllBackgroundJobs(BizRequest inRequest, BizResponse inOutResponse) {
        getAllBackgroundJobsInternal(inRequest.getUserContext(), inOutResponse);
    }

    /**
     * Gets scheduled jobs in configuration, then queries job executions in the cluster. Upon completion prepares a query
     * result to present in a UI. A {@link ClusterJobsSnapshot} is created to check duplicate jobs
     * and other comparisons.
     * @param inUserContext {@link UserContext} to make remote request.
     * @param inOutResponse BizResponse to fill.
     */
    void getAllBackgroundJobsInternal(@NotNull UserContext inUserContext, @NotNull BizResponse inOutResponse) {
        // Configured jobs are read before any node is queried; the snapshot compares this
        // configuration with what the nodes report.
        Collection<ScheduledJob> scheduledJobs = _scheduledJobsProvider.get();

        // There is one result per node, failed nodes included, in the order of the node list.
        List<NodeRequestResult> activeJobsOfNodesWithNodeErrors = collectClusterExecutionData(inUserContext);

        // Node failures are only logged and never abort the request; the response is built from
        // whatever the nodes returned.
        handleErrorsFromRemoteNodes(activeJobsOfNodesWithNodeErrors, inUserContext);

        // Failed nodes contribute an empty ExecutionsOfNode that carries only the node id.
        List<ExecutionsOfNode> activeJobsInCluster = getExecutionsOfNodes(activeJobsOfNodesWithNodeErrors);

        prepareQueryResult(inOutResponse, scheduledJobs, activeJobsInCluster);
    }

    @NotNull
    private static List<ExecutionsOfNode> getExecutionsOfNodes(
            @NotNull List<NodeRequestResult> inActiveJobsOfNodesWithNodeErrors) {
        @NotNull List<ExecutionsOfNode> executionsOfNodes = new ArrayList<>(inActiveJobsOfNodesWithNodeErrors.size());
        for (NodeRequestResult activeJobsOfNodesWithNodeError : inActiveJobsOfNodesWithNodeErrors) {
            executionsOfNodes.add(activeJobsOfNodesWithNodeError.getExecutionsOfNode());
        }
        return executionsOfNodes;
    }

    /**
     * Creates {@link ClusterJobsSnapshot} out of {@code inScheduledJobs} and {@code inActiveJobsInCluster} values provided
     * and calculates a final query result out of this {@link ClusterJobsSnapshot} and saves results to {@code inOutResponse}.
     * @param inOutResponse BizResponse to fill.
     * @param inScheduledJobs Collection of scheduled jobs provided by {@code _scheduledJobsProvider}.
     * @param inActiveJobsInCluster List of job data from each cluster node provided by {@code _remoteFacade}.
     */
    private void prepareQueryResult(BizResponse inOutResponse,
                             Collection<ScheduledJob> inScheduledJobs,
                             List<ExecutionsOfNode> inActiveJobsInCluster) {
        // Duplicate and mismatch detection happens inside the snapshot; the errors it finds drive
        // JOB_STATUS below.
        ClusterJobsSnapshot clusterJobsSnapshot = new ClusterJobsSnapshot(inScheduledJobs, inActiveJobsInCluster);
        Map<ClusterJobKey, ValueHolder> jobMap = createJobValueHolderMap(clusterJobsSnapshot);
        // Rows keep the iteration order of the snapshot's getAllJobs, because
        // createJobValueHolderMap fills a LinkedHashMap.
        inOutResponse.setQueryResult(new QueryResultImpl(new ArrayList<>(jobMap.values())));
    }

    private static void handleErrorsFromRemoteNodes(@NotNull List<NodeRequestResult> inNodeRequestResults,
                                                    @NotNull UserContext inUserContext) {
        for (NodeRequestResult nodeRequestResult : inNodeRequestResults) {
            MessageCollector messageCollector = nodeRequestResult.getMessageCollector();
            if (messageCollector.hasError()) {
                // Two log entries per failing node: first the node id, then the collector's
                // messages rendered for the user context.
                LogUtils.forceLogAtInfo(LOGGER, PROBLEM_REQUESTING_JOB_EXECUTION_INFO_FROM_REMOTE_NODE + nodeRequestResult.getExecutionsOfNode().getNodeId());
                LogUtils.forceLogAtInfo(LOGGER, messageCollector.toLoggableString(inUserContext));
            }
        }
    }

    private List<NodeRequestResult> collectClusterExecutionData(@NotNull UserContext inUserContext) {
        List<NodeConfig> nodes = _nodeConfigListProvider.get();

        return getExecutionsOfAllNodes(inUserContext, nodes);
    }

    /**
     * Creates a map of {@link ClusterJobKey} and {@link ValueHolder} out of {@link ClusterJobsSnapshot} to be used
     * in UI.
     *
     * @param inClusterJobsSnapshot Snapshot of all jobs in the cluster.
     * @return Map of {@link ClusterJobKey} and {@link ValueHolder}
     */
    Map<ClusterJobKey, ValueHolder> createJobValueHolderMap(@NotNull ClusterJobsSnapshot inClusterJobsSnapshot) {
        Map<ClusterJobKey, JobValue> allClusterJobs = inClusterJobsSnapshot.getAllJobs();
        Map<ClusterJobKey, ValueHolder> jobValueHolderMap = new LinkedHashMap<>();

        Function<ClusterJobKey, List<JobErrorType>> getErrorTypesFunction = new Function<ClusterJobKey, List<JobErrorType>>() {
            @Override
            public List<JobErrorType> apply(ClusterJobKey inClusterJobKey) {
                return inClusterJobsSnapshot.getErrorTypes(inClusterJobKey);
            }
        };

        for (Map.Entry<ClusterJobKey, JobValue> jobEntry : allClusterJobs.entrySet()) {
            ClusterJobKey jobKey = jobEntry.getKey();
            ValueObject vo = createValueObject(getErrorTypesFunction, jobKey, jobEntry.getValue());
            // The keys come from a map, so no row is overwritten, and insertion order is kept for
            // the UI.
            jobValueHolderMap.put(jobKey, vo);
        }

        return jobValueHolderMap;
    }

    /**
     * Takes Job data acquired from {@code inClusterJobsSnapshot}'s {@link JobValue} in addition to {@link ClusterJobKey}
     * to populate a {@link ValueObject} along with a giving {@code inGetErrorTypesFunction}.
     *
     * @param inGetErrorTypesFunction Takes a {@link ClusterJobKey} and returns error types in a job.
     * @param inJobKey                {@link ClusterJobKey}; combination of scheduler name, job name and group name.
     * @param inJobValue              {@link JobValue} that has values corresponding to {@link ClusterJobKey}
     * @return {@link ValueObject} that has a value type which is "BackgroundJob".
     * @see ValueObject
     */
    ValueObject createValueObject(@NotNull Function<ClusterJobKey, List<JobErrorType>> inGetErrorTypesFunction, ClusterJobKey inJobKey,
                                  @NotNull JobValue inJobValue) {
        ValueObject vo = new ValueObject("BackgroundJob"); //$NON-NLS-1$
        // QuartzJobPrimaryKey takes scheduler, group, name in that order, while the key getters
        // are read in a different order.
        QuartzJobPrimaryKey quartzJobPrimaryKey = new QuartzJobPrimaryKey(inJobKey.getSchedulerName(), inJobKey.getGroup(), inJobKey.getName());
        vo.setEntityPrimaryKey(quartzJobPrimaryKey);
        // JOB_GROUP holds the scheduler name, and the group status below is looked up by that same
        // scheduler name, not by inJobKey.getGroup().
        vo.setFieldValue(FrameworkBizMetafield.JOB_GROUP, inJobKey.getSchedulerName());
        vo.setFieldValue(FrameworkBizMetafield.JOB_GROUP_STATUS, _jobGroupStatusTypeEnumFunction.apply(inJobKey.getSchedulerName()));
        vo.setFieldValue(FrameworkBizMetafield.JOB_NAME, inJobKey.getName());
        // For example, group "DEFAULT" and name "purge" give "DEFAULT.purge".
        vo.setFieldValue(FrameworkBizMetafield.JOB_FULL_NAME, inJobKey.getGroup() + "." + inJobKey.getName());
        vo.setFieldValue(FrameworkBizMetafield.JOB_DESCRIPTION, inJobValue.getDescription());
        vo.setFieldValue(FrameworkBizMetafield.JOB_CLASS, inJobValue.getClassName());
        vo.setFieldValue(FrameworkBizMetafield.JOB_IS_CLUSTERED, inJobValue.isClustered());
        Map<TrigKey, TrigValue> triggers = inJobValue.getTriggers();
        // Only the first trigger, and its first execution, fill the fire-time fields. With no
        // triggers, none of the three fields is set at all.
        if (!triggers.isEmpty()) {
            TrigValue trigValue = triggers.values().iterator().next();
            vo.setFieldValue(FrameworkBizMetafield.JOB_PREVIOUS_FIRE_TIME, trigValue.getPreviousFireTime());
            vo.setFieldValue(FrameworkBizMetafield.JOB_NEXT_FIRE_TIME, trigValue.getNextFireTime());
            Map<ExecKey, ExecValue> triggerExecutions = trigValue.getTriggerExecutions();

            if (!triggerExecutions.isEmpty()) {
                ExecValue execValue = triggerExecutions.values().iterator().next();
                vo.setFieldValue(FrameworkBizMetafield.JOBS_FIRE_TIME, execValue.getFireTime());
            } else {
                // Set explicitly so the field exists with null when the trigger has no executions.
                vo.setFieldValue(FrameworkBizMetafield.JOBS_FIRE_TIME, null);
            }
        }

        List<JobErrorType> errorTypes = inGetErrorTypesFunction.apply(inJobKey);

        vo.setFieldValue(FrameworkBizMetafield.JOB_STATUS, getJobErrorTypeEnum(errorTypes));

        // The whole JobValue dump, including all triggers, goes to the detail field, not only the
        // first trigger shown above.
        vo.setFieldValue(FrameworkBizMetafield.JOB_STATUS_DETAIL, inJobValue.toString());

        return vo;
    }

    static JobErrorTypeEnum getJobErrorTypeEnum(List<JobErrorType> inErrorTypes) {
        JobErrorTypeEnum jobErrorTypeEnum;
        // No detected error means the job is shown as EXECUTING.
        if (inErrorTypes.isEmpty()) {
            jobErrorTypeEnum = JobErrorTypeEnum.EXECUTING;
        } else {
            List<JobErrorType> errorsByPriority = getErrorsByPriority(inErrorTypes);
            // The lowest priority number wins. For example, [NO_EXECUTIONS(10),
            // MULTIPLE_TRIGGERS(2)] gives MULTIPLE_TRIGGERS. A JobErrorType missing from the
            // translation map yields null here.
            jobErrorTypeEnum = JOB_ERROR_TRANSLATION_MAP.get(errorsByPriority.get(0));
        }
        return jobErrorTypeEnum;
    }

    @NotNull
    private static List<JobErrorType> getErrorsByPriority(@NotNull List<JobErrorType> inErrorTypes) {
        // Sorts a copy so the caller's list keeps its order; the priorities are distinct, so the
        // result does not depend on sort stability.
        @NotNull List<JobErrorType> errorsByPriority = new ArrayList<>(inErrorTypes);
        errorsByPriority.sort(new Comparator<JobErrorType>() {
            @Override
            public int compare(JobErrorType inErrorType1, JobErrorType inErrorType2) {
                return Integer.compare(inErrorType1.getPriority(), inErrorType2.getPriority());
            }
        });
        return errorsByPriority;
    }

    /**
     * First checks if the cluster node is connectable. If it is not connectable marks it as failing.
     * If it is connectable, calls {@link #_remoteFacade} to
     * request active executions in the cluster.
     * @param inUserContext {@link UserContext} to send request to cluster node.
     * @param inNodes List of {@link NodeConfig}s. They become key for each {@link NodeRequestResult}.
     * @return List of errors and executions. Every item applies to a node.
     */
    List<NodeRequestResult> getExecutionsOfAllNodes(@NotNull UserContext inUserContext, @NotNull List<NodeConfig> inNodes) {
        List<NodeRequestResult> result = new ArrayList<>();
        for (NodeConfig node : inNodes) {
            // A fresh collector per node keeps one node's errors from marking another node as
            // failed.
            MessageCollector mc = _messageCollectorSupplier.get();
            String nodeId = node.getNodecfgNodeName();
            ExecutionsOfNode executionsOfCurrentNode;
            // Unconnectable nodes get no remote call; a BizFailure in their collector marks them
            // failed for handleErrorsFromRemoteNodes.
            if (node.isNodeConnectable()) {
                executionsOfCurrentNode = _remoteFacade.getExecutionsOfNode(inUserContext, mc, nodeId);
                // On error, whatever the remote call returned is discarded and replaced with an
                // empty result.
                if (mc.hasError()) {
                    executionsOfCurrentNode = new ExecutionsOfNode();
                }
            } else {
                mc.appendMessage(BizFailure.create(
                        UNABLE_TO_CONTACT_CLUSTER_NODE_MESSAGE + nodeId));
                executionsOfCurrentNode = new ExecutionsOfNode();
            }
            // Set after either branch, so even empty placeholder results carry the node id used in
            // the logs and the snapshot.
            executionsOfCurrentNode.setNodeId(nodeId);
            result.add(new NodeRequestResult(executionsOfCurrentNode, mc));
        }
        return result;
    }

    public static final String BEAN_ID = "jobsBizFacade";
    /**
     * Holds this facade's method name as a string, so renaming getAllBackgroundJobs needs this
     * value changed too.
     */
    public static final String GET_ALL_JOBS = "getAllBackgroundJobs";
    static final String UNABLE_TO_CONTACT_CLUSTER_NODE_MESSAGE = "Unable to contact cluster node: ";
    static final String PROBLEM_REQUESTING_JOB_EXECUTION_INFO_FROM_REMOTE_NODE = "Problem requesting job execution info from remote node: ";

    private static final Logger LOGGER = Logger.getLogger(JobsBizFacade.class);

    @NotNull
    private final Supplier<MessageCollector> _messageCollectorSupplier;
    @NotNull
    private final Function<String, JobGroupStatusTypeEnum> _jobGroupStatusTypeEnumFunction;
    @NotNull
    private final Supplier<List<NodeConfig>> _nodeConfigListProvider;
    @NotNull
    private final INodeRemoteFacade _remoteFacade;
    @NotNull
    private final Supplier<Collection<ScheduledJob>> _scheduledJobsProvider;

    /**
     * Filled once in the static block and only read afterwards. Every JobErrorType needs an entry,
     * or getJobErrorTypeEnum returns null for it.
     */
    private static final Map<JobErrorType, JobErrorTypeEnum> JOB_ERROR_TRANSLATION_MAP = new ConcurrentHashMap<>();

    static {
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.MULTIPLE_EXECUTIONS, JobErrorTypeEnum.MULTIPLE_EXECUTIONS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.MULTIPLE_TRIGGERS, JobErrorTypeEnum.MULTIPLE_TRIGGERS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.MULTIPLE_SCHEDULERS, JobErrorTypeEnum.MULTIPLE_SCHEDULERS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.MULTIPLE_JOB_GROUPS, JobErrorTypeEnum.MULTIPLE_JOB_GROUPS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.NO_TRIGGERS, JobErrorTypeEnum.NO_TRIGGERS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.NAME_DUPLICATES, JobErrorTypeEnum.NAME_DUPLICATES);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.RECOVERY_TRIGGERS, JobErrorTypeEnum.RECOVERY_TRIGGERS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.RECOVERY_EXECUTIONS, JobErrorTypeEnum.RECOVERY_EXECUTIONS);
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.NOT_SCHEDULED_BUT_EXECUTED, JobErrorTypeEnum.NOT_SCHEDULED_BUT_EXECUTED);
        // NO_EXECUTIONS is shown as SCHEDULED rather than under an error name of its own.
        JOB_ERROR_TRANSLATION_MAP.put(JobErrorType.NO_EXECUTIONS, JobErrorTypeEnum.SCHEDULED);
    }
}
