/*
 * Exercises cluster-node handling against a Hibernate-backed store. One test runs the cluster node
 * lifecycle service with a servlet-mode config and expects at least one active node, disposing the
 * service afterwards. Another stores two inactive cluster-service records, one linked to a job
 * group, closes that session, then purges inactive nodes in a new session and expects only the
 * unlinked record to go. A nested helper pairs a named standalone config with settings on the
 * inactivity policy bean and starts or disposes that node through the same lifecycle service.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.carina.diagnostic.remote.DefaultClusterNodeInactivityPolicy;
import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ClusterNodeSaTestSuite extends ManualHibernateTestCase {

	public ClusterNodeSaTestSuite(String inString) {
		super(inString);
		// The facade is looked up in the application context when each test instance is built; the
		// lifecycle service comes from a field initializer, which runs before this line.
		_clusterServiceBizFacade = (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
	}

	public void testDefaultClusterNodeStatus() {
        try {
            // Initialization must come before the lookups, and dispose sits in the finally block
            // so the node is released even when an assertion fails.
            _clusterNodeLifecycleService.initialize(_config);
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // Active nodes are checked twice: once through the facade with the system user context
            // and once through the node utility list.
            assertTrue(!_clusterServiceBizFacade.findActiveClusterNodeNames(UserContextUtils.getSystemUserContext(), mc).isEmpty());
            assertTrue(!ClusterNodeUtils.getAllClusterNodes().isEmpty());
        } finally {
            _clusterNodeLifecycleService.dispose(_config);
        }
    }

    public void testPurgeClusterNodeAssociatedToJobGroup() {
        startHibernateWithUser(UserContextUtils.getSystemUserContext());

        //Creating cluster node with status INACTIVE : Which is associated to JobGroup.
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_TYPE, "ClusterNode");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_NAME, "JobGroup");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_KEY, "JobGroupKey");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, "ACTIVE");
        // This record starts as ACTIVE and becomes INACTIVE only after the job group references
        // it, so at purge time it is both inactive and linked.
        ClusterService nodeInJobGroup = ClusterService.findOrCreateClusterService(ScopeCoordinates.GLOBAL_LEVEL, null, fcs);
        createJobGroup(nodeInJobGroup);
        nodeInJobGroup.setClusterServiceStatus("INACTIVE");

        //Creating Cluster node with status INACTIVE which is not associated to JobGroup.
        fcs = new FieldChanges();
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_TYPE, "ClusterNode");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_NAME, "StaleNode");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_KEY, "StaleNodeKey");
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, "INACTIVE");
        // This record has no job group, so it is the one the purge is expected to remove.
        ClusterService.findOrCreateClusterService(ScopeCoordinates.GLOBAL_LEVEL, null, fcs);

        // Closing this session means the purge below runs in a separate session from the one that
        // created the records.
        endHibernate();

        startHibernateWithUser(UserContextUtils.getSystemUserContext());
        ClusterService.purgeInactiveClusterNodes();
        // Flushing writes the purge's changes before the lookups below read the nodes back.
        flushHibernate();

        assertNull(ClusterService.findClusterNode("StaleNodeKey"));
        // The job-group node must survive the purge even though its status is INACTIVE.
        assertNotNull(ClusterService.findClusterNode("JobGroupKey"));
        endHibernate();

    }

    private JobGroup createJobGroup(ClusterService inNode) {
        // An existing group with the node's name is returned as is, so the node is not added to it
        // and nothing is saved again.
        JobGroup jobGroup = JobGroup.findJobGroupWithName(inNode.getClusterServiceName());
        if (jobGroup == null) {
            jobGroup = new JobGroup();
            jobGroup.setJobgroupName(inNode.getClusterServiceName());
            Set<ClusterService> jobNodes = new HashSet<ClusterService>();
            jobNodes.add(inNode);
            // The node set holds only the given node, making it the group's sole member.
            jobGroup.setJobgroupNodes(jobNodes);
            jobGroup.setJobgroupDescription("test job group");
            _hibernateApi.save(jobGroup);
        }
        return jobGroup;
    }

    /**
     * The same servlet-mode config is passed to both initialize and dispose.
     */
    private DefaultServerConfig _config = new DefaultServerConfig(ServerModeEnum.SERVLET);
	private ILifecycleService _clusterNodeLifecycleService =
		(ILifecycleService) PortalApplicationContext.getBean("clusterNodeLifecycleService");
	private IClusterServiceBizFacade _clusterServiceBizFacade;

    private static class TestClusterNode {
        private IServerConfig _nodeConfig;

        /**
         * The anonymous config overrides only the node name, so the rest of its behaviour comes
         * from the standalone faceless mode.
         */
        TestClusterNode(final String inNodeName, long inInactivityTime, long inHeartbeatTime) {
            _nodeConfig = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS) {
                @Override
                @NotNull
                public String getNodeName() {
                    return inNodeName;
                }
            };

            // ensure inactivity policy has the test's custom period so the
            // cluster node cleanup works
            DefaultClusterNodeInactivityPolicy inactivityPolicy =
                (DefaultClusterNodeInactivityPolicy) PortalApplicationContext.getBean("clusterNodeInactivityPolicy");
            // Both periods are written straight onto the policy bean from the context, so they
            // apply to whatever else reads that bean afterwards.
            inactivityPolicy.setAllowedInactiveTimeInMillis(inInactivityTime);
            inactivityPolicy.setHeartbeatDurationInMillis(inHeartbeatTime);
        }

        public void shutdown() {
            ILifecycleService clusterNodeLifecycleService =
                (ILifecycleService) PortalApplicationContext.getBean("clusterNodeLifecycleService");
            // Disposal uses the same config object that start passes to initialize.
            clusterNodeLifecycleService.dispose(_nodeConfig);
        }

        public void start() {
            // The identity property is set before initialize, so the service sees this node's name
            // when it starts.
            setCurrentNode(_nodeConfig.getNodeName());
            ILifecycleService clusterNodeLifecycleService =
                (ILifecycleService) PortalApplicationContext.getBean("clusterNodeLifecycleService");
            clusterNodeLifecycleService.initialize(_nodeConfig);
        }

        public static void setCurrentNode(final String inNodeName) {
            // The system property is JVM-wide, so the last node started decides the identity for
            // all code in the process.
            System.setProperty("environment.container.identity", inNodeName);
        }
	}
}
