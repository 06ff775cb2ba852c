package com.talbero.argo.ulc.server.application.ui;

import com.talbero.framework.presentation.ui.ITreeAwareFormUiProcessor;
import com.talbero.framework.presentation.ui.ITreeNode;

/**
 * The user interface of the forms with the tree of reportable entities.
 */
public interface IReportableEntitiesUiProcessor extends ITreeAwareFormUiProcessor {

    /**
     * Rebuilds the tree and selects the node.
     */
    void refreshTreeAndSelectNode(ITreeNode inSelectedNode);
}
