package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.ITreeObject;

/**
 * Creates the nodes of a tree.
 */
public interface ITreeNodeFactory {

	ITreeNode createRootNode(ITreeObject inTreeObject);
}
