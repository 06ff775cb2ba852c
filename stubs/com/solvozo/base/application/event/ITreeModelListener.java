// Stand-in for the thin-client UI toolkit: listener of tree model changes, on Swing.
package com.solvozo.base.application.event;

public interface ITreeModelListener extends IEventListener {
    void treeNodesChanged(TreeModelEvent inEvent);

    void treeNodesInserted(TreeModelEvent inEvent);

    void treeNodesRemoved(TreeModelEvent inEvent);

    void treeStructureChanged(TreeModelEvent inEvent);
}
