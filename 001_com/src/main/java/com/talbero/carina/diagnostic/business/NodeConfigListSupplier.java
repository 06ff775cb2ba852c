package com.talbero.carina.diagnostic.business;

import com.talbero.framework.util.ClusterNodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Supplies the node configuration rows of the server node this code runs on (empty when the node is not
 * registered).
 */
public class NodeConfigListSupplier implements Supplier<List<NodeConfig>> {

	@Override
	public List<NodeConfig> get() {
		List<NodeConfig> nodes = new ArrayList<NodeConfig>();
		NodeConfig node = NodeConfig.findNode(ClusterNodeUtils.getUniqueNodeName());
		if (node != null) {
			nodes.add(node);
		}
		return nodes;
	}
}
