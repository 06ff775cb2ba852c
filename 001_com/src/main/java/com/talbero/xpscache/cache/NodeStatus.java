package com.talbero.xpscache.cache;

/**
 * The states of a node of the network of cluster services.
 */
public enum NodeStatus {
	INITIALIZING,
	ACTIVE,
	INACTIVE,
	DISCONNECTED,
	SHUTDOWN;

	/**
	 * The name of the status as nodes report it.
	 */
	public String getName() {
		return name();
	}

	/**
	 * The status with the name (ignoring case), or null when there is none.
	 */
	public static NodeStatus findByName(String inName) {
		if (inName == null) {
			return null;
		}
		for (NodeStatus status : values()) {
			if (status.name().equalsIgnoreCase(inName.trim())) {
				return status;
			}
		}
		return null;
	}
}
