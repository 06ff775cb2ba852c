/*
 * Declares lifecycle callbacks for view composition and realization, a hook for messages coming
 * from the client, and outbound sends to the view.
 */
package com.talbero.framework.presentation.graphic;

import com.talbero.framework.presentation.ui.IController;
import com.talbero.framework.presentation.ui.IExposedAttributable;

import java.util.Map;

/**
 * Server side controller of a graphic; exchanges json-rpc messages with its view.
 */
public interface IGraphicController<V extends IGraphicView> extends IController<V>, IExposedAttributable {

	void viewComposed();

	void realized();

	boolean isRealized();

	void receiveClientMessage(Map<String, Object> inMessage);

	void sendSelectionData();

	void sendData(String inOutboundMessageType, Object inPayload);

	/**
	 * Variant that also passes headers with the typed payload.
	 */
	void sendData(String inOutboundMessageType, Object inPayload, Map<String, Object> inHeaders);
}
