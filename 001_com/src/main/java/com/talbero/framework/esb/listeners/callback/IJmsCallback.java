package com.talbero.framework.esb.listeners.callback;

import org.mule.api.lifecycle.Callable;

/**
 * A component Mule calls with each message received on a JMS endpoint (onCall); what it returns is
 * passed on.
 */
public interface IJmsCallback extends Callable {
}
