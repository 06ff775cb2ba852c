/*
 * Keeps the network node cache in step with heart beat field changes. The node is found by scope
 * and key, or created, and each field present in the changes is copied onto it. Its heart beat
 * time is then set and it is registered again. A leave message removes the node.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.SystemField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import org.apache.log4j.Logger;

/**
 * Keeps the network node cache up to date from the heart beats of the cluster services.
 */
public class XpsMessageHandler implements IXpsMessageHandler {

	@Override
	public void registerOrUpdateNode(String inScope, int inScopeLevel, Long inScopeGkey, FieldChanges inChanges) {
		// The node key is the new value of the cluster service key. Without it no node can be
		// found or created, so the beat is dropped.
		String key = (String) value(inChanges, SystemField.CLUSTER_SERVICE_KEY);
		if (key == null) {
			LOGGER.warn("heart beat of scope " + inScope + " without a node key is ignored");
			return;
		}
		NetworkNodeCacheManager manager = NetworkNodeCacheManager.initPassive();
		NetworkNode node = manager.getNode(inScope, key);
		if (node == null) {
			node = new NetworkNode(key, inScope, (String) value(inChanges, SystemField.CLUSTER_SERVICE_TYPE));
		}
		// A field is overwritten only when the beat carries a change for it, so a beat with some
		// of the fields keeps the earlier values of the rest.
		if (inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_TYPE)) {
			node._nodeType = (String) value(inChanges, SystemField.CLUSTER_SERVICE_TYPE);
		}
		if (inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_NAME)) {
			node._name = (String) value(inChanges, SystemField.CLUSTER_SERVICE_NAME);
		}
		if (inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_I_P_ADDRESS)) {
			node._ipAddress = (String) value(inChanges, SystemField.CLUSTER_SERVICE_I_P_ADDRESS);
		}
		// Port and status are taken only when they hold a usable value: the port must be a Number,
		// and the status is kept as its text.
		Object port = value(inChanges, SystemField.CLUSTER_SERVICE_PORT);
		if (port instanceof Number) {
			node._port = ((Number) port).intValue();
		}
		Object status = value(inChanges, SystemField.CLUSTER_SERVICE_STATUS);
		if (status != null) {
			node._status = status.toString();
		}
		node._lastHeartbeatMillis = System.currentTimeMillis();
		manager.registerNode(node);
		// Scope level and gkey are used only in this debug line.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("heart beat of " + node + " (scope level " + inScopeLevel + ", gkey " + inScopeGkey + ")");
		}
	}

	@Override
	public void deregisterNetworkNode(String inScope, String inKey) {
		if (NetworkNodeCacheManager.initPassive().deregisterNode(inScope, inKey)) {
			LOGGER.info("node " + inKey + " of scope " + inScope + " left");
		}
	}

	/**
	 * Returns null both when the field has no change and when its new value is null.
	 */
	private static Object value(FieldChanges inChanges, MetafieldId inField) {
		FieldChange change = inChanges.getFieldChange(inField);
		return change == null ? null : change.getNewValue();
	}

	private static final Logger LOGGER = Logger.getLogger(XpsMessageHandler.class);
}
