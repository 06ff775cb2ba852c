package com.talbero.framework.ulc.server.extension.event.serializable;

import java.io.Serializable;

/**
 * Serializable form of {@link com.talbero.framework.ulc.server.extension.event.ICarinaWindowListener}.
 */
public interface ICarinaWindowListener extends com.talbero.framework.ulc.server.extension.event.ICarinaWindowListener, Serializable {
}
