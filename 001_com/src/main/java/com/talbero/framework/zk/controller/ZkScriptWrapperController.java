/*
 * Drives a ZkScriptWrapper view that talks to a client-side widget through ZK events. The final
 * handlers onRealize, onDispose, onMessage and onError turn those events into calls on the
 * overridable hooks realized, dispose, receiveWidgetMessage and receiveWidgetError. Initial
 * attributes are also kept in an exposed-attribute map, and a realized flag gates layout syncing.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.presentation.ui.IExposedAttributable;
import com.talbero.framework.zk.view.ZkScriptWrapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.json.JSONObject;
import org.zkoss.zk.ui.event.Event;

public abstract class ZkScriptWrapperController extends ZkController<ZkScriptWrapper> implements IExposedAttributable {

	public void syncWidgetLayout() {
		if (!isRealized()) {
			throw new IllegalStateException("Must wait for isRealized() to return true.");
		}
		getView().syncWidgetLayout();
	}

	public void sendWidgetMessage(@NotNull Map<?, ?> inMessage) {
		getView().sendWidgetMessage(inMessage);
	}

	public abstract void receiveWidgetMessage(@NotNull Map<String, Object> inMessage);

	public void receiveWidgetError(@NotNull String inMessage) {
			LOGGER.error(inMessage);
	}

	public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
		// The attributes are copied before the super call because that call can trigger
		// composition, which then already sees the exposed attributes.
		_exposedAttributes.putAll(inAttributes);
		super.setInitialAttributes(inAttributes);
	}

	@NotNull
  public Map<String, Object> getExposedAttributes() {
		return _exposedAttributes;
	}

	public void realized() {
	}

	public boolean isRealized() {
		return _isRealized;
	}

	/**
	 * Repeat calls return at once, and after the first call getExposedAttributes returns null.
	 */
	public void dispose() {
		if (_isDisposed) {
			return;
		}
		super.dispose();
		_exposedAttributes.clear();
		_exposedAttributes = null;
		_isDisposed = true;
	}

	public final void onRealize() {
		_isRealized = true;
		realized();
	}

	public final void onDispose() {
		dispose();
	}

	public final void onMessage(Event inEvent) {
		if (inEvent.getData() instanceof JSONObject) {
			// The cast relies on the ZK JSONObject being a Map, and any other payload is only
			// logged.
			Map<String, Object> message = (Map<String, Object>)inEvent.getData();
			receiveWidgetMessage(message);
		} else {
			LOGGER.error("Event data type not JSONObject. type=" + inEvent.getData());
		}
	}

	public final void onError(Event inEvent) {
		String message = (String)inEvent.getData();
		// A null payload gets a placeholder, so receiveWidgetError always receives text.
		if (message == null) {
			message = "(no widget error message)";
		}
		receiveWidgetError(message);
	}

	protected void showContextMenu(Map<String, List<Serializable>> inEntityWithGkeys, Map <String, Object> inAttributes){
	ZkScriptWrapper	wrapper = getView();
		wrapper.showContextMenu(inEntityWithGkeys,inAttributes);

	}

	private static final Logger LOGGER = Logger.getLogger(ZkScriptWrapperController.class);

	private Map<String, Object> _exposedAttributes = new HashMap<String, Object>();
	/**
	 * The flag is volatile so that a reader on another thread sees the value onRealize set.
	 */
	private volatile boolean _isRealized = false;
	private boolean _isDisposed = false;
}
