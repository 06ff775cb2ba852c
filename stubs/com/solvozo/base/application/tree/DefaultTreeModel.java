// Stand-in for the thin-client UI toolkit: tree model over tree nodes that tells its listeners of changes, on Swing.
package com.solvozo.base.application.tree;

import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;

import java.util.ArrayList;
import java.util.List;

public class DefaultTreeModel implements ITreeModel {
    private ITreeNode _root;
    private final List<ITreeModelListener> _listeners = new ArrayList<ITreeModelListener>();

    public DefaultTreeModel(ITreeNode inRoot) {
        _root = inRoot;
    }

    public Object getRoot() {
        return _root;
    }

    public void setRoot(ITreeNode inRoot) {
        _root = inRoot;
        reload();
    }

    public Object getChild(Object inParent, int inIndex) {
        return ((ITreeNode) inParent).getChildAt(inIndex);
    }

    public int getChildCount(Object inParent) {
        return ((ITreeNode) inParent).getChildCount();
    }

    public boolean isLeaf(Object inNode) {
        return ((ITreeNode) inNode).isLeaf();
    }

    public int getIndexOfChild(Object inParent, Object inChild) {
        return inParent == null || inChild == null ? -1 : ((ITreeNode) inParent).getIndex((ITreeNode) inChild);
    }

    public ITreeNode[] getPathToRoot(ITreeNode inNode) {
        List<ITreeNode> path = new ArrayList<ITreeNode>();
        for (ITreeNode n = inNode; n != null; n = n.getParent()) {
            path.add(0, n);
            if (n == _root) {
                break;
            }
        }
        return path.toArray(new ITreeNode[path.size()]);
    }

    public void insertNodeInto(IMutableTreeNode inChild, IMutableTreeNode inParent, int inIndex) {
        inParent.insert(inChild, inIndex);
        nodesWereInserted(inParent, new int[]{inIndex});
    }

    public void removeNodeFromParent(IMutableTreeNode inNode) {
        ITreeNode parent = inNode.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("node has no parent");
        }
        int index = parent.getIndex(inNode);
        inNode.removeFromParent();
        nodesWereRemoved(parent, new int[]{index}, new Object[]{inNode});
    }

    public void nodeChanged(ITreeNode inNode) {
        if (inNode == null) {
            return;
        }
        ITreeNode parent = inNode.getParent();
        if (parent != null) {
            int index = parent.getIndex(inNode);
            if (index >= 0) {
                nodesChanged(parent, new int[]{index});
            }
        } else if (inNode == _root) {
            fireTreeNodesChanged(new TreeModelEvent(this, getPathToRoot(inNode), null, null));
        }
    }

    public void nodesChanged(ITreeNode inNode, int[] inChildIndices) {
        if (inNode != null && inChildIndices != null && inChildIndices.length > 0) {
            fireTreeNodesChanged(new TreeModelEvent(this, getPathToRoot(inNode), inChildIndices, children(inNode, inChildIndices)));
        }
    }

    public void nodesWereInserted(ITreeNode inNode, int[] inChildIndices) {
        if (inNode != null && inChildIndices != null && inChildIndices.length > 0) {
            TreeModelEvent event = new TreeModelEvent(this, getPathToRoot(inNode), inChildIndices, children(inNode, inChildIndices));
            for (ITreeModelListener l : listeners()) {
                l.treeNodesInserted(event);
            }
        }
    }

    public void nodesWereRemoved(ITreeNode inNode, int[] inChildIndices, Object[] inRemovedChildren) {
        TreeModelEvent event = new TreeModelEvent(this, getPathToRoot(inNode), inChildIndices, inRemovedChildren);
        for (ITreeModelListener l : listeners()) {
            l.treeNodesRemoved(event);
        }
    }

    public void nodeStructureChanged(ITreeNode inNode) {
        if (inNode != null) {
            TreeModelEvent event = new TreeModelEvent(this, getPathToRoot(inNode), null, null);
            for (ITreeModelListener l : listeners()) {
                l.treeStructureChanged(event);
            }
        }
    }

    public void reload() {
        reload(_root);
    }

    public void reload(ITreeNode inNode) {
        nodeStructureChanged(inNode);
    }

    private static Object[] children(ITreeNode inNode, int[] inIndices) {
        Object[] children = new Object[inIndices.length];
        for (int i = 0; i < inIndices.length; i++) {
            children[i] = inNode.getChildAt(inIndices[i]);
        }
        return children;
    }

    private void fireTreeNodesChanged(TreeModelEvent inEvent) {
        for (ITreeModelListener l : listeners()) {
            l.treeNodesChanged(inEvent);
        }
    }

    private List<ITreeModelListener> listeners() {
        return new ArrayList<ITreeModelListener>(_listeners);
    }

    public void addTreeModelListener(ITreeModelListener inListener) {
        if (inListener != null && !_listeners.contains(inListener)) {
            _listeners.add(inListener);
        }
    }

    public void removeTreeModelListener(ITreeModelListener inListener) {
        _listeners.remove(inListener);
    }

    public ITreeModelListener[] getTreeModelListeners() {
        return _listeners.toArray(new ITreeModelListener[_listeners.size()]);
    }
}
