/*
 * Business operations on cluster nodes and cluster services, each taking a UserContext and a
 * MessageCollector. Nodes are added, updated, shut down, given heartbeats and listed by name, gkey
 * or status. Only addOrUpdateClusterService has a body: it turns the user context's scope into a
 * scope level and gkey and hands them with the field changes to
 * ClusterService.findOrCreateClusterService.
 */
package com.talbero.carina.diagnostic.remote;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Business facade of the cluster service.
 */
public interface IClusterServiceBizFacade {

	void purgeServices(UserContext inUserContext, MessageCollector inOutMessageCollector);

	Serializable addOrUpdateClusterNode(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, String inIpAddress, String inMacAddress, Integer inJmsTcpPort);

	void updateBatchNodeStatus(UserContext inUserContext, MessageCollector inOutMessageCollector);

	void shutdownClusterNode(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName);

	Collection<String> findActiveClusterNodeNames(UserContext inUserContext, MessageCollector inOutMessageCollector);

	Map<String, String> findAllClusterNodeDisplayNamesWithGkeys(UserContext inUserContext, MessageCollector inOutMessageCollector);

	Map<String, String> findAllClusterNodeDisplayNamesWithStatuses(UserContext inUserContext, MessageCollector inOutMessageCollector);

	Collection<String> findInactiveClusterNodeNames(UserContext inUserContext, MessageCollector inOutMessageCollector);

	/**
	 * The result is a boxed Boolean, and the node is named by a Serializable gkey rather than by
	 * name; the CPU load is passed as a double.
	 */
	Boolean updateHeartbeat(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inClusterServicesGkey, double inCpuLoad);

	List<ClusterService> findAllClusterNodes(UserContext inUserContext, MessageCollector inMessageCollector);

	/**
	 * Creates or updates the cluster service of the type and name in the changes, at the scope of the
	 * user context (global when the context has none), and returns its gkey.
	 */
	default Serializable addOrUpdateClusterService(UserContext inUserContext, MessageCollector inOutMessageCollector, FieldChanges inChanges) {
		// A null user context and a context whose scope coordinates are null both fall back to the
		// global scope below.
		ScopeCoordinates coords = inUserContext == null ? null : inUserContext.getScopeCoordinate();
		if (coords == null) {
			coords = ScopeCoordinates.GLOBAL_SCOPE;
		}
		// The level passed on is the most specific level of the coordinates, boxed as a Long.
		Long scopeLevel = Long.valueOf(coords.getMostSpecificScopeLevel());
		// A global scope passes a null gkey; any other scope passes the gkey of its current scope.
		Serializable scopeGkey = coords.isScopeGlobal() ? null : coords.getCurrentScopeGkey();
		// Only the gkey of the found or created service is returned, not the service itself.
		return ClusterService.findOrCreateClusterService(scopeLevel, scopeGkey, inChanges).getClusterServiceGkey();
	}
}
