/*
 * Used by CustomNavigationFormController.createNodeTree to build the menu picker tree; each node
 * first gets the default decoration, and only a separator node's label is then overwritten.
 */
package com.talbero.framework.navigation.presentation;

import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;

/**
 * Custom {@link DefaultTreeNodeFactory} for INavigation objects that labels separator nodes
 * with a dashed line.
 */
public class CustomNodeTreeNodeFactory extends DefaultTreeNodeFactory {
    @Override
    protected void decorateNode(ITreeNode inNode) {
        super.decorateNode(inNode);
        INavigation navigation = (INavigation) inNode.getValue();
        // Runs after super, so the dashed label replaces whatever label the default decoration
        // set.
        if (navigation.getLevel().equals(NavigationLevel.SEPARATOR)) {
            inNode.setLabel("------------");
        }
    }
}
