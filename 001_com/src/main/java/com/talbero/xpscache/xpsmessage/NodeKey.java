package com.talbero.xpscache.xpsmessage;

import java.io.Serializable;

/**
 * The key of a node of the cluster: the scope level and gkey the node serves, and the id of the
 * node, in the form {@code <scopeLevel>:<scopeGkey>:<nodeId>}.
 */
public class NodeKey implements Serializable {

	public static final char SEPARATOR = ':';

	private final int _scopeLevel;
	private final Long _scopeGkey;
	private final String _nodeId;

	public NodeKey(int inScopeLevel, Long inScopeGkey, String inNodeId) {
		_scopeLevel = inScopeLevel;
		_scopeGkey = inScopeGkey;
		_nodeId = inNodeId;
	}

	/**
	 * The key of the text.
	 *
	 * @throws IllegalArgumentException when the text is not a node key
	 */
	public static NodeKey valueOf(String inKey) {
		if (inKey == null) {
			throw new IllegalArgumentException("node key is null");
		}
		int first = inKey.indexOf(SEPARATOR);
		int second = first < 0 ? -1 : inKey.indexOf(SEPARATOR, first + 1);
		if (second < 0) {
			throw new IllegalArgumentException("not a node key <scopeLevel>:<scopeGkey>:<nodeId>: " + inKey);
		}
		try {
			int level = Integer.parseInt(inKey.substring(0, first).trim());
			String gkey = inKey.substring(first + 1, second).trim();
			return new NodeKey(level, gkey.length() == 0 ? null : Long.valueOf(gkey), inKey.substring(second + 1));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("not a node key <scopeLevel>:<scopeGkey>:<nodeId>: " + inKey, e);
		}
	}

	public int getScopeLevel() {
		return _scopeLevel;
	}

	public Long getScopeGkey() {
		return _scopeGkey;
	}

	public String getNodeId() {
		return _nodeId;
	}

	@Override
	public boolean equals(Object inObj) {
		return inObj instanceof NodeKey && toString().equals(inObj.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(_scopeLevel) + SEPARATOR + (_scopeGkey == null ? "" : _scopeGkey.toString()) + SEPARATOR + _nodeId;
	}
}
