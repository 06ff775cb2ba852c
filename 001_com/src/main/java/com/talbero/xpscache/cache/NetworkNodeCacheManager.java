package com.talbero.xpscache.cache;

import org.apache.log4j.Logger;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cache of the nodes of the network of cluster services, by scope. The nodes are registered and
 * updated from the heart beats of the services; callers look up the address of a service of a scope.
 * One cache serves the whole program: {@link #init()} makes it active (it takes in heart beats),
 * {@link #initPassive()} only gives access to it.
 */
public class NetworkNodeCacheManager {

	private static final NetworkNodeCacheManager INSTANCE = new NetworkNodeCacheManager();

	private final Map<String, Map<String, NetworkNode>> _nodesByScope = new LinkedHashMap<String, Map<String, NetworkNode>>();
	private volatile boolean _active;

	private NetworkNodeCacheManager() {
	}

	/**
	 * The cache, made active.
	 */
	public static NetworkNodeCacheManager init() {
		if (!INSTANCE._active) {
			INSTANCE._active = true;
			LOGGER.info("network node cache is active");
		}
		return INSTANCE;
	}

	/**
	 * The cache, without making it active.
	 */
	public static NetworkNodeCacheManager initPassive() {
		return INSTANCE;
	}

	public boolean isActive() {
		return _active;
	}

	/**
	 * Registers the node or replaces the node with its key in its scope.
	 */
	public synchronized void registerNode(NetworkNode inNode) {
		Map<String, NetworkNode> nodes = _nodesByScope.get(inNode._scope);
		if (nodes == null) {
			nodes = new LinkedHashMap<String, NetworkNode>();
			_nodesByScope.put(inNode._scope, nodes);
		}
		nodes.put(inNode._key, inNode);
	}

	/**
	 * Removes the node with the key from the scope; false when there was none.
	 */
	public synchronized boolean deregisterNode(String inScope, String inKey) {
		Map<String, NetworkNode> nodes = _nodesByScope.get(inScope);
		return nodes != null && nodes.remove(inKey) != null;
	}

	/**
	 * The node with the key in the scope, or null.
	 */
	public synchronized NetworkNode getNode(String inScope, String inKey) {
		Map<String, NetworkNode> nodes = _nodesByScope.get(inScope);
		return nodes == null ? null : nodes.get(inKey);
	}

	public synchronized Collection<NetworkNode> getAllNodes() {
		Collection<NetworkNode> result = new ArrayList<NetworkNode>();
		for (Map<String, NetworkNode> nodes : _nodesByScope.values()) {
			result.addAll(nodes.values());
		}
		return result;
	}

	/**
	 * The live nodes of the type in the scope.
	 */
	public synchronized Collection<NetworkNode> getNodesOfType(String inScope, String inNodeType) {
		Map<String, NetworkNode> nodes = _nodesByScope.get(inScope);
		if (nodes == null) {
			return Collections.emptyList();
		}
		Collection<NetworkNode> result = new ArrayList<NetworkNode>();
		for (NetworkNode node : nodes.values()) {
			if (inNodeType.equalsIgnoreCase(node._nodeType) && node.isAlive()) {
				result.add(node);
			}
		}
		return result;
	}

	/**
	 * The address of the first live node of the service type in the scope, or null when there is none.
	 */
	public InetSocketAddress getServiceAddress(String inScope, String inServiceType) {
		for (NetworkNode node : getNodesOfType(inScope, inServiceType)) {
			if (node._ipAddress != null && node._port > 0) {
				return new InetSocketAddress(node._ipAddress, node._port);
			}
		}
		LOGGER.warn("no live " + inServiceType + " node in scope " + inScope);
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(NetworkNodeCacheManager.class);
}
