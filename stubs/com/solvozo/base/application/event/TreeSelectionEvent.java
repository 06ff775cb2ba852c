// Stand-in for the thin-client UI toolkit: event of a changed tree selection, on Swing.
package com.solvozo.base.application.event;

import com.solvozo.base.application.tree.TreePath;

import java.util.EventObject;

public class TreeSelectionEvent extends EventObject {
    private final TreePath[] _paths;
    private final boolean[] _areNew;

    public TreeSelectionEvent(Object inSource, TreePath inPath, boolean inIsNew) {
        this(inSource, new TreePath[]{inPath}, new boolean[]{inIsNew});
    }

    public TreeSelectionEvent(Object inSource, TreePath[] inPaths, boolean[] inAreNew) {
        super(inSource);
        _paths = inPaths == null ? new TreePath[0] : inPaths;
        _areNew = inAreNew == null ? new boolean[_paths.length] : inAreNew;
    }

    public TreePath getPath() {
        return _paths.length == 0 ? null : _paths[0];
    }

    public TreePath[] getPaths() {
        return _paths.clone();
    }

    public boolean isAddedPath() {
        return _areNew.length > 0 && _areNew[0];
    }

    public boolean isAddedPath(TreePath inPath) {
        for (int i = 0; i < _paths.length; i++) {
            if (_paths[i] != null && _paths[i].equals(inPath)) {
                return _areNew[i];
            }
        }
        throw new IllegalArgumentException("path not in event: " + inPath);
    }
}
