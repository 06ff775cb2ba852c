package com.talbero.framework.ulc.server.extension.event.serializable;

public interface IAssignmentActionListener {
}
