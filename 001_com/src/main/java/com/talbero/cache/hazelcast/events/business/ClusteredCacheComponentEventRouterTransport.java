/*
 * Sends a cluster event to peer nodes by writing it into the shared Hazelcast map
 * "clusteredEventMessage-Cache", keyed by the event gkey. Peers pick the entry up through the
 * entry listener registered on that map. A failed write does not fail the caller: it is reported
 * to the message collector, and the returned status notes the peer-node failure.
 */
package com.talbero.cache.hazelcast.events.business;

import com.hazelcast.core.IMap;
import com.talbero.cache.hazelcast.HazelcastUtils;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;
import com.talbero.framework.events.business.AbstractEventRouterTransport;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Hazelcast Implementation for clustered notification intra-cluster transportation.
 * Uses a Hazelcast distributed map as a transport.
 */
public class ClusteredCacheComponentEventRouterTransport extends AbstractEventRouterTransport
{
	
	@Override
	public ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext,
																 @NotNull MessageCollector inOutMc,
																 @NotNull Long inEventGkey,
																 Map<String, Serializable> inParams)
	{
		ComponentEventStatusEnum status = ComponentEventStatusEnum.SUCCESS;

		IMap<Object, Object> messageCache = HazelcastUtils.<Object,Object>getMap("clusteredEventMessage-Cache");

		// A null params map is replaced by an empty one, so the wrapper never carries null params.
		ClusterNotificationWrapper clusterNotificationWrapper = new ClusterNotificationWrapper(inEventGkey.toString(), inParams == null ? Collections.<String,Serializable>emptyMap() : inParams);

		try
		{
			// Writing an existing gkey again reaches listeners as an update, not an add.
			messageCache.set(inEventGkey, clusterNotificationWrapper);
		}
		catch (Throwable thrw)
		{
			handleException(inOutMc, thrw, inEventGkey, null);	//	1 non-fatal exception
			// Downgrades the status but still reports success, so the local handling of the event
			// goes on.
			status = ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE;						//	2 continue with success status
		}

		return status;
	}

	@Override
	public void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig)
	{
		// Only the exception message is recorded, at SEVERE level. The gkey and node config are
		// ignored.
		inOutMc.appendMessage(
				MessageLevel.SEVERE,
				AllOtherFrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_EXCEPTION,
				null,
				new Object[] {inThrw.getMessage()});
	}

}
