// Stand-in for the thin-client UI toolkit: renderer of the nodes of a tree, on Swing.
package com.solvozo.base.application.tree;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTree;

import java.io.Serializable;

public interface ITreeCellRenderer extends Serializable {
    IRendererComponent getTreeCellRendererComponent(ULCTree inTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus);
}
