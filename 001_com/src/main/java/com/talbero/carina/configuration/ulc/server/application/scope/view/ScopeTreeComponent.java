/*
 * Shows a hierarchy of configuration scopes as a tree and reads and writes one metafield value on
 * the selected node. The constructor recursively turns the nested scope value holders into tree
 * nodes, selects an initial node and wraps the tree in a scroll pane. The getters look up the
 * selection path on each call, so they reflect the user's current selection. The cell renderer
 * colors each node by whether that metafield has a value there.
 */
package com.talbero.carina.configuration.ulc.server.application.scope.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeCellRenderer;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeCellRenderer;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Widget showing a scope tree, with setter and getter methods for working with value objects.
 *
 */
@SuppressWarnings({"unchecked", "unused"})
@Deprecated
public class ScopeTreeComponent {


    public ScopeTreeComponent(ValueHolder inScopeValueHolder, @NotNull MetafieldId inEnablingMetafieldId) {
        super();
        // The tree is built before the metafield id is assigned; this works because the renderer
        // reads the id only when painting.
        buildScopeTree(inScopeValueHolder);
        _valueMetafieldId = inEnablingMetafieldId;
        // The tree is named after the id of the metafield whose values the nodes show.
        _tree.setName(_valueMetafieldId.getFieldId());
    }


    /**
     * Returns the ULC component that displays the scopes tree
     * @return ULCComponent ULC component displaying scopes
     */
    public ULCComponent getComponent() {
        return _component;
    }

    public ULCTree getTree() {
        return _tree;
    }

    public ITreeModel getTreeModel() {
        return _treeModel;
    }

    @Nullable
    public ValueObject getSelectedNodeVao() {
        // Returns null when nothing is selected.
        final TreePath path = _tree.getSelectionPath();
        final ScopeNode node = path != null ? (ScopeNode)path.getLastPathComponent() : null;
        return node != null ? (ValueObject)node.getUserObject() : null;
    }

    @Nullable
    public ValueObject getInheritedNodeVao() {
        // Ancestors are checked from the selected node's parent upward, skipping the node itself.
        // For root (value set) > terminal (no value) > selected node, the root's value object is
        // returned. The result is null when no ancestor has a value or nothing is selected.
        final TreePath path = _tree.getSelectionPath();
        ScopeNode node = path != null ? (ScopeNode)path.getLastPathComponent() : null;
        while (node != null) {
            node = (ScopeNode)node.getParent();
            if (node != null) {
                ValueObject vao = (ValueObject)node.getUserObject();
                if (vao.getFieldValue(_valueMetafieldId) != null) {
                    return vao;
                }
            }
        }
        return null;
    }

    @Nullable
    public Object getSelectedNodeValue() {
        final TreePath path = _tree.getSelectionPath();
        final ScopeNode node = path != null ? (ScopeNode)path.getLastPathComponent() : null;
        final ValueObject vao = node != null ? (ValueObject)node.getUserObject() : null;
        // A missing selection and an unset value both yield null, so callers cannot tell them
        // apart.
        Object nodeValueToRegister = vao != null ?  vao.getFieldValue(_valueMetafieldId) : null;
        return nodeValueToRegister;
    }

