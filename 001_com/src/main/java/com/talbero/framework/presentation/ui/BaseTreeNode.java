/*
 * A tree node holding a value, label, level, parent link, child list, string-keyed attributes and
 * an optional context menu. Children start as an empty linked list, and a node counts as a leaf
 * only when that list is set to null through setChildren. find matches this node first and then
 * its children depth first by value. equals and hashCode rely on label, parent and level instead
 * of value.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.IBaseCommand;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.jetbrains.annotations.Nullable;

/**
 * This class defines the base tree node for carina
 *
 */
public class BaseTreeNode implements ITreeNode {

    /**
     * The constructor only stores the parent and does not add this node to inParent's children, so
     * callers must link both sides themselves.
     */
    public BaseTreeNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent) {
        _value = inValue;
        _nodeLevel = inLevel;
        _parent = inParent;
        _label = inLabel;
    }

    @Override
    public void addChild(ITreeNode inNode) {
        _children.add(inNode);
    }

    @Override
    public void addChild(ITreeNode inNode, int inIndex) {
        // The index goes straight to List.add, so a value outside 0..size raises
        // IndexOutOfBoundsException.
        _children.add(inIndex, inNode);
    }

    @Override
    public List<ITreeNode> getChildren() {
        return _children;
    }

    @Override
    public void setChildren(List<ITreeNode> inChildren) {
        _children = inChildren;
    }

    @Override
    public String getText() {
        return getLabel();
    }
    
    @Override
    public String getLabel() {
        return _label;
    }

    @Override
    public void setLabel(String inLabel) {
        _label = inLabel;
    }

    @Override
    public Object getValue() {
        return _value;
    }

    @Override
    public void setValue(Object inValue) {
        _value = inValue;
    }

    @Override
    public ITreeNode getParent() {
        return _parent;
    }

    @Override
    public int getNodeLevel() {
        return _nodeLevel;
    }

    @Override
    public void setNodeLevel(int inNodeLevel) {
        _nodeLevel = inNodeLevel;
    }

    @Override
    public Object getAttribute(String inKey) {
        return _attributes.get(inKey);
    }

    @Override
    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Callers get a read-only view that still reflects later setAttribute calls. Changes must
        // go through setAttribute.
        return Collections.unmodifiableMap(_attributes);
    }

    @Override
    @Nullable
    public List<IBaseCommand> getContextMenu() {
        return _contextMenu;
    }

    @Override
    public void setContextMenu(List<IBaseCommand> inContextMenu) {
        _contextMenu = inContextMenu;
    }

    @Override
    @Nullable
    public ITreeNode find(Object inValue) {
        if (inValue == null) {
            return null;
        }

        // A Comparable value is matched first by compareTo, so BigDecimal 1.0 finds a node holding
        // 1.00 even though equals would say no. A ClassCastException from unrelated types is
        // swallowed, and the equals test below still runs.
        if (inValue instanceof Comparable && getValue() != null) {
            try {
                if (((Comparable) inValue).compareTo(getValue()) == 0) {
                    return this;
                }
            } catch (ClassCastException e) {
                // Values of unrelated types are only compared with equals below.
            }
        }

        if (inValue.equals(getValue())) {
            return this;
        }

        // Children are searched in list order, so the first match in depth-first order wins. A
        // null child list stops the search below this node.
        List<ITreeNode> children = getChildren();
        if (children == null) {
            return null;
        }
        for (ITreeNode treeNode : children) {
            ITreeNode found = treeNode.find(inValue);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public int getIndex(ITreeNode inNode) {
        return isLeaf() ? -1 : _children.indexOf(inNode);
    }

    @Override
    public int getChildCount() {
        return isLeaf() ? 0 : _children.size();
    }

    /**
     * Only a null child list makes a leaf, so a new node with its initial empty list reports
     * false. getIndex and getChildCount guard on this before touching the list.
     */
    @Override
    public boolean isLeaf() {
        return _children == null;
    }

    @Override
    public ITreeNode getChildAt(int inChildIndex) {
        // Negative or out-of-range indexes, and any index on a leaf, return null instead of
        // throwing.
        return (inChildIndex >= 0 && inChildIndex < getChildCount()) ? _children.get(inChildIndex) : null;
    }

    @Override
    public boolean isRootNode() {
        return (getParent() == null);
    }

    /**
     * Method which returns the Root node of the tree
     *
     * @return Root node in the tree
     */
    @Override
    public ITreeNode getRootNode() {
        // Follows parent links until one is null, so the parent links must not form a cycle or
        // this loop never ends.
        ITreeNode node = this;
        ITreeNode parent;
        while (true) {
            parent = node.getParent();
            if (parent == null) {
                break;
            }
            node = parent;
        }
        return node;
    }

    /**
     * Compares label, parent and node level.
     *
     * @param inObject the specified tree node reference
     * @return true if the specified is equal to this tree node; otherwise return false
     */
    @Override
    public boolean equals(Object inObject) {
        if (this == inObject) {
            return true;
        }
        if (!(inObject instanceof ITreeNode)) {
            return false;
        }
        ITreeNode inTreeNode = (ITreeNode) inObject;
        // Labels and parents match by reference or by equals, so null matches null. Comparing
        // parents calls their equals in turn, which repeats the check up each ancestor chain to
        // the roots.
        return (getLabel() == inTreeNode.getLabel() || (getLabel() != null && getLabel().equals(inTreeNode.getLabel())))
                && (getParent() == inTreeNode.getParent() || (getParent() != null && getParent().equals(inTreeNode.getParent())))
                && getNodeLevel() == inTreeNode.getNodeLevel();
    }

    /**
     * Defines hash method which is used with equals method.
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Hashes the same three properties equals compares, so equal nodes get equal codes.
        // Hashing the parent likewise walks up to the root.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(3, 23);
        hashCodeBuilder.append(getLabel());
        hashCodeBuilder.append(getParent());
        hashCodeBuilder.append(getNodeLevel());
        return hashCodeBuilder.toHashCode();
    }

    private List<ITreeNode> _children = new LinkedList<ITreeNode>();
    protected Object _value;
    protected String _label;
    protected ITreeNode _parent;
    protected int _nodeLevel;
    private Map<String, Object> _attributes = new HashMap<String, Object>();
    private List<IBaseCommand> _contextMenu;
}
