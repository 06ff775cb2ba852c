package com.talbero.argo.presentation.ui;

import com.talbero.framework.presentation.ui.ITreeAwareFormUiProcessor;
import com.talbero.framework.presentation.ui.ITreeNode;

/**
 * The user interface of a form with a configuration tree.
 */
public interface ITreeAwareUiProcessor extends ITreeAwareFormUiProcessor {

    /**
     * Rebuilds the tree and selects the node.
     */
    void refreshTreeAndSelectNode(ITreeNode inSelectedNode);

    /**
     * Enables or disables the add button for the node now selected.
     */
    void reconfigureAddButton();
}
