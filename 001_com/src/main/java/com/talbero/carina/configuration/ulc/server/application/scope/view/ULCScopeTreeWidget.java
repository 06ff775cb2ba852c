/*
 * Shows scope nodes as a tree whose node values are ValueObjects, and treats one metafield, given
 * at construction, as each node's own setting. Callers can read the selected node's object, write
 * a new setting into it, or find the nearest ancestor that carries the setting as the inherited
 * value. After a write the tree model is told the node changed so the row is redrawn. Nodes that
 * carry the setting are drawn black and the rest gray.
 */
package com.talbero.carina.configuration.ulc.server.application.scope.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCTreeWidget;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ULCScopeTreeWidget extends ULCTreeWidget implements IScopeTreeWidget {

    /**
     * Metafield that marks a node as holding its own setting; it also becomes the widget's
     * component name.
     */
    private final MetafieldId _valueMetafieldId;

    public ULCScopeTreeWidget(ITreeNode inTreeNode, @NotNull MetafieldId inEnablingMetafieldId) {

        super();

        _valueMetafieldId = inEnablingMetafieldId;
        init(inTreeNode);
        setName(_valueMetafieldId.getFieldId());
    }

    @Override
    @Nullable
    public ValueObject getSelectedNodeVao() {

        if (getSelectedNodeValue() != null) {
            return (ValueObject) getSelectedNodeValue();
        }
        return null;
    }

    @Override
    @Nullable
    public ValueObject getInheritedNodeVao() {

        TreePath path = getTree().getSelectionPath();
        // With no selection the path is null, so the method returns null without walking anything.
        UlcTreeNode node = (path != null) ? (UlcTreeNode) path.getLastPathComponent() : null;

        // The walk steps to the parent before testing, so the selected node itself is never
        // returned. For example, in root(set) > A(unset) > B(selected, set), the result is root's
        // object, and it is null if no ancestor has the field.
        while (node != null) {
            node = (UlcTreeNode) node.getParent();

            if (node != null) {
                ValueObject vao = (ValueObject) node.getITreeNode().getValue();

                if (vao != null && vao.getFieldValue(_valueMetafieldId) != null) {
                    return vao;
                }
            }
        }
        return null;
    }

    @Override
    public void updateSelectedNodeValue(Object inValue) {

        TreePath path = getTree().getSelectionPath();
        UlcTreeNode node = (path != null) ? (UlcTreeNode) path.getLastPathComponent() : null;

        // With no selection nothing is written.
        if (node != null) {
            ValueObject vao = (ValueObject) node.getITreeNode().getValue();
            // The cast assumes every node value is a ValueObject; a null value would fail here.
            vao.setFieldValue(_valueMetafieldId, inValue);
            // Writing a value also nulls the default-value flag on the same object.
            vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG, null);
            DefaultTreeModel model = (DefaultTreeModel) getTree().getModel();
            // Without this notification the tree keeps the old rendering, including the gray or
            // black colour from decorateTreeNode.
            model.nodeChanged(node);
        }
    }

    @Override
    protected void decorateTreeNode(ITreeNode inTreeNode, Object inCell) {

        ValueObject nodeVao = (ValueObject) inTreeNode.getValue();

        if (inCell instanceof ULCLabel) {
            ULCLabel label = (ULCLabel) inCell;

            // A null node value, or one with the field unset, is drawn gray.
            if (nodeVao != null && nodeVao.getFieldValue(_valueMetafieldId) != null) {

                label.setForeground(Color.black);
            } else {
                label.setForeground(Color.gray);
            }
        }
    }
}
