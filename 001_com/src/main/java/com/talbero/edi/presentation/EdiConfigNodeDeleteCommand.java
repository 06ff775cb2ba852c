package com.talbero.edi.presentation;

import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.ui.ITreeAwareFormController;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.util.BizFailure;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Context menu command of an EDI configuration tree node: asks the tree form controller to show
 * the delete form of the node's entity. The node is the command's parent.
 */
public class EdiConfigNodeDeleteCommand extends AbstractBaseCommand {

    public EdiConfigNodeDeleteCommand() {
        super();
    }

    @Override
    @Nullable
    public Object execute(@Nullable Map<String, Object> inArguments) {
        Object parent = getParent();
        if (!(parent instanceof EdiConfigTreeNode)) {
            throw BizFailure.create("EdiConfigNodeDeleteCommand: no EDI configuration node to delete");
        }
        EdiConfigTreeNode node = (EdiConfigTreeNode) parent;
        ((ITreeAwareFormController) node.getFormController()).handleDeleteButtonClicked((IDefaultArgoTreeAwareNode) node);
        return null;
    }
}
