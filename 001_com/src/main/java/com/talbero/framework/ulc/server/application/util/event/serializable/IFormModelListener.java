package com.talbero.framework.ulc.server.application.util.event.serializable;

import java.io.Serializable;

/**
 * Serializable form of {@link com.talbero.framework.ulc.server.application.util.event.IFormModelListener}.
 */
public interface IFormModelListener extends com.talbero.framework.ulc.server.application.util.event.IFormModelListener, Serializable {
}
