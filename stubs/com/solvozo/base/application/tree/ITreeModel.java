// Stand-in for the thin-client UI toolkit: model of the nodes of a tree, on Swing.
package com.solvozo.base.application.tree;

import com.solvozo.base.application.event.ITreeModelListener;

import java.io.Serializable;

public interface ITreeModel extends Serializable {
    Object getRoot();

    Object getChild(Object inParent, int inIndex);

    int getChildCount(Object inParent);

    boolean isLeaf(Object inNode);

    int getIndexOfChild(Object inParent, Object inChild);

    void addTreeModelListener(ITreeModelListener inListener);

    void removeTreeModelListener(ITreeModelListener inListener);
}
