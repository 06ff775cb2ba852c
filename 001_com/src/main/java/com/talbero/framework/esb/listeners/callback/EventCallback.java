package com.talbero.framework.esb.listeners.callback;

import org.mule.module.spring.events.MuleApplicationEvent;

/**
 * Called by an event listener with each Mule event it receives.
 */
public interface EventCallback {

  void eventReceived(MuleApplicationEvent inEvent) throws Exception;
}
