// Stand-in for the thin-client UI toolkit: tree node with a user object and an ordered list of children, on Swing.
package com.solvozo.base.application.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DefaultMutableTreeNode implements IMutableTreeNode {
    private Object _userObject;
    private IMutableTreeNode _parent;
    private final List<ITreeNode> _children = new ArrayList<ITreeNode>();
    private boolean _allowsChildren;
    private Boolean _leaf;

    public DefaultMutableTreeNode() {
        this(null, true);
    }

    public DefaultMutableTreeNode(Object inUserObject) {
        this(inUserObject, true);
    }

    public DefaultMutableTreeNode(Object inUserObject, boolean inAllowsChildren) {
        _userObject = inUserObject;
        _allowsChildren = inAllowsChildren;
    }

    public Object getUserObject() {
        return _userObject;
    }

    public void setUserObject(Object inObject) {
        _userObject = inObject;
    }

    public boolean getAllowsChildren() {
        return _allowsChildren;
    }

    public void setAllowsChildren(boolean inAllows) {
        _allowsChildren = inAllows;
    }

    public ITreeNode getParent() {
        return _parent;
    }

    public void setParent(IMutableTreeNode inParent) {
        _parent = inParent;
    }

    public ITreeNode getChildAt(int inIndex) {
        return _children.get(inIndex);
    }

    public int getChildCount() {
        return _children.size();
    }

    public int getIndex(ITreeNode inNode) {
        for (int i = 0; i < _children.size(); i++) {
            if (_children.get(i) == inNode) {
                return i;
            }
        }
        return -1;
    }

    public Enumeration children() {
        return Collections.enumeration(new ArrayList<ITreeNode>(_children));
    }

    public List<ITreeNode> getChildren() {
        return new ArrayList<ITreeNode>(_children);
    }

    /** A leaf flag set here wins; otherwise a node without children is a leaf. */
    public boolean isLeaf() {
        return _leaf != null ? _leaf.booleanValue() : _children.isEmpty();
    }

    public void setLeaf(boolean inLeaf) {
        _leaf = Boolean.valueOf(inLeaf);
    }

    public void add(IMutableTreeNode inChild) {
        insert(inChild, inChild != null && inChild.getParent() == this ? _children.size() - 1 : _children.size());
    }

    public void insert(IMutableTreeNode inChild, int inIndex) {
        if (inChild == null) {
            throw new IllegalArgumentException("child is null");
        }
        if (isNodeAncestor(inChild)) {
            throw new IllegalArgumentException("a node cannot be its own descendant");
        }
        if (inChild.getParent() instanceof IMutableTreeNode) {
            ((IMutableTreeNode) inChild.getParent()).remove(inChild);
        }
        inChild.setParent(this);
        _children.add(inIndex, inChild);
    }

    public void remove(int inIndex) {
        ITreeNode child = _children.remove(inIndex);
        if (child instanceof IMutableTreeNode) {
            ((IMutableTreeNode) child).setParent(null);
        }
    }

    public void remove(IMutableTreeNode inNode) {
        int index = getIndex(inNode);
        if (index < 0) {
            throw new IllegalArgumentException("not a child of this node");
        }
        remove(index);
    }

    public void removeAllChildren() {
        for (int i = _children.size() - 1; i >= 0; i--) {
            remove(i);
        }
    }

    public void removeFromParent() {
        if (_parent != null) {
            _parent.remove(this);
        }
    }

    public boolean isRoot() {
        return _parent == null;
    }

    public ITreeNode getRoot() {
        ITreeNode node = this;
        while (node.getParent() != null) {
            node = node.getParent();
        }
        return node;
    }

    /** True if inNode is this node or one of its ancestors. */
    public boolean isNodeAncestor(ITreeNode inNode) {
        for (ITreeNode n = this; n != null; n = n.getParent()) {
            if (n == inNode) {
                return true;
            }
        }
        return false;
    }

    public boolean isNodeDescendant(DefaultMutableTreeNode inNode) {
        return inNode != null && inNode.isNodeAncestor(this);
    }

    public int getLevel() {
        int level = 0;
        for (ITreeNode n = getParent(); n != null; n = n.getParent()) {
            level++;
        }
        return level;
    }

    /** The nodes from the root down to this one. */
    public ITreeNode[] getPath() {
        List<ITreeNode> path = new ArrayList<ITreeNode>();
        for (ITreeNode n = this; n != null; n = n.getParent()) {
            path.add(0, n);
        }
        return path.toArray(new ITreeNode[path.size()]);
    }

    public ITreeNode getFirstChild() {
        return _children.get(0);
    }

    public ITreeNode getLastChild() {
        return _children.get(_children.size() - 1);
    }

    public String toString() {
        return _userObject == null ? null : _userObject.toString();
    }
}
