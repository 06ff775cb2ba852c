/*
 * Sends one Mule event to every callback it holds, in insertion order, by being a LinkedHashSet
 * that is itself an EventCallback and iterating over an array copy of its members.
 */
package com.talbero.framework.esb.test;

import java.util.LinkedHashSet;

import org.mule.api.MuleEventContext;
import org.mule.tck.functional.EventCallback;

/**
 * EventCallback implementation that uses a LinkedHashSet for ordered elements. 
 */
public class OrderedEventCallbackSet extends LinkedHashSet<EventCallback> implements EventCallback {

  @Override
  public void eventReceived(MuleEventContext inContext, Object inComponent) throws Exception {
    for (EventCallback eventCallback : toArray(new EventCallback[size()])) {
      eventCallback.eventReceived(inContext, inComponent);
    }
  }
}
