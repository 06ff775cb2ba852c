/*
 * Sends a text message over a WebSocket session, logging the payload at debug level first, and
 * logs an error instead of throwing when the session is null or closed or when the send fails.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.logging.LdcMessageTracker;

import java.io.IOException;

import javax.websocket.Session;

import org.apache.log4j.Logger;

public class WebSocketMonitor {

	public static void sendData(Session inWsSession, String inData) {
		if(inWsSession != null && inWsSession.isOpen()) {
			try {
				// Locking on the session object makes concurrent senders take turns, because the
				// blocking basic remote endpoint does not allow a new message while another is
				// still being sent.
				synchronized (inWsSession) {
					if(LdcMessageTracker.getLogger().isDebugEnabled()) {
						LdcMessageTracker.getLogger().debug("WebSocketMonitor.sendData(): " + inData);
					}
					inWsSession.getBasicRemote().sendText(inData);
				}
			} catch (IOException inE) {
				LOGGER.error("Could not send text to remote endpoint: " + inE);
			}
		} else {
			LOGGER.error("Web socket session is null or closed.");
		}
	}
	
 	private static final Logger LOGGER = Logger.getLogger(WebSocketMonitor.class);

}
