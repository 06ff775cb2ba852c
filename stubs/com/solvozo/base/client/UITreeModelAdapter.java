// Stand-in for the thin-client UI toolkit: the client tree model standing for a server tree model.
package com.solvozo.base.client;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class UITreeModelAdapter implements TreeModel {

    private final TreeModel _model;

    public UITreeModelAdapter() {
        this(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }

    public UITreeModelAdapter(TreeModel inModel) {
        _model = inModel;
    }

    /**
     * The value the node shows: the user object of a tree node, else the node itself.
     */
    public Object getValueForNode(Object inNode) {
        if (inNode instanceof DefaultMutableTreeNode) {
            return ((DefaultMutableTreeNode) inNode).getUserObject();
        }
        return inNode;
    }

    public Object getRoot() {
        return _model.getRoot();
    }

    public Object getChild(Object inParent, int inIndex) {
        return _model.getChild(inParent, inIndex);
    }

    public int getChildCount(Object inParent) {
        return _model.getChildCount(inParent);
    }

    public boolean isLeaf(Object inNode) {
        return _model.isLeaf(inNode);
    }

    public void valueForPathChanged(TreePath inPath, Object inNewValue) {
        _model.valueForPathChanged(inPath, inNewValue);
    }

    public int getIndexOfChild(Object inParent, Object inChild) {
        return _model.getIndexOfChild(inParent, inChild);
    }

    public void addTreeModelListener(TreeModelListener inListener) {
        _model.addTreeModelListener(inListener);
    }

    public void removeTreeModelListener(TreeModelListener inListener) {
        _model.removeTreeModelListener(inListener);
    }
}
