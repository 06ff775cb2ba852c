package com.talbero.framework.presentation.graphic;

import javax.websocket.Session;

/**
 * View of a graphic that talks to its client over a web socket.
 */
public interface IGraphicWsView extends IGraphicView {

	Session getWebSocketSession();

	void setWidgetAttribute(String inAttribute, String inValue);
}
