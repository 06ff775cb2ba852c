// Stand-in for the thin-client UI toolkit: event of changed, inserted or removed tree nodes, on Swing.
package com.solvozo.base.application.event;

import com.solvozo.base.application.tree.TreePath;

import java.util.EventObject;

public class TreeModelEvent extends EventObject {
    private final TreePath _path;
    private final int[] _childIndices;
    private final Object[] _children;

    public TreeModelEvent(Object inSource, TreePath inPath, int[] inChildIndices, Object[] inChildren) {
        super(inSource);
        _path = inPath;
        _childIndices = inChildIndices == null ? new int[0] : inChildIndices;
        _children = inChildren == null ? new Object[0] : inChildren;
    }

    public TreeModelEvent(Object inSource, Object[] inPath, int[] inChildIndices, Object[] inChildren) {
        this(inSource, inPath == null ? (TreePath) null : new TreePath(inPath), inChildIndices, inChildren);
    }

    public TreeModelEvent(Object inSource, Object[] inPath) {
        this(inSource, inPath, null, null);
    }

    public TreePath getTreePath() {
        return _path;
    }

    public Object[] getPath() {
        return _path == null ? null : _path.getPath();
    }

    public int[] getChildIndices() {
        return _childIndices.clone();
    }

    public Object[] getChildren() {
        return _children.clone();
    }
}
