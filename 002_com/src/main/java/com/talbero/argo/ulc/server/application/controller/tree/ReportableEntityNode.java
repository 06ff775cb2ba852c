/*
 * Tree node carrying an internal name, a display string and an entity flag. Entity nodes are made
 * non-leaf and all others are leaves, and toString returns the display string.
 */
package com.talbero.argo.ulc.server.application.controller.tree;

import com.solvozo.base.application.tree.DefaultMutableTreeNode;

public class ReportableEntityNode extends DefaultMutableTreeNode {
	private boolean _isEntity;
	private String _nodeName;
	private String _nodeUiValue;

	ReportableEntityNode(String inNodeName, boolean inIsEntity, String inNodeUiValue){
		_isEntity = inIsEntity;
		_nodeName = inNodeName;
		_nodeUiValue = inNodeUiValue;

		if (inIsEntity) {
			setLeaf(false);
		} else {
			setLeaf(true);
		}
	}

	@Override
	public String toString() {
		return _nodeUiValue;
	}

	public boolean getIsEntity() {
		return _isEntity;
	}

	public String getNodeName() {
		return _nodeName;
	}

	public String getNodeUiValue() {
		return _nodeUiValue;
	}
}
