/*
 * Links this tree-aware form to a ConfigReportableEntityFormController: before composing, the form
 * registers itself as the controller's reportable-entities UI processor. The controller can then
 * call refreshTreeAndSelectNode, which clears the controller's tree widget, repaints the tree and
 * selects the given node.
 */
package com.talbero.argo.ulc.server.application.ui;

import com.talbero.argo.presentation.controller.ConfigReportableEntityFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.ulc.server.application.ui.TreeAwareForm;
import com.solvozo.base.application.ULCContainer;

public class ConfigReportTreeAwareForm extends TreeAwareForm implements IReportableEntitiesUiProcessor {


    private ULCContainer _treeContainer;

    @Override
    public void doPreCompose() {
        super.doPreCompose();
        if(getFormController() instanceof ConfigReportableEntityFormController) {
            ((ConfigReportableEntityFormController)getFormController()).setReportableEntitiesUiProcessor(this);
        }
    }

    @Override
    public void refreshTreeAndSelectNode(ITreeNode inSelectedNode) {
        // Selection runs after repaintTreeComponent, on whatever widget the controller holds at
        // that point, not on the one cleared here.
        getTreeFormController().setTreeWidget(null) ;
        repaintTreeComponent();
        getTreeFormController().getTreeWidget().setSelectedNode(inSelectedNode);
    }

    protected ConfigReportableEntityFormController getTreeFormController(){
        return (ConfigReportableEntityFormController)getFormController();
    }

}
