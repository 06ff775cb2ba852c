/*
 * Declares a tree model listener with one callback each for changed, inserted and removed nodes
 * and for a changed structure, each given a CarinaUIEvent, plus a settable native listener.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;

/**
 * Listener for changes of a tree model.
 */
public interface ICarinaTreeModelListener {

	void treeNodesChanged(CarinaUIEvent inEvent);

	void treeNodesInserted(CarinaUIEvent inEvent);

	void treeNodesRemoved(CarinaUIEvent inEvent);

	void treeStructureChanged(CarinaUIEvent inEvent);

	Object getNativeListener();

	void setNativeListener(Object inNativeListener);
}
