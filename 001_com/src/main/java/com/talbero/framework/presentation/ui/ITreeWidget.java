/*
 * Declares a tree widget that exposes its root node and its selected node, lets the selection be
 * set, takes node selection listeners and fires events named by a string type with any data
 * object.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeNodeSelectionListener;

/**
 * A widget that shows a tree and its selected node.
 */
public interface ITreeWidget {

	ITreeNode getSelectedNode();

	void setSelectedNode(ITreeNode inTreeNode);

	void setEnabled(boolean inEnabled);

	void fireEvent(String inEventType, Object inData);

	void addTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inNodeSelectionListener);

	ITreeNode getRootNode();

	void setTitle(String inTitle);

	Object getSelectedNodeValue();

	void setName(String inName);

	String getSelectionPath();

	boolean isEnabled();
}
