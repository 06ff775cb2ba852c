/*
 * Carries the outcome of an XML load: a success flag, the entity type and name, and messages. The
 * message list is copied on the way in and out, so callers cannot change it through a shared
 * reference; addMessage is the one way to append in place.
 */
package com.talbero.extension.portal;

import java.util.ArrayList;
import java.util.List;

public class XmlLoaderResponse {
	
	private boolean _success;
	private String _entityType;
	private String _entityName;
	private List<String> _messages;

	/**
	 * Type and name start null and the message list starts empty.
	 */
	public XmlLoaderResponse(boolean inSuccess) {
		_success = inSuccess;
		_entityType = null;
		_entityName = null;
		_messages = new ArrayList<>();
	}

	/**
	 * A null message list throws NullPointerException from the ArrayList copy.
	 */
	public XmlLoaderResponse(boolean inSuccess, String inEntityType, String inEntityName, List<String> inMessages) {
		_success = inSuccess;
		_entityType = inEntityType;
		_entityName = inEntityName;
		_messages = new ArrayList<>(inMessages);
	}

	public boolean isSuccess() {
		return _success;
	}

	public void setSuccess(boolean inSuccess) {
		_success = inSuccess;
	}

	public String getEntityType() {
		return _entityType;
	}

	public void setEntityType(String inEntityType) {
		_entityType = inEntityType;
	}

	public String getEntityName() {
		return _entityName;
	}

	public void setEntityName(String inEntityName) {
		_entityName = inEntityName;
	}

	public List<String> getMessages() {
		// Returns a copy; adding to it does not change this response.
		return new ArrayList<>(_messages);
	}

	public void setMessages(List<String> inMessages) {
		_messages = new ArrayList<>(inMessages);
	}

	public void addMessage(String inMessage) {
		_messages.add(inMessage);
	}
}
