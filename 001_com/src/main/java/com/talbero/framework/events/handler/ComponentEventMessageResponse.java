/*
 * Holds the outcome of a component event: its status, its event id, the name of the node that
 * started it, and a message collector created fresh for each response.
 */
package com.talbero.framework.events.handler;

import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ComponentEventMessageResponse {

	public ComponentEventMessageResponse(ComponentEventStatusEnum inStatus) {
		this._status = inStatus;
		_messageCollector = MessageCollectorFactory.createMessageCollector();
	}

	public ComponentEventStatusEnum getStatus() {
		return _status;
	}

	public void setStatus(ComponentEventStatusEnum inStatus) {
		this._status = inStatus;
	}

	public boolean isSuccess() {
		return _status == ComponentEventStatusEnum.SUCCESS;
	}

	/**
	 * A weaker test than isSuccess. Every status except FAILURE counts here, so any status other
	 * than SUCCESS or FAILURE passes this check but fails isSuccess.
	 */
	public boolean isLocalNodeSuccess() {
		return _status != ComponentEventStatusEnum.FAILURE;
	}

	public MessageCollector getMessageCollector() {
		return _messageCollector;
	}

	public Long getEventId() {
		return _eventId;
	}

	public void setEventId(Long inEventId) {
		this._eventId = inEventId;
	}

	public String getInitiatorNodeName() {
		return _initiatorNodeName;
	}

	public void setInitiatorNodeName(String inInitiatorNodeName) {
		this._initiatorNodeName = inInitiatorNodeName;
	}

	public boolean isInitiatorLocalNode() {
		// equals is called on the local node name, so an initiator name that was never set gives
		// false rather than an exception.
		return ClusterNodeUtils.getUniqueNodeName().equals(_initiatorNodeName);
	}

	private final MessageCollector _messageCollector;
	private ComponentEventStatusEnum _status; // Mutable so that status can be changed
	private Long _eventId;
	private String _initiatorNodeName;
}
