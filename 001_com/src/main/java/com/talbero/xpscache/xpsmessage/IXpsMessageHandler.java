package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.FieldChanges;

/**
 * Handles the cluster messages about the nodes of the planning-system network.
 */
public interface IXpsMessageHandler {

	/**
	 * Registers the node the heart beat changes describe, or updates it.
	 */
	void registerOrUpdateNode(String inScope, int inScopeLevel, Long inScopeGkey, FieldChanges inChanges);

	/**
	 * Removes the node with the key from the scope.
	 */
	void deregisterNetworkNode(String inScope, String inKey);
}
