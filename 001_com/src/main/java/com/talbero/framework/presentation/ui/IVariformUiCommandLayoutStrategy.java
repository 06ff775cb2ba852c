package com.talbero.framework.presentation.ui;

import java.util.Map;

/**
 * Builds the ui components of a variform opened by a command.
 */
public interface IVariformUiCommandLayoutStrategy {

	Object layout(String inVariformId, Map<String, Object> inAttributes);

	Object layout(IFormController inFormController);

	void setAttributes(Map<String, Object> inAttributes);

	void setAttribute(String inKey, Object inValue);

	Map<String, Object> getAttributes();

	Object getAttribute(String inKey);

	void dispose();
}
