/*
 * Tree node that wraps one ResourceTypeEnum, or null for the root, and returns it both as its
 * resource type and as its user object; its label is the translated description of the type, or
 * the fixed text "All Types" for the null root.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.view;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.Nullable;

public class ResourceTypeTreeNode extends DefaultMutableTreeNode {

	ResourceTypeTreeNode(ResourceTypeEnum inTypeEnum) {
		_typeEnum = inTypeEnum;
	}

	public ResourceTypeEnum getResourceType() {
		return _typeEnum;
	}

	@Nullable
    @Override
    public String toString() {
		if (_typeEnum == null) {
			return "All Types";
		} else {
			final PropertyKey descKey = _typeEnum.getDescriptionPropertyKey();
			final String translation = ViewHelper.getTranslation(descKey);
			return translation;
		}
    }

	/**
	 * Returns the wrapped type, so tree selection yields the enum itself (null for the root).
	 */
	@Override
	public Object getUserObject() {
		return _typeEnum;
	}

	final ResourceTypeEnum _typeEnum;
}
