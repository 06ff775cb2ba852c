/*
 * Declares operations on cluster nodes: changing a node's status by key or by name, checking
 * whether a node may be deactivated or is the local one, looking up its URL and IP address, and
 * deleting nodes that are not active. Each call takes the caller's user context and a message
 * collector.
 */
package com.talbero.carina.diagnostic.portal;

import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes methods for System Host related information
 */
public interface ISystemNodeBizFacade
{

	// ------------------------------------------------------------------------------
	/**
	 * BEAN_ID for Spring
	 */
	public static final String BEAN_ID = "systemNodeBizFacade";

	void changeNodeStatus(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, @NotNull Serializable inNodeGkey, NodeStatusTypeEnum inStatus);

	void findNodeAndUpdateStatus(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, @NotNull String inNodeName, NodeStatusTypeEnum inStatus);

	@NotNull
	Boolean validateNodeDeactivation(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, @NotNull Serializable inNodeGkey);

	@NotNull
	Boolean isNodeLocal(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, Serializable inNodeGkey);

	String getNodeUrl(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, Serializable inNodeGkey);

	/**
	 * Looks the node up by name rather than by key, and promises a non-null address.
	 */
	@NotNull
	String getNodeIPAddress(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector, String inNodeName);

	void deleteNonActiveNodes(@NotNull UserContext inContext, @NotNull MessageCollector inMessageCollector);
}
