// Stand-in for the thin-client UI toolkit: base application with nothing to do on stop, messages, activate and passivate, on Swing.
package com.solvozo.base.application;

import java.util.logging.Logger;

public abstract class AbstractApplication implements IApplication {
    private static final Logger LOGGER = Logger.getLogger(AbstractApplication.class.getName());

    public void stop() {
    }

    /** Messages nobody handles are only logged. */
    public void handleMessage(String inMessage) {
        LOGGER.fine("unhandled message " + inMessage);
    }

    public void activate() {
    }

    public void passivate() {
    }
}
