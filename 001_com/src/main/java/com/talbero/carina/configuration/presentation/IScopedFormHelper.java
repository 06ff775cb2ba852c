package com.talbero.carina.configuration.presentation;

import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.Nullable;

/**
 * Scope tree operations used by scoped configuration forms. AbstractScopedFormHelper implements
 * all but getScopeTreeVO.
 */
public interface IScopedFormHelper {

    /**
     * The root element of the TreeNode as a ValueHolder
     */
    ValueHolder getScopeTreeVO();

    /**
     * returns the scope coordinates of the highest node you can see.
     */
    @Nullable ScopeCoordinates getBroadestUserScope();

    /**
     * @param inLevel the scope level
     * @return true if the user can change the scope
     */
    boolean canModify(int inLevel);

    /**
     * @param inNode the scope tree node
     * @return The node label as defined in the ui resource bundle.
     */
    @Nullable String getNodeLabel(ValueHolder inNode);

    /**
     * The node's label inherited from global
     * @param inNode the scope tree node
     * @return null or the translation
     */
    @Nullable String getNodeInheritedLabel(ValueObject inNode);

    /**
     * The root element of the form's ScopeTreeNode
     * @return The root item
     */
    ScopeTreeNode convertScopeVOToTreeNode();


}
