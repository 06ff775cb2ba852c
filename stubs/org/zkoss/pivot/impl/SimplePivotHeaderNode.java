// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): the header node built by the tabular pivot model.
package org.zkoss.pivot.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.pivot.PivotField;
import org.zkoss.pivot.PivotHeaderNode;

/**
 * A header node of a {@link TabularPivotModel}. Nodes start open.
 */
public class SimplePivotHeaderNode implements PivotHeaderNode {

    SimplePivotHeaderNode(Object inKey, PivotField inField, SimplePivotHeaderNode inParent) {
        _key = inKey;
        _field = inField;
        _parent = inParent;
        _depth = inParent == null ? 0 : inParent._depth + 1;
    }

    public Object getKey() {
        return _key;
    }

    public PivotField getField() {
        return _field;
    }

    public PivotHeaderNode getParent() {
        return _parent;
    }

    public List<PivotHeaderNode> getChildren() {
        return Collections.unmodifiableList(_children);
    }

    public int getDepth() {
        return _depth;
    }

    public boolean isOpen() {
        return _open;
    }

    public void setOpen(boolean inOpen) {
        _open = inOpen;
    }

    public int getSize(boolean inAll) {
        if (_children.isEmpty() || (!inAll && !_open)) {
            return 1;
        }
        int size = 0;
        for (PivotHeaderNode child : _children) {
            size += child.getSize(inAll);
        }
        return size;
    }

    /**
     * @return the keys from the first level down to this node, each in brackets, e.g. "[FULL][20]";
     * empty for the root
     */
    public String getHash() {
        return _parent == null ? "" : _parent.getHash() + "[" + _key + "]";
    }

    /**
     * @return the child with the given key, added at the end when there is none yet
     */
    SimplePivotHeaderNode getOrAddChild(Object inKey, PivotField inField) {
        SimplePivotHeaderNode child = _childrenByKey.get(inKey);
        if (child == null) {
            child = new SimplePivotHeaderNode(inKey, inField, this);
            _childrenByKey.put(inKey, child);
            _children.add(child);
        }
        return child;
    }

    /**
     * Sorts the children of this node and of all nodes below it by key.
     */
    void sortDescendants(Comparator<Object> inKeyOrder) {
        Collections.sort(_children, new Comparator<PivotHeaderNode>() {
            public int compare(PivotHeaderNode inA, PivotHeaderNode inB) {
                return inKeyOrder.compare(inA.getKey(), inB.getKey());
            }
        });
        for (PivotHeaderNode child : _children) {
            ((SimplePivotHeaderNode) child).sortDescendants(inKeyOrder);
        }
    }

    public String toString() {
        return getHash();
    }

    private final Object _key;
    private final PivotField _field;
    private final SimplePivotHeaderNode _parent;
    private final int _depth;
    private final List<PivotHeaderNode> _children = new ArrayList<PivotHeaderNode>();
    private final Map<Object, SimplePivotHeaderNode> _childrenByKey = new LinkedHashMap<Object, SimplePivotHeaderNode>();
    private boolean _open = true;
}
