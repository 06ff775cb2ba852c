// Stand-in for the thin-client UI toolkit: tree node whose children and user object can change, on Swing.
package com.solvozo.base.application.tree;

public interface IMutableTreeNode extends ITreeNode {
    void insert(IMutableTreeNode inChild, int inIndex);

    void remove(int inIndex);

    void remove(IMutableTreeNode inNode);

    void setUserObject(Object inObject);

    void removeFromParent();

    void setParent(IMutableTreeNode inParent);
}
