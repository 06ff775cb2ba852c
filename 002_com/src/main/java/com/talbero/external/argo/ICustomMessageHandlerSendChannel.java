package com.talbero.external.argo;

import com.talbero.external.util.Message;

import java.io.Serializable;

/**
 * Channel through which a custom message handler extension sends messages back to its client.
 */
public interface ICustomMessageHandlerSendChannel {

	void sendResponseMessage(Message inMessage);

	void sendAsyncMessage(Message inMessage);

	void postDeferredMessage(Message inMessage);

	Serializable getUserGkey();

	String getUserId();
}
