/*
 * Builds, on first request, a two-level tree of resource types: a root node with no type, each
 * type that has no parent beneath it, and that type's child types as leaves beneath each of those.
 * Both getComponent and getTree go through initIfNeeded, so the tree is built once and the same
 * instance is returned afterwards, set to single selection and wrapped in a titled border pane
 * with no title key.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.view;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTree;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings( { "UnusedDeclaration" })
public class ResourceTypeNavigationTree extends AbstractPanel {

	@Override
	public ULCComponent getComponent() {
		return getTree();
	}

	public ULCTree getTree() {
		initIfNeeded();
		return _tree;
	}

	// Runs its body only while _tree is null. Only getChildResourceTypes of parentless types is
	// walked, so types nested deeper than one level below a parentless type are not added.
	protected final void initIfNeeded() {
		if (_tree == null) {
			// The root carries a null type, which ResourceTypeTreeNode labels as "All Types".
			ResourceTypeTreeNode rootTreeNode = new ResourceTypeTreeNode(null);
			Iterator iterator = ResourceTypeEnum.iterator();
			while (iterator.hasNext()) {
				ResourceTypeEnum resourceType = (ResourceTypeEnum)iterator.next();
				if (resourceType.getParentTypeEnum() == null) {
					ResourceTypeTreeNode resourceTypeTreeNode = new ResourceTypeTreeNode(resourceType);
					List childResourceTypes = resourceType.getChildResourceTypes();
					if (!childResourceTypes.isEmpty()) {
						Iterator childIterator = childResourceTypes.iterator();
						while (childIterator.hasNext()) {
							ResourceTypeEnum childResource = (ResourceTypeEnum)childIterator.next();
							ResourceTypeTreeNode childNode = new ResourceTypeTreeNode(childResource);
							childNode.setLeaf(true);
							resourceTypeTreeNode.add(childNode);
						}
					} else {
						resourceTypeTreeNode.setLeaf(true);
					}
					rootTreeNode.add(resourceTypeTreeNode);
				}
			}
			_tree = new ULCCarinaTree(rootTreeNode);
			// single selection
			_tree.getSelectionModel().setSelectionMode(1);
			ViewHelper.createTitledBorderPane(_tree, (PropertyKey) null);
		}
	}

	private ULCTree _tree;
}
