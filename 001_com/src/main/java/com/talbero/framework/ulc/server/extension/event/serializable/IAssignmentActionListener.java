package com.talbero.framework.ulc.server.extension.event.serializable;

import java.io.Serializable;

/**
 * Serializable form of {@link com.talbero.framework.ulc.server.extension.event.IAssignmentActionListener}.
 */
public interface IAssignmentActionListener extends com.talbero.framework.ulc.server.extension.event.IAssignmentActionListener, Serializable {
}
