package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.ValueObject;

/**
 * A tree widget that shows scopes.
 */
public interface IScopeTreeWidget extends ITreeWidget {

	ValueObject getSelectedNodeVao();

	void updateSelectedNodeValue(Object inValue);

	ValueObject getInheritedNodeVao();
}
