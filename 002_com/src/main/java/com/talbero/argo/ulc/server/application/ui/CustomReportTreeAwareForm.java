/*
 * Links this tree-aware form to a ReportableCustomFieldFomController: before composing, the form
 * registers itself as the controller's reportable-entities UI processor. Through that link,
 * refreshTreeAndSelectNode clears the controller's tree widget, repaints the tree and selects the
 * new node.
 */
package com.talbero.argo.ulc.server.application.ui;

import com.talbero.argo.presentation.controller.ReportableCustomFieldFomController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.ulc.server.application.ui.TreeAwareForm;
import com.solvozo.base.application.ULCContainer;

public class CustomReportTreeAwareForm extends TreeAwareForm implements IReportableEntitiesUiProcessor {


    private ULCContainer _treeContainer;

    @Override
    public void doPreCompose() {
        super.doPreCompose();
        if(getFormController() instanceof ReportableCustomFieldFomController) {
            ((ReportableCustomFieldFomController)getFormController()).setReportableEntitiesUiProcessor(this);
        }
    }

    @Override
    public void refreshTreeAndSelectNode(ITreeNode inNewNode) {
        getTreeFormController().setTreeWidget(null) ;
        repaintTreeComponent();
        getTreeFormController().getTreeWidget().setSelectedNode(inNewNode);
    }

    /**
     * Unlike the instanceof check in doPreCompose, this cast is unchecked, so
     * refreshTreeAndSelectNode needs a ReportableCustomFieldFomController as the form controller.
     */
    protected ReportableCustomFieldFomController getTreeFormController(){
        return (ReportableCustomFieldFomController)getFormController();
    }
}