    public void updateSelectedNodeValue(Object inValue) {
        final TreePath path = _tree.getSelectionPath();
        final ScopeNode node = path != null ? (ScopeNode)path.getLastPathComponent() : null;
        if (node != null) {
            final ValueObject vao = (ValueObject) node.getUserObject();
            // Writing the value also clears the default-value flag. nodeChanged lets the tree
            // repaint the node, so its color follows the new value. With no selection nothing
            // happens.
            vao.setFieldValue(_valueMetafieldId, inValue);
            vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG, null);
            final DefaultTreeModel model = (DefaultTreeModel) _tree.getModel();
            model.nodeChanged(node);
        }
    }

    private void buildScopeTree(ValueHolder inValueHolder) {
        // The root is level 1 and each child is one level deeper; the level indexes the scope key
        // used in the node's label.
        final ScopeNode root = new ScopeNode(inValueHolder, 1);
        _treeModel = new DefaultTreeModel(root);
        final int childCount = addDescendents(inValueHolder, root);
        root.setLeaf(childCount == 0);

        _tree = new ULCCarinaTree(_treeModel);
        _tree.setCellRenderer(createCellRenderer());
        // The base path is set during addDescendents, so the initial node is expanded into view
        // and selected only once the whole tree exists.
        _tree.makeVisible(_basePath);
        _tree.setSelectionPath(_basePath);
        _tree.setMinimumSize(new Dimension(200, 300));

        final ULCScrollPane scrollPane = new ULCScrollPane(_tree);
        scrollPane.setPreferredSize(new Dimension(140, 300));
        scrollPane.setMinimumSize(new Dimension(140, 300));
        _component = scrollPane;
    }

    private int addDescendents(ValueHolder inScopeValueHolder, ScopeNode inNode) {
        // The children collection is expected to be present; a null value would fail at the size
        // check.
        final Collection children = (Collection)(inScopeValueHolder.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN));

        // the first node that does not have exactly one child becomes the initially selected path
        if (_basePath == null && (children.size() > 1 || children.isEmpty())) {
            // The root is visited first, and a node with one child recurses straight into it, so
            // this is the end of the single-child chain from the root. For root > A, where A has
            // three children, the base path is root > A.
            _basePath = new TreePath(inNode.getPath());
        }
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            final ValueHolder childValueHolder = (ValueHolder)iterator.next();
            final ScopeNode node = new ScopeNode(childValueHolder, inNode.getLevel() + 1);
            inNode.add(node);
            final int childCount = addDescendents(childValueHolder, node);
            node.setLeaf(childCount == 0);
        }
        // Returns the number of direct children, which the caller uses to mark the node as a leaf.
        return children.size();
    }

    private ITreeCellRenderer createCellRenderer() {
        return new DefaultTreeCellRenderer() {
            @Override
            public IRendererComponent getTreeCellRendererComponent(ULCTree inULCTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
                final ULCLabel component = (ULCLabel)super.getTreeCellRendererComponent(inULCTree, inValue, inSelected, inExpanded, inLeaf, inHasFocus);
                Object value = null;
                // The renderer may be handed either the tree node or its user object, so the node
                // is unwrapped first.
                if (inValue instanceof ScopeNode) {
                    inValue = ((ScopeNode)inValue).getUserObject();
                }
                if (inValue instanceof ValueObject) {
                    ValueObject nodeVao = (ValueObject)inValue;
                    value = nodeVao.getFieldValue(_valueMetafieldId);
                }
                // Nodes with a value for the metafield are drawn black, and nodes without one are
                // drawn gray.
                if (value != null) {
                    component.setForeground(Color.black);
                }
                else {
                    component.setForeground(Color.gray);
                }

                return component;

            }
        };
    }


    private static class ScopeNode extends DefaultMutableTreeNode {
        ScopeNode(ValueHolder inScopeValueHolder, int inLevel) {
            super(inScopeValueHolder);
            _level = inLevel;
            // The label is the translated scope key for this level, followed by ": " and the
            // node's label value when one is present. For a level-2 node labelled X it reads as
            // the level-2 key's translation, then ": X".
            _label = ViewHelper.getTranslation(ScopeCoordinates.SCOPE_KEYS[_level]);
            final Object labelValue = inScopeValueHolder.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LABEL);
            if (labelValue != null) {
                _label += ": " + labelValue;
            }
        }

        @Override
        public String toString() {
            return _label;
        }

        public int getLevel() {
            return _level;
        }

        private String _label;
        private final int _level;
    }

    private final MetafieldId _valueMetafieldId;
    private ULCComponent _component;
    private ITreeModel _treeModel;
    private ULCTree _tree;
    // Path of the initially selected node; null until addDescendents finds it.
    private TreePath _basePath;
}
