/*
 * Shows warning and message dialogs for extension screens, with text and title taken from property
 * keys, and gives the parent window typed as Object.
 */
package com.talbero.extension.presentation;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

/**
 * The ui extension helper.
 */
public interface IUIExtensionHelper {

	void showWarningDialog(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle);

	void showMessageDialog(MessageCollector inMessageCollector, PropertyKey inPrefaceDescription, PropertyKey inTitle);

	Object getParentWindow();
}

