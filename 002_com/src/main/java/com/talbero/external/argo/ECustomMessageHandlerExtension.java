package com.talbero.external.argo;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.util.Message;
import com.talbero.framework.portal.UserContext;

import java.util.Map;

/**
 * Code extension that answers the messages of a custom client application.
 */
public interface ECustomMessageHandlerExtension extends EExtensionCallback {

	/**
	 * Called once when the client is realized, with the channel for unsolicited messages. Handlers that
	 * do not send unsolicited messages need not keep it.
	 */
	default void initialize(ICustomMessageHandlerSendChannel inSendChannel) {
	}

	/**
	 * Called when the client is disposed. Handlers holding resources release them here.
	 */
	default void close() {
	}

	Message handleMessage(UserContext inUserContext, Message inRequest);

	String getOverriddenTabLabel(Map<String, Object> inExtensionAppAttributes);

	String getVersionId();
}
