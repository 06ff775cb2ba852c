/*
 * Receives WebSocket traffic at the configured endpoint path, using ZK's configurator, and hands
 * open, message and close events unchanged to the inherited handlers with the same session. Errors
 * are only logged: end-of-stream and other I/O failures as warnings, and anything else as an error
 * with its stack trace.
 */
package com.talbero.argo.zk.websocket;

import com.talbero.framework.zk.websocket.AbstractWebSocketEntryPoint;

import java.io.EOFException;
import java.io.IOException;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.http.ZKWebSocket;

/**
 * Entry point for all the incoming web socket communication. The end point integrates with ZK web socket infrastructure.
 *
 */
@ServerEndpoint(value = "/navisWebSocketEntryPoint", configurator = ZKWebSocket.class )
public class NavisWebSocketEntryPoint extends AbstractWebSocketEntryPoint {
	
	private static final Logger LOGGER = Logger.getLogger(NavisWebSocketEntryPoint.class);

    @OnOpen
    public void onOpen(Session inWsSession) {
    	handleOnOpenConnection(inWsSession);
    	
    	// The debug message is built only when debug logging is on, and only after the inherited
    	// open handler has returned.
    	if (LOGGER.isDebugEnabled()) {
    		LOGGER.debug("Established new web socket session");
    	}
    }

    @OnMessage
    public void onMessage(String inMessage, Session inWsSession) {
    	handleOnReceiveMessage(inMessage, inWsSession);
    }

    @OnClose
    public void onClose(Session inWsSession) {
    	handleOnCloseConnection(inWsSession);
    }
    
    @OnError
    public void onError(Session inSession, Throwable inThrowable) {
    	// EOFException is a subclass of IOException, so it must be tested first; swapping the two
    	// branches would make the EOFException branch unreachable.
    	if (inThrowable instanceof EOFException) {
        	LOGGER.warn("NavisWebSocketEntryPoint detected user closes the browser.  EOFException");
    	} else if (inThrowable instanceof IOException) {
        	LOGGER.warn("NavisWebSocketEntryPoint detected user closes the browser.  IOException");
    	} else {
    		LOGGER.error("NavisWebSocketEntryPoint.onError: ", inThrowable);
    	}

    }
}
