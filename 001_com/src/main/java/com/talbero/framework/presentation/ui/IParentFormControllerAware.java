package com.talbero.framework.presentation.ui;

public interface IParentFormControllerAware {

	void setParentFormController(IFormController inFormController);

	IFormController getParentFormController();
}
