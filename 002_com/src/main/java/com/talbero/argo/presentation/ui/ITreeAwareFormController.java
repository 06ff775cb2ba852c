package com.talbero.argo.presentation.ui;

import com.talbero.framework.presentation.ui.ITreeWidget;

/**
 * Controller of a form with a configuration tree: the tree widget, the node selected in it and the edit
 * and delete actions on nodes.
 */
public interface ITreeAwareFormController {

    ITreeAwareUiProcessor getTreeAwareUiProcessor();

    ITreeWidget getTreeWidget();

    void setTreeWidget(ITreeWidget inTreeWidget);

    /**
     * @return the node selected in the tree, null if none is
     */
    IDefaultArgoTreeAwareNode getSelectedNode();

    /**
     * Opens the selected node for editing.
     */
    void handleEditButtonClicked();

    void handleEditButtonClicked(IDefaultArgoTreeAwareNode inSelectedNode);

    /**
     * Asks to delete the selected node.
     */
    void handleDeleteButtonClicked();

    void handleDeleteButtonClicked(IDefaultArgoTreeAwareNode inSelectedNode);
}
