package com.talbero.framework.ulc.server.extension.event.serializable;

import java.io.Serializable;

/**
 * Serializable form of {@link com.talbero.framework.ulc.server.extension.event.IAssignmentDataListener}.
 */
public interface IAssignmentDataListener extends com.talbero.framework.ulc.server.extension.event.IAssignmentDataListener, Serializable {
}
