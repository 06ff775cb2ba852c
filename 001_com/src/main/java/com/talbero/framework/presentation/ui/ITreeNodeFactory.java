package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.ITreeObject;

public interface ITreeNodeFactory {

	ITreeNode createRootNode(ITreeObject inTreeObject);
}
