/*
 * Routes ZK websocket traffic to per-desktop handlers. On open, the websocket session is stored in
 * the ZK session and in desktop storage under a desktop-specific key, which the cleanup method
 * removes. An incoming JSON message goes to a controller stored as a desktop attribute under the
 * message's "id". If none exists, a "componentMessage" goes to the listener registered for its
 * "tableHash" in a map kept in desktop storage.
 */
package com.talbero.framework.zk.websocket;

import com.talbero.framework.zk.controller.ZkWebSocketController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.websocket.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONObject;
import org.zkoss.json.JSONValue;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.http.ZKWebSocket;
import org.zkoss.zk.ui.sys.SessionCtrl;
import org.zkoss.zk.ui.sys.Storage;

public class AbstractWebSocketEntryPoint {
	private static final Logger LOGGER = Logger.getLogger(AbstractWebSocketEntryPoint.class);
	/**
	 * Desktop storage key for the listener map shared by the static add/remove methods and
	 * handleOnReceiveMessage.
	 */
	protected static final String COMPONENT_MESSAGE_LISTENER_MAP = "wsComponentMessageListenerMap";
	protected static final String COMPONENT_MESSAGE = "componentMessage";
	protected static final String TABLE_HASH = "tableHash";
	protected static final String ID = "id";
	protected static final String DTID = "dtid";
	public static final String WEB_SOCKET_SESSION = "javax.websocket.session";

	/**
	 * add component message listener for the given component
	 *
	 * @param inComponent
	 * @param inListener
	 * @return
	 */
	public static Consumer<JSONObject> addComponentMessageListener(final Component inComponent, final Consumer<JSONObject> inListener) {
		// Keys by the component's identity hash, so a client's "tableHash" must carry that same
		// number. Returns any listener it replaced, or null.
		return getComponentMessageListenerMap(inComponent).put(String.valueOf(System.identityHashCode(inComponent)), inListener);
	}

	/**
	 * remove component message listener for the given component
	 *
	 * @param inComponent
	 * @return
	 */
	public static Consumer<JSONObject> removeComponentMessageListener(final Component inComponent) {
		return getComponentMessageListenerMap(inComponent).remove(String.valueOf(System.identityHashCode(inComponent)));
	}

	public static String getWebSocketSessionKey(Desktop inDesktop){
		// For a desktop with id "d1" the key is "javax.websocket.session[d1]", keeping one entry
		// per desktop in a shared ZK session.
		return String.format("%s[%s]", WEB_SOCKET_SESSION, StringUtils.defaultIfEmpty(inDesktop.getId(), ""));
	}

