/*
 * Shows resource types as a two-level tree and, when a node is selected, rebuilds the resources
 * table field so that it loads for the current entity. createNodeTree puts each top-level resource
 * type under a root with no type and lists that type's children beneath it. onTreeNodeSelected
 * swaps the table's field usage for a fresh editable one.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.carina.configuration.presentation.ResourceTypeTreeNode;
import com.talbero.framework.LocalizationBizMetafield;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeNodeFactory;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;

import java.util.Iterator;
import java.util.List;

public class ResourceBundleFormController extends AbstractTreeAwareFormController {
	@Override
	protected ITreeNode createNodeTree() {
		// The root has no type and depth 0, top-level types have depth 1 and their children depth
		// 2; children of children are not added.
		ResourceTypeTreeNode rootNode = new ResourceTypeTreeNode(null, 0, null);
		for (Iterator iterator = ResourceTypeEnum.iterator(); iterator.hasNext(); ) {
			ResourceTypeEnum resourceType = (ResourceTypeEnum) iterator.next();
			// Only types without a parent start a branch, and child types are reached through
			// their parent's list.
			if (resourceType.getParentTypeEnum() == null) {
				ITreeNode resourceTypeNode = new ResourceTypeTreeNode(resourceType, 1, rootNode);
				rootNode.addChild(resourceTypeNode);
				List childResourceTypes = resourceType.getChildResourceTypes();
				if (!childResourceTypes.isEmpty()) {
					for (Iterator iterator1 = childResourceTypes.iterator(); iterator1.hasNext(); ) {
						ResourceTypeEnum childResource = (ResourceTypeEnum) iterator1.next();
						ResourceTypeTreeNode childNode = new ResourceTypeTreeNode(childResource, 2, resourceTypeNode);
						resourceTypeNode.addChild(childNode);
					}
				}
			}
		}
		// The assembled hierarchy is handed to the default factory, whose result is the tree the
		// base class displays.
		ITreeNodeFactory nodeFactory = new DefaultTreeNodeFactory();
		return nodeFactory.createRootNode(rootNode);
	}

	@Override
	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
		ICarinaWidget resourcesTableWidget = getFormWidget(LocalizationBizMetafield.CFGBUND_RESOURCES_TABLE_KEY);
		if (resourcesTableWidget != null) {
			// The old field usage is removed before a new editable one is added. If the request
			// context or the dictionary is null, the table field stays removed.
			getModel().removeFieldUsage(resourcesTableWidget.getFieldUsage());
			final RequestContext requestContext = PresentationContextUtils.getRequestContext();
			if (requestContext != null) {
				IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();
				if (metafieldDictionary != null) {
					FormFieldItem field = new FormFieldItem(LocalizationBizMetafield.CFGBUND_RESOURCES_TABLE_KEY, metafieldDictionary, DisplayMode.EDITABLE);
					getModel().addFieldUsage(field);
					// The widget is looked up again, because the earlier reference belonged to the
					// removed usage.
					resourcesTableWidget = getFormWidget(LocalizationBizMetafield.CFGBUND_RESOURCES_TABLE_KEY);
					if (resourcesTableWidget != null) {
						// The table receives the current entity's gkey as its value.
						resourcesTableWidget.setValue(getEntityGkey());
					}
				}
			}
		}
	}
}
