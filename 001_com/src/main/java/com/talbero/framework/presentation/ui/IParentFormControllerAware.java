package com.talbero.framework.presentation.ui;

/**
 * Knows the form controller it belongs to.
 */
public interface IParentFormControllerAware {

	void setParentFormController(IFormController inFormController);

	IFormController getParentFormController();
}