	/**
	 * Remove the websocket session from desktop's storage.
	 * @param inDesktop
	 */
	public static void cleanUpWebSocketSessionFromStorage(final Desktop inDesktop){
		if(inDesktop == null) {
			LOGGER.error("inDesktop is null for cleanUpWebSocketSessionFromStorage");
			return;
		}
		final String webSocketSessionKey = getWebSocketSessionKey(inDesktop);
		// Removes the session-attribute copy before touching storage, so it is dropped even if
		// reading storage throws below.
		inDesktop.getSession().removeAttribute(webSocketSessionKey);
		try {
			Storage storage = inDesktop.getStorage();
			if(storage != null){
				storage.removeItem(webSocketSessionKey);
			}
		} catch (Exception e) {
			LOGGER.error(String.format("Failed to get storage from desktop: %s", e.getMessage()));
		}

	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Consumer<JSONObject>> getComponentMessageListenerMap(final Component inComponent) {
		return getComponentMessageListenerMap(inComponent.getDesktop().getStorage());
	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Consumer<JSONObject>> getComponentMessageListenerMap(final Storage inStorage) {
		// Created on first use and stored back. Later calls on the same storage return that same
		// map.
		Map<String, Consumer<JSONObject>> listenerMap = (Map<String, Consumer<JSONObject>>) inStorage.getItem(COMPONENT_MESSAGE_LISTENER_MAP);
		if (listenerMap == null) {
			listenerMap = new ConcurrentHashMap<>();
			inStorage.setItem(COMPONENT_MESSAGE_LISTENER_MAP, listenerMap);
		}
		return listenerMap;
	}

	protected void handleOnOpenConnection(Session inWsSession) {
		Desktop zkDesktop = getDesktopStorageIfExist(inWsSession);
		// Nothing is recorded when the socket is closed or its desktop cannot be resolved.
		if (zkDesktop != null) {

			final String webSocketSessionKey =  getWebSocketSessionKey(zkDesktop);
			zkDesktop.getSession().setAttribute(webSocketSessionKey, inWsSession);
			Storage storage = ZKWebSocket.getDesktopStorage(inWsSession);
			// The same key and session go into desktop storage too, matching what
			// cleanUpWebSocketSessionFromStorage removes.
			storage.setItem(webSocketSessionKey, inWsSession);
		}
	}

	protected void handleOnReceiveMessage(String inMessage, Session inWsSession) {

		JSONObject data = (JSONObject) JSONValue.parse(inMessage);
		Desktop zkDesktop = getDesktopStorageIfExist(inWsSession);
		// A null desktop yields no controller, which sends the message to the component-listener
		// branch.
		ZkWebSocketController controller = getZkWebSocketController(zkDesktop, (String) data.get(ID));
		if (controller != null) {
			// A graphic controller, when present, gets the parsed map instead of the controller's
			// own raw-string handler.
			if(controller.getGraphicWsController() != null) {
				controller.getGraphicWsController().receiveClientMessage((Map<String, Object>) (Map) data);
			}
			else {
				controller.handleOnMessage(inMessage);
			}
		} else if (data.containsKey(COMPONENT_MESSAGE)) {

			JSONObject compMessage = (JSONObject) data.get(COMPONENT_MESSAGE);
			final String uuid = (String) compMessage.get(TABLE_HASH);

			// Looks the listener up in the storage of the socket's desktop, not through a
			// component.
			Consumer<JSONObject> listener = getComponentMessageListenerMap(ZKWebSocket.getDesktopStorage(inWsSession)).get(uuid);

			if (listener != null) {
				listener.accept(compMessage);
			} else {
				LOGGER.error("No listener found to process: " + inMessage);
			}
		} else {
			LOGGER.error("unhandled message: " + inMessage);
		}
	}

	protected void handleOnCloseConnection(Session inWsSession) {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("Closed web socket session: %s", inWsSession.getId()));
		}
	}

	@Nullable
	private static Desktop getDesktopStorageIfExist(Session inWsession) {
		// Closed or missing sockets resolve to no desktop.
		if (inWsession == null || !inWsession.isOpen()) {
			return null;
		}

		// The ZK session is read from the socket's user properties under the ZKWebSocket class
		// name.
		org.zkoss.zk.ui.Session session = (org.zkoss.zk.ui.Session) inWsession.getUserProperties()
																			   .get(ZKWebSocket.class.getName());

		if (session != null) {
			// Only the first "dtid" request parameter is used to find the desktop in the session's
			// cache.
			List<String> dtids = inWsession.getRequestParameterMap().get(DTID);
			if(dtids != null && !dtids.isEmpty() && ((SessionCtrl)session).getDesktopCache() != null) {
				try {
					return ((SessionCtrl)session).getDesktopCache().getDesktop(dtids.get(0));
				} catch (Exception inE) {
					// Lookup errors are logged and end in a null result.
					LOGGER.error("getDesktopStorageIfExist: Could not get desktop storage" + inE);
				}
			}
		}
		return null;
	}

	@Nullable
	private static ZkWebSocketController getZkWebSocketController(Desktop inDesktop, @NotNull String inId){
		if(inDesktop != null) {
			return (ZkWebSocketController) inDesktop.getAttribute(inId);
		}
		return null;
	}
}
