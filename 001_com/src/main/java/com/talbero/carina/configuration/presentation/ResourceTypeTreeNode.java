/*
 * Wraps a ResourceTypeEnum as a tree node. Its label is the translated description of the type, or
 * "All Types" when the type is null. getValue returns that enum and getText returns the label.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ITreeObject;

/**
 * Tree node for Resource Type Enum.
 *
 */
public class ResourceTypeTreeNode extends BaseTreeNode implements ITreeObject{

    private ResourceTypeEnum _resourceType;

    public ResourceTypeTreeNode(ResourceTypeEnum inResourceType, int inLevel, ITreeNode inParent) {
        super(inResourceType, "All Types", inLevel, inParent);
        _resourceType = inResourceType;
        // A null type keeps the fixed "All Types" label that was passed to the superclass.
        if (inResourceType != null) {
            setLabel(FrameworkPresentationUtils.getTranslation(inResourceType.getDescriptionPropertyKey()));
        }

    }
    public String getText() {
        return getLabel();
    }

    public Object getValue(){
        return _resourceType;
    }

}
