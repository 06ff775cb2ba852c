/*
 * Manages this billing server's node lifecycle. When persistence is ready, initialize looks up the
 * node's configuration under the system user context, and if the node is ACTIVE or STARTING it
 * finds or creates the node's cluster service record and schedules a heartbeat task on a
 * single-thread scheduler. The task runs at the interval set by the cluster inactivity policy. On
 * dispose the node is marked SHUTDOWN through the system node facade and the scheduler is stopped.
 * The executor field is shared by registerNode and stopHeartbeat.
 */
package com.talbero.billing.business.util;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.business.NodeConfigListSupplier;
import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.carina.diagnostic.remote.IClusterNodeInactivityPolicy;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class BillingNodeLifecycyleService extends AbstractLifecycleService {

	private ScheduledExecutorService _heartbeatExecutor;

	public final static String BEAN_ID = "billingNodeLifecycleService";

	private final static Logger LOGGER = Logger.getLogger(BillingNodeLifecycyleService.class);

	@Override
	public void initialize(IServerConfig inConfig) {
		// When persistence is not ready, no executor is created, so a later stopHeartbeat finds
		// the field null and does nothing.
		if (inConfig.isPersistenceReadyForUse()) {
			registerNode(inConfig);
		}
	}

	/**
	 * At server startup, if this node is ACTIVE or STARTING in the database,
	 * schedule a periodic heartbeat update for its cluster node.
	 *
	 * @param inConfig
	 */
	private void registerNode(final IServerConfig inConfig) {
		final UserContext systemUserContext = UserContextUtils.getSystemUserContext();
		// The executor is created before the lookup, so it exists even when no task ends up
		// scheduled; stopHeartbeat shuts it down in either case.
		_heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
		final IClusterNodeInactivityPolicy inactivityPolicy = (IClusterNodeInactivityPolicy) PortalApplicationContext.getBean("clusterNodeInactivityPolicy");

		PersistenceTemplate<BillingNodeHeartbeatTask> template = new PersistenceTemplate<BillingNodeHeartbeatTask>(systemUserContext);
		// The lookup runs as a callable inside the persistence template; its return value,
		// possibly null, is read back through getResult afterwards.
		template.invokeCallable(() -> {
			String nodeName = inConfig.getNodeName();
			NodeConfig node = NodeConfig.findNodeAndValidate(nodeName);
			BillingNodeHeartbeatTask heartbeatTask = null;

			// A null node, or any status other than ACTIVE or STARTING, leaves heartbeatTask null,
			// so nothing is scheduled.
			boolean isNodeActive = node != null && ((NodeStatusTypeEnum.ACTIVE.equals(node.getNodecfgStatus()) || (NodeStatusTypeEnum.STARTING.equals(node.getNodecfgStatus()))));
			if (isNodeActive) {
				ClusterService clusterNodes = ClusterService.findOrCreateClusterNode(nodeName, null, null, null);
				// The task is built only when the cluster service has a gkey, because each
				// heartbeat run reloads the record by that key.
				if (clusterNodes != null && clusterNodes.getClusterServiceGkey() != null) {
					heartbeatTask = new BillingNodeHeartbeatTask(systemUserContext, clusterNodes.getClusterServiceGkey());
				}
			}
			return heartbeatTask;
		});

		BillingNodeHeartbeatTask heartbeatTask = template.getResult();
		if (heartbeatTask != null) {
			// An initial delay of 0 makes the first heartbeat run at once; later runs follow every
			// getHeartbeatDurationInMillis milliseconds.
			_heartbeatExecutor.scheduleAtFixedRate(heartbeatTask, 0, inactivityPolicy.getHeartbeatDurationInMillis(), TimeUnit.MILLISECONDS);
		}
	}

	@Override
	public void dispose(IServerConfig inConfig) {
		ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
		final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		systemNodeBizDelegate.findNodeAndUpdateStatus(UserContextUtils.getSystemUserContext(), mc, inConfig.getNodeName(), NodeStatusTypeEnum.SHUTDOWN);
		stopHeartbeat();
	}

	public void stopHeartbeat() {
		if (_heartbeatExecutor != null) {
			// shutdownNow drops pending runs and interrupts one in progress; nulling the field
			// makes repeated calls do nothing.
			_heartbeatExecutor.shutdownNow();
			_heartbeatExecutor = null;
		}
	}

	/**
	 * Holds only the user context and cluster service key, so each run opens its own persistence
	 * template and reloads the cluster record.
	 */
	private static class BillingNodeHeartbeatTask implements Runnable {

		private UserContext _uc;
		private Serializable _clusterServicesGkey;

		private BillingNodeHeartbeatTask(UserContext inUc, Serializable inClusterServicesGkey) {
			_uc = inUc;
			_clusterServicesGkey = inClusterServicesGkey;
		}

		/**
		 * Try to update this nodes heartbeat 
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void run() {
			try {
				if (_clusterServicesGkey != null && _uc != null) {
					PersistenceTemplate tmpl = new PersistenceTemplate(_uc);
					tmpl.invokeRunnable(() -> {
						ClusterService cluster = ClusterService.findClusterNodeByGkey(_clusterServicesGkey);
						// Update the heartbeat of this particular cluster node.
						List<NodeConfig> nodeList = new NodeConfigListSupplier().get();
						// updateHeartbeat is called once for each node in the supplied list whose
						// status is ACTIVE; the list is not filtered to this node.
						for (NodeConfig node : nodeList) {
							boolean isNodeActive = node != null && NodeStatusTypeEnum.ACTIVE.equals(node.getNodecfgStatus());
							if (isNodeActive) {
								cluster.updateHeartbeat();
							}
						}
					});
				}
			} catch (Exception inException) {
				// Catching every Exception keeps the fixed-rate schedule going, since a scheduled
				// task that throws is not run again.
				LOGGER.error("Unable to update this nodes Heartbeat status in the database.  We should never get here:" + CarinaUtils.getStackTrace(inException));
			}
		}
	}
}
