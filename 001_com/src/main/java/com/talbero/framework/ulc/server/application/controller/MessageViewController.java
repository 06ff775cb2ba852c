/*
 * Lazily creates a MessageView showing the text for a property key; the key can be swapped later,
 * and the change reaches the view once it exists.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.MessageView;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

public final class MessageViewController extends AbstractLazyPanelController {

	public MessageViewController(String inPropertyKey) {
		// The string is turned into a key with PropertyKeyFactory.
		_propertyKey = PropertyKeyFactory.valueOf(inPropertyKey);
	}

	public MessageViewController(PropertyKey inPropertyKey) {
		_propertyKey = inPropertyKey;
	}

	public PropertyKey getPropertyKey() {
		return _propertyKey;
	}

	public void setPropertyKey(PropertyKey inPropertyKey) {
		_propertyKey = inPropertyKey;

		// Before the panel exists the key is only stored, and preparePanel picks it up; after that
		// it is pushed into the existing view.
		if (isInitialized()) {
			MessageView messageView = (MessageView) _panel;
			messageView.setPropertyKey(inPropertyKey);
		}
	}

	protected void preparePanel() {
		_panel = new MessageView(_propertyKey);
	}

	private PropertyKey _propertyKey;
}
