/*
 * Form view for the Service Tester dialog. After the standard layout it appends its own style
 * class and adds no other buttons. It can also rebuild its tree and then select a given node.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.zk.DefaultArgoConfigurableTreeAwareForm;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;

/**
 * Class for view of Service Tester dialog
 *
 */
public class ArgoServiceTesterTreeAwareForm extends DefaultArgoConfigurableTreeAwareForm {
    /**
     * {@inheritDoc}
     */
    public void layoutComponents() {
        super.layoutComponents();
        // The class is appended after a space, so style classes already set are kept.
        setSclass(getSclass() + " " + "argoServiceTesterTreeAwareForm");
    }

    public void refreshTreeAndSelectNode(ITreeNode inSelectedNode) {
        // The widget is cleared before the repaint and read back afterwards, so the selection
        // applies to whatever widget the repaint leaves; if that is null, no node is selected.
        getTreeFormController().setTreeWidget(null);
        repaintTreeComponent();

        ITreeWidget treeWidget = getTreeFormController().getTreeWidget();
        if (treeWidget != null) {
            treeWidget.setSelectedNode(inSelectedNode);
        }
    }

    @Override
    protected void addOtherButtons() {
    }
}
