/*
 * Declares the operations on a tree of entity nodes: lookup by entity id and primary key, the root
 * and selected nodes, insertion under a parent at an index, removal, the node controllers for an
 * entity id, and the tree's cell renderer.
 */
package com.talbero.community.ulc.server.application.controller.tree;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import java.io.Serializable;
import java.util.List;

/**
 * The entity tree controller.
 */
public interface IEntityTreeController {

	EntityTreeNode findNode(EntityId inEntityId, Serializable inPrimaryKey);

	EntityTreeNode getSelectedNode();

	void setRootNodeController(EntityTreeNodeController inRootNodeController);

	void insertNode(EntityTreeNode inNewNode, EntityTreeNode inParentNode, int inInsertIndex);

	void removeNode(EntityTreeNode inDeadNode);

	List getEntityNodeControllers(EntityId inEntityId);

	EntityTreeNode getRootEntityNode();

	ULCCarinaTree.NodeSpecificPopupTreeCellRenderer getNodeRenderer();

	String getName();
}

