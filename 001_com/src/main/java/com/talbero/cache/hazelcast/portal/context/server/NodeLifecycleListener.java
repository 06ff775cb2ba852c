package com.talbero.cache.hazelcast.portal.context.server;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.LifecycleEvent;
import com.hazelcast.core.LifecycleEvent.LifecycleState;
import com.hazelcast.core.LifecycleListener;
import com.hazelcast.core.LifecycleService;
import com.talbero.cache.hazelcast.HazelcastUtils;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.util.InitializationFailure;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Use for verifying node membership
 *
 */
public class NodeLifecycleListener implements LifecycleListener
{

	/**
	 * The Lifecycle listener for the hazelcast node. Lifecycle of the hazelcast node i.e. Starting, Merging, Shutting Down, Merged etc.
	 * is being tracked on every node being launched.
	 *
	 * STARTED - verifies that the started Hazelcast instance is the expected one.
	 *
	 * SHUTDOWN - when the hazelcast node shuts down while the application node is not shutting down, report a fatal error.
	 *
	 * MERGED - when a hazelcast node is re-joined and merged back in the cluster while the application node is active, log it.
	 */
	@Override
	public void stateChanged(LifecycleEvent inEvent)
	{
		// Only STARTED, SHUTDOWN and MERGED are handled; all other states are ignored.
		LifecycleState hzNodeState = inEvent.getState();
		if (LifecycleState.STARTED == hzNodeState)
		{
			// check that the application node launches the correct Hazelcast instance
			HazelcastInstance expectedInstance = HazelcastUtils.getHazelcastInstance();
			Set<HazelcastInstance> instances = HazelcastUtils.getAllHazelcastInstances();
			// Takes whichever instance the set yields first. An empty set makes next() throw
			// NoSuchElementException. With several instances in one JVM, the check looks for the
			// expected instance among all of them.
			HazelcastInstance actualInstance = instances.iterator().next();
			// A missing expected instance also fails the check.
			if (expectedInstance == null || !instances.contains(expectedInstance))
			{
				throw InitializationFailure.createInitializationFailure("Unexpected Hazelcast instance started: " + actualInstance.getName());
			}
		}
		else if (LifecycleState.SHUTDOWN == hzNodeState)
		{
			// When the hazelcast node shuts down outside the regular node shutdown...
			NodeStatusTypeEnum applNodeStatus = getApplicationNodeStatus();
			// A Hazelcast shutdown during the regular node shutdown is expected. With any other
			// application status it is treated as fatal.
			if (NodeStatusTypeEnum.SHUTDOWN != applNodeStatus)
			{
				handleFatalError(applNodeStatus, hzNodeState);
			}
		}
		else if (LifecycleState.MERGED == hzNodeState)
		{
			// See if there is a Hazelcast instance...
			HazelcastInstance instance = HazelcastUtils.getHazelcastInstance();
			if (instance != null)
			{
				LifecycleService lcService = instance.getLifecycleService();
				// A merge is logged only while the instance is still running and the application
				// node is ACTIVE; in all other cases it passes silently.
				if (lcService.isRunning())
				{
					// Split-brain resolution happened some time before, and we are re-joining hazelcast cluster
					NodeStatusTypeEnum applNodeStatus = getApplicationNodeStatus();
					if (NodeStatusTypeEnum.ACTIVE == applNodeStatus)
					{
						// Reading the local member can throw; the exception is caught so it does
						// not escape the lifecycle callback.
						try
						{
							LOGGER.warn("Hazelcast node : " +  instance.getCluster().getLocalMember() + " is recovering from Split Brain and rejoining the cluster");
						}
						catch (Exception e)
						{
							LOGGER.error("Exception happened while rejoining the cluster: " + e);

						}
					}
				}
			}
		}
	}

	/**
	 * Returns the status of the local application node.
	 */
	private static NodeStatusTypeEnum getApplicationNodeStatus()
	{
		IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
		return application.getNodeStatus();
	}

	/**
	 * Reports a fatal error to the server context.
	 */
	private static void handleFatalError(NodeStatusTypeEnum inApplNodeStatus, LifecycleState inHzNodeState)
	{
		// Set before the server context is told, so the property is already visible while the
		// fatal error is handled.
		System.setProperty("navis.jvm.shutdown", "true");
		LOGGER.fatal("Local Node:  Application Node Status=" + inApplNodeStatus + ";  Hazelcast Instance State= " + inHzNodeState);
		IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
		application.handleFatalError(new IllegalStateException("Hazelcast lifecycle is being shut down for this node," +
															   " without it being part of the regular node shutdown cycle..." +
															   " Exiting..."));
	}

	private static final Logger LOGGER = Logger.getLogger(NodeLifecycleListener.class);
}
