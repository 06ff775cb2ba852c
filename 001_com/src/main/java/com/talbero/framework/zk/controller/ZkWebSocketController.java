/*
 * Links a script-wrapper view to an IGraphicWsController and a client web socket. doAfterCompose
 * captures the security context, request context, desktop and session of the composing request and
 * tells the graphic controller the view is composed. realized registers this controller as a
 * desktop attribute under the view uuid and forwards the event. Widget messages go to the graphic
 * controller, and outbound data is wrapped as a JSON-RPC 2.0 string and sent over the web socket
 * session stored in the desktop's session. dispose may schedule closing the owning dialog or tab,
 * removes the desktop attribute, then runs the base cleanup.
 */
package com.talbero.framework.zk.controller;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.carina.rest.constant.CarinaFieldNamingStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.graphic.IGraphicWsController;
import com.talbero.framework.presentation.graphic.IGraphicWsView;
import com.talbero.framework.presentation.ui.WebSocketMonitor;
import com.talbero.framework.zk.navigation.ZkNavigationManager;
import com.talbero.framework.zk.view.ZkScriptWrapper;
import com.talbero.framework.zk.websocket.AbstractWebSocketEntryPoint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.Events;

public class ZkWebSocketController extends ZkScriptWrapperController implements IGraphicWsView {

	/**
	 * @see ZkScriptWrapperController#doAfterCompose(ZkScriptWrapper)
	 */
	@Override
	public void doAfterCompose(ZkScriptWrapper inView) throws Exception {
		super.doAfterCompose(inView);

		// These values are taken while the composing ZK execution is current, since these lookups
		// depend on the current request thread.
		_securityContext = SecurityContextHolder.getContext();
		_requestContext = PresentationContextUtils.getRequestContext();
		_zkDesktop = Executions.getCurrent().getDesktop();
		_zkSession = Sessions.getCurrent();

		// The graphic controller is null unless setGraphicController has already been called, and
		// every use in this class checks for that.
		if(_graphicWsController != null) {
			_graphicWsController.viewComposed();
		}
	}

	/**
	 * @see com.talbero.framework.zk.controller.ZkScriptWrapperController#realized()
	 */
	@Override
	public void realized() {
		super.realized();
		// Maps the view uuid to this controller until dispose removes it.
		_zkDesktop.setAttribute(getUuid(), this);
		if (_graphicWsController != null) {
			_graphicWsController.realized();
		}
	}

	/**
	 * @see com.talbero.framework.zk.controller.ZkScriptWrapperController#receiveWidgetMessage(java.util.Map)
	 */
	@Override
	public void receiveWidgetMessage(@NotNull Map<String, Object> inMessage) {
		if (_graphicWsController != null) {
			_graphicWsController.receiveClientMessage(inMessage);
		} else {
			LOGGER.error(String.format("Ignoring incoming widget message %s as the graphic controller is null", inMessage));
		}
	}

	/**
	 * @see com.talbero.framework.zk.controller.ZkScriptWrapperController#dispose()
	 */
	@Override
	public void dispose() {
		// The close task scheduled here calls dispose again later, and by then _zkDesktop is null
		// and the base dispose returns early, so only the close check repeats.
		disposeOnComplete();
		if(_zkDesktop != null) {
			_zkDesktop.removeAttribute(getUuid());
			// The base dispose releases the view, so a repeat call must not ask it for its uuid.
			_zkDesktop = null;
		}
		super.dispose();
	}

