// Stand-in for the thin-client UI toolkit: path of nodes from the root of a tree, on Swing.
package com.solvozo.base.application.tree;

import java.io.Serializable;
import java.util.Arrays;

public class TreePath implements Serializable {
    private final Object[] _path;

    public TreePath(Object[] inPath) {
        if (inPath == null || inPath.length == 0) {
            throw new IllegalArgumentException("a tree path needs at least one node");
        }
        _path = inPath.clone();
    }

    public TreePath(Object inSingleNode) {
        this(new Object[]{inSingleNode});
    }

    public Object[] getPath() {
        return _path.clone();
    }

    public Object getLastPathComponent() {
        return _path[_path.length - 1];
    }

    public int getPathCount() {
        return _path.length;
    }

    public Object getPathComponent(int inIndex) {
        return _path[inIndex];
    }

    public TreePath getParentPath() {
        return _path.length == 1 ? null : new TreePath(Arrays.copyOf(_path, _path.length - 1));
    }

    public TreePath pathByAddingChild(Object inChild) {
        Object[] path = Arrays.copyOf(_path, _path.length + 1);
        path[_path.length] = inChild;
        return new TreePath(path);
    }

    /** True if the given path starts with this one. */
    public boolean isDescendant(TreePath inPath) {
        if (inPath == null || inPath._path.length < _path.length) {
            return false;
        }
        for (int i = 0; i < _path.length; i++) {
            if (!same(_path[i], inPath._path[i])) {
                return false;
            }
        }
        return true;
    }

    public javax.swing.tree.TreePath toSwing() {
        return new javax.swing.tree.TreePath(_path);
    }

    public static TreePath fromSwing(javax.swing.tree.TreePath inPath) {
        return inPath == null ? null : new TreePath(inPath.getPath());
    }

    private static boolean same(Object inA, Object inB) {
        return inA == null ? inB == null : inA.equals(inB);
    }

    public boolean equals(Object inOther) {
        return inOther instanceof TreePath && Arrays.equals(_path, ((TreePath) inOther)._path);
    }

    public int hashCode() {
        return getLastPathComponent() == null ? 0 : getLastPathComponent().hashCode();
    }

    public String toString() {
        return Arrays.toString(_path);
    }
}
