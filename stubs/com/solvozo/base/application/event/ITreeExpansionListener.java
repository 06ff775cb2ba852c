// Stand-in for the thin-client UI toolkit: listener of tree expansion, on Swing.
package com.solvozo.base.application.event;

public interface ITreeExpansionListener extends IEventListener {
    void treeExpanded(TreeExpansionEvent inEvent);

    void treeCollapsed(TreeExpansionEvent inEvent);
}
