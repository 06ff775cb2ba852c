package com.talbero.framework.presentation.ui;

/**
 * A view that is driven by a controller.
 */
public interface IView extends IInitialAttributable {

	void setController(Object inController);

	Object getController();

	boolean hasController();
}
