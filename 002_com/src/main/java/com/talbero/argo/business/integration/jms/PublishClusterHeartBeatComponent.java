/*
 * Builds a heartbeat payload from a passive view of the network node cache, keeping only nodes
 * flagged as from the N4 side and grouping them into lists by scope.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.framework.esb.listeners.callback.IJmsCallback;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.mule.api.MuleEventContext;

public class PublishClusterHeartBeatComponent implements IJmsCallback {

	@Override
	public Object onCall(MuleEventContext inMuleEventContext) throws Exception {
		NetworkNodeCacheManager nodeManager = NetworkNodeCacheManager
				.initPassive();
		Collection<NetworkNode> allNodes = nodeManager.getAllNodes();
		if (!allNodes.isEmpty()) {
			Map<String, Collection<NetworkNode>> nodes = new HashMap<String, Collection<NetworkNode>>();
			for (NetworkNode node : allNodes) {
				if (node.isNodeFromN4Side()) {
					// For example, N4 nodes A and B in scope s1 and a non-N4 node C give {s1=[A,
					// B]}; an empty cache returns null, but nodes with none from N4 give an empty
					// map.
					Collection<NetworkNode> scopeNodes = nodes.get(node._scope);
					if (scopeNodes == null) {
						scopeNodes = new ArrayList<NetworkNode>();
						nodes.put(node._scope, scopeNodes);
					}
					scopeNodes.add(node);
				}
			}
			return nodes;
		} else {
			return null;
		}
	}
}