	/**
	 * Does nothing without a graphic controller. Closing is scheduled on the desktop only when its parent
	 * command has disposeOnComplete true and names a dialog window or a non-blank tab id.
	 */
	protected void disposeOnComplete() {

		IGraphicWsController controller = getGraphicWsController();
		if (controller == null) {
			return;
		}
		// The parent entry must be an IBaseCommand or absent, and any other type fails the cast.
		IBaseCommand baseCommand = (IBaseCommand) controller.getExposedAttributes().get("parent");

		if(baseCommand != null) {
			// A missing or null flag counts as false.
			boolean disposeOnComplete = BooleanUtils.isTrue((Boolean) (baseCommand.getAttribute("disposeOnComplete")));

			if (disposeOnComplete) {
				final Component dialogWindow = (Component) baseCommand.getAttribute("dialogWindow");
				final String tabId = (String) baseCommand.getAttribute("tabId");

				if (dialogWindow != null || StringUtils.isNotBlank(tabId)) {
					// Queued as an ON_USER event on the composer's desktop, so closing runs in a
					// later desktop execution rather than inside this dispose call.
					Executions.schedule(desktop, inEventListener -> {
						Component tabToClose = null;
						// A dialog window wins over the tab: with dialogWindow null and tabId
						// "orders" the tab is looked up by that id from the session's navigation
						// manager, otherwise the dialog is closed and tabId is ignored.
						if (dialogWindow == null) {
							ZkNavigationManager navigationManager = (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
							tabToClose = navigationManager.getTabById(tabId);
						}

						Component componentToClose = dialogWindow == null ? tabToClose : dialogWindow;

						// The obsolete-view warning is shown whenever a request context exists,
						// even when nothing ends up closed.
						RequestContext requestContext = PresentationContextUtils.getRequestContext();
						if (requestContext != null) {
							IPresentationHelper presentationHelper = (IPresentationHelper) requestContext.getBean("presentationHelper");
							presentationHelper.setStatusBarMessage(FrameworkUiPropertyKeys.WARN_LIVE_UPDATING_VIEW_OBSOLETE);
						}

						// Skips a tab that was not found or a component already invalidated;
						// otherwise it disposes, clears the command's dialogWindow, and sends
						// onClose synchronously to the component.
						if (componentToClose != null && !componentToClose.isInvalidated()) {
							dispose();
							baseCommand.setAttribute("dialogWindow", null);
							Events.sendEvent("onClose", componentToClose, null);
						}
					}, new Event(Events.ON_USER));
				}
			}
		}
	}
	/**
	 * Handle incoming on message. Can be overriden by child classes.
	 * @param inMessage incoming message
	 */
	public void handleOnMessage(String inMessage) {

	}

	/**
	 * Builds the JSON-RPC envelope: for type update and view uuid u the result is {jsonrpc: 2.0,
	 * method: update, params: {payload: ...}, id: u}, with payload object fields named by the
	 * shared Gson's underscore strategy. The uuid comes from the view, so the view must still be
	 * set.
	 */
	protected String createJsonRpcMessage(String inOutboundMessageType, @Nullable Object inPayload) {
		Map<String, Object> message = new HashMap<>();
		message.put(JSON_RPC_PROTOCOL_VERSION_FIELD_NAME, JSON_RPC_PROTOCOL_VERSION_VALUE);
		message.put(JSON_RPC_METHOD_FIELD_NAME, inOutboundMessageType);
		final Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
		params.put(JSON_RPC_PARAM_PAYLOAD_FIELD_NAME, inPayload);
		message.put(JSON_RPC_PARAMS_FIELD_NAME, params);
		message.put(JSON_RPC_VIEW_ID_FIELD_NAME, getUuid());

		return getGson().toJson(message);
	}

	@Override
	public void showContextMenu(Map<String, List<Serializable>> inEntityWithGkeys, Map<String, Object> inAttributes) {
		super.showContextMenu(inEntityWithGkeys, inAttributes);
	}

	/**
	 * @see com.talbero.framework.presentation.graphic.IGraphicView#getUuid()
	 */
	@Override
	public String getUuid() {
		return getView().getUuid();
	}

	/**
	 * @see com.talbero.framework.presentation.graphic.IGraphicView#setHeight(String)
	 */
	@Override
	public void setHeight(String inHeight) {
		getView().setHeight(inHeight);
	}

	/**
	 * @see com.talbero.framework.presentation.graphic.IGraphicView#setWidth(String)
	 */
	@Override
	public void setWidth(String inWidth) {
		getView().setWidth(inWidth);
	}

	/**
	 * @see com.talbero.framework.presentation.graphic.IGraphicWsView#setWidgetAttribute(String, String)
	 */
	@Override
	public void setWidgetAttribute(@NotNull String inAttribute, @NotNull String inValue) {
		getView().setWidgetAttribute(inAttribute, inValue);
	}

	/**
	 * No-op hook that ZkSelectionModelAwareController overrides to publish on its shared queue.
	 */
	public void notifySharedModelChange(String inEventType) {

	}

	/**
	 * Sends data to the client over the web socket session.
	 */
	protected void sendData(String inOutboundMessageType, @Nullable Object inPayload) {
		// The socket session is looked up anew on each send.
		WebSocketMonitor.sendData(getWebSocketSession(), createJsonRpcMessage(inOutboundMessageType, inPayload));
	}

	/**
	 * Returns the web socket session for this view.
	 */
	public javax.websocket.Session getWebSocketSession() {
		// Reads the session attribute under the key AbstractWebSocketEntryPoint derives from this
		// desktop, and yields null if nothing is stored there.
		return (javax.websocket.Session) desktop.getSession().getAttribute(AbstractWebSocketEntryPoint.getWebSocketSessionKey(desktop));
	}

	/**
	 * @see com.talbero.framework.presentation.graphic.IGraphicWsView#setGraphicController(IGraphicWsController) 
	 */
	public void setGraphicController(IGraphicWsController inGraphicController) {
		_graphicWsController = inGraphicController;
	}

	public IGraphicWsController getGraphicWsController() {
		return _graphicWsController;
	}

	protected Gson getGson() {
		return GsonSingleton.getInstance().getGson();
	}

	/**
	 * Holds one Gson instance, built once with the underscore field-naming strategy and shared by
	 * every getGson call; Gson instances are thread-safe.
	 */
	protected static enum GsonSingleton {
		// Enum singleton pattern
		INSTANCE;

		private final Gson _gson;

		private GsonSingleton() {
			_gson = new GsonBuilder().setFieldNamingStrategy(CarinaFieldNamingStrategy.UNDERSCORE_FIELD_NAMING_STRATEGY).create();
		}

		public static GsonSingleton getInstance() {
			return INSTANCE;
		}

		public Gson getGson() {
			return _gson;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ZkWebSocketController.class);
	private static final long serialVersionUID = 123344555664777L;

	private static final String JSON_RPC_PROTOCOL_VERSION_FIELD_NAME = "jsonrpc";

	private static final String JSON_RPC_PROTOCOL_VERSION_VALUE = "2.0";
	private static final String JSON_RPC_METHOD_FIELD_NAME = "method";
	private static final String JSON_RPC_PARAMS_FIELD_NAME = "params";
	private static final String JSON_RPC_PARAM_PAYLOAD_FIELD_NAME = "payload";
	private static final String JSON_RPC_VIEW_ID_FIELD_NAME = "id";

	/**
	 * These fields are set in doAfterCompose and are null before composition.
	 */
	protected Session _zkSession;
	private SecurityContext _securityContext;
	protected RequestContext _requestContext;
	/**
	 * Cleared in dispose to mark the desktop attribute as removed.
	 */
	private Desktop _zkDesktop;

	private IGraphicWsController _graphicWsController;
}
