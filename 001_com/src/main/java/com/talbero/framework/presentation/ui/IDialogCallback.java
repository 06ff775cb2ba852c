package com.talbero.framework.presentation.ui;

/**
 * Receives the data a dialog returns when it closes.
 */
public interface IDialogCallback<T> {

	void process(T inData);
}
