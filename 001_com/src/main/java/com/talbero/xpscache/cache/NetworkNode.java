package com.talbero.xpscache.cache;

import java.io.Serializable;

/**
 * A node of the network of cluster services of a scope: a service (e.g. "RAS") at an address, as
 * its heart beats report it.
 */
public class NetworkNode implements Serializable {

	/** The type of the nodes run by this application (as opposed to the planning-system services). */
	public static final String N4_NODE_TYPE = "N4";

	public String _key;
	public String _scope;
	public String _nodeType;
	public String _name;
	public String _ipAddress;
	public int _port;
	public String _status;
	public long _lastHeartbeatMillis;

	public NetworkNode(String inKey, String inScope, String inNodeType) {
		_key = inKey;
		_scope = inScope;
		_nodeType = inNodeType;
	}

	/**
	 * Whether the node is one of this application's nodes.
	 */
	public boolean isNodeFromN4Side() {
		return _nodeType != null && _nodeType.toUpperCase().startsWith(N4_NODE_TYPE);
	}

	/**
	 * Whether the node last reported itself active (or starting up).
	 */
	public boolean isAlive() {
		NodeStatus status = NodeStatus.findByName(_status);
		return status == null || status == NodeStatus.ACTIVE || status == NodeStatus.INITIALIZING;
	}

	@Override
	public String toString() {
		return "NetworkNode[" + _key + ", scope=" + _scope + ", type=" + _nodeType + ", " + _ipAddress + ":" + _port + ", " + _status + "]";
	}
}
