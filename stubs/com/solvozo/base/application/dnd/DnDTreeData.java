// Stand-in for the thin-client UI toolkit: drag-and-drop data of a tree (dragged paths or drop path), on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.TreePath;

public class DnDTreeData extends DnDData {
    private final ULCTree _tree;
    private final TreePath[] _paths;

    public DnDTreeData(ULCTree inTree, TreePath[] inPaths) {
        super(null);
        _tree = inTree;
        _paths = inPaths == null ? new TreePath[0] : inPaths.clone();
    }

    public ULCTree getTree() {
        return _tree;
    }

    public TreePath[] getTreePaths() {
        return _paths.clone();
    }
}
