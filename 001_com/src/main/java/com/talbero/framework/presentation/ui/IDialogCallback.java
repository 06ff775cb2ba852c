package com.talbero.framework.presentation.ui;

import java.util.Map;

public interface IDialogCallback<T> {

	void process(Map<String, Object> inData);
}
