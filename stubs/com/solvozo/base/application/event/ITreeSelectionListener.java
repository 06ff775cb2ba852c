// Stand-in for the thin-client UI toolkit: listener of tree selection changes, on Swing.
package com.solvozo.base.application.event;

public interface ITreeSelectionListener extends IEventListener {
    void valueChanged(TreeSelectionEvent inEvent);
}
