/*
 * Carries one component event to its handlers, together with an optional map of serializable
 * parameters and settings for how the event is transported and processed. Transport defaults to
 * REST and processing to RESPONSE_WAIT until the setters change them. The event itself is fixed at
 * construction.
 */
package com.talbero.framework.events.handler;

import com.talbero.framework.events.business.ComponentEvent;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComponentEventMessage {

	public ComponentEventMessage(ComponentEvent inEvent) {
		this(inEvent, null);
	}

	public ComponentEventMessage(ComponentEvent inEvent, Map<String, Serializable> inParams) {
		_event = inEvent;
		_params = inParams;
	}

	public ComponentEvent getEvent() {
		return _event;
	}

	@NotNull
	public EventMessageProcessTypeEnum getProcessType() {
		return _processType;
	}

	public void setProcessType(EventMessageProcessTypeEnum inProcessType) {
		this._processType = inProcessType;
	}

	@Nullable
	public Map<String, Serializable> getParams() {
		// Handlers get a read-only view of the parameters. When no parameters were given, the
		// result is null rather than an empty map, so callers must check for it.
		return _params == null ? null : Collections.unmodifiableMap(_params);
	}

	public void setParams(Map<String, Serializable> inParams) {
		this._params = inParams;
	}

	@NotNull
	public EventMessageTransportTypeEnum getTransport() {
		return _transport;
	}

	public void setTransport(EventMessageTransportTypeEnum inTransport) {
		this._transport = inTransport;
	}

	private EventMessageTransportTypeEnum _transport = EventMessageTransportTypeEnum.REST;
	private EventMessageProcessTypeEnum _processType = EventMessageProcessTypeEnum.RESPONSE_WAIT;

	private final ComponentEvent _event;
	private Map<String, Serializable> _params;
}
