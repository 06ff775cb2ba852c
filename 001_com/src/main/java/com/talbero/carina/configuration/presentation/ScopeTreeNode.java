/*
 * Builds a tree node for a scope value holder. Its label is the translated name of the node's
 * scope level, followed by the holder's node label when it has one.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * Tree node for a scope level, labelled with the level name and the node label.
 */
public class ScopeTreeNode extends BaseTreeNode {
    public ScopeTreeNode(ValueHolder inScopeTreeVO, ITreeNode inParent, int inLevel) {
        super(inScopeTreeVO, null, inLevel, inParent);

        // inLevel indexes SCOPE_KEYS, so it must lie within that array. For example, a node label
        // "X" gives the text "<translated level name>: X".
        _label = FrameworkPresentationUtils.getTranslation(ScopeCoordinates.SCOPE_KEYS[inLevel]);
        Object id = inScopeTreeVO.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LABEL);
        if (id != null)
            _label = _label + ": " + id;
    }
}
