/*
 * Supplies the root of an entity mapping tree. The default createNodeTree hands the model from
 * createTreeNodeModel to the factory from getTreeNodeFactory, so an implementer provides only
 * those two methods.
 */
package com.talbero.argo.presentation.controller.tree;

import com.talbero.argo.presentation.EntityMappingEnumNode;
import com.talbero.argo.presentation.ui.DataQualityTreeNodeFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;

public interface IEntityTreeProvider {


	default ITreeNode createNodeTree() {
		DataQualityTreeNodeFactory treeNodeFactory = (DataQualityTreeNodeFactory) PresentationContextUtils.getRequestContext().getBean("dataQualityTreeNodeFactory");
		return getTreeNodeFactory().createRootNode(createTreeNodeModel());
	}

	DefaultTreeNodeFactory getTreeNodeFactory();

	EntityMappingEnumNode createTreeNodeModel();

}
