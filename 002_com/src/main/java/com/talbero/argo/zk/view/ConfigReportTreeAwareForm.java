/*
 * Tree-aware form for reportable configuration entities. Before composing, it registers itself as
 * the controller's reportable-entities UI processor. On refresh it drops and repaints the tree and
 * then clears the selection; it does not select the given node.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.presentation.controller.ConfigReportableEntityFormController;
import com.talbero.argo.ulc.server.application.ui.IReportableEntitiesUiProcessor;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.view.TreeAwareForm;

public class ConfigReportTreeAwareForm extends TreeAwareForm implements IReportableEntitiesUiProcessor{

    public void doPreCompose() throws BizViolation {
        // Registration happens after the superclass pre-compose and only when the controller is a
        // ConfigReportableEntityFormController.
        super.doPreCompose();
        if (getFormController() instanceof ConfigReportableEntityFormController) {
            ((ConfigReportableEntityFormController) getFormController()).setReportableEntitiesUiProcessor(this);
        }
    }

    @Override
    public void refreshTreeAndSelectNode(ITreeNode inNewNode) {
        // Clearing the widget before the repaint means the selection reset below applies to the
        // widget the repaint leaves.
        getTreeFormController().setTreeWidget(null);
        repaintTreeComponent();
        //for resetting previously selected node
        getTreeFormController().getTreeWidget().setSelectedNode(null);
    }

    /**
     * Narrows the controller to its concrete type; any other controller type throws
     * ClassCastException.
     */
    protected ConfigReportableEntityFormController getTreeFormController() {
        return ((ConfigReportableEntityFormController) getFormController());
    }
}
