// Stand-in for the thin-client UI toolkit: event of an expanded or collapsed tree node, on Swing.
package com.solvozo.base.application.event;

import com.solvozo.base.application.tree.TreePath;

import java.util.EventObject;

public class TreeExpansionEvent extends EventObject {
    private final TreePath _path;

    public TreeExpansionEvent(Object inSource, TreePath inPath) {
        super(inSource);
        _path = inPath;
    }

    public TreePath getPath() {
        return _path;
    }
}
