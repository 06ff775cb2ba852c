package com.talbero.external.framework.server;

import com.talbero.external.framework.EExtensionCallback;

/**
 * Code extension called when the server starts.
 */
public interface EServerLifecycle extends EExtensionCallback {

    /**
     * Called once when the server has started.
     */
    void onInitialization();
}
