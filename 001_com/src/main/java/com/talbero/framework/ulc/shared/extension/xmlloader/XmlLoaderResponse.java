/*
 * Mutable result of an XML load: a success flag, the optional type and name of the entity
 * concerned, and a list of messages that stays private by copying on the way in and out.
 */
package com.talbero.framework.ulc.shared.extension.xmlloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds response information related to XML loading processes.
 */
public final class XmlLoaderResponse {
    private boolean _success;
    private String _entityType;
    private String _entityName;
    /**
     * Never handed out directly; only addMessage changes it in place.
     */
    private List<String> _messages;

    public XmlLoaderResponse(boolean inSuccess) {
        this._success = inSuccess;
        _entityType = null;
        _entityName = null;
        _messages = new ArrayList<>();
    }

    public XmlLoaderResponse(boolean inSuccess, String inEntityType, String inEntityName, List<String> inMessages) {
        this._success = inSuccess;
        this._entityType = inEntityType;
        this._entityName = inEntityName;
        // Copied, so later changes to the caller's list have no effect; a null list makes the
        // ArrayList constructor throw NullPointerException.
        this._messages = new ArrayList<>(inMessages);
    }

    public boolean isSuccess() {
        return _success;
    }

    public void setSuccess(boolean inSuccess) {
        this._success = inSuccess;
    }

    public String getEntityType() {
        return _entityType;
    }

    public void setEntityType(String inEntityType) {
        this._entityType = inEntityType;
    }

    public String getEntityName() {
        return _entityName;
    }

    public void setEntityName(String inEntityName) {
        this._entityName = inEntityName;
    }

    public List<String> getMessages() {
        // Returns a copy, so adding to it does not reach this response; use addMessage instead.
        return new ArrayList<>(_messages);
    }

    public void setMessages(List<String> inMessages) {
        this._messages = new ArrayList<>(inMessages);
    }

    public void addMessage(String inMessage) {
        this._messages.add(inMessage);
    }
}
