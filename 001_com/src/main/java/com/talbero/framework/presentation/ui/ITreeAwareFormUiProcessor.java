package com.talbero.framework.presentation.ui;

/**
 * Ui side of a form that shows a tree.
 */
public interface ITreeAwareFormUiProcessor {

	void repaintTreeComponent();
}
