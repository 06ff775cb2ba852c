package com.talbero.framework.presentation.ui;

/**
 * Controller of a view; receives its initial attributes from the command that opens it.
 */
public interface IController<V> extends IInitialAttributable {

	V getView();

	void setView(V inView);

	boolean hasView();
}
