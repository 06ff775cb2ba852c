// Stand-in for the thin-client UI toolkit: node of a tree model, on Swing.
package com.solvozo.base.application.tree;

import java.io.Serializable;

public interface ITreeNode extends Serializable {
    ITreeNode getChildAt(int inIndex);

    int getChildCount();

    ITreeNode getParent();

    int getIndex(ITreeNode inNode);

    boolean isLeaf();
}
